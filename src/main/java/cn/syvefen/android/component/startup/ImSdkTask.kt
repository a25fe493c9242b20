/*
 * Calls TaskAppHelper.initImSdk with the application on a background thread in the main process,
 * only after user agreement.
 */
package cn.syvefen.android.component.startup

import android.app.Application

import cn.quarolor.insight.launchpipeline.core.task.Task
import cn.syvefen.android.component.startup.utils.TaskAppHelper

internal class ImSdkTask(private val app: Application) : (Task) -> Unit {
    override fun invoke(task: Task) {
        task.runnable {
            TaskAppHelper.initImSdk(app)
        }
        task.runOn(Task.RunMode.Async)
        task.processOn(Task.ProcessMode.Main)
        task.needUserAgree(true)
    }
}
