/*
 * Connects Flutter gift and video-party screens to native gift panels, text input, theme dialogs
 * and a native animation container. Calls arrive through the gift channel handler installed in
 * onAttachedToEngine. That handler turns Flutter's argument maps into native beans, then opens a
 * GiftPanelDialog, the input dialog or a confirm dialog, or forwards a message to the container
 * that getContainer builds on first use. Results go back to Flutter with invokeMethod: panel
 * purchases become send-action calls on the gift channel, and submitted text goes out on the
 * video-party channel. Combo-finished events caught through EventBus become dismiss calls. The
 * container, the EventBus registration and the open panel last across calls until the dispose
 * method clears them.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.flutter.plugins

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.text.TextUtils
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import cn.quarolor.android.base.block_frame.block.Block
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.quarolor.sa.common.kit.subkit.flutter.annotation.RegisterFlutterGlobalPlugin
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.cons.Constant
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.libpay.pay.PayKit
import cn.syvefen.android.libpay.pay.event.ReChargeEvent
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.GiftTransmitInfo
import cn.syvefen.cpnt_voiceparty.bean.RichRoomTextBean
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.ui.chatroom.FullAnimState
import cn.syvefen.cpnt_voiceparty.util.DataConvertUtil
import cn.syvefen.cpnt_voiceparty.util.SwitchUtil
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoGiftModel
import cn.syvefen.cpnt_voiceparty.videoparty.block.RingVideoPartyAnimationGroupBlock
import cn.syvefen.cpnt_voiceparty.videoparty.data.FloatingNoticeModel
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyInputDialog
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.executors.LightExecutor
import com.google.gson.Gson
import com.idlefish.flutterboost.FlutterBoost
import com.syvefen.ringgift.bean.GiftDialogConfig
import com.syvefen.ringgift.bean.GiftShowInfo
import com.syvefen.ringgift.bean.GiftUserBuyBean
import com.syvefen.ringgift.bean.SceneMode
import com.syvefen.ringgift.bean.SendGiftMode
import com.syvefen.ringgift.bean.SendInfo
import com.syvefen.ringgift.event.ChatRoomHeartFeltGiftEvent
import com.syvefen.ringgift.fragment.GiftPanelDialog
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel
import com.syvefen.ringgift.callback.GiftCallBack
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

/**
 * One instance holds the channels, dialogs and container, and every branch of the gift handler and
 * every callback shares them.
 */
@RegisterFlutterGlobalPlugin
class RingGiftPlugin(private val engine: FlutterEngine) : FlutterPlugin {

    /**
     * Created in onAttachedToEngine and null before that; each invokeMethod on it is skipped while
     * it is null.
     */
    private var giftChannel: MethodChannel? = null
    /**
     * No call handler is set on this channel here; it only carries submitted input text out to
     * Flutter.
     */
    private var videoPartyChannel: MethodChannel? = null
    /**
     * The panel opened by the last pop call. It is cleared on close, on dispose, or when that same
     * panel's lifecycle reaches ON_DESTROY.
     */
    private var giftDialog: GiftPanelDialog? = null
    /**
     * Replaced each time the keyboard is shown, so the hide-keyboard call acts on the most recent
     * input dialog only.
     */
    private var dialog: RingVideoPartyInputDialog? = null
    /**
     * Holds the last bean submitted from the input dialog; it is only written in sendText.
     */
    var mTextBean: RichRoomTextBean? = null
    /**
     * Built on demand by getContainer and dropped on dispose; every animation message this plugin
     * sends goes through it.
     */
    private var flutterContainer: Container? = null

    /**
     * Gathers the amounts listed under multi_knock_animation and blocks the animation only for a
     * knock gift sent by the current user at an amount that is not listed. Example: supportKnock
     * 1, listed amounts [10, 66], giftAmount 5: the result is false when the sender is the current
     * user and true when the sender is someone else. A gift without supportKnock 1 always passes.
     */
    private fun canPlayAnim(model: RingVideoGiftModel, info: SendInfo): Boolean {
        val knockAmounts = mutableListOf<Int?>()
        model.giftInfo?.xdGift?.ext?.multi_knock_animation?.forEach {
            knockAmounts.add(it.amount)
        }
        val isPureGift = model.giftInfo?.xdGift?.supportKnock == 1
        // Knock gifts sent by the current user only play at the configured amounts
        return !isPureGift || knockAmounts.contains(model.giftAmount) || info.userId != DataCenter.getUserId()
    }

