/*
 * Connects the current party room to the live chat service and turns every incoming room message
 * into local state changes, UI block messages or entries in the message pool. initIm registers the
 * login and message listeners, then joins the room; the join result reaches the ImJoinCallback
 * exactly once, and exit unregisters everything and logs out. Chat and push messages both flow
 * through parseMessage, which drops messages for other rooms, lets the slice manager inspect each
 * one, then branches on the numeric push type. Most branches either forward extras to the room
 * container via sendMessage or update models held by the shared RingHouseDriver.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.im

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chatroom.bean.AudioAuthInfo
import cn.syvefen.android.chatroom.bean.BackgroundModel
import cn.syvefen.android.chatroom.bean.ClimateModel
import cn.syvefen.android.chatroom.bean.RoomLevelUp
import cn.syvefen.android.chatroom.levitate.ChatRoomLevitate
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.event.ShowFriendlyWarnEvent
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.utils.LoginABTestUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.cpnt_voiceparty.ChatRoomModule
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.AuctionBlindBoxGiftBean
import cn.syvefen.cpnt_voiceparty.bean.BuffStateModel
import cn.syvefen.cpnt_voiceparty.bean.GiftTransmitInfo
import cn.syvefen.cpnt_voiceparty.bean.KtvChallengeDataBean
import cn.syvefen.cpnt_voiceparty.bean.KtvChallengeInfo
import cn.syvefen.cpnt_voiceparty.bean.KtvChallengeUserInfo
import cn.syvefen.cpnt_voiceparty.bean.KtvClapInfo
import cn.syvefen.cpnt_voiceparty.bean.KtvSongModel
import cn.syvefen.cpnt_voiceparty.bean.LowVersionWarnModel
import cn.syvefen.cpnt_voiceparty.bean.MyKtvSongInfo
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.bean.SimpleUserInfo
import cn.syvefen.cpnt_voiceparty.bean.SupplyProduct
import cn.syvefen.cpnt_voiceparty.event.CloseRoomListEvent
import cn.syvefen.cpnt_voiceparty.event.KtvSongEvent
import cn.syvefen.cpnt_voiceparty.mvvm.ChatRoomListViewModel
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseManager
import cn.syvefen.cpnt_voiceparty.ringhouse.ZoomOutManager
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.AssistantManager
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.AuctionAssistant
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.CommonAssistant
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.GameAssistant
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.RoomAssistant
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.UserActionAssistant
import cn.syvefen.cpnt_voiceparty.ringhouse.data.AdvertisingBoardModel
import cn.syvefen.cpnt_voiceparty.ringhouse.data.ExitParamModel
import cn.syvefen.cpnt_voiceparty.ringhouse.data.GiftWallAwardInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.data.UnlockGiftWallModel
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean.KtvUserDressUpInfoBean
import cn.syvefen.cpnt_voiceparty.ringhouse.left.MessagePool
import cn.syvefen.cpnt_voiceparty.ringhouse.pvp.PvpSlice
import cn.syvefen.cpnt_voiceparty.ringhouse.slice.BaseSlice
import cn.syvefen.cpnt_voiceparty.ringhouse.slice.SliceManager
import cn.syvefen.cpnt_voiceparty.ringhouse.widget.RingHouseHotChallengeLayout
import cn.syvefen.cpnt_voiceparty.ringhouse.widget.giftRain.bean.GiftStormBean
import cn.syvefen.cpnt_voiceparty.ringhouse.checkState
import cn.syvefen.cpnt_voiceparty.ringhouse.canManageRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getJoinRoomBean
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyMicState
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.getSlice
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ui.ChatRoomListActivity
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.CacheUserImMessageMap
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomPreLoader
import cn.syvefen.cpnt_voiceparty.ui.chatroom.HotBand
import cn.syvefen.cpnt_voiceparty.ui.chatroom.MusicMarketInfo
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RewardTopOne
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomLevelUpData
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomMode
import cn.syvefen.cpnt_voiceparty.ui.hall.HallFameEnterSuccessDialog
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.DataConvertUtil
import cn.syvefen.cpnt_voiceparty.util.IMUtil
import cn.syvefen.cpnt_voiceparty.util.MedalHelper
import cn.syvefen.cpnt_voiceparty.util.RoomDialogUtil
import cn.syvefen.cpnt_voiceparty.util.SwitchUtil
import cn.syvefen.cpnt_voiceparty.util.TalkBackUtil
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.utils.ext.cast2Boolean
import cn.syvefen.lib.utils.ext.cast2Int
import cn.syvefen.lib.utils.ext.cast2Long
import cn.syvefen.lib.widget.toast.MateToast
import com.syvefen.live.listener.LoginListener
import com.syvefen.live.listener.MessageListener
import com.syvefen.live.message.LivePushMessage
import com.syvefen.ringgift.bean.GiftExtraInfo
import com.syvefen.ringgift.bean.GiftInfo
import com.syvefen.ringgift.bean.GiftShowInfo
import com.syvefen.ringgift.bean.NewFoolishGiftInfo
import app.live.chat.LiveChatManager
import com.syvefen.live.message.ChatMessage2
import com.syvefen.live.message.LiveMessage

/**
 * Owns the IM session of one RingHouseDriver; the room id used for joining, logging and filtering
 * always comes from that driver, so a channel instance should not outlive its driver.
 */
class IMChannel(private val ringHouseDriver: RingHouseDriver) {

    /**
     * Pending join result receiver; it is set by initIm and cleared right after any success or
     * failure report, so later login events for the same session reach nobody.
     */
    private var callback: ImJoinCallback? = null

    /**
     * The listeners are added before joinRoomWithType so that a login result or room message
     * raised during the join is not missed. Only a return code of 1 counts as an accepted join
     * request; any other code is reported straight away as a failure and the callback is dropped.
     * A missing token is sent as an empty string. The closing log line is written on both the
     * success and the failure path.
     */
    fun initIm(callback: ImJoinCallback, joinType: Int) {
        this.callback = callback
        LiveChatManager.getInstance().addLoginListener(joinRoomListener)
        LiveChatManager.getInstance().addMessageListener(messageListener)
        // The extra listener is attached only when ApiEnv.isSuper() is true; exit removes it
        // unconditionally.
        if (ApiEnv.isSuper()) {
            LiveChatManager.getInstance().addMessageListener(partyImListener)
        }
        val code = LiveChatManager.getInstance().joinRoomWithType(
            DataCenter.getUser().userId.toString(),
            DataCenter.getToken() ?: "",
            getRoomId(ringHouseDriver),
            0,
            joinType
        )
        // On an immediate failure the callback is cleared, so a later onLoginFaild or
        // onLoginSuccess from the still-registered login listener does not report a second result.
        if (code != 1) {
            callback.onJoinFailed(code, "IM初始化失败")
            this.callback = null
            vpLogE(this, "ringHouse", "IM初始化失败，roomId = ${getRoomId(ringHouseDriver)} ,code = $code")
        }
        vpLogI(this, "ringHouse", "IMChannel 初始化 roomId = ${getRoomId(ringHouseDriver)}")
    }

    /**
     * Listeners are removed before logout so that no message or login event produced while logging
     * out is routed into parseMessage or the callback. Referencing partyImListener here creates
     * the lazy object if it was never created, which is harmless because removing an unregistered
     * listener is a plain call.
     */
    fun exit() {
        vpLogI(this, "ringHouse", "IMChannel 退出 roomId = ${getRoomId(ringHouseDriver)}")
        LiveChatManager.getInstance().removeLoginListener(joinRoomListener)
        LiveChatManager.getInstance().removeMessageListener(messageListener)
        LiveChatManager.getInstance().removeMessageListener(partyImListener)
        LiveChatManager.getInstance().logout()
        this.callback = null
    }

    // Extra listener, only registered in the super environment
    private val partyImListener: MessageListener by lazy {
        object : MessageListener {
            override fun onReceivedMessage(msg: MutableList<ChatMessage2>?) {
            }

            override fun onReceivedPush(msg: MutableList<LivePushMessage>?) {
            }
        }
    }

    /**
     * Chat messages and push messages take the same route: each element is handed to parseMessage
     * in list order, and a null list is ignored.
     */
    private val messageListener: MessageListener = object : MessageListener {
        override fun onReceivedMessage(msg: MutableList<ChatMessage2>?) {
            msg?.forEach {
                parseMessage(it)
            }
        }

        override fun onReceivedPush(msg: MutableList<LivePushMessage>?) {
            msg?.forEach {
                parseMessage(it)
            }
        }
    }

    /**
     * Only onLoginFaild and onLoginSuccess report to the callback; each clears it afterwards, so
     * whichever arrives first wins and the other is ignored. onLogin is received but does nothing.
     */
    private val joinRoomListener: LoginListener = object : LoginListener {
        override fun onLoginFaild(code: Int, msg: String?) {
            callback?.onJoinFailed(code, msg)
            callback = null
            vpLogE(this, "ringHouse", "IM join失败,$msg，code:$code")
        }

        override fun onLoginSuccess() {
            callback?.onJoinSuccess()
            callback = null
        }

        override fun onLogin() {
        }

    }

