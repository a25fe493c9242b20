/*
 * Tracks how often the push guide was shown and clicked, using SKV. The exposure count, click
 * count and show time are prefixed with the current user's userIdEcpt, but the last-click time
 * uses one key shared by all users. showPushGuide lets the guide show while fewer than 2 clicks
 * are recorded. It also allows it once 7 days have passed since the last click, and in that case
 * it resets both counters as a side effect.
 */
package cn.syvefen.android.component.chat.helper

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.mmkv.SKV

import kotlin.jvm.JvmStatic

object PushGuideHelper {
    val TAG: String = PushGuideHelper::class.java.simpleName

    /**
     * Read-increment-write: the current count is read and then stored plus one; the last-click
     * time goes under the unprefixed key.
     */
    fun addPushGuideClickCount() {
        SKV.single().putInt(pushGuideClickCountKey(), currentPushGuideClickCount() + 1)
        SKV.single().putLong("PushGuideClickTime", System.currentTimeMillis())
    }

    fun addPushGuideExposureCount() {
        SKV.single().putInt(exposurePushGuideCountKey(), currentPushGuideExposureCount() + 1)
        SKV.single().putLong(showPushGuideTimeKey(), System.currentTimeMillis())
    }

    /**
     * Refreshes the show time without changing the exposure count.
     */
    fun addPushGuideExposureTime() {
        SKV.single().putLong(showPushGuideTimeKey(), System.currentTimeMillis())
    }

    fun clearPushGuideCurrentClickCount() {
        SKV.single().putInt(pushGuideClickCountKey(), 0)
    }

    fun clearPushGuideCurrentExposureCount() {
        SKV.single().putInt(exposurePushGuideCountKey(), 0)
    }

    private fun currentPushGuideExposureCount(): Int {
        return SKV.single().getInt(exposurePushGuideCountKey(), 0)
    }

    private fun currentPushGuideClickCount(): Int {
        return SKV.single().getInt(pushGuideClickCountKey(), 0)
    }

    private fun exposurePushGuideCountKey(): String {
        return DataCenter.getUserIdEcpt() + "exposurePushGuideCountKey"
    }

    private fun pushGuideClickCountKey(): String {
        return DataCenter.getUserIdEcpt() + "exposurePushGuideClickCountKey"
    }

    private fun showPushGuideTimeKey(): String {
        return DataCenter.getUserIdEcpt() + "showPushGuideTimeKey"
    }

    private fun showPushGuideTime(): Long {
        return SKV.single().getLong(showPushGuideTimeKey(), 0L)
    }

    /**
     * Example: 9 exposures gives true, 10 gives false.
     */
    private fun PushGuideCountInControl(): Boolean {
        return currentPushGuideExposureCount() < 10
    }

    // 距上次点击超过7天时清空曝光和点击次数
    private fun pushGuideOver7Day(): Boolean {
        // The 7 days here are 604,800,000 ms. With no stored click time the default is 0, so the
        // gap is always larger and both counters get cleared. The reset repeats on each check
        // until a new click updates the time.
        if (System.currentTimeMillis() - SKV.single().getLong("PushGuideClickTime",
                0L) > 7L * 24L * 3600L * 1000L) {
            clearPushGuideCurrentExposureCount()
            clearPushGuideCurrentClickCount()
            return true
        }
        return false
    }

    private fun validCountIn7Day(): Boolean {
        // The || short-circuits, so with 0 or 1 clicks the 7-day check and its reset never run.
        // Example: 2 clicks, last click 8 days ago, gives cleared counters and true.
        return currentPushGuideClickCount() < 2 || pushGuideOver7Day()
    }

    @JvmStatic
    fun showPushGuide(): Boolean {
        return validCountIn7Day()
    }
}
