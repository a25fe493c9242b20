package cn.syvefen.cpnt_voiceparty.ringhouse.right

import android.text.TextUtils
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.ChatRoomConstant
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.MyKtvSongInfo
import cn.syvefen.cpnt_voiceparty.bean.RoomModeInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getLevelRealModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomUserById
import cn.syvefen.cpnt_voiceparty.ringhouse.sortRoomUserList
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.OnSeatUsers
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomOwner
import cn.syvefen.cpnt_voiceparty.ui.chatroom.UserVolumeMap
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.MedalHelper
import cn.syvefen.cpnt_voiceparty.util.SwitchUtil
import cn.syvefen.cpnt_voiceparty.widget.OnlineUserView
import cn.syvefen.cpnt_voiceparty.widget.RoomUserHeadViewH
import cn.syvefen.cpnt_voiceparty.widget.RoomUserListAvatarTopLayout
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.letGone
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import io.reactivex.disposables.Disposable

// Ring house block that shows the room's user list, seats, owner and medal state.
class UserListBlock(internal val blockContainer: Container) : RingHouseBlock() {

    private var onlineUserView: OnlineUserView? = null
    private var onlineUserViewH: OnlineUserView? = null
    private val cacheLevelMap: MutableMap<String, Int> = HashMap()
    private var ownerRootHView: RoomUserHeadViewH? = null

