/*
 * Runs debug setup asynchronously in the main process, but only when ApiEnv.isSuper() returns
 * true.
 */
package cn.syvefen.android.component.startup

import android.app.Application

import cn.quarolor.insight.launchpipeline.core.task.Task
import cn.syvefen.android.component.startup.utils.DebugTaskHelper
import cn.syvefen.android.lib.common.utils.env.ApiEnv

class DebugInitTask(private val app: Application) : ((Task) -> Unit) {
    override fun invoke(task: Task) {
        task.runnable {
            if (ApiEnv.isSuper()) {
                DebugTaskHelper.initDebug(app)
            }
        }
        task.runOn(Task.RunMode.Async)
        task.processOn(Task.ProcessMode.Main)
        // Agreement is not required, so this task does not wait for the user to agree before it
        // runs.
        task.needUserAgree(false)
    }
}
