/*
 * Decides whether this device falls into a given percentage bucket and reports each decision as an
 * analytics event.
 */
package cn.syvefen.android.client.component.middle.platform.utils.config

import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.basic.utils.MD5Utils
import java.util.Calendar

object ConfigRateControl {

    /**
     * hashCode%100 这个结果是基本上平均分配的（100以内），如果这一结果<rate认为命中，做了嵌入分析统计。
     */
    fun hit(rate: Int): Boolean {
        // Uses the hashCode of the device id, so the result stays the same on one device.
        val deviceId = DeviceUtils.getNewDeviceId()
        // A rate of 0 never hits and 100 hits any device with an id. A hash of 1234 gives 34,
        // which hits when rate is above 34. Without an id it never hits.
        val hit =
            deviceId != null && Math.abs(deviceId.hashCode()) % 100 < rate
        
        val eventArr = mapOf("rate" to rate, "hit" to hit)
        RingAnalyticsV2.getInstance().onEvent("pef", "ConfigRateControl", eventArr)
        return hit
    }
    
    /**
     * 当天内保持命中状态
     */
    fun hitWithDay(rate: Int): Boolean {
        // Adding the day of year moves the device to a new bucket each day while keeping it stable
        // within one day; hashing the MD5 text spreads the result.
        val idStr = DeviceUtils.getNewDeviceId() + Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        val hashCode = MD5Utils.md5String(idStr).hashCode()
        SLogApi.d("hitWithDay", "hash : $hashCode ; rate : $rate ; deviceStr : $idStr")
        val hit = Math.abs(hashCode) % 100 < rate
        val eventArr = mapOf("rate" to rate, "hit" to hit, "func" to "hitWithDay")
        RingAnalyticsV2.getInstance().onEvent("pef", "ConfigRateControl", eventArr)
        return hit
    }

}
