/*
 * Single-method contract through which an implementer reports whether the floating window is
 * showing.
 */
package cn.syvefen.android.client.component.middle.platform.levitatewindow

interface ILevitateWindowCallback {
    /**
     * 悬浮窗是否显示中
     */
    fun isLevitateWindowShow(): Boolean
}
