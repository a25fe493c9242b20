/*
 * Serializable holder of a nullable group-user list and a remaining invitation-notice capacity,
 * default zero.
 */
package cn.syvefen.android.component.group.bean

import cn.syvefen.android.chat.bean.GroupUserModel
import java.io.Serializable

class UnFriendlyUserModel:Serializable {
    var userList: ArrayList<GroupUserModel>? = null
    var invitationNoticeResidualCapacity: Int = 0
}
