/*
 * Tab descriptor that can be passed as either Parcelable or Serializable; both flags only compare
 * tabType against fixed numbers, so the default of -100 matches neither.
 */
package cn.syvefen.android.component.square.bean

import android.os.Parcelable

import java.io.Serializable

import kotlinx.android.parcel.Parcelize

@Parcelize
class SquareMainTab(
    var tabName: String? = "",
    var tabType: Int = -100,
    var selectedFlag: Boolean? = false,
    var bubbleText: String? = "",
    var pageId: String? = ""
) : Parcelable, Serializable {
    val isSameCityTab: Boolean
        get() = tabType == SAME_CITY_TAB_TYPE
    val isSecretTab: Boolean
        get() = tabType == 3

    companion object {
        const val SAME_CITY_TAB_TYPE = 4
    }
}
