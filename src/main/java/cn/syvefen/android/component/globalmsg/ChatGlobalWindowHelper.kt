/*
 * Decides whether incoming private chat messages should pop up a global floating window, and keeps
 * that window current. onMsgReceived filters each message by app state, message type, masking, the
 * top screen and sender. It then adds the message to chatMsgQueue, picks the newest unread entry
 * and either enqueues a new ChatGlobalWindowTask in WindowQueue under "privateChat" or refreshes
 * the one already showing. chatMsgQueue and curWindowTask are shared across calls. The queue is
 * emptied when the app is left or clearChatMsgQueue runs, and the syncMsgReadStatus overloads drop
 * read messages and hide the window when it shows one of them.
 */
package cn.syvefen.android.component.globalmsg

import android.app.Activity
import cn.melvono.lib.ring_interface.startup.IStartupService
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chat.utils.ConversationRecordUtil
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.WindowQueue
import cn.syvefen.android.client.component.middle.platform.utils.ABConsts
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil
import cn.syvefen.android.client.component.middle.platform.utils.sp.SpUtil
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.ConversationActivity
import cn.syvefen.android.component.chat.api.ChatUserService
import cn.syvefen.android.component.chat.floatconversation.FloatConversationActivity
import cn.syvefen.android.component.utils.ChatMaskUtil
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.handler.PushHandler
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.lib.basic.utils.AppUtils
import com.quarolor.component.componentlib.service.msg.bean.UserIntimacy
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 私聊信息全局窗口帮助类
 * @see cn.syvefen.android.component.globalmsg.ChatGlobalWindowTask
 */
object ChatGlobalWindowHelper {

    /**
     * Task last handed to WindowQueue; it is replaced whenever it is not showing and updated in
     * place while it shows.
     */
    private var curWindowTask: ChatGlobalWindowTask? = null
    /**
     * Candidate messages in arrival order; the last entry whose receive status is not 1 is the one
     * displayed.
     */
    private val chatMsgQueue = mutableListOf<ImMessage>()
    const val K_LAST_PULLUP_TIME = "msg_last_pullup_time"

    /**
     * 是否已有聊天轮次, 未同步时向服务端查询
     */
    private suspend fun isRoundCountReach(imMessage: ImMessage): Boolean {
        // Bridges the callback API into a suspend result: a local round count above zero gives
        // true, and an unsynced conversation asks the server once, caching roundCount and the
        // synced flag in the conversation ext info. A conversation already synced with zero rounds
        // gives false without a request.
        val result = suspendCoroutine<Boolean> {
            val conversation = ImManager.getInstance().chatManager.getConversation(imMessage.from)
                ?: return@suspendCoroutine it.resume(false)
            if (ConversationRecordUtil.getRoundCount(conversation) > 0) {
                it.resume(true)
            } else if (!conversation.getBooleanExt("isRoundCountSynced")) {
                ChatUserService.getUserIntimacy(
                    DataCenter.genUserIdEcpt(imMessage.from),
                    object : RingNetCallback<UserIntimacy?>() {
                        override fun onNext(intimacy: UserIntimacy?) {
                            intimacy?.let { data ->
                                val roundCount = data.roundCount
                                conversation.putExtInfo("roundCount", roundCount)
                                conversation.putExtInfo("isRoundCountSynced", true)
                                it.resume(roundCount > 0)
                            } ?: it.resume(false)
                        }
                    })
            } else {
                it.resume(false)
            }
        }
        return result
    }

    /**
     * 简单类型的消息pullup
     */
    private fun isSimpleMsgType(messages: ImMessage): Boolean {
        val msgType = messages.chatMessage.msgType

        val simpleMsgType =
            listOf(1, 2, 7, 5, 8, 12, 13, 4)

        if (simpleMsgType.contains(msgType)) return true

        // Type 35 qualifies only when its JSON payload's messageType is "REL_POLICY" and the
        // AB_KEY_PULL_ALIVE flag is on.
        return if (35 == msgType) {
            val msgContent = messages.chatMessage?.msgContent as JsonMsg?

            "REL_POLICY" == msgContent?.messageType && ABConsts.getBooleanValueA(AB_KEY_PULL_ALIVE)
        } else false
    }

    private val AB_KEY_PULL_ALIVE = "211449"
    private val AB_KEY = "211340"

    /**
     * Registered once, on first access to the object; clearing on leaveApp keeps messages queued
     * before leaving from being shown after returning.
     */
    init {
        AppListenerHelper.addActivityLifeListener(object : AppListenerHelper.ActivityLifeListener {
            override fun back2App(activity: Activity?) {

            }

            override fun leaveApp(activity: Activity?) {
                chatMsgQueue.clear()
            }

            override fun onAllActivityDestory(activity: Activity?) {

            }

        })

    }

    fun clearChatMsgQueue() {
        chatMsgQueue.clear()
    }

