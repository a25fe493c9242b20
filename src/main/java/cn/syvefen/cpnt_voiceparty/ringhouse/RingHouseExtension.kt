/*
 * Extension helpers that read shared voice-room state out of a RingHouseDriver or Container
 * through getX with ProviderKey keys, most of them falling back to a freshly built default when
 * nothing is stored. On top of those getters sit builders for seat lists in normal, speed-match,
 * heartbeat and auction layouts. Each of them puts the room owner at the front when the stored
 * list lacks the owner. Gift helpers read flags and levels from a GiftShowInfo's xdGift.extMap.
 * sortRoomUserList orders member lists. getRingHouseDriver(dataBus) resolves the driver that the
 * DataBus-based helpers depend on.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse

import android.text.TextUtils
import android.util.Log

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import cn.quarolor.android.base.block_frame.block.Block
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chatroom.bean.ChatRoomModel
import cn.syvefen.android.chatroom.bean.JoinRoomBean
import cn.syvefen.android.chatroom.bean.RoomLimitConfig
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.cpnt_voiceparty.bean.FieldLevelConfigs
import cn.syvefen.cpnt_voiceparty.bean.HeartBeatModel
import cn.syvefen.cpnt_voiceparty.bean.HotChallengeInfo
import cn.syvefen.cpnt_voiceparty.bean.LevelRealModel
import cn.syvefen.cpnt_voiceparty.bean.MyInfoInRoom
import cn.syvefen.cpnt_voiceparty.bean.OfficialModel
import cn.syvefen.cpnt_voiceparty.bean.OnlineUserModel
import cn.syvefen.cpnt_voiceparty.bean.RoomMoodConfig
import cn.syvefen.cpnt_voiceparty.bean.SpeedMatchModel
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey.HEART_BEAT_MODE_BEAN
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey.KEY_FIELD_LEVEL_CONFIG
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey.KEY_GROUP_MEDAL_LIST_MODEL
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey.KEY_JOIN_ROOM_BEAN
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey.KEY_MIC_STATE
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey.KEY_MY_INFO_IN_ROOM
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey.KEY_ONLINE_USER_MODEL
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey.KEY_ON_SEAT_USERS
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey.KEY_OWNER_CP
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey.KEY_ROOM_INFO
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey.KEY_ROOM_LIMIT_CONFIG
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey.KEY_ROOM_MANAGERS
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey.KEY_ROOM_MOOD_CONFIG
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey.KEY_ROOM_OWNER
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey.KEY_ROOM_USERS
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey.KEY_SEAT_STATE
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey.SPEED_MATCH_MODE_BEAN
import cn.syvefen.cpnt_voiceparty.ringhouse.playmode.PlayModeManager
import cn.syvefen.cpnt_voiceparty.ringhouse.slice.BaseSlice
import cn.syvefen.cpnt_voiceparty.ringhouse.slice.SliceManager
import cn.syvefen.cpnt_voiceparty.ringhouse.widget.RingHouseHotChallengeLayout
import cn.syvefen.cpnt_voiceparty.ui.chatroom.MicState
import cn.syvefen.cpnt_voiceparty.ui.chatroom.OnSeatUsers
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomInfo
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomManagers
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomOwner
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomUsers
import cn.syvefen.cpnt_voiceparty.ui.chatroom.SeatState
import cn.syvefen.cpnt_voiceparty.util.DataConvertUtil
import cn.syvefen.lib.utils.ext.cast2Int

import com.quarolor.component.componentlib.service.voiceparty.GroupMedalListModel
import com.syvefen.ringgift.bean.GiftShowInfo

/**
 * Returns null for a null container or for any container that is not a RingHouseContainer.
 */
fun Container?.getPlayModeManager(): PlayModeManager? {
    return (this as? RingHouseContainer)?.playModeManager
}

/**
 * True when the stored MyInfoInRoom marks the current user as owner or manager; with no stored
 * info, the result comes from a default MyInfoInRoom().
 */
fun RingHouseDriver.canManageRoom(): Boolean {
    return myInfoInRoom.isOwner || myInfoInRoom.isManager
}

/**
 * Checks are applied in priority order: a recFlag of "1" wins even during a cooldown, and any
 * positive coldingTime wins over the progress check. Only after both does it compare progress;
 * e.g. current "5" against max "5" yields STATE_END, and "3" against "5" yields STATE_STARTING.
 */
