package cn.syvefen.cpnt_voiceparty.ringhouse.right

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Size
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.daldedex.android.utils.MateActivityUtil
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.utils.visibleOrInvisible
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.ChatRoomConstant
import cn.syvefen.cpnt_voiceparty.ChatRoomModule
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.MyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.getLevelRealModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getMySeatState
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.widget.RoomUserListAvatarTopLayout
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import cn.quarolor.android.base.block_frame.frame.Observable
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Renders the room's user list and the owner/host header, and pushes the current user's seat, mic
 * and role state into shared block state.
 */
internal class UserListBlock : RingHouseBlock() {
    private var updatePeopleJob: Job? = null
    /**
     * Last consumeLevel drawn per userId. The medal updaters reload a medal only when the level
     * for that user changes. All three medal updaters share this map, so a hit written by one
     * skips the others for the same user.
     */
    private val cacheLevelMap = mutableMapOf<String, Int>()
    /**
     * Owner snapshot used to skip redundant avatar and crown redraws. It is also replaced by the
     * speed-match owner info.
     */
    private var lastRoomOwnerInfo: RoomUser? = null
    private val blockContainer: Container = Container.createByFrameBlock(this)

    private fun updateHostLabel(me: RoomUser) {
        // "2" in microSwitchState together with microState "1" selects the "封麦" label. Any other
        // combination falls back to "冲人".
        if (TextUtils.equals(me.microSwitchState, "2") && me.microState == "1") {
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
                ?.seekerView
                ?.findViewById<TextView>(R.id.tvPusherName)
                ?.text = "封\n麦"
        } else {
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
                ?.seekerView
                ?.findViewById<TextView>(R.id.tvPusherName)
                ?.text = "冲\n人"
        }
    }

    private fun updateHostMedal(me: RoomUser) {
        // A missing entry and a changed level both trigger a reload. An unchanged level leaves the
        // current image untouched.
        if (cacheLevelMap[me.userId] == null || cacheLevelMap[me.userId] != me.consumeLevel) {
            val levelRealModel = getLevelRealModel(blockContainer, me.consumeLevel)
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
                ?.hostView
                ?.findViewById<ImageView>(R.id.ivHostMedal)
                ?.apply {
                    // Visibility is set before the early returns, so an empty URL hides the medal
                    // instead of leaving a stale image shown.
                    visibleOrGone(!TextUtils.isEmpty(levelRealModel.roomUserListMedalUrl))
                    if (TextUtils.isEmpty(levelRealModel.roomUserListMedalUrl)) return@apply
                    // Glide must not be started for a finished activity, so the load is skipped in
                    // that case.
                    if (GlideUtils.isActivityFinished(activity)) return@apply
                    Glide.with(this).load(levelRealModel.roomUserListMedalUrl).into(this)
                }
            // The cache is written even when the load was skipped, so a skipped load is not
            // retried until the level changes.
            cacheLevelMap[me.userId] = me.consumeLevel
        }
    }

    private fun updateMicState(
        isSoundHasOpened: Boolean = false,
        isMicOn: Boolean = false,
        isMute: Boolean = false
    ) {
        observeX(ProviderKey.KEY_MIC_STATE)
            ?.update {
                it.isMute = isMute
                it.isSoundHasOpened = isSoundHasOpened
                it.isMicOn = isMicOn
            }
    }

    private fun updateMyInfoInRoom(me: RoomUser) {
        getMyInfoInRoom(blockContainer).apply {
            consumeLevel = me.consumeLevel
            setMe(me)
        }
    }

    private fun updateMyManagerInfo(me: RoomUser) {
        if (DataCenter.getUserId() == me.userId) {
            blockContainer.getX<MyInfoInRoom>(ProviderKey.KEY_MY_INFO_IN_ROOM)?.setManager(true)
        }
    }

    private fun updateMySeatState(me: RoomUser) {
        // The shared seat state is only pushed when it differs from the user's microState and the
        // local state is not 2. While in state 2 this method never overwrites it. A non-numeric
        // microState is stored as 0.
        if (getMySeatState(blockContainer).toString() != me.microState && getMySeatState(blockContainer) != 2) {
            observeX(ProviderKey.KEY_SEAT_STATE)?.update { it.state = me.microState?.toIntOrNull() ?: 0 }
        }
    }

