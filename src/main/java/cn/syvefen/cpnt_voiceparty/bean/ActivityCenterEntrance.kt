/*
 * Serializable holder for an entrance's visibility flag, icon URL and role.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class ActivityCenterEntrance: Serializable {
    var whetherShow: Boolean = false
    var iconUrl: String? = ""
    var role: Int = 0
}
