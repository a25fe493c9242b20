/*
 * Serializable data class of two optional strings, compared by both fields in equality.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class PushPeopleLabel(
        var labelIcon: String? = null,
        var labelText: String? = null
) : Serializable
