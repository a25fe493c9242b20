/*
 * Holds the user's group nicknames and role code: 1 owner, 2 manager.
 */
package cn.syvefen.android.component.cg.bean

import java.io.Serializable

class MyInfoInGroup: Serializable {
    var preGroupUserNickname: String? = ""
    var groupUserNickname: String? = ""
    /**
     * Default 3 makes all three checks false.
     */
    var role = 3

    fun isOwner(): Boolean{
        return role == 1
    }

    fun isManager(): Boolean{
        return role == 2
    }

    fun canManage(): Boolean{
        return role == 1 || role == 2
    }
}
