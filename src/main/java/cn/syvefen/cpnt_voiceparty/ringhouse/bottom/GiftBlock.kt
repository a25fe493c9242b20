/*
 * Runs the room's gift button: it opens the gift panel from a click or from block messages, sends
 * the gifts picked in the panel to the server, and then fans each result out as IM messages,
 * animations and event-bus posts. Control goes from directOpenGiftDialog or openGiftDialog to
 * GiftPanelDialog, whose GiftCallBack routes each purchase by type. Pendant purchases go to
 * handleChatRoomPendantGift and sendPendantGift. Props are handled inside the callback. Regular
 * and backpack gifts go to handleChatRoomHeartFelt, which either asks the server for a combo count
 * or calls rewardGift. The shared state is the giftDialog and ivGift fields, which are cleared on
 * dismiss and on destroy, plus per-user SPUtils keys that limit how often tip popups and dialogs
 * appear. initView must find ivGift before the block registers on the event bus, and onDestroy
 * unregisters it.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.bottom

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.melvono.lib.ring_entity.OperationModel
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.lib_dialog.RingDialogConfig
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.quarolor.lib_dialog.base.ClosePos
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.event.square.HeartfeltGiftEvent
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.TimeUtils
import cn.syvefen.android.lib.common.utils.log.SWarner
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.view.CommonGuideDialog
import cn.syvefen.android.libpay.pay.PayKit
import cn.syvefen.android.libpay.pay.event.ReChargeEvent
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.cpnt_voiceparty.ChatRoomListFragment
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.ChatRoomApi
import cn.syvefen.cpnt_voiceparty.api.GiftActivityApi
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.api.RoomPayApi
import cn.syvefen.cpnt_voiceparty.bean.GiftPurchaseRechargeModel
import cn.syvefen.cpnt_voiceparty.bean.GiftTransmitInfo
import cn.syvefen.cpnt_voiceparty.bean.RoomAuctionModel
import cn.syvefen.cpnt_voiceparty.bean.SendGiftPopBean
import cn.syvefen.cpnt_voiceparty.bean.SpeedMatchModel
import cn.syvefen.cpnt_voiceparty.bean.TransmitResult
import cn.syvefen.cpnt_voiceparty.fragment.RoomGiftTipPopupWindow
import cn.syvefen.cpnt_voiceparty.ringhouse.DataBusKey
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.chatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.data.PkModel
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.LimitTimeGiftDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.RoomPropHornDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.fragmentManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getGuestsWithoutMe
import cn.syvefen.cpnt_voiceparty.ringhouse.getOnChatRoomUserListAddMe
import cn.syvefen.cpnt_voiceparty.ringhouse.getOnHeartBeatOfficialUser
import cn.syvefen.cpnt_voiceparty.ringhouse.getOnSeatUserAndAuctioneer
import cn.syvefen.cpnt_voiceparty.ringhouse.getOnSeatUserAndHeartBeat
import cn.syvefen.cpnt_voiceparty.ringhouse.getOnSeatUserAndSpeedMatch
import cn.syvefen.cpnt_voiceparty.ringhouse.getOnSeatUsersWithoutMe
import cn.syvefen.cpnt_voiceparty.ringhouse.getSlice
import cn.syvefen.cpnt_voiceparty.ringhouse.myInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.page.RingHouseFragment
import cn.syvefen.cpnt_voiceparty.ringhouse.pvp.PvpSlice
import cn.syvefen.cpnt_voiceparty.ringhouse.pvp.PvpTrack
import cn.syvefen.cpnt_voiceparty.ringhouse.ringHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.roomId
import cn.syvefen.cpnt_voiceparty.ringhouse.roomOwner
import cn.syvefen.cpnt_voiceparty.ringhouse.roomUsers
import cn.syvefen.cpnt_voiceparty.ringhouse.slice.SliceManager
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ringhouse.widget.giftRain.GiftStormTipsDialog
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.ui.chatroom.FlyGiftUrls
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomInfo
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomIntentData
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.DataConvertUtil
import cn.syvefen.cpnt_voiceparty.util.IMUtil
import cn.syvefen.cpnt_voiceparty.util.SwitchUtil
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil
import cn.syvefen.cpnt_voiceparty.widget.GiftKeepHitView
import cn.syvefen.lib.basic.utils.DateFormatUtils
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.ResUtils
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.cast2Int
import cn.syvefen.lib.widget.toast.MateToast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.quarolor.ringglide.extension.GlideApp
import com.quarolor.ringglide.transform.GlideRoundTransform
import com.syvefen.ringgift.bean.BuyProp
import com.syvefen.ringgift.bean.GiftDialogConfig
import com.syvefen.ringgift.bean.GiftHeartfeltResult
import com.syvefen.ringgift.bean.GiftInfo
import com.syvefen.ringgift.bean.GiftShowInfo
import com.syvefen.ringgift.bean.GiftUserBuyBean
import com.syvefen.ringgift.bean.NewFoolishGiftInfo
import com.syvefen.ringgift.bean.SceneMode
import com.syvefen.ringgift.bean.SendGiftMode
import com.syvefen.ringgift.event.ChatRoomHeartFeltGiftEvent
import com.syvefen.ringgift.fragment.GiftPanelDialog
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import giftevent.GiftBalanceEvent
import giftevent.GiftCountdownEvent
import com.syvefen.ringgift.callback.GiftCallBack
import org.greenrobot.eventbus.Subscribe

/**
 * All room data used here, such as roomId, roomOwner, myInfoInRoom, roomUsers and the dataBus
 * driver, is read through blockContainer. Every request, IM message and tracking call built in
 * this block therefore belongs to that container's room.
 */
class GiftBlock(private val blockContainer: Container) : RingHouseBlock(blockContainer) {

    /**
     * Bottom-bar gift icon. It stays null until initView finds it and becomes null again in
     * onDestroy. For that reason the tip popups and the icon loader return early when it is null.
     */
    private var ivGift: ShapeableImageView? = null
    /**
     * The gift panel currently open, or null. openGiftDialog replaces it on every call. Its
     * dismiss listener, the GiftStormTipsDialog dismiss listener and onDestroy set it back to
     * null. Every use goes through ?., so a dismiss request with no open panel does nothing.
     */
    var giftDialog: GiftPanelDialog? = null

    override fun initView(root: ViewGroup) {
        super.initView(root)
        ivGift = rootView.findViewById(R.id.ivGift)
        // Without an ivGift view in the layout, the block stops here. It neither registers on the
        // event bus nor installs the click listener, so handleChatRoomHeartFeltGiftEvent never
        // fires for this instance.
        if (ivGift == null) return
        // Registration lets the @Subscribe handler receive ChatRoomHeartFeltGiftEvent posts. That
        // includes the event that checkServerComboCount re-posts for fly gifts. onDestroy undoes
        // this before calling super.
        registerEventBus(this)
        rootView.findViewById<ShapeableImageView>(R.id.ivGift)?.let { view ->
            // 500ms 内的重复点击不处理
            view.setOnClickListener(object : View.OnClickListener {
                // Time of the last accepted click, kept inside the listener object. Only accepted
                // clicks update it. Clicks at 1000 ms and 1300 ms give a gap of 300 < 500, so the
                // second is dropped. A click at 1600 ms is measured against 1000, gives 600, and
                // passes. Starting at 0 lets the first click through.
                private var lastClickTime = 0L

                override fun onClick(v: View?) {
                    val now = System.currentTimeMillis()
                    if (now - lastClickTime < 500L) return
                    lastClickTime = now
                    // An empty defaultPage leaves the panel on its own default tab. eventId keeps
                    // its default of 0, so heart-beat rooms get the regular seat list, not the
                    // official-user list that eventId 1001 selects.
                    directOpenGiftDialog("")
                }
            })
        }
    }

    override fun onDestroy() {
        // The icon's animation and background are cleared and the event bus is unregistered before
        // super.onDestroy. After super, the click listener is removed, any open panel is
        // dismissed, and both view references are dropped.
        ivGift?.clearAnimation()
        ivGift?.background = null
        unRegisterEventBus(this)
        super.onDestroy()
        rootView.findViewById<ShapeableImageView>(R.id.ivGift)?.setOnClickListener(null)
        giftDialog?.dismiss()
        giftDialog = null
        ivGift = null
    }