    /**
     * Central dispatcher for every received message. It reads the type and extras from whichever
     * subtype arrived, lets the slice manager see the message, then handles the type in the large
     * when block; unknown types fall into the final else branch.
     */
    private fun parseMessage(liveMessage: LiveMessage?) {
        if (liveMessage == null) {
            return
        }
        // Messages tagged with another room id are discarded, so stale traffic from a previous
        // room cannot change the current room's state.
        if (getRoomId(ringHouseDriver) != liveMessage.roomId) {
            return
        }

        // A ChatMessage2 supplies chatType and extMap, a LivePushMessage supplies pushType and
        // extras; any other subtype keeps pushType 0 and an empty map and therefore ends up in the
        // else branch.
        val isChat = liveMessage is ChatMessage2
        var pushType = 0
        var extMap: Map<String, String> = mapOf()
        if (isChat) {
            val chatMessage = liveMessage as ChatMessage2
            pushType = chatMessage.chatType
            extMap = chatMessage.extMap
        } else if (liveMessage is LivePushMessage) {
            val livePushMessage = liveMessage
            pushType = livePushMessage.pushType
            extMap = livePushMessage.extras
        }
        val userId = extMap["userId"].toString()
        val nickName: String = extMap["nickName"] ?: ""
        val content: String = extMap["content"] ?: ""
        // Owner and manager flags are read once here, before any branch runs, so a role change
        // applied by this same message (types 41 and 44) is not reflected in these two values.
        val isOwner = getMyInfoInRoom(ringHouseDriver).isOwner
        val isManager = getMyInfoInRoom(ringHouseDriver).isManager
        val noticeText = extMap["noticeText"] ?: ""
        val sliceMsg =
            BaseSlice.SliceIMMsg(pushType, liveMessage.roomId, userId, extMap, liveMessage)
        // Every message reaches the slices first, whatever its type. The returned flag is only
        // consulted in the else branch: known types are handled below even when a slice claims
        // them, while an unknown type claimed by a slice is dropped.
        val isInterruptMsg = ringHouseDriver.sliceManager.performOnReceivedIMMessage(sliceMsg)

        when (pushType) {
            // Types 1, 310 and 2 are only queued in the message pool for display.
            1, 310 -> {
                MessagePool.addMessage(ringHouseDriver, liveMessage)
            }
            2 -> {
                MessagePool.addMessage(ringHouseDriver, liveMessage)
            }
            3 -> {
                sendMessage(BlockMessage.MSG_RECEIVE_UP_SEAT_INVITE, extMap)
            }
            5 -> {
                sendMessage(BlockMessage.MSG_APPLY_MICROPHONE_ON)
                MessagePool.addMessage(ringHouseDriver, liveMessage)
            }
            6 -> {
                // Type 6 removes a user from the mic. When that user is the current one, the local
                // seat and mic state are cleared and the audio channel leaves the seat; for anyone
                // else only the user list is refreshed.
                if (DataCenter.getUserId() == userId) {
                    ringHouseDriver.observeX(ProviderKey.KEY_SEAT_STATE)
                        ?.update(SeatStateClear())
                    ringHouseDriver.observeX(ProviderKey.KEY_MIC_STATE)?.update(MuteAllUpdate())
                    ringHouseDriver.audioChannel.checkTokenAndLeaveSeat()
                    vpLogI(this, "token", "i am kicked microphone  checkTokenAndLeaveSeat")
                } else {
                    sendMessage(BlockMessage.MSG_UPDATE_USER_LIST, liveMessage)
                }
                // A per-user special notice wins over the general one, see getOffMicNotify;
                // nothing is appended when both are empty.
                val imNotifyText = getOffMicNotify(extMap, DataCenter.getUserId())
                if (!TextUtils.isEmpty(imNotifyText)) {
                    IMUtil.appendLocalMsg(ringHouseDriver, 310, imNotifyText)
                }
                // The seat of the affected user is marked off-mic with mic closed for everyone,
                // including the current user.
                updateUsersSeatState(userId, "0", "0")
            }
            9 -> {
                parseUserLeaveRoom(userId, content)
            }
            11 ->
                parseUserFriendlyWarn(
                    userId,
                    content,
                    extMap
                )
            30 -> {
                parseMessage30(extMap)
            }
            31 -> {
                parseMessage31(extMap)
            }
            32 -> {
                parseMessage32(extMap, isOwner)
            }
            33 -> {
                parseUpdateRoomBackground(extMap)
            }
            35 -> {
                notifyUserOpenMicroPhone(userId)
            }
            36 -> {
                updateUsersMicState(userId, "0")
            }
            37 -> {
                parseMessage37(liveMessage, extMap)
            }
            41 -> {
                parseMessage41(userId, nickName, content, extMap, isOwner)
            }
            44 -> {
                parsePushType44(userId, content, extMap)
            }
            48 -> {
                sendMessage(BlockMessage.SHOW_RESET_ROOM_TOPIC_WARN_DIALOG, liveMessage)
            }
            50 -> {
                parseRewardTopOne(extMap)
            }
            53 -> {
                parseRankTitle(extMap)
            }
            55 -> {
                if (!TextUtils.isEmpty(content)) {
                    val giftShowInfo = GsonUtils.jsonToEntity(content, GiftShowInfo::class.java)
                    // A gift marked hidden stops all handling, including the spoken announcement
                    // and the message pool.
                    if (giftShowInfo != null && giftShowInfo.isHidden) {
                        return
                    }
                    TalkBackUtil.talkGift(giftShowInfo)
                    // Category "970" is treated as a fly gift. Its receiver animation is always
                    // played, and when hiddenFlyGiftMsg is 1 the text message is suppressed. For a
                    // non-fly gift, or when parsing gave no xdGift, only an error is logged and
                    // the message is still queued below.
                    if (giftShowInfo?.xdGift != null && isFlyGift(giftShowInfo.xdGift.firstCategory)) {
                        sendMessage(BlockMessage.MSG_PLAY_FLY_GIFT_RECEIVER_ANIM, giftShowInfo)
                        if (giftShowInfo.hiddenFlyGiftMsg == 1) {
                            return
                        }
                    } else {
                        vpLogE(
                            this, "FullScreen_Animation",
                            "receive IM message 55 ,but xdGift is null or is not fly gift"
                        )
                    }
                    // The purchase barrage check runs after the message is queued and receives the
                    // parsed info, which may be null when the content did not parse.
                    MessagePool.addMessage(ringHouseDriver, liveMessage)
                    CommonUtil.checkSendMsgPurchaseBarrage(ringHouseDriver, giftShowInfo)
                } else {
                    vpLogE(this, "FullScreen_Animation", "receive IM message 55 ,but content is empty")
                }
            }
            56 -> {
                if (!TextUtils.isEmpty(content)) {
                    // Type 56 follows the same hidden-gift rule as 55 but has no fly-gift path,
                    // and it queues the message before the spoken announcement.
                    val giftShowInfo = GsonUtils.jsonToEntity(content, GiftShowInfo::class.java)
                    if (giftShowInfo != null && giftShowInfo.isHidden) {
                        return
                    }
                    MessagePool.addMessage(ringHouseDriver, liveMessage)
                    TalkBackUtil.talkGift(giftShowInfo)
                } else {
                    vpLogE(this, "FullScreen_Animation", "receive IM message 56 ,but content is empty")
                }
            }
            57 -> {
                sendMessage(BlockMessage.MSG_FULL_SCREEN_ANIM, liveMessage)
                TalkBackUtil.talkGift(extMap)
            }
            63 -> {
                AssistantManager.get(RoomAssistant::class.java)
                    ?.handleRoomDismiss(ringHouseDriver, extMap)
            }
            64, 65 -> {
                // The challenge is stored and the recommend state refreshed only when challengeMax
                // converts to a value above 0; otherwise the whole message is ignored. For example
                // challengeMax "3" with completeOnce "1" and currLadder "2" stores the info and
                // plays the completion animation for ladder 2.
                val challengeInfo = DataConvertUtil.convertToHotChallengeInfo(ringHouseDriver, extMap)
                if (DataConvertUtil.stringToInt(challengeInfo.challengeMax) > 0) {
                    challengeInfo.challengeState = challengeInfo.checkState()
                    ringHouseDriver.provideX(ProviderKey.KEY_HOT_CHALLENGE_INFO, challengeInfo)
                    sendMessage(BlockMessage.MSG_UPDATE_CHALLENGE_RECOMMEND_STATE)
                    if (challengeInfo.completeOnce == "1") {
                        sendMessage(
                            BlockMessage.MSG_PLAY_CHALLENGE_COMPLETE,
                            DataConvertUtil.stringToInt(challengeInfo.currLadder)
                        )
                    }
                }
            }
            66 -> {
                sendMessage(BlockMessage.MSG_USER_FLOR_CARD, extMap)
            }
            67 -> {
                val noticeTitle = extMap["noticeTitle"] ?: ""
                val roomerToast = extMap["roomerToast"] ?: ""
                // For the owner the room is left first and the close dialog is shown afterwards
                // with the server title and content. Other members only get a toast; when
                // roomerToast is empty the fixed default text is used instead.
                if (isOwner) {
                    vpLogI(this, "exit", "收到IM消息，关闭无效的房间")
                    SLogApi.writeClientError(100701017, "关闭无效的房间")
                    exitRoom()
                    RoomDialogUtil.showCloseInvalidRoomDialog(noticeTitle, content)
                } else {
                    toast(
                        select(
                            TextUtils.isEmpty(roomerToast),
                            "为了激励群主Ringer积极经营派对，本派对半小时内无互动将被关闭",
                            roomerToast
                        )
                    )
                }
            }
            68 -> {
                val challengeInfo = DataConvertUtil.convertToHotChallengeInfo(ringHouseDriver, extMap)
                challengeInfo.challengeState = RingHouseHotChallengeLayout.STATE_RECOMMEND_END
                ringHouseDriver.provideX(ProviderKey.KEY_HOT_CHALLENGE_INFO, challengeInfo)
                sendMessage(BlockMessage.MSG_UPDATE_CHALLENGE_RECOMMEND_STATE)
            }
            69 -> {
                // Only the owner reacts to type 69. Unless IM optimisation switch 83 is on, a
                // notice flagged by spamResult is sent back into the room as a type 339 notify
                // message, and that type is queued in the pool when it comes back. spamResult is
                // parsed with toBoolean, so anything other than "true" counts as false.
                if (isOwner) {
                    if (!SwitchUtil.isIMOptimize(83)) {
                        val roomNotice = extMap["chatRoomNotice"] ?: ""
                        val spamResult = extMap["spamResult"]?.toBoolean() ?: false
                        if (spamResult && !TextUtils.isEmpty(roomNotice) && !TextUtils.isEmpty("10000")) {
                            IMUtil.sendNotifyMsg(
                                ringHouseDriver,
                                339,
                                hashMapOf("content" to roomNotice),
                                null
                            )
                        }
                    }
                    if (!TextUtils.isEmpty(content)) {
                        toast(content)
                    }
                }
            }
            70 -> {
                MessagePool.addMessage(ringHouseDriver, liveMessage)
                TalkBackUtil.talkGift(extMap)
            }
            72 -> {
                // Type 72 means the current user was allowed onto the mic. When a microSwitchState
                // is supplied it is written into the user's room info and the fast local open is
                // used; without it the plain local open is requested. Other users only trigger a
                // user list refresh.
                if (userId == DataCenter.getUserId()) {
                    val microSwitchState = extMap["microSwitchState"] ?: ""
                    if (microSwitchState.isNotEmpty()) {
                        getRingHouseDriver(ringHouseDriver)?.let { getMyInfoInRoom(it) }
                            ?.micState = microSwitchState
                        sendMessage(BlockMessage.MSG_OPEN_MICRO_LOCAL_SPEED, userId)
                    } else {
                        sendMessage(BlockMessage.MSG_OPEN_MICRO_LOCAL, userId)
                    }
                    vpLogI(this, "token", "the owner agreed to let me go on the mic")
                } else {
                    sendMessage(BlockMessage.MSG_UPDATE_USER_LIST, liveMessage)
                }
            }
            73 -> {
                val roomIsOnHot = extMap["roomIsOnHot"] ?: ""
                // The hot band animation needs noticeText. The hot topic title is always
                // rewritten: it gets topicName only when roomIsOnHot is exactly "yes" and becomes
                // empty otherwise.
                if (!TextUtils.isEmpty(noticeText)) {
                    val hotBand = HotBand().apply {
                        this.roomIsOnHot = roomIsOnHot
                        this.noticeContent = noticeText
                    }
                    sendMessage(BlockMessage.MSG_PLAY_HOT_BAND_ANIM, hotBand)
                }
                ringHouseDriver.getX(ProviderKey.KEY_JOIN_ROOM_BEAN)?.chatRoomModel?.let {
                    it.hotTopicTitle = select("yes" == roomIsOnHot, extMap["topicName"] ?: "", "")
                }
                sendMessage(BlockMessage.MSG_UPDATE_HOT_TOPIC)
            }
            74 -> {
                if (isOwner) {
                    // Owner only. A missing surplusTime counts as "0"; a non-numeric value makes
                    // toLong throw, and nothing here catches it.
                    val surplusTime = extMap["surplusTime"] ?: "0"
                    sendMessage(BlockMessage.MSG_UPDATE_ROOM_BUFF_ADVANCE_TIP_TIMER, surplusTime.toLong())
                    sendMessage(BlockMessage.MSG_UPDATE_OWNER_RANK_TITLE, content)
                }
            }
            75 -> {
                if (isOwner) {
                    val title = extMap["title"] ?: ""
                    val closeTime = extMap["closeTime"] ?: ""
                    // The title, content and closing time are copied into the buff state model
                    // read from the driver; closeTime goes through cast2Int before it is stored as
                    // surplusTime.
                    val buffState = ringHouseDriver.getX(ProviderKey.KEY_BUFF_STATE_MODEL) ?: BuffStateModel()
                    buffState.title = title
                    buffState.content = content
                    buffState.surplusTime = closeTime.cast2Int()
                    sendMessage(BlockMessage.MSG_SHOW_OWNER_TASK_DONE)
                }
            }
            76 -> {
                // room_tick_total defaults to "300" when the server leaves it out.
                sendMessage(BlockMessage.MSG_ROOM_BUFF_START, extMap["room_tick_total"] ?: "300")
            }
            77 -> {
                sendMessage(BlockMessage.MSG_DOUBLE_BUFF_NOTICE_ANIM, extMap)
            }
            79 -> {
                sendMessage(BlockMessage.MSG_SHOW_LEVEL_UP_DIALOG_FOR_OTHERS, liveMessage)
            }
            81, 83 -> {
                MessagePool.addMessage(ringHouseDriver, liveMessage)
            }
            82 -> {
                // Type 82 is shown only to the owner and managers; other members never see it.
                if (isOwner || isManager) {
                    MessagePool.addMessage(ringHouseDriver, liveMessage)
                }
            }
            84 -> {
                AssistantManager.get(CommonAssistant::class.java)?.getRoomHotTopic(ringHouseDriver)
            }
            86 -> {
                sendMessage(BlockMessage.MSG_WARNING_DIALOG, liveMessage)
            }
            87 -> {
                sendMessage(BlockMessage.MSG_WITHDRAW_MESSAGE, liveMessage)
            }
            88 -> {
                sendMessage(BlockMessage.MSG_SYNC_LISTEN_TOGETHER, extMap["loadAddedMusic"])
            }
            90, 93, 131 -> {
            }
            91 -> {
                IMUtil.appendLocalMsg(ringHouseDriver, 310, content)
                AssistantManager.get(AuctionAssistant::class.java)?.loadAuctionInfo(ringHouseDriver)
            }
            92 -> {
                val inviteUserId = extMap["inviteUserId"] ?: ""
                val fromUserId = extMap["fromUserId"] ?: ""
                // An auction invite is shown only when inviteUserId is present and equals the
                // current user's id; the inviter id is passed on, possibly empty.
                if (!TextUtils.isEmpty(inviteUserId) && TextUtils.equals(inviteUserId, DataCenter.getUserId())) {
                    sendMessage(BlockMessage.MSG_RECEIVE_AUCTION_INVITE, fromUserId)
                }
            }
            94 -> {
                IMUtil.appendLocalMsg(ringHouseDriver, 310, content)
                // The notice is appended for everyone, but only the owner refreshes the auction
                // info, passing 94 as the request source.
                if (getRingHouseDriver(ringHouseDriver)?.let { getMyInfoInRoom(it) }?.isOwner == true) {
                    AssistantManager.get(AuctionAssistant::class.java)?.getAuctionInfo(ringHouseDriver, 94)
                }
            }
            95 -> {
                AssistantManager.get(AuctionAssistant::class.java)?.loadAuctionInfo(ringHouseDriver)
            }
            96 -> {
                sendMessage(BlockMessage.MSG_AUCTION_SUCCESS, extMap)
                val title = extMap["title"] ?: ""
                if (title.isNotEmpty()) {
                    IMUtil.appendLocalMsg(ringHouseDriver, 310, title)
                }
                AssistantManager.get(AuctionAssistant::class.java)?.loadAuctionInfo(ringHouseDriver)
            }
            97 -> {
                // Members who cannot manage the room get a toast. The local notice quoting the
                // auctioned signature is added only when an auction is stored and its signature is
                // non-empty. handleAuctionFinish runs in every case and reloads the auction info.
                if (!canManageRoom(ringHouseDriver)) {
                    toast("很遗憾，已流拍")
                }
                val currentAuction = ringHouseDriver.getX(ProviderKey.KEY_ROOM_AUCTION_INFO)
                if (currentAuction != null) {
                    if (!TextUtils.isEmpty(currentAuction.signature)) {
                        IMUtil.appendLocalMsg(ringHouseDriver, 310, "“${currentAuction.signature}”未收到礼物，本次已流拍")
                    }
                }
                handleAuctionFinish(extMap["animation"] ?: "")
            }
            98 -> {
                val talentCode = extMap["talentCode"] ?: ""
                val talentName = extMap["talentName"] ?: ""
                // Writes the auctioned talent into the stored auction info when there is one; the
                // content refresh is requested either way.
                ringHouseDriver.getX(ProviderKey.KEY_ROOM_AUCTION_INFO)?.let {
                    it.auctionedCode = talentCode
                    it.auctionedName = talentName
                }
                sendMessage(BlockMessage.MSG_UPDATE_AUCTION_CONTENT)
            }
            99 -> {
                vpLogI(this, "HotChallenge", "使用福袋，推荐房间消息触达")
                sendMessage(BlockMessage.MSG_UPDATE_LUCKY_BAG_NEW, false)
            }
            100 -> {
                sendMessage(BlockMessage.MSG_ROOM_RECOMMEND, extMap)
            }
            101 -> {
                sendMessage(BlockMessage.MSG_SHOW_GROUP_CHAT_NOTICE, extMap)
            }
            102 -> {
                sendMessage(BlockMessage.MSG_GROUP_CHAT_SUCCESS, liveMessage)
            }
            110 -> {
                sendMessage(BlockMessage.MSG_RECEIVE_MANAGER_INVITE)
            }
            113 -> {
                // Song list changes made by the current user are ignored here; for the others an
                // event is posted, and for additions the local added-song counter goes up by one.
                if (!TextUtils.equals(extMap["operatorId"] ?: "", DataCenter.getUserId())) {
                    MartianEvent.post(KtvSongEvent("add_ktv_song"))
                    val songInfo = ringHouseDriver.getX(ProviderKey.KEY_MY_KTV_SONG_INFO) ?: MyKtvSongInfo()
                    songInfo.addedSongSize = songInfo.addedSongSize + 1
                }
            }
            114 -> {
                if (!TextUtils.equals(extMap["operatorId"] ?: "", DataCenter.getUserId())) {
                    MartianEvent.post(KtvSongEvent("top_ktv_song"))
                }
            }
            115 -> {
                if (!TextUtils.equals(extMap["operatorId"] ?: "", DataCenter.getUserId())) {
                    MartianEvent.post(KtvSongEvent("delete_ktv_song"))
                }
            }
            116 -> {
                // Only the user named as player resets the KTV player and is asked to play the
                // next song; a missing songId is passed on as an empty string.
                if (TextUtils.equals(extMap["playerUserId"] ?: "", DataCenter.getUserId())) {
                    getRingHouseDriver(ringHouseDriver)?.ktvPlayerManager?.reset()
                    sendMessage(BlockMessage.MSG_PLAY_NEXT_KTV_SONG, extMap["songId"] ?: "")
                }
            }
            117 -> {
                val playerUserId = extMap["playerUserId"] ?: ""
                // Someone else started singing, so the local song info is rebuilt from the extras:
                // the singer, playing flag, song fields, player profile and stage dress-up. role
                // is set to 2 and the chorus list is cleared. A missing or empty source defaults
                // to 1, and a non-numeric one throws from toInt. The player is reset after the
                // start message is sent. The play event is posted for everyone, the singer
                // included.
                if (!TextUtils.equals(DataCenter.getUserId(), playerUserId)) {
                    val songInfo = ringHouseDriver.getX(ProviderKey.KEY_MY_KTV_SONG_INFO) ?: MyKtvSongInfo()
                    songInfo.curSingerUid = playerUserId
                    songInfo.playing = true
                    val curSong = songInfo.curSong ?: KtvSongModel()
                    curSong.songId = extMap["songId"] ?: ""
                    curSong.songName = extMap["fsongName"]
                    curSong.singerName = extMap["fsingerName"]
                    curSong.lyricFileUrl = extMap["lyricFileUrl"]
                    curSong.rankIcon = extMap["rankIcon"]
                    curSong.rankIconV2 = extMap["rankIconV2"]
                    curSong.intonationLineFile = extMap["intonationLineFile"]
                    curSong.pickId = extMap["pickId"]
                    curSong.type = extMap["type"]
                    curSong.emptyKrcContent = extMap["emptyKrcContent"]
                    val source = extMap["source"]
                    curSong.source = if (source.isNullOrEmpty()) 1 else source.toInt()
                    val playerUser = curSong.playerUserBaseModel ?: RoomUser()
                    playerUser.userId = extMap["playerUserId"] ?: ""
                    playerUser.avatarColor = extMap["avatarColor"] ?: ""
                    playerUser.avatarName = extMap["avatarName"] ?: ""
                    playerUser.signature = extMap["signature"] ?: ""
                    playerUser.commodityUrl = extMap["commodityUrl"] ?: ""
                    curSong.playerUserBaseModel = playerUser
                    songInfo.ktvStageDecoration = GsonUtils.jsonToEntity(
                        extMap["ktvStageDecoration"] ?: "",
                        KtvUserDressUpInfoBean::class.java
                    )
                    songInfo.curSong = curSong
                    songInfo.chorusSwitchState = extMap["chorusSwitchState"]?.toBoolean()
                    songInfo.chorusUserList = null
                    songInfo.role = 2
                    sendMessage(BlockMessage.MSG_SINGER_START_SING, songInfo)
                    getRingHouseDriver(ringHouseDriver)?.ktvPlayerManager?.reset()
                }
                MartianEvent.post(KtvSongEvent("play_ktv_song"))
            }
            118 -> {
                sendMessage(BlockMessage.MSG_KTV_SONG_STATE_CHANGE, extMap["state"])
            }
            119 -> {
                sendMessage(BlockMessage.MSG_NEXT_KTV_SONG_EMPTY)
            }
            120 -> {
                MartianEvent.post(KtvSongEvent("update_ktv_song"))
            }
            121 -> {
                val playerUserId = extMap["playerUserId"] ?: ""
                // A missing state becomes -1 and so counts as paused: only a state of 1 resumes.
                // The owner, managers and the player also update the stored playing flag and pause
                // or resume the engine audio; every member updates the KTV player's playing flag.
                val state = DataConvertUtil.stringToInt(extMap["state"] ?: "-1")
                if (isOwner || isManager || TextUtils.equals(playerUserId, DataCenter.getUserId())) {
                    val songInfo = getRingHouseDriver(ringHouseDriver)?.getX(ProviderKey.KEY_MY_KTV_SONG_INFO)
                    if (state == 1) {
                        songInfo?.playing = true
                        RoomChatEngineManager.getInstance().resumeAudio()
                    } else {
                        songInfo?.playing = false
                        RoomChatEngineManager.getInstance().pauseAudio()
                    }
                    sendMessage(BlockMessage.MSG_CONTROL_KTV_SONG_STATE, state)
                }
                vpLogE(this, "setPlaying", "playing:sourceImChannel")
                getRingHouseDriver(ringHouseDriver)?.ktvPlayerManager?.setPlaying(state == 1)
            }
            122 -> {
                val songInfo = ringHouseDriver.getX(ProviderKey.KEY_MY_KTV_SONG_INFO)
                val playingUserId = extMap["playingUserId"] ?: ""
                val readyUserId = extMap["readyUserId"] ?: ""
                sendMessage(
                    BlockMessage.MSG_UPDATE_USER_KTV_STATE,
                    mapOf("playingUserId" to playingUserId, "readyUserId" to readyUserId)
                )
                // The current singer is taken only when playingUserId is non-empty. The next
                // singer is taken only when readyUserId is non-empty and differs from it. For
                // example playing "a" and ready "b" sets both; playing "a" and ready "a" sets only
                // the current singer.
                if (playingUserId.isNotEmpty() && songInfo != null) {
                    songInfo.curSingerUid = playingUserId
                }
                if (playingUserId != readyUserId && readyUserId.isNotEmpty() && songInfo != null) {
                    songInfo.nextSingerUid = readyUserId
                }
            }
            123 -> {
                sendMessage(BlockMessage.MSG_ACCOMPANY_START_SING, extMap)
            }
            125 -> {
                parseNotifyMicroPhoneWhetherOn(userId, extMap)
            }
            132 -> {
                val userIdChange = extMap["privilegeUserId"]
                val nickNameChange = extMap["privilegeUserName"]
                // A missing toLevel becomes 0, and missing user fields become empty strings before
                // the level-up data is built.
                val toLevel = extMap["toLevel"]?.toInt() ?: 0
                sendMessage(
                    BlockMessage.MSG_LEVEL_UP, RoomLevelUpData(
                        RoomLevelUp(
                            userIdChange ?: "", nickNameChange ?: "", toLevel
                        )
                    )
                )
            }
            133 -> {
                MedalHelper.requestMedalData(ringHouseDriver, getRoomId(ringHouseDriver))
            }
            134 -> {
                sendMessage(BlockMessage.MSG_UPDATE_USER_LIST, liveMessage)
            }
            135 -> {
                sendMessage(BlockMessage.MSG_INVITE_USER_PK, extMap)
            }
            136 -> {
                sendMessage(BlockMessage.MSG_ACCEPT_PK, extMap)
            }
            137 -> {
                // Play type 2 is stored before the PK panel opens, so handlers that read the join
                // bean during MSG_OPEN_PK already see it.
                updatePlayType("2")
                sendMessage(BlockMessage.MSG_OPEN_PK)
            }
            138 -> {
                updatePlayType("0")
                sendMessage(BlockMessage.MSG_CLOSE_PK)
            }
            139 -> {
                sendMessage(BlockMessage.MSG_UPDATE_PK, extMap)
            }
            140 -> {
                parseUpdatePkCallUpNum(extMap)
            }
            145 -> {
                sendMessage(BlockMessage.MSG_UPDATE_CP_SEAT_STATE)
            }
            150, 151, 152, 153 -> {
                MessagePool.addMessage(ringHouseDriver, liveMessage)
            }
            160 -> {
                sendMessage(BlockMessage.MSG_PLAY_GIFT_DRIFT_NOTICE_NEW, extMap)
            }
            165 -> {
                // Opening this game stores play type 400001 first, and closing it with 170 resets
                // the type to 0.
                updatePlayType("400001")
                sendMessage(BlockMessage.OPEN_TURTLE_SOUP)
            }
            166 -> {
                sendMessage(BlockMessage.START_TURTLE_SOUP_GAME)
            }
            167 -> {
                sendMessage(BlockMessage.PUBLISH_TURTLE_SOUP_CLUE)
            }
            168 -> {
                sendMessage(BlockMessage.RECEIVE_TURTLE_SOUP_FINISH)
            }
            169 -> {
                sendMessage(BlockMessage.END_TURTLE_SOUP_GAME, extMap)
            }
            170 -> {
                updatePlayType("0")
                sendMessage(BlockMessage.CLOSE_TURTLE_SOUP)
            }
            171 -> {
                // The play type from the mode info is stored before branching; a null type is
                // stored as 0. Horizontal modes take priority over the play type checks. Otherwise
                // type "5" queries round data, "3" opens the auction and "6" opens the PVP slice
                // if one exists.
                val modeInfo = DataConvertUtil.convertToRoomModeInfo(extMap)
                updatePlayType(modeInfo.playType ?: "0")
                if (modeInfo.isHorizontalMode) {
                    sendMessage(BlockMessage.MSG_ORIENTATION_CHANGE, modeInfo)
                    sendMessage(BlockMessage.MSG_STOP_MUSIC_RADIO_OR_ATOM)
                } else if (modeInfo.playType == "5") {
                    AssistantManager.get(GameAssistant::class.java)?.queryRoundDataPacket(
                        ringHouseDriver, "chat_live", getRoomId(ringHouseDriver)
                    )
                } else if (modeInfo.playType == "3") {
                    sendMessage(BlockMessage.MSG_AUCTION_OPEN)
                } else if (modeInfo.playType == "6") {
                    val pvpSlice: PvpSlice? = getSlice(ringHouseDriver, SliceManager.PVP_SLICE)
                    pvpSlice?.openPvp()
                }
            }
            172 -> {
                // Closing a mode always resets the stored room info to normal mode with no game.
                // Then the handling depends on playType: "3" closes the auction, "6" closes PVP
                // and resets the play type. Any other value, or none, restores orientation and the
                // user list, or when the zoomed-out view is showing only resets the play type.
                // Type "1" additionally stops engine audio and releases the KTV player.
                ringHouseDriver.getX(ProviderKey.KEY_ROOM_INFO)?.run {
                    curModeOpen = false
                    curGameId = ""
                    roomMode = RoomMode.NORMAL
                }
                val playType = extMap["playType"]
                if (playType == "3") {
                    AssistantManager.get(AuctionAssistant::class.java)?.closeAuction(ringHouseDriver)
                } else if (playType == "6") {
                    val pvpSlice: PvpSlice? = getSlice(ringHouseDriver, SliceManager.PVP_SLICE)
                    pvpSlice?.closePvp()
                    updatePlayType("0")
                } else {
                    if (playType == "1") {
                        RoomChatEngineManager.getInstance().stopAudio()
                        getRingHouseDriver(ringHouseDriver)?.ktvPlayerManager?.release()
                    }
                    if (ZoomOutManager.isRealShowing()) {
                        updatePlayType("0")
                    } else {
                        sendMessage(BlockMessage.MSG_ORIENTATION_RECOVER, playType.cast2Int())
                        sendMessage(BlockMessage.MSG_UPDATE_USER_LIST, liveMessage)
                    }
                }
                if (!TextUtils.isEmpty(content)) {
                    MateToast.showToast(content)
                }
            }
            173 -> {
                // Animations stay enabled unless stopAnimationPlay is exactly "true".
                val stopAnimationPlay = extMap["stopAnimationPlay"] == "true"
                ringHouseDriver.getX(ProviderKey.KEY_MY_INFO_IN_ROOM)?.canPlayAnim = !stopAnimationPlay
                sendMessage(BlockMessage.MSG_CTRL_ANIM_STATE)
            }
            174 -> {
                // openMicroSwitch must be exactly "true" to ask for the local mic to open; any
                // other value asks to close it.
                sendMessage(BlockMessage.MSG_TOGGLE_LOCAL_MIC, extMap["openMicroSwitch"] == "true")
            }
            176 -> {
                sendMessage(BlockMessage.HIGH_LEVEL_MSG, extMap)
            }
            177 -> {
                SLogApi.i(
                    "VoiceParty_RedEnvelope", "IMChannel receive msg $pushType,extmap = $extMap"
                )
                sendMessage(BlockMessage.RED_ENVELOPE_RAIN_MSG, extMap)
            }
            180 -> {
                // The server demands a new engine token. Auth type 4 is requested, and the engine
                // token is renewed only when the request succeeds and returns a non-empty token;
                // every other outcome is only logged.
                ringHouseDriver.audioChannel.requestAudioAuth(4) { success: Boolean, result: RequestResult<AudioAuthInfo?>? ->
                    if (success) {
                        val token = result?.data?.token
                        if (token.isNullOrEmpty()) {
                            vpLogE(this, "token", "server force refresh token failed,token is null ")
                        } else {
                            RoomChatEngineManager.getInstance().renewToken(token)
                            vpLogI(this, "token", "server force refresh token success ,renewToken")
                        }
                    } else {
                        vpLogE(this, "token", "server force refresh token failed,result is false ")
                    }
                }
            }
            185 -> {
                sendMessage(BlockMessage.TURTLE_SOUP_CLUE_MSG, liveMessage)
            }
            186 -> {
                sendMessage(BlockMessage.MSG_KEEP_LEVEL, extMap)
            }
            187 -> {
                sendMessage(BlockMessage.MSG_ALL_ROOM_NOTICE, extMap)
            }
            188 -> {
                sendMessage(BlockMessage.MSG_FULL_SCREEN_ANIM, liveMessage)
            }
            189 -> {
                // Only push messages are handled here; a chat message of this type is ignored.
                if (liveMessage is LivePushMessage) {
                    if (ZoomOutManager.isRealShowing()) {
                        // Keep it until the room is shown in full again
                        val cacheMap = ringHouseDriver.getX(ProviderKey.KEY_CACHE_USER_IM_MESSAGE_MAP)
                        if (cacheMap == null) {
                            ringHouseDriver.provideX(
                                ProviderKey.KEY_CACHE_USER_IM_MESSAGE_MAP,
                                CacheUserImMessageMap(hashMapOf("enter_hall_fame" to liveMessage))
                            )
                        } else {
                            (cacheMap.map as MutableMap<String, Any>)["enter_hall_fame"] = liveMessage
                        }
                    } else {
                        // Showing the dialog casts the container context to FragmentActivity, so
                        // this path needs the container to be hosted in one.
                        val context = ringHouseDriver.container?.context
                        if (context != null) {
                            HallFameEnterSuccessDialog.newInstance(extMap)
                                .show((context as FragmentActivity).supportFragmentManager)
                        }
                    }
                }
            }
            190 -> {
                sendMessage(BlockMessage.RECEIVE_CHANGE_HEART_BEAT_MODE)
            }
            191 -> {
                sendMessage(BlockMessage.HEART_BEAT_MATCH_END, extMap)
            }
            192 -> {
                parseRoomDressUp(extMap)
            }
            193 -> {
                // Stores whether enter messages should be merged; only the state "1" enables it,
                // and any other value, or none, disables it.
                ChatMKVUtil.putBoolean("switch_merge_enter_message", "1" == extMap["state"])
            }
            // Types 301, 303, 304 and 343 only show their content as a toast; 302 also withdraws
            // the referenced message.
            301 -> {
                toast(content)
            }
            302 -> {
                toast(content)
                sendMessage(BlockMessage.MSG_WITHDRAW_MESSAGE, liveMessage)
            }
            303, 304 -> {
                toast(content)
            }
            311 -> {
                parseUserEnterRoom311(liveMessage, extMap)
            }
            312 -> {
                sendMessage(BlockMessage.MSG_UPDATE_USER_LIST, liveMessage)
            }
            313 -> {
                parseUserLeaveRoom313(userId, nickName, extMap, isOwner)
            }
            314 -> {
                sendMessage(BlockMessage.FULL_SCREEN_GIFT_DIALOG, extMap)
            }
            315 -> {
                MessagePool.addMessage(ringHouseDriver, liveMessage)
            }
            320 -> {
                // Only the status values "1" and "2" change the friendly status; any other value
                // is ignored.
                if (extMap["status"] == "1") {
                    AssistantManager.get(UserActionAssistant::class.java)
                        ?.updateFriendlyStatus(ringHouseDriver, true)
                } else if (extMap["status"] == "2") {
                    AssistantManager.get(UserActionAssistant::class.java)
                        ?.updateFriendlyStatus(ringHouseDriver, false)
                }
            }
            339 -> {
                MessagePool.addMessage(ringHouseDriver, liveMessage)
            }
            340 -> {
                sendMessage(BlockMessage.MSG_KTV_PAY_TOPPING_STATE_NOTIFY, extMap)
            }
            341 -> {
                sendMessage(BlockMessage.MSG_KTV_PAY_TOPPING_OFF, extMap)
            }
            342 -> {
                sendMessage(BlockMessage.MSG_KTV_PAY_TOPPING, extMap)
            }
            343 -> {
                toast(content)
            }
            350 -> {
                sendMessage(BlockMessage.REACH_FLOW_REWARD, extMap)
            }
            360 -> {
                val refreshType = extMap["refreshType"]
                sendMessage(BlockMessage.SPEED_MATCH_REFRESH_SEAT, refreshType)
            }
            361 -> {
                sendMessage(BlockMessage.SPEED_MATCH_APPLY_SEAT, extMap)
                MessagePool.addMessage(ringHouseDriver, liveMessage)
            }
            363 -> {
                sendMessage(BlockMessage.INVITE_TO_SEAT_LOVE_MATCH, extMap)
            }
            364 -> {
                sendMessage(BlockMessage.UPDATE_APPLY_NUM, extMap)
            }
            366 -> {
                sendMessage(BlockMessage.SPEED_MATCH_HAND_IN_HAND_ANIM, extMap)
            }
            367 -> {
                AssistantManager.get(UserActionAssistant::class.java)
                    ?.handleBuyTicketSuccessForLiveHouse(ringHouseDriver)
            }
            368 -> {
                MessagePool.addMessage(ringHouseDriver, liveMessage)
            }
            369 -> {
                sendMessage(BlockMessage.SPEED_MATCH_INVITE_TO_BOARD_MANAGER, extMap)
            }
            370 -> {
                sendMessage(BlockMessage.SPEED_MATCH_RECYCLE_BOARD_MANAGER, extMap)
            }
            371 -> {
                // Stores play type 5 and then queries round data, matching what the type 171
                // branch does for play type "5".
                updatePlayType("5")
                AssistantManager.get(GameAssistant::class.java)?.queryRoundDataPacket(
                    ringHouseDriver, "chat_live", getRoomId(ringHouseDriver)
                )
            }
            372 -> {
                updatePlayType("0")
                // Closing the game resets the room to normal mode, drops the stored speed-match
                // bean, then asks the seats to refresh with type "2". The content, if any, is
                // shown as a toast.
                ringHouseDriver.getX(ProviderKey.KEY_ROOM_INFO)?.run {
                    curModeOpen = false
                    curGameId = ""
                    roomMode = RoomMode.NORMAL
                }
                ringHouseDriver.removeX(ProviderKey.SPEED_MATCH_MODE_BEAN)
                updatePlayType("0")
                sendMessage(BlockMessage.MSG_GAME_CLOSE)
                sendMessage(BlockMessage.SPEED_MATCH_REFRESH_SEAT, "2")
                if (!TextUtils.isEmpty(content)) {
                    MateToast.showToast(content)
                }
            }
            373 -> {
                // The amount goes to the left user when the ids match and to the right user in
                // every other case, including when the left user is null. A missing
                // progressGiftTotal becomes 0.
                ringHouseDriver.getX(ProviderKey.HEART_BEAT_MODE_BEAN)?.officialModel?.let { official ->
                    if (official.leftUser?.userId == extMap["userId"]) {
                        official.leftUser?.acceptGiftAmount = extMap["acceptGiftAmount"]
                    } else {
                        official.rightUser?.acceptGiftAmount = extMap["acceptGiftAmount"]
                    }
                    official.progressView?.progressGiftTotal = extMap["progressGiftTotal"]?.toLong() ?: 0L
                    official.totalGiftAmount = extMap["totalGiftAmount"]
                }
                sendMessage(BlockMessage.HEART_BEAT_UPDATE_OFFICIAL_PANEL)
            }
            374 -> {
                // Versions are compared as integers with 0 for missing values: a local version 3
                // and an incoming 4 applies the update, while an incoming 3 or lower is ignored.
                // The panel is refreshed only when the update is applied.
                val imVersion = extMap["imVersion"]?.toInt() ?: 0
                val currentVersion = ringHouseDriver.getX(ProviderKey.HEART_BEAT_MODE_BEAN)
                    ?.officialModel?.weddingCandy?.imVersion?.toInt() ?: 0
                // Ignore candy updates that are not newer than the local one
                if (currentVersion < imVersion) {
                    ringHouseDriver.getX(ProviderKey.HEART_BEAT_MODE_BEAN)?.officialModel?.weddingCandy?.let { candy ->
                        candy.candyId = extMap["candyId"]
                        candy.unlock = extMap["unlock"]?.toBoolean() ?: false
                        candy.level = extMap["level"]?.toInt() ?: 0
                        candy.hasUsed = extMap["hasUsed"]?.toBoolean() ?: false
                        candy.countDown = extMap["countDown"]?.toInt() ?: 0
                        candy.commonIcon = extMap["commonIcon"]
                        candy.readyIcon = extMap["readyIcon"]
                        candy.lottieUrl = extMap["lottieUrl"]
                        candy.imVersion = extMap["imVersion"]
                    }
                    sendMessage(BlockMessage.HEART_BEAT_UPDATE_OFFICIAL_PANEL)
                }
            }
            375 -> {
                // canOpenOfficial follows hasUsed; anything other than "true", or no value, gives
                // false.
                ringHouseDriver.getX(ProviderKey.HEART_BEAT_MODE_BEAN)?.canOpenOfficial =
                    extMap["hasUsed"]?.toBoolean() ?: false
                sendMessage(BlockMessage.HEART_BEAT_UPDATE_OFFICIAL_PANEL)
            }
            380 -> {
                AssistantManager.get(GameAssistant::class.java)?.showReceivedCpInviteDialog(
                    ringHouseDriver,
                    extMap
                )
            }
            381 -> {
                AssistantManager.get(GameAssistant::class.java)?.showMakeCpSuccessDialog(extMap)
            }
            382 -> {
                AssistantManager.get(GameAssistant::class.java)?.showMakeCpFailDialog(extMap)
            }
            384 -> {
                sendMessage(BlockMessage.CP_ENTER_ROOM, extMap)
                MessagePool.addMessage(ringHouseDriver, liveMessage)
            }
            385 -> {
                MessagePool.addMessage(ringHouseDriver, liveMessage)
            }
            386 -> {
                // Blind box results reuse the auction success block message, with the box video
                // and title as its data.
                sendMessage(
                    BlockMessage.MSG_AUCTION_SUCCESS, AuctionBlindBoxGiftBean(
                        extMap["boxOpenMp4"], extMap["animationTitle"]
                    )
                )
                MessagePool.addMessage(ringHouseDriver, liveMessage)
            }
            387 -> {
                // The page is opened only when signInUrl is present.
                extMap["signInUrl"]?.let {
                    sendMessage(BlockMessage.MSG_OPEN_H5, it)
                }
            }
            390 -> {
                val giftWallInfo = UnlockGiftWallModel().apply {
                    this.title = extMap["title"]
                    this.backgroundUrl = extMap["backgroundUrl"]
                    this.jumpUrl = extMap["jumpUrl"]
                    this.shareUrl = extMap["shareUrl"]
                    this.awardInfo = GsonUtils.jsonToEntity(
                        extMap["awardInfo"], GiftWallAwardInfo::class.java
                    )
                }
                sendMessage(BlockMessage.UNLOCK_GIFT_WALL_BACKGROUND, giftWallInfo)
            }
            391 -> {
                sendMessage(BlockMessage.SHOW_RING_HOUSE_LEVEL_UP_DIALOG, extMap)
            }
            392 -> {
                MessagePool.addMessage(ringHouseDriver, liveMessage)
            }
            393 -> {
                // The new bizExtField goes onto the roomer model first; the field level configs
                // are then published once preloadFieldConfig invokes its block.
                getRingHouseDriver(ringHouseDriver)?.let { getJoinRoomBean(it) }
                    ?.roomerModel?.bizExtField = extMap["bizExtField"]
                ChatRoomPreLoader.preloadFieldConfig {
                    ringHouseDriver.provideX(
                        ProviderKey.KEY_FIELD_LEVEL_CONFIG,
                        DataConvertUtil.getFieldLevelConfigs()
                    )
                }
            }
            394 -> {
                // Level and icon are written only when a join bean with a party level model
                // exists; both refresh messages are sent regardless.
                getRingHouseDriver(ringHouseDriver)?.getX(ProviderKey.KEY_JOIN_ROOM_BEAN)?.let { joinRoomBean ->
                    joinRoomBean.partyLevelModel?.let {
                        it.level = extMap["level"].cast2Int()
                    }
                    joinRoomBean.partyLevelModel?.let {
                        it.icon = extMap["levelIcon"]
                    }
                }
                sendMessage(BlockMessage.UPDATE_RING_HOUSE_LEVEL_ICON)
                sendMessage(BlockMessage.UPDATE_NOTIFY_OR_ASSISTANT)
            }
            395 -> {
                val countDown = extMap["countDown"].cast2Long()
                SLogApi.d(
                    "giftStorm",
                    "收到礼物风暴im消息- countDown= ${extMap["countDown"]}  giveUserId->${extMap["giveUserId"]}  giftStormId->${extMap["giftStormId"]}   用户id-> ${DataCenter.getUserId()}"
                )
                // A storm is started only when countDown converts to a value above 0; the bean is
                // published before the countdown starts, and a missing grade becomes 0.
                if (countDown > 0) {
                    val giftStormBean = GiftStormBean().apply {
                        giveUserId = extMap["giveUserId"] ?: ""
                        giftStormId = extMap["giftStormId"] ?: ""
                        grade = extMap["grade"]?.toInt() ?: 0
                        this.countDown = countDown
                    }
                    getRingHouseDriver(ringHouseDriver)?.let {
                        it.provideX(ProviderKey.KEY_GIFT_STORM_BEAN, giftStormBean)
                        it.startStormCountDown(countDown)
                    }
                }
            }
            400 -> {
                sendMessage(BlockMessage.FORTUNE_BAG_AWARD_RESULT, extMap)
            }
            401 -> {
                MessagePool.addMessage(ringHouseDriver, liveMessage)
            }
            403 -> {
                // Only the title, picture URL and picture text come from the extras; the other
                // constructor arguments are fixed.
                val info = NewFoolishGiftInfo(
                    "",
                    extMap["title"] ?: "",
                    extMap["showPictureUrl"] ?: "",
                    "",
                    extMap["pictureContent"] ?: "",
                    0,
                    true
                )
                sendMessage(BlockMessage.MSG_SHOW_NEW_FOOLISH_POP, info)
            }
            404 -> {
                sendMessage(BlockMessage.SHOW_FOLLOW_GUIDE_POO, extMap)
            }
            405 -> {
                parseAdvertisingInfo(extMap)
            }
            408 -> {
                sendMessage(BlockMessage.RECEIVE_LEVEL_LADDER_MEDAL, extMap)
            }
            410 -> {
                // functionSwitch is always true here. Missing numbers default to 0, and the step
                // to -1. A present but non-numeric value throws from toInt. The user info blocks
                // are parsed only when their keys are present, and the support user also gets
                // changeScore through cast2Int.
                val challengeData = KtvChallengeDataBean()
                challengeData.functionSwitch = true
                challengeData.challengeResult = (extMap["challengeResult"] ?: "0").toInt()
                val challengeInfo = KtvChallengeInfo()
                challengeInfo.stage = (extMap["stage"] ?: "0").toInt()
                challengeInfo.totalScore = (extMap["totalScore"] ?: "0").toInt()
                challengeInfo.targetScore = (extMap["targetScore"] ?: "0").toInt()
                challengeInfo.step = (extMap["step"] ?: "-1").toInt()
                challengeData.challengeInfo = challengeInfo
                val clapInfo = KtvClapInfo()
                clapInfo.remainingCount = (extMap["remainingCount"] ?: "0").toInt()
                clapInfo.animationUrl = extMap["animationUrl"]
                challengeData.clapInfo = clapInfo
                extMap["playUserInfo"]?.let {
                    challengeData.playUserInfo = GsonUtils.jsonToEntity(it, KtvChallengeUserInfo::class.java)
                }
                extMap["supportUserInfo"]?.let {
                    val supportUser = GsonUtils.jsonToEntity(it, KtvChallengeUserInfo::class.java)
                    supportUser.changeScore = extMap["changeScore"].cast2Int()
                    challengeData.supportUserInfo = supportUser
                }
                extMap["guardUserInfo"]?.let {
                    challengeData.guardUserInfo = GsonUtils.jsonToEntity(it, KtvChallengeUserInfo::class.java)
                }
                sendMessage(BlockMessage.KTV_CHALLENGE_STATE_UPDATE, challengeData)
                vpLogI(this, "ringHouse", "IMChannel challengeUpdate")
            }
            420 -> {
                sendMessage(BlockMessage.MUSIC_MARKET_SIGN_UP_CONTRACT, extMap)
            }
            421 -> {
                sendMessage(BlockMessage.MUSIC_MARKET_INVITE_RENEWAL, extMap)
            }
            422 -> {
                sendMessage(BlockMessage.MUSIC_MARKET_REPLAY_CONTRACT, extMap)
            }
            423 -> {
                sendMessage(BlockMessage.MUSIC_MARKET_TERMINATION_OF_CONTRACT, extMap)
            }
            424, 425, 426 -> {
                MessagePool.addMessage(ringHouseDriver, liveMessage)
            }
            427 -> {
                // Existing market info is updated in place, or a new one is created, and in both
                // cases it is published again before the update message.
                val marketInfo = getRingHouseDriver(ringHouseDriver)?.getX(ProviderKey.KEY_MUSIC_MARKET_INFO)
                    ?: MusicMarketInfo()
                marketInfo.songName = extMap["songName"]
                marketInfo.avatarColor = extMap["avatarColor"]
                marketInfo.avatarName = extMap["avatarName"]
                marketInfo.signature = extMap["signature"]
                marketInfo.state = extMap["state"]
                getRingHouseDriver(ringHouseDriver)?.provideX(ProviderKey.KEY_MUSIC_MARKET_INFO, marketInfo)
                sendMessage(BlockMessage.MUSIC_MARKET_UPDATE_SONG_MSG, marketInfo)
            }
            428 -> {
                sendMessage(BlockMessage.PLAY_MUSIC_MARKET_GIFT_ANIMATION, extMap)
            }
            429 -> {
                // A missing song info is created and published through the container before the
                // highest sponsor is set; no userInfo clears the sponsor.
                var songInfo = ringHouseDriver.getX(ProviderKey.KEY_MY_KTV_SONG_INFO)
                if (songInfo == null) {
                    songInfo = MyKtvSongInfo()
                    ringHouseDriver.container?.provideX(ProviderKey.KEY_MY_KTV_SONG_INFO, songInfo)
                }
                songInfo.matchHighestSponsor = extMap["userInfo"]?.let {
                    GsonUtils.jsonToEntity(it, SimpleUserInfo::class.java)
                }
                sendMessage(BlockMessage.KTV_TOOL_MATCH_STATE_UPDATE)
            }
            430 -> {
                sendMessage(BlockMessage.KTV_TOOL_AWARDS, extMap)
            }
            431 -> {
                sendMessage(BlockMessage.KTV_TOOL_PLAY_EXPLOSION_LAMP_ANIM, extMap["lottie"])
            }
            432 -> {
                val status = extMap["status"]
                var songInfo = ringHouseDriver.getX(ProviderKey.KEY_MY_KTV_SONG_INFO)
                if (songInfo == null) {
                    songInfo = MyKtvSongInfo()
                    ringHouseDriver.container?.provideX(ProviderKey.KEY_MY_KTV_SONG_INFO, songInfo)
                }
                // Status "1" starts a match with the given id; any other status ends it and
                // toasts. Both paths clear the highest sponsor.
                if (status == "1") {
                    songInfo.matchId = extMap["matchId"]
                    songInfo.matchHighestSponsor = null
                } else {
                    songInfo.matchId = null
                    songInfo.matchHighestSponsor = null
                    ToastUtils.show("比赛已结束")
                }
                sendMessage(BlockMessage.KTV_TOOL_MATCH_STATE_UPDATE)
            }
            450 -> {
                sendMessage(BlockMessage.PIC_SCREEN_RECEIVED, extMap)
            }
            451 -> {
                sendMessage(BlockMessage.PIC_SCREEN_SUCCESS, extMap)
            }
            452 -> {
                sendMessage(BlockMessage.AMUSEMENT_PARK_SHOW, extMap)
            }
            9999 -> {
                // Welcome messages sent in chat are re-typed as 10003 and queued. A pending
                // welcome message id is first handed to the refresh block message and cleared.
                // This message's id becomes the new pending id only when the target user is not
                // yet in showWelcomeUserList. A welcome message with no targetUserId is dropped
                // entirely. Any other 9999 message is simply queued.
                if (isChat && extMap["source"] == "enterWelcomeMsg") {
                    val targetUserId = extMap["targetUserId"] ?: return

                    if (!ringHouseDriver.lastShowWelcomeUserAddMsgId.isNullOrEmpty()) {
                        sendMessage(
                            BlockMessage.WELCOME_TEXT_MSG_REFRESH,
                            ringHouseDriver.lastShowWelcomeUserAddMsgId
                        )
                        ringHouseDriver.lastShowWelcomeUserAddMsgId = null
                    }
                    if (ringHouseDriver.showWelcomeUserList?.contains(targetUserId) != true) {
                        ringHouseDriver.lastShowWelcomeUserAddMsgId = (liveMessage as ChatMessage2).msgId
                    }
                    // Shown as a user-enter message
                    (liveMessage as ChatMessage2).chatType = 10003
                    MessagePool.addMessage(ringHouseDriver, liveMessage)
                } else {
                    MessagePool.addMessage(ringHouseDriver, liveMessage)
                }
            }
            10004 -> {
                MessagePool.addMessage(ringHouseDriver, liveMessage)
            }
            else -> {
                // Unknown types are marked with isNonrecognition "1" in their own extras map, so
                // the mark travels with the message into the pool. They are queued only when the
                // lowVersionWarn extra parses to a model whose warn is 1.
                if (isInterruptMsg) return
                if (liveMessage is LivePushMessage) {
                    liveMessage.extras["isNonrecognition"] = "1"
                } else if (isChat) {
                    (liveMessage as ChatMessage2).extMap["isNonrecognition"] = "1"
                }
                val warnModel = GsonUtils.jsonToEntity(
                    extMap["lowVersionWarn"], LowVersionWarnModel::class.java
                )
                if (warnModel != null && warnModel.warn == 1) {
                    MessagePool.addMessage(ringHouseDriver, liveMessage)
                }
            }
        }
    }


