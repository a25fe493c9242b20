/*
 * Drives the seat and connection flow of a video party room from the seat block: it takes block
 * messages, shows the matching invite, apply, mode or avatar dialogs, and sends the user's choice
 * through RingVideoPartyApi. Each request is handed to register, and its callbacks dismiss the
 * shared LoadingDialog and toast any error. Two observables are shared with other blocks:
 * OnlineTypeState drives the switch and mic icons, and MicState drives the mic icon and the
 * engine's mic. Observers attach in initView and detach in onDestroy. Going online runs in a fixed
 * order: selectConnectionMode, then a permission check, then either confirmOnline for voice or
 * avatar list, preview dialog, confirmOnline and saveAvatarInfo for video.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.block

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.frame.IObserver
import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.ringhouse.getFragmentManager
import cn.syvefen.cpnt_voiceparty.videoparty.OnlineTypeState
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyConfirmOnlineModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyDetailModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUpdateOnlineUserModel
import cn.syvefen.cpnt_voiceparty.videoparty.data.MicState
import cn.syvefen.cpnt_voiceparty.videoparty.data.VideoPartyRequestConnectInfo
import cn.syvefen.cpnt_voiceparty.videoparty.getAudioAuthInfo
import cn.syvefen.cpnt_voiceparty.videoparty.roomId
import cn.syvefen.cpnt_voiceparty.videoparty.getVideoRoomModel
import cn.syvefen.cpnt_voiceparty.videoparty.isOpenMic
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyAvatarPreViewDialog
import cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyConnectNumDialog
import cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyConnectTypeDialog
import cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyRequestConnectDialog
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyEventUtils
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyPermissionUtils
import cn.syvefen.cpnt_voiceparty.videoparty.videoPartyLogE
import cn.syvefen.cpnt_voiceparty.util.runDelay
import cn.syvefen.imlib.utils.GsonUtils
import com.syvefen.live.message.LivePushMessage
import com.talnodor.rxretrofit.HttpSubscriber

/**
 *
 * @Description: 坑位区块
 */
class RingVideoPartySeatBlock constructor(private val blockContainer: Container) : RingVideoPartyBaseBlock(blockContainer) {
    /**
     * Holds the owner-invite dialog while it is shown. receiveInviteConnection returns early while
     * this is non-null, so a second invite push does not stack a second dialog. Its dismiss
     * listener resets it through clearInviteDialog.
     */
    var inviteSeatRingDialog: RingDialog? = null
    private var invitedDialog: RingDialog? = null
    /**
     * The latest connection-mode dialog. Every selectConnectionMode call replaces it. The avatar
     * flow changes its window animation and dismisses it only after the preview dialog is shown.
     */
    var typeDialog: RingVideoPartyConnectTypeDialog? = null
    /**
     * Lazy single instances, so addObserver in initView and removeObserver in onDestroy get the
     * same object. A new instance passed to removeObserver would leave the first one attached.
     */
    private val onlineTypeObserver by lazy { OnlineTypeObserver() }
    private val micStateObserver by lazy { MicStateObserver() }

