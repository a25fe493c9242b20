/*
 * Startup task that prepares DNS and traffic statistics for any process once the user has agreed.
 * In the main process it first queues an IP lookup for one host under the "REST_API" name. SDns is
 * then initialised inline with identity values from DataCenter, AppBuildConfig and device
 * utilities. RingTSManager setup and the IM info push report go to a separate IO job.
 */
package cn.syvefen.android.component.startup

import android.app.Application
import cn.syvefen.android.SDns
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig
import cn.syvefen.android.client.component.middle.platform.push.PushUtils
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.net.utils.AsyncUtils
import cn.syvefen.android.net.winter.WFSDK
import cn.syvefen.android.trafficstats.RingTSManager
import cn.quarolor.insight.launchpipeline.core.task.Task
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import cn.quadavan.baseutility.Utility

class DnsAndTrafficStatsTask(private val isMain: Boolean, private val app: Application) :
    (Task) -> Unit {
    override fun invoke(task: Task) {
        task.runnable {
            if (isMain) {
                // The host lookup is queued through AsyncUtils.runOnIOThread in the main process
                // only, so other processes never request these IPs.
                AsyncUtils.runOnIOThread {
                    WFSDK.getIps(
                        listOf("chat-server.example"),
                        "REST_API"
                    )
                }
            }
            // Two device ids are passed, one from DeviceUtils and one from Utility; the values
            // come from separate sources.
            SDns.init(
                app,
                DataCenter.getToken(),
                AppBuildConfig.APP_ID,
                AppBuildConfig.VERSION_NAME,
                DeviceUtils.getDeviceId(),
                Utility.getInstance().deviceId,
                DataCenter.getChannel()
            )
            // This work goes to LightExecutor.executeIO as a MateRunnable labelled "recCacheList"
            // rather than running inline in the task body.
            LightExecutor.executeIO(object : MateRunnable("recCacheList") {
                override fun execute() {
                    RingTSManager.init(app, AppBuildConfig.DEBUG, isMain)
                    // The flag is true only when DataCenter reports a login and the user info is
                    // complete; a logged-in user with incomplete info gives false.
                    PushUtils.reportImInfo(DataCenter.isLogin() && !DataCenter.isUserInfoNotComplete())
                }
            })
        }
        task.runOn(Task.RunMode.Async)
        task.processOn(Task.ProcessMode.All)
        task.needUserAgree(true)
    }


}
