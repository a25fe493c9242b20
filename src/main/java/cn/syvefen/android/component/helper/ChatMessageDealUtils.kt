/*
 * Routes incoming IM messages by kind: pass-through commands, JSON chat content, command chat
 * messages, map pushes, voice chat, notify toasts and push messages. Most handlers look up the
 * conversation keyed by the sender or an id taken from the payload, sometimes creating it. They
 * then write ext flags or local messages into that conversation and post MartianEvent refresh
 * events, often wrapped in AsyncHelper.runOnUiThread. Shared state lives in ImManager's chat
 * manager, SPUtils, SPFUtil, MMKV, DataCenter and Constant.cancelChannelIds, so a flag written
 * here is read later by other code. dealChatPushMsg reports through its Boolean result whether it
 * took the push type.
 */
package cn.syvefen.android.component.helper

import android.text.TextUtils

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chat.utils.GoodGiftOrderIdMMKVUtils
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.bean.msg.RingmateAgreeBean
import cn.syvefen.android.client.component.middle.platform.cons.Constant
import cn.syvefen.android.client.component.middle.platform.cons.msg.ImConstant
import cn.syvefen.android.client.component.middle.platform.event.EventMessage
import cn.syvefen.android.client.component.middle.platform.event.IconRedPointCount
import cn.syvefen.android.client.component.middle.platform.event.msg.EventRefreshChat
import cn.syvefen.android.client.component.middle.platform.service.MiddlePlanetService
import cn.syvefen.android.client.component.middle.platform.service.MsgService
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper
import cn.syvefen.android.client.component.middle.platform.utils.DataBaseName
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.im.ImHelper
import cn.syvefen.android.client.component.middle.platform.utils.im.Notifier
import cn.syvefen.android.client.component.middle.platform.utils.im.ReceiveMsgHandler
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.helper.ImCallHelper
import cn.syvefen.android.component.chat.helper.ImConcernHelper
import cn.syvefen.android.component.chat.utils.GameMsgHelper
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.event.EventAction
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.android.user.IUserComponentService
import cn.syvefen.imlib.ChatManager
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.ChatMessage
import cn.syvefen.imlib.msg.chat.ExtChatMsg
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.TextMsg
import cn.syvefen.imlib.msg.chat.VoiceChatMsg
import cn.syvefen.imlib.msg.push.PushMsg
import cn.syvefen.imlib.msg.transcmd.TransCmdMsg
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.basic.utils.rxjava.RxUtils

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.syvefen.ringgift.bean.GiftInfo
import com.tencent.mmkv.MMKV

/**
 * Holds no state of its own. The private gift and campaign helpers are reached only through
 * dealJsonMsg.
 */
object ChatMessageDealUtils {

    /**
     * The command is returned straight away, while the handling inside the lambda goes through
     * AsyncHelper.runOnUiThread, so it may run after the caller already has the result.
     */
    fun dealTransCmdMsg(imMessage: ImMessage): TransCmdMsg {
        val transCmdMsg = imMessage.transCmd
        //透传消息
        AsyncHelper.runOnUiThread {
            // Game handling runs for every pass-through command, whatever its messageType, before
            // the switch below.
            GameMsgHelper.handleGameTransMsg(imMessage)
            when (transCmdMsg.messageType) {
                //是否处理视频通话的透传消息
                "VideoMatch" -> {
                    // When the service cannot be resolved, the safe call skips the video-match
                    // handling.
                    val service = RingRouter.instance().service(MiddlePlanetService::class.java)
                    service?.handleVideoMatchMsg(transCmdMsg.paramJson)
                }
                //xin ring 状态改变
                "MakeLove" -> {
                    // A MakeLove command triggers a progress refresh only when its sender matches
                    // the current loveRingId. Commands from anyone else are ignored.
                    if (imMessage.from == ImHelper.getInstance().loveRingId) {
                        MartianEvent.post(EventMessage(EventAction.ACTION_REFRESH_PROGRESS))
                    }
                }
                //脸团子，暂未使用
                "KNEAD_FACE_USED" -> {
                }
            }
        }
        return transCmdMsg
    }