    /**
     * Invite and hold-down run on the calling thread, because they only start network work. Every
     * dialog-showing branch is posted with runOnUIThread. For the two String branches the payload
     * must be a String or null, or the cast throws. A receive-apply payload that is not a
     * LivePushMessage is dropped without any output.
     */
    override fun onReceiveMessage(msgType: RingVideoPartyBlockMessage, message: Any?) {
        when (msgType) {
            RingVideoPartyBlockMessage.MSG_INVITE_USER_CONNECTION -> inviteOrApplyConnection(message as String?, true)
            RingVideoPartyBlockMessage.MSG_HOLD_DOWN_CONNECTION -> holdDownConnection(message as String?)
            RingVideoPartyBlockMessage.MSG_APPLY_CONNECTION -> runOnUIThread { applyVideoPartyConnection() }
            RingVideoPartyBlockMessage.MSG_RECEIVE_APPLY_CONNECTION -> runOnUIThread {
                if (message is LivePushMessage) {
                    receiveApplyConnection(message)
                }
            }
            RingVideoPartyBlockMessage.MSG_RECEIVE_CONNECTION_INVITE -> runOnUIThread { receiveInviteConnection() }
            RingVideoPartyBlockMessage.MSG_RECEIVE_AGREE_APPLY_CONNECTION -> runOnUIThread { receiveAgreeApplyConnection() }
            RingVideoPartyBlockMessage.MSG_SELECT_CONNECTION_MODE -> runOnUIThread { selectConnectionMode() }
            RingVideoPartyBlockMessage.MSG_SELECT_CONNECTION_NUM -> runOnUIThread { selectConnectionNum() }
            RingVideoPartyBlockMessage.MSG_REJECT_CONNECTION -> runOnUIThread { selectConnectionNum() }
            RingVideoPartyBlockMessage.MSG_OPEN_MICRO_LOCAL -> runOnUIThread {
                // The ids match, so openMic always reaches takeSeat. The token comes from the
                // driver's audio auth info, and it is null when the driver or that info is
                // missing.
                openMic(DataCenter.getUserId(), RingVideoPartyDriver.getInstance()?.getAudioAuthInfo()?.token)
            }
            else -> {
            }
        }
    }

    /**
     * Called from the invite dialog's dismiss listener, so the next invite push can show a new
     * dialog.
     */
    private fun clearInviteDialog() {
        inviteSeatRingDialog = null
    }

    /**
     * Lists exactly the ten types handled in onReceiveMessage; anything else falls into the empty
     * else branch there.
     */
    override fun canReceiveMessage(msgType: RingVideoPartyBlockMessage): Boolean {
        return msgType == RingVideoPartyBlockMessage.MSG_INVITE_USER_CONNECTION
                || msgType == RingVideoPartyBlockMessage.MSG_HOLD_DOWN_CONNECTION
                || msgType == RingVideoPartyBlockMessage.MSG_APPLY_CONNECTION
                || msgType == RingVideoPartyBlockMessage.MSG_RECEIVE_APPLY_CONNECTION
                || msgType == RingVideoPartyBlockMessage.MSG_RECEIVE_CONNECTION_INVITE
                || msgType == RingVideoPartyBlockMessage.MSG_RECEIVE_AGREE_APPLY_CONNECTION
                || msgType == RingVideoPartyBlockMessage.MSG_SELECT_CONNECTION_MODE
                || msgType == RingVideoPartyBlockMessage.MSG_SELECT_CONNECTION_NUM
                || msgType == RingVideoPartyBlockMessage.MSG_REJECT_CONNECTION
                || msgType == RingVideoPartyBlockMessage.MSG_OPEN_MICRO_LOCAL
    }

    override fun initView(root: ViewGroup) {
        super.initView(root)
        // Sets the icon and engine from the driver's current mic flag before the observers attach,
        // so both are right even if MicState never changes.
        updateMicState(RingVideoPartyDriver.getInstance().isOpenMic())
        // observe returns null when no observable exists for the class, and then the observer is
        // skipped.
        observe(OnlineTypeState::class.java)?.addObserver(onlineTypeObserver)
        observe(MicState::class.java)?.addObserver(micStateObserver)
    }

    /**
     * Moves to the UI thread before views are touched. A null state changes nothing.
     */
    private fun updateMicIcon(state: MicState?) {
        runOnUIThread {
            state?.let { updateMicState(it.localMute) }
        }
    }

    /**
     * One flag sets both the ivMic selected state and RoomChatEngineManager.enableMic, which keeps
     * icon and engine in step. MicStateObserver passes MicState.localMute as this flag.
     */
    private fun updateMicState(state: Boolean) {
        rootView.findViewById<ImageView>(R.id.ivMic)?.isSelected = state
        RoomChatEngineManager.getInstance().enableMic(state)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the same lazy instances that initView added.
        observe(OnlineTypeState::class.java)?.removeObserver(onlineTypeObserver)
        observe(MicState::class.java)?.removeObserver(micStateObserver)
        invitedDialog = null
    }

