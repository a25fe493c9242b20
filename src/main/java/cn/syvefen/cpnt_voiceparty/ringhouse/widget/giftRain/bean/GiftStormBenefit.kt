/*
 * Gift storm outcome for a grade: a description, a success flag and a nullable list of GiftBean
 * prizes.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.widget.giftRain.bean

import android.os.Parcelable
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
class GiftStormBenefit(
    var grade: Int = 0,
    var desc: String = "",
    var success: Boolean = false,
    var prizeList: MutableList<GiftBean>? = null
) : Parcelable, Serializable