fun HotChallengeInfo.checkState(): Int {
    return when {
        recFlag == "1" -> RingHouseHotChallengeLayout.STATE_RECOMMENDING_NEW
        coldingTime.cast2Int() > 0 -> RingHouseHotChallengeLayout.STATE_RECOMMENDING_NEW_COLD
        else -> (challengeCurrent.cast2Int() >= challengeMax.cast2Int())
            .select(RingHouseHotChallengeLayout.STATE_END, RingHouseHotChallengeLayout.STATE_STARTING)
    }
}

//超级房上麦人数上限
val RingHouseDriver.applySeatLimit: Int
    get() =
        if (joinRoomBean.microNum > 0) {
            // Any positive microNum from the join data is used as the limit; 0 or negative falls
            // back to 9. For example, microNum 12 gives 12 and microNum 0 gives 9.
            joinRoomBean.microNum
        } else {
            9
        }

/**
 * Null challenge counts and coldingTime are sent as "0". Both "ladder" and "hotChallengeVersion"
 * carry currLadder, and callingCount is stringified for the string map.
 */
fun HotChallengeInfo.getNeedMap(): HashMap<String, String?> {
    return hashMapOf(
        "hotChallengeMax" to (challengeMax ?: "0"),
        "hotChallengeCurrent" to (challengeCurrent ?: "0"),
        "ladder" to currLadder,
        "hotChallengeVersion" to currLadder,
        "recFlag" to recFlag,
        "coldingTime" to (coldingTime ?: "0"),
        "completeOnce" to completeOnce,
        "callUpCount" to callingCount.toString(),
    )
}

/**
 * Nullable because the join data may carry no chat room model, even though joinRoomBean itself is
 * never null.
 */
val RingHouseDriver.chatRoomModel: ChatRoomModel?
    get() = joinRoomBean.chatRoomModel

/**
 * Assumes the block's context is a FragmentActivity; any other context makes the cast throw
 * ClassCastException.
 */
val Block.fragmentManager: FragmentManager
    get() = (getContext() as FragmentActivity).supportFragmentManager

/**
 * Logs only when the receiver is non-null, so calling it on a null object is silent. The tag is
 * prefixed with "VoiceParty_"; the default tag gives just "VoiceParty_".
 */
fun Any?.vpLogI(tag: String? = "", message: String?) {
    if (this != null) {
        SLogApi.i("VoiceParty_$tag", message)
    }
}


/**
 * Error-level twin of vpLogI with the same null-receiver guard and tag prefix.
 */
fun Any?.vpLogE(tag: String? = "", message: String?) {
    if (this != null) {
        SLogApi.e("VoiceParty_$tag", message)
    }
}


@Deprecated(message = "有dataBus场景，使用getRingHouseDriver(dataBus: DataBus?)")
fun getRingHouseDriver(): RingHouseDriver? {
    // Delegates to the manager's parameterless lookup, which does not take a DataBus.
    return HouseDriverManager.getRingHouseDriver()
}

fun getRingHouseDriver(dataBus: DataBus?): RingHouseDriver? {
    // A null bus is logged with a captured stack trace so the caller can be found.
    if (dataBus == null) {
        val exception = Exception("getRingHouseDriver dataBus==null")
        SLogApi.e("HouseDriverManager", "getRingHouseDriver dataBus==null ${Log.getStackTraceString(exception)}")
        // In the super environment a null bus fails fast. Elsewhere execution falls through and
        // the manager is still queried with null.
        if (ApiEnv.isSuper()) {
            throw RuntimeException("getRingHouseDriver dataBus==null")
        }
    }
    return HouseDriverManager.getRingHouseDriver(dataBus)
}

@Deprecated(message = "新增方法不要使用这个")
fun getRingHouseDriver(ringHouseDriver: RingHouseDriver?): RingHouseDriver? {
    // Returns its argument unchanged; no lookup happens.
    return ringHouseDriver
}

/**
 * Same rule as the driver version: a positive microNum is used, anything else gives 9.
 */
val RingHouseContainer.applySeatLimit: Int
    get() =
        if (joinRoomBean.microNum > 0) {
            joinRoomBean.microNum
        } else {
            9
        }

