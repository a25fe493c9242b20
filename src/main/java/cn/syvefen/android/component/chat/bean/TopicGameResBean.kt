/*
 * Describes a topic game: messages to auto-send or recommend, when to remove the mask by seconds
 * or chat rounds, play type and background.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * recTopicType, playType and removeMaskChatRound have no defaults, so every construction must pass
 * them.
 */
data class TopicGameResBean(
    /**
     * 自动发送消息内容
     */
    val autoSendMsgContent:String? = null,
    /**
     * 推荐话题内容
     */
    val recommendTopicContent:String? = null,
    /**
     * 话题名称
     */
    val topicName:String? = null,
    /**
     * 去除蒙层秒数
     */
    val removeMaskSecond:Int = 0,
    /**
     * 1 剧本 2 侦探 3 新侦探 4新剧本 5食客
     */
    val recTopicType:Int,
    val playType:Int,
    val playId:String? = null,
    /**
     * 对话轮次
     */
    val removeMaskChatRound:Int,
    val bgImgUrl:String? = null,
    val subtitle:String? = null,
) : Serializable
