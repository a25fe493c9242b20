/*
 * Shows the avatar-prop dialog as one task in a global window queue, keyed by the ImMessage it is
 * built from. showGlobalWindow creates a HeadNewToolDialog on the top resumed activity and hands
 * it the scene result. It links the dialog's dismissal to the queue's finish callback.
 * dismissGlobalWindow and isShowing both act on that single held dialog, and the scene's position
 * code decides which exposure event is recorded.
 */
package cn.syvefen.android.component.home.me.window

import android.app.Activity
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.GlobalWindowFinishCallback
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.component.home.config.SceneType
import cn.syvefen.android.component.home.me.util.HeadNewToolDialog
import cn.syvefen.android.middle.scene.SceneResult
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.basic.utils.glide.GlideUtils

/**
 * @Desc 头像道具弹窗ViewTask
 *
 */
class PersonalDialogWindowTask(
    private val sceneResult: SceneResult,
    message: ImMessage
) : BaseGlobalWindowTask(message) {

    /**
     * The only dialog this task owns; it is null until showGlobalWindow first builds one, and it
     * is never cleared after a dismiss.
     */
    private var headNewToolDialog: HeadNewToolDialog? = null

    /**
     * 上报曝光
     */
    private fun reportExposure() {
        // Only these two position codes record an event; any other code records nothing.
        if (SceneType.USER_PROP_POP.positionCode == sceneResult.positionDetailCode) {
            // 头像道具弹窗曝光
            PlatformUBTRecorder.onEvent("exp", "HomePage_MakeAvatarPopup")
        } else if (SceneType.NEW_USER_AVATAR.positionCode == sceneResult.positionDetailCode) {
            // 新注册用户免费道具弹窗曝光
            PlatformUBTRecorder.onEvent("exp", "free_head_pop_show")
        }
    }

    override fun showGlobalWindow(currentActivity: Activity, dismissBlock: GlobalWindowFinishCallback): Boolean {
        // The passed-in currentActivity is not used; the dialog goes on whichever activity is
        // top-resumed, and with none the method returns false.
        val activity: Activity = AppListenerHelper.getTopResumedActivity() ?: return false
        val dialog = headNewToolDialog
        if (dialog != null && dialog.isShowing) {
            //如果是弹窗已经显示的情况，也算弹窗展示成功，不关闭浮窗
            reportExposure()
            return true
        }
        // If that activity is finishing, no dialog is built and no exposure is recorded.
        if (!GlideUtils.isActivityFinished(activity)) {
            headNewToolDialog = HeadNewToolDialog(activity).apply {
                setSceneResult(sceneResult)
                ownerActivity = activity
                show()
                iTraceLog = traceLogImpl
                // Every dismissal, by button, back key or dismissGlobalWindow, calls onFinish so
                // the queue can move on.
                setOnDismissListener { dismissBlock.onFinish() }
                setCanceledOnTouchOutside(false)
            }
            reportExposure()
        }
        return true
    }

    override fun attachActivity(activity: Activity) {
    }

    override fun detachFromActivity(activity: Activity) {
    }

    /**
     * The message id is the task's global id, so tasks built from the same message share one id.
     */
    override fun globalID(): String {
        return message.msgId
    }

    override fun windowSource(): String {
        return "headNewTool"
    }

    override fun functionName(): Int {
        return 3
    }

    /**
     * The task never reports itself expired.
     */
    override fun isExpired(): Boolean {
        return false
    }

    override fun dismissGlobalWindow() {
        headNewToolDialog?.dismiss()
    }

    override fun isShowing(): Boolean {
        return headNewToolDialog?.isShowing == true
    }

}