/**
 * When no JoinRoomBean is stored, a new empty one is built on every call and never saved. Writes
 * to it are lost, and so are writes to the other defaulted getters below.
 */
val RingHouseDriver.joinRoomBean: JoinRoomBean
    get() = getX(KEY_JOIN_ROOM_BEAN) ?: JoinRoomBean()

val RingHouseDriver.roomId: String
    get() {
        // A missing roomId becomes the empty string rather than null.
        return this.joinRoomBean.roomId ?: ""
    }

/**
 * 0 is returned when no SeatState is stored.
 */
val RingHouseDriver.mySeatState: Int
    get() = getX<SeatState>(KEY_SEAT_STATE)?.state ?: 0

/**
 * The default MicState is built as MicState(true, false) whenever no mic state is stored.
 */
val RingHouseDriver.myMicState: MicState
    get() = getX(KEY_MIC_STATE) ?: MicState(true, false)

val RingHouseDriver.roomInfo: RoomInfo
    get() = getX(KEY_ROOM_INFO) ?: RoomInfo()

val RingHouseDriver.roomOwner: RoomOwner
    get() = getX(KEY_ROOM_OWNER) ?: RoomOwner(RoomUser())

val RingHouseDriver.roomUsers: RoomUsers
    get() = getX(KEY_ROOM_USERS) ?: RoomUsers(arrayListOf())

val RingHouseDriver.roomManager: RoomManagers
    get() = getX(KEY_ROOM_MANAGERS) ?: RoomManagers(arrayListOf())

val RingHouseDriver.roomMoodConfig: RoomMoodConfig
    get() = getX(KEY_ROOM_MOOD_CONFIG) ?: RoomMoodConfig()

val RingHouseDriver.myInfoInRoom: MyInfoInRoom
    get() = getX(KEY_MY_INFO_IN_ROOM) ?: MyInfoInRoom()

fun RingHouseDriver.getLevelRealModel(level: Int): LevelRealModel {
    // Resolves the level against fieldLevelConfigs, which falls back to an empty FieldLevelConfigs
    // when none is stored.
    return DataConvertUtil.getLevelRealModel(level, fieldLevelConfigs)
}

val RingHouseDriver.fieldLevelConfigs: FieldLevelConfigs
    get() = getX(KEY_FIELD_LEVEL_CONFIG) ?: FieldLevelConfigs()

/**
 * Unlike the neighbouring getters this one has no default and yields null when absent.
 */
val RingHouseDriver.groupMedalListModel: GroupMedalListModel?
    get() = getX(KEY_GROUP_MEDAL_LIST_MODEL)

val RingHouseDriver.roomLimitConfig: RoomLimitConfig
    get() = getX(KEY_ROOM_LIMIT_CONFIG) ?: RoomLimitConfig()

fun <T : BaseSlice> RingHouseDriver?.getSlice(key: SliceManager.SliceKey<T>): T? {
    // Null-safe on both the driver and its sliceManager; either being null gives null.
    return this?.sliceManager?.getSlice(key)
}

fun RingHouseDriver?.getRoomUserListForRoomDismiss(): ArrayList<RoomUser> {
    // The owner comes first, followed by the online roomers in stored order. A null driver gives
    // an empty list.
    val list = arrayListOf<RoomUser>()
    this?.roomOwner?.owner?.apply {
        // This label is written onto the owner object that roomOwner returns, not onto a copy.
        this.micSort = "1麦"
        list.add(this)
    }
    this?.getX<OnlineUserModel>(KEY_ONLINE_USER_MODEL)?.roomerModelList?.let { list.addAll(it) }
    return list
}

fun RingHouseDriver.getRoomUserById(userId: String?, microState: String? = null): RoomUser? {
    // Both null and empty ids give null.
    userId ?: return null
    if (TextUtils.isEmpty(userId)) {
        return null
    }
    // For the current user, the result is built from the local profile in DataCenter rather than
    // from room data. commodityUrl falls back to the room's own MyInfoInRoom.me value when the
    // profile has none.
    if (TextUtils.equals(userId, DataCenter.getUserId())) {
        return RoomUser().apply {
            this.userId = DataCenter.getUserId()
            avatarColor = DataCenter.getUser().avatarBgColor
            avatarName = DataCenter.getUser().avatarName
            signature = DataCenter.getUser().signature
            commodityUrl = if (DataCenter.getUser().commodityUrl.isNullOrEmpty()) {
                myInfoInRoom.me?.commodityUrl
            } else {
                DataCenter.getUser().commodityUrl
            }
        }
    }

    // Any other id gets a bare RoomUser with only userId set.
    return RoomUser().apply {
        this.userId = userId
    }
}

