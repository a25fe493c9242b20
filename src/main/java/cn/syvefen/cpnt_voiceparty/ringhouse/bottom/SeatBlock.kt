/*
 * Drives the current user's seat and microphone controls in a voice room: taps on the up-seat and
 * mic buttons, block messages from other blocks, and server requests all end in updates to two
 * shared observable stores, the seat state and the mic state. The observers registered in initData
 * react to those stores by redrawing the buttons and switching the audio engine's mic, so most
 * paths only update a store and let the observers do the rest. Taking a seat goes through
 * checkTokenAndOpenMic, which finds an audio token (the join-room token for owners, a passed
 * token, or one requested from the audio channel) before takeSeatAndOpenMic updates both stores,
 * tells other blocks and calls takeSeat on the engine. initView must run first, because it sets
 * the click listeners and then calls initData; onDestroy removes the same observer instances. Each
 * network call is handed to register, and dialogs and the tip window are kept in fields so that
 * later messages can replace, toggle or dismiss them.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.bottom

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.frame.IObserver
import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.chatroom.bean.AudioAuthInfo
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.audio.play.SoundManager
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.ChatRoomApi
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.IfYouSeatTagEnum
import cn.syvefen.cpnt_voiceparty.bean.MyInfoInRoom
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.bean.SpeedMatchModel
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getFragmentManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getJoinRoomBean
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyMicState
import cn.syvefen.cpnt_voiceparty.ringhouse.getMySeatState
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.AssistantManager
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.SeatAssistant
import cn.syvefen.cpnt_voiceparty.ringhouse.data.ConfirmOpenMicroModel
import cn.syvefen.cpnt_voiceparty.ringhouse.match.GuestSeatUsersDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.match.PushGuestSeatDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.match.SpeedMatchMicAdapter
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.MicState
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomIntentData
import cn.syvefen.cpnt_voiceparty.ui.chatroom.SeatState
import cn.syvefen.cpnt_voiceparty.ui.chatroom.UserVolumeMap
import cn.syvefen.cpnt_voiceparty.util.IMUtil
import cn.syvefen.cpnt_voiceparty.util.TalkBackUtil
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.permissions.PermissionDialog
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.permissions.callback.RecordAudioCallback
import cn.syvefen.lib.utils.ext.cast2Int
import cn.syvefen.lib.widget.floatlayer.viewer.BaseFullFollowFloatLayer
import cn.syvefen.lib.widget.floatlayer.viewer.TipFollowFloatWindow
import cn.syvefen.lib.widget.toast.MateToast
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * Lives in a block container. It reads room data through the ProviderKey stores and helpers such
 * as getMyInfoInRoom, and talks to other blocks only through sendMessage and onReceiveMessage.
 */
class SeatBlock(internal val blockContainer: Container) : RingHouseBlock(blockContainer) {

    /**
     * Holds the latest up-seat invitation dialog. A newer invite can replace it,
     * MSG_CLOSE_INVITED_SEAT_DIALOG can dismiss it, and onDestroy clears it.
     */
    private var invitedDialog: RingDialog? = null

    /**
     * Set only when initRecyclerView runs on the tip's content view, so it stays null until
     * showTipView first builds the tip.
     */
    private var mRvApply: RecyclerView? = null

    /**
     * Built once by showTipView and then toggled between bound and unbound rather than rebuilt.
     * onDestroy destroys it and sets it to null.
     */
    private var mTipPopupWindow: BaseFullFollowFloatLayer? = null

    /**
     * Lazy single instance, so the object added in initData is the same one removed in onDestroy.
     * A new instance would not match the one registered.
     */
    private val seatStateObserver by lazy { SeatStateObserver() }

    /**
     * Single instance for the same reason as seatStateObserver: removeObserver in onDestroy needs
     * the exact object that was added.
     */
    private val micStateObserver by lazy { MicStateObserver() }

    // Seat types offered in the apply tip: 4 is the seeker seat, 3 the guest seat
    private val mModelList: ArrayList<Int> by lazy {
        arrayListOf(4, 3)
    }

