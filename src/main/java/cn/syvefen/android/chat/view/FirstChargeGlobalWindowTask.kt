/*
 * Queue task that shows the first-charge discount bar for one IM message through LevitateManager
 * instance 1603. showGlobalWindow declines unless the current activity is MainActivity or
 * ConversationActivity, and it first dismisses any such bar already shown. Otherwise it keeps the
 * finish callback, loads the provider, binds the message, places the bar near the bottom of the
 * screen and shows it. dismissGlobalWindow hides the provider and also removes it. Attach and
 * detach pass the activity to that same manager instance.
 */
package cn.syvefen.android.chat.view

import android.app.Activity

import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.lib_dialog.base.dp
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.GlobalWindowFinishCallback
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.PageConfig
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt
import cn.syvefen.imlib.msg.ImMessage

class FirstChargeGlobalWindowTask(message: ImMessage) : BaseGlobalWindowTask(message) {

    private var mFinishCallBack: GlobalWindowFinishCallback? = null

    /**
     * Set to true once the message has been bound to the provider.
     */
    private var hasBindData: Boolean = false

    override fun globalID(): String = message.msgId ?: ""

    override fun functionName(): Int = 1

    override fun windowSource(): String = "LEVITATE_FIRST_CHARGE_BOTTOM"


    override fun isForceTrace(): Boolean = false

    override fun showGlobalWindow(currentActivity: Activity, dismissBlock: GlobalWindowFinishCallback): Boolean {
        "showGlobalWindow: ${currentActivity.javaClass.simpleName}"
        // Matching is by simple class name, so only these two activities get through. On any other
        // page, a bar still on screen is hidden and false tells the queue that nothing was shown.
        if ((currentActivity.javaClass.simpleName == "MainActivity").not()
            && (currentActivity.javaClass.simpleName == "ConversationActivity").not()
        ) {
            LevitateManager.getInstance(1603).dismiss(FirstChargeDiscountProvider::class.java)
            return false
        }
        if (currentActivity.javaClass.simpleName == "RingFlutterContentActivity" && !SKVExt.getStringWithUser(
                "flutter_page_showing", ""
            )!!.contains("page_user_homepage")
        ) {
            LevitateManager.getInstance(1603).dismiss(FirstChargeDiscountProvider::class.java)
            return false
        }
        // The base bookkeeping runs first; the callback is then stored so the task can report that
        // it has finished.
        super.showGlobalWindow(currentActivity, dismissBlock)
        mFinishCallBack = dismissBlock
        return innerShowGlobalWindow(dismissBlock, currentActivity)
    }


    /**
     * Never counts as a whitelisted window when the source is the chat page.
     */
    override fun isInWhiteWindow(
        activity: Activity,
        whitePages: MutableList<PageConfig?>?,
        source: String
    ): Boolean {
        if ("chat" == source) {
            return false
        }
        return super.isInWhiteWindow(activity, whitePages, source)

    }

    /**
     * Reads the shared LevitateWindow singleton, so it is true whenever any levitate bar is
     * showing, not only this task's bar.
     */
    override fun isShowing(): Boolean {
        return LevitateWindow.instance().isShow
    }

    private fun innerShowGlobalWindow(
        dismissBlock: GlobalWindowFinishCallback,
        activity: Activity
    ): Boolean {

        // loadLevitateProvider returns the typed provider, bindData fills it and returns it again,
        // and setFinishCallback attaches the queue's callback to that same provider.
        LevitateManager.getInstance(1603)
            .loadLevitateProvider(FirstChargeDiscountProvider::class.java)
            .bindData(message)
            .setFinishCallback(dismissBlock)

        hasBindData = true

        // Default position: screen height minus 112 dp plus 24 dp, which places the bar 88 dp
        // above the bottom of the screen.
        LevitateManager.getInstance(1603).setLevitatePosition(
            0,
            MateScreenUtil.getScreenHeight() - 112.dp + 24.dp
        )

        // On the conversation page this replaces the default: minus 156 dp plus 35 dp, which puts
        // the bar 121 dp above the bottom.
        if (activity.javaClass.simpleName == "ConversationActivity") {
            LevitateManager.getInstance(1603).setLevitatePosition(
                0,
                MateScreenUtil.getScreenHeight() - 156.dp + 35.dp
            )
        }

        LevitateManager.getInstance(1603)
            .show()

        return true
    }

    /**
     * Hides the bar and then drops the provider from the manager.
     */
    override fun dismissGlobalWindow() {
        LevitateManager.getInstance(1603).dismiss(FirstChargeDiscountProvider::class.java)
        LevitateManager.getInstance(1603).removeProvider(FirstChargeDiscountProvider::class.java)
    }

    override fun attachActivity(activity: Activity) {
        LevitateManager.getInstance(1603).attachActivity(activity)
    }

    override fun detachFromActivity(activity: Activity) {
        LevitateManager.getInstance(1603).detachFromActivity(activity)
    }

}
