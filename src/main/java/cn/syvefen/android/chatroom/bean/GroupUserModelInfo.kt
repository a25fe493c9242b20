/*
 * Group user list response with a success flag, integer code, description and an ArrayList of
 * GroupUserModel entries.
 */
package cn.syvefen.android.chatroom.bean

import cn.syvefen.android.chat.bean.GroupUserModel

import java.io.Serializable

class GroupUserModelInfo : Serializable {
    /** 成功标识 */
    var success: Boolean? = false

    /** 状态 */
    var code = 0

    /** 数 据 */
    var data: ArrayList<GroupUserModel>? = null

    /** 描 述*/
    var desc: String? = null
}