fun RingHouseDriver.getOnSeatUsers(): ArrayList<RoomUser> {
    val key = KEY_ON_SEAT_USERS
    // The stored users list is cast to ArrayList rather than copied. The owner insert and CP
    // append below therefore act on whatever object getX returned.
    var list = getX<OnSeatUsers>(key)?.users as ArrayList<RoomUser>?
    if (list == null) {
        list = arrayListOf()
    }
    val user = roomOwner.owner
    // Membership uses contains, so it relies on RoomUser equality. If the owner is absent, the
    // owner is inserted at index 0.
    if (list.isEmpty() || !list.contains(user)) {
        list.add(0, user)
    }
    // The owner's CP, when stored and not already present, is appended at the end.
    val cpUser = getX<RoomUser?>(KEY_OWNER_CP)
    if (cpUser != null && !list.contains(cpUser)) {
        list.add(cpUser)
    }
    return list
}

fun Container.getOnSeatUserAndSpeedMatch(): ArrayList<RoomUser> {
    val speedMatchList = arrayListOf<RoomUser>()
    val speedMatchModel = getX<SpeedMatchModel>(SPEED_MATCH_MODE_BEAN)
    if (speedMatchModel != null) {
        // slot 0 holds the owner, slot 1 the second host, the rest the guests in order
        val seatList = arrayOfNulls<RoomUser>(11)
        // A model without a rightUserList returns the empty list at once.
        val iterator = speedMatchModel.dataDTO?.rightUserList?.listIterator() ?: return speedMatchList
        // index tracks the last filled slot; it starts at -1 so that the first host counted brings
        // it to 0.
        var index = -1
        while (iterator.hasNext()) {
            val user = iterator.next()
            // Only owners and seatType 2 users are counted; everyone else in rightUserList is
            // skipped and leaves index unchanged. With an owner and a second host, index ends at
            // 1.
            if (user.isOwner) {
                seatList[0] = user
                user.speedMatchSeatId = 1
            } else if (user.seatType == 2) {
                seatList[1] = user
                user.speedMatchSeatId = 2
            } else {
                continue
            }
            index++
        }
        speedMatchModel.dataDTO?.guestList?.forEach { user ->
            val next = index + 1
            // Guests fill slots after the hosts in list order, and only seatType 3 guests qualify.
            // Slot 10 is the last; once next reaches 11, further guests are dropped.
            if (next < 11 && user.seatType == 3) {
                when (user.seatNo) {
                    // Seats 3001 and 3002 keep their raw seat number as speedMatchSeatId.
                    3001 -> {
                        seatList[next] = user
                        user.speedMatchSeatId = 3001
                    }

                    3002 -> {
                        seatList[next] = user
                        user.speedMatchSeatId = 3002
                    }

                    else -> {
                        seatList[next] = user
                        // Other guest seats store an offset number; e.g. seatNo 3005 gives
                        // speedMatchSeatNo 5, and speedMatchSeatId is set to 3.
                        user.speedMatchSeatNo = user.seatNo - 3000
                        seatList[next]?.speedMatchSeatId = 3
                    }
                }
                index = next
            }
        }
        val result = arrayListOf<RoomUser>()
        // Empty slots are skipped, so the result is compact. If no owner was seen, the list simply
        // starts with whoever filled the first slot.
        seatList.forEach { seatUser ->
            if (seatUser != null) {
                result.add(seatUser)
            }
        }
        return result
    }
    // Without a speed-match model the result is a one-element list holding the owner.
    val user = roomOwner.owner
    if (speedMatchList.isEmpty() || !speedMatchList.contains(user)) {
        speedMatchList.add(0, user)
    }
    return speedMatchList
}