    private fun updateOwnerAvatar(me: RoomUser) {
        // Nothing is redrawn when the name, color and pendant URL all match the last owner
        // snapshot. A null snapshot compares against nulls, so an owner whose three fields are all
        // null is skipped too.
        if (me.avatarName == lastRoomOwnerInfo?.avatarName
            && me.avatarColor == lastRoomOwnerInfo?.avatarColor
            && me.commodityUrl == lastRoomOwnerInfo?.commodityUrl
        ) {
            return
        }
        if (isVLayout()) {
            HeadHelper.setNewAvatar(rootView
                ?.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
                ?.ownerRootView
                ?.findViewById(R.id.ivOwnerAvatar), me.avatarName, me.avatarColor)
            HeadHelper.loadAvatarPendantByMMCache(me.commodityUrl,
                rootView
                    ?.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
                    ?.ownerRootView
                    ?.findViewById(R.id.ivOwnerAvatar),
                Size(
                    ChatRoomConstant.AVATAR_FRAME_SIZE,
                    ChatRoomConstant.AVATAR_FRAME_SIZE
                )
            ) { drawable: Drawable? ->
                rootView?.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
                    ?.ownerRootView
                    ?.findViewById<RingAvatarView>(R
                        .id.ivOwnerAvatar)
                    ?.setGuardianPendant(drawable)
            }
        }
    }

    private fun updateOwnerCpAvatar(me: RoomUser, item: View?) {
        if (isVLayout()) {
            HeadHelper.setNewAvatar(item?.findViewById(R.id.me_avatar), me.avatarName, me.avatarColor)
            HeadHelper.loadAvatarPendantByMMCache(me.commodityUrl, item?.findViewById(R.id.me_avatar), Size(
                ChatRoomConstant.AVATAR_FRAME_SIZE, ChatRoomConstant.AVATAR_FRAME_SIZE
            )) {
                item?.findViewById<RingAvatarView>(R.id.me_avatar)?.setGuardianPendant(it)
            }
        }
    }

    private fun updateOwnerCpCrown(me: RoomUser, item: View?) {
        val ivCrown = item?.findViewById<ImageView>(R.id.iv_crown)
        // Any non-zero giftRank shows the crown. The top margin is 3dp with a pendant URL and 5dp
        // without one.
        if (me.giftRank != 0) {
            ivCrown.letVisible()
            ivCrown?.setImageResource(CommonUtil.getGiftRankIcon(me.giftRank))
            val params = ivCrown?.layoutParams
            (params as? ViewGroup.MarginLayoutParams)?.apply {
                if (!TextUtils.isEmpty(me.commodityUrl)) {
                    topMargin = ScreenUtils.dpToPx(3f).toInt()
                } else {
                    topMargin = ScreenUtils.dpToPx(5f).toInt()
                }
            }
            return
        }
        ivCrown.letGone()
    }

    private fun updateOwnerCpLabel(me: RoomUser, isMicOn: Boolean, item: View?) {
        // The label checks run in priority order: "封麦", then the prime style, then admin (role 3),
        // then the default style.
        if (isMicOn && me.microState == "1") {
            item?.findViewById<TextView>(R.id.tv_manager_label)?.text = "封\n麦"
            item?.findViewById<TextView>(R.id.tv_manager_label)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        } else if (me.isCanShowPrime) {
            val chatVoiceStatus = item?.findViewById<ImageView>(R.id.ivChatStatus)
            chatVoiceStatus?.setBackgroundResource(R.drawable.c_vp_selector_head_chat_voice_bg)
            val label = item?.findViewById<ConstraintLayout>(R.id.label)
            label?.context?.apply {
                if (MateActivityUtil.isActivityFinished(this)) return@apply
                Glide.with(this)
                    .asDrawable()
                    .load(me.seatStyle?.microVerticalIcon)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            item?.findViewById<ConstraintLayout>(R.id.label)?.background = resource
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            }
            item?.findViewById<TextView>(R.id.tv_manager_label)?.text = "尊\n享"
            item?.findViewById<TextView>(R.id.tv_manager_label)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        } else if (3 == me.role) {
            item?.findViewById<TextView>(R.id.tv_manager_label)?.text = ChatRoomModule.context.resources.getString(R.string.c_vp_manage)
            item?.findViewById<TextView>(R.id.tv_manager_label)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            val chatVoiceStatus = item?.findViewById<ImageView>(R.id.ivChatStatus)
            chatVoiceStatus?.setBackgroundResource(R.drawable.c_vp_selector_head_chat_voice_admin_bg)
            item?.findViewById<ConstraintLayout>(R.id.label)?.setBackgroundResource(R.drawable.c_vp_shape_rect_room_user_orange)
        } else {
            // In speed-match mode the label backgrounds are left as they are and only the text is
            // reset.
            if (usersAdapter.speedMatchType) {
                item?.findViewById<TextView>(R.id.tv_manager_label)?.text = "2"
            } else {
                item?.findViewById<ImageView>(R.id.ivChatStatus)
                    ?.setBackgroundResource(R.drawable.c_vp_selector_head_chat_voice_bg)
                item?.findViewById<ConstraintLayout>(R.id.label)
                    ?.setBackgroundResource(R.drawable.c_vp_shape_rect_room_user_dark)
                item?.findViewById<TextView>(R.id.tv_manager_label)?.text = "2"
            }
            item?.findViewById<TextView>(R.id.tv_manager_label)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        }
    }