    /**
     * Sends a partial RoomUser carrying only the id and the two states, for the seat view to
     * apply.
     */
    private fun updateUsersSeatState(userId: String?, microState: String, microSwitchState: String) {
        sendMessage(BlockMessage.MSG_UPDATE_USER_SEAT_STATE, RoomUser().apply {
            this.userId = userId
            this.microState = microState
            this.microSwitchState = microSwitchState
        })
    }

    /**
     * Like updateUsersSeatState but changes only the mic switch state; callers use "0" for closed,
     * "1" for open and "2" for remote mute.
     */
    private fun updateUsersMicState(userId: String?, microSwitchState: String) {
        sendMessage(BlockMessage.MSG_UPDATE_USER_MIC_STATE, RoomUser().apply {
            this.userId = userId
            this.microSwitchState = microSwitchState
        })
    }

    /**
     * Writes the play type into the chat room model of the join bean; values go through cast2Int,
     * so "400001" is stored as 400001.
     */
    private fun updatePlayType(playType: String) {
        getJoinRoomBean(ringHouseDriver).chatRoomModel.playType = playType.cast2Int()
    }

    /**
     * Resets the stored room info to normal mode, then requests an orientation restore for the
     * given play type and a user list refresh with the same extras.
     */
    private fun recoverVLayout(extMap: Map<String, String>?) {
        ringHouseDriver.getX(ProviderKey.KEY_ROOM_INFO)?.run {
            curModeOpen = false
            curGameId = ""
            roomMode = RoomMode.NORMAL
        }
        sendMessage(BlockMessage.MSG_ORIENTATION_RECOVER, extMap?.get("playType").cast2Int())
        sendMessage(BlockMessage.MSG_UPDATE_USER_LIST, extMap)
    }

