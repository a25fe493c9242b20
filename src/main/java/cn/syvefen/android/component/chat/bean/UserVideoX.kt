/*
 * Describes the video file itself; every field is nullable and defaults to null.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class UserVideoX(
        val fileFormat: String? = null,
        val fileHeight: Double? = null,
        val fileUrl: String? = null,
        val fileWidth: Double? = null
):Serializable
