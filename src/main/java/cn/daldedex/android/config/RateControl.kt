/*
 * Decides whether a device falls within a percentage bucket and reports each decision through
 * SConfiger.event.
 */
package cn.daldedex.android.config

import android.text.TextUtils
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Calendar
import kotlin.jvm.JvmStatic

object RateControl {

    /**
     * 根据sdid % 100 与rate做比较，一般用来控制同一台设备的命中情况
     */
    @JvmStatic
    fun hit(sdid: String?, rate: Int): Boolean {
        val hash = sdid?.hashCode()
        // The bucket is |hash| % 100, so a hashCode of 1234 gives bucket 34: rate 50 hits and rate
        // 30 misses. A null sdid never hits.
        val hit = hash != null && Math.abs(hash) % 100 < rate
        SConfiger.event("ConfigRateControl", mapOf("rate" to rate, "hit" to hit))
        return hit
    }

    /**
     * 每天随机一批人做，一般使用于某一个人做了后，第二天可能还会继续让他做
     */
    @JvmStatic
    fun hitWithDay(sdid: String?, rate: Int): Boolean {
        // Adding the day of year moves each device to a new bucket every day, so the chosen set
        // reshuffles daily but stays fixed within one day.
        val deviceStr = sdid + Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        val hash = if (sdid == null) null else md5String(deviceStr)?.hashCode()
        val hit = hash != null && Math.abs(hash) % 100 < rate
        SConfiger.event("ConfigRateControl", mapOf("rate" to rate, "hit" to hit, "func" to "hitWithDay"))
        return hit
    }

    @JvmStatic
    private fun md5String(plainText: String): String? {
        if (TextUtils.isEmpty(plainText)) {
            return ""
        }
        try {
            val instance = MessageDigest.getInstance("MD5")
            instance.update(plainText.toByteArray(Charsets.UTF_8))
            val bigIntHash = BigInteger(1, instance.digest())
            // toString(16) drops leading zeros, so the loop pads the result to the 32 hex digits
            // of a 128-bit digest.
            var hashText = bigIntHash.toString(16)
            while (hashText.length < 32) {
                hashText = "0$hashText"
            }
            return hashText
        } catch (e: Exception) {
        }
        // If hashing fails, the plain text is returned and its hashCode picks the bucket.
        return plainText
    }
}
