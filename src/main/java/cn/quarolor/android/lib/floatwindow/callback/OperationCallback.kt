/*
 * Called when a float view is released over the bottom delete area.
 */
package cn.quarolor.android.lib.floatwindow.callback

/**
 * 操作回调接口，主要是为悬浮窗的拖动提供回调
 */
interface OperationCallback {

    fun onDragToDismiss()
}
