/*
 * Serializable wrapper around one GroupUserModel, which stays null until it is assigned.
 */
package cn.syvefen.android.chat.bean

import java.io.Serializable

class GroupUserInfo : Serializable {
    var data: GroupUserModel? = null
}
