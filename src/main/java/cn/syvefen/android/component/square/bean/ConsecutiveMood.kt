/*
 * Kept data holder that ties a user's consecutive-day count and order string to one SignInMoodDTO.
 */
package cn.syvefen.android.component.square.bean

import androidx.annotation.Keep

@Keep
data class ConsecutiveMood(
    var id: Int,
    var userId: Int,
    var consecutiveDays: Int,
    var orderNo: String,
    var signInMoodDTO: SignInMoodDTO
)
