/*
 * Parcelable data class holding nullable lists of Long values and of SentMedalModel items.
 */
package cn.syvefen.android.chatroom.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@androidx.annotation.Keep
@Parcelize
data class ReceiveMedalUserBean(
    var medalReceivedList: ArrayList<Long>? = null,
    var medalModelReceivedList: ArrayList<SentMedalModel>? = null
) : Parcelable