    /**
     * Both overloads go through the driver's container; when there is no container the block
     * message is silently dropped.
     */
    private fun sendMessage(message: BlockMessage) {
        ringHouseDriver.container?.sendMessage(message)
    }

    private fun sendMessage(message: BlockMessage, data: Any?) {
        ringHouseDriver.container?.sendMessage(message, data)
    }

    /**
     * Receives the result of one join attempt; IMChannel calls at most one of the two methods per
     * initIm.
     */
    interface ImJoinCallback {
        fun onJoinSuccess()

        fun onJoinFailed(code: Int, msg: String?)
    }

    /**
     * A non-empty animation is played for the current user as a one-shot full-screen gift, with
     * the source set to auction_finish and msgFrom set to the current user. The auction info is
     * reloaded whether or not an animation was given.
     */
    private fun handleAuctionFinish(animation: String) {
        if (!TextUtils.isEmpty(animation)) {
            val giftInfo = GiftInfo()
            val extraInfo = GiftExtraInfo()
            extraInfo.animation = animation
            giftInfo.setExt(extraInfo)
            giftInfo.extMap = hashMapOf("gift_anim_source" to "auction_finish")
            val transmitInfo = GiftTransmitInfo()
            transmitInfo.giftInfo = giftInfo
            val showInfo = GiftShowInfo(null, null, 0, giftInfo, null)
            showInfo.msgFrom = DataCenter.getUserId()
            transmitInfo.giftShowInfo = showInfo
            transmitInfo.needLoop = false
            sendMessage(BlockMessage.MSG_FULL_SCREEN_ANIM_MYSELF, transmitInfo)
        }
        AssistantManager.get(AuctionAssistant::class.java)?.loadAuctionInfo(ringHouseDriver)
    }

