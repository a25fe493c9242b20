/*
 * Parcelable record of one right, with its code, display name, button text and a nullable switch
 * state; the companion constant holds one such code, for the assistant's auto microphone.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RightsFeatureModel(
    var rightsCode : String? = null,
    var rightsName  : String? = null,
    var buttonContent : String? = null,
    var switchOn : Boolean? = null,
) : Parcelable{
    companion object{
        const val ASSISTANT_AUTO_MIRCO = "assistant_auto_mirco" // 助手开麦
    }
}
