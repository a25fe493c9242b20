/*
 * Shows a teenage-mode restriction dialog as one task in the global window queue, using text and a
 * link taken from the IM message's extras. Showing, dismissing and the isShowing check all act on
 * the top resumed activity, not on an activity passed in. All three find the dialog in that
 * activity's fragment manager under the tag from windowSource, so they must agree on that tag.
 */
package cn.syvefen.android.client.component.middle.platform.window

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.GlobalWindowFinishCallback
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.PageConfig
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.imlib.msg.ImMessage

class TeenageWindowTask(message: ImMessage) : BaseGlobalWindowTask(message) {
    override fun attachActivity(activity: Activity) {
        //没用
    }

    override fun detachFromActivity(activity: Activity) {
        //没用
    }

    override fun dismissGlobalWindow() {
        // Dismissing with state loss allowed still works after the activity has saved its state.
        // Nothing happens when the top activity is not an AppCompatActivity or the tagged fragment
        // is not a TeenageRestrictDialog.
        AppListenerHelper.getTopResumedActivity()?.let { activity ->
            if (activity is AppCompatActivity) {
                (activity.supportFragmentManager.findFragmentByTag(windowSource()) as? TeenageRestrictDialog)
                        ?.dismissAllowingStateLoss()
            }
        }
    }

    override fun functionName(): Int {
        return 0
    }

    override fun globalID(): String {
        // Tasks built from the same message report the same id.
        return message.msgId
    }

    override fun windowSource(): String {
        return "teenager"
    }

    override fun isShowing(): Boolean {
        return AppListenerHelper.getTopResumedActivity()?.let {
            if (it is AppCompatActivity) {
                // The double negation reduces to isResumed == true. A missing fragment gives null;
                // null != true is true, and negating that gives false.
                !(it.supportFragmentManager.findFragmentByTag(windowSource())?.isResumed != true)
            } else {
                false
            }
        } ?: false
    }

    override fun isForceTrace(): Boolean {
        return false
    }

    override fun isInWhiteWindow(
        activity: Activity,
        whitePages: MutableList<PageConfig?>?,
        source: String
    ): Boolean {
        // Always true, whatever the activity, page list or source.
        return true
    }

    override fun showGlobalWindow(currentActivity: Activity, dismissBlock: GlobalWindowFinishCallback): Boolean {
        // The dialog goes on the top resumed activity rather than currentActivity. The result is
        // true only when that activity is an AppCompatActivity.
        super.showGlobalWindow(currentActivity, dismissBlock)
        AppListenerHelper.getTopResumedActivity()?.let {
            if (it is AppCompatActivity) {
                TeenageRestrictDialog.newInstance(
                        message.getExt("teenageModelText") as String?,
                        message.getExt("teenageModeUrl") as String?,
                ).show(it.supportFragmentManager, windowSource())
                return true
            }
        }
        return false
    }
}
