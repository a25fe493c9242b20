/*
 * Serializable holder for RTC and video SDK codes plus a token.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

data class AudioAuthInfo (
    var rtcCode: String? = null,
    var videoSdkCode: String? = null,
    var token: String? = null,
) : Serializable
