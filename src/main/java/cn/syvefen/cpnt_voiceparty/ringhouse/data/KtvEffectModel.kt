/*
 * Models one selectable KTV effect: imageResId may be null, and isSelected is mutable state that
 * starts false.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class KtvEffectModel(
    var id: Int = 0,
    var name: String? = null,
    var imageResId: Int? = null,
    var isSelected: Boolean = false
) : Parcelable
