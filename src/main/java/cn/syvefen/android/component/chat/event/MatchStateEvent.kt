package cn.syvefen.android.component.chat.event

/**
 * 循环匹配成功提示
 */
data class MatchStateEvent(val state: Int)
