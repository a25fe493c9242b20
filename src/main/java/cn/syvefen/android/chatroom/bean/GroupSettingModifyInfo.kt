/*
 * Describes one group setting. canModify defaults to true, so an unset flag allows modification.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class GroupSettingModifyInfo : Serializable {
    var name: String? = null

    var id: Int = 0
    var canModify: Boolean = true

    //提示信息
    var toast: String? = null
}
