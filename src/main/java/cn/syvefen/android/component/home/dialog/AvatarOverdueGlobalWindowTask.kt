/*
 * Wraps AvatarOverdueDialog as a task in the global window queue, with an empty ImMessage passed
 * to the base class. showGlobalWindow builds and shows the dialog on the FragmentManager given at
 * construction. It ties the dialog's dismissal to the queue's finish callback, which is what lets
 * the queue move on. isShowing and dismissGlobalWindow act on that same dialog reference.
 */
package cn.syvefen.android.component.home.dialog

import android.app.Activity
import androidx.fragment.app.FragmentManager
import cn.syvefen.android.client.component.middle.platform.base.DialogActionListener
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.GlobalWindowFinishCallback
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.component.home.api.bean.OverdueAvatarInfo
import cn.syvefen.imlib.msg.ImMessage

class AvatarOverdueGlobalWindowTask(
    private val fragmentManager: FragmentManager,
    private val overdueAvatarInfo: OverdueAvatarInfo
) : BaseGlobalWindowTask(
    ImMessage()
) {
    private var mAvatarOverdueDialog: AvatarOverdueDialog? = null

    private fun reportExposure() {
        PlatformUBTRecorder.onEvent("exp", "expire_pop_show")
    }

    /**
     * globalID and windowSource return the same fixed string, so every instance of this task
     * reports the same identity.
     */
    override fun globalID(): String {
        return "AvatarOverdueGlobalWindowTask"
    }

    override fun windowSource(): String {
        return "AvatarOverdueGlobalWindowTask"
    }

    override fun functionName(): Int {
        return -1
    }

    override fun isForceTrace(): Boolean {
        return false
    }

    /**
     * Both activity hooks are empty, because the dialog is bound to the constructor's
     * FragmentManager rather than to the activity passed in.
     */
    override fun attachActivity(activity: Activity) {

    }

    override fun detachFromActivity(activity: Activity) {

    }

    override fun isShowing(): Boolean {
        // Fragment.dialog is null before show and after the fragment's dialog is destroyed, so
        // both checks are needed to report true.
        return mAvatarOverdueDialog?.dialog != null && mAvatarOverdueDialog?.dialog?.isShowing == true
    }

    override fun dismissGlobalWindow() {
        mAvatarOverdueDialog?.dismiss()
    }

    override fun showGlobalWindow(
        currentActivity: Activity,
        dismissBlock: GlobalWindowFinishCallback
    ): Boolean {
        // A repeated call while the sheet is visible only reports exposure again and builds no
        // second dialog.
        if (mAvatarOverdueDialog?.dialog != null && mAvatarOverdueDialog?.dialog?.isShowing == true) {
            reportExposure()
            return true
        }

        mAvatarOverdueDialog = AvatarOverdueDialog(overdueAvatarInfo)
        mAvatarOverdueDialog?.setActionListener(object : DialogActionListener {
            override fun onDismiss() {
                // Every dismissal reaches this callback, whether from either button or from the
                // sheet closing otherwise, so the queue is always told the window finished.
                dismissBlock.onFinish()
            }
        })
        mAvatarOverdueDialog?.show(fragmentManager)

        reportExposure()
        return true
    }


}
