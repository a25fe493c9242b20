/*
 * Runs the native gotHookMiuiEgl routine at most once per process, and only on builds whose
 * fingerprint matches one of the listed strings. It records progress in crash info and reports the
 * routine's result code to analytics.
 */
package cn.syvefen.android.client.component.middle.platform.utils

import android.os.Build

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.CrashInfoCollectUtil

/**
 * Description: miui适配
 */
object MIUIFixer {
    private var isHooked = false

    fun fix() {
        // isHooked is set before the fingerprint check, so later calls never retry, even on
        // devices that do not match.
        if (isHooked) return
        isHooked = true

        val fingerPrint = Build.FINGERPRINT
        if (!fingerPrint.contains("Redmi/ares/ares:12/SP1A.210812.016/V13.0") &&
            !fingerPrint.contains("Redmi/chopin/chopin:12/SP1A.210812.016/V13.0") &&
            !fingerPrint.contains("RP1A.200720.011")
        ) return;

        CrashInfoCollectUtil.addInfo("miuiEgl", "start")
        val code = NativeUtil.gotHookMiuiEgl().toString()
        RingAnalyticsV2.getInstance().onEvent("pef", "miui_egl_hook", mutableMapOf<String, Any>("Result" to code))
        // Only code "0" is written to crash info after "start". Any other code is reported to
        // analytics only.
        if (code != "0") return

        CrashInfoCollectUtil.addInfo("miuiEgl", code)
    }
}
