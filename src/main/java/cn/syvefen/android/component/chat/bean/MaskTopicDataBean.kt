/*
 * Holds the data for one masked chat topic: its text, images, play identifiers, nested result
 * objects, mask-removal thresholds and delayed-opening timers. It implements Serializable so it
 * can be written through Java serialization, and it overrides toString to print a compact subset
 * of its fields.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * Only the first fifteen parameters are required; the last eleven have defaults. Java
 * serialization succeeds only if the nested InterestData, ScenarioData, BistroData and
 * BistroOldData values are Serializable too.
 */
data class MaskTopicDataBean(
    val topicName: String?,
    val recTopicType: Int,
    val bgImgUrl: String?,
    val autoSendMsgContent: String?,
    val iconUrl: String?,
    val gameGreet: String?,
    val subtitle: String?,
    val playId: Long?,
    val playType: Int?,
    val sessionId: String?,
    val playCardUrl: String?,
    val interestDetectiveSuccessBizDTO: InterestData?,
    val scenarioSuccessBizDTO: ScenarioData?,
    val bistroSuccessNewBizDTO: BistroData?,
    val bistroSuccessBizDTO: BistroOldData?,
    val removeMaskSecond: Long = 0L,
    val removeMaskChatRound: Int = 0,
    val targetMaskAvatar: String? = null,
    val myMaskAvatar: String? = null,
    val recommendTopicContent: String? = null,
    val chatTopics: String? = null,
    val hasActivity: String? = null,
    val versionType: Int? = 0,
    val roomState: Int? = 0,
    val delayOpenTotalTime: Long? = 0, // 总共延迟开启时间
    val delayOpenRemainTime: Long? = 0, // 距离延迟开启剩余时间
) : Serializable {

    override fun toString(): String {
        // Replaces the generated data-class toString. The nested result objects, both mask
        // avatars, recommendTopicContent and chatTopics are left out of the text, and hasActivity
        // is appended after the closing parenthesis.
        return "MaskTopicDataBean(topicName=$topicName, recTopicType=$recTopicType" +
                ",roomState=$roomState" +
                ",delayOpenTotalTime=$delayOpenTotalTime" +
                ",delayOpenRemainTime=$delayOpenRemainTime" +
                ", versionType=$versionType, bgImgUrl=$bgImgUrl, autoSendMsgContent=$autoSendMsgContent, iconUrl=$iconUrl, gameGreet=$gameGreet, subtitle=$subtitle, " +
                "playId=$playId, playType=$playType, sessionId=$sessionId, " +
                "playCardUrl=$playCardUrl, removeMaskSecond=$removeMaskSecond, removeMaskChatRound=$removeMaskChatRound" +
                "), hasActivity=$hasActivity"
    }

}
