/*
 * Runs the gift features of a video party room: the gift button, the gift panel dialog, tip
 * popups, and the network calls that send gifts or clear the gift rank. Messages from other blocks
 * come in through onReceiveMessage, and panel purchases come back through the GiftCallBack set in
 * openGiftDialog. Heartfelt gifts go either through checkServerComboCount, which feeds the combo
 * and fly animations by message, or through rewardGift, after which sendRefreshEventMsg posts
 * balance, countdown and timer updates. Pendant gifts may first show a server-driven notice dialog
 * and then call giveDefendGift. Tip popups are rate-limited with per-user SPUtils keys, and ivGift
 * and giftDialog live from initView or openGiftDialog until onDestroy clears them.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.block

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.ViewGroup
import cn.melvono.lib.ring_entity.OperationModel
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.insight.log.core.SLogApi
import cn.quarolor.lib_dialog.RingDialogConfig
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.quarolor.lib_dialog.base.ClosePos
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.event.PropBuySuccessEvent
import cn.syvefen.android.client.component.middle.platform.event.square.HeartfeltGiftEvent
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.TimeUtils
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.libpay.pay.PayKit
import cn.syvefen.android.libpay.pay.event.ReChargeEvent
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.ChatRoomApi
import cn.syvefen.cpnt_voiceparty.api.CommercialApi
import cn.syvefen.cpnt_voiceparty.api.RoomPayApi
import cn.syvefen.cpnt_voiceparty.bean.GiftTransmitInfo
import cn.syvefen.cpnt_voiceparty.bean.SendGiftPopBean
import cn.syvefen.cpnt_voiceparty.fragment.RoomGiftTipPopupWindow
import cn.syvefen.cpnt_voiceparty.ringhouse.fragmentManager
import cn.syvefen.cpnt_voiceparty.ringhouse.guestsWithoutMe
import cn.syvefen.cpnt_voiceparty.ringhouse.roomOwner
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.DataConvertUtil
import cn.syvefen.cpnt_voiceparty.util.SwitchUtil
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyCommercialApi
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.isOwner
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import cn.syvefen.cpnt_voiceparty.videoparty.onSeatUsersWithoutMe
import cn.syvefen.cpnt_voiceparty.videoparty.roomId
import cn.syvefen.cpnt_voiceparty.videoparty.seatUsers
import cn.syvefen.cpnt_voiceparty.videoparty.videoRoomModel
import cn.syvefen.lib.basic.utils.DateFormatUtils
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.ResUtils
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.google.android.material.imageview.ShapeableImageView
import com.quarolor.ringglide.extension.GlideApp
import com.syvefen.ringgift.bean.BuyProp
import com.syvefen.ringgift.bean.GiftDialogConfig
import com.syvefen.ringgift.bean.GiftHeartfeltParentResult
import com.syvefen.ringgift.bean.GiftHeartfeltResult
import com.syvefen.ringgift.bean.GiftInfo
import com.syvefen.ringgift.bean.GiftShowInfo
import com.syvefen.ringgift.bean.GiftUserBuyBean
import com.syvefen.ringgift.bean.SceneMode
import com.syvefen.ringgift.bean.SendGiftMode
import com.syvefen.ringgift.event.ChatRoomHeartFeltGiftEvent
import com.syvefen.ringgift.fragment.GiftPanelDialog
import com.syvefen.ringgift.track.GiftTrack
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import com.syvefen.ringgift.callback.GiftCallBack
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import giftevent.GiftBalanceEvent
import giftevent.GiftCountdownEvent
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import java.util.ArrayList
import java.util.HashMap

/**
 * Block bound to the room Container; blockContainer supplies the room owner, room id and guest
 * list used in recharge events and the gift panel.
 */
class RingVideoPartyGiftBlock(private val blockContainer: Container) : RingVideoPartyBaseBlock(blockContainer) {

    /**
     * The gift button. It anchors every tip popup and is the target of the icon load, so those
     * steps return early while it is null, which is before initView and after onDestroy.
     */
    private var ivGift: ShapeableImageView? = null
    /**
     * The most recently created panel, replaced on each openGiftDialog. Success paths, recharge
     * paths and MSG_DISMISS_GIFT_DIALOG dismiss it through runOnUIThread.
     */
    private var giftDialog: GiftPanelDialog? = null

