/*
 * Serializable response wrapper: a nullable UnFriendlyUserModel payload plus code, success flag
 * and description.
 */
package cn.syvefen.android.component.group.bean

import java.io.Serializable

class UnFriendlyUserParentModel:Serializable {
    var data: UnFriendlyUserModel? = null
    var code: Int = 0
    var success: Boolean? = false
    var desc: String? = null
}