    /**
     * Sets gift flags on the sender's conversation for received gifts, then reads the JSON content
     * for an isLimitGift marker.
     */
    private fun dealGiftNotify(isFromSelf: Boolean, imMessage: ImMessage, jsonMsg: JsonMsg) {
        // The conversation is keyed by the sender id. Only the received-gift path below creates it
        // when it is missing.
        var conversation = ImManager.getInstance().chatManager.getConversation(imMessage.from)
        if (!isFromSelf) {
            if (conversation == null) {
                conversation =
                    ImManager.getInstance().chatManager.createConversation(0, imMessage.from, true, "GiftDeal")
            }
            conversation.putExtInfo("received_gift_notify", true)
            SPUtils.put(DataBaseName.ChatUnRead + conversation.sessionId, true)
        }
        //parse
        if (!TextUtils.isEmpty(jsonMsg.content)) {
            val jsonObj = JSON.parseObject(jsonMsg.content)
            // The unread flag is written again here for received gifts only, so a self-sent gift
            // does not mark the session unread.
            if (!isFromSelf) SPUtils.put(DataBaseName.ChatUnRead + conversation.sessionId, true)
            // getBoolean yields null when the key is absent, and comparing with true treats that
            // as false, so only an explicit true inserts the reminder.
            val isLimitGift = jsonObj.getBoolean("isLimitGift")
            if (isLimitGift == true) {
                //插入限量礼物提醒
                val chatMessage = ChatMessage.create(imMessage.from)
                // The reminder is a local message of type 35 whose JsonMsg is named
                // "limit_gift_remind", addressed with the sender id.
                chatMessage.msgType = 35
                val jsonMsg = JsonMsg("limit_gift_remind")
                chatMessage.msgContent = jsonMsg
                // This insert uses createChatSendMsg, whereas the other local inserts in this
                // object use createChatReceiveMsg.
                conversation.addLocalMessage(ImMessage.createChatSendMsg(chatMessage, imMessage.from))
                //通知页面更新数据
                RxUtils.runOnUiThread { MartianEvent.post(EventMessage(EventAction.ACTION_REFRESH)) }
            }
        }
    }

