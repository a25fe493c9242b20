/*
 * Parcelable token request for a room, holding a business code, a reason code and the previous
 * AudioAuthInfo, each null unless set.
 */
package cn.syvefen.cpnt_voiceparty.bean

import android.os.Parcelable

import cn.syvefen.android.chatroom.bean.AudioAuthInfo

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ReqTokenBean(
    var roomId: String? = null,
    /**
     * 业务码
     */
    var rtcCode: String ?= null,
    /**
     * 请求原因
     */
    var reasonCode: Int ?= null,

    /**
     * 旧 token
     */
    var oldAudioAuthInfo: AudioAuthInfo? = null
) : Parcelable