    /**
     * Compares the category text with "970" exactly; null never matches.
     */
    private fun isFlyGift(firstCategory: String?): Boolean {
        return "970" == firstCategory
    }

    /**
     * A null or empty id is never the current user, even if the stored user id were empty.
     */
    private fun isMyself(userId: String?): Boolean {
        if (userId != null && userId.isNotEmpty()) {
            return TextUtils.equals(DataCenter.getUserId(), userId)
        }
        return false
    }

    /**
     * The specialNoticeMsg extra is a JSON map from user id to text. The entry for pushUserId
     * wins; otherwise noticeMsg is used, or an empty string when that is missing too. For example
     * specialNoticeMsg {"7":"You left"}, noticeMsg "A left" and pushUserId "7" give "You left",
     * while pushUserId "8" gives "A left".
     */
    private fun getOffMicNotify(extMap: Map<String, String>?, pushUserId: String): String {
        val jsonNotify = extMap?.get("specialNoticeMsg")
        val assitUserMap = GsonUtils.stringToMap(jsonNotify.orEmpty())
        val notify = extMap?.get("noticeMsg") ?: ""
        if (assitUserMap.isNullOrEmpty()) {
            return notify
        }
        val userTip: String? = assitUserMap[pushUserId]
        return if (userTip.isNullOrEmpty()) {
            notify
        } else {
            userTip
        }
    }

