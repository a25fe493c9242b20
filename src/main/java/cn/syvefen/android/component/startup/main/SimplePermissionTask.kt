/*
 * Wraps a phone-state permission request as a task for the global floating-window queue.
 * newInstance builds a task with a fresh ImMessage and an arbitrary dialog object. When the queue
 * calls showGlobalWindow and that object is a PermissionDialog, a new permission dialog is built
 * on the current top FragmentActivity. Whether the dialog is cancelled, denied, granted or was
 * already granted, it finishes the queue's callback and reports a code to
 * AccountService.activateIMEI. The attach, detach and dismiss hooks pass through to
 * LevitateWindow.instance9().
 */
package cn.syvefen.android.component.startup.main

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.square.AccountService
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.permissions.PermissionDialog
import cn.syvefen.lib.permissions.PermissionText
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.permissions.callback.PhoneCallback

class SimplePermissionTask(message: ImMessage) : BaseGlobalWindowTask(message) {

    interface GlobalWindowFinishCallback {
        fun onFinish()
    }

    /**
     * The field is typed as Any and is only checked against PermissionDialog; the stored object is
     * never shown itself and only decides whether a new dialog is built.
     */
    private var dialog: Any? = null

    private var isShowing = false
    private var dismissBlock: GlobalWindowFinishCallback? = null
    companion object {
        fun newInstance(dialog: Any): SimplePermissionTask {
            val task = SimplePermissionTask(ImMessage())
            task.dialog = dialog
            return task
        }
    }

    override fun globalID(): String {
        // Falls back to an empty string when the message has no msgId.
        return message.msgId ?: ""
    }
    override fun functionName(): Int {
        return 3
    }

    override fun showGlobalWindow(
        currentActivity: Activity,
        dismissBlock: cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.GlobalWindowFinishCallback
    ): Boolean {
        dialog?.let {
            if (it is PermissionDialog) {
                // Returns false, without marking the task as showing, when there is no top
                // activity or it is not a FragmentActivity, because the builder needs its
                // supportFragmentManager.
                if (AppListenerHelper.getTopActivity() == null || AppListenerHelper.getTopActivity() !is FragmentActivity) return false
                val activity = AppListenerHelper.getTopActivity() as FragmentActivity
                val manager = activity.supportFragmentManager
                PermissionDialog.Builder.instance()
                    .activity(activity)
                    .fragmentManager(manager)
                    .content(PermissionText().contentPhoneState)
                    .title(PermissionText().titlePhoneState)
                    .dialogCancelCallBack {
                        // Cancel and denial both report 0 after finishing, granted reports 1 and
                        // already granted reports 2.
                        dismissBlock.onFinish()
                        AccountService.activateIMEI(0)
                    }
                    .addPermCallback(object : PhoneCallback() {
                        override fun onAlreadyGranted() {
                            dismissBlock.onFinish()
                            AccountService.activateIMEI(2)
                        }

                        override fun onDenied(result: PermResult) {

                            dismissBlock.onFinish()
                            AccountService.activateIMEI(0)

                        }

                        override fun onGranted(permResult: PermResult) {
                            dismissBlock.onFinish()
                            AccountService.activateIMEI(1)
                        }
                    }).build()
                    .show()
            }
        }

        // This is reached whenever the early return above is not taken, including when dialog is
        // null or not a PermissionDialog, so the task reports success in those cases too.
        isShowing = true
        return true
    }

    override fun isShowing(): Boolean {

        if (!isShowing) {
            //弹窗已经消失
            dismissBlock?.onFinish()
        }
        return isShowing

    }

    override fun windowSource(): String {
        return "SimplePermissionTask"
    }
    override fun attachActivity(activity: Activity) {
        LevitateWindow.instance9().attachActivity(activity)
    }

    override fun detachFromActivity(activity: Activity) {
        LevitateWindow.instance9().detachFromActivity(activity)
    }

    override fun dismissGlobalWindow() {
        dismissBlock?.onFinish()
        LevitateWindow.instance9().dismiss()
    }
}
