/*
 * Holds one video-party user's profile, seat and connection state as a Serializable bean. Equality
 * compares a fixed set of fields, while hashing uses only userId. Small predicates turn the
 * numeric and string state fields into on-seat, mic-open and video checks against the companion
 * constants.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import android.text.TextUtils
import java.io.Serializable

class RingVideoPartyUserInfoModel : Serializable {
    var userId: String? = null
    var userIdEcpt: String? = null
    var avatarColor: String? = null
    var defendUrl: String? = null
    // 1是德芙，2是VIP，3是房主麦，4老兵，5新兵,6嘉宾
    var microStyleType: Int? = 0
    var avatarName: String? = null
    var roomId: Long? = null
    var extInfo: RingVideoPartyUserExtInfo? = null
    var signature: String? = null
    var online: Int? = 0
    var onlineType: Int? = 0
    var microState: String? = null
    var onlineShowMedal: List<Int>? = null
    // 1:房主，2:在麦，3:用户
    var role: Int? = null
    var rank: Int? = null
    var offlineState: Boolean = false

    //作为特定key时使用
    var seatNo: Int? = null

    // 0 正常 1 用户下线或者注销 2 黑名单
    var userStatus: Int? = null
    var commodityUrl: String? = null
    var avatarId: Long? = null
    // 用户冒泡数值
    var ringValue: String? = null
    var medalInfo: List<Int>? = null
    var userStatusName: String? = null
    var consumeLevel: Int? = null

    /**
     * Sets only seatNo. A bare null argument is ambiguous between this constructor and the String?
     * one, so callers must state the type.
     */
    constructor(seatNo: Int?) {
        this.seatNo = seatNo
    }

    constructor(userId: String?) {
        this.userId = userId
    }

    constructor(

    )

    /**
     * Two models are equal only when userId, signature, online, onlineType, seatNo, roomId,
     * defendUrl and microStyleType all match. Role, microState and every other field are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is RingVideoPartyUserInfoModel) return false
        return other.anyInfoDiff(this)
    }

    /**
     * Hashes only userId, which stays consistent with equals because equal models always share a
     * userId. A null userId hashes to 0.
     */
    override fun hashCode(): Int {
        return userId?.hashCode() ?: 0
    }

    private fun RingVideoPartyUserInfoModel.anyInfoDiff(mInfo: RingVideoPartyUserInfoModel): Boolean {
        return mInfo.userId == userId
                && mInfo.signature == signature
                && mInfo.online == online
                && mInfo.onlineType == onlineType
                && mInfo.seatNo == seatNo
                && mInfo.roomId == roomId
                && mInfo.defendUrl == defendUrl
                && mInfo.microStyleType == microStyleType
    }

    fun isValidUser(): Boolean = !TextUtils.isEmpty(userId)

    /**
     * True only when online is 1, the VIDEO_PARTY_ON_CONNECT value; null or 0 gives false.
     */
    fun userIsOnSeat(): Boolean = (online != null && online == 1)

    /**
     * True only for the exact string "1". With a null microState, let yields null, which is not
     * true.
     */
    fun userIsOpenMic(): Boolean = microState?.let { TextUtils.equals(microState, "1") } == true

    /**
     * Video-connected means onlineType 1; voice (2), off (0) or null all return false.
     */
    fun userIsVideo(): Boolean = (onlineType != null && onlineType == VIDEO_ONLINE_TYPE_VIDEO)

    companion object {
        // 不在麦
        const val VIDEO_PARTY_OFFLINE = 0

        // 在麦状态
        const val VIDEO_PARTY_ON_CONNECT = 1

        // 房主
        const val VIDEO_ROLE_OWNER = 1

        // 在麦角色
        const val VIDEO_ROLE_ONLINE = 2

        // 普通用户角色（在房间）
        const val VIDEO_ROLE_NORMAL = 3

        // 无状态
        const val VIDEO_ONLINE_TYPE_OFF = 0

        // 音频在麦
        const val VIDEO_ONLINE_TYPE_VOICE = 2

        // 视频在麦
        const val VIDEO_ONLINE_TYPE_VIDEO = 1
    }
}