    /**
     * Type 0 hides both icons. Any nonzero type shows them. Type 1 shows c_vp_switch_video and any
     * other value shows c_vp_switch_voice, so the voice type 2 set by confirmOnline gives both
     * icons plus the voice drawable.
     */
    private fun updateSeatIcon(type: Int) {
        rootView.findViewById<ImageView>(R.id.ivSwitch)?.visibleOrGone(type != 0)
        rootView.findViewById<ImageView>(R.id.ivMic)?.visibleOrGone(type != 0)
        rootView.findViewById<ImageView>(R.id.ivSwitch).setImageResource(
            select(
                type == 1,
                R.drawable.c_vp_switch_video,
                R.drawable.c_vp_switch_voice
            )
        )
    }

    /**
     * A null state counts as type 0, which hides the switch and mic icons.
     */
    private inner class OnlineTypeObserver : IObserver<OnlineTypeState> {
        override fun onChanged(state: OnlineTypeState?) {
            updateSeatIcon(state?.type ?: 0)
        }
    }

    /**
     * Forwards every MicState change to updateMicIcon, which does the UI-thread hop.
     */
    private inner class MicStateObserver : IObserver<MicState> {
        override fun onChanged(state: MicState?) {
            updateMicIcon(state)
        }
    }

    /**
     * 收到群主同意连线申请
     */
    private fun receiveAgreeApplyConnection() {
        val config = RingDialog.AttributeConfig()
        config.dialogType = RingDialogType.P12
        config.title = "请求连线"
        config.content = "群主同意了你的视频连线申请，是否现在连线？"
        config.cancelText = "暂不连线"
        config.confirmText = "现在连线"
        // Declining sends rejectInvitationConnection with the owner's id. If the driver or room
        // model is missing, no request is sent.
        config.cancelListener = {
            RingVideoPartyDriver.getInstance()?.getVideoRoomModel()?.let { rejectInvitationConnection(it.ownerId) }
        }
        // Accepting opens the connect-mode dialog with the default animation, and the same flow as
        // an owner invite follows.
        config.confirmListener = {
            selectConnectionMode()
        }
        RingDialog.build(config).showDialog(getFragmentManager())
    }

    /**
     * 收到群主连线邀请
     */
    private fun receiveInviteConnection() {
        // Ignores a new invite while one is still tracked in inviteSeatRingDialog.
        if (inviteSeatRingDialog != null) return
        val config = RingDialog.AttributeConfig()
        config.dialogType = RingDialogType.P12
        config.title = "请求连线"
        config.content = "群主邀请你进行视频连线，是否同意？"
        config.cancelText = "忽略请求"
        config.confirmText = "同意连线"
        config.cancelListener = {
            RingVideoPartyDriver.getInstance()?.getVideoRoomModel()?.let { rejectInvitationConnection(it.ownerId) }
        }
        // Clears the guard however the dialog closes, so the next invite can show.
        config.dismissListener = { clearInviteDialog() }
        config.confirmListener = {
            selectConnectionMode()
        }
        // Assigned before showDialog, so the guard is already in place when the dialog appears.
        inviteSeatRingDialog = RingDialog.build(config)
        inviteSeatRingDialog?.showDialog(getFragmentManager())
    }


