/*
 * Parcelable play tag with a type, a name and a selection flag; the constants hold playType codes
 * 1 to 3.
 */
package cn.syvefen.cpnt_voiceparty.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FeatureTagModel(var playType: Int = 0, var playName: String? = null, var isSelected: Boolean = false) : Parcelable {
    companion object {
        const val TAG_KTV = 1
        const val TAG_PK = 2
        const val TAG_ACTION = 3
    }
}