    /**
     * Only these message types reach onReceiveMessage. MSG_SHOW_BLIND_GIFT_REMINDER is listed so
     * its branch there can show the blind-box tip.
     */
    override fun canReceiveMessage(msgType: RingVideoPartyBlockMessage): Boolean {
        // Messages this block sends itself, such as MSG_REQUEST_QUICK_GIFT,
        // MSG_SHOW_COMBO_ACTION_VIEW and MSG_SHOW_USER_CARD, are not listed here, so they are not
        // handed back to this block.
        return msgType === RingVideoPartyBlockMessage.MSG_DISMISS_GIFT_DIALOG
                || msgType === RingVideoPartyBlockMessage.MSG_OPEN_GIFT_DIALOG
                || msgType === RingVideoPartyBlockMessage.MSG_OPEN_GIFT_DIALOG_TO_TAB
                || msgType === RingVideoPartyBlockMessage.MSG_SHOW_GIFT_REMINDER
                || msgType === RingVideoPartyBlockMessage.MSG_SHOW_BLIND_GIFT_REMINDER
                || msgType === RingVideoPartyBlockMessage.MSG_FREE_COUNTDOWN_GIFT_TIMER
                || msgType === RingVideoPartyBlockMessage.MSG_FREE_GIFT_TIMER_POP_SHOW
                || msgType === RingVideoPartyBlockMessage.MSG_OPEN_ERASE_GIFT_DIALOG
                || msgType === RingVideoPartyBlockMessage.MSG_LOAD_GIFT_ICON
    }

    /**
     * 倒计时免费礼物
     * @param giftEvent 礼物信息
     */
    private fun startFreeCountdownGiftTimer(giftEvent: GiftInfo) {
        // 如果是生成物就是没生成完成，显示礼物气泡
        CommonUtil.updateGiftGeneratorDone(false)
        // A missing genConfig counts as 0, which forces the done-tip branch below.
        val genValue = giftEvent.genConfig?.genValue ?: 0L
        // The timer starts only when the daily buy count is non-zero and genValue is positive. For
        // example, dayCanBuyTimes 0 with genValue 30 shows the done tip, and dayCanBuyTimes 2 with
        // genValue 30 starts the driver timer.
        if (giftEvent.dayCanBuyTimes != 0 && genValue > 0) {
            // If the driver instance is null, neither a timer nor a tip appears.
            RingVideoPartyDriver.getInstance()
                ?.startFreeGiftTimer(genValue, giftEvent)
        } else {
            showTimeGiftDoneTipPop()
        }
    }

    /**
     * 展示限时礼物完成气泡
     */
    private fun showTimeGiftDoneTipPop() {
        // Checked first, so no SPUtils keys are written when no popup could be shown.
        if (cannotShowDialog()) return
        // Each key has the encrypted user id appended, so every account keeps its own record on
        // the device.
        val roomTimeGiftDoneTime =
            SPUtils.getLong("roomTimeGiftDoneTime${DataCenter.getUserIdEcpt()}", 0)
        // True when nothing is stored yet (0) or when the stored time falls on a different day
        // than now, per TimeUtils.isSameData. Despite its name, true means "not shown today".
        val isToday2 =
            if (roomTimeGiftDoneTime == 0L) true else !TimeUtils.isSameData(System.currentTimeMillis(), roomTimeGiftDoneTime)
        if (isToday2) {
            val isRoomTimeGiftDoneShow =
                SPUtils.getBoolean("roomTimeGiftDoneShow${DataCenter.getUserIdEcpt()}", false)
            // A stored true flag suppresses the tip even when the day check passes. This block
            // only ever writes true to this key.
            if (isRoomTimeGiftDoneShow) return
            // Both keys are written before the popup is shown, so the tip counts as shown even if
            // showGiftRemainder returns early because ivGift is null.
            SPUtils.put("roomTimeGiftDoneTime${DataCenter.getUserIdEcpt()}", System.currentTimeMillis())
            SPUtils.put("roomTimeGiftDoneShow${DataCenter.getUserIdEcpt()}", true)
            val context = context
            val string = context.getString(R.string.c_vp_you_have_free_gift)
            showGiftRemainder(string)
        }
    }

    /**
     * Shows a text popup anchored on ivGift. Dismissing it, including through its own click
     * listener, sends MSG_REQUEST_QUICK_GIFT. It also records reminder time and flag keys that
     * this block itself never reads.
     */
    private fun showGiftRemainder(text: String) {
        (ivGift ?: return).apply {
            // Inside apply, this return leaves showGiftRemainder, not only the lambda.
            if (cannotShowDialog()) return
            SPUtils.put("roomGiftReminderTime${DataCenter.getUserIdEcpt()}", System.currentTimeMillis())
            SPUtils.put("roomGiftReminderShow${DataCenter.getUserIdEcpt()}", true)
            val popupWindow = RoomGiftTipPopupWindow(activity)
            popupWindow.setOnDismissListener {
                sendMessage(RingVideoPartyBlockMessage.MSG_REQUEST_QUICK_GIFT)
            }
            popupWindow.setOnClickListener { popupWindow.dismiss() }
            popupWindow.setContent(text)
            popupWindow.show(this)
        }
    }