    /**
     * Returns true only when FullAnimState reports a running animation, and in that case asks the
     * container to clear it. A missing driver or state counts as not playing and sends nothing.
     */
    fun tryClearAnimation(): Boolean {
        val fullAnimState =
            RingVideoPartyDriver.getInstance()?.get(FullAnimState::class.java)
        val playing = fullAnimState?.isRunning == true
        if (playing) {
            getContainer()?.sendMessage(RingVideoPartyBlockMessage.MSG_CLEAR_FULL_ANIM_WHEN_KEY_BACK.ordinal)
        }
        return playing
    }

    /**
     * Refuses, with a toast, a blind box, a generated commodity or a gift whose firstCategory is
     * "970" when more than one room user is selected. A null newGiftInfo or a single receiver
     * passes. Example: blindBox true with two users gives false; with one user it gives true.
     */
    internal fun canSendSpecialGift(heartFeltGiftEvent: ChatRoomHeartFeltGiftEvent): Boolean {
        var newGiftInfo = heartFeltGiftEvent.newGiftInfo
        if (newGiftInfo != null
            && (newGiftInfo.blindBox || newGiftInfo.genCommodity || "970" == newGiftInfo.firstCategory)
            && !ListUtils.isEmpty(heartFeltGiftEvent.mParams.currentRoomUserList)
            && heartFeltGiftEvent.mParams.currentRoomUserList.size > 1
        ) {
            cn.syvefen.android.lib.common.utils.toast(R.string.cannot_send_multity)
            return false
        }
        return true
    }

    /**
     * Wraps a Flutter-built gift event for the combo view. The sender info is converted from the
     * event's roomUser, msgFrom is set to the current user, and the combo count is the
     * maxComboValue that Flutter passed.
     */
    private fun buildGiftTransmitInfo(
        event: ChatRoomHeartFeltGiftEvent,
        combo: Int
    ): GiftTransmitInfo {
        val giftTransmitInfo = GiftTransmitInfo()
        giftTransmitInfo.giftInfo = event.newGiftInfo
        val giftShowInfo = GiftShowInfo(
            DataConvertUtil.getSendInfo(event.mParams.roomUser),
            event.newGiftInfo,
            null
        )
        giftShowInfo.msgFrom = DataCenter.getUserId()
        giftTransmitInfo.giftShowInfo = giftShowInfo
        giftTransmitInfo.giftEvent = event
        giftTransmitInfo.comboCount = combo
        return giftTransmitInfo
    }

    /**
     * Builds the container on the first call, over the decor view of the top FlutterBoost
     * activity, and reuses it on later calls even if a different activity is on top by then.
     */
    internal fun getContainer(): Container? {
        if (flutterContainer == null) {
            val activity =
                FlutterBoost.instance().topContainer.contextActivity as FragmentActivity?
            flutterContainer = if (activity != null) {
                RingVideoPartyGiftContainer(
                    DataBus(),
                    activity,
                    activity.window.decorView as ViewGroup
                )
            } else {
                // With no activity, nothing is cached, so a later call tries again to build the
                // container.
                return null
            }
        }
        return flutterContainer
    }