    var disposable: Disposable? = null
    var animationCount: Int = 0
    var stopShareAnimation = false

    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return when (msgType) {
            BlockMessage.MSG_SOUND_LEVEL_CHANGE,//音量变化
            BlockMessage.MSG_UPDATE_REWARD_RANK_LIST,//贡献榜变化
            BlockMessage.MSG_UPDATE_USER_SEAT_STATE,//座位状态变化
            BlockMessage.MSG_UPDATE_USER_ROLE,//房间角色变化
            BlockMessage.MSG_UPDATE_USER_MIC_STATE,//麦位状态变化
            BlockMessage.MSG_SEND_PET_MEDAL,//宠物勋章发放
            BlockMessage.MSG_SEND_LEVEL_SUB_MEDAL,//房间等级勋章发放
            BlockMessage.MSG_ORIENTATION_CHANGE,// 大小房切换
            BlockMessage.MSG_ORIENTATION_RECOVER, // 大小房切换
            BlockMessage.MSG_UPDATE_USER_KTV_STATE, // 更新用户在 KTV 的状态
            BlockMessage.MSG_UPDATE_SPEED_MATCH_USER_LIST,
            BlockMessage.MSG_UPDATE_SPEED_MATCH_HOST,
            BlockMessage.MSG_UPDATE_SPEED_MATCH_SEEKER,
            BlockMessage.MSG_UPDATE_CLOSE_SPEED_MATCH_USER_LIST,
            BlockMessage.RECEIVE_LEVEL_LADDER_MEDAL, //收到守护阶梯变化
            BlockMessage.OWNER_CP_MIC_EFFECT, //开启上麦CP动画
            BlockMessage.REMOVE_OWNER_CP,
            BlockMessage.SHOW_SHAKE_SHARE_ICON,


            -> true
            else -> false
        }
    }

    /**
     * The observers are registered before the current owner is read with getX, so any owner update
     * that arrives after this point also reaches setRoomOwnerData.
     */
    override fun initView(root: ViewGroup) {
        super.initView(root)
        ownerRootHView = rootView.findViewById(R.id.ownerRootH)
        onlineUserView = rootView.findViewById(R.id.onlineUserView)
        onlineUserViewH = rootView.findViewById(R.id.onlineUserViewH)
        addObserverX(ProviderKey.KEY_ONLINE_USER_MODEL, onlineUserObserver)
        addObserverX(ProviderKey.KEY_ROOM_OWNER, ownerObserver)

        initAdapter()
        getX<RoomOwner>(ProviderKey.KEY_ROOM_OWNER)?.apply {
            setRoomOwnerData(owner)
        }
        // Starts at a count of 1 until the first online user update replaces it.
        setUserCount(1)
        initData()
        bindListener()
        setSpeedMatchUserList()
    }

    override fun onCreate() {
        super.onCreate()
    }


    /**
     * Listeners, backgrounds and the CP Lottie animation are released here so views do not keep
     * references after the block is destroyed; the level cache is also cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.ownerCpView?.findViewById<LottieAnimationView>(R.id.lottieCpStart)?.cancelAnimation()
        onlineUserView?.setOnClickListener(null)
        onlineUserViewH?.setOnClickListener(null)
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<ImageView>(R.id.ivPusherBg)
            ?.setOnClickListener(null)
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<ImageView>(R.id.ivPusherBg)
            ?.background = null
        ownerRootHView?.setOnClickListener(null)
        removeObserverX(ProviderKey.KEY_ONLINE_USER_MODEL, onlineUserObserver)
        removeObserverX(ProviderKey.KEY_ROOM_OWNER, ownerObserver)
        cacheLevelMap.clear()
    }

    override fun onReceiveMessage(msgType: BlockMessage, o: Any?) {
        when (msgType) {
            //音量变化
            BlockMessage.MSG_SOUND_LEVEL_CHANGE -> {
                runOnUIThread {
                    if (isVLayout()) {
                        usersAdapter.notifyUserVolume(
                            getX<UserVolumeMap>(ProviderKey.KEY_USER_VOLUME_MAP)?.map
                        )
                    } else {
                        usersAdapterH.notifyUserVolume(
                            blockContainer.dataBus,
                            getX<UserVolumeMap>(ProviderKey.KEY_USER_VOLUME_MAP)?.map
                        )
                    }
                }
            }

            //座位状态变化
            BlockMessage.MSG_UPDATE_USER_SEAT_STATE -> {
                // A null payload or a non-RoomUser payload ends handling here; a non-RoomUser
                // payload throws ClassCastException rather than returning.
                val roomUser = o as RoomUser? ?: return
                // Users who left the seat lose their volume entry, so the adapter does not keep
                // showing a speaking level for an empty seat.
                if (!roomUser.userIsOnSeat()) {
                    getX<UserVolumeMap>(ProviderKey.KEY_USER_VOLUME_MAP)?.map
                        ?.remove(roomUser.userId)
                }
                runOnUIThread {
                    if (isVLayout()) {
                        usersAdapter.updateUserSeatState(roomUser)
                    } else {
                        usersAdapterH.updateUserSeatState(blockContainer.dataBus, roomUser)
                    }
                }
                // Keeps the shared on-seat list in step without a full rebuild. Only microState
                // "1" adds a user, and the stored object is the one from getRoomUserById, not the
                // message payload.
                val onSeatUsers = getX<OnSeatUsers>(ProviderKey.KEY_ON_SEAT_USERS)
                onSeatUsers?.apply {
                    if (roomUser.microState == "1") {
                        // The contains check prevents adding the same user twice when repeated
                        // seat messages arrive.
                        if (!users.contains(roomUser)) {
                            getRoomUserById(blockContainer, roomUser.userId)?.let {
                                users.add(it)
                            }
                        }
                    } else {
                        users.remove(roomUser)
                    }
                }
            }
            BlockMessage.MSG_UPDATE_USER_KTV_STATE -> {
                // KTV state is only drawn by the horizontal adapter, so the vertical layout
                // ignores this message.
                if (isVLayout()) return
                if (o is Map<*, *>) {
                    runOnUIThread {
                        usersAdapterH.updateUserKtvState(
                            blockContainer.dataBus,
                            o
                        )
                    }
                }
            }
            //麦位状态变化
            BlockMessage.MSG_UPDATE_USER_MIC_STATE -> {
                val user = o as RoomUser? ?: return
                runOnUIThread {
                    updateUserMicState(user)
                    usersAdapterH?.notifyDataSetChanged()

                }
            }
            //房间角色变化
            BlockMessage.MSG_UPDATE_USER_ROLE -> {
                val roomUser = o as RoomUser? ?: return
                // A role change can alter which medals apply, so medal data is requested again for
                // this room before the UI is updated.
                MedalHelper.requestMedalData(
                    getRingHouseDriver(blockContainer.dataBus),
                    getRoomId(blockContainer)
                )
                runOnUIThread {
                    updateUserRole(roomUser)
                    with(usersAdapterH) {
                        notifyUserRole(blockContainer.dataBus)
                    }
                }
            }
            //宠物勋章发放
            BlockMessage.MSG_SEND_PET_MEDAL -> {
                openSendPetMedalDialog()
            }
            //房间等级勋章发放
            BlockMessage.MSG_SEND_LEVEL_SUB_MEDAL -> {
                openSendMedalDialog()
            }
            //收到守护阶梯变化
            BlockMessage.RECEIVE_LEVEL_LADDER_MEDAL -> {
                runOnUIThread {
                    val user = o as? RoomUser
                    if (user != null) {
                        updateSeekerMedal(user)
                        if (isVLayout().not()) {
                            usersAdapterH.notifyUserMedal(blockContainer.dataBus, user)
                        }
                    }
                }
            }

            // Shows exactly one of the two recycler views: vertical mode uses userListRecyclerView
            // and any other mode uses userListRecyclerViewH. A null model changes nothing.
            BlockMessage.MSG_ORIENTATION_CHANGE -> {
                val model = o as RoomModeInfo?
                runOnUIThread {
                    if (model == null) {
                        return@runOnUIThread
                    }

                    when (model.isVerticalMode()) {
                        true -> {
                            rootView.findViewById<RecyclerView>(R.id.userListRecyclerView).isVisible =
                                true
                            rootView.findViewById<RecyclerView>(R.id.userListRecyclerViewH).isVisible =
                                false
                        }

                        false -> {
                            rootView.findViewById<RecyclerView>(R.id.userListRecyclerView).isVisible =
                                false
                            rootView.findViewById<RecyclerView>(R.id.userListRecyclerViewH).isVisible =
                                true
                        }

                        else -> {}
                    }
                }
            }

            // Recover only shows the horizontal list; it does not hide the vertical one.
            BlockMessage.MSG_ORIENTATION_RECOVER -> {
                runOnUIThread {
                    rootView.findViewById<RecyclerView>(R.id.userListRecyclerViewH).isVisible =
                        true
                }
            }

            BlockMessage.MSG_UPDATE_SPEED_MATCH_USER_LIST -> {
                runOnUIThread {
                    setSpeedMatchUserList()
                }
            }
            BlockMessage.MSG_UPDATE_SPEED_MATCH_HOST -> {
                val roomUser = o as RoomUser? ?: return
                runOnUIThread {
                    setSpeedHostInfo(roomUser)
                }
            }
            BlockMessage.MSG_UPDATE_SPEED_MATCH_SEEKER -> {
                val roomUser = o as RoomUser? ?: return
                runOnUIThread {
                    speedSeekUpMic(roomUser)
                }
            }

            BlockMessage.MSG_UPDATE_CLOSE_SPEED_MATCH_USER_LIST -> {
                runOnUIThread {
                    closeSpeedMatch()
                }
            }


            BlockMessage.OWNER_CP_MIC_EFFECT -> {
                // Unlike the seat messages, a payload of the wrong type is ignored here instead of
                // throwing.
                val roomUser = if (o is RoomUser) o as RoomUser else null
                roomUser?.let { user ->
                    runOnUIThread {
                        updateOwnerCpMicEffect(user)
                        if (isVLayout().not()) {
                            usersAdapterH.notifyMicEffect(user.userId)
                        }
                    }
                }
            }

            BlockMessage.REMOVE_OWNER_CP -> {
                runOnUIThread {
                    rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.removeOwnerView()
                }
            }

            // Clearing the flag allows the share animation to play again.
            BlockMessage.SHOW_SHAKE_SHARE_ICON -> {
                stopShareAnimation = false
            }

            else -> {
            }
        }
    }

    /**
     * Only the vertical layout has the seeker avatar; in the horizontal layout this does nothing.
     */
    private fun updateSeekerAvatar(user: RoomUser) {
        if (isVLayout()) {
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<ImageView>(
                R.id.ivPusherBg
            ).letGone()
            HeadHelper.setNewAvatar(
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<RingAvatarView>(
                    R.id.ivPusherAvatar
                ),
                user.avatarName,
                user.avatarColor
            )
            // The pendant is loaded at a square AVATAR_FRAME_SIZE and applied in the callback; the
            // view is looked up again there, so a destroyed layout yields null and the pendant is
            // skipped.
            HeadHelper.loadAvatarPendantByMMCache(
                user.commodityUrl,
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<RingAvatarView>(
                    R.id.ivPusherAvatar
                )?.findViewById<RingAvatarView>(R.id.ivPusherAvatar),
                Size(ChatRoomConstant.AVATAR_FRAME_SIZE, ChatRoomConstant.AVATAR_FRAME_SIZE)
            ) { drawable ->
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<RingAvatarView>(
                    R.id.ivPusherAvatar
                )?.findViewById<RingAvatarView>(R.id.ivPusherAvatar)?.setGuardianPendant(drawable)
            }
        }
    }

    private fun updateSeekerMedal(seekerUser: RoomUser) {
        val model = blockContainer.getLevelRealModel(seekerUser.consumeLevel)
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<ImageView>(
            R.id.ivPusherMedal
        )
            ?.apply {
                visibleOrGone(!TextUtils.isEmpty(model.roomUserListMedalUrl))
                // Glide is skipped once the activity is finishing, since loading into a finished
                // activity's view fails. An empty medal URL hides the medal view.
                if (!TextUtils.isEmpty(model.roomUserListMedalUrl) && !GlideUtils.isActivityFinished(
                        activity
                    )
                ) {
                    val medalUrl = model.roomUserListMedalUrl
                    Glide.with(this).load(medalUrl).into(this)
                }
            }
    }

    private fun updateRoomUserList(list: List<RoomUser>) {
        runOnUIThread {
            // With playType 5 the adapters are not refreshed, but the on-seat users are still
            // recomputed below, so seat data stays current in that mode too.
            if (blockContainer.getChatRoomModel()?.playType != 5) {
                if (isVLayout()) {
                    usersAdapter.lists = list
                    usersAdapter.notifyDataSetChanged()
                } else {
                    usersAdapterH.setLists(blockContainer.dataBus, list)
                    usersAdapterH.notifyDataSetChanged()
                }
            }
            updateSeatUsers(list)
        }
    }

    /**
     * Rebuilds the on-seat list from scratch on every online list update; an empty input publishes
     * an empty OnSeatUsers instead of leaving the old one in place.
     */
    private fun updateSeatUsers(list: List<RoomUser>) {
        val seatUsers = mutableListOf<RoomUser>()
        list.forEach { user ->
            if (needUpSeat(user)) {
                seatUsers.add(user)
            }
        }
        observeX<OnSeatUsers>(ProviderKey.KEY_ON_SEAT_USERS)
            ?.update { OnSeatUsers(seatUsers) }
    }

    private fun updateUsers(list: List<RoomUser>) {
        val iterator = list.listIterator()
        val myKtvSongInfo = getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)
        val isKtvOpened = CommonUtil.isKtvOpened(getRingHouseDriver(blockContainer.dataBus))

        // Runs before the loop, so the mic state is recorded from the list as received, before any
        // KTV game state is written onto its users.
        saveLastAndCurrentMicState(list)
        while (iterator.hasNext()) {
            val roomUser = iterator.next()
            if (roomUser.userId == DataCenter.getUserId()) {
                updateMyInfoInRoom(roomUser)
                updateMySeatState(roomUser)
                checkMyMicState(roomUser.microSwitchState)
            }
            if (roomUser.role == RoomUser.ROLE_MANAGER) {
                updateMyManagerInfo(roomUser)
                addManagerList(roomUser)
            }
            // KTV game state is only computed for the horizontal layout, and only while KTV is
            // open; users in the vertical layout keep whatever game state they already had.
            if (!isVLayout()) {//横版
                if (isKtvOpened) {//KTV
                    // The order sets precedence: the current singer wins over chorus membership,
                    // and chorus wins over being next in line. A user who is both singing and in
                    // the chorus list is shown as GAMING.
                    if (myKtvSongInfo?.curSingerUid == roomUser.userId) {//正在唱歌
                        roomUser.setGameType(1)
                        roomUser.gameState = RoomUser.GAME_STATE_GAMING
                    } else if (myKtvSongInfo?.inChorusUserList(roomUser) == true) {//在演唱者名单内
                        roomUser.setGameType(1)
                        roomUser.gameState = RoomUser.GAME_STATE_CHORUS
                    } else if (myKtvSongInfo?.nextSingerUid == roomUser.userId) {//正在准备
                        roomUser.setGameType(1)
                        roomUser.gameState = RoomUser.GAME_STATE_PREPARE
                    } else {
                        roomUser.setGameType(0)
                        roomUser.gameState = RoomUser.GAME_STATE_DEFAULT
                    }
                }

            }
            // nextIndex() is read after next(), so the index passed is one past this user's
            // position: the first user is reported as 1, the second as 2.
            updateRoomStatus(iterator.nextIndex(), roomUser)
        }
        // Sorting happens after the loop so it sees the game states set above, and it runs before
        // updateRoomUserList so the adapters receive the list already in order.
        if (SwitchUtil.openRoomUserListLocalSort()) {
            sortRoomUserList(blockContainer.dataBus, list)
        }
        updateRoomUserList(list)
    }

    private val onlineUserObserver = object : OnlineUserObserver() {
        override fun update(notify: OnlineUserUpdate) {
            // After more than 10 animations the emoji Lottie is cancelled and hidden, whatever the
            // update contains.
            if (animationCount > 10) {
                rootView.findViewById<LottieAnimationView>(R.id.emoLottieView).cancelAnimation()
                rootView.findViewById<LottieAnimationView>(R.id.emoLottieView).visibility =
                    View.GONE
            }
            // A null user list is handled as an empty list, so the list is cleared instead of the
            // update being skipped.
            updateOnlineUserList(notify.users ?: emptyList())
        }
    }

    private val ownerObserver = object : OwnerObserver() {
        override fun update(notify: OwnerUpdate) {
            setRoomOwnerData(notify.owner)
        }
    }
}
