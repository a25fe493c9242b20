/*
 * Holds one clock-in entry and formats its streak count as a label.
 */
package cn.syvefen.android.component.bubble.api.bean

import java.io.Serializable

class ClockInBean : Serializable {
    var emoji: String? = null
    var tip: String? = null
    var lastDate: String? = null
    var consecutiveTimes = 0
    var hasHook = false
    var stateTip : String? = null

    fun getConsecutiveTimesStr(): String? {
        // With hasHook the stored count is shown as is, otherwise one is added, so 3 hooked gives
        // " x3" and 3 unhooked gives " x4". A count of 0, or 1 when hooked, gives null.
        return if (consecutiveTimes == 0 || hasHook && consecutiveTimes == 1) {
            null
        } else if (hasHook) {
            " x" + consecutiveTimes
        } else {
            " x" + (consecutiveTimes + 1)
        }
    }
}
