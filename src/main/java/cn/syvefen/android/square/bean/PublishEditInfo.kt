/*
 * Parcelable pair of a post id and its save time.
 */
package cn.syvefen.android.square.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PublishEditInfo(val postId: Long, val saveTime: Long) : Parcelable
