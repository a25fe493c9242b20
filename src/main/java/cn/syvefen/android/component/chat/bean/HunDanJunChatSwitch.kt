package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * 聊天开关信息
 */
data class HunDanJunChatSwitch(
    var showSwitch : Boolean,
    var switchTip: String
) : Serializable
