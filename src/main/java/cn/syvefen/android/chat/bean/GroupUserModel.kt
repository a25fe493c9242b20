/*
 * Serializable group member record that Gson fills from JSON, where SerializedName also accepts
 * alternate key names for role and commodityUrl. Its copy method overwrites a few identity and
 * avatar fields from a GroupMemberSimpleInfo.
 */
package cn.syvefen.android.chat.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class GroupUserModel : Serializable
{
    var residualInvitationCount: Int=0// 剩余邀请人数（0:没有这个人的邀请,但是可以邀请，＞0:有这个人的邀请，-1:无法邀请)  --> 交友小队
    var medalId : String? = null
    var isAtAllBean = false
    var teenager = false
    var userId: Long = 0
    var groupId: Long = 0
    var avatarName: String? = null
    var avatarColor: String? = null
    var createTime: Long = 0
    var isCloseFriend = false // 贝友
    var userIdEcpt: String? = ""
    var nickNameFlag = 2 // 是否自动拼接群昵称，1：是  2：否

    @SerializedName(value = "role", alternate = ["roleInGroup"])
    var role: Int = 0
    var groupNickName: String? = null

    var groupRemark // 群备注
     : String? = null
    var ownerId: Long = 0
    var preGroupName: String? = null
    var topFlag = 0
    var pushFlag = 0 //消息免打扰 ( 1 开启，2 关闭)
    var updateTime: Long = 0

    @SerializedName(value = "commodityUrl", alternate = ["defendUrl"])
    var commodityUrl: String? = null
    var deleteStatus = 0 //0普通用户,1群主离开群超过30天

    var isSelected = false
    var vipShow: String? = null
    var mutualStatus : Boolean ?= null

    var activeLabel : List<String>?= null// 活跃标签

    // Overwrites only these five fields and leaves the rest untouched. If userId is null, the !!
    // throws, and a non-numeric string makes toLong throw NumberFormatException; for example "123"
    // becomes 123L.
    fun copy(groupMemberSimpleInfo: GroupMemberSimpleInfo) {
        signature = groupMemberSimpleInfo.signature
        userId = groupMemberSimpleInfo.userId!!.toLong()
        avatarColor = groupMemberSimpleInfo.avatarColor
        avatarName = groupMemberSimpleInfo.avatarName
        commodityUrl = groupMemberSimpleInfo.defendUrl
    }

    var id: Long = 0
    var signature: String? = null // 签名
    // Property initializers run in declaration order, so this takes signature's value at
    // construction, which is still null. Later changes to signature, including those made by copy,
    // do not update it.
    var showName // 个性名称
            : String? = signature

    var userInGroupStatus //用户在群的状态(0:正常，1:踢出)
            : Int = 0
}
