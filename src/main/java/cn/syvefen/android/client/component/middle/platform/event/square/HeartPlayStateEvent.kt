package cn.syvefen.android.client.component.middle.platform.event.square

/**
 * 心一下播放状态
 */
class HeartPlayStateEvent(
        var play: Boolean
)