fun Container.getOnSeatUserAndHeartBeat(): ArrayList<RoomUser> {
    val key = KEY_ON_SEAT_USERS
    val users = getX<OnSeatUsers>(key)?.users
    val list: ArrayList<RoomUser> = if (users == null) {
        arrayListOf()
    } else {
        // toMutableList builds a new list, so the owner insert below does not touch the stored
        // OnSeatUsers list.
        users.toMutableList() as ArrayList<RoomUser>
    }
    val heartBeatModel = getX<HeartBeatModel>(HEART_BEAT_MODE_BEAN)
    if (heartBeatModel != null) {
        val seatSlots = arrayOfNulls<RoomUser>(11)
        list.listIterator().let { listIterator ->
            while (listIterator.hasNext()) {
                val user = listIterator.next()
                // Slot assignment order: owner to slot 0 with id 1001, host seat to slot 1 with id
                // 1002, guest seat to slot 2 with id 1003. Later users claiming the same slot
                // overwrite earlier ones.
                if (user.userId == this@getOnSeatUserAndHeartBeat.roomOwner.owner.userId) {
                    seatSlots[0] = user
                    user.heartBeatSeatId = 1001
                } else if (heartBeatModel.isOnHostSeat(user.userId)) {
                    seatSlots[1] = user
                    user.heartBeatSeatId = 1002
                } else if (heartBeatModel.isOnGuestSeat(user.userId)) {
                    seatSlots[2] = user
                    user.heartBeatSeatId = 1003
                } else {
                    // Common seat index n lands in slot n+2, so only n from 1 to 8 fit the 11
                    // slots; e.g. n=1 goes to slot 3. A missing index becomes -1 and the user is
                    // left out.
                    val index = heartBeatModel.getSeatIdByOnCommonSeat(user.userId) ?: -1
                    if (index > 0 && index + 2 < seatSlots.size) {
                        seatSlots[index + 2] = user
                        user.heartBeatSeatId = index
                    }
                }
            }
        }
        // The owner is forced into slot 0 with id 1001 even when the stored list does not include
        // the owner.
        if (list.isEmpty() || !list.contains(this@getOnSeatUserAndHeartBeat.roomOwner.owner)) {
            seatSlots[0] = this@getOnSeatUserAndHeartBeat.roomOwner.owner
            seatSlots[0]?.heartBeatSeatId = 1001
        }
        val result = arrayListOf<RoomUser>()
        seatSlots.forEach { seatUser ->
            if (seatUser != null) {
                result.add(seatUser)
            }
        }
        return result
    }
    // Without a heartbeat model the copied list is returned in stored order, with the owner
    // prepended if missing.
    if (list.isEmpty() || !list.contains(roomOwner.owner)) {
        list.add(0, roomOwner.owner)
    }

    return list
}

fun Container.getOnSeatUsersWithoutMe(): ArrayList<RoomUser> {
    val key = KEY_ON_SEAT_USERS
    // The same cast-not-copy behaviour as getOnSeatUsers applies. The result is the on-seat list
    // with the owner at the front and the CP appended when missing.
    var list = getX<OnSeatUsers>(key)?.users as ArrayList<RoomUser>?
    if (list == null) {
        list = arrayListOf()
    }
    val user = roomOwner.owner
    if (list.isEmpty() || !list.contains(user)) {
        list.add(0, user)
    }
    val cpUser = getX<RoomUser?>(KEY_OWNER_CP)
    if (cpUser != null && !list.contains(cpUser)) {
        list.add(cpUser)
    }

    return list
}

fun Container.getOnChatRoomUserListAddMe(chatRoomUserList: ArrayList<RoomUser>): ArrayList<RoomUser> {
    val userId = DataCenter.getUserId()
    // If the current user is already in the list, the same list is returned untouched.
    chatRoomUserList.forEach {
        if (it.userId == userId) {
            return chatRoomUserList
        }
    }
    // Otherwise a new RoomUser is filled from MyInfoInRoom.me, flagged isGiftMe, and appended to
    // the caller's list. When me is null the list comes back unchanged.
    myInfoInRoom.me?.let { me ->
        val user = RoomUser()
        user.avatarColor = me.avatarColor
        user.avatarName = me.avatarName
        user.userId = me.userId
        user.role = me.role
        user.isGiftMe = true
        user.signature = me.signature
        user.commodityUrl = me.commodityUrl
        user.consumeLevel = me.consumeLevel
        user.levelMedalId = me.levelMedalId
        chatRoomUserList.add(user)
    }
    return chatRoomUserList
}

