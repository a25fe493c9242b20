/*
 * Drives the voice room's game and CP-matching popups and the requests behind them. Public entry
 * points either fetch room state through RingHouseApi and pass the result to the UI with updateUI
 * or a container message, or build RingDialog popups from a server-supplied string map. Each
 * dialog method first takes the top FragmentActivity and stops if there is none or it is finishing
 * or destroyed, then builds and shows the dialog inside runOnUI. The received-invite dialog chains
 * into the refusal dialog, and every button in those two dialogs ends in optCPInvite with a
 * different confirmType.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.assistant

import android.annotation.SuppressLint

import androidx.fragment.app.FragmentActivity

import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.element.ElementLpConfig
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.chatroom.bean.CpUser
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.libpay.pay.PayKit
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.bean.RoomModeInfo
import cn.syvefen.cpnt_voiceparty.bean.SpeedMatchModel
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.cast2Int
import cn.syvefen.lib.widget.toast.MateToast

import com.talnodor.rxretrofit.HttpSubscriber

/**
 * Holds no state of its own; every method receives the driver, room id or extras map it needs as
 * arguments.
 */
class GameAssistant : BaseAssistant() {

    /**
     * confirmType:0 拒绝 1-接受 2-拒绝+送卡
     */
    private fun optCPInvite(ringHouseDriver: RingHouseDriver?, confirmType: Int, targetUserId: String?) {
        // The request carries a fixed popupType of 1, the room id read through the driver (null
        // when the driver yields none) and the target user id passed through
        // DataCenter.genUserIdEcpt rather than sent raw.
        val map = mapOf(
            "roomId" to ringHouseDriver.getRingHouseDriver()?.getRoomId(),
            "popupType" to 1,
            "confirmType" to confirmType,
            "targetUserIdEcpt" to DataCenter.genUserIdEcpt(targetUserId)
        )
        // Server errors are shown as a toast, with empty text when the message is null; error code
        // 80000 additionally opens the recharge page through PayKit.
        val httpSubscriber = HttpSubscriber.create(object : RingNetCallback<Any>() {
            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                MateToast.showToast(message ?: "")
                if (code == 80000) {
                    PayKit.quickOpenRechargePage("5601")
                }
            }

            // A successful reply needs no handling, so the body is empty.
            override fun onNext(result: Any?) {
            }
        })

