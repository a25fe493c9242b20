package cn.syvefen.android.square.event

/**
 * 关闭天赋Audio
 */
class GameAudioStopEvent
