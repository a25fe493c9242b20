/*
 * Holds one hot ring entry's display fields. Parcelize generates the Parcelable code, writing each
 * primary-constructor property in order.
 */
package cn.syvefen.android.square.api.tag.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor.
 */
@Parcelize
data class HotRing (
        var bizType: Int = 0,
        var title: String? = null,
        var subtitle: String? = null,
        var label: Int = 0,
        var labelImageUrl: String? = null,
        var scoreStr: String? = null,
        var tagBorderColor: String? = null,
        var imageUrl: String? = null,
        var jumpUrl: String? = null,
        var tagNightBorderColor: String? = null,
        var tagId: Int = 0,
        var tagName: String? = null
) : Parcelable {

}
