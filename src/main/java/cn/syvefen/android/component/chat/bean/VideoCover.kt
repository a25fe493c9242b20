/*
 * Cover image details for a video, shaped like UserVideoX, with every field optional.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class VideoCover(
        val fileFormat: String? = null,
        val fileHeight: Double? = null,
        val fileUrl: String? = null,
        val fileWidth: Double? = null
):Serializable
