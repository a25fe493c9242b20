/*
 * Pairs a hasPool flag with a mutable list of UserTopic tags.
 */
package cn.syvefen.android.square.post.bean

import androidx.annotation.Keep

@Keep
data class UserSelectTags(
    var hasPool: Boolean,
    var tagInfoDTOS: ArrayList<UserTopic>
)
