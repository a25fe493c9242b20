package cn.syvefen.android.component.chat.bean

import java.io.Serializable
import java.util.HashSet

/**
 * 当前用户当前会话的游戏信息
 */
data class GameBean(
    /**
     * 游戏状态，初始值为0
     */
    var gameStatus: Int = 0,

    /**
     * 游戏开始时间
     */
    var gameStartTime: Long = -1,

    /**
     * 发送失败的消息
     */
    var failedMsgList: HashSet<String> = HashSet(),

    /**
     * 发送成功的游戏消息
     */
    var sendMsgList: HashSet<String> = HashSet(),

    /**
     * 保存的最后一步进入的消息id
     */
    var lastJoinMsgId: String = "",

    /**
     * 我是否已经参与过这次游戏了
     */
    var isMeJoin: Boolean = false,

    /**
     * true：本轮游戏我已经参与过
     */
    var isPlayed: Boolean = false,

    var greetingText: String = "",

    var isSendDetactiveMsg: Boolean = false,

    var maskTopicDataBean: MaskTopicDataBean? = null,

    /**
     * 面具的话题引导气泡
     */
    var topicData: MaskGuideTipBean? = null
) : Serializable
