/*
 * The colour scheme handed to ToastUtils for each toast shown.
 */
package cn.syvefen.lib.widget.toast;

public enum ToastModel {
    /**
     * 深色模式
     */
    DARK_MODEL,
    /**
     * 浅色模式
     */
    LIGHT_MODEL,
    /**
     * 默认
     */
    NORMAL_MODEL
}
