/*
 * Serializable result of confirming online status: an optional seat number and the room's auth
 * info.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import cn.syvefen.android.chatroom.bean.AudioAuthInfo

import java.io.Serializable

class RingVideoPartyConfirmOnlineModel: Serializable {
    var seatNo:Int?=null
    var videoRoomAuthModel: AudioAuthInfo?=null
}
