/*
 * The side of an anchor view that MateToast's anchored toasts request.
 */
package cn.syvefen.lib.widget.toast;

public enum ToastDirection {
    /**
     * 以下
     */
    DIR_BOTTOM,
    /**
     * 以上
     */
    DIR_TOP
}
