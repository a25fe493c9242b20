/*
 * A queued global-window task for the newer group-chat push that shows the popup either from the
 * payload it was built with or from data fetched through the base task's loadData. It shares the
 * single LevitateWindow.instance() with the other group-chat paths. The companion flag
 * hasShowedForColdStartup records that a popup has appeared, and GroupChatGlobalWindowUtil reads
 * it to drop later pushes. showGlobalWindow returns true once it has committed to showing, even
 * before fetched data arrives, and the queue learns of the end through dismissBlock.
 */
package cn.syvefen.android.component.cg.halfwindow

import android.app.Activity
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseHolderGlobalWindowTask
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.GlobalWindowFinishCallback
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.window.ExposeWindow
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.utils.GsonUtils

class GroupChatHolderGlobalWindowTask(
    message: ImMessage, val chatRoomPush : GroupClassifyDetailBean, val trackMap : HashMap<String, Any?>
) : BaseHolderGlobalWindowTask(message) {

    companion object {
        //是否冷启动第一次显示过系统弹框了
        var hasShowedForColdStartup = false
    }

    override fun attachActivity(activity: Activity) {
        LevitateWindow.instance().attachActivity(activity)
    }

    override fun detachFromActivity(activity: Activity) {
        super.detachFromActivity(activity)
        LevitateWindow.instance().detachFromActivity(activity)
    }

    override fun dismissGlobalWindow() {
        LevitateWindow.instance().dismiss()
    }

    override fun globalID(): String {
        return message.msgId ?: ""
    }

    /**
     * While a fetch is pending the window is not yet up, so mHolderShow stands in for visibility;
     * once the fetched window is shown, isRealShowing switches to the window's own state.
     */
    override fun isShowing() = if (needRequest()) {
        if (isRealShowing) LevitateWindow.instance().isShow else mHolderShow
    } else {
        LevitateWindow.instance().isShow
    }

    override fun showGlobalWindow(currentActivity: Activity, dismissBlock: GlobalWindowFinishCallback): Boolean {
        return if (!ExposeWindow.Manager.Instance.isShow(1) &&
            !LevitateWindow.instance().isShow &&
            !LevitateWindow.instance2().isShow &&
            !AppListenerHelper.isRunInBackground
        ) {
            // This runs only after the visibility checks pass, unlike GroupChatGlobalWindowTask,
            // which calls it first.
            super.showGlobalWindow(currentActivity, dismissBlock)
            //需要请求服务端数据，显示系统弹窗
            if (needRequest()) {
                SLogApi.i("GlobalWindow_Holder", "GroupChatHolderGlobalWindowTask needRequest")
                // Set at once so that isShowing reports true while the request is in flight.
                mHolderShow = true
                loadData(2) {
                    // The popup is built from the fetched data, not from chatRoomPush.
                    val window = GsonUtils.jsonToEntity(it?.globalWindowInfo, GroupClassifyDetailBean::class.java)
                    if (window != null) {
                        SLogApi.i("GlobalWindow_Holder", "GroupChatHolderGlobalWindowTask loadData success,LevitateWindow show ")
                        LevitateWindow.instance().loadLevitateProvider(GroupChatPushLevitate::class.java)
                            .buildGroupData(window)
                            .setExtMap(this.extMap)
                            .setMessageType(message.transCmd?.messageType)
                            .trackExpo(trackMap)
                            .setITraceLog(traceLogImpl)
                            .setFinishCallback(dismissBlock)
                        LevitateWindow.instance().show()
                        hasShowedForColdStartup = true
                        isRealShowing = true
                        trackExposure()
                    } else {
                        SLogApi.i("GlobalWindow_Holder","GroupChatHolderGlobalWindowTask loadData failed, onFinish")
                        // No window will fire the finish callback on this path, so the holder flag
                        // is cleared and the queue is released directly.
                        mHolderShow = false
                        dismissBlock.onFinish()
                    }
                }
                // Returned before the callback runs, so a later failure is reported only through
                // dismissBlock.
                true
            } else {
                //不需要请求服务端数据
                SLogApi.i("GlobalWindow_Holder","GroupChatHolderGlobalWindowTask not needRequest,LevitateWindow show")
                LevitateWindow.instance().loadLevitateProvider(GroupChatPushLevitate::class.java)
                    .buildGroupData(chatRoomPush)
                    .setExtMap(this.extMap)
                    .setMessageType(message.transCmd?.messageType)
                    .trackExpo(trackMap)
                    .setITraceLog(traceLogImpl)
                    .setFinishCallback(dismissBlock)

                LevitateWindow.instance().show()
                //标记为已经展示过
                hasShowedForColdStartup = true
                trackExposure()
                true
            }
        } else {
            false
        }
    }

    override fun functionName(): Int {
        return 3
    }

    override fun windowSource(): String {
        return "GroupChat"
    }
}