    /**
     * Seat map with one entry: key "0" holding a RoomUser with no user id.
     */
    private fun emptySeatState() = HashMap<String, RoomUser>().apply {
        put("0", RoomUser().apply { userId = null })
    }

    /**
     * Mic state map with only key "0" mapped to "0".
     */
    private fun closedMicState() = HashMap<String, String>().apply { put("0", "0") }

    /**
     * Six empty seats, keys "0" to "5", each a RoomUser with no user id.
     */
    private fun emptyAllSeatsState() = HashMap<String, RoomUser>().apply {
        put("0", RoomUser().apply { userId = null })
        put("1", RoomUser().apply { userId = null })
        put("2", RoomUser().apply { userId = null })
        put("3", RoomUser().apply { userId = null })
        put("4", RoomUser().apply { userId = null })
        put("5", RoomUser().apply { userId = null })
    }


    /**
     * Marks the user's mic as open ("1") in the seat view.
     */
    private fun notifyUserOpenMicroPhone(userId: String?) {
        updateUsersMicState(userId, "1")
    }

    /**
     * When the current user is removed, the content is shown as a toast on the UI thread and the
     * room is left. For anyone removed, an owner completes a running auction whose auctioned user
     * is this one, and the user's volume entry is dropped.
     */
    private fun parseUserLeaveRoom(userId: String, content: String) {
        if (DataCenter.getUserId() == userId) {
            ringHouseDriver.container?.runOnUiThread { toast(content) }
            vpLogI(this, "exit", "收到IM消息，用户被踢")
            exitRoom()
        }
        val currentAuction = ringHouseDriver.getX(ProviderKey.KEY_ROOM_AUCTION_INFO)
        if (currentAuction != null) {
            if (userId == currentAuction.auctionedUserId && getMyInfoInRoom(ringHouseDriver).isOwner) {
                AssistantManager.get(AuctionAssistant::class.java)?.completeAuction(ringHouseDriver, "1")
            }
        }
        ringHouseDriver.getX(ProviderKey.KEY_USER_VOLUME_MAP)?.map?.remove(userId)
    }

