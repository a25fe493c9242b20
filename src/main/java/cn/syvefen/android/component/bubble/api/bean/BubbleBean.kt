/*
 * Holds one bubble entry as mutable properties that default to null or zero, and derives flags
 * from them: friendship when followType is 2, clock-in when the string bubblingType is "3", custom
 * content from desc, plus a repeat-count label.
 */
package cn.syvefen.android.component.bubble.api.bean

import cn.syvefen.lib.utils.ext.isNotBlank
import java.io.Serializable

class BubbleBean : Serializable {

    var avatarColor: String? = null
    var signature: String? = null
    var originSignature: String? = null
    var userIdEcpt: String? = null
    var followType: Int = 0
    var avatarName: String? = null
    var desc: String? = null
    var mood: String? = null
    var ringmateState: Int = 0
    var createStr: String? = null
    var moodTip: String? = null
    var stateTip: String? = null
    var skinUrl: String? = null
    var consecutiveTimes: Int = 0

    var bubblingType = "1"

    val isMyFriend: Boolean
        get() = followType == 2

    val isClockInBubblingType: Boolean
        get() = bubblingType == "3"

    val isCustomBubble: Boolean
        get() = desc.isNotBlank()

    /**
     * Builds a label only above one, for example 3 gives "x3", while 1, 0 and negatives give null
     * so no label is shown.
     */
    fun getConsecutiveTimesStr(): String? {
        return if (consecutiveTimes > 1) {
            "x${consecutiveTimes}"
        } else {
            null
        }
    }
}
