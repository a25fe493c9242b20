/*
 * Parcelable carrier for a floating notice's sender, badge, text and background fields, each with
 * a default value.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * createTime is set once, defaulting to the epoch milliseconds at construction.
 */
@Parcelize
data class FloatingNoticeModel (
    var userId: String? = null,
    var avatarName: String? = "",
    var avatarColor: String? = "",

    var signature: String? = "",
    var medalInfo: MutableList<Int>? = null,
    var consumeLevel: Int? = 0,

    var content: String? = "",
    var bgUrl: String? = "",

    val createTime: Long = System.currentTimeMillis()
) : Parcelable