    /**
     * When the top activity is the room list on its recommend tab and the driver's joinMode is 1,
     * leaving is delegated to the list's view model. Otherwise the manager exits the room and the
     * driver is reset. loadingState is set to -1 and the UI is cleared, fully only when the room
     * is not a slide room, before the data is cleared.
     */
    private fun exitRoom(){
        val top = AppListenerHelper.getTopActivity()
        if (top is ChatRoomListActivity && top.isRecommendTab() && getRingHouseDriver(ringHouseDriver)?.joinMode == 1){
            vpLogI(this,"exitRoom","当前是tab真进房状态，发送退房事件")
            val chatRoomListViewModel =
                ViewModelProvider(top).get(
                    ChatRoomListViewModel::class.java
                )
            chatRoomListViewModel.exitRoomListener.postValue(true)
        }else{
            vpLogI(this,"exitRoom","不是真进房状态，走正常退房流程")
            RingHouseManager.exitRoom(ExitParamModel(getRingHouseDriver(ringHouseDriver), getRoomId(ringHouseDriver)))
            ringHouseDriver.loadingState = -1
            ringHouseDriver.clearUI(!ringHouseDriver.isSlideRoom)
            ringHouseDriver.clearData()
        }
    }


    private fun parseNotifyMicroPhoneWhetherOn(userId: String, extMap: Map<String, String>?) {
        // remote_manage_mic_state "2" means a remote mute; any other value, or none, means unmute.
        val isMute = TextUtils.equals(extMap?.get("remote_manage_mic_state"), "2")
        // Only the target user toasts the content and updates its own mic state. On mute the
        // current local mute flag is saved first, so the earlier mic state can be restored when
        // MSG_RESUME_BEFORE_MIC_STATE is sent on unmute.
        if (TextUtils.equals(userId, DataCenter.getUserId())) {
            val text = extMap?.get("content")
            if (!TextUtils.isEmpty(text)) {
                toast(text ?: "")
            }
            if (isMute) {
                getMyInfoInRoom(ringHouseDriver).lastStateBeRemoteMute = getMyMicState(ringHouseDriver).localMute
            }
            ringHouseDriver.observeX(ProviderKey.KEY_MIC_STATE)?.update(RemoteMuteUpdate(isMute))
            if (!isMute) {
                sendMessage(BlockMessage.MSG_RESUME_BEFORE_MIC_STATE)
            }
        }
        // Mic state "2" is shown for the user on mute, and the closed state "0" on unmute.
        updateUsersMicState(userId, select(isMute, "2", "0"))
    }

    /**
     * Removal of a manager. The removed user, when it is the current one, drops the manager flag
     * and guest role, and resets the seats when the play type is 5. Every member then appends the
     * notice, shows the user as a guest, clears the stored manager list and hides the red point.
     * The music bar is shown only when a song and its play status are both set.
     */
    private fun parsePushType44(userId: String, content: String, extMap: Map<String, String>?) {
        vpLogI(this, "PvpIm", "解除管理员,userId = $userId,extMap = $extMap")
        if (DataCenter.getUserId() == userId) {
            toast("您已被解除管理员身份")
            ringHouseDriver.getX(ProviderKey.KEY_MY_INFO_IN_ROOM)?.isManager = false
            getJoinRoomBean(ringHouseDriver).roomerModel?.role = RoomUser.ROLE_GUEST
            vpLogI(this, "PvpIm", "当前角色变更为房客")
            val chatRoomModel = getChatRoomModel(ringHouseDriver)
            if (chatRoomModel != null) {
                if (chatRoomModel.playType == "5".cast2Int()) {
                    ringHouseDriver.observeX(ProviderKey.KEY_SEAT_STATE)?.update(SeatStateReset())
                }
            }
        }
        IMUtil.appendLocalMsg(ringHouseDriver, 310, content)
        sendMessage(
            BlockMessage.MSG_UPDATE_USER_ROLE,
            RoomUser().apply {
                this.userId = userId
                role = RoomUser.ROLE_GUEST
            })
        ringHouseDriver.observeX(ProviderKey.KEY_ROOM_MANAGERS)?.update(RoomManagersClear())
        ringHouseDriver.getX(ProviderKey.KEY_MUSIC_INFO)?.let {
            if (it.currentSong != null && it.currentSongPlayStatus != null) {
                sendMessage(BlockMessage.MSG_SHOW_MUSIC_BAR)
            }
        }
        sendMessage(BlockMessage.MSG_HIDE_RED_POINT)
    }

    /**
     * extMap is never null here because parseMessage always passes a map; empty titles are
     * ignored.
     */
    private fun parseRankTitle(extMap: Map<String, String>?) {
        val title = extMap!!["noticeText"]
        if (!TextUtils.isEmpty(title)) {
            sendMessage(BlockMessage.MSG_UPDATE_OWNER_RANK_TITLE, title)
        }
    }

    /**
     * The animation is played only when noticeText is present; missing avatar fields become empty
     * strings.
     */
    private fun parseRewardTopOne(extMap: Map<String, String>?) {
        val avatarName = extMap!!["avatarName"] ?: ""
        val avatarColor = extMap["avatarColor"] ?: ""
        val noticeText = extMap["noticeText"] ?: ""
        if (!TextUtils.isEmpty(noticeText)) {
            sendMessage(
                BlockMessage.MSG_PLAY_REWARD_TOP_ONE_ANIM,
                RewardTopOne().apply {
                    this.avatarName = avatarName
                    this.avatarColor = avatarColor
                    this.noticeContent = noticeText
                })
        }
    }

    /**
     * The warned user closes the room list, leaves the room and receives the warn event with the
     * unban time, which is parsed with toLong and defaults to "0". Others get a local notice
     * naming the user, and those who can manage the room also get a toast. Everyone drops the
     * user's volume entry.
     */
    private fun parseUserFriendlyWarn(userId: String?, content: String, extMap: Map<String, String>?) {
        val time = extMap!!["unbanTimeLong"] ?: "0"
        val nickname = extMap["name"] ?: ""
        val date = extMap["time"] ?: ""
        if (DataCenter.getUserId() == userId) {
            MartianEvent.post(CloseRoomListEvent(true))
            vpLogI(this, "exit", "收到IM消息，用户被友善 name = $nickname, time = $date")
            exitRoom()
            MartianEvent.post(ShowFriendlyWarnEvent(content, time.toLong(), date))
        } else {
            if (canManageRoom(ringHouseDriver)) {
                val strTemp = ChatRoomModule.getContext().getString(R.string.c_vp_room_friendly_tip)
                val strRes = String.format(strTemp, nickname)
                toast(strRes)
            }
            val str = ChatRoomModule.getContext().getString(R.string.c_vp_room_friendly_tip2)
            val s = String.format(str, nickname)
            IMUtil.appendLocalMsg(ringHouseDriver, 310, s)
        }
        ringHouseDriver.getX(ProviderKey.KEY_USER_VOLUME_MAP)?.map?.remove(userId)
    }

