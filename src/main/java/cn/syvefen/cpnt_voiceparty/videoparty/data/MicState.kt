/*
 * Parcelable microphone state in which the local side starts muted and the remote side starts
 * unmuted.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MicState(
        var localMute: Boolean = true,
        var remoteMute: Boolean = false
) : Parcelable
