/*
 * Handles room-level server calls and the teardown that runs when a voice-party room is dismissed.
 * The two enter-animation methods send the room id, resolved through getRingHouseDriver, to
 * RingHouseApi, then pass a successful result to a callback or show failedMsg as a toast.
 * handleRoomDismiss chooses one exit path from extMap and the room type. Each path calls
 * RingHouseManager.exitRoom, then clearUI and clearData; when extMap is present, the exit callback
 * shows the follow-up screen, usually after a LightExecutor.ui delay. updateRoomDressUp writes
 * into the JoinRoomBean held by the driver's provider.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.assistant

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.bean.JoinRoomBean
import cn.syvefen.android.chatroom.bean.RoomDressModel
import cn.syvefen.android.chatroom.utils.ChatRoomHelper
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.ChatRoomApi
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.CloseJoinGroupInvitation
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.bean.RoomCloseInfo
import cn.syvefen.cpnt_voiceparty.bean.RoomFinishModel
import cn.syvefen.cpnt_voiceparty.callback.ICommonBtnCallBack
import cn.syvefen.cpnt_voiceparty.ringhouse.DataBusKey
import cn.syvefen.cpnt_voiceparty.ringhouse.ISlideContainer
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseActivity
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseManager
import cn.syvefen.cpnt_voiceparty.ringhouse.data.ExitParamModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomOwner
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomUserListForRoomDismiss
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.RoomDialogUtil
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.widget.toast.MateToast
import com.talnodor.rxretrofit.HttpSubscriber

/**
 * Holds no fields of its own, so every method works only on the driver, the map and the callbacks
 * it is given.
 */
class RoomAssistant : BaseAssistant() {

    /**
     * Sends the new switch state for the current room and runs callBack only when the server
     * reports success; callBack may be null.
     */
    fun ctrlEnterAnimSwitch(driver: RingHouseDriver?, isOpen: Boolean, callBack: (() -> Unit)?) {
        // The room id comes from the resolved driver, so a null driver sends a null id; isOpen is
        // turned into "0" or "1" through select.
        RingHouseApi.ctrlEnterAnimSwitch(driver.getRingHouseDriver()?.getRoomId(), isOpen.select("0", "1"))
            .subscribe(HttpSubscriber.create(object : RingNetCallback<RequestResult<Any>>() {
                override fun onNext(t: RequestResult<Any>?) {
                    // A null response and a false result both take the toast branch, and a null
                    // failedMsg toasts an empty string.
                    if (t?.result == true) {
                        callBack?.invoke()
                    } else {
                        t?.failedMsg.orEmpty().let { toast(it) }
                    }
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                }
            }))
    }

    /**
     * Reads the room's current enter-animation switch value and hands it to callBack as an Int
     * that may be null.
     */
    fun getRoomCurEnterAnimSwitchState(driver: RingHouseDriver?, callBack: ((Int?) -> Unit)?) {
        RingHouseApi.getRoomCurEnterAnimSwitchState(driver.getRingHouseDriver()?.getRoomId())
            .subscribe(HttpSubscriber.create(object : RingNetCallback<RequestResult<Int>>() {
                override fun onNext(t: RequestResult<Int>?) {
                    if (t?.result == true) {
                        // data is passed on unchanged, so the callback must handle null even on
                        // success.
                        callBack?.invoke(t.data)
                    } else {
                        t?.failedMsg.orEmpty().let { toast(it) }
                    }
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                }
            }))
    }

    /**
     * The owner is checked only for null and is not used afterwards; with no owner, no request is
     * made.
     */
    fun getRoomDismissInfo(roomId: String?, owner: RoomUser?) {
        if (owner == null) {
            return
        }
        ChatRoomApi.getCloseGroupPageData(roomId).subscribe(HttpSubscriber.create(object :
            RingNetCallback<RoomFinishModel>() {
            override fun onNext(roomFinishModel: RoomFinishModel?) {
                // A null body ends the flow with no analytics event and no page.
                if (roomFinishModel == null) return
                RingAnalyticsV2.getInstance().onEvent("exp", "RoomList_ExitPop", HashMap<String, Any>())
                // The top activity is read when the 1000 ms delay ends, not when the response
                // arrives, so the page opens over whatever screen is on top then.
                LightExecutor.ui(1000) {
                    val top = AppListenerHelper.getTopActivity() as FragmentActivity?
                    if (top != null) {
                        // For roomId "42" this gives BASE_H5_URL +
                        // "chatroom-v3/#/party-over?roomId=42&fullScreen=true&viewport=cover"; a
                        // null roomId is written as the text "null".
                        val url = "${Const.BASE_H5_URL}chatroom-v3/#/party-over?roomId=${roomId}&fullScreen=true&viewport=cover"
                        ChatRoomRouter.openH5Router(url)
                    }
                }
            }
        }))
    }

