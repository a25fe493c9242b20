/*
 * Parcelable holder that maps string keys to label configurations; the map may be null.
 */
package cn.syvefen.cpnt_voiceparty.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class IconModel(
    var label: Map<String, ConfigLabelModel>? = null,
) : Parcelable
