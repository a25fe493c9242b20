/*
 * Parcelable pair of nullable warning code and text, both null by default.
 */
package cn.syvefen.cpnt_voiceparty.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LowVersionWarnModel(
        var warn: Int? = null,
        var warnText: String? = null
) : Parcelable
