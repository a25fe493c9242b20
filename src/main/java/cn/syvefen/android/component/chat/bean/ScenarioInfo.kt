/*
 * Serializable scenario record carrying id, category, titles, description and a nullable
 * java.util.ArrayList of RoleData roles.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable
import java.util.ArrayList

data class ScenarioInfo(
    val id: String?,
    val categoryId:String?,
    val categoryName: String?,
    val scenarioName: String?,
    val subTitle: String?,
    val desc: String?,
    val roleList: ArrayList<RoleData>?): Serializable {

}