    /**
     * Tears down the local room after a dismiss, and the branch taken decides which follow-up
     * screen appears once exitRoom calls back.
     */
    @SuppressLint("CheckResult")
    fun handleRoomDismiss(ringHouseDriver: RingHouseDriver, extMap: Map<String, String>?) {
        // A null extMap means no settlement page: the user sees only a toast, and the room is
        // exited and cleared at once.
        if (extMap == null) {
            MateToast.showToast("房主已解散派对")
            vpLogI(
                this,
                "ringHouse",
                "房主已解散派对，关闭房间,extMap为空 不展示结算页"
            )
            RingHouseManager.exitRoom(
                ExitParamModel(
                    ringHouseDriver,
                    ringHouseDriver.getRoomId()
                )
            )
            // clearUI gets true for a non-slide room and false for a slide room.
            ringHouseDriver.clearUI(!ringHouseDriver.isSlideRoom)
            ringHouseDriver.clearData()
            return
        }

        // An open "/web/web" page on top is closed first so it does not cover the screens opened
        // below.
        val topActivity = AppListenerHelper.getTopActivity()
        if (topActivity != null && CommonUtil.checkTopActivity("/web/web")) {
            topActivity.finish()
        }

        // Owner flag, room id and owner are copied into locals before exitRoom and clearData run,
        // so the deferred callbacks use these values instead of reading the driver again.
        val isOwner = ringHouseDriver.getMyInfoInRoom().isOwner
        val roomId = ringHouseDriver.getRoomId()

        val owner = ringHouseDriver.getRoomOwner().owner

        // When this global switch is on, a slide room shown by RingHouseActivity uses the
        // activity's own close view and skips every extMap case below.
        if (ChatRoomHelper.openSlideRoomPushToGlobal()) {
            if (topActivity is RingHouseActivity) {
                if (ringHouseDriver.getRingHouseDriver()?.isSlideRoom == true) {
                    RingHouseManager.exitRoom(
                        ExitParamModel(
                            ringHouseDriver.getRingHouseDriver(),
                            ringHouseDriver.getRingHouseDriver()?.getRoomId()
                        )
                    ) {
                        // Runs from the exit callback, so the close view appears only after
                        // exitRoom has finished its work.
                        topActivity.showPartyClose()
                    }
                    ringHouseDriver.getRingHouseDriver()?.clearUI(false)
                    ringHouseDriver.getRingHouseDriver()?.clearData()
                    return
                }
            }
        }
        /* 被系统解散时，弹违规弹窗 */
        if (extMap["adminDisband"] == "1") {
            vpLogI(
                this,
                "ringHouse",
                "被系统解散，需要弹违规弹窗"
            )
            // Set by a system dismiss: after exiting, a close-tip dialog is shown, and its confirm
            // button opens the ROOM_NOTICE H5 page.
            RingHouseManager.exitRoom(
                ExitParamModel(
                    ringHouseDriver.getRingHouseDriver(),
                    ringHouseDriver.getRingHouseDriver()?.getRoomId()
                )
            ) {
                // The dialog waits 800 ms and attaches to whatever activity is on top then; if
                // none exists, no dialog is shown.
                LightExecutor.ui(800) {
                    AppListenerHelper.getTopActivity()?.let {
                        // The description text depends on isOwner, which was read before the room
                        // was cleared.
                        RoomDialogUtil.showCommonClosePartyTipDialog(
                            it,
                            it.getString(R.string.c_vp_voice_party_close_tip),
                            isOwner.select(
                                it.getString(R.string.c_vp_voice_party_close_des),
                                it.getString(R.string.c_vp_voice_party_close_des_normal)),
                            it.getString(R.string.string_cancel),
                            it.getString(R.string.confirm_only),
                            object : ICommonBtnCallBack {
                                override fun sureClick() {
                                    val url = H5Helper.buildUrl(Const.H5URL.ROOM_NOTICE, HashMap())
                                    ChatRoomRouter.openH5(url)
                                }
                                override fun cancelClick() {}
                            }
                        )
                        vpLogI(this@RoomAssistant, "exit", "弹违规弹窗弹出")
                    }
                }
            }
            // Safe calls skip both clears when the resolved driver is null; otherwise clearUI gets
            // true unless isSlideRoom is exactly true.
            ringHouseDriver.getRingHouseDriver()
                ?.clearUI(ringHouseDriver.getRingHouseDriver()?.isSlideRoom != true)
            ringHouseDriver.getRingHouseDriver()?.clearData()
        } else {
            // The user list is read before exitRoom and clearData, so later pages get the members
            // as they were at dismiss time.
            val list = ringHouseDriver.getRingHouseDriver().getRoomUserListForRoomDismiss()
            if (extMap.containsKey("messageNotice")) {
                vpLogI(
                    this,
                    "exit",
                    "解散时创建文字群组用,引导用户加入文字群组"
                )
                // messageNotice carries a JSON invitation to a text group created at dismiss time,
                // decoded into CloseJoinGroupInvitation.
                val info = JsonUtils.fromJson(
                    extMap["messageNotice"],
                    CloseJoinGroupInvitation::class.java
                )
                // The IM channel is exited here, before exitRoom, only in this branch.
                ringHouseDriver.getRingHouseDriver()?.imChannel?.exit()
                vpLogI(
                    this,
                    "ringHouse",
                    "解散时创建文字群组用,引导用户加入文字群组"
                )
                RingHouseManager.exitRoom(
                    ExitParamModel(
                        ringHouseDriver.getRingHouseDriver(),
                        ringHouseDriver.getRingHouseDriver()?.getRoomId()
                    )
                ) {
                    LightExecutor.ui(1000) {
                        RingRouter.instance().build("/chat/joinGroupInvitation")
                            .withSerializable("dismissInviteJoinGroup", info.apply {
                                this.roomId = roomId
                                roomOwner = owner
                                userList = list
                            })
                            .navigate()
                        vpLogI(
                            this@RoomAssistant,
                            "exit",
                            "群组引导信息页面显示"
                        )
                    }
                }
                ringHouseDriver.getRingHouseDriver()
                    ?.clearUI(ringHouseDriver.getRingHouseDriver()?.isSlideRoom != true)
                ringHouseDriver.getRingHouseDriver()?.clearData()
            } else {
                // Reads the top activity again because the one captured above may already have
                // been finished.
                val topActivity = AppListenerHelper.getTopActivity()
                val chatRoomModel = ringHouseDriver.getChatRoomModel()
                var isMelancholyRoom = false
                // A createFrom value of 4 sets isMelancholyRoom, which is passed on to the close
                // page.
                if (chatRoomModel != null && chatRoomModel.createFrom == 4) {
                    isMelancholyRoom = true
                }
                if (topActivity != null && CommonUtil.checkTopActivity("/web/web")) {
                    topActivity.finish()
                }
                // The slide flag and container are read before exitRoom, because the callback
                // below needs them after the room has been cleared.
                val isSlideRoom = ringHouseDriver.isSlideRoom
                val slideContainer: ISlideContainer? =
                    ringHouseDriver.container?.dataBus?.get(DataBusKey.KEY_SLIDE_CONTAINER)
                RingHouseManager.exitRoom(
                    ExitParamModel(
                        ringHouseDriver,
                        ringHouseDriver.getRoomId()
                    )
                ) {
                    // A slide room shows the close view inside its slide container; any other room
                    // opens the close page after 1000 ms.
                    if (isSlideRoom) {
                        slideContainer?.showPartyClose()
                    } else {
                        LightExecutor.ui(1000) {
                            RingRouter.instance().build("/chat/roomClosePage")
                                .withSerializable("roomCloseInfo", RoomCloseInfo().apply {
                                    isDismissed = true
                                    this.isMelancholyRoom = isMelancholyRoom
                                    this.isOwner = isOwner
                                    this.roomId = roomId
                                    this.owner = owner
                                    userList = list
                                })
                                .navigate()
                            vpLogI(
                                this@RoomAssistant,
                                "exit",
                                "结算页显示"
                            )
                        }
                    }
                }
                // These run right after exitRoom is called and do not wait for its callback.
                ringHouseDriver.clearUI(!isSlideRoom)
                ringHouseDriver.clearData()
            }
        }
    }

    /**
     * Updates the dress image on the JoinRoomBean in place; nothing happens if the driver or the
     * bean cannot be resolved.
     */
    fun updateRoomDressUp(driver: RingHouseDriver?, status: String?, dressPicUrl: String?) {
        driver.getRingHouseDriver()?.getX<JoinRoomBean>(ProviderKey.KEY_JOIN_ROOM_BEAN)?.apply {
            // A missing model is created here, so later reads of roomDressModel find the value
            // just written.
            if (roomDressModel == null) {
                roomDressModel = RoomDressModel().apply {
                    // Only the status "open" stores dressPicUrl; any other status, including null,
                    // stores an empty string.
                    dressImage = if ("open" == status) dressPicUrl else ""
                }
            } else {
                roomDressModel?.dressImage = if ("open" == status) dressPicUrl else ""
            }
        }
    }
}
