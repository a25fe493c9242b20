/*
 * Tracks cold-start milestones as SystemClock uptime millis, from Application start through splash
 * end to first frame and first interaction, and forwards each milestone to SAppLaunchApi. Callers
 * are expected to go in launch order: recordAppStartTime, recordAppEndTime, the splash calls,
 * recordFirstFrameRenderEndTime, then markFirstInteractiveTime. The splash and app durations are
 * differences between the stored fields. recordAppEndTime installs two listeners that share the
 * disable flag with the later marks: leaving the app sets it, and so does a first created activity
 * without the homepage Router path or any second created activity. Once set, the first-frame and
 * first-interactive reports are suppressed. markFirstInteractiveTime also sets the flag itself, so
 * it reports at most once, and then saves a wall-clock finish time.
 */
package cn.syvefen.android.component.startup.utils

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import androidx.annotation.AnyThread
import androidx.annotation.GuardedBy
import androidx.annotation.UiThread
import cn.melvono.lib.ring_util.env.pack.AppPackEnv
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.insight.launchpipeline.core.SAppLaunchApi
import cn.quarolor.insight.launchpipeline.core.api.IAppLaunchReport
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.startup.TimeCostCount
import cn.syvefen.android.component.startup.TrackStartUtils
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.lib.basic.interfaces.SimpleActivityLifecycleCallbacks
import cn.syvefen.lib.widget.toast.MateToast
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmStatic

object ColdStartupTiming {
    /**
     * Sentinel held by every timestamp field until its record call runs; startTime and
     * startBeforeTime are compared against it to tell whether a milestone was captured.
     */
    const val tracingFlag: Int = -1

    @GuardedBy("this")
    private var startBeforeTime: Long = tracingFlag.toLong()
    private var startTime: Long = tracingFlag.toLong()
    private var splashStartTime: Long = tracingFlag.toLong()
    private var splashEndTime: Long = tracingFlag.toLong()
    private var appEndTime: Long = tracingFlag.toLong()

    /**
     * Once set, nothing here clears it, so a launch that was cut short stays unreported for the
     * rest of the process.
     */
    private val disable = AtomicBoolean(false)

    @AnyThread
    @JvmStatic
    fun disable() {
        disable.set(true)
    }

    @GuardedBy("this")
    private var isForegroundRemain = true

    //是否在 onCreate 之后同时启动了多个（>=2） Activity
    @GuardedBy("this")
    private var pathUniqueCheckListener: Application.ActivityLifecycleCallbacks? = null

    /**
     * Counts activities created after recordAppEndTime registered the path check listener, and
     * picks the branch taken in onActivityCreated.
     */
    @GuardedBy("this")
    private var index: Int = 0

