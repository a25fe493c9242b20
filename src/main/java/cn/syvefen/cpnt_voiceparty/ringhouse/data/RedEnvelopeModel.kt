/*
 * Holds one prize result as a Parcelable value; every field is nullable, and the three Boolean
 * flags default to false.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel read and write code from the constructor properties.
 */
@Parcelize
data class RedEnvelopeModel(
    var prizeName: String? = null,
    var price: Int? = null,
    var prizePicUrl: String? = null,
    var emperorPrize: Boolean? = false,
    var upgradeUserIdEcpt: String? = null,
    var upgradeSignature: String? = null,
    var hasFollowUpgrade: Boolean? = false,
    var winning: Boolean? = false
) : Parcelable
