/*
 * Runs the speed-match play mode of a voice-party room. loadSpeedMatch publishes the model under
 * SPEED_MATCH_MODE_BEAN, loads the mode view through the play-mode manager and wires the view and
 * board callbacks; uninstall reverses those steps. Taps from the callbacks become dialogs or
 * chat_live requests through RingHouseApi, and each reply either toasts the server message or
 * tells the view to change state. Panel refreshes merge fresh seat lists into the shared model and
 * then either reload the whole mode or only broadcast a list update. The board and main views swap
 * with a cross-fade guarded by isAnimationSwitching, and a persisted first-board flag sets the
 * container margins.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.match

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.quarolor.sa.common.kit.subkit.SALogKit
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.IfYouSeatTagEnum
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.bean.SpeedMatchModel
import cn.syvefen.cpnt_voiceparty.bean.SpeedMatchUpdateResult
import cn.syvefen.cpnt_voiceparty.bean.SpeedMatchUserModel
import cn.syvefen.cpnt_voiceparty.bean.UserListResult
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.data.BoardSeat
import cn.syvefen.cpnt_voiceparty.ringhouse.data.BoardTopicModel
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.SpeedMatchUserApplyDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.SpeedMatchUsersDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.playmode.PlayMode
import cn.syvefen.cpnt_voiceparty.ringhouse.playmode.SpeedMatchProxy
import cn.syvefen.cpnt_voiceparty.ringhouse.plugin.HotPlugin
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getFragmentManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getPlayModeManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.util.SwitchUtil
import cn.syvefen.lib.utils.ext.cast2Int
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.widget.toast.MateToast

import com.chad.library.adapter.base.BaseQuickAdapter
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.obserable.RxSchedulers

/**
 * The plugin belongs to a RingHouseBlock. speedMatchProxy stays null until loadSpeedMatch runs, so
 * every view call below uses safe calls and does nothing before the mode is loaded.
 */
