/*
 * Shows a Flutter popup chosen by the message's "flutterPageId" extra as one task in the global
 * popup queue. showGlobalWindow maps the page id to the one extra it forwards, and registers a
 * Flutter router callback under that page id. It then opens the Flutter page through
 * showFlutterDialog. isShowingNow is the shared state: showFlutterDialog sets it, and the Flutter
 * callback and dismissGlobalWindow clear it. While it is set, a second show attempt is refused and
 * falls through to the base class. The router callback is what reports completion to the queue, so
 * the queue sees no finish until Flutter calls back or the window is dismissed.
 */
package cn.syvefen.android.component.popup

import android.app.Activity

import cn.melvono.lib.ring_interface.main.IFlutterService
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager
import cn.syvefen.android.client.component.middle.platform.utils.JumpUtil
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.flutter.FlutterRouterCallback
import cn.syvefen.android.utils.intimacy.IntimacyHelper
import cn.syvefen.android.utils.intimacy.ShowIntimacyDialogCallBack
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.permissions.LogWithLine

/**
 * desc : 用于展示 Flutter 动态化弹窗的全局弹窗任务
 */
class SimpleGlobalWindowTask(message: ImMessage) : BaseGlobalWindowTask(message) {
    private var dialog: Any? = null
    private var bottomInstance: LevitateWindow
    private var dismissBlock: GlobalWindowFinishCallback? = null
    /**
     * True from the moment a Flutter page is opened until the Flutter callback fires or
     * dismissGlobalWindow runs.
     */
    private var isShowingNow = false

    init {
        // The levitate window for 1603 is fetched once at construction.
        bottomInstance = LevitateManager.getInstance(1603)
    }

    /**
     * 显示 Flutter 弹窗
     *
     * @param flutterCallbackTag FlutterCallbackTag
     * @param flutterParamsMap   Flutter 与 Android 侧交互参数 map
     */
    private fun showFlutterDialog(flutterCallbackTag: String, flutterParamsMap: HashMap<String, String?>): Boolean {
        StringBuilder("showGlobalWindow: ").append(flutterCallbackTag)
        @Suppress("UNCHECKED_CAST")
        JumpUtil.jumpToFlutter(flutterCallbackTag, flutterParamsMap as HashMap<String?, String?>)
        // The levitate window for 1603 is closed only after the Flutter page has been opened, and
        // the method then reports success unconditionally.
        if (LevitateManager.getInstance(1603) != null) {
            LevitateManager.getInstance(1603).dismiss()
        }
        isShowingNow = true
        return true
    }

    override fun functionName(): Int {
        return 3
    }

    override fun windowSource(): String {
        return "SimpleGlobalWindowTask"
    }

    override fun attachActivity(activity: Activity) {
        LevitateWindow.instance9().attachActivity(activity)
    }

    override fun detachFromActivity(activity: Activity) {
        LevitateWindow.instance9().detachFromActivity(activity)
    }

    override fun dismissGlobalWindow() {
        isShowingNow = false
        dismissBlock?.onFinish()
        LevitateWindow.instance9().dismiss()
    }

    override fun globalID(): String {
        return message.msgId ?: ""
    }

    /**
     * Each poll made while nothing is showing also fires the nested finish callback, if one is
     * held.
     */
    override fun isShowing(): Boolean {
        if (!isShowingNow) {
            dismissBlock?.onFinish()
        }
        return isShowingNow
    }

    /**
     * 显示 Flutter 弹窗
     *
     * @param currentActivity foreground activity
     * @param dismissBlock    dismissBlock
     * @return isShowing
     */
    override fun showGlobalWindow(
        currentActivity: Activity,
        dismissBlock: cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.GlobalWindowFinishCallback
    ): Boolean {
        super.showGlobalWindow(currentActivity, dismissBlock)
        LogWithLine.d("FlutterWindowHelper", "showGlobalWindow: " + currentActivity.javaClass.simpleName)

        // Both conditions must hold: a non-empty page id and no popup from this task already open.
        if (message.getStringExt("flutterPageId").isNotEmpty() && !isShowingNow) {
            val fpid = message.getStringExt("flutterPageId") ?: return false
            // Each known page id forwards exactly one extra. For example, "page_sayhi_guide_alert"
            // builds {"msgRecFemaleList": <that extra>, "uniqueId": "page_sayhi_guide_alert"}. An
            // unknown id returns false before any callback is registered.
            val key = when (fpid) {
                "page_intimacy_upgrade_alert" -> "info"
                "page_sayhi_guide_alert" -> "msgRecFemaleList"
                "page_new_user_benefits_alert" -> "data"
                "page_my_consumption_level_upgrade_alert" -> "config"
                else -> return false
            }
            val paramMap = hashMapOf(key to message.getStringExt(key))
            paramMap.put(
                "uniqueId",
                fpid
            )
            // 注册一个 flutter 回调，触发之后标记弹窗未在展示，并通知全局弹窗队列出队
            (RingRouter.instance().service(IFlutterService::class.java) as IFlutterService)
                .addRouterCallbackListener(fpid, object : FlutterRouterCallback {
                    override fun onReceived(params: Map<String, Any?>) {
                        // Clearing the flag before finishing lets isShowing report false as soon
                        // as the queue advances.
                        isShowingNow = false
                        dismissBlock.onFinish()
                    }
                })
            // Every page except the intimacy alert is opened directly. The intimacy alert opens
            // only when the activity implements ShowIntimacyDialogCallBack and its target user
            // matches the "info" extra.
            if (message.getStringExt("flutterPageId") != "page_intimacy_upgrade_alert") {
                return showFlutterDialog(fpid, paramMap)
            } else if (currentActivity is ShowIntimacyDialogCallBack) {
                if (IntimacyHelper.isTargetUid(currentActivity.getToUserId(), message.getStringExt(key))) {
                    return showFlutterDialog(fpid, paramMap)
                } else {
                    StringBuilder("can't show cause: ").append(message.getStringExt("flutterPageId"))
                        .append(" is empty or ").append(isShowingNow)
                    return false
                }
            }
        } else {
            StringBuilder("can't show cause: ").append(message.getStringExt("flutterPageId")).append(" is empty or ")
                .append(isShowingNow)
        }
        // Reached when the intimacy alert meets an activity without ShowIntimacyDialogCallBack, or
        // when the page id is empty or a popup is already showing. The result is then the base
        // class's answer.
        return super.showGlobalWindow(currentActivity, dismissBlock)
    }

    /**
     * This nested callback type is held by the dismissBlock field. It is distinct from the queue's
     * GlobalWindowFinishCallback that showGlobalWindow receives.
     */
    interface GlobalWindowFinishCallback {
        fun onFinish()
    }

    companion object {
        /**
         * Builds a task around a fresh, empty ImMessage and keeps the given object in dialog.
         */
        fun newInstance(dialog: Any): SimpleGlobalWindowTask {
            val message = ImMessage()
            val task = SimpleGlobalWindowTask(message)
            task.dialog = dialog
            return task
        }
    }
}
