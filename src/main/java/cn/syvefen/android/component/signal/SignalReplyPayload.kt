/*
 * Holds one reply message's data for serialization: post id and content, reply text, send
 * timestamp, message and post types, author and avatar details, and optional image lists. Every
 * field is nullable, with a default, so it builds without arguments.
 */
package cn.syvefen.android.component.signal

import java.io.Serializable

/**
 * Must stay Serializable because SignalReplyModel, itself Serializable, keeps an instance of it in
 * its payload field.
 */
data class SignalReplyPayload(

    /**
     * 动态id
     */
    var postIdEcpt: String? = "",

    //回复的内容
    var postContent: String? = "",
    //回复文字内容
    var replyContent: String? = "",
    //回复时间发件时间戳
    var sendMsgTime: Long? = 0,
    /**
     * 消息类型
     */
    var messageType: String? = "",

    var authorAvatarName: String? = "",
    var authorSignature: String? = "",
    /**
     * 动态类型
     */
    var postType:String?="",
    //如果有图片url列表
    var postFileUrlList:MutableList<String>?=null,
    //渠道来源
    var chatSource:String?="",
    //头像位置
    var chatAvatarPosition:Int?=1,
    //头像地址
    var chatAvatarName:String?="",

    var postImageList: MutableList<String>?=null,
) : Serializable
