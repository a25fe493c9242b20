/*
 * Parcelable holder of a nullable join flag, a reason code and a reason text, all null by default.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PreJoinCheckModel(
    var canJoin: Boolean? = null,
    var forbiddenReason: Int? = null,
    var forbiddenReasonDesc: String? = null
) : Parcelable
