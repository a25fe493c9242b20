/*
 * Wraps an optional list of avatar name strings as a serializable value.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class MoreAvatarNames(
    var moreAvatarNames : List<String>? = null
): Serializable