    /**
     * Each branch handles one of the types that canReceiveMessage accepts. Most branches post
     * their work with runOnUIThread. The two new-foolish-gift messages call methods that post to
     * the UI thread themselves. MSG_LOAD_GIFT_ICON adds a 300 ms delay.
     */
    override fun onReceiveMessage(msgType: BlockMessage, msg: Any?) {
        when (msgType) {
            BlockMessage.MSG_OPEN_GIFT_EVENT_DIALOG -> {
                runOnUIThread {
                    // A null payload becomes eventId 0 on the next call. A payload of 1001 later
                    // picks the heart-beat official users and SceneMode.HEART_BEA_OFFICIAL_MODEL
                    // in openGiftDialog, if heart-beat is open.
                    val eventId = msg as Int?
                    vpLogI(
                        "GiftDialog",
                        "收到本地消息MSG_OPEN_GIFT_EVENT_DIALOG，eventId:$eventId"
                    )
                    directOpenGiftDialog("", eventId ?: 0)
                }
            }
            BlockMessage.MSG_OPEN_GIFT_DIALOG_FROM_BRIDGE -> {
                runOnUIThread {
                    // The bridge payload is a loose map. as? turns any non-Map payload into null,
                    // and null takes the same path as a gift-button click: default recipient,
                    // MULTI mode.
                    val roomUserInfo = msg as? Map<*, *>
                    if (roomUserInfo == null) {
                        vpLogI(
                            "GiftDialog",
                            "收到本地消息 MSG_OPEN_GIFT_DIALOG_FROM_BRIDGE,user is null,call directOpenGiftDialog"
                        )
                        directOpenGiftDialog("", 0)
                    } else {
                        val user = RoomUser()
                        // Only a minimal RoomUser is built. The id comes from the map's
                        // "userIdEcpt" entry via DataCenter.genUserIdFromEcpt, and only the avatar
                        // name and color are copied. Every other RoomUser field keeps its default.
                        user.userId = DataCenter.genUserIdFromEcpt(roomUserInfo["userIdEcpt"].toString())
                        user.avatarName = roomUserInfo["avatarName"] as String?
                        user.avatarColor = roomUserInfo["avatarColor"] as String?
                        vpLogI(
                            "GiftDialog",
                                "收到桥接打开礼物弹框,roomUser:" + user.userId
                        )
                        // sendType 0 opens the panel in SINGLE mode for this one user. An Int
                        // "source" entry replaces the default source code 94. "subSource" becomes
                        // bridgeSubSource, which rewardGift and sendPendantGift later send as
                        // secondSourceCode.
                        openGiftDialog(
                            user,
                            0,
                            "",
                            0,
                            roomUserInfo["source"] as? Int,
                            roomUserInfo["subSource"]?.toString()
                        )
                    }
                }
            }
            BlockMessage.MSG_OPEN_GIFT_DIALOG_TO_TAB -> {
                runOnUIThread {
                    vpLogI(
                        "GiftDialog",
                        "收到本地消息 MSG_OPEN_GIFT_DIALOG_TO_TAB, msg = " + msg
                    )
                    // The payload names the tab to open. Null falls back to an empty page, which
                    // opens the panel's default tab.
                    val defaultPage = msg as String?
                    directOpenGiftDialog(defaultPage ?: "")
                }
            }
            BlockMessage.MSG_OPEN_GIFT_DIALOG -> {
                runOnUIThread {
                    val user = msg as RoomUser?
                    vpLogI(
                        "GiftDialog",
                        "收到本地消息 MSG_OPEN_GIFT_DIALOG,msg = " + msg + ", userId:" + user?.userId
                    )
                    // A null user means no target was named. The panel then opens as from the gift
                    // button: MULTI mode with the default recipient. Otherwise it opens in SINGLE
                    // mode for that user.
                    if (user == null) {
                        directOpenGiftDialog("")
                        return@runOnUIThread
                    }
                    openGiftDialog(user, sendType = 0, defaultPage = "")
                }
            }
            BlockMessage.MSG_DISMISS_GIFT_DIALOG -> {
                runOnUIThread {
                    giftDialog?.dismiss()
                }
            }
            // Only a non-null GiftInfo payload starts the free-gift countdown. A null payload is
            // ignored without leaving this thread.
            BlockMessage.MSG_FREE_COUNTDOWN_GIFT_TIMER -> (msg as GiftInfo?)?.let { giftInfo ->
                runOnUIThread {
                    startFreeCountdownGiftTimer(giftInfo)
                }
            }
            BlockMessage.MSG_FREE_GIFT_TIMER_POP_SHOW -> runOnUIThread {
                showTimeGiftDoneTipPop()
            }
            BlockMessage.MSG_OPEN_ERASE_GIFT_DIALOG -> {
                runOnUIThread {
                    eraseGiftRankConfirmDialog(msg as RoomUser?)
                }
            }
            // Passes a possibly null payload on; dealNewFoolishGift itself ignores null and posts
            // its UI work to the UI thread.
            BlockMessage.MSG_SHOW_NEW_FOOLISH_GIFT -> dealNewFoolishGift(msg as NewFoolishGiftInfo?)
            BlockMessage.MSG_SHOW_NEW_FOOLISH_POP -> (msg as NewFoolishGiftInfo?)?.let {
                handleNewFoolishPopEvent(it)
            }
            BlockMessage.MSG_LOAD_GIFT_ICON -> {
                (msg as OperationModel?)?.let { operationModel ->
                    runOnUIThread({
                        // The icon is loaded 300 ms after the message, on the UI thread. A null
                        // OperationModel is ignored.
                        loadGiftConfigIcon(operationModel)
                    }, 300L)
                }
            }
            else -> {}
        }
    }