    /**
     * Called through EventBus once initView has registered this block. Events with timeOutCombo
     * set, like the one checkServerComboCount posts, skip the combo check and go straight to
     * rewardGift.
     */
    @Subscribe
    fun handleChatRoomHeartFeltGiftEvent(bean: ChatRoomHeartFeltGiftEvent?) {
        if (bean?.mParams == null) {
            return
        }
        // Normalises the type: 1 or 4 become 4, which rewardGift sends as fromBackPack 1 and
        // sendRefreshEventMsg treats as a balance update. Any other value becomes 0.
        bean.type = if (bean.type == 1 || bean.type == 4) {
            4
        } else {
            0
        }
        // The server combo check runs only for gifts with supportKnock 1 whose combo has not yet
        // timed out.
        if (bean.supportKnock == 1 && !bean.timeOutCombo) {
            checkServerComboCount(bean)
        } else {
            // notStopFly keeps a running fly animation alive. checkServerComboCount sets it before
            // re-posting a fly gift.
            if (!bean.notStopFly) {
                sendMessage(RingVideoPartyBlockMessage.MSG_STOP_GIFT_COMBO_ANIM)
            }
            rewardGift(bean)
        }
    }

    /**
     * Same routing as the EventBus handler, but the panel-supplied type is kept as is. The panel
     * callback uses this for bean types 0 and 4.
     */
    private fun handleChatRoomHeartFelt(giftEvent: ChatRoomHeartFeltGiftEvent?) {
        if (giftEvent?.mParams == null) {
            return
        }
        if (giftEvent.supportKnock == 1 && !giftEvent.timeOutCombo) {
            checkServerComboCount(giftEvent)
        } else {
            if (!giftEvent.notStopFly) {
                sendMessage(RingVideoPartyBlockMessage.MSG_STOP_GIFT_COMBO_ANIM)
            }
            rewardGift(giftEvent)
        }
    }

    /**
     * Builds the combo-view payload. Sender info comes from mParams.roomUser, msgFrom is the
     * current user's id, and comboCount is the number the server returned.
     */
    private fun buildGiftTransmitInfo(giftEvent: ChatRoomHeartFeltGiftEvent, count: Int): GiftTransmitInfo {
        return GiftTransmitInfo().apply {
            giftInfo = giftEvent.newGiftInfo
            giftShowInfo = GiftShowInfo(
                DataConvertUtil.getSendInfo(giftEvent.mParams.roomUser),
                giftEvent.newGiftInfo,
                null
            ).apply {
                msgFrom = DataCenter.getUserId()
            }
            this.giftEvent = giftEvent
            comboCount = count
        }
    }

    /**
     * The argument becomes sourceCode, while payStatus is always 3. The room owner's id is
     * encrypted with genUserIdEcpt before being attached.
     */
    private fun openRechargePage(payStatus: String) {
        val reChargeEvent = ReChargeEvent()
        reChargeEvent.sourceCode = payStatus
        reChargeEvent.roomUserIdEcpt =
            DataCenter.genUserIdEcpt(blockContainer.roomOwner.owner.userId)
        reChargeEvent.roomId = blockContainer.roomId
        reChargeEvent.payStatus = 3
        PayKit.openRechargePage(reChargeEvent)
    }

    /**
     * The blind-box tip appears at most once per day, and only while the stored count is below 3.
     * The count is only ever incremented here, so it shows at most three times per account. For
     * example, count 2 with a last show yesterday shows the tip and stores 3, and on the next day
     * 3 < 3 fails.
     */
    private fun showBlindGiftTipPop() {
        (ivGift ?: return).apply {
            if (cannotShowDialog()) return
            val roomBlindGiftTime =
                SPUtils.getLong("roomBlindGiftTime${DataCenter.getUserIdEcpt()}", 0)
            val isToday2 =
                if (roomBlindGiftTime == 0L) true else !TimeUtils.isSameData(System.currentTimeMillis(), roomBlindGiftTime)
            if (isToday2) {
                val roomBlindGiftCount =
                    SPUtils.getInt("roomBlindGiftCount${DataCenter.getUserIdEcpt()}", 0)
                if (roomBlindGiftCount < 3) {
                    SPUtils.put("roomBlindGiftTime${DataCenter.getUserIdEcpt()}", System.currentTimeMillis())
                    SPUtils.put("roomBlindGiftCount${DataCenter.getUserIdEcpt()}", roomBlindGiftCount + 1)
                    val popupWindow = RoomGiftTipPopupWindow(activity)
                    popupWindow.setTvBg(R.drawable.c_vp_popup_blindbox)
                    // Lifts the popup 110dp relative to its default position above the anchor.
                    popupWindow.setYOff(-ScreenUtils.dpToPx(110f).toInt())
                    popupWindow.show(ivGift)
                }
            }
        }
    }

