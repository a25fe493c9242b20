/*
 * Kept sign-in result: coin defaults to -1, alongside a list of ConsecutiveMood entries.
 */
package cn.syvefen.android.component.square.bean

import androidx.annotation.Keep

@Keep
data class SignIn(
    var coin:Int = -1,
    var consecutiveDays: Int,
    var consecutiveMoods: List<ConsecutiveMood>
)
