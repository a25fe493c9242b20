/*
 * Reports device hardware to analytics once per install, and separately reports foldable-device
 * details once. Each report runs on an IO scheduler. Each stores its SKV flag only after the event
 * has been sent. If a step throws, a crash event is reported instead and the flag stays unset, so
 * the next track call tries again.
 */
package cn.syvefen.android.component.startup.utils

import android.annotation.SuppressLint
import android.os.Build
import android.util.Log
import cn.daldedex.android.utils.MateFoldUtil
import cn.belrador.android.utils.MateDeviceInfoUtil
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import io.reactivex.Observable
import app.schedulers.RxSchedulers2

/**
 * 统计客户端硬件信息
 */
class DeviceInfoHelper {

    @SuppressLint("CheckResult", "LogUsage")
    fun track() {
        Observable.create<String> {
            //清理旧版本的标记
            SKV.single().remove(OLD_KEY)
            // Returning without emitting leaves the stream silent, so neither the success handler
            // nor the error handler runs.
            if (SKV.single().getBoolean(KEY, false)) {
                return@create
            }
            val deviceInfoParam = hashMapOf<String, Any>()
            deviceInfoParam["cpu"] = MateDeviceInfoUtil.getCpuName()
            deviceInfoParam["ram"] = MateDeviceInfoUtil.getTotalRam()
            deviceInfoParam["rom"] = MateDeviceInfoUtil.getTotalRom()
            deviceInfoParam["brand"] = Build.BRAND
            deviceInfoParam["model"] = Build.MODEL
            deviceInfoParam["manufacturer"] = Build.MANUFACTURER
            deviceInfoParam["os_version"] = Build.VERSION.SDK_INT
            deviceInfoParam["ui_version"] = MateDeviceInfoUtil.getUiVersion()
            // Create routes any exception from the getters above or from onEvent to the error
            // handler, so KEY is not set.
            RingAnalyticsV2.getInstance()
                .onEvent("clk", "ring_app_device_info_v3", deviceInfoParam)
            it.onNext("")
            it.onComplete()
        }.subscribeOn(RxSchedulers2.io()).subscribe({
            // Runs on the IO thread because there is no observeOn; after this, later calls return
            // early at the KEY check.
            SKV.single().putBoolean(KEY, true)
        }, { throwable ->
            val crashParam = hashMapOf<String, Any>()
            crashParam["crash"] = Log.getStackTraceString(throwable)
            RingAnalyticsV2.getInstance().onEvent("clk", "ring_app_device_info_crash", crashParam)
        })

        //折叠屏信息只上报一次
        Observable.create<String> {
            if (SKV.single().getBoolean(FOLD_KEY, false)) {
                return@create
            }
            val isFold = MateFoldUtil.isFold()
            // Non-foldable devices set the flag straight away and send no event, so the fold check
            // is not repeated for them.
            if (!isFold) {
                SKV.single().putBoolean(FOLD_KEY, true)
                return@create
            }
            val foldParam = hashMapOf<String, Any>()
            foldParam["brand"] = Build.BRAND
            foldParam["model"] = Build.MODEL
            foldParam["manufacturer"] = Build.MANUFACTURER
            foldParam["os_version"] = Build.VERSION.SDK_INT
            RingAnalyticsV2.getInstance()
                .onEvent("pef", FOLD_KEY, foldParam)
            it.onNext("")
            it.onComplete()
        }.subscribeOn(RxSchedulers2.io()).subscribe({
            SKV.single().putBoolean(FOLD_KEY, true)
        }, { throwable ->
            val crashParam = hashMapOf<String, Any>()
            crashParam["crash"] = Log.getStackTraceString(throwable)
            RingAnalyticsV2.getInstance().onEvent("clk", "ring_app_device_info_crash", crashParam)
        })
    }

    companion object {
        /**
         * Removed on every track call; KEY is both the SKV flag and the event name of the current
         * report.
         */
        const val OLD_KEY = "ring_app_device_info_v2"
        const val KEY = "ring_app_device_info_v3"

        const val FOLD_KEY = "Ring_Fold_Key"
    }
}