/**
 * 获取在线用户，除去自身和麦上用户，即所有在房间，没有上麦的用户
 */
fun Container.getGuestsWithoutMe(): ArrayList<RoomUser> {
    val list = arrayListOf<RoomUser>()
    val onlineModel = getX<OnlineUserModel>(KEY_ONLINE_USER_MODEL)
    onlineModel?.let {
        val roomerList = it.roomerModelList
        if (!roomerList.isNullOrEmpty()) {
            roomerList.forEach { roomUser ->
                if (roomUser.userId != DataCenter.getUserId()) {
                    // Besides the current user and users with microState "1", managers are also
                    // excluded from the result.
                    if (roomUser.microState != "1" && !roomUser.isManager) {
                        list.add(roomUser)
                    }
                }
            }
        }
    }

    return list
}

fun Container.getOnHeartBeatOfficialUser(): ArrayList<RoomUser> {
    val heartBeatModel = getX<HeartBeatModel>(HEART_BEAT_MODE_BEAN)
    val list = arrayListOf<RoomUser>()
    val officialModel: OfficialModel? = heartBeatModel?.officialModel
    // Left user first, then right user. Each gets its gender written into heartBeatSeatId, and the
    // result is empty when there is no model or no official model.
    officialModel?.leftUser?.run {
        heartBeatSeatId = gender
        list.add(this)
    }
    officialModel?.rightUser?.run {
        heartBeatSeatId = gender
        list.add(this)
    }
    return list
}

fun Container.getOnSeatUserAndAuctioneer(auctioneerUserId: String?): ArrayList<RoomUser> {
    val key = KEY_ON_SEAT_USERS
    val users = getX<OnSeatUsers>(key)?.users
    var list = if (users == null) {
        null
    } else {
        // The stored users are copied, so the owner insert and auctioneer move below do not change
        // the stored list.
        users.toMutableList() as ArrayList<RoomUser>
    }
    if (list == null) {
        list = arrayListOf()
    }
    if (list.isEmpty() || !list.contains(roomOwner.owner)) {
        list.add(0, roomOwner.owner)
    }
    var auctioneer: RoomUser? = null
    if (!TextUtils.isEmpty(auctioneerUserId)) {
        // The first user whose id matches is removed from its position and reinserted at index 0.
        // For example, [owner, A, B] with auctioneer B becomes [B, owner, A]. An empty id or no
        // match leaves the owner first.
        val iterator = list.listIterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.userId == auctioneerUserId) {
                iterator.remove()
                auctioneer = next
                break
            }
        }
        auctioneer?.let {
            list.add(0, it)
        }
    }

    return list
}

/**
 * The Container getters below mirror the RingHouseDriver ones, including their fallback defaults.
 */
val Container.myMicState: MicState
    get() = getX(KEY_MIC_STATE) ?: MicState(true, false)

val Container.mySeatState: Int
    get() = getX<SeatState>(KEY_SEAT_STATE)?.state ?: 0

val Container.roomId: String
    get() {
        return this.joinRoomBean.roomId ?: ""
    }

val Container.joinRoomBean: JoinRoomBean
    get() = getX(KEY_JOIN_ROOM_BEAN) ?: JoinRoomBean()

val Container.chatRoomModel: ChatRoomModel?
    get() = joinRoomBean.chatRoomModel

val Container.roomInfo: RoomInfo
    get() = getX(KEY_ROOM_INFO) ?: RoomInfo()

val Container.roomOwner: RoomOwner
    get() = getX(KEY_ROOM_OWNER) ?: RoomOwner(RoomUser())

fun Container.canManageRoom(): Boolean {
    return myInfoInRoom.isOwner || myInfoInRoom.isManager
}

val Container.roomUsers: RoomUsers
    get() = getX(KEY_ROOM_USERS) ?: RoomUsers(arrayListOf())


val Container.roomManager: RoomManagers
    get() = getX(KEY_ROOM_MANAGERS) ?: RoomManagers(arrayListOf())

val Container.myInfoInRoom: MyInfoInRoom
    get() = getX(KEY_MY_INFO_IN_ROOM) ?: MyInfoInRoom()

fun Container.getLevelRealModel(level: Int): LevelRealModel {
    return DataConvertUtil.getLevelRealModel(level, fieldLevelConfigs)
}

