/*
 * Connects the video party to the live chat service and routes what arrives from it. initIm
 * registers a login listener and a message listener, then joins the driver's room, and the join
 * outcome is reported once through ImJoinCallback. Every chat message and push received afterwards
 * goes through parseMessage. It drops anything for another room and branches on the numeric type:
 * a message may be queued in RingVideoPartyMessagePool, may update models held by
 * RingVideoPartyDriver, may be forwarded as a block message to the driver's container, or may
 * refresh the floating window provider. exit removes the listeners and logs out of the chat
 * service.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.im

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import cn.quarolor.android.lib.floatwindow.FloatWindow
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.debugkit.DebugKit
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_voiceparty.bean.GiftTransmitInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.AssistantManager
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ui.chatroom.MedalInfo
import cn.syvefen.cpnt_voiceparty.ui.chatroom.OnLineRank
import cn.syvefen.cpnt_voiceparty.util.DataConvertUtil
import cn.syvefen.cpnt_voiceparty.util.runDelay
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.VideoPartyFloatProvider
import cn.syvefen.cpnt_voiceparty.videoparty.assistant.BombGameAssistant
import cn.syvefen.cpnt_voiceparty.videoparty.assistant.VideoPartyUserActionAssistant
import cn.syvefen.cpnt_voiceparty.videoparty.bean.OnlineRankModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoGiftModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombPunishModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombStatusModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyDetailModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyOnlineUserBean
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserExtInfo
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserUpdateBean
import cn.syvefen.cpnt_voiceparty.videoparty.data.SeatUsers
import cn.syvefen.cpnt_voiceparty.videoparty.getRoomId
import cn.syvefen.cpnt_voiceparty.videoparty.getSeatUsers
import cn.syvefen.cpnt_voiceparty.videoparty.getVideoRoomModel
import cn.syvefen.cpnt_voiceparty.videoparty.isOwner
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyCommonUtil
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyIMUtil
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyJsonParseUtil
import cn.syvefen.cpnt_voiceparty.videoparty.videoPartyLogE
import cn.syvefen.cpnt_voiceparty.videoparty.videoPartyLogI
import cn.syvefen.imlib.utils.GsonUtils
import com.google.gson.Gson
import com.syvefen.live.listener.LoginListener
import com.syvefen.live.listener.MessageListener
import com.syvefen.live.message.LivePushMessage
import com.syvefen.ringgift.bean.GiftShowInfo
import com.syvefen.ringgift.bean.SendInfo
import app.live.chat.LiveChatManager
import com.syvefen.live.message.ChatMessage2
import com.syvefen.live.message.LiveMessage

/**
 * Joins the video party's IM room through LiveChatManager and turns each incoming chat message or
 * push for the current room into a block message, a pool entry or a model update on the driver.
 */
class RingVideoPartyIMChannel(private val videoPartyDriver: RingVideoPartyDriver) {

    /**
     * Holds the caller of the latest initIm. Every path that invokes it sets it back to null right
     * away, so each initIm call gets at most one success or failure notification, and a later
     * login event finds nothing to call.
     */
    private var callback: ImJoinCallback? = null

    /**
     * Timestamp of the last accepted online-list push (type 104). It starts at 0 and only moves
     * forward, so a push that arrives out of order with an older timestamp is dropped. exit does
     * not reset it, so it carries over if the same instance joins again.
     */
    private var updatePersonListTime:Long = 0
    /**
     * Resolved lazily from DebugKit and may be null when that object is not a MessageListener.
     * initIm registers it only in the super API environment, but exit removes it in every case.
     */
    private val partyImListener by lazy {
        DebugKit.partyImListener as? MessageListener
    }
    /**
     * Turns login results from LiveChatManager into ImJoinCallback calls. onLogin is left empty,
     * so only the final success or failure matters here.
     */
    private val joinRoomListener: LoginListener = object : LoginListener {
        override fun onLogin() {

        }

        override fun onLoginSuccess() {
            callback?.onJoinSuccess()
            callback = null
        }

        // On failure the callback is notified and cleared first, and only then is the code and
        // message logged, so a failed join never leaves a stale callback behind.
        override fun onLoginFaild(code: Int, msg: String?) {
            callback?.onJoinFailed()
            callback = null
            videoPartyLogE(this, "RingHouseIM", "IM join失败,$msg，code:$code")
        }
    }

    /**
     * Both subtypes of incoming traffic, chat messages and pushes, go through the same
     * parseMessage, which tells them apart by runtime type. A null list is ignored.
     */
    private val messageListener = object : MessageListener {
        override fun onReceivedMessage(messages: MutableList<ChatMessage2>?) {
            messages?.forEach { chatMessage2 ->
                chatMessage2.let {
                    parseMessage(it)
                }
            }
        }

        override fun onReceivedPush(pushMessages: MutableList<LivePushMessage>?) {
            pushMessages?.forEach { livePushMessage: LivePushMessage ->
                livePushMessage.let { parseMessage(it) }
            }
        }
    }


