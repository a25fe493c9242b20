/*
 * Sends the exposure event for the verification-tag popup: the given type under the key "type",
 * logged as "verifyTagShow" in the "exp" category.
 */
package cn.syvefen.android.utils.verifytag

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2

/**
 * 认证标签埋点
 */
object VerifyTagTrackHelperLibIc {

    /**
     * 认证标签弹窗曝光埋点
     * @param type 弹窗来源类型（VerifiedTagPopupWindow：来源 < 3 为 2，其余为 1）
     */
    fun verifyTagShowTrack(type: Int) {
        val map: MutableMap<String, Any?> = HashMap()
        map["type"] = type
        RingAnalyticsV2.getInstance().onEvent("exp", "verifyTagShow", map)
    }
}