val Container.fieldLevelConfigs: FieldLevelConfigs
    get() = getX(KEY_FIELD_LEVEL_CONFIG) ?: FieldLevelConfigs()

val Container.roomLimitConfig: RoomLimitConfig
    get() = getX(KEY_ROOM_LIMIT_CONFIG) ?: RoomLimitConfig()

/**
 * A positive msgLimit allows sending and lowers msgLimit on the returned config by one; e.g.
 * msgLimit 1 returns true and leaves 0, and at 0 the call returns false. The config comes from
 * roomLimitConfig, so a missing entry yields a new default each call.
 */
fun Container.canSendMsg(): Boolean {
    val limitConfig = roomLimitConfig
    if (limitConfig.msgLimit > 0) {
        limitConfig.msgLimit--
        return true
    }
    return false
}

val Container.roomMoodConfig: RoomMoodConfig
    get() = getX(KEY_ROOM_MOOD_CONFIG) ?: RoomMoodConfig()

/**
 * Same lookup rules as the driver version: null or empty ids give null, and the current user is
 * built from DataCenter.
 */
fun Container.getRoomUserById(userId: String?): RoomUser? {
    userId ?: return null
    if (TextUtils.isEmpty(userId)) {
        return null
    }
    if (TextUtils.equals(userId, DataCenter.getUserId())) {
        return RoomUser().apply {
            this.userId = DataCenter.getUserId()
            avatarColor = DataCenter.getUser().avatarBgColor
            avatarName = DataCenter.getUser().avatarName
            signature = DataCenter.getUser().signature
            commodityUrl = if (DataCenter.getUser().commodityUrl.isNullOrEmpty()) {
                myInfoInRoom.me?.commodityUrl
            } else {
                DataCenter.getUser().commodityUrl
            }
        }
    }

    return RoomUser().apply {
        this.userId = userId
    }
}

fun <T : BaseSlice> Container?.getSlice(key: SliceManager.SliceKey<T>): T? {
    // The driver is resolved through this container's dataBus. A null container passes a null bus,
    // which triggers the logging or throwing path in getRingHouseDriver.
    return getRingHouseDriver(this?.dataBus)?.getSlice(key)
}

/**
 * The value depends only on the enter consume level. Levels 5 to 7 give 1000, 8 gives 10000, 9
 * gives 20000 and 10 gives 30000. Any other level, or a missing extMap, gives 0.
 */
fun GiftShowInfo?.getEnterAnimValue(): Long {
    if (this?.xdGift?.extMap == null) {
        return 0
    }
    return when (getEnterConsumeLevel()) {
        5, 6, 7 -> 1_000
        8 -> 10_000
        9 -> 20_000
        10 -> 30_000
        else -> 0
    }
}

fun GiftShowInfo?.isEnterAnim():Boolean {
    // Only the exact extMap value "enter" counts as an enter animation.
    if (this?.xdGift?.extMap?.get("gift_anim_source") == "enter") {
        return true
    } else {
        return false
    }
}

fun GiftShowInfo?.getEnterConsumeLevel():Int{
    if (this?.xdGift?.extMap == null) {
        return 0
    }
    // The raw "gift_enter_consume_level" entry is converted with cast2Int.
    return this.xdGift.extMap["gift_enter_consume_level"].cast2Int()
}

fun GiftShowInfo?.isAuctionFinishAnim():Boolean {
    if (this?.xdGift?.extMap?.get("gift_anim_source") == "auction_finish") {
        return true
    } else {
        return false
    }
}

/**
 * A tip is shown only when the gift has a commodity name and the sender has a non-empty signature.
 */
fun GiftShowInfo?.showGiftAnimTip():Boolean {
    if (this == null) {
        return false
    } else {
        return !TextUtils.isEmpty(this.xdGift.commodityName) && !TextUtils.isEmpty(this.sendInfo?.signature)
    }
}

/**
 * Enter animations are valued by consume level; all other gifts use price times comboCount. For
 * example, price 10 with combo 3 gives 30.
 */
fun GiftShowInfo?.getGiftTotalValue():Long {
    return if (this == null) {
        0
    } else {
        if (this.isEnterAnim()) {
            this.getEnterAnimValue()
        } else {
            (this.xdGift.price * this.comboCount).toLong()
        }
    }
}

