/*
 * Parcelable data for an action button; actionParams is parcelled as a raw value, so its entries
 * must be types Parcel can write.
 */
package cn.syvefen.cpnt_voiceparty.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue

@Parcelize
data class ActionButtonInfo(
    var actionType: Int? = null,
    var buttonContent: String? = null,
    var buttonBgColor: String? = null,
    var buttonTitleColor: String? = null,
    var actionParams: @RawValue Map<String, Any?>? = null
) : Parcelable {
    /**
     * False when actionType is null; true only for type 2.
     */
    val isReportActionType: Boolean
        get() = actionType != null && actionType == 2
}
