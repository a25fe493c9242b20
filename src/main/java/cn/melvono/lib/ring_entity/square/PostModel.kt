/*
 * Parcelable post record with content, author display fields, creation time and attachments, plus
 * helpers for the first attachment and a Chinese relative-age label.
 */
package cn.melvono.lib.ring_entity.square

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PostModel(
    var id: Long = 0,
    var content: String? = null,
    var avatarName: String? = null,
    var avatarColor: String? = null,
    var signature: String? = null,
    var createTime: Long = 0L,
    val attachments: MutableList<AttachmentModel>? = mutableListOf(),
    val authorIdEcpt: String? = null
) : Parcelable {

    /**
     * Returns null when attachments is null or empty, otherwise element zero.
     */
    fun getFirstAttachment(): AttachmentModel? {
        return attachments?.run {
            return@run if (isEmpty()) null else get(0)
        }
    }

    /**
     * Expects createTime in epoch milliseconds; each step truncates, so 5400 seconds gives 90
     * minutes, then 1 hour, returning 1小时以前. A future createTime gives a negative gap and 刚刚.
     */
    fun getShowCreateTime(): String? {
        val timeDifference = System.currentTimeMillis() - createTime
        val diffTemp = timeDifference / 1000
        if (diffTemp < 60) {
            return "刚刚"
        }
        (diffTemp / 60).also {
            if (it < 60) {
                return "${it}分钟以前"
            }
        }

        (diffTemp / 60 / 60).also {
            if (it < 24) {
                return "${it}小时以前"
            }
        }
        (diffTemp / 60 / 60 / 24).also {
            if (it < 30) {
                return "${it}天以前"
            }
        }
        (diffTemp / 60 / 60 / 24 / 30).also {
            // Months are fixed at 30 days, so a year here is 360 days.
            if (it < 12) {
                return "${it}月以前"
            }
        }
        (diffTemp / 60 / 60 / 24 / 30 / 12).also {
            if (it > 0) {
                return "${it}年以前"
            }
        }
        return null
    }
}