    @JvmStatic
    @UiThread
    fun recordAppStartTime() {
        // Stored before the SUPER_PROD check so that every build has a start time for the later
        // marks.
        startTime = SystemClock.uptimeMillis()

        SAppLaunchApi.markApplicationStartTime()

        if (!AppBuildConfig.SUPER_PROD) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Process.getStartUptimeMillis exists from API 24 and uses the same uptime clock as
            // SystemClock.uptimeMillis, so it can be subtracted from startTime directly.
            startBeforeTime = Process.getStartUptimeMillis()
            val duration = startTime - Process.getStartUptimeMillis()
            "Start Cost before: $duration"
        }

    }

    @JvmStatic
    @UiThread
    fun recordAppEndTime() {
        SAppLaunchApi.markApplicationEndTime()
        // The listeners are installed here, so only backgrounding and activity creation after
        // Application setup count against the launch.
        initForeBackListener()
        initPathUniqueCheckListener()
        appEndTime = SystemClock.uptimeMillis()
        "App Cost: ${"%.2f".format((appEndTime - startTime) / 1000f)} s"
    }

    @JvmStatic
    @UiThread
    fun recordSplashStartTime() {
        splashStartTime = SystemClock.uptimeMillis()
        "APP->Splash Cost: ${"%.2f".format((splashStartTime - appEndTime) / 1000f)} s"
    }

    @JvmStatic
    @UiThread
    fun recordSplashEndTime(type: Int) {
        SAppLaunchApi.markSplashEndTimeForAndroid()
        splashEndTime = SystemClock.uptimeMillis()
        // Any type other than 2 tracks the splash duration and the offset of splash start from
        // TrackStartUtils.startTime; for example, a splash start of 1200 and an end of 2000 send
        // "800" as the duration.
        if (type != 2) {
            TrackStartUtils.trackData(
                "adVPage",
                "${splashEndTime - splashStartTime}",
                "${splashStartTime - TrackStartUtils.startTime}"
            )
        }
        "Splash Cost: ${"%.2f".format((splashEndTime - appEndTime) / 1000f)} s"
    }

    @JvmStatic
    @UiThread
    fun recordFirstFrameRenderEndTime() {
        // The background listener is removed on every call, even when the mark is skipped, so
        // leaving the app after the first frame no longer disables markFirstInteractiveTime.
        AppListenerHelper.removeActivityLifeListener(foreBackListener)
        foreBackListener = null
        if (disable.get()) {
            return
        }
        if (!isForegroundRemain) {
            return
        }
        if (startTime == tracingFlag.toLong()) {
            return
        }

        SAppLaunchApi.markFirstFrameRenderEndTime()
        TimeCostCount.record("first_frame_render_end")
    }

    @GuardedBy("this")
    private var foreBackListener: AppListenerHelper.ActivityLifeListener? = null

    @JvmStatic
    @UiThread
    private fun initForeBackListener() {
        foreBackListener = object : AppListenerHelper.ActivityLifeListener {
            override fun leaveApp(activity: Activity?) {
                setBackground()
            }

            override fun back2App(activity: Activity?) {
            }

            override fun onAllActivityDestory(activity: Activity?) {
            }
        }
        AppListenerHelper.addActivityLifeListener(foreBackListener)
    }

    @UiThread
    private fun setBackground() {
        if (isForegroundRemain) {
            isForegroundRemain = false
            disable()
        }
    }

    @JvmStatic
    fun markFirstInteractiveTime() {
        // getAndSet(true) makes this one-shot: the first call proceeds and also turns on disable,
        // so repeat calls and any later recordFirstFrameRenderEndTime return early.
        if (disable.getAndSet(true)) {
            return
        }
        if (!isForegroundRemain) {
            return
        }
        if (startTime == tracingFlag.toLong()) {
            return
        }

        SAppLaunchApi.markFirstInteractiveTime()
        TimeCostCount.record("first_interactive_time")

        // Reporting starts only after the interactive mark, and each report chunk is written to
        // SLogApi under its dataType.
        SAppLaunchApi.startReportAppLaunchMetrics(object : IAppLaunchReport {
            override fun start(dataType: String, metaData: ByteArray) {
                SLogApi.writeBytes(dataType, metaData)
            }

        })

        showTime()
        //recommendPage
        TrackStartUtils.trackData("recommendPage")
        "Main Cost: ${"%.2f".format((SystemClock.uptimeMillis() - splashEndTime) / 1000f)} s"
        saveStartupTime()
    }


    @JvmStatic
    @UiThread
    fun offSet(offsetTime: Long) {
        SAppLaunchApi.setLaunchOffsetTime(offsetTime)
    }

    @UiThread
    private fun showTime() {
        if (startTime == tracingFlag.toLong()) {
            return
        }

        // Uses the process start when it was captured: a process start of 1000, startTime 1300 and
        // now 4500 give 3500 ms, shown as "3.50".
        val startCost: Long =
            if (startBeforeTime == tracingFlag.toLong()) {
                SystemClock.uptimeMillis() - startTime

            } else {
                SystemClock.uptimeMillis() - startBeforeTime
            }

        val coldCost = "%.2f".format(startCost / 1000f)

        MateToast.showDebugToast("Cold Start:${coldCost}s")

        if (startBeforeTime != tracingFlag.toLong() && AppPackEnv.isDebug()) {
            val allCost = "%.2f".format((SystemClock.uptimeMillis() - startBeforeTime) / 1000f)
            "All Cost:${allCost}"
        }

    }

    private fun saveStartupTime() {
        // Wall-clock time, unlike the uptime fields, and stored under both keys with the same
        // value.
        val sTime = System.currentTimeMillis()
        SKV.single().putLong("coldStartupFinishTime", sTime)
        SKV.single().putLong("hotStartupFinishTime", sTime)
    }

    //监听onCreate之后是不是同时启动2个及以上界面了
    @JvmStatic
    @UiThread
    private fun initPathUniqueCheckListener() {
        // The first created activity must carry a Router annotation with path /common/homepage, or
        // timing is disabled. A second creation always disables it. The third unregisters this
        // callback, so index stops advancing.
        pathUniqueCheckListener = object : SimpleActivityLifecycleCallbacks() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                index += 1
                if (index == 1) {
                    val annotation: Router? =
                        activity::class.java.getAnnotation(Router::class.java)
                    if (annotation == null || "/common/homepage" != annotation.path) {
                        disable()
                    }
                } else if (index == 2) {
                    disable()
                } else {
                    CornerStone.getApplication()
                        .unregisterActivityLifecycleCallbacks(pathUniqueCheckListener)
                    pathUniqueCheckListener = null
                }
            }
        }
        CornerStone.getApplication()
            .registerActivityLifecycleCallbacks(pathUniqueCheckListener)
    }
}