    private fun updateOwnerCpMedal(me: RoomUser, item: View?) {
        if (cacheLevelMap[me.userId] == null || cacheLevelMap[me.userId] != me.consumeLevel) {
            val levelRealModel = getLevelRealModel(blockContainer, me.consumeLevel)
            item?.findViewById<ImageView>(R.id.ivMedal)?.apply {
                visibleOrGone(!TextUtils.isEmpty(levelRealModel.roomUserListMedalUrl))
                if (TextUtils.isEmpty(levelRealModel.roomUserListMedalUrl)) return@apply
                if (GlideUtils.isActivityFinished(activity)) return@apply
                Glide.with(this).load(levelRealModel.roomUserListMedalUrl).into(this)
            }
            cacheLevelMap[me.userId] = me.consumeLevel
        }
    }

    private fun updateOwnerCrown(me: RoomUser) {
        // Redraw only happens on the first owner or when giftRank changes. With a giftRank above 0
        // the crown is drawn only in the V layout, while a giftRank of 0 or less hides it in any
        // layout.
        if (lastRoomOwnerInfo != null && (me.giftRank == lastRoomOwnerInfo?.giftRank)) return
        if (me.giftRank > 0) {
            if (isVLayout()) {
                rootView?.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
                    ?.ownerRootView
                    ?.findViewById<ImageView>(R.id.ivOwnerCrown)
                    ?.apply {
                        if (visibility != View.VISIBLE) {
                            // The crown is hidden with invisible rather than gone, so its space in
                            // the layout stays reserved.
                            visibleOrInvisible(true)
                        }
                        setImageResource(CommonUtil.getGiftRankIcon(me.giftRank))
                    }
            }
        } else {
            rootView?.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
                ?.ownerRootView
                ?.findViewById<ImageView>(R.id.ivOwnerCrown)
                ?.visibleOrInvisible(false)
        }
    }

    private fun updateOwnerMedal(me: RoomUser) {
        if (cacheLevelMap[me.userId] == null || cacheLevelMap[me.userId] != me.consumeLevel) {
            val levelRealModel = getLevelRealModel(blockContainer, me.consumeLevel)
            rootView?.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
                ?.ownerRootView
                ?.findViewById<ImageView>(R.id.ivOwnerMedal)
                ?.apply {
                    visibleOrGone(!TextUtils.isEmpty(levelRealModel.roomUserListMedalUrl))
                    if (TextUtils.isEmpty(levelRealModel.roomUserListMedalUrl)) return@apply
                    if (GlideUtils.isActivityFinished(activity)) return@apply
                    Glide.with(this).load(levelRealModel.roomUserListMedalUrl).into(this)
                }
            cacheLevelMap[me.userId] = me.consumeLevel
        }
    }

    private fun updateRoomStatus(userCount: Int, userList: RoomUser) {
        if (userList.microState == "1") {
            // Example: userCount 0 gives "2麦". The numbering offset here is 2, not 1.
            userList.micSort = (userCount + 2).toString() + "麦"
        } else {
            userList.micSort = context.getString(R.string.c_vp_not_seat_mic)
        }
    }

