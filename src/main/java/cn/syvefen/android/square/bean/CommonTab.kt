/*
 * Parcelable tab with a name and an id, which defaults to -1.
 */
package cn.syvefen.android.square.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class CommonTab(
    var tabName: String = "",
    var tabId: Int = -1
) : Parcelable