    /**
     * Creates a new input dialog on every call and pre-fills the at-user when one is given. Only
     * sendText reacts; the show and dismiss callbacks do nothing.
     */
    private fun showInputDialog(atUserData: RoomUser?) {
        val activity =
            FlutterBoost.instance().topContainer.contextActivity ?: return
        if (!canShowDialog(activity)) {
            return
        }
        dialog = RingVideoPartyInputDialog.newInstance()
        dialog?.provider = RingVideoPartyDriver.getInstance()?.provider
        if (atUserData != null)
            dialog?.atUser(atUserData)
        dialog?.inputActionCallback = object : RingVideoPartyInputDialog.InputActionCallback {
            override fun onDialogShow(scrollHeight: Int?) {
            }

            override fun onDialogDismiss() {
            }

            override fun sendText(bean: RichRoomTextBean?) {
                mTextBean = bean
                // Content defaults to an empty string and userIdList to an empty list, so the
                // encoded JSON always has both keys.
                val map = mapOf(
                    "content" to (bean?.content ?: ""),
                    "userIdList" to (bean?.userIdList ?: arrayListOf<String>())
                )
                // Strips the at-tags from the visible text but sends the full map as a JSON
                // string. Example: content "<chatRoomAt>Ann</chatRoomAt> hi" gives the text "Ann
                // hi", while userIdList carries {"content":"<chatRoomAt>Ann</chatRoomAt>
                // hi","userIdList":[...]}.
                val resultMap = mapOf(
                    "text" to bean?.content?.replace("<chatRoomAt>", "")?.replace("</chatRoomAt>", ""),
                    "userIdList" to Gson().toJson(map)
                )
                vpLogI("GiftPlugin", "resultMap = $resultMap")
                videoPartyChannel?.invokeMethod(
                    "ring_flutter_native_call_textfield_submit",
                    resultMap
                )
                // The dialog closes only after the text has been handed to Flutter.
                dialog?.dismiss()
            }

        }
        val fm = (activity as FragmentActivity).supportFragmentManager
        dialog?.show(fm)
    }

    /**
     * Shows a confirm-only theme dialog built from Flutter's map. A missing argument map or an
     * unusable activity shows nothing, and a missing title becomes an empty string.
     */
    private fun showPendantAlert(argument: Map<String, Any?>?) {
        argument ?: return
        val activity =
            FlutterBoost.instance().topContainer.contextActivity ?: return
        if (!canShowDialog(activity)) {
            return
        }
        val mConfig = RingThemeDialog.AttributeConfig()
        mConfig.onlyShowConfirm = true
        mConfig.title = argument["title"] as? String ?: ""
        // Only the first entry of contentList is shown; a missing or empty list gives empty
        // content.
        mConfig.content =
            (argument["contentList"] as? List<*> ?: arrayListOf<String>()).firstOrNull() as CharSequence? ?: ""
        mConfig.cancelOnTouchOutside = false
        mConfig.showCloseIcon = true
        // Confirming asks Flutter to send directly, with no arguments, and the reply is ignored.
        mConfig.confirmListener = {

            giftChannel?.invokeMethod(
                "ring_flutter_native_call_gift_panel_send_action_directly",
                null
            )
        }
        mConfig.confirmText = "我知道了"
        mConfig.dismissWhenConfirm = true
        mConfig.dismissWhenCancel = true

        RingThemeDialog
            .build(mConfig)
            .showDialog((activity as FragmentActivity).supportFragmentManager)
    }