    /**
     * 浮空礼物做判断限制
     */
    private fun checkServerComboCount(giftEvent: ChatRoomHeartFeltGiftEvent) {
        // Requests a number for this gift identity from RoomPayApi.getMkNum, passing "backpack"
        // for type 4 gifts and an empty string otherwise.
        val disposable = RoomPayApi.getMkNum(
            giftEvent.newGiftInfo.itemIdentity,
            50,
            if (giftEvent.type == 4) "backpack" else ""
        )
            .subscribeWith(
                HttpSubscriber.create(
                    object : SimpleHttpCallback<Int?>() {
                        override fun onNext(t: Int?) {
                            // A non-null, non-zero number continues the combo. Null or 0 closes
                            // nothing and opens the recharge page with source "4003".
                            if (t != null && t != 0) {
                                runOnUIThread { giftDialog?.dismiss() }
                                val giftTransmitInfo = buildGiftTransmitInfo(giftEvent, t)
                                // For fly gifts, the receiver animation plays first. The same
                                // event is then rewritten to comboCount 1, timeOutCombo true and
                                // notStopFly true and posted again, so handling it again takes the
                                // rewardGift branch without sending MSG_STOP_GIFT_COMBO_ANIM.
                                if (isFlyGift(giftEvent)) {
                                    sendMessage(
                                        RingVideoPartyBlockMessage.MSG_PLAY_FLY_GIFT_RECEIVER_ANIM,
                                        giftTransmitInfo.giftShowInfo
                                    )
                                    giftEvent.comboCount = 1
                                    giftEvent.timeOutCombo = true
                                    giftEvent.notStopFly = true
                                    MartianEvent.post(giftEvent)
                                }
                                // Sent for every non-zero result, whether or not the gift flies.
                                sendMessage(
                                    RingVideoPartyBlockMessage.MSG_SHOW_COMBO_ACTION_VIEW,
                                    giftTransmitInfo
                                )
                            } else {
                                openRechargePage("4003")
                            }
                        }
                    }
                )
            )
        // Hands the subscription to the base block's register.
        register(disposable)
    }

    /**
     * 请求赠送礼物接口
     *
     * @param giftEvent
     */
    private fun rewardGift(giftEvent: ChatRoomHeartFeltGiftEvent) {
        // Without params or a gift identity there is nothing to send.
        if (giftEvent.mParams == null || TextUtils.isEmpty(giftEvent.itemIdentity)) return
        // Blocks multi-target special gifts. canSendSpecialGift shows its own toast.
        if (!canSendSpecialGift(giftEvent)) return
        // realCurrentRoomUserList is rebuilt as a copy of currentRoomUserList, and that copy
        // supplies the target ids below.
        giftEvent.mParams.realCurrentRoomUserList.clear()
        giftEvent.mParams.realCurrentRoomUserList.addAll(giftEvent.mParams.currentRoomUserList)
        val params = HashMap<String, Any?>()
        // Falls back to an empty room id when the driver instance is null.
        params["roomId"] = RingVideoPartyDriver.getInstance()?.roomId.orEmpty()
        params["targetUserIdEcpt"] =
            DataConvertUtil.getBatchUserIdEcpts(giftEvent.mParams.realCurrentRoomUserList)
        params["giftId"] = giftEvent.itemIdentity
        // The amount is the event's comboCount, which is 1 for a re-posted fly gift.
        params["giftAmount"] = giftEvent.comboCount
        params["fromBackPack"] = if (giftEvent.type == 4) 1 else 0
        CommercialApi.rewardGift(
            params, object : SimpleHttpCallback<GiftHeartfeltParentResult>() {
                override fun onNext(rewardResult: GiftHeartfeltParentResult?) {
                    // Success needs result true and non-null data. Missing data is logged under
                    // client error 100702001 and nothing else happens.
                    if (rewardResult?.result == true) {
                        if (rewardResult.data == null) {
                            SLogApi.writeClientError(100702001, "onNext,rewardResult is null")
                            return
                        }
                        // The server toast is shown only when it is non-empty, is not the literal
                        // text "null", and more than one recipient was selected.
                        if (!TextUtils.isEmpty(rewardResult.data.toast) && !TextUtils.equals(
                                "null", rewardResult.data.toast
                            )
                        ) {
                            if (giftEvent.mParams.currentRoomUserList != null
                                && giftEvent.mParams.currentRoomUserList.size > 1
                            ) {
                                toast(rewardResult.data.toast)
                            }
                        }
                        runOnUIThread { giftDialog?.dismiss() }
                        // The receiver ids from the response are copied onto the returned gift
                        // before the refresh events and show info use it.
                        val gift = rewardResult.data.xdGift
                        gift.receiveGiftUserIds =
                            rewardResult.data.receiveGiftUserIds
                        // Balance, countdown and timer updates go out before the display data is
                        // built.
                        sendRefreshEventMsg(rewardResult.data, giftEvent)
                        val realRoomUsers = giftEvent.mParams.realCurrentRoomUserList
                        // Works on a copy, so removing non-receivers does not alter
                        // mParams.realCurrentRoomUserList.
                        val newRealRoomUsers: MutableList<RoomUser> = realRoomUsers?.toMutableList() ?: emptyList<RoomUser>().toMutableList()
                        if (rewardResult.data.receiveGiftUserIds != null
                            && rewardResult.data.receiveGiftUserIds.size > 0
                        ) {
                            // Keeps only the users the server reports as receivers. A null or
                            // empty id list keeps everyone. For example, selected [A, B, C] with
                            // receiver ids [B] leaves [B].
                            val iterator = newRealRoomUsers.iterator()
                            while (iterator.hasNext()) {
                                val ringHouseUserModel = iterator.next()
                                if (!rewardResult.data.receiveGiftUserIds.contains(ringHouseUserModel.userId)) {
                                    iterator.remove()
                                }
                            }
                        }
                        // Sender info uses the first remaining receiver, or mParams.roomUser when
                        // none remain. The user list passed in is realCurrentRoomUserList, not the
                        // filtered copy.
                        val giftShowInfo = GiftShowInfo(
                            DataConvertUtil.getSendInfo(
                                if (newRealRoomUsers.isEmpty()) giftEvent.mParams.roomUser else newRealRoomUsers.get(0)),
                            giftEvent.mParams.realCurrentRoomUserList,
                            giftEvent.comboCount,
                            DataConvertUtil.getComboAnimGiftInfo(giftEvent.comboCount, gift),
                            null
                        )
                        // Filters the show info's own user list the same way, keeping only the
                        // listed receivers.
                        if (gift.receiveGiftUserIds != null && gift.receiveGiftUserIds.size > 0) {
                            val users: MutableList<RoomUser>? = giftShowInfo.roomUserList
                            if (users != null) {
                                val list = users.iterator()
                                while (list.hasNext()) {
                                    if (!gift.receiveGiftUserIds.contains(list.next().userId)) {
                                        list.remove()
                                    }
                                }
                            }
                        }
                        giftShowInfo.comboCount = giftEvent.comboCount
                    } else if (rewardResult?.code == 80000) {
                        openRechargePage("4003")
                    } else {
                        rewardResult?.failedMsg?.apply { toast(this) }
                    }
                }

                // Transport or server errors are logged. Code 80000 opens recharge, and other
                // messages are toasted except for fly gifts.
                override fun onError(code: Int, message: String) {
                    super.onError(code, message)
                    SLogApi.writeClientError(100702001, "onError,reward failed:$message")
                    if (code == 80000) {
                        openRechargePage("4003")
                    } else if (!isFlyGift(giftEvent)) {
                        toast(message)
                    }
                }
            })
    }

