/*
 * Parcelable creator profile with every field mutable. @Parcelize writes and reads the primary
 * constructor properties in their declared order.
 */
package cn.syvefen.android.square.api.tag.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CircleActCreator(var userIdEcpt: String, 
                       var userId: String, 
                       var onlineState:Int, 
                       var signature: String,
                       var avatarName: String,
                       var followState: Int,
                       var avatarColor: String): Parcelable
