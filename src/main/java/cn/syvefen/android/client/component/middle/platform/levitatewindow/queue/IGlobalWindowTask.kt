/*
 * Contract for a queued global floating popup task: identity, expiry and whitelist checks, showing
 * and dismissing, abandonment, and attaching to or detaching from an activity's lifecycle.
 * BaseGlobalWindowTask supplies the expiry, whitelist, abandonment and default show logic.
 */
package cn.syvefen.android.client.component.middle.platform.levitatewindow.queue

import android.app.Activity

/**
 * 全局悬浮弹窗 Task接口
 */
interface IGlobalWindowTask {
    /**
     * Identifier of the task.
     */
    fun globalID(): String
    //是否已过期
    fun isExpired(): Boolean
    //是否在设定的白名单界面
    fun isInWhiteWindow(activity:Activity, whitePages:MutableList<PageConfig?>?, source:String):Boolean
    //展示Window
    fun showGlobalWindow(currentActivity:Activity, dismissBlock: GlobalWindowFinishCallback): Boolean
    //关闭Window
    fun dismissGlobalWindow()
    //获取功能ID
    fun functionName():Int
    //是否已经展示
    fun isShowing(): Boolean
    //获取弹窗来源
    fun windowSource(): String
    //是否可以丢弃
    fun couldAbandonWindow(): Boolean

    //绑定生命周期(Activity)
    fun attachActivity(activity: Activity)
    //解绑生命周期(Activity)
    fun detachFromActivity(activity: Activity)
}