    /**
     * Always posts HeartfeltGiftEvent for the post id. Backpack gifts (type 4) then get a new
     * balance, and other gifts may restart the free or countdown timers.
     */
    private fun sendRefreshEventMsg(result: GiftHeartfeltResult, giftEvent: ChatRoomHeartFeltGiftEvent) {
        MartianEvent.post(HeartfeltGiftEvent(giftEvent.mParams.postId))
        if (giftEvent.type == 4) {
            // Backpack balance drops by one per receiver, or by 1 when the list is empty. For
            // example, balance 10 with 3 receivers posts 7.
            if (ListUtils.isEmpty(giftEvent.mParams.realCurrentRoomUserList)) {
                MartianEvent.post(
                    GiftBalanceEvent(
                        result.xdGift.itemIdentity,
                        giftEvent.balance - 1
                    )
                )
            } else {
                MartianEvent.post(
                    GiftBalanceEvent(
                        result.xdGift.itemIdentity,
                        giftEvent.balance - giftEvent.mParams.realCurrentRoomUserList.size
                    )
                )
            }
        } else {
            // Generated commodities restart the free countdown on the UI thread. Gifts with free
            // times or blind-box gifts post a GiftCountdownEvent for the event's item identity
            // instead.
            if (result.xdGift.genCommodity) {
                runOnUIThread { startFreeCountdownGiftTimer(result.xdGift) }
            } else if (result.xdGift.freeTimes > 0 || result.xdGift.blindBox) {
                MartianEvent.post(GiftCountdownEvent(giftEvent.itemIdentity))
            }
        }
    }

    /**
     * 浮空礼物接收到通知
     *
     * @param giftEvent
     * @return
     */
    private fun isFlyGift(giftEvent: ChatRoomHeartFeltGiftEvent?): Boolean {
        // A gift counts as flying only when newGiftInfo exists and its firstCategory equals "970".
        if (giftEvent?.newGiftInfo == null) {
            return false
        }
        return "970" == giftEvent.newGiftInfo.firstCategory
    }

    /**
     * Gifts without newGiftInfo pass. Blind-box, generated or category "970" gifts pass only with
     * at most one selected user. Otherwise cannot_send_multity is toasted and false is returned.
     * For example, a blind box sent to two users is refused.
     */
    private fun canSendSpecialGift(giftEvent: ChatRoomHeartFeltGiftEvent): Boolean {
        val giftInfo = giftEvent.newGiftInfo ?: return true
        return if (giftInfo.blindBox || giftInfo.genCommodity || "970" == giftInfo.firstCategory) {
            if (ListUtils.isEmpty(giftEvent.mParams.currentRoomUserList) || giftEvent.mParams.currentRoomUserList.size <= 1) {
                true
            } else {
                toast(R.string.cannot_send_multity)
                false
            }
        } else true
    }

