/*
 * Opens a multi-user gift panel for the current group and sends each purchase to one of two
 * GroupChatApi calls, chosen by the purchase type. It also plays gift animations from a queue, one
 * at a time. The block framework delivers four message types to onReceiveMessage: show the panel,
 * refresh its member list, enqueue an animation, or stop all animations. mGiftPanelDialog,
 * mAnimationQueue, mFullscreenAnimWidget and the driver's mIsPlayingAnimation flag are shared
 * across these paths. The flag makes startAnimation start a new animation only when none is
 * playing. On either gift call, error code 80000 opens the recharge page instead of showing a
 * toast.
 */
package cn.syvefen.android.component.cg.groupChat.block

import android.os.Handler
import android.text.TextUtils
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.event.PropBuySuccessEvent
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.app.AnimConfig
import cn.syvefen.android.component.app.FullscreenAnimWidget
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.ext.toArrayList
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.group.api.GroupChatApi
import cn.syvefen.android.component.utils.GroupDataConvertUtils
import cn.syvefen.android.libpay.pay.PayKit
import cn.syvefen.android.libpay.pay.event.ReChargeEvent
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.group.GroupMsg
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import com.syvefen.ringgift.bean.BuyProp
import com.syvefen.ringgift.bean.GiftDialogConfig
import com.syvefen.ringgift.bean.GiftHeartfeltResult
import com.syvefen.ringgift.bean.GiftUserBuyBean
import com.syvefen.ringgift.bean.NewFoolishGiftInfo
import com.syvefen.ringgift.bean.SceneMode
import com.syvefen.ringgift.bean.SendGiftMode
import com.syvefen.ringgift.callback.GiftCallBack
import com.syvefen.ringgift.fragment.GiftPanelDialog
import com.syvefen.ringgift.track.GiftTrack
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import java.util.ArrayList
import java.util.concurrent.LinkedBlockingQueue

class GroupChatGiftBlock(private val blockContainer: Container) : ChatGroupBlock(blockContainer) {

    /**
     * Sends the gift through defendGiftGive, and only to the first user in currentRoomUserList,
     * whose id is encrypted by DataCenter.genUserIdEcpt. giftPayType is 0 or 1, as chosen by the
     * purchase type in showGiftDialog.
     */
    private fun dealGiftPendent(giftUserBuyBean: GiftUserBuyBean?, giftPayType: Int) {
        val roomUsers = giftUserBuyBean?.mParams?.currentRoomUserList
        if (roomUsers.isNullOrEmpty()) {
            return
        }
        giftUserBuyBean?.let {
            // The click is tracked before the request is made, so it is recorded even when the
            // request fails.
            GiftTrack.sendGiftSendClick(3, it.giftInfo?.itemIdentity)
            GroupChatApi.defendGiftGive(
                GroupChatDriver.getInstance()?.groupId, giftPayType,
                DataCenter.genUserIdEcpt(
                    it.mParams?.currentRoomUserList?.firstOrNull()?.userId
                ),
                it.giftInfo?.itemIdentity,
                0, 41,
                it.mParams?.bridgeSubSource, object : SimpleHttpCallback<BuyProp?>() {
                    override fun onError(code: Int, error: String?) {
                        super.onError(code, error)
                        // Code 80000 sends the user to the recharge page; any other code shows the
                        // server's error text.
                        if (80000 == code) {
                            openRechargePage()
                        } else {
                            ToastUtils.show(error)
                        }
                    }

                    override fun onNext(buyProp: BuyProp?) {
                        // buyProp is force-unwrapped, so a null body throws here.
                        if (!TextUtils.isEmpty(buyProp!!.notice)) {
                            ToastUtils.showCenter(buyProp.notice)
                        }
                        // Other listeners learn of the purchase through the event bus, receiving
                        // the receiver's snsUserId and the commodityUrl.
                        MartianEvent.post(
                            PropBuySuccessEvent(
                                it.mParams?.snsUserId,
                                buyProp.commodityUrl
                            )
                        )
                    }
                }
            )
        }

    }

