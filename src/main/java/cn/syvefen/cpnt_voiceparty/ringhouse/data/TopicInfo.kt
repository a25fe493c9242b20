/*
 * Parcelable pair of a topic id and its name; both fields are nullable and mutable.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TopicInfo(
    var topicId: Long? = 0,
    var topicName: String? = ""
) : Parcelable
