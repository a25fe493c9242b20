/*
 * Sets up a launch-pipeline startup task whose body runs in every process and records the current
 * process name for crash info. Only when isMain is true does it first initialize download,
 * app-listener, lifecycle and Flutter foreground/background listening. The task is set to run
 * asynchronously, in all processes, without waiting for user agreement.
 */
package cn.syvefen.android.component.startup

import android.app.Application
import cn.quarolor.android.lib.download.MateDownload
import cn.quarolor.insight.launchpipeline.core.task.Task
import cn.quarolor.sa.common.kit.subkit.flutter.SAFlutterKit
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.common.utils.CrashInfoCollectUtil
import cn.syvefen.lib.basic.manager.AppLifecycleManager
import cn.syvefen.lib.basic.utils.ProcessUtil

/**
 * @Describe 主进程初始化下载、前后台监听等模块，所有进程记录当前进程名
 */
internal class TaskAppStartUpTask(private val isMain: Boolean, private val app: Application) :
    (Task) -> Unit {
    override fun invoke(task: Task) {
        task.runnable {
            if (isMain) {
                MateDownload.init(app)
                AppListenerHelper.initAppListener(app)
                AppLifecycleManager.instance().init(app)
                SAFlutterKit.initForeBackListener(app)
            }
            CrashInfoCollectUtil.addInfo("proc", ProcessUtil.getCurrentProcessName(app))
        }
        task.runOn(Task.RunMode.Async)
        // ProcessMode.All lets the body run outside the main process as well, which is why isMain,
        // not the pipeline, limits those initializers to the main process.
        task.processOn(Task.ProcessMode.All)
        task.needUserAgree(false)
    }
}
