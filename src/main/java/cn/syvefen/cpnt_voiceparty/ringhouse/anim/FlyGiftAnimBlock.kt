/*
 * Plays fly-gift balloon animations in a voice room and sends matching notify messages to other
 * members. Incoming block messages either queue a sender-side combo on a background HandlerThread
 * or play a balloon on the UI thread. The background thread resends a type-55 notify every 200 ms
 * while it counts the combo down. A balloon play may be followed by a single type-55 notify.
 * Balloon URLs pass through a FlyGiftUrls queue shared through provideX/getX: createRandomAnim
 * appends one chosen animation per play and playBalloon takes the head. giftInfo holds the latest
 * gift and is written from both the UI thread and the handler thread, and the two synchronized
 * methods share the instance lock.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.anim

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.view.ViewGroup

import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.GiftTransmitInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getJoinRoomBean
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.FlyGiftUrls
import cn.syvefen.cpnt_voiceparty.util.DataConvertUtil
import cn.syvefen.cpnt_voiceparty.util.IMUtil
import cn.syvefen.cpnt_voiceparty.util.SwitchUtil
import cn.syvefen.cpnt_voiceparty.widget.GiftComboTrackView
import cn.syvefen.cpnt_voiceparty.widget.GiftKeepHitView
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.utils.ext.cast2Int

import com.google.gson.Gson
import com.syvefen.ringgift.bean.GiftAnimBean
import com.syvefen.ringgift.bean.GiftInfo
import com.syvefen.ringgift.bean.GiftShowInfo
import com.syvefen.ringgift.event.ChatRoomHeartFeltGiftEvent
import com.syvefen.ringgift.view.BalloonLayout

import java.util.HashMap
import java.util.LinkedList
import java.util.Random

/**
 * The container it receives is also used to look up room state, the room driver and the data bus.
 */
class FlyGiftAnimBlock(private val blockContainer: Container) : RingHouseBlock(blockContainer) {

    /**
     * Latest gift shown or sent. Receiver messages and handleBusinessMsg set it, sendComboInfoMsg
     * reads it, and onDestroy clears it.
     */
    var giftInfo: GiftShowInfo? = null
    /**
     * Bound to the HandlerThread's looper in init, so handleBusinessMsg and delayed combo repeats
     * run off the UI thread.
     */
    private lateinit var businessHandler: Handler
    /**
     * Message what code used for both the first fly-gift send and each repeated one.
     */
    private var MSG_FLY_MULTITY = 1