fun GiftShowInfo?.getPurchaseTag(): String {
    // Missing info, extMap or "PURCHASETAG" entry all yield "0".
    return this?.xdGift?.extMap?.get("PURCHASETAG") ?: "0"
}

fun sortRoomUserList(bus: DataBus?, users: MutableList<RoomUser>) {
    if (users.isEmpty()) {
        return
    }
    // Higher role sorts first. Ties fall through to seat rules, then gift rank, consume level and
    // createTime.
    users.sortWith { o1, o2 ->
        if (o1.role != o2.role) {
            o2.role - o1.role
        } else {
            // The driver is looked up again for every tie comparison through the given bus.
            val playType = getRingHouseDriver(bus)?.chatRoomModel?.playType
            val heartBeatModel = getRingHouseDriver(bus)?.getX<HeartBeatModel>(HEART_BEAT_MODE_BEAN)
            // In play type 4 with a heartbeat model, if either user is off a common seat, the
            // higher heartbeat seat id sorts first.
            if (playType == "4".cast2Int() && heartBeatModel != null &&
                (!heartBeatModel.isOnCommonSeat(o1.userId) || !heartBeatModel.isOnCommonSeat(o2.userId))
            ) {
                val seatId1 = heartBeatModel.getSeatIdByUserId(o1.userId)
                return@sortWith heartBeatModel.getSeatIdByUserId(o2.userId) - seatId1
            }
            val primeSeatType1 = o1.primeSeatType
            val primeSeatType2 = o2.primeSeatType
            if (primeSeatType1 != primeSeatType2) {
                // Higher primeSeatType sorts first.
                return@sortWith primeSeatType2 - primeSeatType1
            }
            if (primeSeatType1 == 10 || primeSeatType2 == 10 || o1.microState == o2.microState) {
                val giftRank1 = o1.giftRank
                val giftRank2 = o2.giftRank
                if (giftRank1 != giftRank2) {
                    // A user with a gift rank sorts before one without; between ranked users, the
                    // lower rank comes first, so rank 1 precedes rank 3.
                    if (giftRank1 == 0 && giftRank2 > 0) {
                        return@sortWith 1
                    }
                    if (giftRank1 > 0 && giftRank2 == 0) {
                        return@sortWith -1
                    }
                    return@sortWith giftRank1 - giftRank2
                }
                // For microState "0", consume level 5 or above sorts before lower levels, and
                // between two such users the higher level comes first. All remaining ties sort by
                // createTime, earliest first.
                if (o1.microState == "0") {
                    val consumeLevel1 = o1.consumeLevel
                    val consumeLevel2 = o2.consumeLevel
                    if (consumeLevel1 != consumeLevel2) {
                        if (consumeLevel1 < 5 && consumeLevel2 >= 5) {
                            return@sortWith 1
                        }
                        if (consumeLevel1 >= 5 && consumeLevel2 < 5) {
                            return@sortWith -1
                        }
                        if (consumeLevel1 >= 5 && consumeLevel2 >= 5) {
                            return@sortWith consumeLevel2 - consumeLevel1
                        }
                        return@sortWith (o1.createTime - o2.createTime).toInt()
                    }
                    return@sortWith (o1.createTime - o2.createTime).toInt()
                }
                return@sortWith (o1.createTime - o2.createTime).toInt()
            }
            // Reached only when prime seat types match, neither is 10, and the mic states differ;
            // the numerically higher microState sorts first.
            o2.microState.toInt() - o1.microState.toInt()
        }
    }
}

fun RoomUser?.isMe(): Boolean {
    // Returns false whenever the global driver lookup yields null, even if the ids match.
    if (this != null && getRingHouseDriver() != null) {
        return this.userId == DataCenter.getUserId()
    }
    return false
}

fun RoomUser?.heIsOwner(ringHouseDriver: RingHouseDriver?): Boolean {
    if (this != null && getRingHouseDriver(ringHouseDriver) != null) {
        // Compares against the owner stored under KEY_ROOM_OWNER; a null driver or a missing owner
        // gives false.
        return this.userId == getRingHouseDriver(ringHouseDriver)?.getX<RoomOwner>(KEY_ROOM_OWNER)?.owner?.userId
    }
    return false
}
