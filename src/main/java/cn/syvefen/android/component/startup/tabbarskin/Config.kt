/*
 * Parcelable tab bar skin activity settings with a start/end window, plus a check of whether the
 * current time falls inside that window. A null config, start or end gives false. Both bounds are
 * inclusive.
 */
package cn.syvefen.android.component.startup.tabbarskin

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Config(
    var activityType: String? = null,               // 活动类型
    var activityStatus: Int = 0,                    // 活动状态
    var start: Long? = 0,                           // 活动开始时间
    var end: Long? = 0                              // 活动结束时间
) : Parcelable {

    companion object {
        /**
         * 当前是否在皮肤时间范围内
         *
         * @param config
         * @return true：在
         */
        @JvmStatic
        fun inSkinTime(config: Config?): Boolean {
            if (config == null) {
                return false
            }

            val startTime = config.start ?: return false
            val endTime = config.end ?: return false

            val now = System.currentTimeMillis()
            if (now in startTime..endTime) {
                return true
            }

            // The window is tried first in milliseconds, then in seconds. For example, with start
            // 100 and end 200, a time of 150000 ms fails the first check but passes here as 150 s.
            val seconds = now / 1000
            return seconds in startTime..endTime
        }
    }
}