    private fun loadGiftConfigIcon(operationModel: OperationModel) {
        // Loading is skipped when GlideUtils reports that the view's activity has finished.
        if (GlideUtils.isActivityFinished(rootView.context)) return
        // Placeholder and error both use the default gift drawable, so a failed load shows the
        // normal icon. The custom target sets the drawable itself in all three callbacks: ready,
        // failed and cleared.
        ivGift?.let { giftView ->
            GlideApp.with(giftView).load(operationModel.showImage)
                .placeholder(R.drawable.c_vp_icon_chat_room_gift)
                .error(R.drawable.c_vp_icon_chat_room_gift)
                .into(object : CustomViewTarget<ShapeableImageView, Drawable>(giftView) {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        giftView.setImageDrawable(errorDrawable)
                    }

                    override fun onResourceCleared(placeholder: Drawable?) {
                        giftView.setImageDrawable(placeholder)
                    }

                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        giftView.setImageDrawable(resource)
                    }
                })
        }

    }

    /**
     * Main send path for regular and backpack gifts. It returns at once when mParams is null,
     * itemIdentity is empty or canSendSpecialGift refuses. Otherwise it builds the request map and
     * calls RoomPayApi.rewardGift. On success it dismisses the panel, posts refresh events, builds
     * a GiftShowInfo trimmed to the receivers the server confirmed, sends IM messages chosen by
     * combo count and fly status, and counts the gift. The PvP click track at the end runs as soon
     * as the request is issued.
     */
    private fun rewardGift(event: ChatRoomHeartFeltGiftEvent) {
        if (event.mParams == null) return
        if (event.itemIdentity.isNullOrEmpty()) return
        if (!canSendSpecialGift(event)) return
        // realCurrentRoomUserList is refilled from currentRoomUserList on every call. The targets
        // therefore always match the panel's current selection, even when the same params object
        // served an earlier send.
        event.mParams.realCurrentRoomUserList.clear()
        event.mParams.realCurrentRoomUserList.addAll(event.mParams.currentRoomUserList)
        // Two or more receivers pick the multi variant of RoomPayApi.rewardGift and the
        // "targetUserIdEcpts" key. One or zero receivers use "targetUserIdEcpt". For example,
        // three selected seats give isMulty true.
        val isMulty = event.mParams.realCurrentRoomUserList.size > 1
        val map = HashMap<String, Any?>()
        map["roomId"] = blockContainer.roomId
        if (isMulty) {
            map["targetUserIdEcpts"] = DataConvertUtil.getBatchUserIdEcpts(event.mParams.realCurrentRoomUserList)
        } else {
            map["targetUserIdEcpt"] = DataConvertUtil.getBatchUserIdEcpts(event.mParams.realCurrentRoomUserList)
        }
        map["giftId"] = event.itemIdentity
        map["source"] = event.mParams.source
        map["giftAmount"] = event.comboCount
        map["secondScene"] = event.mParams?.playType
        // By this point type is 0 or 4. The event-bus path normalizes it, and the panel path only
        // sends 0 or 4 here. Only type 4 adds backpackId, and only when the gift's id is
        // non-empty.
        if (event.type == 4) {
            if (!event.newGiftInfo?.id.isNullOrEmpty()) {
                map["backpackId"] = event.newGiftInfo?.id
            }
        }
        event.newGiftInfo?.effectTag?.let {
            map["effectTag"] = it
        }
        // batch is 1 for together-style gifts, whose comboCount handleChatRoomHeartFelt already
        // set to sendAmount. All other gifts send 0.
        if (event.newGiftInfo != null && event.newGiftInfo.isTogetherStyle) {
            map["batch"] = 1
        } else {
            map["batch"] = 0
        }
        val roomInfo = getX<RoomInfo>(ProviderKey.KEY_ROOM_INFO)
        // sourceDetail is a hand-built JSON string holding curGameId. It is added only when the
        // room is in H5 game mode with curModeOpen set.
        if (roomInfo != null && roomInfo.isH5GameMode() && roomInfo.curModeOpen) {
            map["sourceDetail"] = "{\"gameId\": \"${roomInfo.curGameId}\"}"
        }
        if (!event.mParams.bridgeSubSource.isNullOrEmpty()) {
            map["secondSourceCode"] = event.mParams.bridgeSubSource
        }
        RoomPayApi.rewardGift(
            event.type,
            map,
            isMulty,
            object : SimpleHttpCallback<GiftHeartfeltResult>() {
                override fun onError(errorCode: Int, errorMessage: String) {
                    super.onError(errorCode, errorMessage)
                    SWarner.warnForNet(
                        errorCode,
                        100702001,
                        "onError,reward failed:$errorCode,$errorMessage"
                    )
                    // Error 80000 opens the recharge page with source code "1003" instead of a
                    // toast. Other errors show the server message, except for fly gifts
                    // (firstCategory "970"), whose failures show nothing.
                    if (errorCode == 80000) {
                        openRechargePage("1003")
                    } else {
                        if (!isFlyGift(event)) errorMessage.toast()
                    }
                }

                override fun onNext(result: GiftHeartfeltResult?) {
                    // A success with no body is logged through SWarner and nothing else happens:
                    // no dismiss, no messages, no count update.
                    if (result == null) {
                        SWarner.warnForNet(0, 100702001, "接口成功，但是数据为空")
                        return
                    }
                    speedMatchGiftSendEvent(result)
                    // For type 0 gifts, the extMap's "purchaseTag" value is copied under
                    // "PURCHASETAG" before the gift is serialized into the messages below. If the
                    // source key is absent, null is stored.
                    if (event.type == 0) result.xdGift?.extMap?.let { it["PURCHASETAG"] = it["purchaseTag"] }
                    // The server toast is shown only for sends to more than one receiver. A
                    // literal "null" string counts as empty.
                    if (!TextUtils.isEmpty(result.toast) && !TextUtils.equals("null", result.toast)) {
                        val guests = event.mParams.currentRoomUserList
                        if (guests != null && guests.size > 1) {
                            result.toast.toast()
                        }
                    }
                    // Dismissal is posted to the UI thread. The rest of this callback continues
                    // without waiting for it.
                    runOnUIThread {
                        giftDialog?.dismiss()
                    }

                    val giftInfo = result.xdGift
                    // Copies the server's list of actual receivers onto the gift, so every payload
                    // built from giftInfo carries it.
                    giftInfo.receiveGiftUserIds = result.receiveGiftUserIds

                    // 发送双倍buff小秘书
                    if (!SwitchUtil.isIMOptimize(77) && TextUtils.equals(
                            "910800",
                            giftInfo.secondCategory
                        )
                    ) {
                        // The double-buff notice uses newGiftInfo.description as its text. It
                        // receives both the server's receiver ids and the full selected list.
                        IMUtil.sendDoubleBuffNotice(
                            blockContainer.dataBus.ringHouseDriver,
                            result.receiveGiftUserIds,
                            event.mParams.currentRoomUserList,
                            event.newGiftInfo.description
                        )
                    }
                    // Balance, countdown and post-refresh events go out before any IM message is
                    // built.
                    sendRefreshEventMsg(result, event)
                    // A copy of the selection, trimmed to the server-confirmed receivers. When the
                    // server returns no ids, nothing is removed. Example: selected [A, B, C] and
                    // server ids [B, C] leave [B, C], so sendInfo is built from B.
                    val userList = event.mParams.realCurrentRoomUserList.toMutableList()
                    if (!result.receiveGiftUserIds.isNullOrEmpty()) {
                        userList.removeAll {
                            !result.receiveGiftUserIds.contains(
                                it.userId
                            )
                        }
                    }
                    // With an empty selection, sendInfo falls back to mParams.roomUser, the
                    // panel's target. Otherwise it uses the first confirmed receiver.
                    val sendInfo = DataConvertUtil.getSendInfo(
                        if (ListUtils.isEmpty(event.mParams.realCurrentRoomUserList)) {
                            event.mParams.roomUser
                        } else {
                            userList[0]
                        }
                    )
                    // The combo-adjusted gift from getComboAnimGiftInfo is built from the event's
                    // comboCount. The same call is repeated below for the transmit info and for
                    // the full-screen animation.
                    val giftShowInfo = GiftShowInfo(
                        sendInfo, event.mParams.realCurrentRoomUserList, event.comboCount,
                        DataConvertUtil.getComboAnimGiftInfo(event.comboCount, giftInfo), null
                    )
                    giftShowInfo.msgFrom = DataCenter.getUserId()
                    val receiveGiftUserIds = giftInfo.receiveGiftUserIds
                    if (receiveGiftUserIds != null && receiveGiftUserIds.size > 0) {
                        // The show info's receiver list gets the same trim as userList, so
                        // messages name only users who actually received the gift.
                        giftShowInfo.roomUserList?.removeAll {
                            !receiveGiftUserIds.contains(
                                it.userId
                            )
                        }
                    }
                    giftShowInfo.comboCount = event.comboCount
                    // Base payload for the IM messages below. apply changes this same map, so keys
                    // added for one message stay for the later ones. "multipleSendGift",
                    // "isFlyBalloon" and the overwritten "content" all persist.
                    val extMap = getExtMap(giftShowInfo, blockContainer.myInfoInRoom.consumeLevel.toString())
                    val giftTransmitInfo = GiftTransmitInfo()
                    giftTransmitInfo.giftInfo = DataConvertUtil.getComboAnimGiftInfo(event.comboCount, giftInfo)
                    giftTransmitInfo.giftShowInfo = giftShowInfo
                    giftTransmitInfo.giftEvent = event
                    // Non-fly gifts with price > 0 send one notify message: type 57 when
                    // event.fullScreen is set, otherwise type 37 with the "multipleSendGift" flag.
                    // Both are skipped while the gift-optimize switch is on. Free gifts and fly
                    // gifts send neither.
                    if (!isFlyGift(event)) {
                        if (giftInfo.price > 0) {
                            if (event.fullScreen) {
                                if (!SwitchUtil.isGiftOptimize()) {
                                    IMUtil.sendNotifyMsg(
                                        blockContainer.dataBus.ringHouseDriver,
                                        57,
                                        extMap,
                                        null,
                                        false,
                                        0,
                                        true
                                    )
                                }
                            } else {
                                if (!SwitchUtil.isGiftOptimize()) {
                                    IMUtil.sendNotifyMsg(
                                        blockContainer.dataBus.ringHouseDriver,
                                        37,
                                        extMap.apply {
                                            put("multipleSendGift", "multipleSendGift")
                                        },
                                        null,
                                        false,
                                        0,
                                        true
                                    )
                                }
                            }
                        }
                    }
                    // Three-way split. comboCount 1 leads to type-55 messages. A fly gift with any
                    // other comboCount leads to MSG_PLAY_FLY_GIFT_ANIM. Everything else leads to
                    // type-56 local and remote messages. For example, a regular gift at combo 5
                    // takes the last branch.
                    if (event.comboCount == 1) {
                        val hiddenFlyGiftMsg = isFlyGift(event)
                        if (hiddenFlyGiftMsg) {
                            val flyGiftUrls = getX<FlyGiftUrls>(ProviderKey.KEY_FLY_GIFT_URLS)
                            // Fly gifts call replaceAttr on the gift only when the
                            // KEY_FLY_GIFT_URLS provider holds a non-empty url list. This happens
                            // before the gift is serialized into the type-55 content.
                            if (flyGiftUrls?.urls?.isNotEmpty() == true) giftShowInfo.xdGift.replaceAttr()
                        }
                        // Stored as 1 or 0 on the show info so that it appears in the JSON content
                        // of the type-55 message sent below.
                        giftShowInfo.hiddenFlyGiftMsg = if (hiddenFlyGiftMsg) 1 else 0
                        if (!hiddenFlyGiftMsg) {
                            if (!SwitchUtil.isGiftOptimize()) {
                                IMUtil.appendLocalMsg(
                                    blockContainer.dataBus.ringHouseDriver,
                                    55,
                                    extMap.apply {
                                        // This branch runs only when hiddenFlyGiftMsg is false, so
                                        // "isFlyBalloon" is always "0" here.
                                        put("isFlyBalloon", if (hiddenFlyGiftMsg) "1" else "0")
                                    })
                            }
                            CommonUtil.checkSendMsgPurchaseBarrage(
                                blockContainer.dataBus.ringHouseDriver,
                                giftShowInfo
                            )
                        }
                        // Every comboCount-1 gift, fly or not, sends the remote type-55 message.
                        // Its "content" is re-serialized here, after hiddenFlyGiftMsg and
                        // replaceAttr were applied, replacing the JSON that getExtMap produced
                        // earlier.
                        if (!SwitchUtil.isGiftOptimize()) {
                            IMUtil.sendNotifyMsg(
                                blockContainer.dataBus.ringHouseDriver,
                                55,
                                extMap.apply {
                                    put(
                                        "content",
                                        Gson().toJson(giftShowInfo)
                                    )
                                },
                                null,
                                false,
                                0,
                                true
                            )
                        }
                    } else if (isFlyGift(event)) {
                        // Fly gifts above combo 1 send no IM message from here. The fly animation
                        // block receives the transmit info with the combo count.
                        giftTransmitInfo.comboCount = event.comboCount
                        sendMessage(BlockMessage.MSG_PLAY_FLY_GIFT_ANIM, giftTransmitInfo)
                    } else {
                        if (!SwitchUtil.isGiftOptimize()) {
                            // Regular gifts above combo 1 append a local type-56 message and also
                            // send it remotely, both gated by the gift-optimize switch.
                            IMUtil.appendLocalMsg(
                                blockContainer.dataBus.ringHouseDriver,
                                56,
                                extMap
                            )
                            IMUtil.sendNotifyMsg(
                                blockContainer.dataBus.ringHouseDriver,
                                56,
                                extMap,
                                null,
                                false,
                                0,
                                true
                            )
                        }
                    }

                    //当前用户奖励礼物数量
                    updateMyRewardGiftCount(giftShowInfo.comboCount)
                    // Only gifts without combo support (supportKnock != 1) and with price > 0 play
                    // the self full-screen animation here. Combo gifts get theirs from
                    // showComboActionView.
                    if (event.supportKnock != 1) {
                        if (giftInfo.price > 0) {
                            //连击或者免费礼物不展示全屏
                            giftTransmitInfo.giftInfo = DataConvertUtil.getComboAnimGiftInfo(event.comboCount, giftInfo)
                            sendMessage(BlockMessage.MSG_FULL_SCREEN_ANIM_MYSELF, giftTransmitInfo)
                        }
                    }
                }
            })

        if (event.mParams?.isShowPvpPrompt == true) {
            // The PvP click is tracked right after the request is issued, whatever its outcome.
            PvpTrack.trackClickPvp(blockContainer.dataBus, "zhuli_linghunli_songli")
        }
    }

    /**
     * 更当前送礼数量
     */
    private fun updateMyRewardGiftCount(giftCount: Int) {
        val myInfoInRoom = blockContainer.myInfoInRoom
        // Each send adds at least 1: a comboCount of 0 or below counts as 1, so combo 5 adds 5 and
        // combo 0 adds 1.
        myInfoInRoom.myRewardGiftCount += (giftCount < 1).select(1, giftCount)
        //是否主动收到创建房间礼物获得状态
        if (myInfoInRoom.myRewardGiftCount < (myInfoInRoom.createGiftConfig?.sendGiftCountLimit
                ?: 3)
            || !myInfoInRoom.receivedCreateRoomGift
        ) {
            // Returns unless the count has reached the limit (createGiftConfig.sendGiftCountLimit,
            // or 3 when absent) and receivedCreateRoomGift is true. With limit 3, going from 2 to
            // 3 sends MSG_GET_ROOM_SCENE_GIFT with 6003. Because the count keeps rising, every
            // later send meets the test too.
            return
        }
        sendMessage(BlockMessage.MSG_GET_ROOM_SCENE_GIFT, 6003)
    }

    /**
     * Entry for pendant purchases (panel types 1 and 3). A missing bean, buyProp or mParams stops
     * it. When SwitchUtil.needShowPendentTip is true, the server is asked first whether an
     * explanation popup must be shown. Otherwise the gift goes out directly.
     */
    fun handleChatRoomPendantGift(
        giftUserBuyBean: GiftUserBuyBean?
    ) {
        if (giftUserBuyBean == null) return
        if (giftUserBuyBean.buyProp == null) return
        if (giftUserBuyBean.mParams == null) return
        if (SwitchUtil.needShowPendentTip()) {
            sendGiftPopContent(giftUserBuyBean)
        } else {
            sendPendantGift(giftUserBuyBean)
        }
    }

    fun sendPendantGift(
        giftUserBuyBean: GiftUserBuyBean
    ) {
        // Only the first selected user is targeted. With an empty selection, no target key is sent
        // at all.
        val chatRoomGiftInfoConfig: GiftDialogConfig = giftUserBuyBean.mParams ?: return
        val map = HashMap<String, Any?>()
        map["roomId"] = blockContainer.roomId
        if (!chatRoomGiftInfoConfig.currentRoomUserList.isEmpty()) {
            map["targetUserIdEcpt"] = DataCenter.genUserIdEcpt(chatRoomGiftInfoConfig.currentRoomUserList[0].userId)
        }
        map["giftId"] = giftUserBuyBean.buyProp?.itemIdentity
        map["source"] = chatRoomGiftInfoConfig.source

        val roomInfo = getX<RoomInfo>(ProviderKey.KEY_ROOM_INFO)
        if (roomInfo != null && roomInfo.isH5GameMode() && roomInfo.curModeOpen) {
            map["sourceDetail"] = "{\"gameId\": \"${roomInfo.curGameId}\"}"
        }
        // Together-style props send batch 1 and their sendAmount as giftAmount. Other props send
        // batch 0 and no giftAmount.
        if (giftUserBuyBean.buyProp != null && giftUserBuyBean.buyProp?.isTogetherStyle == true) {
            map["batch"] = 1
            map["giftAmount"] = giftUserBuyBean.buyProp?.sendAmount
        } else {
            map["batch"] = 0
        }

        if (!giftUserBuyBean.mParams?.bridgeSubSource.isNullOrEmpty()) {
            map["secondSourceCode"] = giftUserBuyBean.mParams?.bridgeSubSource
        }

        RoomPayApi.giveDefendGift(
            giftUserBuyBean.type,
            map,
            object : SimpleHttpCallback<Any?>() {
                override fun onError(errorCode: Int, errorMessage: String) {
                    super.onError(errorCode, errorMessage)
                    // Error 80000 opens recharge with "1003", as in rewardGift. Every other error
                    // is shown as a toast.
                    if (errorCode == 80000) {
                        openRechargePage("1003")
                    } else {
                        errorMessage.toast()
                    }
                }

                override fun onNext(t: Any?) {
                    // The server's response body is not read. Success alone triggers the message
                    // and count work in doPreSendPendantWork.
                    doPreSendPendantWork(giftUserBuyBean, giftUserBuyBean.buyProp)
                }
            })
    }

    /**
     * Blind-box, genCommodity and firstCategory "970" gifts may go to one receiver at most. With
     * two or more selected, a toast is shown and the send is refused. A null newGiftInfo or an
     * empty selection passes.
     */
    private fun canSendSpecialGift(event: ChatRoomHeartFeltGiftEvent): Boolean {
        if (event.newGiftInfo != null
            && (event.newGiftInfo.blindBox || event.newGiftInfo.genCommodity
            || "970" == event.newGiftInfo.firstCategory)
        ) {
            if (!ListUtils.isEmpty(event.mParams.currentRoomUserList) && event.mParams.currentRoomUserList.size > 1) {
                R.string.cannot_send_multity.toast()
                return false
            }
        }
        return true
    }

    private fun dealNewFoolishGift(newFoolishGiftInfo: NewFoolishGiftInfo?) {
        // A null info is ignored. The panel is always dismissed before any new-gift dialog is
        // considered.
        newFoolishGiftInfo ?: return
        runOnUIThread {
            giftDialog?.dismiss()
            // Gifts marked from3Min show the dialog only while this user's "isShowedNewGiftDialog"
            // flag is false. showNewGiftDialog sets that flag. Every other source shows it
            // unconditionally, subject to showNewGiftDialog's own checks.
            if (newFoolishGiftInfo.from3Min) {
                if (!SPUtils.getBoolean("isShowedNewGiftDialog${DataCenter.getUserIdEcpt()}")) {
                    showNewGiftDialog(newFoolishGiftInfo)
                }
            } else {
                showNewGiftDialog(newFoolishGiftInfo)
            }
        }
    }

    /**
     * First of two confirmation steps. Cancel closes the dialog and reopens the user card for the
     * same user. Confirm moves on to openConfirmDialog only when consumeLevel is at least 1, with
     * a null user counting as 0. Below that, a toast explains the level rule. The dialog cannot be
     * cancelled from outside, only through its buttons or close control.
     */
    private fun eraseGiftRankConfirmDialog(user: RoomUser?) {
        val dialogConfig = RingDialogConfig()
        // The fragment is created before the config is filled so that the button lambdas below can
        // capture it and dismiss it.
        val ringDialogFragment = RingDialogFragment.newInstance(dialogConfig)
        dialogConfig.image(R.drawable.c_vp_pic_eraser)
            .title(ResUtils.getString(R.string.c_vp_gift_erase))
            .verticalMargin(16, 0)
            .text(ResUtils.getString(R.string.c_vp_clean_gift_tips))
            .verticalMargin(12, 0)
            .button(
                true,
                ResUtils.getString(R.string.jump_gp_cancel),
                R.style.No_Button_1
            ) {
                ringDialogFragment.dismiss()
                sendMessage(BlockMessage.MSG_SHOW_USER_CARD, user)

            }.button(
                true,
                ResUtils.getString(R.string.c_vp_clean_gift),
                R.style.Yes_Button_1
            ) {
                if ((user?.consumeLevel ?: 0) >= 1) {
                    openConfirmDialog(user)
                } else {
                    ResUtils.getString(R.string.c_vp_erase_only_for_levels).toast()
                }
                ringDialogFragment.dismiss()
            }.verticalMargin(28, 24).close(ClosePos.BOTTOM)

        ringDialogFragment.show(fragmentManager, "")
        ringDialogFragment.isCancelable = false
    }

    /**
     * Second confirmation step. Confirm calls requestEraseGiftRank and then dismisses. Cancel
     * returns to the user card, like the first step.
     */
    private fun openConfirmDialog(user: RoomUser?) {
        val dialogConfig = RingDialogConfig()
        val ringDialogFragment = RingDialogFragment.newInstance(dialogConfig)
        dialogConfig.title(ResUtils.getString(R.string.c_vp_clean_gift_rank))
            .verticalMargin(24, 0)
            .text(ResUtils.getString(R.string.c_vp_clean_gift_confirm_tips))
            .verticalMargin(12, 0)
            .button(
                true,
                ResUtils.getString(R.string.jump_gp_cancel),
                R.style.No_Button_1
            ) {
                ringDialogFragment.dismiss()
                sendMessage(BlockMessage.MSG_SHOW_USER_CARD, user)
            }.button(
                true,
                ResUtils.getString(R.string.confirm_only),
                R.style.Yes_Button_1
            ) {
                requestEraseGiftRank()
                ringDialogFragment.dismiss()
            }.verticalMargin(24, 24)

        ringDialogFragment.show(fragmentManager, "")
        ringDialogFragment.isCancelable = false
    }

    private fun requestEraseGiftRank() {
        // The request is bound to the room fragment taken from the data bus. Its Boolean result is
        // not used.
        ChatRoomApi.eraseGiftRank(DateFormatUtils.formatTimeDifferential(System.currentTimeMillis(), ""))
            .autoBindLifecycle(blockContainer.dataBus.get(DataBusKey.KEY_RING_HOUSE_FRAGMENT_INSTANCE))
            .subscribe(HttpSubscriber.create(object : SimpleHttpCallback<Boolean>() {
                override fun onNext(t: Boolean?) {
                }
            }))
    }


    /**
     * Marks the generator as not done before anything else. The driver's timer starts with
     * genValue when the gift still has buys left today (dayCanBuyTimes != 0) and genValue > 0.
     * Otherwise the free-gift tip pop is tried. Example: a missing genConfig gives 0, so the tip
     * path runs.
     */
    private fun startFreeCountdownGiftTimer(giftInfo: GiftInfo) {
        CommonUtil.updateGiftGeneratorDone(false)
        val giftGenValue = giftInfo.genConfig?.genValue ?: 0L
        if (giftInfo.dayCanBuyTimes != 0 && giftGenValue > 0) {
            //启动定时器
            blockContainer.dataBus.ringHouseDriver?.startFreeGiftTimer(giftGenValue, giftInfo)
        } else {
            showTimeGiftDoneTipPop()
        }
    }

    private fun speedMatchGiftSendEvent(result: GiftHeartfeltResult?) {
        val speedMatchModel = blockContainer.getX<SpeedMatchModel>(ProviderKey.SPEED_MATCH_MODE_BEAN)
        if (speedMatchModel != null && result != null) {
            // Tracking runs only in speed-match rooms and only when the server returned receiver
            // ids.
            result.receiveGiftUserIds ?: return
            // The checks run in order and the first match wins: sendGift7, 6, 5 and 4 track their
            // own digit, a guest tracks "3", a host "2" and the owner "1". No match tracks
            // nothing.
            if (speedMatchModel.dataDTO?.sendGift7(result.receiveGiftUserIds) == true) {
                ChatRoomEventUtil.trackClickclk_chadui("7")
            } else {
                if (speedMatchModel.dataDTO?.sendGift6(result.receiveGiftUserIds) == true) {
                    ChatRoomEventUtil.trackClickclk_chadui("6")
                } else if (speedMatchModel.dataDTO?.sendGift5(result.receiveGiftUserIds) == true) {
                    ChatRoomEventUtil.trackClickclk_chadui("5")
                } else if (speedMatchModel.dataDTO?.sendGift4(result.receiveGiftUserIds) == true) {
                    ChatRoomEventUtil.trackClickclk_chadui("4")
                } else if (speedMatchModel.dataDTO?.haveGuest(result.receiveGiftUserIds) == true) {
                    ChatRoomEventUtil.trackClickclk_chadui("3")
                } else if (speedMatchModel.dataDTO?.haveHost(result.receiveGiftUserIds) == true) {
                    ChatRoomEventUtil.trackClickclk_chadui("2")
                } else if (speedMatchModel.dataDTO?.haveOwner(result.receiveGiftUserIds) == true) {
                    ChatRoomEventUtil.trackClickclk_chadui("1")
                }
            }
        }
    }

    private fun sendRefreshEventMsg(giftResult: GiftHeartfeltResult, event: ChatRoomHeartFeltGiftEvent) {
        // Posted on every successful send, keyed by the params' postId.
        MartianEvent.post(HeartfeltGiftEvent(event.mParams.postId))
        // Backpack gifts post a new balance of balance minus the receiver count, or minus 1 when
        // the list is empty. Example: balance 10 with three receivers posts 7.
        if (event.type == 4) {
            if (ListUtils.isEmpty(event.mParams.realCurrentRoomUserList)) {
                MartianEvent.post(GiftBalanceEvent(giftResult.xdGift.itemIdentity, event.balance - 1L))
            } else {
                MartianEvent.post(
                    GiftBalanceEvent(
                        giftResult.xdGift.itemIdentity,
                        event.balance - event.mParams.realCurrentRoomUserList.size
                    )
                )
            }
        } else {
            // Non-backpack gifts restart the free countdown when the gift is genCommodity.
            // Otherwise they post GiftCountdownEvent if it has freeTimes > 0 or is a blind box.
            if (giftResult.xdGift.genCommodity) {
                runOnUIThread {
                    startFreeCountdownGiftTimer(giftResult.xdGift)
                }
            } else {
                if (giftResult.xdGift.freeTimes > 0 || giftResult.xdGift.blindBox) {
                    MartianEvent.post(GiftCountdownEvent(event.itemIdentity))
                }
            }
        }
    }

    /**
     * Common IM payload. "content" is the JSON of giftShowInfo at call time, so later changes
     * reach a message only if "content" is put again. nickName is filled from sendInfo.signature,
     * and userId is the current user's id.
     */
    fun getExtMap(giftShowInfo: GiftShowInfo, consumeLevel: String): HashMap<String, String> {
        return hashMapOf(
            "content" to Gson().toJson(giftShowInfo),
            "consumeLevel" to consumeLevel,
            "avatar" to giftShowInfo.sendInfo.avatarName,
            "bgColor" to giftShowInfo.sendInfo.avatarBgColor,
            "nickName" to giftShowInfo.sendInfo.signature,
            "userId" to DataCenter.getUserId()
        )
    }

    private fun sendGiftPopContent(giftUserBuyBean: GiftUserBuyBean) {
        // Asks the server whether the pendant explanation popup is due. The gift is sent directly
        // when it is not due or when the request fails. When it is due, the gift is sent only if
        // the user presses the confirm button.
        register(ChatRoomApi.sendGiftPopup()
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<SendGiftPopBean>() {
                override fun onNext(bean: SendGiftPopBean?) {
                    if (bean != null && bean.showPopup) {
                        RingThemeDialog.Companion.build(RingThemeDialog.AttributeConfig().apply {
                            onlyShowConfirm = true
                            title = bean.title
                            // The popup text is the first entry of the server's contentList.
                            content = bean.contentList.first()
                            cancelOnTouchOutside = false
                            showCloseIcon = true
                            // The listener is invoked with a null dialog, so its own
                            // dialog?.dismiss does nothing here. dismissWhenConfirm closes the
                            // popup instead.
                            confirmListener = { GiftPendantConfirmListener(this@GiftBlock, giftUserBuyBean).onConfirm(null) }
                            confirmText = "我知道了"
                            dismissWhenConfirm = true
                            dismissWhenCancel = true
                        }).showDialog(fragmentManager)
                        // Records that the tip was shown right after showing it, so the next
                        // pendant send can skip the request.
                        SwitchUtil.updateShowPendentTip()
                    } else {
                        sendPendantGift(giftUserBuyBean)
                    }

                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    super.onError(errorCode, errorMessage)
                    sendPendantGift(giftUserBuyBean)
                }
            })))
    }

    /**
     * Forwards a confirm to sendPendantGift on the owning block and then dismisses the given
     * dialog if there is one.
     */
    internal class GiftPendantConfirmListener(
        val mContainer: GiftBlock,
        private val mGiftBean: GiftUserBuyBean
    ) : RingThemeDialog.ConfirmListener {
        override fun onConfirm(dialog: RingThemeDialog?) {
            mContainer.sendPendantGift(mGiftBean)
            dialog?.dismiss()
        }

    }

    /**
     * Runs after the server accepted a pendant gift. A missing mParams stops it. With no
     * selection, a GiftShowInfo without receivers is built and no type-55 messages go out. With a
     * selection, local and remote type-55 messages are sent, built from the first selected user.
     * In both cases a remote type-37 message follows, the panel is dismissed, and one gift is
     * counted.
     */
    internal fun doPreSendPendantWork(mGiftBean: GiftUserBuyBean, mGiftInfo: BuyProp?) {
        val params = mGiftBean.mParams ?: return
        val level = "" + blockContainer.myInfoInRoom.consumeLevel
        val giftShowInfo: GiftShowInfo =
            if (ListUtils.isEmpty(params.currentRoomUserList)) {
                val sendInfo = DataConvertUtil.getSendInfo(params.roomUser)
                GiftShowInfo(sendInfo, null, mGiftInfo)
            } else {
                val sendInfo = DataConvertUtil.getSendInfo(params.currentRoomUserList[0])
                val showInfo = GiftShowInfo(sendInfo, params.currentRoomUserList, null, mGiftInfo)
                // Same keys as getExtMap builds. The content is serialized from showInfo, which
                // includes the selected receivers.
                val msgMap = hashMapOf(
                    "content" to Gson().toJson(showInfo),
                    "consumeLevel" to level,
                    "avatar" to showInfo.sendInfo.avatarName,
                    "bgColor" to showInfo.sendInfo.avatarBgColor,
                    "nickName" to showInfo.sendInfo.signature,
                    "userId" to DataCenter.getUserId(),
                )
                if (!SwitchUtil.isGiftOptimize()) {
                    IMUtil.appendLocalMsg(
                        blockContainer.dataBus.ringHouseDriver,
                        55,
                        msgMap
                    )
                    IMUtil.sendNotifyMsg(
                        blockContainer.dataBus.ringHouseDriver,
                        55,
                        msgMap,
                        null,
                        false,
                        0,
                        true
                    )
                }
                showInfo
            }

        if (!SwitchUtil.isGiftOptimize()) {
            IMUtil.sendNotifyMsg(
                blockContainer.dataBus.ringHouseDriver,
                37,
                getExtMap(giftShowInfo, level).apply { put("multipleSendGift", "multipleSendGift") },
                null,
                false,
                0,
                true
            )
        }
        //弹框处理
        sendMessage(BlockMessage.MSG_DISMISS_GIFT_DIALOG)

        //更新当前用户奖励礼物数量
        updateMyRewardGiftCount(1)
    }

    internal fun openRechargePage(sourceCode: String) {
        // The recharge event carries the caller's source code, the current room id and payStatus
        // 3.
        val event = ReChargeEvent()
        event.sourceCode = sourceCode
        //这个userId明显是房主的，并不是当前用户的
        event.roomUserIdEcpt = DataCenter.genUserIdEcpt(blockContainer.roomOwner.owner.userId)
        event.roomId = blockContainer.roomId
        event.payStatus = 3
        PayKit.openRechargePage(event)
    }

    /**
     * Tip popup anchored on the gift icon. It is skipped when the icon is gone, when
     * cannotShowDialog is true, or when an egg gift was already shown. The time and show flag are
     * written before the popup appears. Dismissing the popup sends MSG_REQUEST_QUICK_GIFT.
     * Clicking it dismisses it.
     */
    private fun showGiftRemainder(content: String) {
        ivGift ?: return
        if (cannotShowDialog()) return
        if (CommonUtil.isEggGiftShowed(blockContainer.dataBus.ringHouseDriver)) return
        SPUtils.put("roomGiftReminderTime${DataCenter.getUserIdEcpt()}", System.currentTimeMillis())
        SPUtils.put("roomGiftReminderShow${DataCenter.getUserIdEcpt()}", true)
        val window = RoomGiftTipPopupWindow(activity)
        window.setOnDismissListener { sendMessage(BlockMessage.MSG_REQUEST_QUICK_GIFT) }
        window.setOnClickListener {
            window.dismiss()
        }
        window.setContent(content)
        window.show(ivGift!!)
    }

    /**
     * Shown at most once per day and at most three times per user. A stored time of 0 means never
     * shown. A different day is assumed when TimeUtils.isSameData returns false for now and the
     * stored time. Example: count 2 with the last show on another day leads to a show and count 3,
     * after which it never appears again.
     */
    private fun showBlindGiftTipPop() {
        ivGift ?: return
        if (cannotShowDialog()) return
        if (CommonUtil.isEggGiftShowed(blockContainer.dataBus.ringHouseDriver)) return
        val time = SPUtils.getLong("roomBlindGiftTime${DataCenter.getUserIdEcpt()}", 0L)
        val isWrongDate = (time == 0L || !TimeUtils.isSameData(System.currentTimeMillis(), time))
        if (isWrongDate && SPUtils.getInt("roomBlindGiftCount${DataCenter.getUserIdEcpt()}", 0) < 3) {
            SPUtils.put("roomBlindGiftTime${DataCenter.getUserIdEcpt()}", System.currentTimeMillis())
            SPUtils.put(
                "roomBlindGiftCount${DataCenter.getUserIdEcpt()}",
                SPUtils.getInt("roomBlindGiftCount${DataCenter.getUserIdEcpt()}", 0) + 1
            )
            val window = RoomGiftTipPopupWindow(activity)
            window.setTvBg(R.drawable.c_vp_popup_blindbox)
            window.setYOff((-ScreenUtils.dpToPx(110f)).toInt())
            window.show(ivGift!!)
        }
    }

    /**
     * Besides the dialog and egg checks, rooms with createFrom 4 never get this tip. The
     * "roomTimeGiftDoneShow" flag is set to true and never cleared here, so each user passes at
     * most once. The visible popup then goes through showGiftRemainder's own checks.
     */
    private fun showTimeGiftDoneTipPop() {
        if (cannotShowDialog()) return
        if (CommonUtil.isEggGiftShowed(blockContainer.dataBus.ringHouseDriver)) return
        if (isMelancholyRoom()) return
        val time = SPUtils.getLong("roomTimeGiftDoneTime${DataCenter.getUserIdEcpt()}", 0L)
        val isWrongDate = (time == 0L || !TimeUtils.isSameData(System.currentTimeMillis(), time))
        if (isWrongDate && !SPUtils.getBoolean("roomTimeGiftDoneShow${DataCenter.getUserIdEcpt()}", false)) {
            SPUtils.put("roomTimeGiftDoneTime${DataCenter.getUserIdEcpt()}", System.currentTimeMillis())
            SPUtils.put("roomTimeGiftDoneShow${DataCenter.getUserIdEcpt()}", true)
            showGiftRemainder(context.getString(R.string.c_vp_you_have_free_gift))
        }
    }

    /**
     * Only qualified users see LimitTimeGiftDialog, which is created with the data bus and shown
     * on the UI thread. A null response is ignored.
     */
    private fun requestEggInfo() {
        register(GiftActivityApi.giftPurchaseRecharge()
            .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<GiftPurchaseRechargeModel>() {
                override fun onNext(t: GiftPurchaseRechargeModel?) {
                    t ?: return
                    if (t.isQualifiedUser) {
                        runOnUIThread {
                            LimitTimeGiftDialog
                                .newInstance(blockContainer.dataBus, t)
                                .show(fragmentManager, "GiftBlock")
                        }
                    }
                }
            })))
    }

    /**
     * Normalizes the type: 1 or 4 become 4 and anything else becomes 0. Example: type 2 turns into
     * 0 and is sent as a regular gift. A null event passes through and handleChatRoomHeartFelt
     * returns at once.
     */
    @Subscribe
    fun handleChatRoomHeartFeltGiftEvent(event: ChatRoomHeartFeltGiftEvent?) {
        event?.run {
            type = (type == 1 || type == 4).select(4, 0)
        }
        handleChatRoomHeartFelt(event)
    }

    private fun handleChatRoomHeartFelt(event: ChatRoomHeartFeltGiftEvent?) {
        // Events without mParams are dropped. That covers a null event too.
        event?.mParams ?: return
        //支持连击的礼物，先等服务端发回连击次数，然后再发射动画
        if (event.supportKnock == 1 && !event.timeOutCombo) {
            checkServerComboCount(event)
        } else {//不支持连击的礼物

            // Before a non-combo send, the running combo animation is stopped unless notStopFly is
            // set. checkServerComboCount sets that flag on the fly-gift event it re-posts, so the
            // fly animation keeps playing.
            if (!event.notStopFly) {
                sendMessage(BlockMessage.MSG_STOP_GIFT_COMBO_ANIM)
            }
            val giftInfo = event.newGiftInfo
            // A together-style gift sends its preset sendAmount as the combo count. rewardGift
            // then also marks it as batch 1.
            if (giftInfo.isTogetherStyle) { // 高级礼物自定义数量
                event.comboCount = giftInfo.sendAmount
            }
            rewardGift(event)
        }
    }

    private fun receiveNewFoolishGift(packageId: String) {
        // Claims the package by id. The response is not used.
        register(ChatRoomApi.packageReceive(packageId)
            .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<Any?>() {
                override fun onNext(t: Any?) {
                }
            })))
    }

    /**
     * Pops that come from IM are always passed to showNewGiftDialog. Others follow the
     * once-per-day, three-per-user pattern. The counters are written before showNewGiftDialog runs
     * its own checks, so a suppressed dialog still uses up one of the three.
     */
    private fun handleNewFoolishPopEvent(newFoolishGiftInfo: NewFoolishGiftInfo) {
        val time = SPUtils.getLong("roomNewFoolishGiftTime${DataCenter.getUserIdEcpt()}", 0L)
        if (newFoolishGiftInfo.fromIm) {
            runOnUIThread {
                showNewGiftDialog(newFoolishGiftInfo)
            }
        } else {
            val isUnSameDate = (time == 0L || !TimeUtils.isSameData(System.currentTimeMillis(), time))
            if (isUnSameDate && SPUtils.getInt("roomNewFoolishGiftCount${DataCenter.getUserIdEcpt()}", 0) < 3) {
                SPUtils.put("roomNewFoolishGiftTime${DataCenter.getUserIdEcpt()}", System.currentTimeMillis())
                SPUtils.put(
                    "roomNewFoolishGiftCount${DataCenter.getUserIdEcpt()}",
                    SPUtils.getInt("roomNewFoolishGiftCount${DataCenter.getUserIdEcpt()}", 0) + 1
                )
                runOnUIThread {
                    showNewGiftDialog(newFoolishGiftInfo)
                }
            }
        }
    }

    private fun showNewGiftDialog(newFoolishGiftInfo: NewFoolishGiftInfo) {
        val fragment =
            blockContainer.dataBus.get(DataBusKey.KEY_RING_HOUSE_FRAGMENT_INSTANCE)
        // Not shown while cannotShowDialog is true, when the room fragment's parent is
        // ChatRoomListFragment, or in rooms with createFrom 4.
        if (!cannotShowDialog() && fragment?.parentFragment !is ChatRoomListFragment && !isMelancholyRoom()) {
            CommonGuideDialog(context, R.layout.c_vp_dialog_gift_new_foolish).apply {
                setBgTransparent()
                setConfig({ dialog ->
                    showNewGiftDialogContent(this@GiftBlock, newFoolishGiftInfo, dialog)
                }, false)
            }.show()
            // Only a dialog that was actually shown sets this flag, which dealNewFoolishGift reads
            // for from3Min gifts.
            SPUtils.put("isShowedNewGiftDialog${DataCenter.getUserIdEcpt()}", true)
        }
    }

    private fun showNewGiftDialogContent(
        giftBlock: GiftBlock,
        newFoolishGiftInfo: NewFoolishGiftInfo,
        dialog: Dialog
    ) {
        // run makes the block the receiver, so context and the helper calls below resolve against
        // the giftBlock argument.
        giftBlock.run {
            Glide.with(context).load(newFoolishGiftInfo.image)
                .transform(GlideRoundTransform(12, true, true, false, false))
                .into(dialog.findViewById<ImageView>(R.id.lottie_img))
            dialog.findViewById<TextView>(R.id.tv_title).text = newFoolishGiftInfo.title
            dialog.findViewById<TextView>(R.id.tv_content).text = newFoolishGiftInfo.text
            // The button label depends on the source: one label for IM-originated gifts, one for
            // action 800, and one for every other case.
            dialog.findViewById<TextView>(R.id.tv_receive_now).text =
                if (newFoolishGiftInfo.fromIm) "领取礼包" else if (newFoolishGiftInfo.action == 800) "马上参与" else "免费领取"
            dialog.findViewById<View>(R.id.img_close).setOnClickListener {
                dialog.dismiss()
            }
            dialog.findViewById<View>(R.id.tv_receive_now).setOnClickListener {
                // IM-originated gifts open the room-level H5 page. Otherwise action 100 claims
                // packageId, action 800 opens recharge with "1003", and any other action does
                // nothing. Every click closes the dialog afterwards.
                if (newFoolishGiftInfo.fromIm) {
                    ChatRoomRouter.openH5(H5Helper.buildUrl(Const.H5URL.ROOM_LEVEL, null))
                } else {
                    when (newFoolishGiftInfo.action) {
                        100 -> {
                            receiveNewFoolishGift(newFoolishGiftInfo.packageId)
                        }
                        800 -> {
                            openRechargePage("1003")
                        }
                        else -> {

                        }
                    }
                }
                dialog.dismiss()
            }
        }
    }


    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        // This list must match the branches of onReceiveMessage. A type handled there but missing
        // here never arrives, and a type added here without a branch falls to the empty else.
        return (
                msgType == BlockMessage.MSG_DISMISS_GIFT_DIALOG ||
                        msgType == BlockMessage.MSG_OPEN_GIFT_DIALOG ||
                        msgType == BlockMessage.MSG_OPEN_GIFT_DIALOG_TO_TAB ||
                        msgType == BlockMessage.MSG_FREE_COUNTDOWN_GIFT_TIMER ||
                        msgType == BlockMessage.MSG_FREE_GIFT_TIMER_POP_SHOW ||
                        msgType == BlockMessage.MSG_OPEN_ERASE_GIFT_DIALOG ||
                        msgType == BlockMessage.MSG_LOAD_GIFT_ICON ||
                        msgType == BlockMessage.MSG_SHOW_NEW_FOOLISH_GIFT ||
                        msgType == BlockMessage.MSG_SHOW_NEW_FOOLISH_POP ||
                        msgType == BlockMessage.MSG_OPEN_GIFT_EVENT_DIALOG ||
                        msgType == BlockMessage.MSG_OPEN_GIFT_DIALOG_FROM_BRIDGE
                )
    }

    internal fun directOpenGiftDialog(defaultPage: String, eventId: Int = 0) {
        // The room owner targets the first entry of roomUsers.users when that list is non-empty,
        // and otherwise themselves as owner. Everyone else targets the owner.
        val user: RoomUser? = if (blockContainer.myInfoInRoom.isOwner) {
            if (!blockContainer.roomUsers.users.isNullOrEmpty()) {
                blockContainer.roomUsers.users[0]
            } else {
                blockContainer.roomOwner.owner
            }
        } else {
            blockContainer.roomOwner.owner
        }
        vpLogI(
            "GiftDialog",
            "GiftBlock directOpenGiftDialog user = " + user + " , |" + user?.userId + "|"
        )
        // With no target, nothing is tracked or opened. Otherwise the panel always opens in MULTI
        // mode (sendType 1).
        if (user == null) return
        RoomChatEventUtilsV2.trackGroupChatDetail_SendGiftButton()
        openGiftDialog(user, 1, defaultPage, eventId)
    }

    private fun openGiftDialog(
        user: RoomUser,
        sendType: Int,
        defaultPage: String,
        eventId: Int = 0,
        bridgeSource: Int? = null,
        bridgeSubSource: String? = null
    ) {
        vpLogI(
            "GiftDialog",
                "GiftBlock openGiftDialog,sendType = " + sendType + "，bridgeSource=" + bridgeSource
                + ", bridgeSubSource=" + bridgeSubSource
        )
        // An empty userId only logs an error. No panel opens and giftDialog is left unchanged.
        if (TextUtils.isEmpty(user.userId)) {
            vpLogE("GiftDialog", "GiftBlock openGiftDialog failed ,userId is empty")
        } else {
            val roomAuctionModel = getX<RoomAuctionModel>(ProviderKey.KEY_ROOM_AUCTION_INFO)
            val auctioneerUserId: String? = roomAuctionModel?.auctionedUserId
            // An auction counts as running only when an auctioned user id exists and auctionStatus
            // is not 0. With no auction model the id is null, so isAuction is false.
            val isAuction =
                !TextUtils.isEmpty(auctioneerUserId) && roomAuctionModel?.auctionStatus != 0
            val isHeartBeatOpened = CommonUtil.isHeartBeatOpened(blockContainer.dataBus.ringHouseDriver)
            // Speed match is detected by comparing the driver's playType with "5".cast2Int().
            val isSpeedMatch =
                blockContainer.dataBus.ringHouseDriver?.chatRoomModel?.playType == "5".cast2Int()

            // In MULTI mode the recipient list follows scene priority: speed match first, then
            // auction, then heart-beat (the official list when eventId is 1001), then on-seat
            // users without me. getOnChatRoomUserListAddMe then wraps the chosen list. SINGLE mode
            // lists only the given user.
            val roomUserList =
                if (sendType == 1)
                    blockContainer.getOnChatRoomUserListAddMe(
                        if (isSpeedMatch) {
                            blockContainer.getOnSeatUserAndSpeedMatch()
                        } else if (isAuction) {
                            blockContainer.getOnSeatUserAndAuctioneer(auctioneerUserId)
                        } else if (isHeartBeatOpened) {
                            if (eventId == 1001) blockContainer.getOnHeartBeatOfficialUser() else blockContainer.getOnSeatUserAndHeartBeat()
                        } else {
                            blockContainer.getOnSeatUsersWithoutMe()
                        }
                    )
                else arrayListOf(user)
            val guestWithoutMe = blockContainer.getGuestsWithoutMe()

            // Rooms with createFrom 4 always use source code 270, ignoring any bridge source.
            // Other rooms use the bridge source, or 94 when there is none.
            val sourceCode = if (blockContainer.chatRoomModel?.createFrom == 4) {
                270
            } else bridgeSource ?: 94

            val newGiftInfoConfig = GiftDialogConfig(
                DataCenter.genUserIdEcpt(blockContainer.roomOwner.owner.userId), DataCenter.genUserIdEcpt(user.userId), user.avatarName
                , user.avatarColor, sourceCode, roomUserList, user, bridgeSubSource
            )

            val pvpSlice = blockContainer.getSlice<PvpSlice>(SliceManager.PVP_SLICE)
            pvpSlice?.pvpInfo?.let {
                // The PvP prompt appears only when playType is "6", pkRoundInfo.stage is 20 and
                // supportMode is 2. In SINGLE mode the target must also hold a seat in pvpInfo.
                // MULTI mode shows it whenever the stage conditions hold.
                if ("6" == blockContainer.dataBus.ringHouseDriver?.chatRoomModel?.playType?.toString() &&
                    it.pkRoundInfo?.stage == 20 &&
                    it.pkRoundInfo?.supportMode == 2
                ) {
                    if (sendType == 0) {
                        if (it.seatInfoList?.any { seat -> seat.userId == user.userId } == true) {
                            newGiftInfoConfig.isShowPvpPrompt = true
                        }
                    } else {
                        newGiftInfoConfig.isShowPvpPrompt = true
                    }
                }
            }
            newGiftInfoConfig.roomId = blockContainer.roomId
            val pkModel = blockContainer.dataBus.ringHouseDriver?.getX<PkModel>(ProviderKey.KEY_PK_MODEL)
            // A new panel replaces the field on every call. An earlier panel is not dismissed
            // here.
            giftDialog = GiftPanelDialog.newInstance(
                newGiftInfoConfig,
                (sendType == 1).select(SendGiftMode.MULTI, SendGiftMode.SINGLE),
                defaultPage
            )

            giftDialog?.setCallback(object : GiftCallBack {
                override fun onDealNewFoolishGift(newFoolishGiftInfo: NewFoolishGiftInfo?) {
                    // Panel-side new-gift results follow the same path as
                    // MSG_SHOW_NEW_FOOLISH_GIFT.
                    this@GiftBlock.dealNewFoolishGift(newFoolishGiftInfo)
                }

                override fun onDealEggGift() {
                    // The click is tracked before the egg info request is made.
                    RoomChatEventUtilsV2.trackClickgift_recharge_click()
                    requestEggInfo()
                }

                override fun onGiftBuyCallBack(giftUserBuyBean: GiftUserBuyBean?) {
                    if (giftUserBuyBean == null) {
                        return
                    }
                    // giftType feeds only the tracking call at the end. Pendants give 0, props 3
                    // and regular or backpack gifts 1. An unknown type does nothing, is still
                    // tracked with 0, and can still trigger the coin track.
                    var giftType = 0
                    when (giftUserBuyBean.type) {
                        1, 3 -> {
                            handleChatRoomPendantGift(giftUserBuyBean)
                            giftType = 0
                        }
                        2 -> {
                            val giftInfo: GiftInfo? = giftUserBuyBean.giftInfo
                            giftInfo?.let {
                                vpLogE(
                                    "GiftDialog",
                                        "GiftBlock GiftPanelCallback GIFT_TYPE_PROP type = " + giftInfo.type
                                )
                                // Prop sub-types: "1" goes to sendRedEnvelopeRainPropGift, "2" and
                                // "4" open RoomPropHornDialog, "7" goes to requestUseTransmit, and
                                // "3" opens GiftStormTipsDialog. Any other value shows a toast.
                                // Types "1", "2" and "4" close the panel first. "7" closes it when
                                // the request returns. "3" leaves it open.
                                when (giftInfo.type) {
                                    "1" -> {
                                        // 点击礼物弹框后 隐藏弹框
                                        giftDialog?.dismiss()
                                        sendRedEnvelopeRainPropGift(giftInfo.itemIdentity)
                                    }
                                    "2", "4" -> {
                                        giftDialog?.dismiss()
                                        RoomPropHornDialog.newInstance(blockContainer.dataBus, giftInfo).show(
                                            fragmentManager
                                        )
                                    }
                                    "7" -> {
                                        //使用超时空传送礼物
                                        requestUseTransmit(
                                            giftInfo, ChatRoomHeartFeltGiftEvent(
                                                giftInfo.itemIdentity,
                                                giftInfo.supportKnock,
                                                giftUserBuyBean.mParams,
                                                giftInfo,
                                                giftUserBuyBean.type,
                                                giftUserBuyBean.balance
                                            )
                                        )
                                    }
                                    "3" -> {
                                        // The storm dialog is shown only if the room fragment is
                                        // on the data bus. Its dismiss listener clears the
                                        // giftDialog reference without dismissing the panel.
                                        blockContainer.dataBus.get(DataBusKey.KEY_RING_HOUSE_FRAGMENT_INSTANCE)?.let { fragment ->
                                            GiftStormTipsDialog.newInstance(giftInfo).apply {
                                                tipsDialogDismissListener {
                                                    this@GiftBlock.giftDialog = null
                                                }
                                            }
                                                .show(fragment.childFragmentManager, "GiftStormTipsDialog")
                                        }
                                    }

                                    else -> MateToast.showToast("该版本不支持，请升级后使用")
                                }
                            }
                            giftType = 3
                        }

                        // Types 0 and 4 skip the event-bus normalization and go straight to
                        // handleChatRoomHeartFelt, keeping their type.
                        0, 4 -> {
                            val giftInfo: GiftInfo? = giftUserBuyBean.giftInfo
                            giftInfo?.let {
                                handleChatRoomHeartFelt(
                                    ChatRoomHeartFeltGiftEvent(
                                        giftInfo.itemIdentity,
                                        giftInfo.supportKnock,
                                        giftUserBuyBean.mParams,
                                        giftInfo,
                                        giftUserBuyBean.type,
                                        giftUserBuyBean.balance
                                    )
                                )
                            }
                            giftType = 1
                        }
                    }
                    // Tracking reads recExt and joinType from the room's intent data. Both become
                    // null when that data is missing.
                    val params = getX<RoomIntentData>(ProviderKey.KEY_ROOM_INTENT_DATA)
                    ChatRoomEventUtil.trackSendGiftAction(
                        giftType,
                        giftUserBuyBean.giftInfo?.itemIdentity,
                        params?.recExt
                    )
                    if (giftUserBuyBean.isCostCoin() && giftUserBuyBean.getCostCoin() > 0) {
                        ChatRoomEventUtil.trackClickGroupChat_CostRingCoin(params?.joinType)
                    }
                }
            })
            giftDialog?.setOnDismissListener(object : GiftPanelDialog.OnDismissListener {
                override fun onDismiss() {
                    // Clearing the field makes later ?. calls no-ops and lets the next
                    // openGiftDialog start fresh.
                    giftDialog = null
                }
            })
            if (isAuction) {
                // Runs only when isAuction is true, which implies roomAuctionModel is non-null.
                giftDialog?.setAuctioneer(
                    DataConvertUtil.getAuctioneerForHouse(blockContainer.dataBus.ringHouseDriver, roomAuctionModel)
                )
            }
            // Speed match takes priority over heart-beat. Auction rooms and plain rooms set no
            // scene mode.
            if (isSpeedMatch) {
                giftDialog?.setSceneMode(SceneMode.SPEED_MATCH)
            } else {
                if (isHeartBeatOpened) {
                    giftDialog?.setSceneMode(if (eventId == 1001) SceneMode.HEART_BEA_OFFICIAL_MODEL else SceneMode.HEART_BEAT)
                }
            }
            giftDialog?.setPlayType(blockContainer.dataBus.ringHouseDriver?.chatRoomModel?.playType.toString())
            // PvP users are passed only while pkModel.status is 2 and DataConvertUtil.getPkUsers
            // returns a non-empty list.
            val isInPvpMode = pkModel != null && pkModel.status == 2
            if (isInPvpMode) {
                pkModel?.let { model ->
                    DataConvertUtil.getPkUsers(model)?.takeIf { it.isNotEmpty() }?.let { pkUsers ->
                        giftDialog?.setPkUsers(pkUsers)
                    }
                }
            }

            // In speed match the guest list equals the recipient list computed above. Every other
            // mode uses the guests without the current user.
            if (isSpeedMatch) {
                giftDialog?.setGuests(roomUserList)
            } else {
                giftDialog?.setGuests(guestWithoutMe)
            }

            val topActivity = AppListenerHelper.getTopActivity() as? FragmentActivity


            vpLogI("GiftDialog", "GiftBlock openGiftDialog,调用giftDialog.show ,topPage = $topActivity")
            // The panel uses the top activity's fragment manager when that activity is a
            // FragmentActivity, and falls back to this block's fragmentManager otherwise.
            giftDialog?.show(
                topActivity?.supportFragmentManager ?: fragmentManager
            )


            // Exposure is tracked only after show was called on a panel that carries the PvP
            // prompt.
            if (newGiftInfoConfig.isShowPvpPrompt) {
                PvpTrack.trackExpPvp(blockContainer.dataBus, "linghunli_zhulisonglijiemian")
            }

        }
    }

    private fun isMelancholyRoom(): Boolean {
        // Returns true only for createFrom 4. A missing chat room model counts as 0, which gives
        // false.
        val chatRoomModel = blockContainer.dataBus.ringHouseDriver?.chatRoomModel
        val createFrom = if (chatRoomModel != null) chatRoomModel.createFrom else 0
        return createFrom == 4
    }

    private fun requestUseTransmit(giftInfo: GiftInfo, event: ChatRoomHeartFeltGiftEvent) {
        GiftActivityApi.useTransmit(giftInfo.itemIdentity)
            .subscribe(object : HttpSubscriber<TransmitResult>() {
                // Whether the request fails or succeeds, the panel is dismissed. A failed result
                // shows its desc as a toast.
                override fun error(errorCode: Int, errorMessage: String?) {
                    vpLogI("Transmit", "使用超时空传送红包成功失败,code = $errorCode,message=$errorMessage")
                    giftDialog?.dismiss()
                }

                override fun success(result: TransmitResult?) {
                    giftDialog?.dismiss()
                    if (result != null && result.success == true) {
                        vpLogI("Transmit", "使用超时空传送红包成功,: ${result.redId}")
                    } else {
                        MateToast.showToast(result?.desc)
                        vpLogI("Transmit", "使用超时空传送红包成功失败,: ${result?.desc}")
                    }
                }
            })
    }

    private fun checkServerComboCount(event: ChatRoomHeartFeltGiftEvent) {
        // The combo count request always uses source 94. Backpack gifts (type 4) add "backpack"
        // and all others add an empty string.
        register(RoomPayApi.getMkNum(
            event.newGiftInfo.itemIdentity,
            94,
            (event.type == 4).select("backpack", "")
        )
            .subscribeWith(
                HttpSubscriber.create(
                    object : SimpleHttpCallback<Int>() {
                        override fun onNext(t: Int?) {
                            // A null or 0 count opens recharge with "1003". Any other count
                            // dismisses the panel, becomes the event's comboCount and shows the
                            // combo view. Example: a regular gift with count 3 shows hit number 3
                            // and starts its animations, but this method makes no reward request
                            // for it.
                            t?.takeIf { it != 0 }?.let { comboCount ->
                                runOnUIThread {
                                    giftDialog?.dismiss()
                                }
                                event.comboCount = comboCount
                                val giftTransmitInfo = buildGiftTransmitInfo(event, comboCount)
                                if (isFlyGift(event))
                                {
                                    sendMessage(
                                        BlockMessage.MSG_PLAY_ME_FLY_GIFT_RECEIVER_ANIM,
                                        giftTransmitInfo.giftShowInfo
                                    )
                                    // Fly gifts are re-posted with comboCount 1, timeOutCombo and
                                    // notStopFly set. Through handleChatRoomHeartFeltGiftEvent the
                                    // event reaches rewardGift once, with its type kept at 0 or 4,
                                    // and the fly animation is not stopped.
                                    event.comboCount = 1
                                    event.timeOutCombo = true
                                    event.notStopFly = true
                                    MartianEvent.post(event)
                                }
                                showComboActionView(giftTransmitInfo)
                            } ?: run {
                                openRechargePage("1003")
                            }

                        }
                    })
            ))
    }

    private fun buildGiftTransmitInfo(event: ChatRoomHeartFeltGiftEvent, comboCount: Int): GiftTransmitInfo {
        // The sender info comes from the panel's target user (mParams.roomUser). The show info
        // carries no receiver list.
        val giftTransmitInfo = GiftTransmitInfo()
        val newGiftInfo = event.newGiftInfo
        giftTransmitInfo.giftInfo = newGiftInfo
        val sendInfo =
            DataConvertUtil.getSendInfo(event.mParams.roomUser)
        val giftShowInfo = GiftShowInfo(sendInfo, newGiftInfo, null)
        giftShowInfo.msgFrom = DataCenter.getUserId()
        giftTransmitInfo.giftShowInfo = giftShowInfo
        giftTransmitInfo.giftEvent = event
        giftTransmitInfo.comboCount = comboCount
        return giftTransmitInfo
    }

    private fun showComboActionView(giftTransmitInfo: GiftTransmitInfo?) {
        // Returns when the transmit info or its gift is null. The combo view looks up
        // R.id.comboActionView each time, and each use does nothing if that view is absent.
        giftTransmitInfo ?: return
        val giftInfo = giftTransmitInfo.giftInfo ?: return
        runOnUIThread {
            rootView.findViewById<GiftKeepHitView>(R.id.comboActionView)?.hitNum = giftTransmitInfo.comboCount
            giftTransmitInfo.giftEvent?.let { event ->
                rootView.findViewById<GiftKeepHitView>(R.id.comboActionView)?.chatRoomHeartFeltGiftEvent = event
            }
            // Fly gifts ("970") only fill the combo view. All other gifts also start the combo
            // animation and a looping self full-screen animation.
            if ("970" == giftInfo.firstCategory) {
                rootView.findViewById<GiftKeepHitView>(R.id.comboActionView)?.putDataToViewByFlyGift(giftInfo)
            } else {
                rootView.findViewById<GiftKeepHitView>(R.id.comboActionView)?.putDataToView(giftInfo)
                sendMessage(BlockMessage.MSG_PLAY_GIFT_COMBO_ANIM, giftTransmitInfo.giftEvent)
                giftTransmitInfo.needLoop = true
                sendMessage(BlockMessage.MSG_FULL_SCREEN_ANIM_MYSELF, giftTransmitInfo)
            }
        }

    }

    private fun isFlyGift(event: ChatRoomHeartFeltGiftEvent?): Boolean {
        // A null event or newGiftInfo counts as not a fly gift. Otherwise only firstCategory "970"
        // counts.
        return if (event?.newGiftInfo == null) {
            false
        } else {
            "970" == event.newGiftInfo.firstCategory
        }
    }

    private fun sendRedEnvelopeRainPropGift(propId: String) {
        // Sends the prop for the current room. The response is not used.
        register(RingHouseApi.sendRedEnvelopeRainProp(propId, blockContainer.roomId)
            .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<Any?>() {
                override fun onNext(t: Any?) {

                }
            })))
    }
}