    override fun initView(parent: ViewGroup) {
        super.initView(parent)
        registerEventBus(this)
        ivGift = rootView.findViewById(R.id.ivVideoGift)
        rootView.findViewById<ShapeableImageView>(R.id.ivVideoGift).setOnClickListener {
            GiftTrack.videoPartyGiftIconClick()
            directOpenGiftDialog("")
        }
    }

    /**
     * Chooses the default target. The owner gets the first seat user, or the room owner when no
     * seats are filled, and everyone else gets the room owner. A null conversion opens nothing,
     * and the panel always opens in multi mode (openType 1).
     */
    private fun directOpenGiftDialog(tab: String) {
        val user = if (RingVideoPartyDriver.getInstance().isOwner()) {
            if (RingVideoPartyDriver.getInstance()?.seatUsers?.users.isNullOrEmpty()) {
                DataConvertUtil.convertVideoPartyUserToRoomUser(RingVideoPartyDriver.getInstance()?.roomOwner)
            } else {
                DataConvertUtil.convertVideoPartyUserToRoomUser(RingVideoPartyDriver.getInstance()?.seatUsers?.users?.getOrNull(0))
            }
        } else {
            DataConvertUtil.convertVideoPartyUserToRoomUser(RingVideoPartyDriver.getInstance()?.roomOwner)
        }
        user?.let { openGiftDialog(it, 1, tab) }
    }

    /**
     * A user without an id opens nothing. openType 1 selects MULTI mode, which offers the on-seat
     * users other than the current user. Any other value selects SINGLE mode, which offers only
     * this user.
     */
    private fun openGiftDialog(user: RoomUser, openType: Int, tab: String) {
        if (TextUtils.isEmpty(user.userId)) {
            return
        }
        val isMulti = openType == 1
        val config = GiftDialogConfig(DataCenter.genUserIdEcpt(RingVideoPartyDriver.getInstance()?.videoRoomModel?.ownerId),
            DataCenter.genUserIdEcpt(user.userId),
            user.avatarName,
            user.avatarColor,
            50,
            select(
                isMulti,
                DataConvertUtil.convertVideoPartyUsersToRoomUsers(RingVideoPartyDriver.getInstance()?.onSeatUsersWithoutMe) as? ArrayList<RoomUser>,
                arrayListOf(user)),
            user)
        giftDialog = GiftPanelDialog.newInstance(config, select(openType == 1, SendGiftMode.MULTI, SendGiftMode.SINGLE), tab)
        giftDialog?.setGiftPanelCallback(object : GiftCallBack {
            override fun onGiftBuyCallBack(bean: GiftUserBuyBean?) {
                bean?.run {
                    // Routing by bean.type: 0 and 4 are heartfelt gifts, 1 and 3 are pendant
                    // gifts, and 2 along with any other value sends nothing from here.
                    when (type) {
                        0, 4 -> {
                            bean.giftInfo?.run {
                                // Rebuilds the event from the panel bean, keeping its type and
                                // balance so later steps can tell backpack gifts apart.
                                val giftEvent =
                                    ChatRoomHeartFeltGiftEvent(
                                        itemIdentity, supportKnock,
                                        bean.mParams, this, bean.type,
                                        bean.balance
                                    )
                                handleChatRoomHeartFelt(giftEvent)
                            }
                        }
                        1, 3 -> {
                            handleChatRoomPendantGift(bean)
                        }
                        2 -> {
                            bean.giftInfo
                        }
                        else -> {}
                    }
                }
            }

            override fun onDealEggGift() {}
        })
        // Scene mode and guests must be set before show so the panel opens with them.
        giftDialog?.setSceneMode(SceneMode.VIDEO_PARTY)
        giftDialog?.setGuestUsers(blockContainer.guestsWithoutMe)
        giftDialog?.show(fragmentManager)
    }

    /**
     * Sends a guard or pendant item to mParams.roomUser, using buyProp's identity as guardId. The
     * bean's type is passed through to giveDefendGift.
     */
    fun sendPendantGift(giftUserBuyBean: GiftUserBuyBean) {
        val mParams = giftUserBuyBean.mParams ?: return
        val params = HashMap<String, Any?>()
        params["roomId"] = RingVideoPartyDriver.getInstance()?.roomId.orEmpty()
        params["targetUserIdEcpt"] = DataCenter.genUserIdEcpt(mParams.roomUser.userId)
        params["guardId"] = giftUserBuyBean.buyProp?.itemIdentity
        RingVideoPartyCommercialApi.giveDefendGift(giftUserBuyBean.type, params, object : RingNetCallback<BuyProp?>() {
            override fun onError(code: Int, message: String) {
                super.onError(code, message)
                // Code 80000 closes the panel and opens recharge. Other errors only toast, leaving
                // the panel open.
                if (code == 80000) {
                    runOnUIThread { giftDialog?.dismiss() }
                    openRechargePage("4003")
                } else {
                    toast(message)
                }
            }

            override fun onNext(buyProp: BuyProp?) {
                if (buyProp == null) {
                    return
                }
                if (!buyProp.notice.isNullOrEmpty()) {
                    toast(buyProp.notice)
                }
                // Announces the purchase with the receiver's encrypted id and the commodity URL,
                // posted straight to the default EventBus.
                EventBus.getDefault()
                    .post(PropBuySuccessEvent(DataCenter.genUserIdEcpt(mParams.roomUser.userId), buyProp.commodityUrl))
                // Type 3 purchases reduce the posted balance by exactly one.
                if (giftUserBuyBean.type == 3) {
                    EventBus.getDefault().post(
                        GiftBalanceEvent(
                            buyProp.itemIdentity,
                            giftUserBuyBean.balance - 1
                        )
                    )
                }
                // The panel is refreshed before the dismiss is posted.
                giftDialog?.refreshAfterPurchase()
                runOnUIThread { giftDialog?.dismiss() }
            }
        })
    }