    /**
     * 收到连线申请
     */
    private fun receiveApplyConnection(message: LivePushMessage?) {
        // Only the exact value 1 chooses the detailed request dialog. A missing or non-numeric
        // extra gives 0: "1" leads to the detailed dialog, while "true" parses to null, becomes 0
        // and leads to the plain dialog.
        val openLimit = message?.extras?.get("showPrivilege")?.toIntOrNull() ?: 0
        if (openLimit == 1) {
            val requestConnectInfo = VideoPartyRequestConnectInfo()
            requestConnectInfo.cancelText = "暂不同意"
            requestConnectInfo.confirmText = "同意申请"
            // Kotlin's toLong throws on a non-numeric userId extra. A missing extra gives 0.
            requestConnectInfo.userId = message?.extras?.get("userId")?.toLong() ?: 0
            requestConnectInfo.avatarName = message?.extras?.get("avatarName") ?: ""
            requestConnectInfo.avatarColor = message?.extras?.get("avatarColor") ?: ""
            requestConnectInfo.signature = message?.extras?.get("signature") ?: ""
            requestConnectInfo.consumeLevel = message?.extras?.get("consumeLevel")?.toInt() ?: 0
            // An empty medalInfo string becomes null. Any other string is parsed by GsonUtils as
            // an Int array.
            requestConnectInfo.medalInfo = message?.extras?.get("medalInfo")?.let { jsonStr ->
                if (jsonStr.isEmpty()) null else GsonUtils.jsonToArrayEntity(jsonStr, Int::class.java)
            }
            requestConnectInfo.content = message?.extras?.get("content") ?: ""

            val connectDialog = RingVideoPartyRequestConnectDialog.newInstance(requestConnectInfo)
            // Both buttons act on the message's fromId, not on the userId extra shown in the
            // dialog. Cancel sends the reject only when the driver and its room model exist.
            connectDialog.actionListener = (object : RingVideoPartyRequestConnectDialog.ActionLister {
                override fun onClickCancel() {
                    RingVideoPartyDriver.getInstance()?.let {
                        it.getVideoRoomModel()?.let {
                            rejectConnection(message?.fromId)
                        }
                    }
                }

                override fun onClickConfirm() {
                    agreeConnection(message?.fromId)
                }
            })
            connectDialog.show(getFragmentManager())
        } else {
            // The plain dialog shows only the content extra, with the same agree and reject
            // actions on fromId.
            val config = RingDialog.AttributeConfig()
            config.dialogType = RingDialogType.P12
            config.title = "请求连线"
            config.content = message?.extras?.get("content") ?: ""
            config.cancelText = "暂不同意"
            config.confirmText = "同意申请"
            config.cancelListener = {
                rejectConnection(message?.fromId)
            }
            config.confirmListener = {
                agreeConnection(message?.fromId)
            }
            RingDialog.build(config).showDialog(getFragmentManager())
        }
    }

