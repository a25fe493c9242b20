/*
 * Adds a nullable data string and an empty-default group id to what HttpCommonResult carries.
 */
package cn.syvefen.android.component.group.bean

import kotlinx.android.parcel.Parcelize

@Parcelize
class GroupABValue : HttpCommonResult() {

    var data: String? = null
    var groupId: String = ""

}
