/*
 * Tells the client whether to show a popup, what text it holds, and whether the user is a minor.
 */
package cn.syvefen.android.user.api.bean;

import java.io.Serializable;

public class WindowNotice implements Serializable {
    /**
     * 是否需要弹窗
     */
    public boolean shouldPop;
    /**
     * 弹窗内容
     */
    public String content;
    /**
     * 是否是未成年用户
     */
    public boolean teenager;
}