    init {
        // The thread is started before the Handler is built because a HandlerThread has no looper
        // until it runs. Returning true marks each message as handled.
        HandlerThread("FlyGiftAnimBlockThread").apply {
            start()
            businessHandler = Handler(looper) { msg -> handleBusinessMsg(msg); true }
        }
    }

    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_PLAY_FLY_GIFT_ANIM ||
                msgType == BlockMessage.MSG_PLAY_FLY_GIFT_RECEIVER_ANIM ||
                msgType == BlockMessage.MSG_PLAY_ME_FLY_GIFT_RECEIVER_ANIM
    }


    override fun initView(root: ViewGroup) {
        super.initView(root)
        rootView.findViewById<GiftKeepHitView>(R.id.comboActionView)
            ?.giftKeepHitCallBack = object : GiftKeepHitView.GiftKeepHitCallBack {
                override fun onComboClick(comboInfo: ChatRoomHeartFeltGiftEvent) {
                    // Gifts outside category "970" go out as an event-bus post. Category "970"
                    // triggers a level-up check plus a type-70 combo update for the stored
                    // giftInfo.
                    if ("970" != comboInfo.newGiftInfo.firstCategory) {
                        MartianEvent.post(comboInfo)
                    } else {
                        sendMessage(BlockMessage.MSG_CHECK_LEVEL_UP_MSG)
                        sendComboInfoMsg(comboInfo.comboCount)
                    }
                }

                override fun onEventClick(comboInfo: ChatRoomHeartFeltGiftEvent) {
                    rootView.findViewById<GiftComboTrackView>(R.id.llGiftComboTrack)?.updateMySendRoomComboGift()
                    sendMessage(BlockMessage.MSG_REFRESH_GIFT_COMBO_NUM, comboInfo.comboCount)
                    // For category "970", a new GiftShowInfo is built with the first user of the
                    // current room list as sender. It is then played locally and broadcast with
                    // the same combo count.
                    if ("970" == comboInfo.newGiftInfo.firstCategory) {
                        val sendInfo = DataConvertUtil.getSendInfo(comboInfo.mParams.currentRoomUserList[0])
                        val currentRoomUserList = comboInfo.mParams.currentRoomUserList
                        val giftShowInfo = GiftShowInfo(sendInfo, currentRoomUserList, comboInfo.comboCount, comboInfo.newGiftInfo, null)
                        playBalloon(giftShowInfo)
                        sendFlyGiftAnimation(giftShowInfo, comboInfo.newGiftInfo, comboInfo.comboCount)
                    }
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending messages are dropped first, which stops any scheduled combo repeats. quitSafely
        // then lets the thread finish what is already due and exit.
        businessHandler.removeCallbacksAndMessages(null)
        businessHandler.looper.quitSafely()
        giftInfo = null
    }

    override fun onReceiveMessage(msgType: BlockMessage, data: Any?) {
        when (msgType) {
            // Sender-side combos: the gates run on the UI thread, and the sends run on the handler
            // thread.
            BlockMessage.MSG_PLAY_FLY_GIFT_ANIM -> {
                (data as GiftTransmitInfo?)?.let { runOnUIThread{ startFlyGiftAnim(it) }}
            }
            // Gifts from others only play the balloon.
            BlockMessage.MSG_PLAY_FLY_GIFT_RECEIVER_ANIM -> {
                (data as GiftShowInfo?)?.let {
                    giftInfo = it
                    runOnUIThread{ playBalloon(giftInfo) }
                }
            }
            // The local user's own gift also broadcasts one type-55 notify carrying its xdGift and
            // combo count.
            BlockMessage.MSG_PLAY_ME_FLY_GIFT_RECEIVER_ANIM -> {
                (data as GiftShowInfo?)?.let {
                    giftInfo = it
                    runOnUIThread{ playBalloon(giftInfo)
                        this.sendFlyGiftAnimation(this.giftInfo, this.giftInfo?.xdGift, this.giftInfo?.comboCount) }
                }
            }
            else -> {}
        }
    }

    private fun startFlyGiftAnim(giftInfo: GiftTransmitInfo?) {
        // The gates run in order: the user's animation switch, then closeGiftEffect, then a
        // positive combo. When closeGiftEffect is 1, only gifts the local user sent go on.
        if (getMyInfoInRoom(blockContainer).canPlayAnim.not()) {
            return
        }
        val curJoinRoomBean = getJoinRoomBean(blockContainer)
        when (curJoinRoomBean.customConfig?.closeGiftEffect.cast2Int()) {
            1 -> {
                if (giftInfo?.giftShowInfo?.sendInfo?.userId != DataCenter.getUserId()) {
                    return
                }
            }
            else -> {

            }
        }
        val giftShowInfo = giftInfo?.giftShowInfo ?: return
        if (giftShowInfo.comboCount <= 0) {
            return
        }
        // Hands the gift to the background thread, where handleBusinessMsg sends the first notify
        // right away.
        Message.obtain(businessHandler, MSG_FLY_MULTITY, giftShowInfo).sendToTarget()
    }


    /**
     * nickName takes the sender's signature field.
     */
    private fun getExtMap(giftShowInfo: GiftShowInfo, consumeLevel: String): HashMap<String, String> {
        return hashMapOf(
            "content" to Gson().toJson(giftShowInfo),
            "consumeLevel" to consumeLevel,
            "avatar" to giftShowInfo.sendInfo.avatarName,
            "bgColor" to giftShowInfo.sendInfo.avatarBgColor,
            "nickName" to giftShowInfo.sendInfo.signature,
            "userId" to DataCenter.getUserId()
        )
    }

    /**
     * Synchronized on the block instance, the same lock as sendComboInfoMsg, so the combo-click
     * path and repeated sends don't interleave their giftInfo updates.
     */
    @Synchronized
    private fun handleBusinessMsg(msg: Message) {
        if (msg.what == MSG_FLY_MULTITY) {
            val to = msg.obj as GiftShowInfo? ?: return
            giftInfo = to
            giftInfo?.hiddenFlyGiftMsg = 1
            val ext = HashMap<String, String>()
            // The JSON is taken after hiddenFlyGiftMsg is set, so every sent copy carries the flag
            // and the combo count left at that moment.
            ext["content"] = Gson().toJson(giftInfo)
            ext["userId"] = DataCenter.getUserId()
            ext["consumeLevel"] = getMyInfoInRoom(blockContainer).consumeLevel.toString()
            // With the gift-optimize switch on, no notify is sent, but the countdown still runs to
            // zero.
            if (!SwitchUtil.isGiftOptimize()) {
                IMUtil.sendNotifyMsg(getRingHouseDriver(blockContainer.dataBus), 55, ext, null, false)
            }
            if ((giftInfo?.comboCount ?: 0) > 0) {
                // Trace for comboCount 3: send with 3, drop to 2 and reschedule; send with 2, drop
                // to 1 and reschedule; send with 1, drop to 0 and stop. That gives three notifies
                // 200 ms apart.
                checkPlayCount(giftInfo, 200)
            }
        }
    }

    /**
     * Decrements the remaining combo count and schedules the next fly-gift message while any remain.
     */
    private fun checkPlayCount(to: GiftShowInfo?, delay: Long) {
        if (to == null) return
        // The object is the same one stored in giftInfo, so that field falls with each send.
        to.comboCount--
        if (to.comboCount <= 0) return
        businessHandler.sendMessageDelayed(
            Message.obtain(businessHandler, MSG_FLY_MULTITY, to),
            delay
        )
    }

    private fun playBalloon(giftShowInfo: GiftShowInfo?) {
        // Uses the same two gates as startFlyGiftAnim, but logs when animations are off.
        val myInfoInRoom = getMyInfoInRoom(blockContainer)
        if (!myInfoInRoom.canPlayAnim) {
            vpLogE(this, "FullScreen_Animation", "FlyGiftAnimBlock playBalloon canPlayAnim is false,return")
            return
        }
        val curJoinRoomBean = getJoinRoomBean(blockContainer)
        when (curJoinRoomBean.customConfig?.closeGiftEffect.cast2Int()) {
            1 -> {
                if (giftShowInfo?.sendInfo?.userId != DataCenter.getUserId()) {
                    return
                }
            }
            else -> {

            }
        }
        // Appends one animation URL to the shared queue before one is taken below, so a call that
        // reaches the layout adds one entry and removes one.
        createRandomAnim(giftShowInfo)
        var anim = false
        getX<FlyGiftUrls>(ProviderKey.KEY_FLY_GIFT_URLS)?.apply {
            if (urls.isNullOrEmpty()) {
                vpLogE(this@FlyGiftAnimBlock, "FullScreen_Animation", "FlyGiftAnimBlock playBalloon urls is null or empty")
                return
            }
            rootView.findViewById<BalloonLayout>(R.id.flyGiftBalloonLayout)?.let { balloonLayout ->
                anim = true
                // Takes the head of the queue, so URLs are used in the order createRandomAnim
                // added them.
                balloonLayout.play(giftShowInfo, urls.removeAt(0))
            }
        }
        // Logged when the provider returned no FlyGiftUrls or the balloon layout view is missing.
        if (!anim) vpLogE(this, "FullScreen_Animation", "FlyGiftAnimBlock playBalloon get FlyGiftUrls is null")
    }

    // Sends the updated combo count both as a local message and as a notify message.
    @Synchronized
    private fun sendComboInfoMsg(comboNum: Int){
        // Does nothing until a gift has been stored by a receiver message or a background send.
        if (null == this.giftInfo) {
            return
        }
        giftInfo?.comboCount = comboNum
        val ext = HashMap<String, String>()
        ext["newContent"] = Gson().toJson(this.giftInfo)
        // content carries a fixed localized string, while the gift JSON goes in newContent.
        ext["content"] = context.getString(R.string.c_vp_room_update_version_for_gift)
        ext["consumeLevel"] = getMyInfoInRoom(blockContainer).consumeLevel.toString()
        ext["userId"] = DataCenter.getUserId()
        ext["avatar"] = giftInfo?.sendInfo?.avatarName.toString()
        ext["bgColor"] = giftInfo?.sendInfo?.avatarBgColor.toString()
        ext["nickName"] = giftInfo?.sendInfo?.signature.toString()
        // The update is written to the local message list and also sent to others, both as type
        // 70.
        IMUtil.appendLocalMsg(getRingHouseDriver(blockContainer.dataBus), 70, ext)
        IMUtil.sendNotifyMsg(getRingHouseDriver(blockContainer.dataBus), 70, ext, null, false)
    }

    private fun sendFlyGiftAnimation(giftShowInfo: GiftShowInfo?, xdGift: GiftInfo?, comboCount: Int?) {
        if (comboCount == null || xdGift == null || giftShowInfo == null) {
            return
        }
        giftShowInfo.msgFrom = DataCenter.getUserId()

        // When the gift names receivers, roomUserList is narrowed in place to users whose ids
        // appear in that list. A null or empty id list keeps all users. Callers see the filtered
        // list afterwards.
        xdGift.receiveGiftUserIds?.let {
            if (it.size > 0) {
                giftShowInfo.roomUserList?.let { userList ->
                    val iterator = userList.iterator()
                    while (iterator.hasNext()) {
                        val roomUser = iterator.next()
                        if (!it.contains(roomUser.userId)) {
                            iterator.remove()
                        }
                    }
                }
            }
        }

        giftShowInfo.comboCount = comboCount
        val ext = getExtMap(giftShowInfo, getMyInfoInRoom(blockContainer).consumeLevel.toString())

        // replaceAttr runs only while the URL queue is non-empty.
        if (!getX<FlyGiftUrls>(ProviderKey.KEY_FLY_GIFT_URLS)?.urls.isNullOrEmpty()) {
            giftShowInfo.xdGift.replaceAttr()
        }

        giftShowInfo.hiddenFlyGiftMsg = 1

        // content is serialized again because getExtMap's copy was taken before replaceAttr and
        // the hidden flag.
        ext["content"] = Gson().toJson(giftShowInfo)
        IMUtil.sendNotifyMsg(getRingHouseDriver(blockContainer.dataBus), 55, ext, null, false, 0, true)
    }

    /**
     * Picks one animation by weight from random_animation, or the gift's plain animation when that
     * list is null or empty. The queue is then stored back under KEY_FLY_GIFT_URLS. A missing
     * queue starts as a new LinkedList, and a missing animation adds an empty string.
     */
    private fun createRandomAnim(giftShowInfo: GiftShowInfo?) {
        var randomAnimation: List<GiftAnimBean>? = null
        val extInfo = giftShowInfo?.xdGift?.ext

        val flyGiftUrls = getX<FlyGiftUrls>(ProviderKey.KEY_FLY_GIFT_URLS)
        val giftJsonUrls = flyGiftUrls?.urls ?: LinkedList()

        if (extInfo != null) {
            randomAnimation = extInfo.random_animation
        }
        if (randomAnimation == null || ListUtils.isEmpty(randomAnimation)) {
            giftJsonUrls.add(extInfo?.animation ?: "")
            provideX(ProviderKey.KEY_FLY_GIFT_URLS, FlyGiftUrls(giftJsonUrls))
            return
        }
        val weightArray = IntArray(randomAnimation.size)
        var totalWeight = 0
        for (i in randomAnimation.indices) {
            val weight = randomAnimation[i].random
            weightArray[i] = weight
            totalWeight += weight
        }

        // Weighted pick: weights [1, 3] give a total of 4 and a draw of 0 to 3. Draw 0 reaches sum
        // 1 > 0 at index 0, while draws 1 to 3 reach sum 4 at index 1, so index 1 is chosen three
        // times in four.
        val randomNum = Random().nextInt(totalWeight)
        var index = 0
        var weightSum = 0
        while (index < weightArray.size) {
            weightSum += weightArray[index]
            if (weightSum > randomNum) {
                giftJsonUrls.add(randomAnimation[index].animation)
                provideX(ProviderKey.KEY_FLY_GIFT_URLS, FlyGiftUrls(giftJsonUrls))
                return
            }
            index++
        }
        // Reached only if no running sum exceeds the draw, in which case the default animation is
        // queued.
        giftJsonUrls.add(extInfo?.animation ?: "")
        provideX(ProviderKey.KEY_FLY_GIFT_URLS, FlyGiftUrls(giftJsonUrls))
    }
}