    /**
     * 消息悬浮框是否开启
     */
    fun isMsgBannerNotifyOpen(): Boolean {
        // The default of 1 means the banner counts as open when nothing has been stored.
        return SPFUtil.getNotifyOpenState("MSG_BANNER", 1) == 1
    }

    /**
     * 消息内容显示开关
     */
    fun isMsgContentNotifyOpen(): Boolean {
        return SpUtil.getNotifyOpenState("PUSH_MSG_SHOW") == 1
    }

    /**
     * 消息接收后, 展示全局窗口
     */
    fun onMsgReceived(messages: List<ImMessage>) {
        // The background check runs once per batch before launching; the per-message checks then
        // run on the main thread.
        if (AppUtils.isBackground()) return

        GlobalScope.launch(Dispatchers.Main) {
            messages.forEach { message ->
                if (message.msgType != 1) return@forEach

                if (ChatMaskUtil.isInMaskNew(message.from)) return@forEach

                if (!ChatGlobalWindowHelper.isSimpleMsgType(message)) return@forEach

                if (message.msgReceiveStatus == 1) return@forEach

                val topActivity = AppListenerHelper.getTopActivity()
                if (topActivity is FloatConversationActivity || topActivity is ConversationActivity) {
                    return@forEach
                }

                // Windows pop only while the top activity's class name contains "MainActivity".
                if (topActivity == null || !(topActivity.javaClass.name.contains("MainActivity"))) {
                    return@forEach
                }

                // Also skipped while the startup service reports isHeavenRunning and the current
                // main tab is 2.
                if (RingRouter.instance().service(IStartupService::class.java)!!.isHeavenRunning()
                    && RingRouter.instance().service(IStartupService::class.java)!!.getCurrentMainTab() == 2
                ) return@forEach

                if (message.from == DataCenter.getUserId()) return@forEach


                // A synced message replaces earlier synced ones, so a synced batch of three
                // processed in turn leaves only the newest of them queued.
                if (message.getBooleanExt(PushHandler.KEY_IS_FROM_SYNC)) {
                    chatMsgQueue.removeAll { it.getBooleanExt(PushHandler.KEY_IS_FROM_SYNC) }
                }
                chatMsgQueue.add(message)
                // Status 1 was rejected above, so this usually returns the message just added,
                // which now shadows the loop variable.
                val message = pickLastUnReadMessage() ?: return@forEach

                if (WindowQueue.isHasWindow("privateChat")) {

                    // A queued window that is not showing is removed by its globalID (empty string
                    // when there is no task) and replaced. A showing window is refreshed rather
                    // than re-queued.
                    if (curWindowTask == null || !curWindowTask!!.isShowing()) {

                        val mGlobalID = curWindowTask?.globalID() ?: ""
                        WindowQueue.removeWindowInQueue("privateChat", mGlobalID)
                        curWindowTask = ChatGlobalWindowTask(message)

                        WindowQueue.addWindowInQueue(curWindowTask)

                    } else {

                        curWindowTask?.updateCurrentWindow()
                    }

                } else {

                    // With no privateChat window queued, a fresh task is enqueued.
                    curWindowTask = ChatGlobalWindowTask(message)

                    WindowQueue.addWindowInQueue(curWindowTask)
                }
            }
        }
    }

    /**
     * 从消息队列中, 选择最后一条未读信息
     */
    fun pickLastUnReadMessage(): ImMessage? {
        val messages = chatMsgQueue

        // Scanning from the end yields the newest unread entry; an empty queue returns null.
        for (i in messages.lastIndex downTo 0) {
            if (messages[i].msgReceiveStatus != 1) return messages[i]
        }

        return null
    }

    /**
     * 从消息队列中删除
     */
    fun removeMsgAtChatMsgQueue(message: ImMessage) {
        chatMsgQueue.remove(message)
    }

    /**
     * 聊天页面已读状态更新通知
     */
    fun syncMsgReadStatus(targetUid: String) {
        // Every queued message from the sender is dropped, even when no window is shown.
        chatMsgQueue.removeAll { it.from == targetUid }
        // The window is hidden only if a privateChat window is queued, showing and displaying this
        // sender; its message is marked read first.
        if (WindowQueue.isHasWindow("privateChat")
                .not() || curWindowTask == null || !curWindowTask!!.isShowing()
            || curWindowTask!!.message.from != targetUid
        ) {
            return
        }

        curWindowTask!!.message.msgReceiveStatus = 1

        curWindowTask!!.hideGlobalWindow()
    }

    fun syncMsgReadStatus(messages: List<ImMessage>) {
        // Matching here is by msgId, so the window hides only when its own message's id is in the
        // list.
        val ids = messages.map { it.msgId }
        chatMsgQueue.removeAll {
            ids.contains(it.msgId)
        }

        if (WindowQueue.isHasWindow("privateChat")
                .not() || curWindowTask == null || !curWindowTask!!.isShowing()
            || !ids.contains(curWindowTask!!.message.msgId)
        ) {
            return
        }

        curWindowTask!!.message.msgReceiveStatus = 1

        curWindowTask!!.hideGlobalWindow()
    }
}