    /**
     * Handling of enter messages is delegated entirely to the user action assistant.
     */
    private fun parseUserEnterRoom311(liveMessage: LiveMessage, extMap: Map<String, String>) {
        AssistantManager.get(UserActionAssistant::class.java)
            ?.handleUserEnterMsg(ringHouseDriver, liveMessage, extMap)
    }

    /**
     * The role string is converted to an int to build a RoomUser. When that user is a manager, the
     * owner is told and the stored manager list is emptied. The user is then removed from the
     * list, exit views, on-seat users and volume map.
     */
    private fun parseUserLeaveRoom313(userId: String?, nickName: String, extMap: Map<String, String>?, isOwner: Boolean) {
        val role = extMap!!["role"]
        val roomUser = RoomUser().apply {
            this.role = DataConvertUtil.stringToInt(role)
            this.userId = userId
            this.signature = nickName
        }
        if (roomUser.isManager) {
            if (isOwner) {
                toast("您的管理员" + nickName + "退出派对，派对现在暂无管理员了哦")
            }
            ringHouseDriver.getX(ProviderKey.KEY_ROOM_MANAGERS)?.managers?.clear()
        }
        sendMessage(BlockMessage.MSG_UPDATE_USER_LIST, roomUser)
        sendMessage(BlockMessage.MSG_USER_EXIT, roomUser)
        ringHouseDriver.getX(ProviderKey.KEY_ON_SEAT_USERS)?.users?.remove(roomUser)
        ringHouseDriver.getX(ProviderKey.KEY_USER_VOLUME_MAP)?.map?.remove(userId)
    }

    /**
     * One-entry map from seat key "0" to the remote mute flag.
     */
    private fun remoteMuteMicState(isMute: Boolean) = HashMap<String, Boolean>().apply { put("0", isMute) }

    /**
     * A user accepted a manager invite. The owner gets a toast; if the user is the current one,
     * its flag and roomer role become manager. The user is added through the managers observer,
     * and the notice and role update go to everyone. The group chat red point is shown only when
     * the per-user setting, defaulting to true, and the entrance test flag are both true.
     */
    private fun parseMessage41(
        userId: String,
        nickName: String,
        content: String,
        extMap: Map<String, String>,
        isOwner: Boolean
    ) {
        if (isOwner) {
            toast("${nickName}接受了管理员邀请")
        }
        val user = RoomUser().apply {
            this.userId = userId
            this.nickName = nickName
        }
        vpLogI(this, "PvpIm", "接受管理员要请,userId = $userId,extMap = $extMap")
        if (DataCenter.getUserId() == userId) {
            ringHouseDriver.getX(ProviderKey.KEY_MY_INFO_IN_ROOM)?.let { it.isManager = true }
            val roomer = getJoinRoomBean(ringHouseDriver).roomerModel
            roomer?.let { it.role = RoomUser.ROLE_MANAGER }
            vpLogI(this, "PvpIm", "当前角色变更为管理员")
        }
        ringHouseDriver.observeX(ProviderKey.KEY_ROOM_MANAGERS)?.update(RoomManagerAdd(user))
        IMUtil.appendLocalMsg(ringHouseDriver, 310, content)
        sendMessage(BlockMessage.MSG_UPDATE_USER_ROLE, RoomUser().apply { this.userId = userId;role = RoomUser.ROLE_MANAGER })
        ringHouseDriver.getX(ProviderKey.KEY_MUSIC_INFO)?.let {
            if (it.currentSong != null && it.currentSongPlayStatus != null) {
                sendMessage(BlockMessage.MSG_SHOW_MUSIC_BAR)
            }
        }
        if (SKV.single().getBoolean(
                DataCenter.getUserId() + "setting_chat_room_group_chat_red_point",
                true
            ) && LoginABTestUtils.isChatGroupEntrance
        ) {
            sendMessage(BlockMessage.MSG_SHOW_RED_POINT)
        }
    }

    /**
     * The full-screen animation always plays; the text goes to the pool only when multipleSendGift
     * is empty, so batch sends are not listed.
     */
    private fun parseMessage37(liveMessage: LiveMessage, extMap: Map<String, String>) {
        sendMessage(BlockMessage.MSG_FULL_SCREEN_ANIM, liveMessage)
        if (TextUtils.isEmpty(extMap["multipleSendGift"])) {
            MessagePool.addMessage(ringHouseDriver, liveMessage)
        }
    }

    /**
     * Missing ids become 0, and non-numeric ids throw from toLong. The radio config is updated
     * only when a mood config is stored.
     */
    private fun parseMessage30(extMap: Map<String, String>?) {
        val radioId = extMap!!["radioId"]?.toLong() ?: 0L
        val musicId = extMap["musicId"]?.toLong() ?: 0L
        val radioName = extMap["radioName"] ?: ""
        val musicName = extMap["musicName"] ?: ""
        ringHouseDriver.getX(ProviderKey.KEY_ROOM_MOOD_CONFIG)?.setRadioUserConfig(radioId, radioName, musicId, musicName)
        sendMessage(BlockMessage.MSG_OWNER_SELECT_MUSIC)
    }

    /**
     * The climate name is taken from the musicName extra. The background URL is sent even when no
     * mood config is stored.
     */
    private fun parseMessage31(extMap: Map<String, String>?) {
        val backGroundModel = ClimateModel().apply {
            this.id = extMap?.get("climateId")?.toLong() ?: 0L
            this.name = extMap?.get("musicName") ?: ""
            this.backgroundUrl = extMap?.get("backgroundUrl") ?: ""
        }
        ringHouseDriver.getX(ProviderKey.KEY_ROOM_MOOD_CONFIG)?.setClimateConfig(backGroundModel)
        sendMessage(BlockMessage.MSG_UPDATE_ROOM_BG, backGroundModel.backgroundUrl)
        sendMessage(BlockMessage.MSG_OWNER_SELECT_ATMOSPHERE)
    }

    /**
     * The comparison with the stored bgId runs before setBgConfig, so the owner learns whether the
     * background really changed. For example a stored id 5 with an incoming 5 sends false, and an
     * incoming 6 sends true.
     */
    private fun parseMessage32(extMap: Map<String, String>?, isOwner: Boolean) {
        val backGroundModel = BackgroundModel().apply {
            this.backgroundUrl = extMap?.get("backgroundUrl") ?: ""
            this.id = extMap?.get("backgroundId")?.toLong() ?: 0L
        }
        ringHouseDriver.getX(ProviderKey.KEY_ROOM_MOOD_CONFIG)?.let {
            if (isOwner) {
                sendMessage(BlockMessage.MSG_OWNER_SELECT_BG, it.bgId != backGroundModel.id)
            }
            it.setBgConfig(backGroundModel)
        }
        sendMessage(BlockMessage.MSG_UPDATE_ROOM_BG, backGroundModel.backgroundUrl)
    }

    /**
     * Choosing a plain background ends any climate or music selection: radio and music fields are
     * reset to zero or empty before the background is set. The floating window is updated too when
     * a ChatRoomLevitate is the current one.
     */
    private fun parseUpdateRoomBackground(extMap: Map<String, String>?) {
        val backgroundUrl = extMap?.get("backgroundUrl") ?: ""
        val backgroundId = extMap?.get("backgroundId")?.toLong() ?: 0L

        val model = BackgroundModel().apply {
            this.id = backgroundId
            this.backgroundUrl = backgroundUrl
        }
        ringHouseDriver.getX(ProviderKey.KEY_ROOM_MOOD_CONFIG)?.run {
            this.climateModel = null
            this.musicStationModel = null
            this.whichSelect = 0
            this.radioId = 0
            this.radioName = ""
            this.musicCursor = "0"
            this.musicId = 0
            this.musicName = ""
            this.musicUrl = ""
            this.musicPos = 0
            this.setBgConfig(model)
        }
        sendMessage(BlockMessage.MSG_OWNER_CLOSE_MUSIC)
        sendMessage(BlockMessage.MSG_UPDATE_ROOM_BG, model.backgroundUrl)
        LevitateWindow.instance().ifCurrent(ChatRoomLevitate::class.java) { it.changeBackground(model.backgroundUrl)}
    }

    /**
     * Works on a copy of the stored managers; a user whose id is already present is not added
     * twice, and the copy is returned in both cases.
     */
    private fun addManager(user: RoomUser): List<RoomUser> {
        val managerList = ringHouseDriver.getX(ProviderKey.KEY_ROOM_MANAGERS)?.managers?.toMutableList()
            ?: mutableListOf()
        val userIdList = managerList.map{it.userId}
        if (userIdList.contains(user.userId)){return managerList}
        managerList.add(user)
        return managerList
    }

    /**
     * Returns the stored managers without the current user, or null when no manager list is
     * stored.
     */
    private fun removeSelfFromManagers(): List<RoomUser>? {
        return ringHouseDriver.getX(ProviderKey.KEY_ROOM_MANAGERS)?.managers?.filter { it.userId != DataCenter.getUserId() }
    }


    /**
     * A missing callUpCount counts as "0" and a non-numeric one throws from toInt. The recommend
     * state refreshes only for counts above 0, while the floor card message is always sent.
     */
    private fun parseUpdatePkCallUpNum(extMap: Map<String, String>?) {
        val callUpCount= extMap?.get("callUpCount") ?: "0"
        ringHouseDriver.getX(ProviderKey.KEY_HOT_CHALLENGE_INFO)?.let { it.callingCount = callUpCount.toInt() }
        if (callUpCount.toInt() > 0) {
            sendMessage(BlockMessage.MSG_UPDATE_CHALLENGE_RECOMMEND_STATE)
        }
        sendMessage(BlockMessage.MSG_USER_FLOR_CARD, extMap)
    }

    /**
     * goodsInfo is parsed only when display converts to true; the model is published before the
     * banner message, so the banner can read it back.
     */
    private fun parseAdvertisingInfo(extMap: Map<String, String>?) {
        val advertising = AdvertisingBoardModel().apply {
            this.userId = extMap?.get("userId")
            this.display = extMap?.get("display").cast2Boolean()
            this.timestamp = extMap?.get("timestamp").cast2Long()
            if (this.display == true) {
                this.goodsInfo = GsonUtils.jsonToEntity(extMap?.get("goodsInfo"), SupplyProduct::class.java)
            }
        }
        getRingHouseDriver(ringHouseDriver)?.provideX(ProviderKey.KEY_ADVERTISING_INFO, advertising)
        sendMessage(BlockMessage.MSG_ACTION_ADVERTISING_BANNER, advertising)
    }

    /**
     * The dress-up update goes to the room assistant with the type and URL, and the status check
     * is requested even when no assistant is registered.
     */
    private fun parseRoomDressUp(extMap: Map<String, String>?) {
        val assistant = AssistantManager.get(RoomAssistant::class.java)
        assistant?.updateRoomDressUp(ringHouseDriver, extMap?.get("type"), extMap?.get("dressUrl"))
        sendMessage(BlockMessage.CHECK_CHAT_ROOM_DRESS_UP_STATUS, extMap)
    }


}
