/*
 * Maps a channel type to an RTC app id string. For type 1, the id depends on an environment value
 * stored in MMKV.
 */
package cn.syvefen.android.client.component.middle.platform.utils.mediacall

import cn.syvefen.android.utils.pack.RingMMKV

object RtcUtil {
    @JvmStatic
    fun getAppId(channelType: Int): String? {
        when (channelType) {
            1 -> {
                // A missing key reads as 0, which selects the second id.
                return if (RingMMKV.getMmkv().getInt("BuildConfig_ENV_TYPE", 0) == 3) {
                    "YOUR_RTC_APP_ID_TEST"
                } else {
                    "YOUR_RTC_APP_ID"
                }
            }

            2 -> return "YOUR_RTC_APP_ID_CHANNEL_2"
            else -> return "YOUR_RTC_APP_ID_DEFAULT"
        }
    }
}
