/*
 * Processes the mask guessing game's command messages in a one-to-one chat and controls its guide
 * popups, all through one singleton object with shared mutable fields. A match-guess message is
 * filtered by message id, its guess results become local finger messages, and then either the
 * winner path or the loser path runs. The winner path fetches topics and always sends a
 * question-select message; the loser path posts a notice. Both paths update the peer's game status
 * through ChatGuessGameHelper. A SYN message stores the session, stamps the start time and sets
 * the game to status 2, while guide flags are kept per user in SKVExt.
 */
package cn.syvefen.android.component.chat.utils

import android.annotation.SuppressLint
import android.os.Looper
import android.text.TextUtils
import android.view.View
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.event.msg.EventRefreshChat
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.groupChat.ext.toArrayList
import cn.syvefen.android.component.chat.api.IChatUserApi
import cn.syvefen.android.component.chat.base.state.mask.MaskSession
import cn.syvefen.android.component.chat.bean.BistroData
import cn.syvefen.android.component.chat.bean.MaskGuessResult
import cn.syvefen.android.component.chat.bean.MaskMatchBean
import cn.syvefen.android.component.chat.bean.MaskQuestionInfo
import cn.syvefen.android.component.chat.bean.TopicType
import cn.syvefen.android.component.chat.game.ChatGuessGameHelper
import cn.syvefen.android.component.chat.inputmenu.SingleChatMediaMenu
import cn.syvefen.android.component.chat.window.ChatMaskGamePopupWindow
import cn.syvefen.android.component.chat.window.ChatMaskGameShowPopupWindow
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.ChatMessage
import cn.syvefen.imlib.msg.chat.DiceFingerMsg
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.executors.LightExecutor
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.obserable.RxSchedulers

object MaskGameUtils {
    /**
     * Shared popup used by dismiss, isShowing and performClick; each of those does nothing when it
     * is null.
     */
    var chatMaskGamePopupWindow: ChatMaskGamePopupWindow? = null
    var chatMaskGameShowPopupWindow: ChatMaskGameShowPopupWindow? = null
    /**
     * Reset to -1 each time a SYN message is processed.
     */
    var sessionCmdMsgSendTime = -1L
    var mLastestMsg: MaskSession? = null
    /**
     * Id of the last match-guess message handled, so the same message arriving again, for example
     * after a local insert, is skipped.
     */
    var lastGuessMsg = ""

    fun dismiss() {
        chatMaskGamePopupWindow?.dismiss()
    }

    fun isShowing(): Boolean {
        // Reports false when no popup exists.
        return chatMaskGamePopupWindow?.isShowing ?: false
    }

    fun performClick() {
        chatMaskGamePopupWindow?.performClick()
    }

