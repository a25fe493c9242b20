/*
 * Builds an AppInfo by reading a JSON string from native code, URL-decoding it and parsing it with
 * Gson.
 */
package cn.syvefen.android.client.component.middle.platform.utils

import android.net.Uri

import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.bean.AppInfo
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2

import com.google.gson.Gson

object AppInfoUtils {
    fun getAppInfo(): AppInfo {
        val appInfoJson = NativeUtil.nativeAppJson(CornerStone.getContext())
        // A raw string that holds a literal double quote is sent to analytics in full, and parsing
        // still goes ahead.
        if (appInfoJson?.contains("\"") == true) {
            RingAnalyticsV2.getInstance().onEvent("pef", "NativeAppJson",  mapOf("info" to appInfoJson))
        }
        return Gson().fromJson(Uri.decode(appInfoJson), AppInfo::class.java)
    }
}