    /**
     * Implemented by the code that calls initIm. Exactly one of the two methods is called per join
     * attempt, either from joinRoomListener or straight from initIm when joinRoom is refused.
     */
    interface ImJoinCallback {

        fun onJoinFailed()

        fun onJoinSuccess()

    }

    /**
     * Decides whether a full-screen gift animation may play. It returns true when the gift does
     * not support knock, when the gift amount is one of the amounts listed in
     * multi_knock_animation, or when someone other than the current user sent it. Example:
     * supportKnock = 1, knock amounts [10, 66], amount 5. Sent by the current user this gives
     * false; sent by anyone else it gives true. With amount 10 it gives true for everyone.
     */
    private fun canPlayAnim(ringVideoGiftModel: RingVideoGiftModel, sendInfo: SendInfo): Boolean {
        val knockList = ArrayList<Int>()
        ringVideoGiftModel.giftInfo?.xdGift?.let {
            it.ext?.multi_knock_animation?.let { list ->
                for (model in list) {
                    knockList.add(model.amount)
                }
            }
        }
        val isKnock = ringVideoGiftModel.giftInfo?.let {
            it.xdGift?.let { xdGift ->
                xdGift.supportKnock == 1
            }
        } ?: false
        return !isKnock || knockList.contains(ringVideoGiftModel.giftAmount) || sendInfo.userId != DataCenter.getUserId()
    }


    /**
     * The callback is stored and both listeners are registered before joinRoom runs, so a login
     * result or an early message produced by the join has somewhere to go. A null token is passed
     * as an empty string, and the room id comes from the driver at call time.
     */
    fun initIm(callback: ImJoinCallback) {
        this.callback = callback
        LiveChatManager.getInstance().addLoginListener(joinRoomListener)
        LiveChatManager.getInstance().addMessageListener(messageListener)
        if (ApiEnv.isSuper()) {
            LiveChatManager.getInstance().addMessageListener(partyImListener)
        }
        val initKitResult = LiveChatManager.getInstance().joinRoom(DataCenter.getUser().getUserId(),
                DataCenter.getToken() ?: "", videoPartyDriver.getRoomId(), 1)
        // 1 means the login request was accepted
        if (initKitResult != 1) {
            // The join request was refused outright. The failure is reported here and the callback
            // is cleared, so a later login event cannot report a second result. The listeners stay
            // registered until exit.
            callback.onJoinFailed()
            this.callback = null
            videoPartyLogE(this, "RingHouseIM", "IM初始化失败，code:$initKitResult")
        }
    }


    /**
     * Returns true only when the category equals the literal string; a null category gives false.
     */
    private fun isFlyGift(firstCategory: String?): Boolean {
       return "970" == firstCategory;
    }