    /**
     * Limits delivery to the thirteen types below, and the when in onReceiveMessage has a branch
     * for each of them. A new branch there needs a matching entry here.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_OPEN_MICRO_LOCAL
            || msgType == BlockMessage.MSG_LEAVE_SEAT_LOCAL
            || msgType == BlockMessage.MSG_TOGGLE_LOCAL_MIC
            || msgType == BlockMessage.MSG_LEAVE_SEAT
            || msgType == BlockMessage.MSG_INVITE_UP_SEAT
            || msgType == BlockMessage.MSG_RECEIVE_UP_SEAT_INVITE
            || msgType == BlockMessage.MSG_UP_SEAT_BY_SERVER
            || msgType == BlockMessage.MSG_RESUME_BEFORE_MIC_STATE
            || msgType == BlockMessage.MSG_CLOSE_INVITED_SEAT_DIALOG
            || msgType == BlockMessage.MSG_APPLY_UP_SEAT
            || msgType == BlockMessage.HEART_BEAT_OPEN_MIC
            || msgType == BlockMessage.MSG_UPDATE_USER_ROLE
            || msgType == BlockMessage.MSG_OPEN_MICRO_LOCAL_SPEED
    }

    /**
     * Both button listeners use the same 500 ms debounce. In a speed match room, the branch chosen
     * depends on whether the user already holds a seat in the match mode bean.
     */
    override fun initView(root: ViewGroup) {
        super.initView(root)
        rootView.findViewById<ImageView>(R.id.ivUpSeat)?.let {
            it.setOnClickListener {
                val clickTime = System.currentTimeMillis()
                // A click counts only if at least 500 ms have passed since the time stored on the
                // view. Example: taps at 1000 and 1300 ms give a gap of 300, so the second tap is
                // ignored.
                if (clickTime - it.lastClickTime >= 500) {
                    val chatRoomModel = getChatRoomModel(blockContainer)
                    // play type "5" is the speed match room
                    if (chatRoomModel != null && chatRoomModel.playType == "5".cast2Int()) {
                        val speedMatchModeBean = blockContainer.getX(ProviderKey.SPEED_MATCH_MODE_BEAN)
                        // A missing mode bean, or one that reports isOnSeat, falls back to the
                        // normal apply dialog. Otherwise the seat-type tip opens, anchored to
                        // ivMic even though ivUpSeat was tapped.
                        if (speedMatchModeBean == null || speedMatchModeBean.isOnSeat()) {
                            showApplyUpSeatDialog()
                        } else {
                            showTipView(rootView.findViewById<ImageView>(R.id.ivMic))
                        }
                    } else {
                        showApplyUpSeatDialog()
                    }
                }
                // Stored on every tap, including ignored ones. Example: taps at 1000, 1400 and
                // 1800 ms leave gaps of 400, so only the first tap acts.
                it.lastClickTime = clickTime
            }
        }

        rootView.findViewById<ImageView>(R.id.ivMic)?.let {
            it.setOnClickListener {
                val clickTime = System.currentTimeMillis()
                if (clickTime - it.lastClickTime >= 500) {
                    val chatRoomModel = getChatRoomModel(blockContainer)
                    if (chatRoomModel != null && chatRoomModel.playType == "5".cast2Int()) {
                        val speedMatchModeBean = blockContainer.getX(ProviderKey.SPEED_MATCH_MODE_BEAN)
                        // Same speed-match check as the up-seat button. Only a user who is on a
                        // seat, or a room with no mode bean, reaches onMicClick.
                        if (speedMatchModeBean == null || speedMatchModeBean.isOnSeat()) {
                            onMicClick()
                        } else {
                            showTipView(rootView.findViewById<ImageView>(R.id.ivMic))
                        }
                    } else {
                        onMicClick()
                    }
                }
                it.lastClickTime = clickTime
            }
        }

        // Runs after the listeners are attached. It draws the icons from the current stores and
        // only then registers the observers.
        initData()
    }

