/*
 * Holds a tag's names, score, day and night colors, subtitle, label and jump target as a
 * Parcelable value; every property has a default, so it can be built empty.
 */
package cn.syvefen.android.square.api.tag.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcel code from the constructor properties.
 */
@Parcelize
data class TagV2(
    var id: Int = 0,
    var tagId: Int = 0,
    var name: String? = null,
    var tagDisplayName: String? = null,
    var score: Long = 0,
    var scoreDisplayStr: String? = null,
    var tagBackgroundColor: String? = null,
    var tagBorderColor: String? = null,
    var tagNightColor: String? = null,
    var tagNightBackgroundColor: String? = null,
    var tagNightBorderColor: String? = null,
    var tagColor: String? = null,
    var subtitle: String? = null,
    var label: Int = 0,
    var jumpUrl: String? = null,
    var title: String? = null,
    var tagName: String? = null
): Parcelable