    /**
     * 拒绝连线请求
     */
    private fun rejectConnection(id: String?) {
        // A blank id returns before the loading dialog shows. Otherwise the id passes through
        // DataCenter.genUserIdEcpt, and the loading dialog is dismissed on both success and error.
        if (id.isNullOrBlank()) return
        val roomId = blockContainer.roomId
        runOnUIThread { LoadingDialog.getInstance()?.showLottie("enter_loading.zip") }
        register(
            RingVideoPartyApi.rejectConnection(roomId, DataCenter.genUserIdEcpt(id))
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<Any?>() {
                    override fun onNext(t: Any?) {
                        LoadingDialog.getInstance()?.dismiss()
                    }

                    override fun onError(code: Int, errorMessage: String?) {
                        super.onError(code, errorMessage)
                        LoadingDialog.getInstance()?.dismiss()
                        errorMessage?.let { toast(it) }
                    }
                }))
        )
    }

    /**
     * 拒绝连线邀请
     */
    @SuppressLint("CheckResult")
    private fun rejectInvitationConnection(id: String?) {
        // Same flow as rejectConnection, on the invitation endpoint. The owner-invite and
        // owner-agree dialogs call it with the room owner's id.
        if (id.isNullOrBlank()) return
        val roomId = blockContainer.roomId
        runOnUIThread { LoadingDialog.getInstance()?.showLottie("enter_loading.zip") }
        register(
            RingVideoPartyApi.rejectInvitationConnection(roomId, DataCenter.genUserIdEcpt(id))
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<Any?>() {
                    override fun onNext(t: Any?) {
                        LoadingDialog.getInstance()?.dismiss()
                    }

                    override fun onError(code: Int, errorMessage: String?) {
                        super.onError(code, errorMessage)
                        LoadingDialog.getInstance()?.dismiss()
                        errorMessage?.let { toast(it) }
                    }
                }))
        )
    }

    /**
     * 选择连线方式弹框
     */
    private fun selectConnectionMode(animation: Int = R.style.dialog_translate_animation) {
        // Does nothing without an activity. The default animation is used from messages and
        // dialogs, and c_vp_in_left_out_down is used when coming back from the avatar preview.
        activity?.let {
            typeDialog = RingVideoPartyConnectTypeDialog.newInstance()
            typeDialog?.updateWindowAnimations(animation)
            typeDialog?.setActionCallBack(object : RingVideoPartyConnectTypeDialog.IRingVideoPartyConnectTypeActionCallback {
                override fun toggleConnectionType(isOpenVideChat: Boolean) {
                    // Voice path: only a granted permission dismisses this dialog and confirms a
                    // voice connection. A denied one leaves the dialog open.
                    if (!isOpenVideChat) {
                        RingVideoPartyPermissionUtils.checkVoiceChatPermission(activity) {
                            if (it) {
                                typeDialog?.dismiss()
                                confirmOnline(false, null)
                            }
                        }
                    } else {
                        //获取展示的鹅瓦
                        RingVideoPartyPermissionUtils.checkVideoChatPermission(activity) {
                            // Video path: fetches the avatar list from the permission callback.
                            // The type dialog stays open until selectRingConnectionAvatar shows
                            // the preview dialog.
                            getAvatarResourceList()
                        }
                    }
                }
            })
            typeDialog?.show(it.supportFragmentManager)
        }
    }

    /**
     * 申请视频连线
     */
    private fun applyVideoPartyConnection() {
        // Only the confirm button sends a request. It is an apply (isInvite false) to the room
        // owner's id, so it shows the loading dialog.
        activity?.let {
            val config = RingThemeDialog.AttributeConfig()
            config.title = "要向群主申请视频连线么？"
            config.onlyShowTitle = true
            config.cancelText = "取消"
            config.confirmText = "确定"
            config.dismissWhenCancel = true
            config.dismissWhenConfirm = true
            config.confirmListener = {
                inviteOrApplyConnection(blockContainer.getVideoRoomModel().ownerId, false)
            }
            RingThemeDialog.build(config).let { dialog ->
                dialog.showDialog(it.supportFragmentManager)
            }
        }
        // Tracked on every call, even when there is no activity and before the user confirms.
        RingVideoPartyEventUtils.trackApplyOnlineClickClick()
    }

    /**
     * 同意连线申请
     */
    @SuppressLint("CheckResult")
    private fun agreeConnection(id: String?) {
        // Same flow as rejectConnection, on the agree endpoint. The id is the pushed message's
        // fromId.
        if (id.isNullOrBlank()) return
        val roomId = blockContainer.roomId
        runOnUIThread { LoadingDialog.getInstance()?.showLottie("enter_loading.zip") }
        register(
            RingVideoPartyApi.agreeConnection(roomId, DataCenter.genUserIdEcpt(id))
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<Any?>() {
                    override fun onNext(t: Any?) {
                        LoadingDialog.getInstance()?.dismiss()
                    }

                    override fun onError(code: Int, errorMessage: String?) {
                        super.onError(code, errorMessage)
                        LoadingDialog.getInstance()?.dismiss()
                        errorMessage?.let { toast(it) }
                    }
                }))
        )
    }

    /**
     * 邀请或者申请连线
     */
    private fun inviteOrApplyConnection(userId: String?, isInvite: Boolean) {
        // An invite sends type 1 and shows no loading dialog. An apply sends type 2 and shows it.
        // Both result paths still call dismiss, because the dialog may be open in the apply case.
        if (userId.isNullOrBlank()) return
        val roomId = blockContainer.roomId
        if (!isInvite) {
            runOnUIThread { LoadingDialog.getInstance()?.showLottie("enter_loading.zip") }
        }
        register(
            RingVideoPartyApi.inviteOrApplyConnection(
                roomId,
                if (isInvite) 1 else 2,
                DataCenter.genUserIdEcpt(userId)
            )
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<Any?>() {
                    override fun onNext(t: Any?) {
                        LoadingDialog.getInstance()?.dismiss()
                        if (isInvite) {
                            toast("邀请成功")
                            // After a successful invite, an update pushes
                            // RingVideoPartyUpdateOnlineUserModel(userId, 2) to other blocks. A
                            // successful apply only toasts.
                            update(
                                RingVideoPartyUpdateOnlineUserModel::class.java,
                                RingVideoPartyUpdateOnlineUserModel(userId, 2)
                            )
                        } else {
                            toast("连线申请发送成功")
                        }
                    }

                    override fun onError(code: Int, errorMessage: String?) {
                        super.onError(code, errorMessage)
                        LoadingDialog.getInstance()?.dismiss()
                        errorMessage?.let { toast(it) }
                    }
                }))
        )
    }

    /**
     * 抱下连线
     */
    @SuppressLint("CheckResult")
    private fun holdDownConnection(userId: String?) {
        // Same start as the other requests. The response here is wrapped in RequestResult.
        if (userId.isNullOrBlank()) return
        val roomId = blockContainer.roomId
        runOnUIThread { LoadingDialog.getInstance()?.showLottie("enter_loading.zip") }
        register(
            RingVideoPartyApi.holdDownRoomUser(roomId, DataCenter.genUserIdEcpt(userId))
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<RequestResult<Any?>?>() {
                    override fun onNext(t: RequestResult<Any?>?) {
                        LoadingDialog.getInstance()?.dismiss()
                        // Success needs result == true. Then an update pushes
                        // RingVideoPartyUpdateOnlineUserModel(userId, 0). Otherwise the server's
                        // failedMsg is toasted if there is one.
                        if (t?.result == true) {
                            toast("该用户已抱下连线")
                            update(
                                RingVideoPartyUpdateOnlineUserModel::class.java,
                                RingVideoPartyUpdateOnlineUserModel(userId, 0)
                            )
                        } else {
                            t?.failedMsg?.let { toast(it) }
                        }
                    }

                    override fun onError(code: Int, errorMessage: String?) {
                        super.onError(code, errorMessage)
                        LoadingDialog.getInstance()?.dismiss()
                        errorMessage?.let { toast(it) }
                    }
                }))
        )
    }

    /**
     * 获取 玉言视觉 资源列表数据
     */
    private fun getAvatarResourceList() {
        // A failed request passes null, and openRingAvatarPreviewDialog then shows nothing, so the
        // connect-mode dialog stays on screen.
        register(
            RingVideoPartyApi.getAvatarInfoList(1, 2).subscribeWith(object
                : HttpSubscriber<ArrayList<NawaAvatarMo>?>() {
                override fun success(t: ArrayList<NawaAvatarMo>?) {
                    openRingAvatarPreviewDialog(t)
                }

                override fun error(code: Int, message: String?) {
                    openRingAvatarPreviewDialog(null)
                }
            })
        )
    }

    /**
     * 弹出预览鹅瓦弹窗
     */
    private fun openRingAvatarPreviewDialog(nawaAvatarMos: ArrayList<NawaAvatarMo>?) {
        // Chooses the preselected avatar. If the detail model has a saved avatar, the list item
        // with the same avatarId is marked selected, and the saved model is passed on as the
        // current one. With no saved avatar, the first list item is marked and passed on. An empty
        // list gives a null current avatar, but the preview dialog still opens.
        val detailModel = get(RingVideoPartyDetailModel::class.java)
        var nawaAvatarMo = detailModel?.nawaAvatarModel

        if (nawaAvatarMos != null) {
            if (nawaAvatarMo != null) {
                nawaAvatarMos.find { data -> data.userOwnAvatarInfo?.avatarId == nawaAvatarMo?.userOwnAvatarInfo?.avatarId }?.userOwnAvatarInfo?.selected = true
            } else {
                nawaAvatarMo = nawaAvatarMos.firstOrNull()
                nawaAvatarMo?.userOwnAvatarInfo?.selected = true
            }
            selectRingConnectionAvatar(nawaAvatarMo, nawaAvatarMos)
        }
    }

    /**
     * 保存选择的 玉言视觉 信息
     */
    private fun saveAvatarInfo(obj: Any?) {
        // A null argument returns at once. A non-null value that is not a NawaAvatarMo makes the
        // cast throw.
        val nawaAvatarMo = obj as NawaAvatarMo? ?: return
        val observable =
            RingVideoPartyApi.saveAvatarInfoX(1, 1, nawaAvatarMo.type, nawaAvatarMo.userOwnAvatarInfo?.avatarId)
        // Binds to the block's context only when it is a LifecycleOwner, or else passes null.
        // Success is ignored and failure is only logged.
        observable.autoBindLifecycle(blockContainer.context as? LifecycleOwner).subscribe(object : HttpSubscriber<Any?>() {
            override fun success(t: Any?) {

            }

            override fun error(code: Int, message: String?) {
                videoPartyLogE("ring_avatar", "saveAvatarInfo failed: code=$code,message=$message")
            }
        })
    }

    /**
     * 选择连线玉言视觉
     * @param list 展示的列表
     */
    private fun selectRingConnectionAvatar(nawaAvatarMo: NawaAvatarMo?, list: ArrayList<NawaAvatarMo>?) {
        // Switches the connect-mode dialog's animation before the deferred block below dismisses
        // it.
        val animation = R.style.c_vp_dialog_down_left
        typeDialog?.updateWindowAnimations(animation)
        activity?.let {
            val ringAvatarDialog = RingVideoPartyAvatarPreViewDialog.newInstance(nawaAvatarMo, list)
            ringAvatarDialog.setActionCallBack(object : RingVideoPartyAvatarPreViewDialog.IRingVideoPartyAvatarActionCallback {
                // Reopens connection-mode selection, which builds a new typeDialog with the
                // alternate animation.
                override fun onDismiss() {
                    selectConnectionMode(R.style.c_vp_in_left_out_down)
                }

                override fun selectAvatar(nawaAvatarMo: NawaAvatarMo?) {
                    // The avatar must be loaded in the preview. Otherwise a toast shows and the
                    // dialog stays open. When it is loaded, confirmOnline and saveAvatarInfo start
                    // as two separate requests.
                    if (ringAvatarDialog.isAvatarLoaded()) {
                        ringAvatarDialog.dismiss()
                        confirmOnline(true, nawaAvatarMo)
                        saveAvatarInfo(nawaAvatarMo)
                    } else {
                        toast("请佩戴好头套之后再进入派对哦")
                    }
                }

                override fun selectVoiceOnline() {
                    // Dismisses the preview before the permission check. If permission is denied,
                    // nothing follows.
                    ringAvatarDialog.dismiss()
                    RingVideoPartyPermissionUtils.checkVoiceChatPermission(activity) {
                        if (it) {
                            confirmOnline(false, null)
                        }
                    }
                }
            })
            // Deferred through runDelay with zero delay. The preview is shown before the
            // connect-mode dialog is dismissed.
            runDelay(0L, true) {
                ringAvatarDialog.show(it.supportFragmentManager)
                typeDialog?.dismiss()
            }
        }
    }

    /**
     * 连线确认
     */
    private fun confirmOnline(isChooseVideoConnection: Boolean, obj: Any?) {
        // Mode 1 is video and mode 2 is voice, chosen from isChooseVideoConnection.
        val roomId = blockContainer.roomId
        runOnUIThread {
            val lottieDialog: LoadingDialog? = LoadingDialog.getInstance()
            lottieDialog?.showLottie("enter_loading.zip")
        }
        register(
            RingVideoPartyApi.confirmOnline(roomId, if (isChooseVideoConnection) 1 else 2)
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<RequestResult<RingVideoPartyConfirmOnlineModel?>?>() {
                    override fun onNext(t: RequestResult<RingVideoPartyConfirmOnlineModel?>?) {
                        LoadingDialog.getInstance()?.dismiss()
                        // A null response stops after dismissing the loading dialog. A true result
                        // with null data changes nothing.
                        if (t == null) return
                        if (t.result) {
                            val onlineModel = t.data
                            if (onlineModel != null) {
                                // Takes a seat only when the returned token is not empty. The auth
                                // model is still stored below either way.
                                if (isNotEmpty(onlineModel.videoRoomAuthModel?.token)) {
                                    openMic(DataCenter.getUserId(), onlineModel.videoRoomAuthModel?.token)
                                }
                                get(RingVideoPartyDetailModel::class.java)?.let { detailModel ->
                                    detailModel.videoAuthInfo = onlineModel.videoRoomAuthModel
                                    //设置鹅瓦
                                    if (isChooseVideoConnection && obj is NawaAvatarMo) {
                                        detailModel.nawaAvatarModel = obj
                                    }
                                }
                                // Sets type 1 for video and 2 for voice. Both the local
                                // roomUserModel and OnlineTypeState use it.
                                val type = select(isChooseVideoConnection, 1, 2)
                                get(RingVideoPartyDetailModel::class.java)?.roomUserModel?.let {
                                    // Marks the local user as online, with role 2 and the seat
                                    // number from the server, in the shared detail model.
                                    it.online = 1
                                    it.onlineType = type
                                    it.role = 2
                                    it.seatNo = onlineModel.seatNo
                                }
                                // Replaces the state outright, ignoring the previous one.
                                // Observers then run updateSeatIcon: for a voice connection that
                                // gives type 2, both icons visible and the voice switch drawable.
                                observe(OnlineTypeState::class.java)?.update(object : IUpdate<OnlineTypeState> {
                                    override fun update(state: OnlineTypeState?): OnlineTypeState {
                                        return OnlineTypeState(type)
                                    }
                                })
                            }
                        } else {
                            // For failure code 25 only, opens the H5 page for
                            // Const.H5URL.VERIFY_CHATROOM_OWNER with type=videoroom and sharing
                            // off. Any other failure code shows nothing.
                            if (t.code == 25L) {
                                val params = HashMap<String, String>()
                                params["type"] = "videoroom"
                                RingRouter.instance().build("/H5/H5Activity").withString("url", H5Helper.buildUrl(Const.H5URL.VERIFY_CHATROOM_OWNER, params)).withBoolean("isShare", false).navigate()
                            }
                        }
                    }

                    override fun onError(code: Int, errorMessage: String?) {
                        super.onError(code, errorMessage)
                        LoadingDialog.getInstance()?.dismiss()
                        errorMessage?.let { toast(it) }
                    }
                }))
        )
    }

    /**
     * 打开麦克风
     */
    private fun openMic(userId: String?, token: String? = null) {
        // Acts only when userId is the current user's id, and other ids are ignored. The token may
        // be null, which is the default.
        if (TextUtils.equals(userId, DataCenter.getUserId())) {
            RoomChatEngineManager.getInstance().takeSeat(token)
        }
    }

    /**
     * 选择 之后的连线 数量
     */
    private fun selectConnectionNum() {
        // Without an activity nothing is shown. Each call builds a new count dialog.
        activity?.let {
            RingVideoPartyConnectNumDialog.newInstance().show(it.supportFragmentManager)
        }
    }
}
