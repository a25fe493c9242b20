/*
 * Drives the bottom toolbar of a video party room: a change-room button with a countdown, a
 * seat-mode button for the owner, video/voice and microphone toggles for seated users, and a share
 * button. Click handlers and block messages both feed into room API requests, whose results update
 * views, shared models or other blocks via sendMessage. changeRoomDuration is shared between the
 * countdown message, the text update and the change-room click check. initView must run first,
 * because it binds listeners, sets initial visibility and subscribes to OnlineTypeState; onDestroy
 * removes that subscription.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.block

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.melvono.lib.ring_entity.InviteUserInfo
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.frame.IObserver
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.chatroom.bean.RingVideoShareTabsModel
import cn.syvefen.android.chatroom.fragment.InviteUserDialogFragment
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.base.BaseBottomSheetDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.singleClick
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.bean.RoomRedDotInfo
import cn.syvefen.cpnt_voiceparty.videoparty.OnlineTypeState
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.getRoomId
import cn.syvefen.cpnt_voiceparty.videoparty.getRoomUserModel
import cn.syvefen.cpnt_voiceparty.videoparty.getFragmentManager
import cn.syvefen.cpnt_voiceparty.videoparty.isOnSeat
import cn.syvefen.cpnt_voiceparty.videoparty.isOnVideo
import cn.syvefen.cpnt_voiceparty.videoparty.isOwner
import cn.syvefen.cpnt_voiceparty.videoparty.videoPartyLogI
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyRouter
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyDetailModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyShareInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyConnectNumDialog
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyCommonUtil
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyEventUtils
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyPermissionUtils
import cn.syvefen.lib.utils.ext.letGone

import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class RingVideoPartyBottomCommonBlock(private val blockContainer: Container) :
    RingVideoPartyBaseBlock(blockContainer) {

    /**
     * Seconds left before the change-room button may be used. It starts at -1 when the driver
     * reports a first entry, and at 0 otherwise. While it is negative, updateChangeRoomText leaves
     * the label unchanged. A click then falls through to the label-text check instead of the
     * countdown toast.
     */
    private var changeRoomDuration = select(RingVideoPartyDriver.instance?.isFirstEnter == true, -1L, 0L)

    /**
     * Re-evaluates the change-room button's visibility whenever the shared OnlineTypeState
     * changes, for example after a video or voice switch.
     */
    private val onlineTypeStateObserver = object : IObserver<OnlineTypeState> {
        override fun onChanged(data: OnlineTypeState?) {
            changeRoomBtnState(true)
        }
    }

    /**
     * Only the message types listed here reach onReceiveMessage. A type missing from this list is
     * never delivered, even if onReceiveMessage has a branch for it.
     */
    override fun canReceiveMessage(msgType: RingVideoPartyBlockMessage): Boolean {
        return msgType == RingVideoPartyBlockMessage.MSG_CHANGE_ROOM_TIMER ||
                msgType == RingVideoPartyBlockMessage.MSG_APPLY_MICROPHONE_ON ||
                msgType == RingVideoPartyBlockMessage.MSG_ORIENTATION_CHANGE ||
                msgType == RingVideoPartyBlockMessage.MSG_ORIENTATION_RECOVER ||
                msgType == RingVideoPartyBlockMessage.MSG_UPDATE_BOMB_STATE ||
                msgType == RingVideoPartyBlockMessage.MSG_SHOW_SHARE_DIALOG ||
                msgType == RingVideoPartyBlockMessage.MSG_CHANGE_ROOM
    }

    override fun initView(root: ViewGroup) {
        super.initView(root)
        updateChangeRoomText()
        bindListener()
        bindViewStatus()
        observe(OnlineTypeState::class.java)?.addObserver(onlineTypeStateObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        observe(OnlineTypeState::class.java)?.removeObserver(onlineTypeStateObserver)
    }

    override fun onReceiveMessage(msgType: RingVideoPartyBlockMessage, data: Any?) {
        when (msgType) {
            RingVideoPartyBlockMessage.MSG_CHANGE_ROOM_TIMER -> {
                // The payload is read as the elapsed timer value. For example, 10 gives 15 - 10 =
                // 5 and the label "5S", while 15 or null gives 0 and the label "换派对". A non-Long
                // payload would throw a cast exception here.
                val changeRoomTime = data as Long?
                changeRoomDuration = 15L - (changeRoomTime ?: 15L)
                runOnUIThread(this::updateChangeRoomText)
            }
            RingVideoPartyBlockMessage.MSG_CHANGE_ROOM -> {
                runOnUIThread {
                    // A payload that is not a String is ignored. Otherwise the clue list is
                    // cleared before routing, which is the same order changeRoom uses on success.
                    val roomInfo = data as? String ?: return@runOnUIThread
                    RingVideoPartyDriver.instance?.myClueList?.clear()
                    RingVideoPartyRouter.checkTargetRoomStatus(roomInfo)
                }
            }
            RingVideoPartyBlockMessage.MSG_APPLY_MICROPHONE_ON -> {
                runOnUIThread {
                    // This only flags the shared red-dot model; it draws nothing itself. A missing
                    // RoomRedDotInfo makes this a no-op.
                    val info = get(RoomRedDotInfo::class.java)
                    info?.showSeatApply = true
                }
            }
            RingVideoPartyBlockMessage.MSG_ORIENTATION_CHANGE,
            RingVideoPartyBlockMessage.MSG_ORIENTATION_RECOVER -> {
                runOnUIThread {
                    changeRoomBtnState(true)
                }
            }
            RingVideoPartyBlockMessage.MSG_SHOW_SHARE_DIALOG -> {
                val roomId = RingVideoPartyDriver.instance?.getRoomId() ?: return
                // Share tabs are cached in MMKV under "video_party_share_tabs". If the cached JSON
                // is missing or does not parse, the tabs are fetched first, and that request opens
                // the dialog and refreshes the cache. If the cache parses, the share info is
                // requested directly.
                GsonTool.jsonToEntity(ChatMKVUtil.mmkv.getString("video_party_share_tabs", ""), RingVideoShareTabsModel::class.java).let {
                    if(it == null) getShareTabs(roomId) else getVideoPartyShareInfo(roomId, it)
                }
            }
            else -> {}
        }
    }

    private fun bindListener() {
        rootView.findViewById<TextView>(R.id.tvChangeRoom)?.singleClick(500L) {
            // A positive countdown blocks the switch. A duration of 0 or -1 moves on to the label
            // check below, so a switch happens only when the label currently reads "换派对".
            if (changeRoomDuration > 0){
                context.getString(R.string.c_vp_video_party_change_room_tip).toast()
                return@singleClick
            }
            val tvChangeRoom = rootView.findViewById<TextView>(R.id.tvChangeRoom)
            if (TextUtils.equals("换派对", tvChangeRoom?.text)) {
                videoPartyLogI("exit", "点击 换派对")
                changeRoom()
                RingVideoPartyEventUtils.trackChangeRoomClick()
            } else {
                context.getString(R.string.c_vp_video_party_change_room_tip).toast()
            }
        }

        rootView.findViewById<ImageView>(R.id.ivSeatMode)?.singleClick(500L) {
            openSeatModeDialog()
        }

        rootView.findViewById<ImageView>(R.id.ivSwitch)?.singleClick(500L) {
            val detailModel = RingVideoPartyDriver.instance?.get(RingVideoPartyDetailModel::class.java)
            // roomConnectType 1 is treated as being on video; any other value, including a missing
            // model, counts as voice.
            val isOnVideo = detailModel?.roomConnectType == 1
            // While the game is open and the user is on video, the switch is refused only when the
            // bomb game's current user is this room user and the game status is 2.
            if (RingVideoPartyCommonUtil.isGameOpen() && isOnVideo) {
                RingVideoPartyDriver.instance?.get(RingVideoPartyBombModel::class.java)?.let {
                    val dataUserId = it.dataDTO?.currentUserId
                    if (dataUserId == detailModel?.roomUserModel?.userId) {
                        it.statusDTO?.let { status ->
                            if (status.status == 2) {
                                CornerStone.getContext().getString(R.string.c_vp_bomb_punish_tip).toast()
                                return@singleClick
                            }
                        }
                    }
                }
            }
            activity?.let {
                val config = RingThemeDialog.AttributeConfig().apply {
                    // The title offers the opposite of the current mode, and the confirm button
                    // checks the permission for the target mode before switching.
                    this.title = select(isOnVideo, "要切换为语音连线么？", "要切换为视频连线么？")
                    this.onlyShowTitle = true
                    this.cancelText = "取消"
                    this.confirmText = "确定"
                    this.dismissWhenCancel = true
                    this.dismissWhenConfirm = true
                    this.confirmListener = {
                        if (isOnVideo.not()) {
                            RingVideoPartyPermissionUtils.checkVideoChatPermission(context){
                                // The switch request is sent only if the permission check reports
                                // true.
                                if (it) onSwitchVideo(isOnVideo.not())
                            }
                        } else {
                            RingVideoPartyPermissionUtils.checkVoiceChatPermission(context){
                                if (it) onSwitchVideo(isOnVideo.not())
                            }
                        }
                    }
                }
                RingThemeDialog.build(config).showDialog(it.supportFragmentManager)
            }
        }

        rootView.findViewById<ImageView>(R.id.ivMic)?.singleClick(500L) {
            // The selected state of the mic icon is taken as "microphone on", so a click requests
            // the opposite state: "0" to turn it off, "1" to turn it on.
            if (rootView.findViewById<ImageView>(R.id.ivMic).isSelected == true) {
                // 麦克风开着
                onSwitchMic("0")
            } else {
                // 麦克风关着
                onSwitchMic("1")
            }
        }

        rootView.findViewById<ImageView>(R.id.ivShare)?.singleClick(500L) {
            RingVideoPartyEventUtils.trackClickSharebutton_click()
            // This mirrors the MSG_SHOW_SHARE_DIALOG branch: it records the click, then uses
            // cached tabs or fetches them. With no room id, nothing opens.
            val roomId = RingVideoPartyDriver.instance?.getRoomId() ?: return@singleClick
            GsonTool.jsonToEntity(ChatMKVUtil.mmkv.getString("video_party_share_tabs", ""), RingVideoShareTabsModel::class.java).let {
                if(it == null) getShareTabs(roomId) else getVideoPartyShareInfo(roomId, it)
            }
        }
    }

    /**
     * Sets the initial visibility from the driver's state. Seat mode shows only for the owner, the
     * switch and mic buttons only for seated users, and share only when the remote config flag is
     * true. Only change-room visibility is refreshed later.
     */
    private fun bindViewStatus() {
        rootView.findViewById<ImageView>(R.id.ivSeatMode)?.visibleOrGone(RingVideoPartyDriver.instance?.isOwner() == true)
        rootView.findViewById<ImageView>(R.id.ivSwitch)?.visibleOrGone(RingVideoPartyDriver.instance?.isOnSeat() == true)
        // The icon shows c_vp_switch_voice while on video and c_vp_switch_video otherwise.
        rootView.findViewById<ImageView>(R.id.ivSwitch).setImageResource(select(RingVideoPartyDriver.instance.isOnVideo(), R.drawable.c_vp_switch_voice, R.drawable.c_vp_switch_video))
        rootView.findViewById<ImageView>(R.id.ivMic)?.visibleOrGone(RingVideoPartyDriver.instance?.isOnSeat() == true)
        rootView.findViewById<ImageView>(R.id.ivShare)?.visibleOrGone(RingConfigCenter.getBoolean("video_party_share_enable"))
        changeRoomBtnState(true)
    }

    private fun getShareTabs(roomId: String?) {
        register(RingVideoPartyApi.getShareTabs().subscribeWith(object : HttpSubscriber<RingVideoShareTabsModel>() {
            override fun success(t: RingVideoShareTabsModel?) {
                // A null body does nothing: no dialog opens and the cache is left unchanged. The
                // tabs are used for the dialog before they are cached.
                t?.let {
                    getVideoPartyShareInfo(roomId, it)
                    ChatMKVUtil.putModelObject("video_party_share_tabs", it)
                }
            }

            // A failed tabs request shows the error message, and the share dialog does not open.
            override fun error(code: Int, msg: String?) {
                msg?.toast()
            }

        }))
    }

    private fun getVideoPartyShareInfo(roomId: String?, shareTabs: RingVideoShareTabsModel?) {
        // A null room id skips the request, so no dialog appears.
        roomId?.let {
            register(RingVideoPartyApi.getShareInfo(it).subscribeWith(object : HttpSubscriber<RingVideoPartyShareInfoModel>() {
                override fun error(code: Int, msg: String?) {
                    msg?.toast()
                }

                override fun success(t: RingVideoPartyShareInfoModel?) {
                    showInviteUserDialog(t, shareTabs)
                }

            }))
        }

    }

    private fun showInviteUserDialog(shareInfo: RingVideoPartyShareInfoModel?, shareTabs: RingVideoShareTabsModel?) {
        // A null share-info response opens nothing.
        shareInfo?.let {
            val fragment = InviteUserDialogFragment.newInstance(buildInviteUserInfo(it), shareTabsInfo = shareTabs)
            fragment.show(getFragmentManager(), "")
        }
    }

    private fun buildInviteUserInfo(shareInfo: RingVideoPartyShareInfoModel?): InviteUserInfo {
        // A null shareInfo yields a default InviteUserInfo. A missing user count becomes 0, and
        // the other room fields stay null when roomInfo is null.
        return shareInfo?.let {
            InviteUserInfo().apply {
                shareSource = 11
                roomId = shareInfo.roomInfo?.roomId
                roomName = shareInfo.roomInfo?.topic
                shareBg = shareInfo.roomInfo?.backgroundUrl
                roomNum = shareInfo.roomInfo?.userCnt ?: 0
                userAvatar = shareInfo.roomInfo?.coverUrl
                shareUrl = shareInfo.shareH5Url
                caption = "邀请加入派对"
                ownerId = shareInfo.roomInfo?.ownerId
                shareContent = shareInfo.shareText
            }
        } ?: InviteUserInfo()
    }

    private fun onSwitchVideo(isVideoCall: Boolean) {
        // The API receives 1 for video and 2 for voice.
        register(RingVideoPartyApi.setVideoSwitch(blockContainer.getRoomId(), if (isVideoCall) 1 else 2).subscribeWith(HttpSubscriber.create(object : RingNetCallback<Any>() {
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                (msg ?: "").toast()
            }

            override fun onNext(data: Any?) {
                get(RingVideoPartyDetailModel::class.java)?.roomUserModel?.let {
                    it.onlineType = select(isVideoCall, 1, 2)
                    rootView.findViewById<ImageView>(R.id.ivSwitch)?.setImageResource(select(isVideoCall, R.drawable.c_vp_switch_video, R.drawable.c_vp_switch_voice))
                }
            }
        })))
    }

    private fun onSwitchMic(micState: String) {
        // This request is passed to register, like the others in this block, so it is tied to
        // the block's lifetime.
        register(RingVideoPartyApi.setMicrophoneSwitch(blockContainer.getRoomId(), micState.toInt()).subscribeWith(HttpSubscriber.create(object : RingNetCallback<Any>(true) {
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                (msg ?: "").toast()
            }

            override fun onNext(data: Any?) {
                // Other blocks learn about the new mic state only through this message, which
                // carries the current user's id and the requested state. It is sent only after the
                // server accepts the change.
                sendMessage(RingVideoPartyBlockMessage.MSG_UPDATE_USER_MIC_STATE, RingVideoPartyUserInfoModel().apply {
                    this.userId = DataCenter.getUserId()
                    this.microState = micState
                })
                select(micState == "1", "麦克风已开启", "麦克风已关闭").toast()
            }
        })))
    }

    private fun changeRoom() {
        // The server chooses the target room. Success with a room id clears the clue list and
        // routes there. Success with no data only clears the list. A false result shows failedMsg
        // and logs the exit.
        register(RingVideoPartyApi.chatVideoPartySwitch(blockContainer.getRoomId()).subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<RequestResult<String>>() {
            override fun onNext(requestResult: RequestResult<String>?) {
                requestResult?.let {
                    if (it.result) {
                        RingVideoPartyDriver.instance?.myClueList?.clear()
                        it.data?.let { roomId ->
                            RingVideoPartyRouter.checkTargetRoomStatus(roomId)
                        }
                    } else {
                        it.failedMsg.toast()
                        videoPartyLogI("exit", "换派对，退出房间")
                    }
                }
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                (msg ?: "").toast()
            }
        })))
    }

    private fun openSeatModeDialog() {
        val fragment: BaseBottomSheetDialogFragment = RingVideoPartyConnectNumDialog.newInstance()
        fragment.show(activity?.supportFragmentManager)
    }

    private fun changeRoomBtnState(show: Boolean) {
        if (show) {
            // The button is visible only for a non-owner whose onlineType is null or 0. For
            // example, a guest with onlineType 1 or 2 hides it, and the owner always hides it.
            rootView.findViewById<TextView>(R.id.tvChangeRoom)?.visibleOrGone(!blockContainer.isOwner() && if (blockContainer.getRoomUserModel().onlineType != null) blockContainer.getRoomUserModel().onlineType == 0 else true)
        } else {
            rootView.findViewById<TextView>(R.id.tvChangeRoom)?.letGone()
        }
    }

    private fun updateChangeRoomText() {
        // A negative duration means no countdown is running, so the label keeps its current text.
        if (changeRoomDuration < 0) return
        val tv = rootView.findViewById<TextView>(R.id.tvChangeRoom)
        tv?.text = select(changeRoomDuration == 0L, "换派对", changeRoomDuration.toString() + "S")
    }
}