    /**
     * Sets gift-notify flags with type 2 for received gifts, then records which message carries
     * the gift order.
     */
    private fun dealGiftMoji(isFromSelf: Boolean, imMessage: ImMessage, jsonMsg: JsonMsg) {
        if (!isFromSelf) {
            var conversation = ImManager.getInstance().chatManager.getConversation(imMessage.from)
            if (conversation == null) {
                conversation =
                    ImManager.getInstance().chatManager.createConversation(0, imMessage.from, true, "Gift")
            }
            conversation.putExtInfo("received_gift_notify", true)
            conversation.putExtInfo("received_gift_notify_type", 2)
            SPUtils.put(DataBaseName.ChatUnRead + conversation.sessionId, true)
        }
        try {
            val hashMap: HashMap<String, Any>?
            val gson = Gson()
            val type = GiftMojiJsonType().type
            // The String cast and the Gson parse both sit inside the try. A missing or malformed
            // "json" ext is only printed, and the flags set above stay in place.
            hashMap = gson.fromJson<HashMap<String, Any>>(jsonMsg.getExt("json") as String, type)
            if (hashMap != null) {
                // A non-String orderNo throws inside the try and is caught. Example: the ext
                // {"orderNo":"A1"} stores A1 mapped to this message's msgId.
                val orderNo = hashMap["orderNo"] as String?
                if (orderNo != null && !TextUtils.isEmpty(orderNo)) {
                    GoodGiftOrderIdMMKVUtils.putOrderId(orderNo, imMessage.msgId)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The conversation is created even for self-sent invites, because campaign_key is written in
     * both cases. Received invites also get notify type 3.
     */
    private fun dealCampaignInvite(isFromSelf: Boolean, imMessage: ImMessage, jsonMsg: JsonMsg) {
        val conversation = ImManager.getInstance().chatManager.getConversation(imMessage.from) ?: ImManager.getInstance().chatManager.createConversation(0, imMessage.from, true, "MaskCampaign")
        if (!isFromSelf) {
            conversation.putExtInfo("received_gift_notify", true)
            conversation.putExtInfo("received_gift_notify_type", 3)
        }
        // The content is wrapped in '#', so "X" becomes "#X#". The DISNEY_RING_MOVIE push later
        // removes this key.
        conversation.putExtInfo("campaign_key", "#" + jsonMsg.getExt("content") + "#")
    }


    /**
     * Turns an accepted-invite payload into a received text message from the sender. Unlike the
     * other inserts, it does nothing when no conversation exists.
     */
    fun dealSouMateAgree(imMessage: ImMessage, agreeBean: RingmateAgreeBean) {
        val chatMessage = ChatMessage.create(imMessage.from)
        // Type 1 is paired with TextMsg content here.
        chatMessage.msgType = 1
        chatMessage.msgContent = TextMsg(agreeBean.content)
        val chatSendMessage = ImMessage.createChatReceiveMsg(chatMessage, imMessage.from)
        val conversation = ImManager.getInstance().chatManager.getConversation(imMessage.from)
        if (conversation != null) {
            conversation.addLocalMessage(chatSendMessage)
        }
    }

    /**
     * Only JsonMsg content is handled; other content and unknown messageType values do nothing.
     */
    fun dealJsonMsg(imMessage: ImMessage, isFromSelf: Boolean) {
        val message = imMessage.chatMessage
        if (message.msgContent is JsonMsg) {
            val jsonMsg = message.msgContent as JsonMsg
            val info: GiftInfo?
            when (jsonMsg.messageType) {
                "gift_notify" -> {
                    run { dealGiftNotify(isFromSelf,imMessage,jsonMsg) }
                }
                //存储守护礼物
                "guard_prop_gift" -> {
                    // Stores the gift's commodityUrl on the current user whoever sent it. A failed
                    // parse gives null and leaves the user unchanged.
                    info = GsonUtils.jsonToEntity(jsonMsg.content, GiftInfo::class.java)
                    if (info != null) {
                        DataCenter.getUser().commodityUrl = info.commodityUrl
                    }
                }
                "popup_it" -> {
                    if (!isFromSelf) {
                        val conversation = ImManager.getInstance().chatManager.getConversation(imMessage.from)
                        // Nothing is stored when no conversation exists.
                        conversation?.putExtInfo("received_vibrate_notify", true)
                    }
                }
                "gift_moji_goods" -> {
                    dealGiftMoji(isFromSelf, imMessage, jsonMsg)
                }
                "campaign_invite" -> {
                    dealCampaignInvite(isFromSelf, imMessage, jsonMsg)
                }
            }
        }
    }

    /**
     * 设备通话邀请，挂断
     */
    fun dealMediaCall(message: ImMessage) {
        // All of the handling, including the status update, runs through
        // AsyncHelper.runOnUiThread.
        AsyncHelper.runOnUiThread {
            // A notCloseFriend flag sets status 4, persists the message and posts a refresh, but
            // only when the conversation exists. processMediaMsg below runs in every case.
            if (message.chatMessage.getBooleanTransExt("notCloseFriend")) {
                val conversation = ImManager.getInstance().chatManager.getConversation(message.from)
                if (conversation != null) {
                    message.msgStatus = 4
                    conversation.updateMessage(message)
                    MartianEvent.post(EventMessage(EventAction.ACTION_REFRESH))
                }
            }
            ImCallHelper.processMediaMsg(message.from, message.chatMessage, message.msgId)
        }
    }

    /**
     * 处理CMD聊天消息
     */
    fun dealCmdChatMsg(imMessage: ImMessage): String? {
        val chatMessage = imMessage.chatMessage
        // Type 39 is handed to the call helper on the UI thread, with nothing else done.
        if (chatMessage.msgType == 39) {
            //视频通话
            AsyncHelper.runOnUiThread {
                ImCallHelper.processMediaMsg(imMessage.from, chatMessage, imMessage.msgId)
            }
            return null
        } else if (chatMessage.msgType == 9) {
            // Type 9 only raises a notification, and only while the app runs in the background.
            if (AppListenerHelper.isRunInBackground)
                Notifier.getNotifier(CornerStone.getContext()).onNewMsg(imMessage, 0)
            return null;
        } else if (chatMessage.msgType == 29) {
            // For type 29 the content is read as ExtChatMsg, and its inner type picks the branch.
            // Inner types other than 1, 2 and 7 fall through to null.
            val extChatMsg = chatMessage.msgContent as ExtChatMsg
            when (extChatMsg.type) {
                2 -> {
                    //语音对话
                    val voiceChatMsg = GsonUtils.jsonToEntity(extChatMsg.content, VoiceChatMsg::class.java)
                            ?: return null
                    return voiceChatMsg.channelId
                }
                1 ->  {
                    // Agree messages whose sender equals ImConstant.UID are skipped.
                    if (ImConstant.UID == imMessage.from) {
                        return null
                    }
                    val agree = GsonUtils.jsonToEntity(extChatMsg.content, RingmateAgreeBean::class.java)
                    if (null != agree) {
                        // After the text is inserted, an accept event carrying the sender id and a
                        // general refresh are posted on the UI thread.
                        dealSouMateAgree(imMessage,agree)
                        AsyncHelper.runOnUiThread {
                            MartianEvent.post(EventMessage(EventAction.ACTION_RINGMATE_INVITE_ACCEPT,imMessage.from))
                            MartianEvent.post(EventMessage(EventAction.ACTION_REFRESH))
                        }
                    }
                }
                7 -> {
                    // Inner type 7 inserts a type-35 "ring_match" JsonMsg that carries the raw ext
                    // content. The conversation is created as "RingMatch" if missing.
                    val chatSendMessage = ChatMessage.create(imMessage.from)
                    chatSendMessage.msgType = 35
                    val jsonMsg = JsonMsg("ring_match", extChatMsg.content)
                    chatSendMessage.msgContent = jsonMsg
                    val chatReceiveMessage = ImMessage.createChatReceiveMsg(chatSendMessage, imMessage.from)
                    var conversation = ImManager.getInstance().chatManager.getConversation(imMessage.from)
                    if (conversation == null) {
                        conversation = ImManager.getInstance().chatManager.createConversation(0, imMessage.from, true, "RingMatch")
                    }
                    conversation.addLocalMessage(chatReceiveMessage)
                    // Raises the unread count, plays the sound handling and notifies while in the
                    // background, then refreshes and posts the in-chat clear-count event.
                    conversation.addUnreadCount()
                    ImConcernHelper.processSoundMsg(imMessage, imMessage.from)
                    if (AppListenerHelper.isRunInBackground)
                        Notifier.getNotifier(CornerStone.getContext()).onNewMsg(imMessage, 0)
                    AsyncHelper.runOnUiThread {
                        MartianEvent.post(EventMessage(EventAction.ACTION_REFRESH))
                        MartianEvent.post(EventMessage(EventAction.ACTION_IN_CHAT_CLEAR_COUNT))
                    }
                }
            }
        }
        // Reached after inner types 1 and 7 and for unmatched message types.
        return null
    }

    /**
     * 地图Im推送
     */
    fun dealMapMsg(imMessage: ImMessage) {
        // Only the "pushBadge" map type is handled. Its count comes as a string under the same
        // key.
        val mapMsg = imMessage.mapMessage
        if ("pushBadge" == mapMsg.type) {
            val count = mapMsg.contentMap["pushBadge"]
            if (!TextUtils.isEmpty(count)) {
                // A non-empty value is parsed as an Int, and only positive counts post
                // IconRedPointCount, so "0" or "-3" post nothing.
                val countInt = count!!.toInt()
                if (countInt > 0)
                    MartianEvent.post(IconRedPointCount(countInt))
            }
        }
    }


    fun dealVoiceChat(imMessage: ImMessage) {
        // Null content skips everything. Voice types 1, 3 and 4 mark the channel as cancelled, and
        // other types are ignored.
        val voiceChatMsg = imMessage.chatMessage.msgContent as VoiceChatMsg?
        if (voiceChatMsg != null) {
            when (voiceChatMsg.type) {
                1,
                3,
                4 -> {
                    // The id goes into the shared Constant.cancelChannelIds, so it outlasts this
                    // call.
                    Constant.cancelChannelIds.add(voiceChatMsg.channelId)
                }
            }
        }
    }

    fun dealNotifyToast(imMessage: ImMessage) {
        // notifyMessage is read on the calling thread, and only the toast is posted to the UI
        // thread.
        val notifyMsg = imMessage.notifyMessage
        AsyncHelper.runOnUiThread { ToastUtils.show(notifyMsg.content) }
    }

    /**
     * Returns true for each listed push type except one: HIDE/SHOW_CHAT_SESSION returns true only
     * when the decoded sender is empty and otherwise reaches the final false. isIntercept is read
     * only by DISNEY_RING_MOVIE.
     */
    fun dealChatPushMsg(imMessage: ImMessage, pushMsg: PushMsg, pushType: String, isIntercept: Boolean): Boolean {
        when (pushType) {
            "CHAT_NICKNAME_PUSH" -> {
                // This prompt type and CHAT_POST_PUSH go to the same MsgService call, differing
                // only in the number passed.
                RingRouter.instance().service(MsgService::class.java)?.handleInsertMessagePrompt(pushMsg,
                    41)
                return true
            }
            "HIDE_CHAT_SESSION", "SHOW_CHAT_SESSION" -> {
                // The sender is decoded from the ext "from" with genUserIdFromEcpt. An empty
                // result stops the branch.
                val fromUserId = DataCenter.genUserIdFromEcpt(pushMsg.getExt("from"))
                if (TextUtils.isEmpty(fromUserId)) {
                    return true
                }
                val conversation = ImManager.getInstance().chatManager.getConversation(fromUserId)
                if (conversation != null) {
                    // Hide or show is chosen from the ext "type", not from pushType. A SHOW push
                    // whose ext type is "HIDE_CHAT_SESSION" still hides the conversation.
                    if ("HIDE_CHAT_SESSION" == pushMsg.getExt("type")) {
                        conversation.putExtInfo("IS_HIDE_CONVERSATION", true)
                    } else {
                        conversation.removeExtInfo("IS_HIDE_CONVERSATION")
                    }
                    MartianEvent.post(EventMessage(EventAction.ACTION_REFRESH))
                }
            }
            "HINT_CHAT" -> {
                // The global isNewPush flag is set on the calling thread, before the UI-thread
                // insert.
                ApiConstants.isNewPush = true
                AsyncHelper.runOnUiThread {
                    ReceiveMsgHandler.insertBirthdayLocalMessage(pushMsg)
                }
                return true
            }
            "DRAINAGE_NOTICE" -> {
                val fromUserId = pushMsg.getExt("fromUser")
                if (!TextUtils.isEmpty(fromUserId)) {
                    ReceiveMsgHandler.insertDrainageMessage(fromUserId)
                }
                return true
            }
            "ADMIN_DELETE_SESSION" -> {
                //后台删除会话
                val adminConversationFrom = pushMsg.getExt("from")
                // If a conversation is loaded, it is deleted, the chat list is refreshed and the
                // user service is told the encrypted id. Otherwise only the stored conversation is
                // deleted, by its computed session id.
                if (!StringUtils.isEmpty(adminConversationFrom)) {
                    if (ImManager.getInstance().chatManager.getConversation(adminConversationFrom) != null) {
                        ImManager.getInstance().chatManager.deleteConversationByTo(adminConversationFrom)
                        AsyncHelper.runOnUiThread { MartianEvent.post(EventMessage(EventAction.ACTION_REFRESH)) }
                        try {
                            // A null id or any failure here is caught and printed, after the
                            // delete and refresh have already happened.
                            val conversationId: String? = DataCenter.genUserIdEcpt(adminConversationFrom)
                            val userService = RingRouter.instance().service(IUserComponentService::class.java)
                            userService?.updateConversationList(listOf(conversationId!!), false, true)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        ChatManager.getInstance().deleteConversationById(ChatMessage.createSessionId(adminConversationFrom))
                    }

                }
                return true
            }
            "IM_LOG_UPLOAD_CLIENT" -> {
                // Consumed with no action.
                return true
            }
            "CHAT_MESSAGE_LOCK_FRAUD" -> {
                // Both ids are required; without either, the push is consumed without changes.
                val fraudUserId = pushMsg.getExt("fraudUserId")
                val messageId = pushMsg.getExt("messageId")
                if (TextUtils.isEmpty(fraudUserId) || TextUtils.isEmpty(messageId)) {
                    return true
                }
                val conversation =
                    ImManager.getInstance().chatManager.getConversation(fraudUserId)
                if (conversation != null) {
                    val imMessage = conversation.getMessage(messageId)
                    if (imMessage != null && imMessage.chatMessage != null) {
                        // Content that is not a TextMsg gives null and is left unlocked.
                        val textMsg = imMessage.chatMessage.msgContent as? TextMsg
                        if (textMsg != null) {
                            // Type 1 on a TextMsg is the locked state. The message is saved, the
                            // last-message text becomes the prompt string, and the id is added to
                            // the locked list.
                            textMsg.type = 1
                            conversation.updateMessage(imMessage)
                            conversation.updateLastMsgText(ImManager.getInstance().context.resources.getString(R.string.prompt_im_only))
                            SPFUtil.putLockedMessageIds(messageId)
                            AsyncHelper.runOnUiThread { MartianEvent.post(EventMessage(EventAction.ACTION_REFRESH)) }
                        }
                    }
                }
                return true
            }
            "CHAT_ZP_FRAUD" -> {
                val fraudUserId = pushMsg.getExt("fraudUserId")
                if (!TextUtils.isEmpty(fraudUserId)) {
                    // The fraud user id is encrypted and stored as a one-element list.
                    SPFUtil.putWarningListConversationIds(listOf(DataCenter.genUserIdEcpt(fraudUserId)))
                }
                return true
            }
            "ADMIN_DELETE_MESSAGE" -> {
                //后台撤回消息
                val adminConversationFrom = pushMsg.getExt("from")
                if (!StringUtils.isEmpty(adminConversationFrom)) {
                    val conversation = ImManager.getInstance().chatManager.getConversation(adminConversationFrom)
                    // Looked up only after the conversation. An empty messageId consumes the push
                    // with no change.
                    val messageId = pushMsg.getExt("messageId")
                    if (StringUtils.isEmpty(messageId)) {
                        return true
                    }
                    if (conversation != null) {
                        val dbMessage = conversation.getMessage(messageId)
                        if (dbMessage != null) {
                            // The message's ext string is replaced by replaceContent, and the
                            // message is marked acked.
                            dbMessage.chatMessage.setExtString(pushMsg.getExt("replaceContent"))
                            dbMessage.setIsAck(1)
                            // Status 2 is kept. Any other status becomes 3.
                            if (dbMessage.msgStatus != 2) {
                                dbMessage.msgStatus = 3
                            }
                            conversation.updateMessage(dbMessage)
                            // The session's time and last-message text are reset from the replaced
                            // message's serverTime and replaceContent.
                            conversation.updateSessionTimeAndLastMsg(dbMessage.serverTime, pushMsg.getExt("replaceContent"))
                            AsyncHelper.runOnUiThread { MartianEvent.post(EventMessage(EventAction.ACTION_REFRESH)) }
                        }
                    } else {
                        // With no loaded conversation, the same edits go straight through
                        // ChatManager's stored message, and the session id is computed from the
                        // sender.
                        val dbMessage = ChatManager.getInstance().getDbMessage(messageId)
                        if (dbMessage != null) {
                            dbMessage.chatMessage.setExtString(pushMsg.getExt("replaceContent"))
                            dbMessage.setIsAck(1)
                            if (dbMessage.msgStatus != 2) {
                                dbMessage.msgStatus = 3
                            }
                            ChatManager.getInstance().putDbMessage(dbMessage)
                            ChatManager.getInstance().updateDbTimeAndLastMsg(dbMessage.serverTime, pushMsg.getExt("replaceContent"), ChatMessage.createSessionId(adminConversationFrom))
                        }
                    }
                }
                return true
            }

            "ANONYMOUS_ASSISTANT" -> {
                // Only sets the flag for the anonymous guide.
                SPFUtil.putShowAnonymousGuideByUser(true)
                return true
            }

            "CHAT_POST_PUSH" -> {
                RingRouter.instance().service(MsgService::class.java)?.handleInsertMessagePrompt(pushMsg,
                    42)
                return true
            }
            "LOTTERY" -> {
                // A winner state is consumed silently. Any other state notifies with type 1 even
                // in the foreground, unlike IMAGE_RECOG.
                if ("WINNER_LOTT" == pushMsg.getExt("lottState")) {
                    //已中奖
                    return true
                }
                Notifier.getNotifier(CornerStone.getContext()).onNewMsg(imMessage, 1)
                return true
            }
            "IMAGE_RECOG" -> {
                // A push that isSameLast reports as already seen is dropped before any
                // notification.
                if (ImHelper.isSameLast(pushMsg)) {
                    return true
                }
                if (AppListenerHelper.isRunInBackground) {
                    Notifier.getNotifier(CornerStone.getContext()).onNewMsg(imMessage, 1)
                }
                return true
            }
            "TEAM_CARD_MATCH_SUCCESS" -> {
                val matchId = pushMsg.getExt("matchUserId")
                if (TextUtils.isEmpty(matchId)) {
                    return true
                }
                // Builds a type-35 "game_together" JsonMsg whose content comes from extMap,
                // addressed to the match user.
                val chatMessage = ChatMessage.create(matchId)
                chatMessage.msgType = 35
                val jsonMsg = JsonMsg("game_together", pushMsg.extMap["content"])
                chatMessage.msgContent = jsonMsg
                var conversation = ImManager.getInstance().chatManager.getConversation(matchId)
                if (conversation == null) {
                    // Creation here goes through ChatManager.getInstance() rather than ImManager's
                    // chat manager.
                    conversation = ChatManager.getInstance().createConversation(0, matchId, true, "TeamCard")
                }
                if (conversation != null) {
                    val chatReceiveMessage = ImMessage.createChatReceiveMsg(chatMessage, matchId)
                    conversation.addLocalMessage(chatReceiveMessage)
                }
                // The refresh and notification run even when no conversation could be obtained.
                AsyncHelper.runOnUiThread { MartianEvent.post(EventMessage(EventAction.ACTION_REFRESH)) }
                Notifier.getNotifier(CornerStone.getContext()).onNewMsg(imMessage, 1)
                return true
            }
            "CHAT_FEMALE_COMPLAINT_SEX_MALE_SUCCESS" -> {
                val targetId = pushMsg.getExt("targetId")
                if (TextUtils.isEmpty(targetId)) {
                    return true
                }
                val chatMessage = ChatMessage.create(targetId)
                // Type 28 carries the extMap content as text. If extMap is null, no content is
                // set.
                chatMessage.msgType = 28
                val map = pushMsg.extMap
                if (map != null) {
                    chatMessage.msgContent = TextMsg(map["content"])
                }
                val chatReceiveMessage = ImMessage.createChatReceiveMsg(chatMessage, targetId)
                // No conversation is created here. A missing one skips the insert, but the refresh
                // and notification still run.
                val conversation = ImManager.getInstance().chatManager.getConversation(targetId)
                if (conversation != null) {
                    conversation.addLocalMessage(chatReceiveMessage)
                }
                AsyncHelper.runOnUiThread { MartianEvent.post(EventMessage(EventAction.ACTION_REFRESH)) }
                Notifier.getNotifier(CornerStone.getContext()).onNewMsg(imMessage, 1)
                return true
            }
            "GIFTMOJI_GIFT_PACKAGE_AUTO_UNPACK" -> {
                //giftmoji礼包自动拆包
                val extMap = pushMsg.getExt("extMap")
                if (!TextUtils.isEmpty(extMap)) {
                    // The JSON keys are read exactly as sent, including "recevier".
                    val jsonObj = JSON.parseObject(extMap)
                    val recevier = jsonObj.getString("recevier")
                    val orderNo = jsonObj.getString("orderNo")
                    val sender = jsonObj.getString("sender")
                    //不合法判断
                    if (TextUtils.isEmpty(recevier) || TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(sender)) {
                        return true
                    }
                    //接收方为我则取发消息方会话，否则取接收方会话
                    val userId = if (recevier == DataCenter.getUserId()) sender else recevier
                    val conversation =
                        ImManager.getInstance().chatManager.getConversation(userId) ?: return true
                    // The key is orderNo followed by the current user id, e.g. "A1" and "U" give
                    // "A1U". The stored id is removed only after the message is found and
                    // refreshed.
                    val msgId = SPFUtil.getMsgGiftMoji(orderNo + DataCenter.getUserId())
                    if (!TextUtils.isEmpty(msgId)) {
                        val imMessage = conversation.getMessage(msgId)
                        if (imMessage != null) {
                            conversation.updateMessage(imMessage)
                            AsyncHelper.runOnUiThread { MartianEvent.post(EventRefreshChat()) }
                            SPFUtil.removeMsgGiftMoji(orderNo + DataCenter.getUserId())
                        }
                    }
                }
                return true
            }
            "PRIVATE_FEMALE_HARASSEMENT_REMIND" -> {
                val from = pushMsg.getExt("from")
                if (!TextUtils.isEmpty(from)) {
                    // The reminder holds the current time as a string, the ext "context" and the
                    // "title". It is saved under "Remind_<user>_<from>", replacing any earlier
                    // reminder from the same sender.
                    val remind = JsonMsg(System.currentTimeMillis().toString(),
                        pushMsg.getExt("context"), pushMsg.getExt("title"))
                    MMKV.defaultMMKV()
                        .putString("Remind_" + DataCenter.getUserId() + "_" + from,
                            JsonUtils.toJson(remind))
                }
                return true
            }

            "DISNEY_RING_MOVIE" -> {
                //Disney
                if (!isIntercept) {
                    // When isIntercept is true, nothing changes, but the push still returns true.
                    val userId = pushMsg.getExt("extMap")
                    if (!TextUtils.isEmpty(userId)) {
                        // The extMap's "from" names the session. The whole extMap string becomes
                        // campaign_result and replaces the campaign_key set by dealCampaignInvite.
                        val fromId = JSON.parseObject(userId).getString("from")
                        if (!TextUtils.isEmpty(fromId)) {
                            val sessionId = fromId
                            val conversation = ImManager.getInstance().chatManager.getConversation(sessionId)
                            if (conversation != null) {
                                conversation.removeExtInfo("campaign_key")
                                conversation.putExtInfo("campaign_result", userId)
                            }
                        }
                    }
                }
                return true
            }
        }
        // Push types not listed above return false.
        return false
    }
}