    /**
     * Unlike dealGiftPendent, this passes the whole room user list to giftHeartfelt and plays the
     * returned gift's animation locally.
     */
    private fun dealGroupChatSendHeartGift(model: GiftUserBuyBean?, giftPayType: Int) {
        val roomUsers = model?.mParams?.currentRoomUserList
        if (roomUsers.isNullOrEmpty()) {
            return
        }
        model?.let {
            it.mParams?.currentRoomUserList?.let { roomUserList ->
                GroupChatApi.giftHeartfelt(
                    giftPayType,
                    GroupChatDriver.getInstance()?.groupId,
                    roomUserList, it.giftInfo?.itemIdentity, 0,
                    41,
                    1, it.mParams?.bridgeSubSource,
                    object : SimpleHttpCallback<GiftHeartfeltResult?>() {
                        override fun onError(code: Int, error: String?) {
                            super.onError(code, error)
                            if (80000 == code) {
                                openRechargePage()
                            } else {
                                ToastUtils.show(error)
                            }
                        }

                        override fun onNext(giftHeartfeltResult: GiftHeartfeltResult?) {
                            // Builds an ImMessage with the same "fullScreen" and "giftUrl" keys
                            // that startAnimation reads. The local animation therefore shares the
                            // queue and ordering with animations delivered by
                            // SHOW_GROUP_GIFT_ANIMATION.
                            mAnimationQueue.put(
                                ImMessage().apply {
                                    groupMessage = GroupMsg().apply {
                                        dataMap = mapOf(
                                            "fullScreen" to giftHeartfeltResult!!.xdGift.ext.fullScreen.toString(),
                                            "giftUrl" to giftHeartfeltResult.xdGift.ext.giftUrl
                                        )
                                    }
                                }
                            )
                            // If another animation is playing, this call returns without playing,
                            // and the queued message waits for that animation's end listener.
                            startAnimation()
                        }
                    }
                )
            }
        }
    }

    /**
     * Builds the recharge event with source code "41", matching the 41 passed to both gift calls
     * and to GiftDialogConfig. It uses the current user's encrypted id and the group id as a
     * string.
     */
    fun openRechargePage() {
        val reChargeEvent = ReChargeEvent()
        reChargeEvent.sourceCode = "41"
        reChargeEvent.roomUserIdEcpt = DataCenter.getUserIdEcpt()
        reChargeEvent.roomId = GroupChatDriver.getInstance()?.groupId.toString()
        reChargeEvent.payStatus = 0
        PayKit.openRechargePage(reChargeEvent)
    }

    /**
     * Holds the most recently created panel; SHOW_GROUP_GIFT_DIALOG replaces it, and
     * UPDATE_GROUP_GIFT_MEMBER refreshes it.
     */
    private var mGiftPanelDialog: GiftPanelDialog? = null
    private fun showGiftDialog(roomUsers: List<RoomUser>? = ArrayList()) {
        // The config starts with an empty user list; the real users are supplied 300 ms after the
        // panel is shown.
        val mConfig = GiftDialogConfig(ArrayList<RoomUser>().toArrayList(), 41)
        mConfig.groupId = GroupChatDriver.getInstance()?.groupId
        mGiftPanelDialog = GiftPanelDialog.create(mConfig, SendGiftMode.MULTI)
        mGiftPanelDialog?.apply {
            setSceneMode(SceneMode.GROUP_CHAT)
            setGiftCallBack(object : GiftCallBack {
                override fun onGiftBuyCallBack(giftUserBuyBean: GiftUserBuyBean?) {
                    // The panel is dismissed before dispatch. Types 1 and 3 go to dealGiftPendent
                    // with pay type 0 and 1, types 0 and 4 go to dealGroupChatSendHeartGift with 0
                    // and 1, and any other type or null does nothing.
                    mGiftPanelDialog?.dismiss()
                    when (giftUserBuyBean?.type) {
                        1 -> {
                            dealGiftPendent(giftUserBuyBean, 0)
                        }
                        3 -> {
                            dealGiftPendent(giftUserBuyBean, 1)
                        }
                        0 -> {
                            dealGroupChatSendHeartGift(giftUserBuyBean, 0)
                        }
                        4 -> {
                            dealGroupChatSendHeartGift(giftUserBuyBean, 1)
                        }
                    }
                }

                override fun onDealNewFoolishGift(info: NewFoolishGiftInfo?) {
                }

                override fun onDealEggGift() {
                }

            })
            // With no fragmentManager the panel is created and stored but never shown, and no
            // users are pushed.
            this@GroupChatGiftBlock.fragmentManager?.let {
                show(it, "groupChatGift")
                // room users are pushed into the panel once it is shown
                Handler().postDelayed({
                    roomUsers?.let {
                        // An empty list is skipped, so the panel keeps the empty list from its
                        // config.
                        it.toArrayList().takeIf {
                            !it.isNullOrEmpty()
                        }?.apply {
                            mGiftPanelDialog?.updateRoomUsers(roomUsers.toArrayList())
                        }
                    }
                }, 300)
            }
        }
    }

