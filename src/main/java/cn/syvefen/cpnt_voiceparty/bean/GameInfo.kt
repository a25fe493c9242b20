/*
 * Parcelable game record; @Parcelize generates its parcel code from the nullable constructor
 * properties, which default to empty or zero.
 */
package cn.syvefen.cpnt_voiceparty.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class GameInfo(
    var id: String? = "",
    var gameName: String? = "",
    var iconUrl: String? = "",
    var closeIconUrl: String? = "",
    var makeSource: Int? = 0,
) : Parcelable