    /**
     * Needs the bean, buyProp and mParams. SwitchUtil decides whether the server is asked for a
     * notice before sending.
     */
    fun handleChatRoomPendantGift(bean: GiftUserBuyBean?) {
        if (bean == null) return
        if (bean.buyProp == null) return
        if (bean.mParams == null) return
        if (SwitchUtil.needShowPendentTip()) {
            sendGiftPopContent(bean)
        } else {
            sendPendantGift(bean)
        }
    }

    /**
     * When the server returns showPopup true, a notice dialog appears whose confirm button sends
     * the gift, and the tip is marked shown. A false or missing flag, or any request error, sends
     * the gift at once.
     */
    private fun sendGiftPopContent(giftUserBuyBean: GiftUserBuyBean) {
        val disposable = RingVideoPartyApi.sendGiftPopup()
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<SendGiftPopBean?>() {
                override fun onNext(bean: SendGiftPopBean?) {
                    if (bean?.showPopup == true) {
                        RingThemeDialog.build(
                            RingThemeDialog.AttributeConfig().apply {
                                onlyShowConfirm = true
                                title = bean.title
                                // Assumes contentList is non-empty whenever showPopup is true,
                                // since first() throws on an empty list.
                                content = bean.contentList.first()
                                cancelOnTouchOutside = false
                                showCloseIcon = true
                                confirmListener = {
                                    this@RingVideoPartyGiftBlock.sendPendantGift(giftUserBuyBean)
                                }
                                confirmText = "我知道了"
                                dismissWhenConfirm = true
                                dismissWhenCancel = true
                            }
                        ).showDialog(fragmentManager)
                        SwitchUtil.updateShowPendentTip()
                    } else {
                        this@RingVideoPartyGiftBlock.sendPendantGift(giftUserBuyBean)
                    }
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    this@RingVideoPartyGiftBlock.sendPendantGift(giftUserBuyBean)
                }
            }))
        register(disposable)
    }

    /**
     * Every branch that touches views or dialogs goes through runOnUIThread.
     */
    override fun onReceiveMessage(msgType: RingVideoPartyBlockMessage, value: Any?) {
        when (msgType) {
            RingVideoPartyBlockMessage.MSG_DISMISS_GIFT_DIALOG -> {
                runOnUIThread { giftDialog?.dismiss() }
            }
            RingVideoPartyBlockMessage.MSG_FREE_COUNTDOWN_GIFT_TIMER -> {
                // A null value stops here. Any non-null value is cast directly to GiftInfo.
                val giftEvent = value as GiftInfo? ?: return
                runOnUIThread { startFreeCountdownGiftTimer(giftEvent) }
            }
            RingVideoPartyBlockMessage.MSG_FREE_GIFT_TIMER_POP_SHOW -> {
                runOnUIThread { showTimeGiftDoneTipPop() }
            }
            RingVideoPartyBlockMessage.MSG_SHOW_GIFT_REMINDER -> {
                // A null value shows the popup with empty text.
                runOnUIThread { showGiftRemainder(value as String? ?: "") }
            }
            RingVideoPartyBlockMessage.MSG_SHOW_BLIND_GIFT_REMINDER -> {
                runOnUIThread { showBlindGiftTipPop() }
            }
            RingVideoPartyBlockMessage.MSG_OPEN_GIFT_DIALOG -> {
                runOnUIThread {
                    // The value may be a RoomUser or a RingVideoPartyUserInfoModel. Anything else
                    // converts to null and falls back to the default target in multi mode. A
                    // resolved user opens the single-mode panel (openType 0).
                    val user = if (value is RoomUser) value else DataConvertUtil.convertVideoPartyUserToRoomUser(if (value is RingVideoPartyUserInfoModel) value else null)
                     if (user == null) {
                        directOpenGiftDialog("")
                    } else {
                        openGiftDialog(user, 0, "")
                    }
                }
            }
            RingVideoPartyBlockMessage.MSG_OPEN_GIFT_DIALOG_TO_TAB -> {
                // The value names the tab to open, and null means the default tab.
                runOnUIThread { directOpenGiftDialog(value as String? ?: "") }
            }
            RingVideoPartyBlockMessage.MSG_OPEN_ERASE_GIFT_DIALOG -> {
                runOnUIThread { eraseGiftRankConfirmDialog(value as RoomUser?) }
            }
            RingVideoPartyBlockMessage.MSG_LOAD_GIFT_ICON -> {
                // The icon load is delayed by 300 ms.
                val model = value as OperationModel? ?: return
                runOnUIThread({
                    loadGiftConfigIcon(model)
                }, 300)
            }
            else -> {}
        }
    }

    /**
     * Drops the view and dialog references so late callbacks find null, and undoes the EventBus
     * registration from initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        giftDialog = null
        ivGift = null
        EventBus.getDefault().unregister(this)
    }

    /**
     * Skips loading when the activity is finishing or the button is gone. The default gift icon
     * serves as both placeholder and error image.
     */
    private fun loadGiftConfigIcon(model: OperationModel) {
        if (GlideUtils.isActivityFinished(rootView.context)) return
        val imageView = ivGift ?: return
        GlideApp.with(imageView)
            .load(model.showImage)
            .placeholder(R.drawable.c_vp_icon_chat_room_gift)
            .error(R.drawable.c_vp_icon_chat_room_gift)
            .into(object : CustomViewTarget<ShapeableImageView, Drawable>(imageView) {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    vpLogE("gift_icon", "onLoadFailed:${model.showImage}")
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    vpLogI("gift_icon", "onResourceReady,playCount:${model.playCount}")
                    imageView.setImageDrawable(resource)
                    if (resource is WebpDrawable) {
                        // Loop count: null plays once, 0 leaves the animation stopped, and n loops
                        // n times. For example, playCount 3 calls setLoopCount(3) and start().
                        if (model.playCount == null || model.playCount != 0) {
                            resource.setLoopCount(model.playCount ?: 1)
                            resource.start()
                        }
                    }
                }

                override fun onResourceCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * 清除礼物排行榜
     */
    private fun eraseGiftRankConfirmDialog(user: RoomUser?) {
        // First step of clearing the gift rank. Cancel returns to the user card, and clear
        // requires consumeLevel of at least 1, with a null user counting as 0, before the second
        // confirmation opens.
        val config = RingDialogConfig()
        // Created before the config is filled because the button lambdas below capture the dialog
        // to dismiss it.
        val dialog = RingDialogFragment.newInstance(config)
        config
            .image(R.drawable.c_vp_pic_eraser)
            .title(ResUtils.getString(R.string.c_vp_gift_erase))
            .verticalMargin(16, 0)
            .text(ResUtils.getString(R.string.c_vp_clean_gift_tips))
            .verticalMargin(12, 0)
            .button(true, ResUtils.getString(R.string.jump_gp_cancel), R.style.No_Button_1) {
                dialog.dismiss()
                sendMessage(RingVideoPartyBlockMessage.MSG_SHOW_USER_CARD, user)
            }
            .button(true, ResUtils.getString(R.string.c_vp_clean_gift), R.style.Yes_Button_1) {
                if ((user?.consumeLevel ?: 0) >= 1) {
                    openConfirmDialog(user)
                } else {
                    toast(ResUtils.getString(R.string.c_vp_erase_only_for_levels))
                }
                dialog.dismiss()
            }
            .verticalMargin(28, 24)
            .close(ClosePos.BOTTOM)
        dialog.show(fragmentManager, "")
        // Made non-cancelable after show, so only the buttons or close control end it.
        dialog.isCancelable = false
    }


    /**
     * 需要再次确认，是不是要清除礼物排行验证
     */
    private fun openConfirmDialog(user: RoomUser?) {
        // Second confirmation. Cancel again returns to the user card, and confirm sends the erase
        // request and then closes.
        val config = RingDialogConfig()
        val dialog = RingDialogFragment.newInstance(config)
        config
            .title(ResUtils.getString(R.string.c_vp_clean_gift_rank))
            .verticalMargin(24, 0)
            .text(ResUtils.getString(R.string.c_vp_clean_gift_confirm_tips))
            .verticalMargin(12, 0)
            .button(true, ResUtils.getString(R.string.jump_gp_cancel), R.style.No_Button_1) {
                dialog.dismiss()
                sendMessage(RingVideoPartyBlockMessage.MSG_SHOW_USER_CARD, user)
            }
            .button(true, ResUtils.getString(R.string.confirm_only), R.style.Yes_Button_1) {
                requestEraseGiftRank()
                dialog.dismiss()
            }
            .verticalMargin(24, 24)
        dialog.show(fragmentManager, "")
        dialog.isCancelable = false
    }

    private fun requestEraseGiftRank() {
        // The request is bound to the activity lifecycle through AutoDispose. Errors are toasted,
        // and a successful result causes no further action.
        ChatRoomApi.eraseGiftRank(DateFormatUtils.formatTimeDifferential(System.currentTimeMillis(), ""))
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe(HttpSubscriber.create(object : RingNetCallback<Boolean>() {
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    toast(message.toString())
                }

                override fun onNext(aBoolean: Boolean?) {
                    aBoolean?.let { }
                }
            }))
    }
}