    /**
     * Reverses initData and initView: it removes both observers, detaches the click listeners, and
     * tears down the tip window, its adapter and any invite dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        observeX(ProviderKey.KEY_SEAT_STATE)?.removeObserver(seatStateObserver)
        observeX(ProviderKey.KEY_MIC_STATE)?.removeObserver(micStateObserver)

        rootView.findViewById<ImageView>(R.id.ivUpSeat)?.setOnClickListener(null)
        rootView.findViewById<ImageView>(R.id.ivMic)?.setOnClickListener(null)

        val adapter = mRvApply?.adapter as? SpeedMatchMicAdapter
        adapter?.setOnItemChildClickListener(null)

        mTipPopupWindow?.destroy()
        mTipPopupWindow = null

        invitedDialog?.dismiss()
        invitedDialog = null

        // mModelList is the list passed to SpeedMatchMicAdapter, so it is cleared together with
        // the adapter.
        mModelList.clear()
        mRvApply?.adapter = null
    }

    override fun onReceiveMessage(msgType: BlockMessage, obj: Any?) {
        when (msgType) {
            BlockMessage.MSG_LEAVE_SEAT_LOCAL -> {
                // Leaving is delegated to the driver's audio channel. Nothing happens if no driver
                // is found.
                getRingHouseDriver(blockContainer.dataBus)?.let { driver ->
                    driver.audioChannel?.checkTokenAndLeaveSeat()
                }
            }
            BlockMessage.MSG_OPEN_MICRO_LOCAL -> {
                // The payload is used as the user id, and no token is passed. Non-owners therefore
                // request an audio token before taking the seat.
                runOnUIThread { checkTokenAndOpenMic(obj as String?) }
            }
            BlockMessage.MSG_OPEN_MICRO_LOCAL_SPEED -> {
                // Passes restoreLastMicState = true. After a token is obtained, the mic follows
                // the stored micState instead of being forced open.
                runOnUIThread { checkTokenAndOpenMic(obj as String?, null, true) }
            }
            BlockMessage.MSG_TOGGLE_LOCAL_MIC -> {
                runOnUIThread {
                    // A null payload is treated as false, which closes the mic.
                    changeLocalMic(obj as Boolean? ?: false)
                }
            }
            BlockMessage.MSG_INVITE_UP_SEAT -> {
                // A null RoomUser or user id is passed on as null to inviteUserUpSeat.
                val roomUser = obj as RoomUser?
                inviteUserUpSeat(roomUser?.userId)
            }
            BlockMessage.MSG_RECEIVE_UP_SEAT_INVITE -> {
                // The payload must be a map with "userId" and "content". Missing entries become
                // "", and an empty inviter id drops the message without showing a dialog.
                val params: Map<String, Any>? = obj as? Map<String, Any>
                if (params != null) {
                    val inviteUserId = params["userId"] as String? ?: ""
                    val content = params["content"] as String? ?: ""
                    if (!TextUtils.isEmpty(inviteUserId)) {
                        runOnUIThread { showReceiveUpSeatInviteDialog(inviteUserId, content) }
                    }
                }
            }
            BlockMessage.MSG_CLOSE_INVITED_SEAT_DIALOG -> {
                runOnUIThread {
                    // Dismisses only a dialog that is currently visible. The field keeps its
                    // reference.
                    invitedDialog?.takeIf { it.isVisible }?.dismiss()
                }
            }
            BlockMessage.MSG_LEAVE_SEAT -> {
                // A null payload returns from the whole method, so nothing else runs for this
                // message.
                val roomUser = (obj as RoomUser?) ?: return
                leaveSeat(roomUser)
            }
            BlockMessage.MSG_APPLY_UP_SEAT -> {
                runOnUIThread {
                    // A null payload becomes an empty song id, whereas button taps call
                    // showApplyUpSeatDialog with null.
                    val songId = obj as String? ?: ""
                    showApplyUpSeatDialog(songId)
                }
            }
            BlockMessage.MSG_UP_SEAT_BY_SERVER -> {
                // An empty or null user id skips the approval request.
                val userId = obj as String? ?: ""
                if (!TextUtils.isEmpty(userId)) {
                    upSeatByServer(userId)
                }
            }
            BlockMessage.MSG_RESUME_BEFORE_MIC_STATE -> {
                val myInfo = getMyInfoInRoom(blockContainer)
                // A user last muted remotely is restored as "0" (locally muted); anyone else is
                // restored as "1" (open). toggleMic sends that value to the server.
                toggleMic(if (myInfo.lastStateBeRemoteMute) "0" else "1")
            }
            BlockMessage.HEART_BEAT_OPEN_MIC -> {
                runOnUIThread {
                    // The payload is used as the token, and the user is always the current user,
                    // so takeSeatAndOpenMic acts and opens the mic with lastMicState false.
                    takeSeatAndOpenMic(DataCenter.getUserId(), obj as String)
                }
            }
            BlockMessage.MSG_UPDATE_USER_ROLE -> {
                val chatRoomModel = getRingHouseDriver(blockContainer.dataBus)?.let {
                    getChatRoomModel(it)
                } ?: return
                // Role updates matter only in speed match rooms (play type "5"). Any other room, a
                // missing driver or a missing model ends the handling here.
                if (chatRoomModel.playType != "5".cast2Int()) {
                    return
                }
                val myInfo = getRingHouseDriver(blockContainer.dataBus)?.let {
                    getMyInfoInRoom(it)
                } ?: return
                // Only managers are seated automatically. For a manager who is not the owner,
                // checkTokenAndOpenMic requests a fresh token first.
                if (myInfo.isManager) {
                    runOnUIThread {
                        checkTokenAndOpenMic(DataCenter.getUserId())
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * The engine mic is switched directly here, and the observer also runs updateMicIcon, which
     * calls enableMic with the same value. Local mute is set to the opposite of openMic. Opening
     * the mic here also clears any remote mute in local state, and closing it keeps remote mute.
     */
    private fun changeLocalMic(openMic: Boolean) {
        observeX(ProviderKey.KEY_MIC_STATE)?.update(IUpdate { MicState(!openMic, !openMic && it?.remoteMute == true) })
        RoomChatEngineManager.getInstance().enableMic(openMic)

        vpLogI(
            this@SeatBlock,
            "token",
            "SeatBlock changeLocalMic, call enableMic : $openMic"
        )
        val inRoom = getX<MyInfoInRoom>(ProviderKey.KEY_MY_INFO_IN_ROOM)
        // Mirrors the new local switch as "1" or "0" on the stored own record. This path never
        // writes "2".
        inRoom?.also { it.me?.microSwitchState = if(openMic) "1" else "0" }
    }



