/*
 * Flags whether free rights exist; the list may be null, its default.
 */
package cn.brarilio.android.match.interface_.model

import java.io.Serializable

data class NewUserRightsPopBean(
    val hasFreeRights: Boolean,
    val freeRightsList: List<FreeRightsList>? = null
) : Serializable {
}
