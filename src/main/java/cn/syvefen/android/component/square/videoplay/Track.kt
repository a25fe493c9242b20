/*
 * Sends one Player_Error_Report analytics event for a video playback error, carrying the player,
 * source, error state and optional message.
 */
package cn.syvefen.android.component.square.videoplay

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2

/**
 * 视频播放错误埋点
 */
internal fun trackPlayError(pf: Int, osName: Int, pef: Int, message: String?) {
    RingAnalyticsV2.getInstance().onEvent(
        "pef", "Player_Error_Report",
        hashMapOf<String, Any?>(
            "player" to pf,
            "from" to osName,
            "error_state" to pef,
            "extra" to message
        )
    )
}
