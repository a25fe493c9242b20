/*
 * Holds a seat's integer state, default 0, made Parcelable through @Parcelize.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SeatState(var state: Int = 0) : Parcelable
