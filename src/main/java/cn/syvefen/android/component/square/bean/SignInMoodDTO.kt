/*
 * Kept data pair of a mood id and its logo URL string.
 */
package cn.syvefen.android.component.square.bean

import androidx.annotation.Keep

@Keep
data class SignInMoodDTO(
    var moodId: Int,
    var moodLogoUrl: String
)