    /**
     * The selected flag on ivMic, which updateMicIcon sets when the mic is open, decides the
     * direction. Closing needs no permission. Opening is refused while remotely muted and
     * otherwise waits for record-audio permission before SeatAssistant gets "1".
     */
    internal fun onMicClick() {
        if (rootView.findViewById<ImageView>(R.id.ivMic).isSelected) {
            val seatAssistant: SeatAssistant? = AssistantManager.get(SeatAssistant::class.java)
            seatAssistant?.toggleMic(getRingHouseDriver(blockContainer.dataBus), "0")
        } else {
            if (getMyMicState(blockContainer).remoteMute) {
                toast("您已被封麦")
                return
            }
            checkAudioPermission(object : RecordAudioCallback() {
                override fun onGranted(grantedResult: PermResult) {
                    val seatAssistant: SeatAssistant? = AssistantManager.get(SeatAssistant::class.java)
                    seatAssistant?.toggleMic(getRingHouseDriver(blockContainer.dataBus), "1")
                }
            })
        }
    }

    /**
     * When the stored seat state is 1 at start-up, takeSeat is called again on the engine with the
     * saved token, so the engine matches the stored state. Without a token this is only logged.
     */
    private fun initData() {

        updateSeatIcon(getMySeatState(blockContainer))
        if (getMySeatState(blockContainer) == 1) {
            val myInfoInRoom = getMyInfoInRoom(blockContainer)
            val token = myInfoInRoom?.audioAuthInfo?.token
            if (token != null) {
                vpLogI(this@SeatBlock, "token", "SeatBlock initData  恢复上麦状态 调用takeSeat() token=$token")
                RoomChatEngineManager.getInstance().takeSeat(token)
            } else {
                vpLogE(
                    this@SeatBlock, "token",
                    "SeatBlock initData recover seat failed ,token is null"
                )
            }
        }
        // Draws the mic icon from the current store, so the first draw does not wait for a change
        // event.
        updateMicIcon(getMyMicState(blockContainer))

        // Registered last, after the initial draw.
        observeX<SeatState>(ProviderKey.KEY_SEAT_STATE)?.addObserver(seatStateObserver)
        observeX<MicState>(ProviderKey.KEY_MIC_STATE)?.addObserver(micStateObserver)
    }

    // seat state 1 means the current user is on a seat
    private fun updateSeatIcon(seatState: Int) {
        // The two buttons are mutually exclusive. State 1 shows ivMic and hides ivUpSeat; any
        // other value, such as 0, does the opposite.
        runOnUIThread {
            rootView?.findViewById<ImageView>(R.id.ivUpSeat)?.visibleOrGone(seatState != 1)
            rootView?.findViewById<ImageView>(R.id.ivMic)?.visibleOrGone(seatState == 1)
        }
    }

    /**
     * A null state counts as not remotely muted and locally muted, so the icon shows closed and
     * the engine mic is disabled. Remote mute overrides local mute and writes switch state "2".
     * Every call pushes enableMic to the engine, so the engine follows the mic store.
     */
    private fun updateMicIcon(micState: MicState?) {
        runOnUIThread {
            val remoteMute = micState?.remoteMute ?: false
            val localMute = micState?.localMute ?: true

            if (remoteMute) {
                if (getMyInfoInRoom(blockContainer).isOwner) {
                    rootView?.findViewById<ImageView>(R.id.ivOwnerMic)?.isSelected = false
                }
                if (rootView?.findViewById<ImageView>(R.id.ivMic)?.isSelected == true) {
                    rootView?.findViewById<ImageView>(R.id.ivMic)?.isSelected = false
                }
                rootView?.findViewById<ImageView>(R.id.ivMic)?.contentDescription = "开麦按钮"
                getX(ProviderKey.KEY_MY_INFO_IN_ROOM)?.let { info ->
                    info.me?.microSwitchState = "2"
                }
                RoomChatEngineManager.getInstance().enableMic(false)
                vpLogI(this@SeatBlock, "token", "SeatBlock updateMicIcon,micState = $micState, call enableMic : false ")
            } else {
                if (getMyInfoInRoom(blockContainer).isOwner) {
                    rootView?.findViewById<ImageView>(R.id.ivOwnerMic)?.isSelected = !localMute
                }
                rootView?.findViewById<ImageView>(R.id.ivMic)?.isSelected = !localMute
                // The content description follows the selected flag, so accessibility readers
                // announce the action the button will take next.
                if (rootView?.findViewById<ImageView>(R.id.ivMic)?.isSelected == true){
                    rootView?.findViewById<ImageView>(R.id.ivMic)?.contentDescription = "闭麦按钮"
                }else{
                    rootView?.findViewById<ImageView>(R.id.ivMic)?.contentDescription = "开麦按钮"
                }
                RoomChatEngineManager.getInstance().enableMic(!localMute)
                vpLogI(this@SeatBlock, "token", "SeatBlock updateMicIcon,micState = $micState, call enableMic : ${!localMute} ")
                getX(ProviderKey.KEY_MY_INFO_IN_ROOM)?.let { info ->
                    info.me?.microSwitchState = if(localMute) "0" else "1"
                }
            }
        }
    }

