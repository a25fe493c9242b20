/*
 * Records crash text once per process: the first non-null info goes synchronously to SLogApi, and
 * on x86 devices with config_bugly_x86_enable on it is also sent as an analytics event.
 */
package cn.syvefen.android.component.startup.utils

import android.app.Application
import cn.daldedex.android.config.SConfiger
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.media.X86Util
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

object CrashSlog {
    @JvmField
    var logCount: Int = 0

    @JvmStatic
    fun logCrash(info: String?, application: Application?) {
        if (info == null) {
            return
        }
        // logCount is public and is only compared with zero, so resetting it to 0 lets the next
        // crash be logged again.
        if (logCount > 0) {
            return
        }

        logCount++

        SLogApi.sync("crashInfo", info)

        val isOpenBuglyX86 = SConfiger.getBoolean("config_bugly_x86_enable", false)

        if (X86Util.isX86(application) && isOpenBuglyX86) {
            RingAnalyticsV2.getInstance().onEvent("pef", "bugly_x86_upload", hashMapOf<String, Any>("crashInfo" to info))
        }
    }
}
