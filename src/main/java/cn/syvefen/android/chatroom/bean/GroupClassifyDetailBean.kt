/*
 * Holds one group's details: id, name, avatar and colour, member count and limit, review, join,
 * full and public states, labels, introduction and background. Every field is nullable and has a
 * default, so any subset can be filled. Parcelize generates the Parcelable code, so an instance
 * can be passed in a Bundle or Intent.
 */
package cn.syvefen.android.chatroom.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GroupClassifyDetailBean(
    var groupId: Long? = 0L,
    var groupAvatar: String? = "",
    var needReview: Int? = -1, // 是否需要审核
    var groupMemberLimit: Int? = 0,
    var groupAvatarColor: String? = "",
    var groupName: String? = "",
    var joinStatus: Int? = 0, // 加入状态
    var groupUsrCnt: Int? = 0, // 群人数
    var labelList: ArrayList<String>? = null,
    var introduction: String? = "", //群介绍
    var avatarUrl: String? = "",
    var messageType: Int? = 0,
    var fullStatus: Int? = 0, //群满员状态
    var pSearch: String? = "",
    var toPublic: Int? = 0, //群公开状态
    var bgUrl: String? = "", // 背景图
    var avatarObjs: List<AvatarObj>? = null,
) : Parcelable {
    /**
     * Must itself be Parcelable, since the parent's generated code writes each entry of avatarObjs
     * into the same parcel.
     */
    @Parcelize
    class AvatarObj(
        var avatarName: String? = null,

        var avatarColor: String? = null,
    ) : Parcelable

    companion object {
        /**
         * The value 1 means joining needs review.
         */
        const val JOIN_GROUP_STATUS_REVIEW = 1 // 需要审核
    }
}
