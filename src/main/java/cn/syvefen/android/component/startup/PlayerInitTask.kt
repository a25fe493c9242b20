/*
 * Configures a startup task that initializes PlayerApp and SLPlayerKit for the held Application.
 * The runnable pre-inits the kit with an id, a name and the DataCenter channel. It then installs a
 * support object that supplies request headers, routes logs to SLogApi and routes events to
 * RingAnalyticsV2. Finally it hands the remote media_common_setting string to the kit. The task is
 * declared with dependOn on TaskApp.ABTestTask and TaskApp.ResourcesTask, whose data the
 * ExpCompact and RingConfigCenter reads in the runnable use.
 */
package cn.syvefen.android.component.startup

import android.app.Application
import collect.RingCollector
import cn.quarolor.insight.launchpipeline.core.task.Task
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.player.PlayerApp
import cn.syvefen.lib.abtest.ExpCompact
import com.quarolor.slplayer.player.SLPlayerKit

/**
 * SLPlayerKit init
 */
internal class PlayerInitTask(private val app: Application) : (Task) -> Unit {
    override fun invoke(task: Task) {
        task.runnable {
            PlayerApp.getInstance().init(app)
            //init SLPlayerKit
            SLPlayerKit.getInstance().preInit("423944", "syvefen", DataCenter.getChannel())
            //setLogger
            SLPlayerKit.getInstance().setSLPlayerKitSupport(object : SLPlayerKit.ISLPlayerKitSupport {
                // Read once, when the support object is created. Debug logging is on unless
                // experiment 210795 returns "a" in any case: "A" turns it off, "b" keeps it on.
                var isExperimentLog =
                    !ExpCompact.getValue("210795", String::class.java).equals("a", ignoreCase = true)

                // The map is rebuilt on every call, so the current token and version are read each
                // time headers are requested.
                override fun linkHeader(): Map<String, String> = mapOf(
                    "ua" to "RingBegin-Android-${AppBuildConfig.VERSION_NAME}-${RingCollector.userAgentInfo()}-RingEnd",
                    "av" to AppBuildConfig.VERSION_NAME,
                    "tk" to DataCenter.getToken()
                )

                override fun printDebugLog(message: String?) {
                    if (isExperimentLog) {
                        SLogApi.e("SLPlayerDebug", message)
                    }
                }

                override fun printLog(message: String?) {
                    SLogApi.e("SLPlayer", message)
                }

                override fun trackingLog(eventName: String?, params: MutableMap<String, Any>?) {
                    // Every player tracking event is sent under the fixed "pef" category, with the
                    // player's event name and params passed through.
                    RingAnalyticsV2.getInstance().onEvent("pef", eventName, params)
                }
            })
            //configuration
            @Suppress("DEPRECATION")
            val mediaCommonSetting = RingConfigCenter.getString("media_common_setting")
            SLPlayerKit.getInstance().setMediaCommonConfig(mediaCommonSetting)
        }
        task.runOn(Task.RunMode.Async)
        task.processOn(Task.ProcessMode.Main)
        task.needUserAgree(false)
        task.dependOn(TaskApp.ABTestTask, TaskApp.ResourcesTask)
    }
}