        RingHouseApi.optCPInvite(map).subscribe(httpSubscriber)
    }

    /**
     * Reached only from the cancel button of the received-invite dialog; its title, subtitle and
     * icon come from the refuse-prefixed keys of that same extras map.
     */
    private fun showRefuseCpInviteDialog(ringHouseDriver: RingHouseDriver?, extMap: Map<String, String>, targetUserId: String?) {
        // The top activity is looked up again here because this dialog opens only after the first
        // dialog was answered.
        val currentActivity = AppListenerHelper.getTopActivity() as? FragmentActivity ?: return
        if (!currentActivity.canShowDialog()) {
            return
        }
        runOnUI {
            val config = RingDialog.AttributeConfig()
            config.dialogType = RingDialogType.P14
            // A missing key yields the text "null", since toString is called on the nullable map
            // value.
            config.title = extMap["refuseTitle"].toString()
            config.content = extMap["refuseSubtitle"].toString()
            config.sourceUrl = extMap["refuseIconUrl"].toString()
            config.cancelText = "直接拒绝"
            config.confirmText = "送卡拒绝"
            val lpConfig = ElementLpConfig()
            lpConfig.overrideWidth = ScreenUtils.dpToPx(168F).toInt()
            lpConfig.overrideHeight = ScreenUtils.dpToPx(168F).toInt()
            config.imgLpConfig = lpConfig
            config.showCloseIcon = true
            // "Refuse directly" sends confirmType 0 and "refuse with card" sends confirmType 2,
            // each after logging its own click event.
            config.cancelListener = {
                RingAnalyticsV2.getInstance().onEvent("clk", "cp_refuse_01", emptyMap())
                optCPInvite(ringHouseDriver, 0, targetUserId)
            }
            config.confirmListener = {
                RingAnalyticsV2.getInstance().onEvent("clk", "cp_refuse_02", emptyMap())
                optCPInvite(ringHouseDriver, 2, targetUserId)
            }
            val dialog = RingDialog.build(config)
            dialog.showDialog(currentActivity.supportFragmentManager)
            // The exposure event is logged right after showDialog, inside the same UI block, so it
            // fires only when the dialog was actually built.
            RingAnalyticsV2.getInstance().onEvent("exp", "cp_refuse", emptyMap())
        }
    }


    /**
     * 这里是发给ui层面让他们更新
     * @param ringHouseDriver RingHouseDriver?
     * @param speedMatchModel SpeedMatchModel?
     */
    private fun updateApplyNum(ringHouseDriver: RingHouseDriver?, speedMatchModel: SpeedMatchModel?) {
        val map = HashMap<String, String>()
        // Adds guest and seeker counts, treating a missing seeker count as 0; for example guest 3
        // and seeker 5 give "8", guest 3 with no seeker count gives "3", and a missing guest count
        // makes the whole sum null, which is sent as the text "null".
        val totalApplySize = speedMatchModel?.dataDTO?.guestApplySize?.plus(speedMatchModel.dataDTO?.seekerApplySize ?: 0)
        map["totalApplySize"] = totalApplySize.toString()

        // The total goes out as a container message under the key totalApplySize rather than
        // through updateUI.
        ringHouseDriver.getRingHouseDriver()?.container?.sendMessage(BlockMessage.UPDATE_APPLY_NUM, map)
    }

    /**
     * 提醒游戏机关闭
     */
    fun closeGameConfirmDialog(activity: FragmentActivity?, function: (() -> Unit)?) {
        // With a null, finishing or destroyed activity nothing is shown and the callback is never
        // run.
        if (activity == null) return
        if (!activity.canShowDialog()) {
            return
        }
        runOnUI {
            val config = RingDialog.AttributeConfig()
            config.dialogType = RingDialogType.P12
            config.title = "确定要关闭游戏么？"
            config.content = "太遗憾了，真的要关闭游戏么？"
            // The cancel button is labelled "close game" and is the one that runs the callback;
            // the confirm button, "think again", has no listener set here.
            config.cancelText = "关闭游戏"
            config.confirmText = "考虑一下"
            config.cancelListener = {
                function?.invoke()
            }
            val dialog = RingDialog.build(config)
            dialog.showDialog(activity.supportFragmentManager)
        }
    }

    /**
     * 房间游戏模式
     */
    @SuppressLint("CheckResult")
    fun openRoomGameMode(ringHouseDriver: RingHouseDriver?, roomId: String) {
        // Only a reply whose result flag is true and whose data is present reaches the UI; any
        // other reply, and every error, stops after the base callback.
        val httpSubscriber =
            HttpSubscriber.create(object : RingNetCallback<RequestResult<RoomModeInfo>>(true) {
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)

                }

                override fun onNext(result: RequestResult<RoomModeInfo>?) {
                    if (result?.result != true) {
                        return
                    }
                    val data = result.data ?: return
                    // The qualified this sends updateUI through the assistant instead of the
                    // anonymous callback object.
                    this@GameAssistant.updateUI(ringHouseDriver, BlockMessage.MSG_ORIENTATION_CHANGE, data)
                }
            })

        RingHouseApi.getRoomMode(roomId)
            .subscribe(httpSubscriber)
    }

    /**
     * 从后端查询各种数据包，然后再更新游戏
     */
     fun queryRoundDataPacket(ringHouseDriver: RingHouseDriver?, roomId: String?, gameId: String?, isOpenSpeedMatch: Boolean = true) {
        // The observable is built first, but no request is made until subscribe is called at the
        // end.
        val observable = RingHouseApi.queryRoundDataPacket(roomId, gameId)
        val httpSubscriber = HttpSubscriber.create(object : RingNetCallback<SpeedMatchModel>(true) {
            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
            }

            override fun onNext(result: SpeedMatchModel?) {
                val resultData = result ?: return
                // With isOpenSpeedMatch, the default, the packet opens the game and refreshes the
                // apply count; otherwise it is only loaded as speed-match data and the count is
                // left untouched.
                if (isOpenSpeedMatch) {
                    this@GameAssistant.updateUI(ringHouseDriver, BlockMessage.MSG_GAME_OPEN, resultData)
                    updateApplyNum(ringHouseDriver, result)
                } else {
                    this@GameAssistant.updateUI(ringHouseDriver, BlockMessage.LOAD_SPEED_MATCH_DATA, resultData)
                }
            }
        })
        observable.subscribe(httpSubscriber)
    }

    /**
     * 撮合失败，弹出pop
     */
    fun showMakeCpFailDialog(extMap: Map<String, String>) {
        // The failure popup reads title, subtitle and heartIconUrl from the extras, and its
        // confirm button leads to the jumpUrl page for inviting others.
        val currentActivity = AppListenerHelper.getTopActivity() as? FragmentActivity ?: return
        if (!currentActivity.canShowDialog()) {
            return
        }
        runOnUI {
            val config = RingDialog.AttributeConfig()
            config.dialogType = RingDialogType.P14
            config.title = extMap["title"].toString()
            config.content = extMap["subtitle"].toString()
            config.sourceUrl = extMap["heartIconUrl"].toString()
            config.cancelText = "再想想"
            // Any other iconStyle value keeps the dialog's own default image size.
            if (extMap["iconStyle"].cast2Int() == 0) {
                // iconStyle 0 uses a fixed 168dp image size
                val lpConfig = ElementLpConfig()
                lpConfig.overrideWidth = ScreenUtils.dpToPx(168F).toInt()
                lpConfig.overrideHeight = ScreenUtils.dpToPx(168F).toInt()
                config.imgLpConfig = lpConfig
            }
            config.confirmText = "邀请Ta人"
            config.showCloseIcon = true
            // The jumpUrl page is opened only when CommonUtil.checkTopActivity with the web route
            // returns false; otherwise the tap does nothing beyond the dialog's own handling.
            config.confirmListener = {
                if (!CommonUtil.checkTopActivity("/web/web")) {
                    // 打开H5活动
                    ChatRoomRouter.openH5Router(extMap["jumpUrl"].toString())
                }
            }
            val dialog = RingDialog.build(config)
            dialog.showDialog(currentActivity.supportFragmentManager)
        }
    }

    /**
     * 撮合成功，弹出pop
     */
    fun showMakeCpSuccessDialog(extMap: Map<String, String>) {
        // Unlike the failure popup, no image size is forced here.
        val currentActivity = AppListenerHelper.getTopActivity() as? FragmentActivity ?: return
        if (!currentActivity.canShowDialog()) {
            return
        }
        runOnUI {
            val config = RingDialog.AttributeConfig()
            config.dialogType = RingDialogType.P14
            config.title = extMap["title"].toString()
            config.content = extMap["subtitle"].toString()
            config.sourceUrl = extMap["heartIconUrl"].toString()
            config.cancelText = "取消"
            config.confirmText = "查看"
            config.showCloseIcon = true
            // Confirm opens jumpUrl directly, without the top-activity check used by the failure
            // popup.
            config.confirmListener = {
                // jumpUrl
                ChatRoomRouter.openH5Router(extMap["jumpUrl"].toString())
            }
            val dialog = RingDialog.build(config)
            dialog.showDialog(currentActivity.supportFragmentManager)
        }

    }

    /**
     * 显示 收到cp邀请弹框
     */
    fun showReceivedCpInviteDialog(ringHouseDriver: RingHouseDriver?, extMap: Map<String, String>) {
        val currentActivity = AppListenerHelper.getTopActivity() as? FragmentActivity ?: return
        if (!currentActivity.canShowDialog()) {
            return
        }
        // The sender is parsed from the senderUser JSON once, before the UI block, and the same
        // object feeds both buttons.
        val fromJson: CpUser? = JsonUtils.fromJson(extMap["senderUser"], CpUser::class.java)
        runOnUI {

            val config = RingDialog.AttributeConfig()
            config.dialogType = RingDialogType.P14
            config.title = extMap["title"].toString()
            config.content = extMap["subtitle"].toString()
            config.sourceUrl = extMap["heartIconUrl"].toString()
            config.cancelText = "再想想"
            config.confirmText = "答应Ta"
            val lpConfig = ElementLpConfig()
            lpConfig.overrideWidth = ScreenUtils.dpToPx(168F).toInt()
            lpConfig.overrideHeight = ScreenUtils.dpToPx(168F).toInt()
            config.imgLpConfig = lpConfig
            config.showCloseIcon = true
            // Declining does not call the server yet; it logs a click and opens the refusal
            // dialog, whose buttons make the actual request.
            config.cancelListener = {
                RingAnalyticsV2.getInstance().onEvent("clk", "cp_invitation_refuse", emptyMap())
                showRefuseCpInviteDialog(ringHouseDriver, extMap, fromJson?.userId)
            }
            // Accept passes the sender id through toString, so a missing sender becomes the text
            // "null", while the refuse path passes the id as it is, possibly null.
            config.confirmListener = {
                optCPInvite(ringHouseDriver, 1, fromJson?.userId.toString())
                RingAnalyticsV2.getInstance().onEvent("clk", "cp_invitation_accept", emptyMap())
            }
            val dialog = RingDialog.build(config)
            dialog.showDialog(currentActivity.supportFragmentManager)
            // The exposure event is logged once each time the invite dialog is shown.
            RingAnalyticsV2.getInstance().onEvent("exp", "cp_invitation_01", emptyMap())
        }
    }
}

/**
 * A dialog can be shown only while the activity is neither finishing nor destroyed.
 */
private fun FragmentActivity.canShowDialog(): Boolean = !isFinishing && !isDestroyed
