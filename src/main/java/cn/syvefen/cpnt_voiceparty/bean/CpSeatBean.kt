/*
 * Parcelable seat data holding like state, background text and two users. getLikeCount shows
 * counts above 1,000,000 in ten-thousands, taking two decimal digits from zeroFill, which
 * truncates rather than rounds.
 */
package cn.syvefen.cpnt_voiceparty.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class CpSeatBean constructor(var hasClickLike: Boolean? = false,
                             var likeNum: Long? = 0, // 点赞数量
                             var topContext: String? = "", // 顶部背景温馨提示语
                             var backgroundUrl: String? = "", // 底部背景url
                             var userModel: SimpleUserInfo? = null,
                             var targetUserModel: SimpleUserInfo? = null) : Parcelable {
    // 取万位以下的前两位作为小数部分
    private fun zeroFill(count: Long): String {
        var zeroNum = ""
        val remainder = count % 10000
        // For example, 1234567 gives a remainder of 4567 and hundreds 45, so the result is
        // "123.45w".
        val hundreds = remainder / 100
        when {
            hundreds <= 0L -> {
                zeroNum = "00"
            }
            remainder > 999 -> {
                zeroNum = hundreds.toString()
            }
            else -> {
                // For example, a remainder of 567 gives hundreds 5, padded to "05".
                zeroNum = "0" + hundreds
            }
        }
        return zeroNum
    }
    fun getLikeCount(count: Long): String {
        var total = ""
        val unit = "w" //默认以万为单位
        // 不超过100万显示实际数字
        total = if (count > 1000000) {
            ((count / 10000).toString() + "."
                    + zeroFill(count) + unit)
        } else {
            // Counts up to and including 1000000 print unchanged.
            count.toString()
        }
        return total
    }
}
