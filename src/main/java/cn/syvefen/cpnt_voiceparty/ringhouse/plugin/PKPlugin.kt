/*
 * Drives a voice room's PK panel by fetching the PK state from RingHouseApi, storing each PkModel
 * in the container under ProviderKey.KEY_PK_MODEL, and loading or removing the PK mode view
 * through the play mode manager. Incoming payload maps for invites, updates and accepts are parsed
 * and sent to the same provider key and to pkView. bindListener connects the rule button and the
 * PKView callbacks to dialogs and to API calls that invite seat users, support a member, and start
 * or end the match. pkView is the shared state: showPkView sets it and hidePkView clears it, so
 * bindListener attaches PKView callbacks only if a view is loaded when it runs. Requests are
 * passed to register or bound with AutoDispose to the parent block's activity lifecycle.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.plugin

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.quarolor.insight.log.core.SLogApi
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.quarolor.sa.common.kit.subkit.SALogKit
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.OperationResult
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getFragmentManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getPlayModeManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.data.CompeteGameGiftInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.data.PkModel
import cn.syvefen.cpnt_voiceparty.ringhouse.pk.PkSeatUserDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.pk.PkWinAnimationDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.playmode.PkProxy
import cn.syvefen.cpnt_voiceparty.ringhouse.playmode.PlayMode
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.widget.ButtonWithRedTip
import cn.syvefen.cpnt_voiceparty.widget.PKView
import cn.syvefen.cpnt_voiceparty.widget.PkViewClickListener
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.singleClick

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber
import cn.syvefen.cpnt_voiceparty.ringhouse.getContext

/**
 * Uses the data bus to reach the room driver and the root view for the rule button and panel
 * background. The container serves as both the shared model store and the play mode host, and the
 * parent block supplies the activity and fragment manager for dialogs.
 */
