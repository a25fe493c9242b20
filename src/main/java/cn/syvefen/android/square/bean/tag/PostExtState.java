/*
 * Serializable per-post flags: whether to add a watermark, plus a relation state string.
 */
package cn.syvefen.android.square.bean.tag;

import java.io.Serializable;

public class PostExtState implements Serializable {

    /**
     * 添加水印
     */
    public boolean withWatermark;

    /**
     * 关系
     */
    public String state;
}