    /**
     * Reads the type and the extras map from whichever subtype arrived. A LiveMessage that is
     * neither subtype keeps type 0 and an empty map, falls to the else branch with no
     * unSupportedMessage, and is dropped. Messages whose roomId differs from the driver's current
     * room are ignored before any of this.
     */
    private fun parseMessage(message: LiveMessage?) {
        message ?: return
        if (videoPartyDriver.getRoomId() != message.roomId) {
            return
        }
        var pushType = 0
        var extras: Map<String, String> = emptyMap()
        if (message is ChatMessage2) {
            pushType = message.chatType
            extras = message.extMap
        } else if (message is LivePushMessage) {
            pushType = message.pushType
            extras = message.extras
        }
        // A missing content key becomes an empty string, so the toast, dialog and local-message
        // branches below never receive null text.
        val content = extras["content"] ?: ""
        when (pushType) {
            70 -> {
                RingVideoPartyMessagePool.addMessage(message)
            }
            203 -> {
                // This branch forwards the whole message, unlike the neighbouring connection
                // branches, which send the block message with no payload.
                sendMessage(RingVideoPartyBlockMessage.MSG_RECEIVE_APPLY_CONNECTION, message)
            }
            501 -> {
                RingVideoPartyMessagePool.addMessage(message)
            }
            200 -> {
                sendMessage(RingVideoPartyBlockMessage.MSG_RECEIVE_CONNECTION_INVITE)
            }
            201 -> {
                sendMessage(RingVideoPartyBlockMessage.MSG_RECEIVE_AGREE_APPLY_CONNECTION)
            }
            98 -> {
                toast(content)
            }
            99 -> {
                sendMessage(RingVideoPartyBlockMessage.MSG_USER_DIALOG, content)
            }
            100 -> {
                RingVideoPartyMessagePool.addMessage(message)
            }
            101 -> {
                val assistant = AssistantManager.get(VideoPartyUserActionAssistant::class.java)
                assistant?.handleUserEnterMsg(message, extras)
            }
            // the owner closed the party
            103 -> {
                // The owner flag is read once, before exitRoom runs, and that same value is used
                // inside the exit callback to choose between the toast now and the dialog later.
                val isOwner = RingVideoPartyDriver.instance.isOwner()
                if (!isOwner){
                    toast(content)
                }
                // The floating window is dismissed only after the driver finishes exiting. For the
                // owner, a title-only confirm dialog showing the content is then posted one second
                // later on the top activity.
                RingVideoPartyDriver.instance?.exitRoom {
                    videoPartyLogI(this, "videoFloatWindow", "房主解散视频派对，关闭悬浮窗")
                    FloatWindow.instance.dismiss(VideoPartyFloatProvider::class.java)
                    if (isOwner){
                        runDelay(1000L, true) {
                            (AppListenerHelper.getTopActivity() as FragmentActivity?)?.let { activity ->
                                val attributeConfig = RingThemeDialog.AttributeConfig().apply {
                                    title = content
                                    onlyShowTitle = true
                                    confirmText = "我知道了"
                                    onlyShowConfirm = true
                                    dismissWhenConfirm = true
                                }
                                val dialog = RingThemeDialog.build(attributeConfig)
                                dialog.showDialog(activity.supportFragmentManager)
                            }
                        }
                    }
                }


            }
            // online user list update, older updates are ignored
            104 -> {
                (message as LivePushMessage).extras?.let { pushExtras ->
                    val timestamp: Long = pushExtras["timestamp"]?.toLongOrNull() ?: 0L
                    // Example: the last accepted timestamp is 1000. A push stamped 900 or 1000 is
                    // ignored, and one stamped 1200 is accepted and becomes the new mark. A
                    // missing or non-numeric timestamp reads as 0, which is never greater than the
                    // stored value, so such a push is always dropped.
                    if (timestamp > updatePersonListTime){
                        val userCount: Int? = pushExtras["userCnt"]?.toInt()
                        updatePersonListTime = timestamp
                        if (pushExtras.isNotEmpty()) {
                            // A missing or bad userCnt becomes 0 in the update bean. The same bean
                            // is provided to the driver and also sent to the container, so both
                            // always see the same list.
                            val partyOnlineBeanList = GsonTool.jsonToArrayEntity(pushExtras["userAvatar"],
                                RingVideoPartyOnlineUserBean::class.java) as ArrayList<RingVideoPartyOnlineUserBean>?
                            val userUpdate = RingVideoPartyUserUpdateBean(partyOnlineBeanList, userCount ?: 0)
                            videoPartyDriver.provide(userUpdate)
                            sendMessage(RingVideoPartyBlockMessage.UPDATE_VIDEO_PARTY_PERSON_LIST, userUpdate)
                        }
                    }
                }
            }
            // a user was kicked out of the party
            105 -> {
                // A blank userId means nothing is done. If the kicked user is the current user,
                // the content is shown and the room is left without calling the server. For anyone
                // else, a local notice is added, but only when a nickname is present.
                val userId = extras["userId"] ?: ""
                val nickname = extras["signature"].orEmpty()
                if (userId.isNotBlank()) {
                    if (userId == DataCenter.getUserId()) {
                        toast(content)
                        RingVideoPartyDriver.instance?.exitRoomIgnoreServer()
                    } else if (nickname.isNotBlank()) {
                        RingVideoPartyIMUtil.appendLocalMsg(100,
                            "${nickname}被踢出了派对")
                    }
                }
            }
            106 -> {
                (message as LivePushMessage).extras?.let { pushExtras ->
                    val backgroundUrl = pushExtras["backgroundUrl"]
                    val backgroundId = pushExtras["backgroundId"]
                    sendMessage(RingVideoPartyBlockMessage.MSG_UPDATE_ROOM_BG, backgroundUrl)
                    RingVideoPartyDriver.instance?.get(RingVideoPartyDetailModel::class.java)?.let {
                        it.videoRoomModel?.let {
                            if (!backgroundUrl.isNullOrEmpty()) {
                                it.backgroundUrl = backgroundUrl
                                it.backgroundId = backgroundId?.toLongOrNull()
                            }
                        }
                    }
                    (FloatWindow.instance.getProvider(VideoPartyFloatProvider::class.java) as? VideoPartyFloatProvider)?.updateBackground(backgroundUrl)
                }
            }
            108 -> {
                // The parsed model is forwarded even if it is null. When it names a user, that
                // user is marked as not offline in the driver's status map. The floating window is
                // updated only when the switching user matches the room owner.
                val data = RingVideoPartyJsonParseUtil.parseRingVideoPartyInfoModel(extras)
                sendMessage(RingVideoPartyBlockMessage.MSG_SWITCH_PARTY_MODE,data)
                data?.userId?.let { userId ->
                    RingVideoPartyDriver.instance?.userOfflineStatus?.put(userId, false)
                }
                val switchUserId = data?.userId
                val ownerId = RingVideoPartyDriver.instance?.getVideoRoomModel()?.ownerId
                if (switchUserId == ownerId) {
                    (FloatWindow.instance.getProvider(VideoPartyFloatProvider::class.java) as? VideoPartyFloatProvider)?.updateOnlineType(data)
                }
            }
            109 -> {
                vpLogI(this, "Follow", "收到 109消息,userSignature=${extras["userSignature"] ?: ""},targetUserSignature=${extras["targetUserSignature"] ?: ""}")
                // The extras are copied into a mutable map before being handed to the assistant,
                // so the assistant cannot change the map that was parsed here.
                AssistantManager.get(VideoPartyUserActionAssistant::class.java)?.handleUserFollow(message, extras.toMutableMap())
            }
            110 -> {
                sendMessage(RingVideoPartyBlockMessage.MSG_WARNING_DIALOG, message)
            }
            111 -> {
                // An empty or missing topic leaves the room title untouched and sends no update.
                val topic = extras["topic"] ?: ""
                if (!TextUtils.isEmpty(topic)) {
                    val detailModel = RingVideoPartyDriver.instance?.get(RingVideoPartyDetailModel::class.java)
                    detailModel?.videoRoomModel?.topic = topic
                    sendMessage(RingVideoPartyBlockMessage.MSG_UPDATE_VIDEO_PARTY_TITLE)
                }
            }
            112 -> {
                (message as LivePushMessage).extras?.let { pushExtras ->
                    val targetType = pushExtras["targetCnt"]  ?: "-1"
                    // A missing targetCnt becomes -1, and any value of 0 or below is ignored. A
                    // value of 4 is stored in the room model as 2, while the container receives
                    // the raw value. Example: "4" stores 2 and sends 4; "3" stores and sends 3.
                    val connecType = targetType.toInt()
                    if (connecType > 0) {
                        val detailModel = RingVideoPartyDriver.instance?.get(RingVideoPartyDetailModel::class.java)
                        detailModel?.videoRoomModel?.connectTypeId = if (connecType == 4) 2 else connecType
                        RingVideoPartyDriver.instance?.container?.sendMessage(RingVideoPartyBlockMessage.MSG_UPDATE_PARTY_CONNECTION_TYPE, connecType)
                    }
                }
            }
            113 -> {
                sendMessage(RingVideoPartyBlockMessage.MSG_USER_CERTIFICATION,content)
            }
            114 -> {
                // A missing msgCombineStatus is stored as 0, and nothing is sent to the container
                // for this change.
                val msgCombineStatus = extras["msgCombineStatus"]  ?: "0"
                val combineStatus = msgCombineStatus.toInt()
                val detailModel = RingVideoPartyDriver.instance?.get(RingVideoPartyDetailModel::class.java)
                detailModel?.videoRoomModel?.msgCombineStatus = combineStatus
            }
            115 -> {
                sendMessage(RingVideoPartyBlockMessage.MSG_PLAY_GIFT_DRIFT_NOTICE,extras)
            }
            116 -> {
                sendMessage(RingVideoPartyBlockMessage.MSG_GOOD_OWNER_STATUS, extras)
            }
            117, 118 -> {
                RingVideoPartyMessagePool.addMessage(message)
            }
            119 -> {
                val noGiftStatus = extras["noGiftStatus"]
                // Only the exact string "1" hides the gift box. Any other value, including a
                // missing key, shows it. The full extras map goes with either message.
                if ("1" == noGiftStatus) {
                    sendMessage(RingVideoPartyBlockMessage.HIDE_PLANET_NIGHT_GIFT_BOX, extras)
                } else {
                    sendMessage(RingVideoPartyBlockMessage.SHOW_PLANET_NIGHT_GIFT_BOX, extras)
                }
            }
            120 -> {
                sendMessage(RingVideoPartyBlockMessage.VIDEO_PARTY_PLANET_NIGHT_BILLBOARD, extras)
            }
            121 -> {
                sendMessage(RingVideoPartyBlockMessage.VIDEO_PARTY_PLANET_NIGHT_TOP_VALUE)
            }
            // a user left the seat
            206 -> {
                // Handles a user leaving a seat. When that user is the current user, the local
                // room user is set offline, the floating window is told, and the value and video
                // counters are cleared before the shared seat-state update is sent.
                val userId = extras["userId"] ?: ""
                val nickname = extras["signature"].orEmpty()
                val showText = extras["showText"].orEmpty()
                if (userId == DataCenter.getUserId()) {
                    RingVideoPartyDriver.instance?.get(RingVideoPartyDetailModel::class.java)?.let {
                        it.roomUserModel?.let { roomUserModel ->
                            roomUserModel.online = 0
                            roomUserModel.onlineType = 0
                        }
                    }
                    (FloatWindow.instance.getProvider(VideoPartyFloatProvider::class.java) as? VideoPartyFloatProvider)?.handleOffLineSuccess()
                    sendMessage(RingVideoPartyBlockMessage.CLEAR_TOP_VALUE_AND_VIDEO_COUNT, extras)
                }
                sendMessage(RingVideoPartyBlockMessage.MSG_UPDATE_VIDEO_SEAT_STATE,RingVideoPartyUserInfoModel(userId))
                // The local notice is suppressed only by the literal "false". A missing showText
                // reads as empty and still shows it. The current user sees a fixed second-person
                // label in place of the nickname.
                if ("false" != showText) {
                    RingVideoPartyIMUtil.appendLocalMsg(100,
                        "${(DataCenter.getUserId() == userId).select("您", nickname)} $content" )
                }
                // The seat list is rebuilt without the user and provided as a new SeatUsers,
                // instead of being edited in place. The user's entry in the offline map is also
                // removed. An empty userId leaves both untouched.
                if (userId.isNotEmpty()){
                    RingVideoPartyDriver.instance?.userOfflineStatus?.remove(userId)
                    RingVideoPartyDriver.instance?.getSeatUsers()?.users?.let { allUsers ->
                        val newUsers = allUsers.filter { it.userId != userId  }
                        RingVideoPartyDriver.instance?.provide(SeatUsers(newUsers.toMutableList()))
                    }
                }
            }
            // gift sent in the room
            207 -> {
                // Handles a gift sent in the room. Any missing piece aborts the message: imData
                // that fails to parse, no xdGift, no sender, or an empty receiver list. SendInfo
                // is built from the first receiver only, while the room user list covers every
                // receiver.
                val model = GsonUtils.jsonToEntity(extras["imData"], RingVideoGiftModel::class.java) ?: return
                val xdGift = model.giftInfo?.xdGift ?: return
                val sender = model.sender ?: return
                val receivers = model.receiver
                if (receivers.isNullOrEmpty()) return
                val sendInfo = DataConvertUtil.getVideoPartySendInfo(sender, receivers[0])
                val roomUsers = DataConvertUtil.convertVideoSendReceiveModelsToRoomUsers(receivers)
                val giftShowInfo = GiftShowInfo(sendInfo, roomUsers, model.giftAmount,
                    DataConvertUtil.getComboAnimGiftInfo(model.giftAmount, xdGift), null)
                // The combo count copies the gift amount, and msgFrom is the sender's id, which
                // canPlayAnim also compares against the current user.
                giftShowInfo.comboCount = model.giftAmount
                giftShowInfo.msgFrom = sendInfo.userId
                if (model.specialEffects?.animation?.show == true) {
                    val transmitInfo = GiftTransmitInfo()
                    transmitInfo.giftInfo = DataConvertUtil.getComboAnimGiftInfo(model.giftAmount, xdGift)
                    transmitInfo.giftShowInfo = giftShowInfo
                    transmitInfo.giftInfo = DataConvertUtil.getComboAnimGiftInfo(model.giftAmount, xdGift)
                    // The full-screen animation needs both the animation flag in specialEffects
                    // and canPlayAnim to agree. The bubble entry below is decided on its own, so a
                    // gift can queue a bubble without playing an animation.
                    if (canPlayAnim(model, sendInfo)) {
                        sendMessage(RingVideoPartyBlockMessage.MSG_FULL_SCREEN_ANIM_MYSELF, transmitInfo)
                    }
                }
                if (model.specialEffects?.bubble?.show == true) {
                    if (model.giftInfo?.xdGift == null) return
                    RingVideoPartyMessagePool.addMessage(message)
                }
            }
            208 -> {
                // A non-empty playCode is stored on the room model as an Int. The open-game
                // message is sent in every case, with an empty string when no playCode came.
                val playCode = extras["playCode"]
                if (!playCode.isNullOrEmpty()) {
                    val detailModel = RingVideoPartyDriver.instance?.get(RingVideoPartyDetailModel::class.java)
                    detailModel?.videoRoomModel?.playCode = playCode.toInt()
                }
                sendMessage(RingVideoPartyBlockMessage.MSG_OPEN_GAME, playCode ?: "")
            }
            209 -> {
                // Resets the room model's game fields to closed and zero, and stops the bomb game
                // number input before telling the container the game closed.
                RingVideoPartyDriver.instance?.get(RingVideoPartyDetailModel::class.java)?.let {
                    it.videoRoomModel?.let { videoRoomModel ->
                        videoRoomModel.curModeOpen = false
                        videoRoomModel.curGameId = 0
                        videoRoomModel.playCode = 0
                    }
                }
                AssistantManager.get(BombGameAssistant::class.java)?.stopWriteNum()
                sendMessage(RingVideoPartyBlockMessage.MSG_CLOSE_GAME, extras["playCode"] ?: "")
            }
            // prop bought for a user
            210 -> {
                // Handles a prop bought for a user. It follows the same abort rules as the gift
                // branch, but it passes the prop instead of combo gift info, and msgFrom is the
                // current user's id, not the sender's.
                val model = GsonUtils.jsonToEntity(extras["imData"], RingVideoGiftModel::class.java) ?: return
                val buyProp = model.giftInfo?.buyProp ?: return
                val sender = model.sender ?: return
                val receivers = model.receiver
                if (receivers.isNullOrEmpty()) return
                val sendInfo = DataConvertUtil.getVideoPartySendInfo(sender, receivers[0])
                val roomUsers = DataConvertUtil.convertVideoSendReceiveModelsToRoomUsers(receivers)
                val giftShowInfo = GiftShowInfo(sendInfo, roomUsers, model.giftAmount, null, buyProp)
                giftShowInfo.comboCount = model.giftAmount
                giftShowInfo.msgFrom = DataCenter.getUserId()
                if (model.specialEffects?.animation?.show == true) {
                    sendMessage(RingVideoPartyBlockMessage.MSG_FULL_SCREEN_PENDANT_ANIM, giftShowInfo)
                }
                if (model.specialEffects?.bubble?.show == true) {
                    if (model.giftInfo?.buyProp == null) return
                    RingVideoPartyMessagePool.addMessage(message)
                }
            }
            211 -> {
                val userId = extras["userId"]
                val defendUrl = extras["defendUrl"]
                // The matching seat user is changed in place and refreshed; this does not provide
                // a new SeatUsers. The floating window pendant changes only when the user is the
                // room owner.
                for (seatUser in videoPartyDriver.getSeatUsers().users) {
                    if (seatUser.userId == userId) {
                        seatUser.defendUrl = defendUrl
                        sendMessage(RingVideoPartyBlockMessage.MSG_USER_REFRESH, seatUser)
                    }
                }
                val ownerId = RingVideoPartyDriver.instance?.getVideoRoomModel()?.ownerId
                if (userId == ownerId) {
                    (FloatWindow.instance.getProvider(VideoPartyFloatProvider::class.java) as? VideoPartyFloatProvider)?.updatePendant(defendUrl)
                }
            }
            // a user took a seat
            212 -> {
                // The top-value refresh is sent even when the extras fail to parse. The local
                // notice puts the content straight after the name or the second-person label, with
                // no space, unlike the leave notice.
                sendMessage(RingVideoPartyBlockMessage.VIDEO_PARTY_PLANET_NIGHT_TOP_VALUE)
                RingVideoPartyJsonParseUtil.parseRingVideoPartyInfoModel(extras)?.let {
                    sendMessage(RingVideoPartyBlockMessage.MSG_UPDATE_VIDEO_SEAT_STATE,it)
                    RingVideoPartyIMUtil.appendLocalMsg(100, "${(DataCenter.getUserId() == it.userId).select("您", it.signature)}$content" )
                    if (!it.userId.isNullOrEmpty()) {
                        // Works on a copy of the seat list: each entry with the same userId is
                        // replaced by the new model, the user is appended if no entry matched, and
                        // the copy is provided as a new SeatUsers.
                        RingVideoPartyDriver.instance?.getSeatUsers()?.users?.toMutableList()?.let { users ->
                            var hasOldUser = false
                            users.forEachIndexed { index, ringVideoPartyUserInfoModel ->
                                if (ringVideoPartyUserInfoModel.userId == it.userId){
                                    users[index] = it
                                    hasOldUser = true
                                }
                            }
                            if (!hasOldUser) {
                                users.add(it)
                            }
                            RingVideoPartyDriver.instance?.provide(SeatUsers(users))
                        }
                    }
                }
            }
            213 -> {
                // The container receives a fresh model carrying only userId and microState, not
                // the full parsed model.
                RingVideoPartyJsonParseUtil.parseRingVideoPartyInfoModel(extras)?.let {
                    RingVideoPartyDriver.instance?.container?.sendMessage(RingVideoPartyBlockMessage.MSG_UPDATE_USER_MIC_STATE,
                        RingVideoPartyUserInfoModel().apply {
                            userId = it.userId
                            microState = it.microState
                        })
                }
            }
            214 -> {
                val animationUrl3 = extras["animationUrl"]
                // The level-up animation is sent only when animationUrl is present. An empty
                // string still counts as present here.
                if (animationUrl3 != null) {
                    videoPartyDriver.container?.sendMessage(RingVideoPartyBlockMessage.MSG_PLAY_LEVEL_UP_ANIMATION, animationUrl3)
                }
            }
            301 -> {
                // A missing or non-integer ownerRank ends handling with no update.
                val currentRank = extras["ownerRank"]?.toIntOrNull() ?: return
                sendMessage(RingVideoPartyBlockMessage.MSG_UPDATE_GIFT_RANK, currentRank)
            }
            302 -> {
                RingVideoPartyMessagePool.addMessage(message)
            }
            303 -> {
                // Only entries whose userId is the current user's are provided to the driver. If
                // several entries match, each is provided in list order, so the last one is the
                // value left.
                val onlineRankList = extras["onlineRankList"].orEmpty()
                if (onlineRankList.isNotEmpty()) {
                    val rankModelList: List<OnlineRankModel> = GsonUtils.jsonToArrayEntity(onlineRankList, OnlineRankModel::class.java)
                    rankModelList.forEach { itemModel ->
                        if (itemModel.userId == DataCenter.getUserId()) {
                            RingVideoPartyDriver.instance?.provide(OnLineRank(itemModel.rank))
                        }
                    }
                }
            }
            304 -> {
                // The whole extras map goes through JSON again to fill the ext info, and a missing
                // userId aborts. A first entry for a user is always stored and broadcast. A later
                // one replaces it only if it is newer; a missing new timestamp counts as 1 and a
                // missing old one as 0. Example: old 5, new null gives 1 > 5, false, so it is
                // kept.
                val userExtInfo = GsonUtils.jsonToEntity(GsonUtils.entityToJson(extras), RingVideoPartyUserExtInfo::class.java)
                val userId = extras["userId"] ?: return
                RingVideoPartyDriver.instance?.userExtInfo?.let {
                    val oldExtInfo = it[userId]
                    if (oldExtInfo == null) {
                        it[userId] = userExtInfo
                        sendMessage(RingVideoPartyBlockMessage.VIDEO_PARTY_USER_INFO_EXT_UPDATE, hashMapOf(userId to userExtInfo))
                    } else {
                        if ((userExtInfo.timestamp ?: 1L) > (oldExtInfo.timestamp ?: 0L)) {
                            it[userId] = userExtInfo
                            sendMessage(RingVideoPartyBlockMessage.VIDEO_PARTY_USER_INFO_EXT_UPDATE, hashMapOf(userId to userExtInfo))
                        }
                    }
                }
            }
            305 -> {
                val medalInfoStr = extras["medalInfo"]
                // Empty or missing medalInfo skips parsing. Only a non-empty parsed list of
                // integers is provided to the driver.
                val medalInfo = medalInfoStr.takeUnless { it.isNullOrEmpty() }?.let { GsonUtils.jsonToArrayEntity(it, Int::class.java) }
                if (medalInfo.isNullOrEmpty().not()) {
                    RingVideoPartyDriver.instance?.provide(MedalInfo(medalInfo!!))
                }
            }
            601 -> {
                RingVideoPartyMessagePool.addMessage(message)
            }
            602 -> {
                // Marked with action type 1. The room model is set to game-open with fixed ids,
                // and number input starts only when the parsed status equals 1 and data is
                // present. The model is sent whether or not parsing succeeded.
                val model = RingVideoPartyBombModel()
                val statusModel = GsonTool.jsonToEntity(extras["statusDTO"], RingVideoPartyBombStatusModel::class.java)
                model.statusDTO = statusModel
                model.dataDTO = GsonTool.jsonToEntity(extras["dataDTO"], RingVideoPartyBombInfoModel::class.java)
                model.actionType = 1
                RingVideoPartyDriver.instance?.get(RingVideoPartyDetailModel::class.java)?.let {
                    it.videoRoomModel?.let { videoRoomModel ->
                        videoRoomModel.curModeOpen = true
                        videoRoomModel.curGameId = 1001
                        videoRoomModel.playCode = 1001
                    }
                }
                if (statusModel?.status == 1) {
                    model.dataDTO?.let {
                        AssistantManager.get(BombGameAssistant::class.java)?.startInputNum(it)
                    }
                }
                sendMessage(RingVideoPartyBlockMessage.MSG_UPDATE_BOMB_STATE, model)
            }
            603 -> {
                // This push is handled only when the floating window provider is a
                // VideoPartyFloatProvider or a game is open. In every other case it is dropped.
                // The same guard opens branches 604 to 606.
                if (!(FloatWindow.instance.getProvider(VideoPartyFloatProvider::class.java) is VideoPartyFloatProvider) &&
                        !RingVideoPartyCommonUtil.isGameOpen()) {
                    return
                }
                val model = RingVideoPartyBombModel()
                model.statusDTO = GsonTool.jsonToEntity(extras["statusDTO"], RingVideoPartyBombStatusModel::class.java)
                model.dataDTO = GsonTool.jsonToEntity(extras["dataDTO"], RingVideoPartyBombInfoModel::class.java)
                model.actionType = 2
                sendMessage(RingVideoPartyBlockMessage.MSG_UPDATE_BOMB_STATE, model)
            }
            604 -> {
                if (!(FloatWindow.instance.getProvider(VideoPartyFloatProvider::class.java) is VideoPartyFloatProvider) &&
                        !RingVideoPartyCommonUtil.isGameOpen()) {
                    return
                }
                val model = RingVideoPartyBombModel()
                model.statusDTO = GsonTool.jsonToEntity(extras["statusDTO"], RingVideoPartyBombStatusModel::class.java)
                model.dataDTO = GsonTool.jsonToEntity(extras["dataDTO"], RingVideoPartyBombInfoModel::class.java)
                model.actionType = 3
                // A status of 3 stops number input and marks the game open on the container's room
                // model. A status of 1 with data starts number input. Action type 3 tells the
                // container which push produced the model.
                if (model.statusDTO != null && model.statusDTO!!.status == 3){
                    AssistantManager.get(BombGameAssistant::class.java)?.stopWriteNum()
                    videoPartyDriver.container?.getVideoRoomModel()?.let { videoRoomModel ->
                        videoRoomModel.curModeOpen = true
                        videoRoomModel.curGameId = 1001
                        videoRoomModel.playCode = 1001
                    }
                }
                model.statusDTO?.let {
                    if (it.status == 1) {
                        model.dataDTO?.let {
                            AssistantManager.get(BombGameAssistant::class.java)?.startInputNum(it)
                        }
                    }
                }
                sendMessage(RingVideoPartyBlockMessage.MSG_UPDATE_BOMB_STATE, model)
            }
            605 -> {
                if (!(FloatWindow.instance.getProvider(VideoPartyFloatProvider::class.java) is VideoPartyFloatProvider) &&
                        !RingVideoPartyCommonUtil.isGameOpen()) {
                    return
                }
                // Reuses the bomb model already held by the driver, if any, so its dataDTO carries
                // over. Status, action type 4 and the current game id are overwritten. Status here
                // is parsed from the whole extras map, not from a nested statusDTO key.
                val model = videoPartyDriver.get(RingVideoPartyBombModel::class.java)?: RingVideoPartyBombModel()
                val status = GsonTool.jsonToEntity(GsonTool.entityToJson(extras), RingVideoPartyBombStatusModel::class.java)
                model.statusDTO = status
                model.actionType = 4
                model.curGameId = videoPartyDriver.container?.getVideoRoomModel()?.curGameId
                // A status of 3 resets the room model's game fields to closed. The floating window
                // is refreshed only for status 2 or 3, and only after the container has been sent
                // the model.
                if (status != null && status.status == 3){
                    videoPartyDriver.container?.getVideoRoomModel()?.let { videoRoomModel ->
                        videoRoomModel.curModeOpen = false
                        videoRoomModel.curGameId = 0
                        videoRoomModel.playCode = 0
                    }
                }
                sendMessage(RingVideoPartyBlockMessage.MSG_UPDATE_BOMB_STATE, model)
                if (status != null && (status.status == 2 || status.status == 3)) {
                    (FloatWindow.instance.getProvider(VideoPartyFloatProvider::class.java) as? VideoPartyFloatProvider)?.updateBombState(
                        model)
                }
            }
            606 -> {
                if (!(FloatWindow.instance.getProvider(VideoPartyFloatProvider::class.java) is VideoPartyFloatProvider) &&
                        !RingVideoPartyCommonUtil.isGameOpen()) {
                    return
                }
                // The whole extras map is turned back into JSON and parsed as the punish model. A
                // failed parse still sends the message, with null data.
                sendMessage(RingVideoPartyBlockMessage.MSG_BOMB_PUNISH, GsonTool.jsonToEntity(GsonTool.entityToJson(extras), RingVideoPartyBombPunishModel::class.java))
            }
            else -> {
                // Any unknown type is queued in the pool only when the server marks it with a
                // non-blank unSupportedMessage; any other unknown type is ignored.
                val unSupportedMessage = extras["unSupportedMessage"].orEmpty()
                if (unSupportedMessage.isNotBlank()) {
                    RingVideoPartyMessagePool.addMessage(message)
                }
            }
        }
    }