    /**
     * Reached from the failure paths of checkTokenAndOpenMic. It asks the server to close the
     * user's seat through leaveSeat, and a null or empty id does nothing.
     */
    private fun syncLeaveSeat(userId: String?) {
        if (!userId.isNullOrEmpty()) {
            vpLogE(this@SeatBlock, "token", "上麦失败, syncLeaveSeat")
            leaveSeat(RoomUser().also { it.userId = userId })
        }
    }

    private fun onTipPopupWindowClick() {
        // Toggles the tip: a bound tip is unbound, and otherwise it is bound again.
        mTipPopupWindow?.also {
            if (it.isBinding) {
                mTipPopupWindow?.unbind()
            } else {
                mTipPopupWindow?.bind()
            }
        }
    }

    /**
     * Fills the tip with one row per entry in mModelList. Only taps on tvMicApply inside a row are
     * handled.
     */
    private fun initRecyclerView(view: View?) {
        view?.apply {
            mRvApply = findViewById(R.id.rvApply)
            mRvApply?.apply {
                layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
                setHasFixedSize(true)

                val adapter = SpeedMatchMicAdapter(mModelList)
                adapter.addChildClickViewIds(R.id.tvMicApply)
                adapter.setOnItemChildClickListener { ad, _, position ->
                    val modelType = ad.getItem(position) as Int
                    // The tracking index is one-based. The first row (type 4) reports "1" and the
                    // second (type 3) reports "2".
                    ChatRoomEventUtil.trackClickclk_mic((position + 1).toString())
                    val modeBean =
                        blockContainer.getX<SpeedMatchModel>(ProviderKey.SPEED_MATCH_MODE_BEAN)
                    // For the guest seat, an allowed apply sends SPEED_MATCH_APPLY_MIC with the
                    // NORMAL tag, and anything else, including a missing mode bean, opens
                    // GuestSeatUsersDialog instead.
                    if (modelType == 3) {
                        if (modeBean?.dataDTO?.canApplyGuestSeat() == true) {
                            sendMessage(
                                BlockMessage.SPEED_MATCH_APPLY_MIC,
                                getApplySeatParams(
                                    modelType,
                                    IfYouSeatTagEnum.NORMAL.type
                                )
                            )
                        } else {
                            GuestSeatUsersDialog.newInstance(blockContainer.dataBus)
                                .show(getFragmentManager(this@SeatBlock), "GuestSeatUsersDialog")
                        }
                    } else {
                        // For any other type, an allowed apply sends SPEED_MATCH_APPLY_MIC with
                        // the NONE tag, and otherwise PushGuestSeatDialog opens.
                        if (modeBean?.dataDTO?.canApplySeekerSeat() == true) {
                            sendMessage(
                                BlockMessage.SPEED_MATCH_APPLY_MIC,
                                getApplySeatParams(
                                    modelType,
                                    IfYouSeatTagEnum.NONE.type
                                )
                            )
                        } else {
                            PushGuestSeatDialog.newInstance(blockContainer.dataBus)
                                .show(getFragmentManager(this@SeatBlock), "PushGuestSeatDialog")
                        }
                    }
                    // The tip is toggled after any row tap, whichever branch ran.
                    onTipPopupWindowClick()
                }
                this.adapter = adapter
            }
        }
    }

    /**
     * A null anchor does nothing. The first call inflates the content, fills the list and binds
     * the tip to rootView; later calls only toggle it.
     */
    internal fun showTipView(view: View?) {
        if (view == null) return
        if (mTipPopupWindow == null) {
            val contentView = LayoutInflater.from(view.context)
                .inflate(R.layout.c_vp_window_tip_apply, rootView, false)

            initRecyclerView(contentView)

            mTipPopupWindow = TipFollowFloatWindow.Builder(view, "effect")
                .dynamicTrack()
                .content(contentView)
                .anchor(8)
                .infinite()
                .color("#CC000000")
                .radius(ScreenUtils.dpToPx(8f))
                .debug(false)
                .create()

            mTipPopupWindow?.bindAtGroup(rootView)
        } else {
            onTipPopupWindowClick()
        }
    }

    /**
     * A linked map keeps the order seatType then seatTag. Example: (3, NORMAL.type) gives
     * {seatType=3, seatTag=NORMAL.type}.
     */
    private fun getApplySeatParams(seatType: Int, seatTag: String): Map<String, Any> {
        return linkedMapOf<String, Any>().also {
            it["seatType"] = seatType
            it["seatTag"] = seatTag
        }
    }

