/*
 * Decides whether the focus feed is due for a refresh: needRefresh compares the time saved by
 * startTime with a minute interval that getRefreshTime picks from remote config by experiment
 * group.
 */
package cn.syvefen.android.square.utils

import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.lib.basic.utils.SPUtils

object FocusRefreshUtils {

    private const val KEY_FOCUS_REFRESH = "focus_refresh"

    @JvmStatic
    fun needRefresh(): Boolean {
        if (!SquareABUtils.inFocusRefresh()) return false
        val last = SPUtils.getLong(KEY_FOCUS_REFRESH, 0)
        // With the default 10 minutes a refresh is due after 600000 ms, and with no saved time the
        // default 0 makes it due at once.
        return (System.currentTimeMillis() - last) > getRefreshTime() * 60000
    }

    // 刷新重置时间
    @JvmStatic
    fun startTime() {
        SPUtils.put(KEY_FOCUS_REFRESH, System.currentTimeMillis())
    }

    fun getRefreshTime(): Int {
        var time = 10
        if (!SquareABUtils.inFocusRefresh()) return time
        val timeStr = RingConfigCenter.getString("focus_square_refresh_time")
        val timeBean = GsonTool.jsonToEntity(timeStr, FocusRefreshBean::class.java)

        timeBean?.let {
            val focusStr = SquareABUtils.focusRefresh()
            // A group other than y1 or y2, or config that yields no bean, keeps the 10 minutes.
            when (focusStr) {
                "y1" -> time = it.y1
                "y2" -> time = it.y2
            }
        }
        return time
    }
}
