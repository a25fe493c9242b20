/*
 * Holds a live room's notice, trailer, last topic and two flags; the text fields may be null.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

data class LiveRoomDetailModel(
    var partyNotice: String?,
    var partyTrailer: String?,
    var lastTopic: String?,
    var openCreateTip: Boolean,
    var followed: Boolean,
) : Serializable