class SpeedMatchPlugin(
    val dataBus: DataBus,
    private val rootView: ViewGroup,
    private val container: Container,
    val parentBlock: RingHouseBlock,
) : HotPlugin() {
    /**
     * Holds the manager id seen by the previous checkAndShowBoardEntrance call. Comparing it with
     * the new id means the board is closed only when the current user has just become manager, not
     * on every reload with the same manager.
     */
    private var lastBlackboardManager: Long? = null
    /**
     * Set to true when a cross-fade starts and false when it ends or is cancelled. openBoard and
     * closeBoard refuse taps while it is true, so two fades never overlap on the same views.
     */
    @Volatile
    private var isAnimationSwitching: Boolean = false

    /**
     * 速配服务
     */
    internal var speedMatchProxy: SpeedMatchProxy? = null


    override fun onInitView() {
        super.onInitView()
    }

    /**
     * Reverses loadSpeedMatch and clears the stored draftData entry. The shared model is removed
     * from the parent block, the view is released, the mode view is removed, and the logging scene
     * type goes back to chat mode.
     */
    override fun uninstall() {
        super.uninstall()
        ChatMKVUtil.remove("draftData")
        parentBlock.removeX(ProviderKey.SPEED_MATCH_MODE_BEAN)
        speedMatchProxy?.speedMatchView?.onRelease()
        container.getPlayModeManager()?.removeModeView(PlayMode.SpeedMatch)

        SALogKit.updateSceneType("聊天模式")
    }

    /**
     * Runs for the first model and again from queryMainPanelUserList with a merged model. Each
     * call therefore provides the model again, reloads the mode view and replaces both callbacks.
     * The model is provided first, so the list-update message sent below reads the new data.
     */
    fun loadSpeedMatch(speedMatchModel: SpeedMatchModel) {
        container.provideX(ProviderKey.SPEED_MATCH_MODE_BEAN, speedMatchModel)
        speedMatchProxy =
            container.getPlayModeManager()?.loadModeView(PlayMode.SpeedMatch) as SpeedMatchProxy?
        SwitchUtil.getSpeedMatchRankJumpUrl()
        speedMatchProxy?.speedMatchView?.loadData(
            dataBus,
            speedMatchModel
        )
        // Shows or hides the board entrance for this model and records its manager id for the next
        // load.
        checkAndShowBoardEntrance(speedMatchModel)
        SALogKit.updateSceneType("速配模式")
        // Tells other blocks in the driver's container that the speed-match user list changed,
        // after the new model has been provided.
        dataBus.getRingHouseDriver()?.container?.sendMessage(
            BlockMessage.MSG_UPDATE_SPEED_MATCH_USER_LIST
        )
        // The callbacks capture this plugin, so every tap uses the current dataBus and fragment
        // manager. Each load assigns a new object.
        speedMatchProxy?.speedMatchView?.callback = (object :
            SpeedMatchView.ISpeedMatchViewCallback {
            override fun applyPanelSeat(seatTag: String, seatType: Int) {
                openApplySeatDialog(seatType, seatTag)
            }

            override fun openSeekerDialog() {
                val speedMatchX = dataBus.getRingHouseDriver()?.getX(ProviderKey.SPEED_MATCH_MODE_BEAN)
                // The current user's seat in the shared model picks the dialog. With no model or
                // no seat, nothing opens.
                val mySeat = speedMatchX?.dataDTO?.mySeat ?: return
                // Seat type 3 opens the guest-seat push dialog with page type 51. Types 4, 7 and 8
                // open it with page type 7. Any other type opens the user list with type 4, but
                // only for the owner or a manager; other users get nothing.
                when (mySeat.seatType) {
                    3 -> {
                        PushGuestSeatDialog.newInstance(dataBus, pageType = 51)
                            .show(parentBlock.getFragmentManager(), "PushGuestSeatDialog")
                    }
                    4, 7, 8 -> {
                        PushGuestSeatDialog.newInstance(dataBus, pageType = 7)
                            .show(parentBlock.getFragmentManager(), "PushGuestSeatDialog")
                    }
                    else -> {
                        val isOwner = dataBus.getRingHouseDriver()?.getMyInfoInRoom()?.isOwner == true
                        if (isOwner || dataBus.getRingHouseDriver()?.getMyInfoInRoom()?.isManager == true) {
                            SpeedMatchUsersDialog.newInstance(dataBus, 4)
                                .show(parentBlock.getFragmentManager(), "SpeedMatchUsersDialog")
                        }
                    }
                }
            }

            override fun openInviteSeatUserDialog(seatType: Int, seatTag: String) {
                SpeedMatchUsersDialog.newInstance(dataBus, seatType, seatTag)
                    .show(parentBlock.getFragmentManager(), "SpeedMatchUsersDialog")
            }

            override fun openGuestSeatUsersDialog() {
                GuestSeatUsersDialog.newInstance(dataBus)
                    .show(parentBlock.getFragmentManager(), "GuestSeatUsersDialog")
            }

            override fun openBoard() {
                // A fade is still running, so the tap only shows a toast and no second fade
                // starts.
                if (isAnimationSwitching) {
                    MateToast.showToast("操作有点频繁，请稍后")
                    return
                }
                // blockNum is the value logged below. It is 2 when the owner's permission dialog
                // opens or the board fades in, and 1 when either edit dialog opens.
                var blockNum = 1
                // On the first board open on this device, the new-flag margins set by
                // checkAndShowBoardEntrance are cleared and the flag is stored as false, so this
                // block runs once.
                if (SKV.single().getBoolean(KEY_FIRST_BOARD, true)) {
                    adjustContainerMarginForNewFlag(false)
                    SKV.single().putBoolean(KEY_FIRST_BOARD, false)
                }
                dataBus.getRingHouseDriver()?.getX(ProviderKey.SPEED_MATCH_MODE_BEAN)?.let {
                    val myUserId = DataCenter.getUserId()
                    val managerId = it.dataDTO?.blackboardManager?.toString()
                    val roomIdOwnerId = dataBus.getRingHouseDriver()?.getChatRoomModel()?.owner
                    // Worked case with owner 10 and manager 20: user 10 gets the permission
                    // dialog, user 20 gets the edit dialog, and a user who is both gets the edit
                    // dialog with the true flag. Anyone else loads the board and fades it in.
                    when {
                        myUserId == roomIdOwnerId && myUserId != managerId -> {
                            BoardPermissionDialog.newInstance(dataBus)
                                .show(parentBlock.getFragmentManager())
                            blockNum = 2
                        }
                        myUserId == managerId && myUserId != roomIdOwnerId -> {
                            // 只有管理员
                            BoardEditDialog.newInstance(dataBus)
                                .show(parentBlock.getFragmentManager())
                        }
                        myUserId == managerId && myUserId == roomIdOwnerId -> {
                            // 管理员和群主
                            BoardEditDialog.newInstance(dataBus, true)
                                .show(parentBlock.getFragmentManager())
                        }
                        else -> {
                            // 上麦用户
                            queryBlackBoardData()
                            // The query is started before the fade, so the board fills with data
                            // or an error view while it becomes visible.
                            animationSwitch(true)
                            blockNum = 2
                        }
                    }

                    // The click is logged for every role branch, but only when the shared model
                    // exists; otherwise nothing at all happens after the first-board step.
                    val params = LinkedHashMap<String, Any>()
                    params["clk_blackboard"] = blockNum
                    RingAnalyticsV2.getInstance()
                        .onEvent("clk", "supei_blackboard", params)

                }
            }

            override fun onStartRound() {
                startRound()
            }

            override fun onEndRound() {
                endRound()
            }

            // The three pairing actions go through actionInput. Only hand_in_hand sends no guest
            // id, while the other two send the tapped model's userId, which may be null.
            override fun onHandInHand() {
                actionInput(actionType = "hand_in_hand")
            }

            override fun onPickGuest(model: SpeedMatchUserModel?) {
                actionInput(model?.userId, "pick_guest")
            }

            override fun onPairEnd(model: SpeedMatchUserModel?) {
                actionInput(model?.userId, "make_pair_end")
            }

            override fun openUserApplyDialog() {
                SpeedMatchUserApplyDialog.newInstance(dataBus, needScrollToBottom = true)
                    .show(parentBlock.getFragmentManager(), "SpeedMatchUserApplyDialog")
            }

            // The user card is shown by whichever block handles MSG_SHOW_USER_CARD, here with the
            // tapped model.
            override fun openUserCardDialog(model: SpeedMatchUserModel?) {
                parentBlock.sendMessage(BlockMessage.MSG_SHOW_USER_CARD, model)
            }
        })
        // In the board callbacks, reload queries the board again, closeBoard fades back to the
        // main view under the same guard as openBoard, and an item tap opens that seat user's
        // card.
        speedMatchProxy?.speedMatchBoardView?.callback = (object :
            SpeedMatchBoardView.ISpeedMatchBoardCallback {
            override fun reload() {
                queryBlackBoardData()
            }

            override fun closeBoard() {
                if (isAnimationSwitching) {
                    MateToast.showToast("操作有点频繁，请稍后")
                    return
                }
                animationSwitch(false)
            }

            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // An item that is not a BoardSeat still sends a RoomUser, but its userId is null.
                val seat = adapter.getItem(position) as? BoardSeat
                parentBlock.sendMessage(
                    BlockMessage.MSG_SHOW_USER_CARD,
                    RoomUser().apply { userId = seat?.userId?.toString() })
            }
        })
    }

    /**
     * Cross-fades both views over 500 ms. true fades the main view out and the board in, and false
     * does the reverse. The incoming view is made visible at start. The outgoing view is hidden at
     * the end with its alpha set back to 1, so it is opaque when shown again later.
     */
    private fun animationSwitch(show: Boolean) {
        if (show) {
            val switchAnimator = ObjectAnimator.ofFloat(speedMatchProxy?.speedMatchView, "alpha", 1f, 0f)
            val boardAnimator = ObjectAnimator.ofFloat(speedMatchProxy?.speedMatchBoardView, "alpha", 0f, 1f)
            AnimatorSet().apply {
                playTogether(switchAnimator, boardAnimator)
                duration = 500
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {
                        isAnimationSwitching = true
                        speedMatchProxy?.speedMatchBoardView?.let {
                            letVisible(it)
                        }
                    }

                    override fun onAnimationEnd(p0: Animator) {
                        isAnimationSwitching = false
                        // Alpha is set back to 1 before hiding, because checkAndShowBoardEntrance
                        // makes this view visible without a fade and would otherwise show it
                        // transparent.
                        speedMatchProxy?.speedMatchView?.alpha = 1F
                        speedMatchProxy?.speedMatchView?.let {
                            letGone(it)
                        }
                    }

                    // On cancel only the flag is cleared; visibility and alpha stay where the fade
                    // stopped.
                    override fun onAnimationCancel(p0: Animator) {
                        isAnimationSwitching = false
                    }

                    override fun onAnimationRepeat(p0: Animator) = Unit
                })
                start()
            }
        } else {
            val switchAnimator = ObjectAnimator.ofFloat(speedMatchProxy?.speedMatchView, "alpha", 0f, 1f)
            val boardAnimator = ObjectAnimator.ofFloat(speedMatchProxy?.speedMatchBoardView, "alpha", 1f, 0f)
            AnimatorSet().apply {
                playTogether(switchAnimator, boardAnimator)
                duration = 500
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {
                        isAnimationSwitching = true
                        speedMatchProxy?.speedMatchView?.let {
                            letVisible(it)
                        }
                    }

                    override fun onAnimationEnd(p0: Animator) {
                        isAnimationSwitching = false
                        // Same reset as in the show branch, here for the board view, so reopening
                        // it later starts from full alpha.
                        speedMatchProxy?.speedMatchBoardView?.alpha = 1F
                        speedMatchProxy?.speedMatchBoardView?.let {
                            letGone(it)
                        }
                    }

                    override fun onAnimationCancel(p0: Animator) {
                        isAnimationSwitching = false
                    }

                    override fun onAnimationRepeat(p0: Animator) = Unit
                })
                start()
            }
        }
    }

    /**
     * 更新麦位声波
     */
    fun refreshMicWaveState(map: Map<String, Boolean>?) {
        // A null map, model or guest list does nothing. Only guests whose userId is a key in the
        // map are passed to the view, whatever the Boolean value.
        map ?: return
        val speedMatchX = dataBus.getRingHouseDriver()?.getX(ProviderKey.SPEED_MATCH_MODE_BEAN)
        speedMatchX?.dataDTO?.guestList?.forEach {
            if (map.containsKey(it.userId)) {
                speedMatchProxy?.speedMatchView?.refreshMicWaveState(it)
            }
        }
    }

    /**
     * 上麦弹窗
     */
    fun openApplySeatDialog(seatType: Int, seatTag: String) {
        // Goes through applyToSeatX, so the user's seat is queried again before any dialog opens.
        applyToSeatX(seatTag, seatType)
    }

    private fun applyToSeat(seatTag: String, seatType: Int) {
        val param = mapOf(
            "outerRoomType" to "chat_live",
            "outerRoomId" to container.getRoomId(),
            "seatType" to seatType,
            "seatTag" to seatTag
        )
        RingHouseApi.applyToSeat(param)
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<SpeedMatchUpdateResult>() {
                override fun onNext(result: SpeedMatchUpdateResult?) {
                    if (result?.result == false) {
                        result.resMsg?.let {
                            toast(it)
                        }
                    } else if (seatType == 4) {
                        PushGuestSeatDialog.newInstance(dataBus)
                            .show(parentBlock.getFragmentManager(), "PushGuestSeatDialog")
                    } else {
                        GuestSeatUsersDialog.newInstance(dataBus)
                            .show(parentBlock.getFragmentManager(), "GuestSeatUsersDialog")
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    toast(msg.orEmpty())
                }
            })).register()
    }

    /**
     * 先查询自己的座位信息，再打开上麦弹窗
     */
    private fun applyToSeatX(seatTag: String, seatType: Int) {
        // Queries the user's own seat first, then opens the push dialog for seat type 4 or the
        // guest-seat list for any other type. seatTag is not used on this path. An error only
        // shows a toast, and no dialog opens.
        RingHouseApi.queryMySeat("chat_live", container.getRoomId())
            .subscribe(object : HttpSubscriber<SpeedMatchUserModel>() {
                override fun error(code: Int, msg: String?) {
                    MateToast.showToast(msg)
                }

                override fun success(model: SpeedMatchUserModel?) {
                    // A null seat keeps the previous mySeat, but the dialog still opens
                    // afterwards.
                    if (model != null) {
                        dataBus.getRingHouseDriver()
                            ?.getX(ProviderKey.SPEED_MATCH_MODE_BEAN)
                            ?.dataDTO?.mySeat = model
                    }
                    if (seatType == 4) {
                        PushGuestSeatDialog.newInstance(dataBus)
                            .show(parentBlock.getFragmentManager(), "PushGuestSeatDialog")
                    } else {
                        GuestSeatUsersDialog.newInstance(dataBus)
                            .show(parentBlock.getFragmentManager(), "GuestSeatUsersDialog")
                    }
                }
            })
    }


    fun openInviteDialog(map: Map<String, String>) {
        // seatType comes from cast2Int and seatTag falls back to the NORMAL type. A VIP tag picks
        // the other title prefix, and the seat name is added after it.
        val seatType = map["seatType"].cast2Int()
        val seatTag = map["seatTag"] ?: IfYouSeatTagEnum.NORMAL.type
        val dialogTitle =
            if (seatTag == IfYouSeatTagEnum.VIP.type) {
                "群主邀请你上"
            } else {
                "群主邀请你进入"
            }
        val ringDialog = RingDialog.build(RingDialog.AttributeConfig().apply {
            dialogType = RingDialogType.P35
            title = dialogTitle +
                    SpeedMatchUserModel.getSeatNameByType(
                        seatType,
                        seatTag
                    )
            cancelText = "暂不上麦"
            confirmText = "接受"
            // Accepting sends the same type and tag to confirmSeat. The cancel button has no
            // listener here.
            confirmListener = {
                confirmSeat(seatType, seatTag)
            }
        })
        ringDialog.showDialog(parentBlock.getFragmentManager())
    }


    fun showInviteManagerDialog() {
        RingDialog.build(RingDialog.AttributeConfig().apply {
            dialogType = RingDialogType.P35
            title = "群主邀请您成为黑板管理员\n是否同意？"
            cancelText = "拒绝"
            confirmText = "同意"
            // Agreeing posts agreeToAdmin for the driver's room. A result that is not true, or an
            // error, shows the server message, and success shows nothing.
            confirmListener = {
                RingHouseApi.agreeToAdmin(
                    mapOf(
                        "outerRoomId" to dataBus.getRingHouseDriver()?.getRoomId(),
                        "outerRoomType" to "chat_live"
                    )
                ).subscribe(object : HttpSubscriber<RequestResult<Any?>>() {
                    override fun error(code: Int, msg: String?) {
                        MateToast.showToast(msg)
                    }

                    override fun success(result: RequestResult<Any?>?) {
                        if (result?.result != true) {
                            MateToast.showToast(result?.resMsg)
                        }
                    }

                })
            }
        }).showDialog(parentBlock.getFragmentManager())
    }

    fun showRecycleManagerConfirmDialog() {
        // Confirm-only notice; dismissWhenConfirm closes it on its one button, and no other action
        // follows.
        val ringDialog = RingThemeDialog.build(RingThemeDialog.AttributeConfig().apply {
            onlyShowConfirm = true
            title = "您的黑板管理权已被移除"
            confirmText = "我知道了"
            dismissWhenConfirm = true
        })
        ringDialog.showDialog(parentBlock.getFragmentManager())
    }


    fun showApplySize(size: String?) {
        // The count is parsed with cast2Int. Zero or less clears the badge, and more than 10 is
        // capped as text: "15" shows "10+" and "7" shows "7".
        if (size.cast2Int() <= 0) {
            speedMatchProxy?.speedMatchView?.clearApplySize()
            return
        }
        val newSize = if (size.cast2Int() > 10) "10+" else size
        speedMatchProxy?.speedMatchView?.showApplySize(newSize)
    }

    /**
     * Posts the accepted seat type and tag for this chat_live room and logs the request and its
     * reply. Only a non-null false result or an error shows a toast; success changes nothing here.
     */
    private fun confirmSeat(seatType: Int, seatTag: String) {
        val param = mapOf(
            "outerRoomType" to "chat_live",
            "outerRoomId" to container.getRoomId(),
            "seatType" to seatType,
            "seatTag" to seatTag
        )
        vpLogI(
            this, "speedMatch",
            "确认邀请请求 " +
                    "roomId: ${container.getRoomId()}, " +
                    "seatType = $seatType " +
                    "seatTag =$seatTag"
        )
        RingHouseApi.confirmSeat(param)
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<RequestResult<Any?>>() {
                override fun onNext(result: RequestResult<Any?>?) {
                    vpLogI(
                        this, "speedMatch", "确认邀请请求回调 " +
                                "result: ${result?.result}"
                    )
                    if (result != null && !result.result) {
                        toast(result.resMsg.orEmpty())
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    toast(msg.orEmpty())
                    vpLogE(
                        this, "speedMatch", "确认邀请请求回调 " +
                                "errorMsg: $msg"
                    )
                }

            }))
            .register()
    }

    /**
     * 按座位类别刷新座位列表
     *
     * @param refreshType 座位类别 1-左侧面板 2-右侧面板
     */
    fun querySeatListByType(refreshType: Int?) {
        // Only 1 and 2 are handled; null or any other value does nothing.
        when (refreshType) {
            1 -> {
                queryMainPanelUserList()
            }
            2 -> {
                querySpeedMatchUserList()
            }
        }
    }

    private fun queryMainPanelUserList() {
        // Refreshes the left panel. The result is merged into the current model by
        // convertSpeedMatchModel, and a non-null merge runs the full loadSpeedMatch again, which
        // reloads the view and rebinds the callbacks.
        val roomId = container.getRoomId()
        RingHouseApi.queryLeftPanelSeat(roomId)
            .compose(RxSchedulers.observableToMain())
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<UserListResult?>() {
                override fun onNext(result: UserListResult?) {
                    // A null result ends here silently, without a log or a toast.
                    result ?: return
                    vpLogI(
                        this, "speedMatch", "查询面板用户数据 " +
                                "status : ${result.statusDTO?.status}"
                    )
                    SpeedMatchModel.convertSpeedMatchModel(
                        container.getX(ProviderKey.SPEED_MATCH_MODE_BEAN),
                        result
                    )?.let { speedMatchModel ->
                        loadSpeedMatch(speedMatchModel)
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    vpLogE(
                        this, "speedMatch", "查询面板用户数据 " +
                                "errorMsg : $msg"
                    )
                    toast(msg.orEmpty())
                }
            })).register()
    }

    /**
     * 查询右侧面板座位列表
     */
    private fun querySpeedMatchUserList() {
        // Refreshes the right panel. Unlike the left panel, the merged model (converted with
        // false) is only provided again and a list-update message is broadcast; the mode view is
        // not reloaded.
        val roomId = container.getRoomId()
        RingHouseApi.queryRightPanelSeat(roomId)
            .compose(RxSchedulers.observableToMain())
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<UserListResult?>() {
                override fun onNext(result: UserListResult?) {
                    result ?: return
                    vpLogI(
                        this, "speedMatch", "查询右侧列表" +
                                " status : ${result.statusDTO?.status}"
                    )
                    SpeedMatchModel.convertSpeedMatchModel(
                        container.getX(ProviderKey.SPEED_MATCH_MODE_BEAN),
                        result,
                        false
                    )?.let { speedMatchModel ->
                        container.provideX(
                            ProviderKey.SPEED_MATCH_MODE_BEAN,
                            speedMatchModel
                        )
                        dataBus.getRingHouseDriver()
                            ?.container?.sendMessage(
                                BlockMessage.MSG_UPDATE_SPEED_MATCH_USER_LIST
                            )
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    vpLogE(
                        this, "speedMatch", "查询右侧列表" +
                                " errorMsg : $msg"
                    )
                    toast(msg.orEmpty())
                }
            })).register()
    }

    private fun startRound() {
        // Only a true result lets the view confirm the round start. A false or null result shows a
        // toast, which is empty text when the result is null.
        val param = mapOf(
            "outerRoomType" to "chat_live",
            "outerRoomId" to container.getRoomId()
        )
        RingHouseApi.startRound(param)
            .compose(RxSchedulers.observableToMain())
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<RequestResult<Any?>>() {
                override fun onNext(result: RequestResult<Any?>?) {
                    vpLogI(
                        this, "speedMatch", "开始心动速配" +
                                " result: ${result?.result}"
                    )
                    if (result?.result == true) {
                        speedMatchProxy?.speedMatchView?.onConfirmStartRound()
                    } else {
                        toast(result?.resMsg.orEmpty())
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    vpLogE(
                        this, "speedMatch", "开始心动速配" +
                                " errorMsg: $msg"
                    )
                    toast(msg.orEmpty())
                }
            })).register()
    }

    private fun endRound() {
        // Unlike startRound, a null result counts as success here and resets the selected user.
        // Only an explicit false shows a toast.
        val param = mapOf(
            "outerRoomType" to "chat_live",
            "outerRoomId" to container.getRoomId()
        )
        RingHouseApi.endRound(param)
            .compose(RxSchedulers.observableToMain())
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<RequestResult<Any?>>() {
                override fun onNext(result: RequestResult<Any?>?) {
                    vpLogI(
                        this, "speedMatch", "结束心动速配成功" +
                                " result: ${result?.result}"
                    )
                    if (result != null && !result.result) {
                        toast(result.resMsg.orEmpty())
                    } else {
                        speedMatchProxy?.speedMatchView?.resetSelectUser()
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    toast(msg.orEmpty())
                    vpLogE(
                        this, "speedMatch", "结束心动速配 " +
                                "errorMsg : $msg"
                    )
                }
            })).register()
    }

    /**
     * 视图点击请求 （牵手 选择嘉宾 结束牵手）
     *
     * @param actionType hand_in_hand - 牵手 pick_guest - 选择嘉宾
     *                   make_pair_end - 结束牵手
     */
    private fun actionInput(guestId: String? = null, actionType: String) {
        // guestId stays in the map even when it is null. For example, hand_in_hand sends
        // actionType "hand_in_hand" with a null guestId.
        val param = mutableMapOf(
            "outerRoomType" to "chat_live",
            "outerRoomId" to container.getRoomId(),
            "actionType" to actionType,
            "guestId" to guestId,
        )
        vpLogI(
            this, "speedMatch", "牵手请求" +
                    " guestId: $guestId" +
                    ".  actionType: $actionType"
        )
        RingHouseApi.actionInput(param)
            .compose(RxSchedulers.observableToMain())
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<RequestResult<Any?>>() {
                override fun onNext(result: RequestResult<Any?>?) {
                    vpLogI(
                        this, "speedMatch", "牵手请求回调" +
                                " result: ${result?.result}"
                    )
                    // As in endRound, a null result counts as success. Then only hand_in_hand puts
                    // the view into user selection; pick_guest and make_pair_end change nothing
                    // here.
                    if (result != null && !result.result) {
                        toast(result.resMsg.orEmpty())
                    } else {
                        // 牵手 回调才进入牵手流程
                        if (actionType == "hand_in_hand") {
                            speedMatchProxy?.speedMatchView?.enterSelectUserStatus()
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    toast(msg.orEmpty())
                    vpLogE(
                        this, "speedMatch", "牵手请求回调 " +
                                "errorMsg: $msg"
                    )
                }
            })).register()
    }

    private fun queryBlackBoardData() {
        // Loads board content for the driver's room. An error shows a toast and the board's
        // load-error view, and any success, even with a null model, goes to bindBlackBoardUI.
        val params = mapOf(
            "outerRoomType" to "chat_live",
            "outerRoomId" to dataBus.getRingHouseDriver()?.getRoomId()
        )
        RingHouseApi.queryBlockBoard(params)
            .subscribe(object : HttpSubscriber<BoardTopicModel>() {
                override fun error(code: Int, msg: String?) {
                    MateToast.showToast(msg)
                    speedMatchProxy?.speedMatchBoardView?.showLoadErrorView()
                }

                override fun success(model: BoardTopicModel?) {
                    bindBlackBoardUI(model)
                }
            })
    }

    private fun bindBlackBoardUI(model: BoardTopicModel?) {
        // The run block returns true for every non-null model, so the early return covers all of
        // them and the final showEmptyView runs only for a null model. A model with content fills
        // the header and the seats; otherwise the empty view is shown.
        if (model?.run {
                // 有黑板内容
                if (hasBoardContent(this)) {
                    speedMatchProxy?.speedMatchBoardView?.updateHeaderContent(blackboard,)
                    speedMatchProxy?.speedMatchBoardView?.updateData(seats)
                } else {
                    speedMatchProxy?.speedMatchBoardView?.showEmptyView()
                }
                true
            } == true) {
            return
        }
        speedMatchProxy?.speedMatchBoardView?.showEmptyView()
    }

    /**
     * 判断是否有黑板内容
     */
    private fun hasBoardContent(boardTopicModel: BoardTopicModel): Boolean {
        // There is content if any seat has a person with non-empty text, or else if the board text
        // is non-empty. Seats with no text and board "x" give true; null seats with a null board
        // give false.
        var flag = boardTopicModel.seats?.any { it.hasPerson == true && !TextUtils.isEmpty(it.content) } == true
        if (!flag) {
            flag = !boardTopicModel.blackboard.isNullOrEmpty()
        }
        return flag
    }

    private fun checkAndShowBoardEntrance(model: SpeedMatchModel) {
        // With the board switch on, the icon is shown with the manager id. On a device that has
        // not opened the board yet, the container gets the new-flag margins; otherwise a user who
        // has just become manager is moved from the board back to the main view.
        if (model.dataDTO?.blackboardSwitch == true) {
            val blackboardManager = model.dataDTO?.blackboardManager
            speedMatchProxy?.speedMatchView?.showBoardIcon(blackboardManager)
            if (SKV.single().getBoolean(KEY_FIRST_BOARD, true)) {
                adjustContainerMarginForNewFlag(true)
            } else {
                val myUserId = DataCenter.getUserId()
                // Null ids compare as "0". Last null, new 42 and user 42 closes the board; a
                // second load with 42 does nothing, because last is then 42.
                if (myUserId != (lastBlackboardManager ?: 0L).toString() && myUserId == (blackboardManager ?: 0L).toString()) {
                    // The views are swapped directly, with no fade and without touching
                    // isAnimationSwitching.
                    val hasVisible = speedMatchProxy?.speedMatchBoardView?.visibility == View.VISIBLE
                    if (hasVisible) {
                        speedMatchProxy?.speedMatchBoardView?.let {
                            letGone(it)
                        }
                        speedMatchProxy?.speedMatchView?.let {
                            letVisible(it)
                        }
                    }
                }
            }
            // The manager id is recorded only while the switch is on; with the switch off, the
            // previous id is kept.
            lastBlackboardManager = blackboardManager
        } else {
            // With the switch off, only the board view is hidden; the main view's visibility is
            // left unchanged.
            speedMatchProxy?.speedMatchBoardView?.let {
                letGone(it)
            }
        }
    }

    private fun adjustContainerMarginForNewFlag(isNewFlag: Boolean) {
        // The new flag gives a 6dp top and 4dp right margin, otherwise both are 0. The existing
        // params are changed in place, and nothing happens if they are not margin params.
        val marginTopPadding = if (isNewFlag) dp(6) else 0
        val marginRightPadding = if (isNewFlag) dp(4) else 0
        (speedMatchProxy?.clSpeedMatchContainer
            ?.layoutParams as? ViewGroup.MarginLayoutParams)
            ?.apply {
                topMargin = marginTopPadding
                rightMargin = marginRightPadding
            }
    }

    companion object {
        const val PARAMS_SEAT_TYPE = "seat_type"
        const val PARAMS_SEAT_TAG = "seat_tag"
        const val PARAMS_MY_SEAT_INFO = "my_seat_info"
        /**
         * SKV key read with default true. The new-flag margins therefore apply until the first
         * openBoard stores false, and that value persists across loads.
         */
        const val KEY_FIRST_BOARD = "first_board"
    }
}
