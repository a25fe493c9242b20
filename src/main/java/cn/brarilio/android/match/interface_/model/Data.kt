/*
 * Describes a match channel and target user; every field is nullable except isFollow, which
 * defaults to 0.
 */
package cn.brarilio.android.match.interface_.model

import java.io.Serializable

data class Data(
    val channelName: String? = null,
    val status:Int? = null,
    val matchType:Int? = null,
    val targetUserIdEcpt:String? = null,
    /** 签名*/
    val targetSignature:String? = null,
    /** 昵称*/
    val targetAvatarName:String? = null,
    val isFollow:Int = 0

): Serializable
