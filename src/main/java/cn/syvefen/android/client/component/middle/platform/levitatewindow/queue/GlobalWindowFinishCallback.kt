/*
 * Callback that a global popup task calls when it finishes.
 */
package cn.syvefen.android.client.component.middle.platform.levitatewindow.queue

/**
 * 全局悬浮弹窗任务Finish 回调
 */
interface GlobalWindowFinishCallback {
    fun onFinish()
}
