/*
 * Serializable record linking a video id and processing status to its file and cover.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class UserVideo(
    val id: Double? = null,
    val processStatus: Double? = null,
    val userVideo: UserVideoX? = null,
    val videoCover: VideoCover? = null
) : Serializable
