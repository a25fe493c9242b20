/*
 * A Serializable holder for a single int index, which defaults to 0.
 */
package cn.syvefen.android.mediaedit.entity;

import java.io.Serializable;

/**
 * Description :选择音乐页面二级标题点击的坐标
 */

public class BgmSelectTitleIndex implements Serializable {
    public int index;
}
