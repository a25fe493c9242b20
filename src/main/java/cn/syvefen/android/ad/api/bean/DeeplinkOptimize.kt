/*
 * Serializable deeplink settings for an ad: an optimization type, a 1/0 landing-page flag and an
 * auto-launch interval in milliseconds.
 */
package cn.syvefen.android.ad.api.bean

import java.io.Serializable

class DeeplinkOptimize : Serializable {
    /**
     * 广告deeplink优化类型
     */
    var optimizeType = 0

    /**
     * 当前广告是否在[落地页]是否响应[无缝直达]【1：是 0：否】
     */
    var abortDpInLp = 0

    /**
     * 广告深度优化，在广告请求时，定时自动调起广告（ms）
     */
    var timeInterval: Long = 0

    // 未设置或非正数时写入默认值2000ms
    val timeIntervalWithDefault: Long
        get() {
            // Reading the getter changes state: a timeInterval of 0 or -5 is overwritten with
            // 2000, so timeInterval itself reads 2000 afterwards.
            if (timeInterval <= 0L) {
                timeInterval = 2000L
            }
            return timeInterval
        }
}
