/*
 * Parcelable pair of mute flags, where localMute starts true and remoteMute starts false.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MicState(var localMute: Boolean = true, var remoteMute: Boolean = false) : Parcelable
