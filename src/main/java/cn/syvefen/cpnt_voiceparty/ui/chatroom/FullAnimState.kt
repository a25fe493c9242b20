package cn.syvefen.cpnt_voiceparty.ui.chatroom

/**
 * 全屏动画播放状态
 */
data class FullAnimState(var isRunning: Boolean)