    /**
     * Entry point for match-guess results: it checks type and id, records state, refreshes the
     * chat, then after 300 ms inserts the guess messages and picks the win or lose path.
     */
    @JvmStatic
    fun processMaskMatchMessage(message: ImMessage?, conversation: Conversation?) {
        if (message == null) return
        val chatMessage = message.chatMessage ?: return
        // Only type 35 continues, because the cast below expects that type to carry a JsonMsg.
        if (chatMessage.msgType != 35) {
            return
        }
        val content = message.chatMessage.msgContent as JsonMsg
        if (content.messageType != "MASK_MATCH_GUESS") {
            return
        }
        //防止收到其他respoon匹配消息 (避免本地插入消息时又收到回调)
        if (!TextUtils.isEmpty(lastGuessMsg) && lastGuessMsg == message.msgId) {
            return
        }

        // Per-user flag keyed by the peer id that marks that a game was played with this peer.
        SKVExt.putBooleanWithUser("hasPlayOneGame" + message.otherId, true)
        // Stored before the delayed work starts, so a copy arriving during the 300 ms delay is
        // already filtered out.
        lastGuessMsg = message.msgId
        val chatGuessGameHelper = ChatGuessGameHelper.get()
        val chatGuessGame = chatGuessGameHelper.getChatGuessGame(message.otherId)
        val gameBean = chatGuessGame.gameBean
        if (gameBean != null) {
            if (gameBean.isMeJoin) {
                message.putExt("isMeJoin", true)
            }
        }
        MartianEvent.post(EventRefreshChat())
        val finalChatMessage = message
        // The 300 ms delay lets the first refresh happen before the local guess messages are
        // added.
        LightExecutor.ui(300) {
            //返回数据结果，把猜拳结果加入本地消息
            val matchBean = content.getExtObj(MaskMatchBean::class.java)
            // Overwritten with the BISTRO value, so the BISTRO branches in gameWin and gameLose
            // always match, whatever the payload said.
            matchBean.recTopicType = TopicType.BISTRO.value.toString()
            val guessResults = matchBean.guessResult
            // Null entries are skipped, and so are results the builder rejects because from or to
            // is missing.
            guessResults?.forEach {
                it?.let { gussResult ->
                    buildFingerGuessMessage(gussResult)?.let { localMessage ->
                        conversation?.addLocalMessage(localMessage)
                    }
                }
            }
            val toUserId = finalChatMessage.from
            MartianEvent.post(EventRefreshChat())
            //说明我赢了就必须要发问题
            val task = Runnable {
                // Any winnerUid other than the current user, including null, goes to gameLose.
                if (matchBean.winnerUid == DataCenter.getUserId()) {
                    gameWin(toUserId, matchBean)
                } else {
                    gameLose(toUserId, matchBean)
                }
            }
            // Runs the task inline when already on the main looper and posts it otherwise, so
            // gameWin and gameLose run on the main thread in both cases.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                //非主线程时去主线程执行
                LightExecutor.getUIHandler().post(task)
            } else {
                task.run()
            }
        }
    }

    /**
     * The peer is whichever side is not the current user. With from=A and to=me, it builds a
     * received message from A; with from=me and to=B, it builds a sent message to B.
     */
    private fun buildFingerGuessMessage(guessResult: MaskGuessResult): ImMessage? {
        val to = guessResult.to ?: return null
        val from = guessResult.from ?: return null
        val chatMessage = ChatMessage.create(if (to == DataCenter.getUserId()) from else to)
        chatMessage.msgType = 12
        chatMessage.msgContent = DiceFingerMsg(guessResult.finger)

        val imMessage = if (guessResult.to == DataCenter.getUserId()) {
            ImMessage.createChatReceiveMsg(chatMessage, guessResult.from)
        } else {
            ImMessage.createChatSendMsg(chatMessage, guessResult.to)
        }
        // A status of 1 is replaced by 4, and every other status is kept.
        if (imMessage.msgStatus == 1) {
            imMessage.msgStatus = 4
        }
        // Uses the server's messageId instead of the id the create call produced.
        imMessage.msgId = guessResult.messageId
        return imMessage
    }

    private fun gameWin(toUserId: String?, matchBean: MaskMatchBean) {
        val helper = ChatGuessGameHelper.get()
        // Throws if the guess message had no sender.
        val chatGuessGame = helper.getChatGuessGame(toUserId!!)
        val gameBean = chatGuessGame.gameBean
        if (matchBean.recTopicType == TopicType.BISTRO.value.toString()) {
            sendMsgWhenIwin(toUserId)
            // A status of 0 is kept. A null gameBean also passes this check (null != 0) and gets
            // status 4.
            if (gameBean?.gameStatus != 0) {
                chatGuessGame.applyGameStatus(4)
            }
        }
        SLogApi.d(
            ChatGuessGameHelper.CHAT_LOG,
            "私聊猜拳结果 我赢了 $toUserId"
        )
    }

    private fun updateStatus2Question(
        toUserId: String?,
        matchBean: MaskMatchBean
    ) {
        val helper = ChatGuessGameHelper.get()
        val chatGuessGame = helper.getChatGuessGame(toUserId!!)
        val iWin = matchBean.winnerUid == DataCenter.getUserId()
        if (iWin) {
            if (matchBean.recTopicType == TopicType.SCENARIO.value.toString()) {
                chatGuessGame.applyGameStatus(0)
            }
            if (matchBean.recTopicType == TopicType.INTEREST_DETECTIVE_NEW.value.toString()) {
                chatGuessGame.applyGameStatus(0)
            }
            if (matchBean.recTopicType == TopicType.BISTRO.value.toString()) {
                val gameBean = chatGuessGame.gameBean
                if (gameBean?.gameStatus != 0) {
                    chatGuessGame.applyGameStatus(4)
                }
            }
        } else {
            if (matchBean.recTopicType == TopicType.SCENARIO.value.toString()) {
                chatGuessGame.applyGameStatus(0)
            }
            if (matchBean.recTopicType == TopicType.INTEREST_DETECTIVE_NEW.value.toString()) {
                chatGuessGame.applyGameStatus(0)
            }
            if (matchBean.recTopicType == TopicType.BISTRO.value.toString()) {
                val gameBean = chatGuessGame.gameBean
                if (gameBean?.gameStatus != 0) {
                    chatGuessGame.applyGameStatus(3)
                }
            }
        }
    }

    /**
     * The loser path sets a "you lost" notice, sends a BISTRO tip notice to the peer, and sets
     * status 3 unless the status is 0.
     */
    private fun gameLose(toUserId: String?, matchBean: MaskMatchBean) {
        val helper = ChatGuessGameHelper.get()
        val chatGuessGame = helper.getChatGuessGame(toUserId!!)
        val sessionConnection = chatGuessGame.getSessionConnection()
        if (matchBean.recTopicType == TopicType.BISTRO.value.toString()) {
            sessionConnection?.notice = "你输了，正在等Ta选问题问你..."
            SLogApi.d(
                "MaskChatLog",
                "收到消息：" + sessionConnection?.notice
            )
            MessageSender.sendMaskNoticeMsg(
                toUserId,
                sessionConnection,
                "MSG_MASK_BISTRO_TIP_NOTICE",
                ""
            )
            val gameBean = chatGuessGame.gameBean

            if (gameBean?.gameStatus != 0) {
                chatGuessGame.applyGameStatus(3)
            }
        }
        // This delayed refresh runs whatever the topic type.
        LightExecutor.ui(2000) {
            MartianEvent.post(EventRefreshChat())
        }
        SLogApi.d(ChatGuessGameHelper.CHAT_LOG, "私聊猜拳结果 我输了 $toUserId")
    }

    @SuppressLint("CheckResult")
    private fun sendMsgWhenIwin(userId: String?) {
        // The raw id addresses the outgoing message, and the encrypted id from DataCenter goes
        // into the request.
        queryRecBistroTopics(userId, DataCenter.genUserIdEcpt(userId))
    }

    private fun queryRecBistroTopicListV2(
        encryptedUserId: String?,
        subscriber: HttpSubscriber<ArrayList<MaskQuestionInfo>>
    ) {
        // RxSchedulers.observableToMain delivers the callbacks on the main thread.
        ChatDomainUtils.getChatUserDomain().service(IChatUserApi::class.java)
            .queryRecBistroTopicListV2(encryptedUserId)
            .compose(RxSchedulers.observableToMain()).subscribeWith(subscriber)
    }

    @JvmStatic
    fun queryRecBistroTopics(toUserId: String?, encryptedUserId: String?) {
        SLogApi.d(
            ChatGuessGameHelper.CHAT_LOG,
            "我赢了 私聊开始查询问题 $toUserId"
        )
        // Every outcome sends a question-select message to the peer. A request error and an empty
        // list both send an empty BistroData.
        queryRecBistroTopicListV2(encryptedUserId,
            HttpSubscriber.create(object : RingNetCallback<ArrayList<MaskQuestionInfo>>() {
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    SLogApi.d(
                        ChatGuessGameHelper.CHAT_LOG,
                        "我赢了，私聊查询问题结果失败 $toUserId"
                    )
                    MessageSender.sendQuesionSelectMsg(toUserId, BistroData(arrayListOf()))
                }

                override fun onNext(t: java.util.ArrayList<MaskQuestionInfo>?) {
                    if (!ListUtils.isEmpty(t)) {
                        SLogApi.d(
                            ChatGuessGameHelper.CHAT_LOG,
                            "我赢了，私聊查询问题结果成功 $toUserId"
                        )
                        MessageSender.sendQuesionSelectMsg(toUserId, BistroData(t!!.toArrayList()))
                    } else {
                        SLogApi.d(
                            ChatGuessGameHelper.CHAT_LOG,
                            "我赢了，私聊查询问题结果成功,但结果为空 $toUserId"
                        )
                        MessageSender.sendQuesionSelectMsg(
                            toUserId,
                            BistroData(arrayListOf())
                        )
                    }
                }
            }))
    }

    /**
     * 处理问题选择消息(总问题选择)
     */
    @JvmStatic
    fun processMaskQuestionMessage(message: ImMessage?, conversation: Conversation?) {
        if (message == null) return
        val chatMessage = message.chatMessage ?: return
        //是否是问题消息
        val isMaskQuesionMessage = chatMessage.getIntTransExt("isMaskQuesion")
        val helper = ChatGuessGameHelper.get()
        val chatGuessGame = helper.getChatGuessGame(message.otherId)
        // A question message always resets the status to 0; any other message resets it only from
        // status 3.
        if (isMaskQuesionMessage == 1) {
            //如果是问题消息
            chatGuessGame.applyGameStatus(0)
        } else {
            val gameBean = chatGuessGame.gameBean
            if (gameBean?.gameStatus == 3) {
                chatGuessGame.applyGameStatus(0)
            }
        }
    }

    /**
     * 处理开始同步消息（总开始）
     */
    @JvmStatic
    fun processMaskSYNMessage(message: ImMessage?, conversation: Conversation?) {
        if (message == null) return
        val chatMessage = message.chatMessage ?: return
        if (chatMessage.msgType != 35) {
            return
        }
        val content = message.chatMessage.msgContent as JsonMsg
        if (content.messageType != "MASK_MATCH_SYN") {
            return
        }
        // The flag is written only when it is not set yet.
        if (SKVExt.getBooleanWithUser("hasPlayGame" + message.otherId)
                .not()
        ) {
            SKVExt.putBooleanWithUser("hasPlayGame" + message.otherId, true)
        }
        val helper = ChatGuessGameHelper.get()
        val chatGuessGame = helper.getChatGuessGame(message.otherId)
        val matchBean = content.getExtObj(MaskSession::class.java)
        sessionCmdMsgSendTime = -1
        // The parsed session payload becomes the game's latest SYN record.
        chatGuessGame.setLastestSynMsg(matchBean)
        chatGuessGame.gameBean?.let {
            it.gameStartTime = System.currentTimeMillis()
            it.lastJoinMsgId = message.msgId
        }
        // Set after the start time and join message id are stamped, with the cleanup of sent and
        // failed messages coming after it.
        chatGuessGame.applyGameStatus(2)
        //更改自己的消息列表发送状态
        chatGuessGame.updateSendInvitedMsgSuccessAndClear(message.msgId)
        //更改关联的失败消息状态
        chatGuessGame.updateFailedMsgSuccessAndClear()
        // A null msgId is stored as an empty string.
        chatGuessGame.gameBean?.sendMsgList?.add(message.msgId ?: "")
    }

    @JvmStatic
    fun showMaskGameOnlineGuide(chatMediaMenu: SingleChatMediaMenu?) {
        // Once the flag is set, every later call returns here.
        if (SKVExt.getBooleanWithUser("mask_game_online_chat_show_guide")) {
            return
        }
        val aiUserIds = SKVExt.getStringWithUser("openStateUserIds")

        if (!TextUtils.isEmpty(aiUserIds) && !TextUtils.isEmpty(chatMediaMenu?.toChatUserId)) {
            // 检查用户ID是否在数组中
            val isUserInArray = aiUserIds?.contains(
                chatMediaMenu?.toChatUserId!!,
                true
            ) // true表示不区分大小写

            // A listed user returns before the flag is written, so the check runs again on later
            // calls.
            if (isUserInArray!!) return  //如果存在列表里,不需要展示
        }

        SKVExt.putBooleanWithUser("mask_game_online_chat_show_guide", true)
    }

    @JvmStatic
    fun dismissMaskGameShowGuide() {
        // Copied once so the visibility check and the dismiss act on the same instance.
        val popupWindow = chatMaskGameShowPopupWindow
        if (popupWindow?.isShowing == true) {
            popupWindow.dismiss()
        }
    }

    @JvmStatic
    fun showMaskGameShowGuide(view: View) {
        // A hidden anchor returns before the flag is written, so a later call can still show the
        // guide.
        if (view.visibility != View.VISIBLE) {
            return
        }
        if (SKVExt.getBooleanWithUser("mask_game_show_chat_show_guide")) {
            return
        }
        // The flag is set before showing, so the guide is not shown again even if this display
        // does not appear.
        SKVExt.putBooleanWithUser("mask_game_show_chat_show_guide", true)
        chatMaskGameShowPopupWindow =
            ChatMaskGameShowPopupWindow(view.context).apply {
                // The click dismisses through the shared field, which by then holds this popup.
                setOnClickListener {
                    chatMaskGameShowPopupWindow?.dismiss()
                }
            }
        chatMaskGameShowPopupWindow?.show(view)
    }
}