    /**
     * Does nothing when the driver has no container. The overload with data below behaves the same
     * way.
     */
    private fun sendMessage(blockMessage: RingVideoPartyBlockMessage) {
        videoPartyDriver.container?.sendMessage(blockMessage)
    }

    /**
     * Unregisters both listeners and the debug listener, logs out, and clears the pending
     * callback, so no join result or message reaches this instance after it returns.
     */
    fun exit() {
        LiveChatManager.getInstance().removeLoginListener(joinRoomListener)
        LiveChatManager.getInstance().removeMessageListener(messageListener)
        LiveChatManager.getInstance().removeMessageListener(partyImListener)
        LiveChatManager.getInstance().logout()
        callback = null
    }

    /**
     * Builds the extras for an outgoing gift message. content is the Gson JSON of the whole
     * GiftShowInfo, the avatar, colour and nickname come from its sendInfo, and userId is always
     * the current user.
     */
    fun getExtMap(giftShowInfo: GiftShowInfo,consumeLevel:String): HashMap<String, String> {

        return hashMapOf(
            "content" to Gson().toJson(giftShowInfo),
            "consumeLevel" to consumeLevel,
            "avatar" to giftShowInfo.sendInfo.avatarName,
            "bgColor" to giftShowInfo.sendInfo.avatarBgColor,
            "nickName" to giftShowInfo.sendInfo.signature,
            "userId" to DataCenter.getUserId()
        )
    }

    private fun sendMessage(blockMessage: RingVideoPartyBlockMessage, data: Any?) {
        videoPartyDriver.container?.sendMessage(blockMessage, data)
    }
}
