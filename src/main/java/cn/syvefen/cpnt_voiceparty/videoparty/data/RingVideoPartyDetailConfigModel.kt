/*
 * Parcelable config entry for one function: its code, name, visibility flag, day and night
 * background URLs, and jump URL.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * show defaults to false rather than null.
 */
@Parcelize
data class RingVideoPartyDetailConfigModel(
        var functionCode: String? = null,
        var show: Boolean? = false,
        var bgUrl: String? = null,
        var nightBgUrl: String? = null,
        var functionName: String? = null,
        var jumpUrl: String? = null
): Parcelable
