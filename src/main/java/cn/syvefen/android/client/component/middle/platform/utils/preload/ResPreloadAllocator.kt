/*
 * Decides whether a named preload feature may download now, using two config-center values: a
 * whitelist of throttled features and a list of per-hour rate entries. canPreload returns false
 * only for a null or empty name, or when the rate check for the current hour hits. It returns true
 * for features not on the list, for hours with no entry, when either config value is missing, and
 * on any exception. PreloadFunc holds the feature names that callers pass in.
 */
package cn.syvefen.android.client.component.middle.platform.utils.preload

import android.text.TextUtils
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.utils.config.ConfigRateControl
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import java.util.Calendar

/**
 *
 * 预加载流量熔断
 *
 */
object ResPreloadAllocator {
    @JvmStatic
    fun canPreload(func: String?): Boolean {
        if (TextUtils.isEmpty(func)) {
            SLogApi.d("PreloadTraffic","func is null")
            return false
        }
        try {
            val kv = RingConfigCenter
            val whiteList = kv.getStringArray("flowControlWhiteList");
            val rateList = kv.getList("flowControlRate", PreloadRate::class.java)
            // Both config values must be present for throttling to apply; if either is missing,
            // every feature may preload.
            if (whiteList != null && rateList != null) {
                //判断当前功能是否在白名单中
                if (!whiteList.contains(func)) {
                    SLogApi.d("PreloadTraffic","currentFun : " + func + " ; func is not in config")
                    return true
                }

                // The hour is device-local, from 0 to 23, and is compared with each entry's time;
                // the first entry that matches decides the result.
                val calendar = Calendar.getInstance()
                val hour = calendar[Calendar.HOUR_OF_DAY]
                for (x in rateList) {
                    if (x.time == hour) {
                        // A hit here means the preload is cut off, so the value is negated on
                        // return. A null rate throws, and the catch then allows the preload.
                        val canDownload = ConfigRateControl.hitWithDay(x.rate!!)
                        SLogApi.d("PreloadTraffic","currentFun : " + func
                                    + " ; canDownload : " + canDownload
                                    + " ; rate : " + x.rate
                                    + " ; hour : " + hour);
                        return !canDownload
                    }
                }
                SLogApi.d("PreloadTraffic","currentFun : " + func + " ; time is not in config")
                return true
            } else {
                SLogApi.d("PreloadTraffic","currentFun : " + func + " ; config is null")
                return true
            }
        } catch (e: Exception) {
            SLogApi.e("PreloadTraffic","currentFun : " + func + " ; e : " + e)
            return true
        }
    }

    object PreloadFunc {
        const val META_PLAZA = "metaPlaza"
        const val VOICE = "voice"
        const val TTF = "ttf"
        const val EMOJI = "emoji"
        const val CAMERA = "camera"
    }
}
