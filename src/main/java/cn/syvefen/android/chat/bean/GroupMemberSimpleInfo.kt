/*
 * Serializable group member summary that also satisfies IGroupMemberSimpleInfo;
 * GroupUserModel.copy reads its fields and needs userId to hold a numeric string.
 */
package cn.syvefen.android.chat.bean

import cn.syvefen.android.square.bean.IGroupMemberSimpleInfo

import java.io.Serializable

class GroupMemberSimpleInfo : Serializable, IGroupMemberSimpleInfo {

    var groupId = 0L
    var userId: String? = null
    var signature: String? = null
    var defendUrl: String? = null
    var avatarName: String? = null
    var avatarColor: String? = null
    var alias : String? = null

}