    /**
     * Owners never see this dialog, and cannotShowDialog can also stop it. On confirm,
     * record-audio permission comes first, then tracking, then applyUpSeat with the room id and
     * the optional song id.
     */
    private fun showApplyUpSeatDialog(songId: String? = null) {
        if (getMyInfoInRoom(blockContainer)?.isOwner == true) {
            return
        }
        if (cannotShowDialog()) {
            return
        }
        val attributeConfig = RingDialog.AttributeConfig().also {
            it.dialogType = RingDialogType.P35
            it.title = "向群主申请上麦聊天?"
            it.cancelText = "取消"
            it.confirmText = "确认"
            it.confirmListener = {
                checkAudioPermission(object : RecordAudioCallback() {
                    override fun onGranted(grantedResult: PermResult) {
                        ChatRoomEventUtil.trackGroupChatDetail_AskForOnMic(
                            getX<RoomIntentData>(
                                ProviderKey.KEY_ROOM_INTENT_DATA
                            )?.recExt
                        )
                        val disposable = RingHouseApi.applyUpSeat(getRoomId(blockContainer), songId)
                            .subscribeWith(
                                HttpSubscriber.create(object : RingNetCallback<RequestResult<Any>>() {
                                    override fun onError(code: Int, msg: String?) {
                                        super.onError(code, msg)
                                        MateToast.showToast(msg ?: "")
                                    }

                                    override fun onNext(result: RequestResult<Any>?) {
                                        // A successful apply sets canApplySeat to false on the own
                                        // record. A failed result shows the server's failedMsg,
                                        // and a transport error shows the callback's msg.
                                        if (result?.result == true) {
                                            getMyInfoInRoom(blockContainer).canApplySeat = false
                                            MateToast.showToast("上麦申请发送成功")
                                        } else {
                                            MateToast.showToast(result?.failedMsg ?: "")
                                        }
                                    }
                                })
                            )
                        register(disposable)
                    }
                })
            }
        }
        RingDialog.build(attributeConfig).showDialog(getFragmentManager(this@SeatBlock))
    }

    /**
     * Closes the seat of any user, not only the current one, using the encrypted id. Only failures
     * are shown, and it does not touch the local SeatState or MicState.
     */
    private fun leaveSeat(user: RoomUser) {
        val leaveDisposable = RingHouseApi.closeMicro(
            getRoomId(blockContainer),
            DataCenter.genUserIdEcpt(user.userId)
        )
            .subscribeWith(
                HttpSubscriber.create(object : RingNetCallback<RequestResult<Any>>() {
                    override fun onNext(result: RequestResult<Any>?) {
                        if (result?.result != true) {
                            val errorMsg = result?.failedMsg ?: ""
                            toast(errorMsg)
                        }
                    }
                })
            )
        register(leaveDisposable)
    }