    override fun canReceiveMessage(msgType: BizMessage): Boolean {
        // Only these four message types are routed to onReceiveMessage; all others are ignored by
        // this block.
        return msgType == BizMessage.UPDATE_GROUP_GIFT_MEMBER
                || msgType == BizMessage.SHOW_GROUP_GIFT_DIALOG
                || msgType == BizMessage.SHOW_GROUP_GIFT_ANIMATION
                || msgType == BizMessage.DISMISS_GROUP_GIFT_ANIMATION
    }

    override fun onReceiveMessage(msgType: BizMessage, t: Any?) {
        when (msgType) {
            // Each branch runs through runOnUIThread, so the panel, queue and widget are changed
            // on the UI thread.
            BizMessage.UPDATE_GROUP_GIFT_MEMBER -> runOnUIThread {
                // If t is not a list, updateRoomUsers receives null. Otherwise each GroupUserModel
                // is converted to a RoomUser in order.
                mGiftPanelDialog?.updateRoomUsers((t as? MutableList<GroupUserModel>)?.map {
                    GroupDataConvertUtils.convertTGroupUserModel2RoomUser(
                        it
                    )
                }?.toArrayList()
                )
            }
            // A payload that is not a list gives null, and the delayed user push is then skipped.
            BizMessage.SHOW_GROUP_GIFT_DIALOG -> runOnUIThread { showGiftDialog(t as? MutableList<RoomUser>) }
            BizMessage.SHOW_GROUP_GIFT_ANIMATION -> runOnUIThread {
                (t as? ImMessage)?.let {
                    // A payload that is not an ImMessage is not queued, but startAnimation still
                    // runs and may start an earlier queued message.
                    mAnimationQueue.put(it)
                }
                startAnimation()
            }
            BizMessage.DISMISS_GROUP_GIFT_ANIMATION -> runOnUIThread {
                // Clears the flag and the queue before destroying the widget, so its end listener
                // cannot start a queued message.
                GroupChatDriver.getInstance()?.mIsPlayingAnimation = false
                mAnimationQueue.clear()
                mFullscreenAnimWidget?.destroy()
            }
            else -> {
            }
        }
    }

    private var mFullscreenAnimWidget: FullscreenAnimWidget? = null
    /**
     * FIFO of pending animations; heart-gift results and incoming messages both feed it.
     */
    private var mAnimationQueue: LinkedBlockingQueue<ImMessage> = LinkedBlockingQueue()
    /**
     * Plays the queue head when no animation is running. The end listener calls this again, so the
     * queue drains one message at a time.
     */
    private fun startAnimation() {
        if (mAnimationQueue.isEmpty()) {
            return
        }
        GroupChatDriver.getInstance()?.let {
            if (!it.mIsPlayingAnimation) {
                // poll removes the head before the checks, so a message without "giftUrl" is
                // dropped. The rest of the queue waits for the next call.
                mAnimationQueue.poll().apply {
                    val url = this.groupMsg?.dataMap?.get("giftUrl")
                    val fullScreen = this.groupMsg?.dataMap?.get("fullScreen")
                    val activity = baseActivity
                    // The playing flag is set only after the url and activity checks, so a message
                    // that cannot play leaves the flag clear for later animations.
                    if (url == null || activity == null) return
                    GroupChatDriver.getInstance()?.mIsPlayingAnimation = true
                    FullscreenAnimWidget().also { widget -> mFullscreenAnimWidget = widget }.apply {
                        this.with(activity)
                            ?.setConfig(AnimConfig().apply {
                                animationUrl = url
                                showBlackBg = true
                                showCloseBtn = true
                                // For example, "true" gives "full", while "false" or a missing
                                // value gives "half".
                                screen = if ("true" == fullScreen) "full" else "half"
                            })
                            ?.setOnAnimationEndListener { isClick ->
                                GroupChatDriver.getInstance()?.mIsPlayingAnimation = false
                                mFullscreenAnimWidget = null
                                // When isClick is true the remaining queue is discarded; otherwise
                                // the next message starts.
                                if (isClick) {
                                    mAnimationQueue.clear()
                                } else {
                                    startAnimation()
                                }
                            }
                            ?.playAnimation()
                    }
                }
            }
        }
    }
}