class PKPlugin(
    private val dataBus: DataBus?,
    private val rootView: ViewGroup,
    private val container: Container,
    private val parentBlock: RingHouseBlock
) : HotPlugin() {

    companion object {
        const val TAG = "PKPlugin"
    }

    /**
     * Null whenever no PK mode view is loaded, and every use goes through a safe call, so view
     * updates before showPkView or after hidePkView have no effect.
     */
    var pkView: PKView? = null

    @SuppressLint("CheckResult")
    fun requestData() {
        // Fetches the current PK state for the room and decides from it whether the panel is
        // shown.
        register(
            RingHouseApi.getPkGameInfo(getRingHouseDriver(dataBus)?.getRoomId()).subscribeWith(object :
                HttpSubscriber<PkModel>() {
                override fun error(code: Int, message: String?) {
                    SLogApi.e(TAG, "getPkGameInfo: $code , $message")
                }

                override fun success(data: PkModel?) {
                    // Stays false unless a branch below fully handles the result, so a null model,
                    // or a showPkView call that leaves pkView null, still ends with the panel
                    // hidden.
                    var updatePkViewSuccess = false
                    if (data != null) {
                        // Stored before the status check, so observers of the provider key also
                        // receive a model whose status is 4.
                        container.provideX(ProviderKey.KEY_PK_MODEL, data)
                        // Status 4 hides the panel and every other status shows and renders it;
                        // for example, status 1 runs showPkView and then updateUI on the loaded
                        // view.
                        if (data.status != 4) {
                            showPkView()
                            pkView?.run {
                                updateUI(dataBus, data)
                                updatePkViewSuccess = true
                            }
                        } else {
                            hidePkView()
                            updatePkViewSuccess = true
                        }
                    }

                    // Reached when data was null or pkView was still null after showPkView.
                    if (!updatePkViewSuccess) {
                        hidePkView()
                    }
                }

            })
        )
    }

    fun inviteUserPk(payload: Any?) {
        // Ignores payloads that are not maps.
        val map = payload as? Map<String, String> ?: return
        val targetUserId = map["targetUserId"]
        // A missing role falls back to ROLE_MANAGER, and only ROLE_OWNER selects the first title
        // label, so every other role value gets the second label.
        val userRole = (map["role"]?.toInt() ?: RoomUser.ROLE_MANAGER)
        val role = if (RoomUser.ROLE_OWNER == userRole) "群主" else "管理员"
        // The location defaults to "0" and is converted to Int only when the user confirms.
        val locationType = map["locationType"] ?: "0"
        // The invite is shown only to the user whose id matches targetUserId, and every other
        // client ignores it.
        if (targetUserId == DataCenter.getUserId()) {
            RingDialog.build(RingDialog.AttributeConfig().apply {
                this.dialogType = RingDialogType.P35
                this.title = "${role}邀请您前往PK,是否接受"
                this.cancelText = "再想想"
                this.confirmText = "确定"
                // Confirming sends the acceptance and then logs a click event with the room id and
                // classify code, using empty strings when the driver or model is unavailable.
                this.confirmListener = {
                    acceptInvited(
                        getRingHouseDriver(dataBus)?.getRoomId(),
                        locationType.toInt()
                    )
                    val ext = hashMapOf<String, Any>()
                    ext["room_id"] = getRingHouseDriver(dataBus)?.getRoomId() ?: ""
                    ext["room_type"] =
                        (getRingHouseDriver(dataBus)?.getChatRoomModel()?.classifyCode?.toString()
                            ?: "")
                    RingAnalyticsV2.getInstance().onEvent(
                        "clk", "GroupChatDetail_InvitePK",
                        "GroupChat_RoomDetail", ext, null
                    )
                }
            }).showDialog(parentBlock.getFragmentManager())
        }
    }

    /**
     * A response with result false shows failedDesc as a toast, while transport or server errors
     * are only logged.
     */
    private fun acceptInvited(roomId: String?, locationType: Int) {
        register(
            RingHouseApi.agreeInviteGame(roomId, locationType)
                .subscribeWith(object : HttpSubscriber<OperationResult>() {
                    override fun error(code: Int, message: String?) {
                        SLogApi.e(TAG, "接受PK邀请异常 : $code , $message")
                    }

                    override fun success(data: OperationResult?) {
                        data?.run {
                            if (!data.result) {
                                data.failedDesc.toast()
                            }
                        }
                    }
                })
        )
    }

    /**
     * Parses the JSON string under "pk_model", then updates both the provider and the view without
     * changing panel visibility, so with no pkView only the stored model changes.
     */
    fun updatePk(payload: Any?) {
        val map = payload as? Map<String, String> ?: return
        val pkModel =
            GsonUtils.jsonToEntity(map["pk_model"], PkModel::class.java)
        container.provideX(ProviderKey.KEY_PK_MODEL, pkModel)
        pkView?.updateUI(dataBus, pkModel)
    }

    /**
     * Follows the same parse, store and render path as updatePk.
     */
    fun acceptPk(payload: Any?) {
        val map = payload as? Map<String, String> ?: return
        val pkModel =
            GsonUtils.jsonToEntity(map["pk_model"], PkModel::class.java)
        container.provideX(ProviderKey.KEY_PK_MODEL, pkModel)
        pkView?.updateUI(dataBus, pkModel)
    }

    fun updatePkStatus() {
        // Mutates the stored model in place through IUpdate, setting status 4, the value
        // requestData treats as hidden, and leaves the view untouched. Nothing happens if no
        // observable exists for the key.
        container.observeX<PkModel>(ProviderKey.KEY_PK_MODEL)?.update(object : IUpdate<PkModel> {
            override fun update(t: PkModel?): PkModel? {
                t?.status = 4
                return t
            }
        })
    }

    fun updateUserRole() {
        // Re-renders from local state after a role change and does nothing when no PK view is
        // loaded.
        pkView?.updateUILocal(dataBus)
    }

    fun bindListener() {
        // Clicks are throttled to 500 ms, and a rule text that is null or empty shows no dialog.
        rootView.findViewById<ButtonWithRedTip?>(R.id.tvPKRule)?.singleClick(500L) {
            RingHouseApi.getPkTitle()
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(parentBlock.activity)))
                .subscribe(object : HttpSubscriber<String>() {
                    override fun error(code: Int, message: String?) {

                    }

                    override fun success(data: String?) {
                        val pkRule = data
                        if (pkRule.isNullOrEmpty()) {
                            return
                        }
                        val dialogConfig = RingDialog.AttributeConfig()
                        dialogConfig.dialogType = RingDialogType.P10
                        dialogConfig.title = container.getContext().getString(R.string.c_vp_pk_rules)
                        dialogConfig.content = pkRule
                        dialogConfig.confirmText = container.getContext().getString(R.string.c_vp_ok)
                        RingDialog.build(dialogConfig).showDialog(parentBlock.getFragmentManager())
                    }
                })
        }

        // Callbacks attach only to the view present at this moment, so a view loaded later by
        // showPkView needs this method called again.
        pkView?.run {
            setPkViewClickListener(object : PkViewClickListener {
                override fun onPkClick(v: View, location: Map<String, Any?>?) {
                    when (v.id) {
                        // The left queue opens the seat picker with location 0, and the dialog
                        // instance is passed on so it is dismissed only after a successful invite.
                        R.id.tvLeftQueue -> {
                            PkSeatUserDialog.newInstance(
                                dataBus, 0
                            ).apply {
                                inviteListener = object : PkSeatUserDialog.InviteListener {
                                    override fun onInvite(roomId: String?, locationType: Int, targetUserIdEcpt: String?) {
                                        inviteUserJoinGame(roomId, locationType, targetUserIdEcpt, this@apply)
                                    }
                                }
                            }.show(parentBlock.getFragmentManager(), "PkSeatUserDialog")
                        }

                        // Same as the left queue but with location 1.
                        R.id.tvRightQueue -> {
                            PkSeatUserDialog.newInstance(
                                dataBus, 1
                            ).apply {
                                inviteListener = object : PkSeatUserDialog.InviteListener {
                                    override fun onInvite(roomId: String?, locationType: Int, targetUserIdEcpt: String?) {
                                        inviteUserJoinGame(roomId, locationType, targetUserIdEcpt, this@apply)
                                    }
                                }
                            }.show(parentBlock.getFragmentManager(), "PkSeatUserDialog")
                        }
                    }
                }

                override fun onStartOrEnd(status: Int) {
                    // Status 2 requires confirming a dialog before the request is sent, and every
                    // other status is sent immediately.
                    if (status == 2) {
                        val dialogConfig = RingDialog.AttributeConfig()
                        dialogConfig.dialogType = RingDialogType.P35
                        dialogConfig.title =
                            container.getContext().getString(R.string.c_vp_is_surrender)
                        dialogConfig.cancelText =
                            container.getContext().getString(R.string.c_vp_think_again)
                        dialogConfig.confirmText =
                            container.getContext().getString(R.string.c_vp_confirm_surrender)
                        dialogConfig.confirmListener = {
                            startOrEnd(getRingHouseDriver(dataBus)?.getRoomId(), status)
                        }
                        RingDialog.build(dialogConfig)
                            .showDialog(parentBlock.getFragmentManager())
                    } else {
                        startOrEnd(getRingHouseDriver(dataBus)?.getRoomId(), status)
                    }
                }

                override fun onCountDownFinished() {
                    // Only the room owner's client sends status 3 when the countdown ends, so
                    // other members' clients make no request.
                    val isOwner = getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.isOwner == true
                    if (isOwner) {
                        startOrEnd(getRingHouseDriver(dataBus)?.getRoomId(), 3)
                    }
                }

                override fun onSenderClick(data: CompeteGameGiftInfo?) {
                    // A null or zero sender id is logged instead of opening a user card.
                    val userId = data?.sendUserId
                    if (userId != null && userId != 0L) {
                        val roomUser = RoomUser().apply {
                            this.userId = "$userId"
                            // When the sender is the current user, avatar name, color and
                            // commodity URL are filled from DataCenter.getUser, and for anyone
                            // else only the id is set.
                            if (DataCenter.getUserId() == this.userId) {
                                var userIno = DataCenter.getUser()
                                if (userIno != null) {
                                    this.avatarName = userIno.avatarName
                                    this.avatarColor = userIno.avatarBgColor
                                    this.commodityUrl = userIno.commodityUrl
                                }
                            }
                        }
                        // The card is requested through a block message on the driver's container,
                        // not opened here.
                        getRingHouseDriver(dataBus)?.container
                            ?.sendMessage(BlockMessage.MSG_SHOW_USER_CARD, roomUser)
                    } else {
                        SLogApi.e(TAG, "onSenderClick exception userId = $userId")
                    }
                }

                override fun onSupport(member: RoomUser?) {
                    // The member id is converted with DataCenter.genUserIdEcpt before sending, a
                    // successful result is ignored, and errors are only logged.
                    RingHouseApi.pkSupport(
                        getRingHouseDriver(dataBus)?.getRoomId()?.toLong(),
                        DataCenter.genUserIdEcpt(member?.userId)
                    )
                        .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(parentBlock.activity)))
                        .subscribe(object : HttpSubscriber<OperationResult>() {
                            override fun error(code: Int, message: String?) {
                                SLogApi.e("PK", "pkSupport error : $code ," + message)
                            }

                            override fun success(data: OperationResult?) {

                            }
                        })
                }

                override fun onWinResult(member: RoomUser?, showWin: Boolean) {
                    // The win animation appears only when showWin is true and a member is given.
                    if (showWin) {
                        member ?: return
                        PkWinAnimationDialog.newInstance(member)
                            .show(parentBlock.getFragmentManager(), "WinAnimationDialog")
                    }
                }
            })
        }
    }

    private fun inviteUserJoinGame(
        roomId: String?,
        locationType: Int,
        targetUserIdEcpt: String?,
        dialog: PkSeatUserDialog
    ) {
        // Refuses locally with a toast when both leftUser and rightUser are already set in the
        // view's current model. With either side empty, or no view, the request is sent.
        val leftUser = pkView?.getCurrentPkModel()?.leftUser
        if (leftUser != null && pkView?.getCurrentPkModel()?.rightUser != null) {
            return container.getContext().getString(R.string.c_vp_pk_user_full).toast()
        }
        RingHouseApi.inviteUserJoinGame(roomId, locationType, targetUserIdEcpt)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(parentBlock.activity)))
            .subscribe(object : HttpSubscriber<OperationResult>() {
                override fun error(code: Int, message: String?) {

                }

                // Success closes the seat picker, a false result shows failedDesc, and the picker
                // stays open in both the failure and error cases.
                override fun success(data: OperationResult?) {
                    data?.run {
                        if (data.result) {
                            dialog.dismiss()
                        } else {
                            data.failedDesc.toast()
                        }
                    }
                }
            })
    }

    /**
     * Shows the rule button and loads the PK mode view through PkProxy, then sets the PK panel
     * background and the scene type label for analytics. pkView remains null if no play mode
     * manager is found.
     */
    fun showPkView() {
        rootView.findViewById<ButtonWithRedTip?>(R.id.tvPKRule)?.letVisible()
        pkView = (getPlayModeManager(container)?.loadModeView(PlayMode.PK) as PkProxy?)?.getPkView()
        rootView.setBackgroundResource(R.drawable.c_vp_bg_pk_panel)
        SALogKit.updateSceneType("PK模式")
    }

    /**
     * Reverses showPkView: the rule button is hidden, the mode view is removed, pkView is cleared,
     * and resource 0 removes the background.
     */
    fun hidePkView() {
        rootView.findViewById<ButtonWithRedTip?>(R.id.tvPKRule)?.letGone()
        getPlayModeManager(container)?.removeModeView(PlayMode.PK)
        pkView = null
        rootView.setBackgroundResource(0)
        SALogKit.updateSceneType("聊天模式")
    }

    /**
     * Passes the status value to optCompetitionGame unchanged, and only a successful status 2
     * changes the view locally by hiding the surrender button and stopping the timer.
     */
    private fun startOrEnd(roomId: String?, status: Int) {
        register(RingHouseApi.optCompetitionGame(roomId, status)
            .subscribeWith(object : HttpSubscriber<OperationResult>() {
                override fun error(code: Int, message: String?) {
                    SLogApi.e(TAG, "optCompetitionGame接口异常 : $code , $message")
                }

                override fun success(data: OperationResult?) {
                    data?.run {
                        if (data.result && status == 2) {
                            pkView?.findViewById<TextView>(R.id.tvSurrender).letGone()
                            pkView?.stopTimer()
                        }
                    }
                }
            }))
    }


    /**
     * Releases the current view after the base uninstall, but pkView itself is not set to null
     * here.
     */
    override fun uninstall() {
        super.uninstall()
        pkView?.onRelease()
    }
}
