/*
 * Parcelable circle entry whose follower text, follow state and unread flag are mutable, so
 * holders can update them in place.
 */
package cn.syvefen.android.square.api.tag.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Circle(val iconUrl: String,
                  val circleId: Long,
                  val name: String,
                  var followersNumStr: String,
                  var followed: Boolean,
                  var unread: Boolean): Parcelable
