/*
 * Opens the voice or video match screen through RingRouter, passing the current MatchStatusManager
 * status and isFromLevitate set to true.
 */
package cn.brarilio.android.match.logic

import cn.quarolor.android.component.RingRouter

class MatchJumpHelper {

    fun backToMatchPage(matchType: String) {
        // Only "1" selects the voice route, and every other value selects video.
        val realUrl = if (matchType == "1") "/match/voiceMatchActivity" else "/match/videoMatchActivity"
        RingRouter.instance().build(realUrl)
            .withInt("status", MatchStatusManager.getStatus())
            .withBoolean("isFromLevitate", true)
            .navigate()
    }

    companion object {
        @JvmStatic
        fun newInstance(): MatchJumpHelper {
            return MatchJumpHelper()
        }
    }
}
