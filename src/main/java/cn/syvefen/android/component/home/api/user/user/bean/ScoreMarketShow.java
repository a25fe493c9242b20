/*
 * Single flag telling the home page whether to pop up the star dialog.
 */
package cn.syvefen.android.component.home.api.user.user.bean;

import java.io.Serializable;

/**
 * 主页星星弹窗
 */
public class ScoreMarketShow implements Serializable {
    public boolean scorePopup;//是否弹出
}
