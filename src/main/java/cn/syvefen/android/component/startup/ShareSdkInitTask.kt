/*
 * Main-process async task, run only after user agreement, that sets up the share SDK. It reads
 * credentials from AppInfoUtils and registers them for each platform.
 */
package cn.syvefen.android.component.startup

import android.app.Application
import cn.quarolor.insight.launchpipeline.core.task.Task
import cn.syvefen.android.client.component.middle.platform.utils.AppInfoUtils
import cn.syvefen.android.lib.share.RingShareSDK

class ShareSdkInitTask(private val app: Application) : (Task) -> Unit {
    override fun invoke(task: Task) {
        task.runnable {
            // Every platform key below comes from this single app-info object.
            val info = AppInfoUtils.getAppInfo()
            RingShareSDK.getInstance().apply {
                val application = app
                init(application)
                setWeixin(info.weixinId, info.weixinSecret)
                setSinaWeibo(info.sinaKey, info.sinaSecret, info.redirectUrl)
                // QQ gets a fixed file-provider authority string instead of a secret taken from
                // the app info.
                setQQZone(info.qqId, "cn.syvefen.android.share.fileprovider")
            }
        }
        task.runOn(Task.RunMode.Async)
        task.processOn(Task.ProcessMode.Main)
        task.needUserAgree(true)
    }

}