    /**
     * Decodes data.imData as JSON into RingVideoGiftModel. It drops the message when xdGift, the
     * sender or every receiver is missing, and plays a full-screen animation only when
     * specialEffects.animation.show is true and canPlayAnim agrees. Any cast or parse failure is
     * caught and printed, so the caller still answers Flutter with success.
     */
    private fun showReceivedGiftComboView(argument: Map<String, Any?>?) {
        argument ?: return
        try {
            // A missing data map or a non-string imData throws here, and the catch below handles
            // it.
            val imData: String =
                (argument["data"] as Map<String, Any?>)["imData"] as String
            val model = GsonUtils.jsonToEntity(imData, RingVideoGiftModel::class.java)
            if (model?.giftInfo == null || model?.giftInfo?.xdGift == null) {
                return
            }
            if (model.sender == null) {
                return
            }
            val receiver = model.receiver
            if (receiver == null || receiver.isEmpty()) {
                return
            }

            // The sender info is paired with the first receiver only; the full receiver list goes
            // into the show info below.
            val sendInfo: SendInfo = DataConvertUtil
                .getVideoPartySendInfo(model.sender, model.receiver?.getOrNull(0))
            val giftShowInfo = GiftShowInfo(
                sendInfo,
                DataConvertUtil
                    .convertVideoSendReceiveModelsToRoomUsers(model.receiver),
                model.giftAmount,
                DataConvertUtil
                    .getComboAnimGiftInfo(model.giftAmount, model.giftInfo?.xdGift!!),
                null
            )
            // The combo count equals the gift amount, and msgFrom is the actual sender. The
            // pendant path below uses the current user instead.
            giftShowInfo.comboCount = model.giftAmount
            giftShowInfo.msgFrom = sendInfo.userId
            if (model.specialEffects?.animation == null) {
                return
            }
            if (model.specialEffects?.animation?.show == true) {
                // The transmit info carries gift info from getComboAnimGiftInfo for this amount,
                // so the container receives the amount-specific gift data.
                val giftTransmitInfo = GiftTransmitInfo()
                giftTransmitInfo.giftInfo = DataConvertUtil
                    .getComboAnimGiftInfo(model.giftAmount, model.giftInfo?.xdGift!!)
                giftTransmitInfo.giftShowInfo = giftShowInfo
                giftTransmitInfo.giftInfo = DataConvertUtil
                    .getComboAnimGiftInfo(model.giftAmount, model.giftInfo?.xdGift!!)
                // A knock gift sent by the current user at an unlisted amount is not animated
                // here.
                if (canPlayAnim(model, sendInfo)) {
                    getContainer()?.sendMessage(
                        RingVideoPartyBlockMessage.MSG_FULL_SCREEN_ANIM_MYSELF.ordinal,
                        giftTransmitInfo
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return
    }

    /**
     * Follows the same parse-and-validate steps as the combo path but requires buyProp instead of
     * xdGift. The show info carries buyProp in place of combo gift info. There is no canPlayAnim
     * check: a pendant animation plays whenever animation.show is true.
     */
    private fun showReceivedPendantGift(argument: Map<String, Any?>?) {
        argument ?: return
        try {
            val imData =
                (argument["data"] as Map<String, Any?>)["imData"] as String
            val model = GsonUtils.jsonToEntity(imData, RingVideoGiftModel::class.java)
            if (model?.giftInfo?.buyProp == null) {
                return
            }

            if (model.sender == null) {
                return
            }
            val receiver = model.receiver
            if (receiver == null || receiver.isEmpty()) {
                return
            }

            val sendInfo: SendInfo = DataConvertUtil
                .getVideoPartySendInfo(model.sender, model.receiver?.getOrNull(0))

            val giftShowInfo = GiftShowInfo(
                sendInfo,
                DataConvertUtil
                    .convertVideoSendReceiveModelsToRoomUsers(model.receiver),
                model.giftAmount,
                null,
                model.giftInfo?.buyProp
            )
            giftShowInfo.comboCount = model.giftAmount
            // Here msgFrom is the current user, not the decoded sender.
            giftShowInfo.msgFrom = DataCenter.getUserId()
            if (model.specialEffects?.animation == null) {
                return
            }
            if (model.specialEffects?.animation?.show == true) {
                getContainer()?.sendMessage(
                    RingVideoPartyBlockMessage.MSG_FULL_SCREEN_PENDANT_ANIM.ordinal,
                    giftShowInfo
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return
    }

    /**
     * A null, destroyed or finishing activity blocks every dialog this plugin would show.
     */
    private fun canShowDialog(activity: Activity?): Boolean {
        return activity != null && !activity.isDestroyed && !activity.isFinishing
    }

    /**
     * The channel names must match the names the Flutter side uses, or no calls arrive.
     */
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        videoPartyChannel = MethodChannel(
            binding.binaryMessenger,
            "ring_channel_videoparty"
        )
        giftChannel = MethodChannel(
            binding.binaryMessenger,
            "ring_channel_gift"
        )
        // Dispatch for every gift-channel call. The teenageMode check answers only when the
        // action matches.
        giftChannel?.setMethodCallHandler { call, result ->
            if ("ring_flutter_gift_pop" == call.method) {
                val action = call.argument<String>("action")
                // "close" dismisses the panel and replies to Flutter.
                if ("close" == action) {
                    giftDialog?.dismiss()
                    giftDialog = null
                    result.success(null)
                    return@setMethodCallHandler
                }
                // The top activity is looked up for each pop call, so the panel attaches to
                // whatever FlutterBoost shows at that moment.
                val activity =
                    FlutterBoost.instance().topContainer.contextActivity as FragmentActivity?

                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }

                if (GlideUtils.isActivityFinished(activity)) {
                    return@setMethodCallHandler
                }
                val extra = call.argument<Map<String, Any?>?>("value") ?: HashMap()
                val gson = Gson()
                val ownerId = extra["ownerId"].toString()
                // A missing sendType counts as 1. The value 1 uses the roomers list and MULTI
                // mode; any other value uses the single receiverUserModel with SINGLE mode.
                val sendType: Int =
                    extra["sendType"] as Int? ?: 1
                var receiverList = arrayListOf<RoomUser>()

                // Renames Flutter keys in place so Gson fills the RoomUser fields: microState
                // moves to microSwitchState, then online is copied into microState, both as
                // strings. Example: {microState: true, online: 1} becomes {microSwitchState:
                // "true", microState: "1", online: 1}.
                var receiver = extra["receiverUserModel"] as MutableMap<String, Any?>? ?: HashMap()
                if (receiver.contains("microState")) {
                    receiver["microSwitchState"] = receiver["microState"].toString()
                    receiver.remove("microState")
                }
                if (receiver.contains("online")) {
                    receiver["microState"] = receiver["online"].toString()
                }
                // A missing receiverUserModel becomes an empty map, which Gson turns into a
                // RoomUser with default fields.
                var receiverModel = gson.fromJson(gson.toJsonTree(receiver), RoomUser::class.java)
                if (sendType != 1 && receiverModel != null) {
                    receiverList.add(receiverModel)
                } else {
                    // Each roomer gets the same key renaming. The first roomer becomes the primary
                    // receiver, and an empty list stops here without opening a panel.
                    val roomers = extra["roomers"] as List<MutableMap<String, Any?>>? ?: ArrayList()
                    roomers.forEach {
                        if (it.contains("microState")) {
                            it["microSwitchState"] = it["microState"].toString()
                            it.remove("microState")
                        }
                        if (it.contains("online")) {
                            it["microState"] = it["online"].toString()
                        }
                        receiverList.add(gson.fromJson(gson.toJsonTree(it), RoomUser::class.java))
                    }
                    if (receiverList.size > 0) {
                        receiverModel = receiverList[0]
                    } else {
                        return@setMethodCallHandler
                    }
                }
                // Both the owner and the primary receiver ids are passed through genUserIdEcpt;
                // the whole receiver list and the primary model go in as well.
                val value = GiftDialogConfig(
                    DataCenter.genUserIdEcpt(ownerId),
                    DataCenter.genUserIdEcpt(receiverModel?.userId),
                    receiverModel?.avatarName,
                    receiverModel?.avatarColor,
                    50, receiverList,
                    receiverModel
                )
                giftDialog = GiftPanelDialog.newInstance(
                    value, if (sendType == 1
                        ) SendGiftMode.MULTI
                    else SendGiftMode.SINGLE, null
                )
                // Purchases from the panel come back here and are turned into send-action calls to
                // Flutter, keyed on bean.type.
                giftDialog?.setGiftPanelCallback(object : GiftCallBack {
                    override fun onDealEggGift() {
                    }

                    override fun onGiftBuyCallBack(bean: GiftUserBuyBean?) {
                        bean ?: return
                        when (bean.type) {
                            // Types 1 and 3 need both buyProp and mParams, and the event takes its
                            // item identity from buyProp. fromBag is true only for type 3.
                            1, 3 -> {
                                bean.buyProp ?: return
                                bean.mParams ?: return
                                try {
                                    val event = ChatRoomHeartFeltGiftEvent(
                                        bean.buyProp?.itemIdentity,
                                        bean.giftInfo?.supportKnock ?: 0,
                                        bean.mParams,
                                        bean.giftInfo,
                                        bean.type, bean.balance
                                    )
                                    if (!canSendSpecialGift(event)) {
                                        return
                                    }
                                    // The real receiver list is refilled from the current
                                    // selection before the receiver ids are read from it.
                                    event.mParams.realCurrentRoomUserList.clear()
                                    event.mParams.realCurrentRoomUserList.addAll(event.mParams.currentRoomUserList)

                                    // The event is serialized first and firstCategory is then
                                    // forced to "800", overriding whatever Gson wrote for that
                                    // key.
                                    val json = JSONObject(gson.toJson(event))
                                    json.put("firstCategory", "800")
                                    giftChannel?.invokeMethod(
                                        "ring_flutter_native_call_gift_panel_send_action",
                                        mapOf(
                                            "fromBag" to (3 == bean.type),
                                            "receiveGiftUserIds" to getTargetUserId(event.mParams.realCurrentRoomUserList),
                                            "nativeGiftBeanString" to json.toString()
                                        )
                                    )
                                    // Answers the pop call that opened this panel after the send
                                    // action has been forwarded.
                                    result.success(null)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            2 -> {
                                bean.giftInfo ?: return
                            }

                            // Types 0 and 4 build the event from giftInfo. fromBag is true only
                            // for type 4.
                            0, 4 -> {
                                bean.giftInfo?.let {
                                    try {
                                        val event = ChatRoomHeartFeltGiftEvent(
                                            bean.giftInfo!!.itemIdentity,
                                            bean.giftInfo!!.supportKnock,
                                            bean.mParams,
                                            bean.giftInfo,
                                            bean.type, bean.balance
                                        )
                                        // The running combo animation stops unless this is a knock
                                        // gift still inside its combo time, or the event asks not
                                        // to stop it. Example: supportKnock 1 with timeOutCombo
                                        // true sends the stop message.
                                        if ((event.supportKnock != 1 || event.timeOutCombo) && !event.notStopFly) {
                                            getContainer()?.sendMessage(
                                                RingVideoPartyBlockMessage.MSG_STOP_GIFT_COMBO_ANIM.ordinal
                                            )
                                        }
                                        event.mParams ?: return
                                        // An event without an item identity is dropped after the
                                        // stop message has already been sent.
                                        if (TextUtils.isEmpty(event.itemIdentity)) {
                                            return
                                        }
                                        if (!canSendSpecialGift(event)) {
                                            return
                                        }
                                        event.mParams.realCurrentRoomUserList.clear()
                                        event.mParams.realCurrentRoomUserList.addAll(event.mParams.currentRoomUserList)

                                        // supportKnock stays 1 only for a knock gift still inside
                                        // its combo time; in every other case it goes to Flutter
                                        // as 0.
                                        event.supportKnock =
                                            if (event.supportKnock == 1 && !event.timeOutCombo) 1 else 0
                                        giftChannel?.invokeMethod(
                                            "ring_flutter_native_call_gift_panel_send_action",
                                            mapOf(
                                                "fromBag" to (bean.type == 4),
                                                "receiveGiftUserIds" to getTargetUserId(event.mParams.realCurrentRoomUserList),
                                                "nativeGiftBeanString" to gson.toJson(event)
                                            )
                                        )
                                        result.success(null)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }

                            }
                        }
                    }

                })
                // The panel is captured so that the observer clears the field only while it still
                // points to this panel. A newer panel opened meanwhile is left alone when the
                // older one is destroyed.
                val panel = giftDialog
                panel?.lifecycle?.addObserver(LifecycleEventObserver { _, state ->
                    if (state == Lifecycle.Event.ON_DESTROY && giftDialog === panel) giftDialog = null
                })
                giftDialog?.setSceneMode(SceneMode.VIDEO_PARTY)
                // Shown with the fragment manager of the activity looked up at the start of this
                // call.
                giftDialog?.show(activity?.supportFragmentManager)
            } else if ("ring_flutter_gift_show_comboview" == call.method) {
                // The combo view is shown only when a container exists, but Flutter gets success
                // either way.
                val container = getContainer()
                if (container != null) {
                    val arguments = call.arguments as Map<String, Any?>
                    val nativeGiftBeanString = arguments["nativeGiftBeanString"] as String?
                    val maxComboValue = arguments["maxComboValue"] as Int?
                    val gift = Gson().fromJson<ChatRoomHeartFeltGiftEvent>(
                        nativeGiftBeanString,
                        ChatRoomHeartFeltGiftEvent::class.java
                    )
                    container.sendMessage(
                        RingVideoPartyBlockMessage.MSG_SHOW_COMBO_ACTION_VIEW.ordinal,
                        buildGiftTransmitInfo(gift, maxComboValue!!)
                    )
                }
                result.success(null)
            } else if ("ring_flutter_gift_open_charge_vc" == call.method) {
                val ownerIdEcpt = call.argument<String>("ownerIdEcpt")
                val sourceCode = call.argument<Int>("sourceCode")
                val roomId = call.argument<String>("roomId")
                // The room owner id and room id default to empty strings, and sourceCode is passed
                // on as text. The recharge page is opened without waiting for a result.
                val payEvent = ReChargeEvent()
                payEvent.sourceCode = "$sourceCode"
                payEvent.roomUserIdEcpt = ownerIdEcpt ?: ""
                payEvent.roomId = roomId ?: ""
                payEvent.payStatus = 3
                PayKit.openRechargePage(payEvent)
                result.success(null)
            } else if ("ring_flutter_gift" == call.method) {
                val arguments = call.argument<String>("action")
                if (arguments == "teenageMode") {
                    // If reading the teenage-mode setting throws, Flutter receives false instead.
                    try {
                        result.success(Constant.funcSetting.isTeenageMode)
                    } catch (e: Exception) {
                        result.success(false)
                    }
                }
            } else if ("ring_flutter_gift_is_super_vip" == call.method) {
                result.success(DataCenter.getVIP())
            } else if ("ring_flutter_gift_view" == call.method) {
                val arguments = call.arguments as Map<String, Any?>
                showReceivedGiftComboView(arguments)
                result.success(null)
            } else if ("ring_flutter_show_keyboard" == call.method) {
                // An at-user is built only when both the id and the name are non-empty; the name
                // is stored in the signature field.
                val atId = call.argument<String>("atUserId")
                val atName = call.argument<String>("atUserName")
                var atData: RoomUser? = null
                if (atId != null && atId.isNotEmpty() && atName != null && atName.isNotEmpty()) {
                    atData = RoomUser()
                    atData.userId = atId
                    atData.signature = atName
                }
                showInputDialog(atData)
                result.success(null)
            } else if ("ring_flutter_hide_keyboard" == call.method) {
                // Dismisses only when the dialog reports that input is active, so a dialog that is
                // closed or was never created is left as is.
                if (dialog?.getInputStatus() == true) {
                    dialog?.dismiss()
                }
                result.success(null)
            } else if ("ring_flutter_remove_keyboard" == call.method) {
                // Acknowledged with no native action.
                result.success(null)
            } else if ("ring_flutter_gift_dispose" == call.method) {
                // This is the teardown for state created on demand: the container, the EventBus
                // registration and the open panel. onDetachedFromEngine only drops the EventBus
                // registration.
                flutterContainer?.onDestroy()
                flutterContainer = null
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                giftDialog?.dismiss()
                giftDialog = null
                result.success(null)
            } else if ("ring_flutter_show_rank_list" == call.method) {
                // 打开详细的排行榜h5界面
                val jumpUrl = call.argument<String>("jumpUrl") ?: ""
                val isAvatar = call.argument<Boolean>("isAvatar") ?: false
                // Avatar rank pages open through the half-screen web route; every other page goes
                // through the chat-room H5 router.
                if (isAvatar) {
                    RingRouter.instance().build("/web/halfWeb").withString("url", jumpUrl).navigate()
                } else {
                    ChatRoomRouter.openH5Router(jumpUrl)
                }
                result.success(null)
            } else if ("ring_flutter_guard_view" == call.method) {
                val arguments = call.arguments as Map<String, Any?>
                showReceivedPendantGift(arguments)
                result.success(null)
            } else if ("ring_flutter_gift_need_show_guard_alert" == call.method) {
                // The per-user key is the encrypted user id followed by "isShowPopUp". The alert
                // is reported as needed while that flag is false or has never been written.
                result.success(
                    !SKV.single().getBoolean(DataCenter.getUserIdEcpt() + "isShowPopUp", false)
                )
            } else if ("ring_flutter_gift_set_need_show_guard_alert" == call.method) {
                SwitchUtil.updateShowPendentTip()
                result.success(null)
            } else if ("ring_flutter_gift_open_guard_alert" == call.method) {
                val arguments = call.arguments as Map<String, Any?>
                showPendantAlert(arguments)
                result.success(null)
            } else if ("ring_flutter_videoparty_barrage" == call.method) {
                try {
                    val params = call.arguments as Map<String, Any?>
                    // The data value is passed to the container as-is, with no conversion.
                    val data = params["data"]
                    getContainer()?.sendMessage(RingVideoPartyBlockMessage.MSG_PLAY_GIFT_DRIFT_NOTICE.ordinal, data)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                result.success(null)
            } else if ("ring_flutter_videoparty_user_enter" == call.method) {
                try {
                    val params = call.arguments as Map<String, Any?>
                    val data = params["data"] as Map<String, String?>

                    // Copies the string fields one to one into the notice model that goes to the
                    // container.
                    val model = FloatingNoticeModel()
                    model.userId = data["userId"]
                    model.signature = data["signature"]
                    model.avatarName = data["avatarName"]
                    model.avatarColor = data["avatarColor"]
                    // A consumeLevel that is not numeric leaves it null; the notice is still sent.
                    model.consumeLevel = data["consumeLevel"]?.toIntOrNull()
                    model.content = data["content"]
                    model.bgUrl = data["bgUrl"]
                    // A missing or empty medalInfo leaves the field null; any other value is read
                    // as a JSON array of ints.
                    val medalInfoStr = data["medalInfo"]
                    model.medalInfo = if (medalInfoStr.isNullOrEmpty()) {
                        null
                    } else {
                        GsonUtils.jsonToArrayEntity(medalInfoStr, Int::class.java)
                    }

                    getContainer()?.sendMessage(RingVideoPartyBlockMessage.MSG_USER_ENTER.ordinal, model)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                result.success(null)
            } else if ("ring_flutter_videoparty_userlevel_up" == call.method) {
                try {
                    val params = call.arguments as Map<String, Any?>
                    val data = params["data"] as Map<String, String?>
                    // Only animationUrl is forwarded, and a null value is passed on unchanged.
                    getContainer()?.sendMessage(RingVideoPartyBlockMessage.MSG_PLAY_LEVEL_UP_ANIMATION.ordinal, data["animationUrl"])
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                result.success(null)
            } else {
                result.notImplemented()
            }
        }
    }

    /**
     * Collects each user's userId in list order; a null or empty list returns a new empty list.
     * Example: users with ids "1" and "2" give ["1", "2"].
     */
    fun getTargetUserId(userIdList: ArrayList<RoomUser>?): List<String> {
        val userIds = mutableListOf<String>()
        userIdList?.forEach {
            userIds.add(it.userId)
        }
        return if (userIdList.isNullOrEmpty()) {
            arrayListOf()
        } else {
            userIds
        }
    }

    /**
     * Receives events only after a pop call has registered the plugin. Types 1 and 4 become 4 and
     * every other type becomes 0; for example, type 3 becomes 0. The combo animation stops under
     * the same rule as the panel callback, and Flutter is then told the combo view closed, with
     * the event's comboCount.
     */
    @Subscribe
    fun handleChatRoomHeartFeltGiftEvent(event: ChatRoomHeartFeltGiftEvent?) {
        event ?: return
        event.mParams ?: return
        event.type = select(
            event.type == 1
                || event.type == 4, 4, 0
        )
        if ((event.supportKnock != 1 || event.timeOutCombo) && !event.notStopFly) {
            getContainer()?.sendMessage(
                RingVideoPartyBlockMessage.MSG_STOP_GIFT_COMBO_ANIM.ordinal
            )
        }

        giftChannel?.invokeMethod(
            "ring_flutter_native_call_gift_combo_view_did_dismiss",
            mapOf("amount" to event.comboCount)
        )
    }

    /**
     * Unregisters from EventBus and clears the gift handler, so later gift-channel calls from
     * Flutter reach no handler in this plugin.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        giftChannel?.setMethodCallHandler(null)
    }

    /**
     * Hosts a single block type, RingVideoPartyAnimationGroupBlock, over the view passed in by
     * getContainer.
     */
    inner class RingVideoPartyGiftContainer : Container {

        override fun blocks(): List<Class<out Block?>> {
            val list: MutableList<Class<out Block?>> = ArrayList<Class<out Block?>>()
            list.add(RingVideoPartyAnimationGroupBlock::class.java)
            return list
        }

        /**
         * Returns null when SwitchUtil.enableContainerDefaultMsgThread() is on; otherwise it
         * supplies the looper of LightExecutor's handler for the container's messages.
         */
        override fun onCreateMsgLooper(): Looper? {
            return if (SwitchUtil.enableContainerDefaultMsgThread()) {
                null
            } else {
                LightExecutor.handler.getLooper()
            }
        }

        constructor(
            dataBus: DataBus,
            context: Context,
            rootView: ViewGroup
        ) : super(dataBus, context, rootView)
    }
}
