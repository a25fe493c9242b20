/*
 * Wraps an incoming chat message as a global floating-window task and drives one LevitateManager
 * instance to load, show, hide and dismiss ChatGlobalLevitateProvider. showGlobalWindow first
 * stores the finish callback and then calls innerShowGlobalWindow. That method swaps the task's
 * message for the latest unread one from ChatGlobalWindowHelper, clears the helper's queue, binds
 * the data and shows the window. updateCurrentWindow reuses the stored callback to redraw with the
 * newest message, so it does nothing until showGlobalWindow has run once.
 */
package cn.syvefen.android.component.globalmsg

import android.app.Activity
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.GlobalWindowFinishCallback
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.PageConfig
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.imlib.msg.ImMessage

class ChatGlobalWindowTask(message: ImMessage) : BaseGlobalWindowTask(message){

    companion object {
        const val PRVT_CHAT_WINDOW = "privateChat"
    }

    override fun isInWhiteWindow(
        activity: Activity,
        whitePages: MutableList<PageConfig?>?,
        source: String
    ): Boolean {
        // A source of "chat" always yields false without looking at the white-page list, and every
        // other source defers to the base check.
        if("chat" == source) {
            return false
        }

        return super.isInWhiteWindow(activity, whitePages, source)
    }

    /**
     * Stays null until showGlobalWindow runs, so updateCurrentWindow does nothing before the first
     * show.
     */
    private var mFinishCallBack: GlobalWindowFinishCallback? = null

    override fun functionName(): Int {
        return 1
    }

    override fun isForceTrace(): Boolean {
        return false
    }

    override fun windowSource(): String {
        return PRVT_CHAT_WINDOW
    }

    override fun attachActivity(activity: Activity) {
        LevitateManager.getInstance(1602).attachActivity(activity)
    }

    override fun detachFromActivity(activity: Activity) {
        LevitateManager.getInstance(1602).detachFromActivity(activity)
    }

    /**
     * Dismisses the visible window first and then removes the provider, so a later show has to
     * load it again through loadLevitateProvider.
     */
    override fun dismissGlobalWindow() {
        LevitateManager.getInstance(1602).dismiss(ChatGlobalLevitateProvider::class.java)
        LevitateManager.getInstance(
            1602
        ).removeProvider(ChatGlobalLevitateProvider::class.java)
    }

    override fun globalID(): String {
        // Falls back to an empty string when the message has no id. Because innerShowGlobalWindow
        // replaces message, the id follows the unread message that was last shown.
        return message.msgId ?: ""
    }

    fun hideGlobalWindow() {
        LevitateManager.getInstance(1602).hide()
    }

    override fun isShowing(): Boolean {
        return LevitateManager.getInstance(1602).isShow(ChatGlobalLevitateProvider::class.java)
    }

    override fun showGlobalWindow(
        currentActivity: Activity,
        dismissBlock: GlobalWindowFinishCallback
    ): Boolean {
        super.showGlobalWindow(currentActivity, dismissBlock)
        // The callback is kept so updateCurrentWindow can show the window again with the same
        // finish handling.
        mFinishCallBack = dismissBlock
        return innerShowGlobalWindow(dismissBlock)
    }

    fun updateCurrentWindow() {
        mFinishCallBack?.let {
            // Dismisses the current window before showing again. If no unread message is left,
            // innerShowGlobalWindow returns false and the window stays dismissed.
            LevitateManager.getInstance(1602)
                .dismiss(ChatGlobalLevitateProvider::class.java)
            innerShowGlobalWindow(it)
        }

    }

    private fun innerShowGlobalWindow(dismissBlock: GlobalWindowFinishCallback): Boolean {
        // Returns false without showing anything when nothing is unread. Otherwise the picked
        // message becomes this task's message, so globalID and bindData both use it.
        val message = ChatGlobalWindowHelper.pickLastUnReadMessage() ?: return false
        this.message = message

        SKV.single().getLong("msg_last_pullup_time", 0L)

        // Runs after the pick, so the remaining queued messages are dropped and only the latest
        // one is shown.
        ChatGlobalWindowHelper.clearChatMsgQueue()

        // The provider gets the message, the source and the id, plus the finish callback, before
        // show is called.
        LevitateManager.getInstance(1602).loadLevitateProvider(ChatGlobalLevitateProvider::class.java)
            .bindData(message, windowSource(), globalID())
            .setFinishCallback(dismissBlock)
        LevitateManager.getInstance(1602).show()
        return true
    }


}
