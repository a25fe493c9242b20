/*
 * Extension helpers read video-party state from a RingVideoPartyDriver or a Container by looking
 * up stored objects by class: the detail model, SeatUsers, RoomUsers and OnLineRank. When nothing
 * is stored, the non-null properties fall back to new empty defaults, so callers never see null.
 * Most room and user properties come from RingVideoPartyDetailModel, and the owner, mic, video and
 * seat checks build on those properties. The logging helpers put VideoParty_ in front of the tag
 * and log nothing when the receiver is null.
 */
package cn.syvefen.cpnt_voiceparty.videoparty

import android.text.TextUtils

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import cn.quarolor.android.base.block_frame.block.Block
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chatroom.bean.AudioAuthInfo
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomLimitConfig
import cn.syvefen.cpnt_voiceparty.ui.chatroom.OnLineRank
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomUsers
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoGiftModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyDetailModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyRoomInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.data.SeatUsers

import java.io.Serializable
import java.util.ArrayList

val RingVideoPartyDriver.roomId: String
    get() = videoRoomModel.roomId ?: ""

val RingVideoPartyDriver.roomUserModel: RingVideoPartyUserInfoModel
    get() = get(RingVideoPartyDetailModel::class.java)?.roomUserModel
        ?: RingVideoPartyUserInfoModel()

/**
 * Returns null for a null or empty id. For the current user, it fills the avatar, signature and
 * commodity fields from DataCenter. For anyone else, it returns a model holding only the id. No
 * seat or room list is consulted.
 */
fun RingVideoPartyDriver.getRoomUserById(userId: String?): RingVideoPartyUserInfoModel? {
    if (userId == null) return null
    if (TextUtils.isEmpty(userId)) {
        return null
    }
    if (TextUtils.equals(userId, DataCenter.getUserId())) {
        return RingVideoPartyUserInfoModel().apply {
            this.userId = DataCenter.getUserId()
            avatarColor = DataCenter.getUser().avatarBgColor
            avatarName = DataCenter.getUser().avatarName
            signature = DataCenter.getUser().signature
            commodityUrl = DataCenter.getUser().commodityUrl ?: ""
        }
    }
    return RingVideoPartyUserInfoModel().apply {
        this.userId = userId
    }
}

val RingVideoPartyDriver.videoRoomModel: RingVideoPartyRoomInfoModel
    get() = get(RingVideoPartyDetailModel::class.java)?.videoRoomModel
        ?: RingVideoPartyRoomInfoModel()

val RingVideoPartyDriver.onlineRank: OnLineRank
    get() = get(OnLineRank::class.java) ?: OnLineRank(-1)

/**
 * Returns false only when the driver is null, because roomUserModel itself falls back to a default
 * model and is never null.
 */
fun RingVideoPartyDriver?.isOpenMic(): Boolean {
    return this?.roomUserModel?.userIsOpenMic() ?: false
}

fun RingVideoPartyDriver?.getMyAvatar(): Serializable? {
    return this?.get(RingVideoPartyDetailModel::class.java)?.nawaAvatarModel
}

// Makes sure the room owner is at the front of the seat list.
fun RingVideoPartyDriver?.getOnSeatUsersWithoutMe(): ArrayList<RingVideoPartyUserInfoModel> {
    // If the stored users are missing or are not an ArrayList, a new empty list is used instead.
    val users = (this?.get(SeatUsers::class.java)?.users as? ArrayList<RingVideoPartyUserInfoModel>)
        ?: arrayListOf()
    // The owner is inserted at index 0 only when it is absent. An owner already in the list keeps
    // its position, and a null owner adds nothing.
    if (users.isEmpty() || !users.contains(this?.roomOwner)) {
        this?.roomOwner?.let { users.add(0, it) }
    }
    return users
}

val RingVideoPartyDriver.seatUsers: SeatUsers
    get() = get(SeatUsers::class.java) ?: SeatUsers(ArrayList())

val RingVideoPartyDriver.roomUsers: RoomUsers
    get() = get(RoomUsers::class.java) ?: RoomUsers(ArrayList())

/**
 * With a null driver the left side is null, so the result is true only if DataCenter.getUserId()
 * also returns null.
 */
fun RingVideoPartyDriver?.isOwner(): Boolean {
    return this?.videoRoomModel?.ownerId == DataCenter.getUserId()
}

fun RingVideoPartyDriver?.isOnVideo(): Boolean {
    return this?.roomUserModel?.userIsVideo() ?: false
}

fun RingVideoPartyDriver?.isOnSeat(): Boolean {
    return this?.roomUserModel?.userIsOnSeat() ?: false
}

val RingVideoPartyDriver.audioAuthInfo: AudioAuthInfo
    get() = get(RingVideoPartyDetailModel::class.java)?.videoAuthInfo ?: AudioAuthInfo()

/**
 * Requires the block's context to be a FragmentActivity; any other context throws
 * ClassCastException.
 */
val Block.fragmentManager: FragmentManager
    get() = (this.context as FragmentActivity).supportFragmentManager

/**
 * Returns true when any receiver's userId equals the current user's id. A null model or a null
 * receiver list gives false.
 */
fun RingVideoGiftModel?.isMe(): Boolean {
    this?.receiver?.forEach {
        if (it.userId == DataCenter.getUserId()) {
            return true
        }
    }
    return false
}

/**
 * These are the Container versions of the driver properties above, with the same empty defaults.
 */
val Container.roomUserModel: RingVideoPartyUserInfoModel
    get() = get(RingVideoPartyDetailModel::class.java)?.roomUserModel
        ?: RingVideoPartyUserInfoModel()

val Container.videoRoomModel: RingVideoPartyRoomInfoModel
    get() = get(RingVideoPartyDetailModel::class.java)?.videoRoomModel
        ?: RingVideoPartyRoomInfoModel()

val Container.roomId: String
    get() = videoRoomModel.roomId ?: ""

val Container.roomUsers: RoomUsers
    get() = get(RoomUsers::class.java) ?: RoomUsers(ArrayList())

val Container.audioAuthInfo: AudioAuthInfo
    get() = get(RingVideoPartyDetailModel::class.java)?.videoAuthInfo ?: AudioAuthInfo()

/**
 * Each allowed call decrements msgLimit on the config returned by getRoomLimitConfig. A limit of
 * zero or below returns false and leaves the config unchanged.
 */
fun Container.canSendMsg(): Boolean {
    val limitConfig = getRoomLimitConfig()
    return if (limitConfig.msgLimit > 0) {
        limitConfig.apply { msgLimit-- }
        true
    } else false
}

fun Container?.isOwner(): Boolean {
    return this?.videoRoomModel?.ownerId == DataCenter.getUserId()
}

/**
 * A null tag produces the tag VideoParty_null through string concatenation. A null receiver skips
 * logging entirely.
 */
fun Any?.videoPartyLogE(tag: String? = "", msg: String?) {
    this?.let {
        SLogApi.e("VideoParty_" + tag, msg)
    }
}

fun Any?.videoPartyLogI(tag: String? = "", msg: String?) {
    this?.let {
        SLogApi.i("VideoParty_" + tag, msg)
    }
}

// The same logs called with the receiver passed first: videoPartyLogE(this, tag, msg).
@JvmName("videoPartyLogEOf")
fun videoPartyLogE(any: Any?, tag: String?, msg: String?) = any.videoPartyLogE(tag, msg)

@JvmName("videoPartyLogIOf")
fun videoPartyLogI(any: Any?, tag: String?, msg: String?) = any.videoPartyLogI(tag, msg)