    /**
     * The given id is encrypted once and used both to look up the engine stream id and in the
     * accept request.
     */
    internal fun acceptUpSeatInvite(inviteUserId: String?) {

        val userIdEcpt = DataCenter.genUserIdEcpt(inviteUserId)
        val streamID = RoomChatEngineManager.getInstance().getStreamIDForUser(userIdEcpt)
        val disposable = RingHouseApi.acceptUpSeatInvite(getRoomId(blockContainer), userIdEcpt, streamID)
            .subscribeWith(
                HttpSubscriber.create(object : RingNetCallback<RequestResult<ConfirmOpenMicroModel>>() {
                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        vpLogE(
                            this,
                            "token",
                            "acceptUpSeatInvite onError : code = $code , message = $msg"
                        )
                    }

                    override fun onNext(result: RequestResult<ConfirmOpenMicroModel>?) {
                        if (result?.result == true) {
                            val token = result.data?.audioAuthInfo?.token
                            // A success without a token is logged and stops here, so no seat or
                            // mic state changes.
                            if (token.isNullOrEmpty()) {
                                vpLogE(
                                    this,
                                    "token",
                                    "acceptUpSeatInvite failed，token is null"
                                )
                                return
                            }
                            val myInfoInRoom = getRingHouseDriver(blockContainer.dataBus)?.let {
                                getMyInfoInRoom(it)
                            }
                            myInfoInRoom?.also {
                                // The new audio info replaces the stored one and is provided again
                                // under KEY_MY_INFO_IN_ROOM, even when no record was found.
                                it.audioAuthInfo = result.data?.audioAuthInfo
                            }
                            getRingHouseDriver(blockContainer.dataBus)?.provideX(ProviderKey.KEY_MY_INFO_IN_ROOM, myInfoInRoom)
                            vpLogI(
                                this,
                                "token",
                                "acceptUpSeatInvite success , token = $token"
                            )
                            // Passing the token means a non-owner skips requestAudioAuth. An owner
                            // still uses the join-room token.
                            checkTokenAndOpenMic(DataCenter.getUserId(), token)
                        } else {
                            toast(result?.failedMsg.toString())
                            vpLogE(
                                this,
                                "token",
                                "acceptUpSeatInvite failed : code = ${result?.code} , message = ${result?.failedMsg}"
                            )
                        }
                    }
                })
            )
        register(disposable)
    }


    /**
     * There are three paths. An owner uses the join-room token and always restores the last mic
     * state. A non-owner with a token takes the seat with the mic open. A non-owner without a
     * token first calls requestAudioAuth(1), passes restoreLastMicState through, and on a failed
     * or empty result shows a toast and leaves the seat via syncLeaveSeat.
     */
    private fun checkTokenAndOpenMic(userId: String?, token: String? = null, restoreLastMicState: Boolean = false) {
        if(getMyInfoInRoom(blockContainer).isOwner){
            val token = getJoinRoomBean(blockContainer).audioAuthInfo?.token
            vpLogI(this@SeatBlock, "token", "checkTokenAndOpenMic, I am owner, openMic directly,token = $token")
            takeSeatAndOpenMic(userId, token, true)
        }else{
            if(token.isNullOrEmpty()){
                getRingHouseDriver(blockContainer.dataBus)?.audioChannel?.requestAudioAuth(1) {
                        success: Boolean, result: RequestResult<AudioAuthInfo?>? ->
                    if(success){
                        val token = result?.data?.token
                        if (token.isNullOrEmpty()) {
                            vpLogE(this@SeatBlock, "token", "checkTokenAndOpenMic requestAudioAuth failed, token is null")
                            toast(context.getString(R.string.c_vp_take_seat_failed))
                            syncLeaveSeat(userId)
                        }else {
                            takeSeatAndOpenMic(userId, token, restoreLastMicState)
                        }
                    }else {
                        vpLogE(this@SeatBlock, "token", "checkTokenAndOpenMic requestAudioAuth failed, result is false")
                        toast(context.getString(R.string.c_vp_take_seat_failed))
                        syncLeaveSeat(userId)
                    }
                }
            }else{
                takeSeatAndOpenMic(userId, token)
            }
        }
    }

    /**
     * Only one invite dialog is kept: a showing one is dismissed before the new one is built. The
     * dialog title is the content text sent with the invite.
     */
    private fun showReceiveUpSeatInviteDialog(inviteUserId: String, text: String) {
        if (cannotShowDialog()) {
            return
        }

        if (invitedDialog?.dialog?.isShowing == true) {
            invitedDialog?.dismiss()
            invitedDialog = null
        }
        val attributeConfig = RingDialog.AttributeConfig().also {
            it.dialogType = RingDialogType.P35
            it.title = text
            it.cancelText = "暂不上麦"
            it.confirmText = "接受"
            it.confirmListener = {
                checkAudioPermission(object : RecordAudioCallback() {
                    override fun onGranted(grantedResult: PermResult) {
                        acceptUpSeatInvite(inviteUserId)
                    }
                })
            }

        }
        invitedDialog = RingDialog.build(attributeConfig)
        invitedDialog?.showDialog(getFragmentManager(this@SeatBlock))
    }

    /**
     * The target id is sent encrypted, together with the room id.
     */
    private fun inviteUserUpSeat(userId: String?) {
        val params = HashMap<String, Any>()
        params["roomId"] = getRoomId(blockContainer)
        params["targetUserIdEcpt"] = DataCenter.genUserIdEcpt(userId)

        val disposable = RingHouseApi.inviteUpSeat(params)
            .subscribeWith(HttpSubscriber
                .create(object : RingNetCallback<RequestResult<Any>>() {
                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                    }

                    override fun onNext(result: RequestResult<Any>?) {
                        if(result?.result == true){
                            toast("邀请已发出")
                        }else{
                            MateToast.showToast(result?.failedMsg.toString())
                        }
                        // Tracked on every response that reaches onNext, whether or not the invite
                        // succeeded.
                        RoomChatEventUtilsV2.trackInfoCardInviteOpenMic()
                    }
                })
            )
        register(disposable)
    }

    /**
     * Any onNext marks the user as seated with the mic open for other blocks. The response body is
     * not checked.
     */
    private fun upSeatByServer(userId: String) {
        val disposable = ChatRoomApi.approvalMicro(
            getRoomId(blockContainer),
            DataCenter.genUserIdEcpt(userId)
        )
            .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<Any>() {
                override fun onNext(obj: Any?) {
                    // Sets both microState and microSwitchState to "1", the same values
                    // takeSeatAndOpenMic sends for the current user when it opens the mic.
                    sendMessage(BlockMessage.MSG_UPDATE_USER_MIC_STATE, RoomUser().also {
                        it.userId = userId
                        it.microState = "1"
                        it.microSwitchState = "1"
                    })
                }
            }))
        register(disposable)
    }

    /**
     * Callers override only onGranted, so a denial leads to nothing inside this block.
     */
    private fun checkAudioPermission(callback: RecordAudioCallback) {
        PermissionDialog.Builder.instance()
            .activity(activity)
            .fragmentManager(getFragmentManager(this@SeatBlock))
            .title("聊有伴想访问你的麦克风")
            .content("请点击“允许”以允许聊有伴访问你的麦克风权限，若点击“以后再说”，你将无法使用聊有伴的录制语音、语音通话、发送语音消息功能")
            .addPermCallback(callback)
            .build()
            .show()
    }

    /**
     * Acts only for the current user; any other id does nothing. Both stores are updated first, so
     * the observers redraw the icons, then other blocks are told, then the engine takes the seat
     * and enableMic follows micState.
     */
    private fun takeSeatAndOpenMic(userId: String?, token: String?, lastMicState: Boolean = false) {
        if (TextUtils.equals(userId, DataCenter.getUserId())) {
            observeX<MicState>(ProviderKey.KEY_MIC_STATE)?.update(IUpdate {
                if(lastMicState){
                    createMicState(getMyInfoInRoom(blockContainer).micState)
                }else{
                    MicState(false, false)
                }
            })

            observeX<SeatState>(ProviderKey.KEY_SEAT_STATE)?.update(IUpdate {
                SeatState(1)
            })

            // Example: with lastMicState false, micState is "1", so the mic opens and the agree
            // sound plays. With lastMicState true and a stored "0", the store gets MicState(true,
            // false) and enableMic(false) runs with no sound.
            val micState = if (lastMicState) {
                getMyInfoInRoom(blockContainer).micState
            } else {
                "1"
            }

            sendMessage(BlockMessage.MSG_UPDATE_USER_MIC_STATE, RoomUser().also {
                it.userId = DataCenter.getUserId()
                it.microState = "1"
                it.microSwitchState = micState
            })

            RoomChatEngineManager.getInstance().takeSeat(token)

            if ("1" == micState) {
                RoomChatEngineManager.getInstance().enableMic(true)
                SoundManager.getInstance().playUserAgreeOpenMic()
            } else {
                RoomChatEngineManager.getInstance().enableMic(false)
            }
            vpLogI(this@SeatBlock, "token", "takeSeat completed ,token = $token" )
            // Owners get no local "on seat" message. Everyone else gets a local message of type
            // 310.
            if (!getMyInfoInRoom(blockContainer).isOwner) {
                IMUtil.appendLocalMsg(
                    getRingHouseDriver(blockContainer.dataBus),
                    310,
                    "你已上麦"
                )
            }
            // Announced through TalkBackUtil after every take-seat by the current user.
            TalkBackUtil.talk("当前您是开麦状态。点击屏幕右下角可关麦，需要说话时，再点击右下角开麦即可")
        }
    }

    // mic switch state: "0" muted locally, "1" open, "2" muted remotely
    internal fun createMicState(microSwitchState: String?): MicState {
        // A null value is treated as "0" and becomes MicState(true, false). Unknown values, such
        // as "3", map to open.
        return when(microSwitchState ?: "0"){
            "0" -> MicState(true, false)
            "1" -> MicState(false, false)
            "2" -> MicState(false, true)
            else -> MicState(false, false)
        }
    }

    /**
     * The server call comes first, and local state changes only in onNext. "0" and "1" set only
     * localMute, and "2" sets only remoteMute. A null current state starts from MicState(true,
     * false).
     */
    private fun toggleMic(micState: String) {
        val disposable = RingHouseApi.toggleMic(getRoomId(blockContainer), micState.toInt())
            .subscribeWith(HttpSubscriber
                .create(object : RingNetCallback<RequestResult<Any?>>(true) {
                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                    }

                    override fun onNext(result: RequestResult<Any?>?) {
                        observeX<MicState>(ProviderKey.KEY_MIC_STATE)?.update(IUpdate {
                            // The existing MicState object is changed in place and returned.
                            // Example: if the state is (false, true) and "1" is sent, remoteMute
                            // stays true, so updateMicIcon still draws the mic as remotely muted.
                            return@IUpdate (it ?: MicState(true, false)).also { state ->
                                when (micState) {
                                    "0" -> state.localMute =
                                        true
                                    "1" -> state.localMute =
                                        false
                                    "2" -> state.remoteMute =
                                        true
                                }
                            }
                        })
                        sendMessage(
                            BlockMessage.MSG_UPDATE_USER_MIC_STATE,
                            RoomUser().also {
                                it.userId = DataCenter.getUserId()
                                // Only microSwitchState is set here; microState is left at its
                                // default.
                                it.microSwitchState = micState
                            }
                        )
                    }
                })
            )
        register(disposable)
    }

    /**
     * Any seat change hides a bound tip and redraws the buttons. Leaving the seat (state 0, or a
     * null state) removes the current user's volume entry and sends MSG_SOUND_LEVEL_CHANGE, so its
     * receivers update for this user.
     */
    private inner class SeatStateObserver : IObserver<SeatState> {

        override fun onChanged(seatState: SeatState?) {
            val state = seatState?.state ?: 0
            mTipPopupWindow?.takeIf { it.isBinding }?.unbind()
            updateSeatIcon(state)
            if (state == 0) {
                getX<UserVolumeMap>(ProviderKey.KEY_USER_VOLUME_MAP)?.also {
                    it.map?.remove(DataCenter.getUserId())
                }
                sendMessage(BlockMessage.MSG_SOUND_LEVEL_CHANGE, DataCenter.getUserId())
            }
        }
    }

    /**
     * Sends the sound-level message before redrawing. updateMicIcon then also sets the engine mic
     * to match the new state.
     */
    private inner class MicStateObserver : IObserver<MicState> {
        override fun onChanged(micState: MicState?) {
            sendMessage(BlockMessage.MSG_SOUND_LEVEL_CHANGE, DataCenter.getUserId())
            updateMicIcon(micState)
        }
    }
}