    private fun updateRoomUserList(userList: List<RoomUser>?) {
        runOnUIThread {
            userList ?: return@runOnUIThread
            //如果userList里的用户在将退出队列或者用户列表有变更，则去掉将要退出的用户
            if (usersAdapter.usersWaitQuitList.isNotEmpty() && userList.size != usersAdapter.rawUserList.size) {
                usersAdapter.tryRemoveAll(userList)
            }

            // A copy is made because the speed-match branch clears and refills this list, and the
            // caller's list must not change.
            val newUserList = ArrayList<RoomUser>(userList)

            // Role "1" is the owner and "2" is a non-owner, both when the list contains an admin.
            // With no admin the role is "3".
            if (HostManager.hasAdmin(newUserList)) {
                if (isRoomOwner) {
                    sessionManager.setMyRoomRole("1")
                } else {
                    sessionManager.setMyRoomRole("2")
                }
            } else {
                sessionManager.setMyRoomRole("3")
            }

            observeX<SpeedMatchState>(ProviderKey.KEY_SPEED_MATCH)?.let { state ->
                val roomOwnerInfo = newUserList.find { it.role == PartyClientRoleType.RoleType.ROLE_OWNER }?.clone()
                // While speed matching, only the owner is kept in the list. If there is no owner
                // the list becomes empty and the update stops below.
                if (isSpeedMatching) {
                    lastRoomOwnerInfo = roomOwnerInfo
                    newUserList.clear()
                    roomOwnerInfo?.let {
                        newUserList.add(it)
                    }
                } else {
                    // After matching ends, the owner captured during the match becomes the
                    // baseline for the avatar and crown diffs.
                    if (state.lastSpeedMatchedOwnerInfo != null) lastRoomOwnerInfo = state.lastSpeedMatchedOwnerInfo
                    usersAdapter.speedMatchType = isCpSpeedMatchUser(newUserList)
                }
            }

            if (newUserList.isEmpty()) return@runOnUIThread
            // Both caches are cleared before the pipeline runs. Because of this,
            // isUserStateChanged compares against an empty baseline on each call.
            finder.micSeatUsersRaw.clear()
            finder.speakingUsersRaw.clear()
            Observable.just(newUserList)
                .map { rawMicSeat.filteRawUsers(it) }// 过滤掉最后几个麦位上的用户
                .map { rawList ->
                    if (isCpSpeedMatchUser(rawList)) {
                        // For a CP match, the first ROLE_ROOM user is dropped and then at most two
                        // users are kept. Their index becomes the mic number through
                        // updateRoomStatus.
                        val room = rawList.firstOrNull { it.role == PartyClientRoleType.RoleType.ROLE_ROOM }
                            ?.run { ArrayList(rawList).apply { remove(this@run) } } ?: rawList
                        room.take(2)
                            .onEach { user -> user.setNeedOnLineTimeText() } // 非房主用户需要设置在线时长
                            .onEachIndexed { index, user -> updateRoomStatus(index, user) }
                    } else {
                        rawList.onEachIndexed { index, roomUser ->
                            roomUser.setRoomStatus(index)  // 设置 roomStatus
                            if (!isRoomOwner(roomUser)) {
                                roomUser.setNeedOnLineTimeText()  // 非房主用户需要设置在线时长
                            }
                        }
                    }
                }
                .flatMap { rawUserList -> finder.filterSpeakings(rawUserList).let { Observable.just(it) } }
                .map { it.flatMap { item -> item.users } }
                .flatMap { Observable.just(it.sorted()) }
                .filter { pair -> finder.isUserStateChanged(pair) }
                .flatMap { sorted -> Observable.just(sorted.take(finder.getTVisibleItemSize())) }
                .onErrorResumeNext(Observable.empty())
                .subscribe { sorted ->
                    if (finder.speakingUsersRaw != sorted) {
                        finder.speakingUsersRaw = sorted
                    }
                    // The adapter update is debounced by 300 ms, and only the last list within
                    // that window is applied. The update uses the full newUserList, not the
                    // truncated sorted list.
                    updatePeopleJob?.cancel()
                    updatePeopleJob = ioDispatcher().launch {
                        delay(300)
                        usersAdapter.tryUpdateAll(newUserList)
                    }
                }
        }
    }
}
