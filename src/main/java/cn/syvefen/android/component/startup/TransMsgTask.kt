/*
 * Calls TransMsgManager.init only when the task is built with isMain false. The task is scheduled
 * in all processes after the AB test task and does not wait for user agreement.
 */
package cn.syvefen.android.component.startup

import android.app.Application

import cn.quarolor.insight.launchpipeline.core.task.Task
import cn.syvefen.android.client.component.middle.platform.push.TransMsgManager

internal class TransMsgTask(private val isMain: Boolean, private val app: Application) : (Task) -> Unit {
    override fun invoke(task: Task) {
        task.runnable {
            // With isMain true the runnable does nothing, even though the task is still scheduled.
            if (!isMain) {
                TransMsgManager.init(app)
            }
        }
        task.runOn(Task.RunMode.Async)
        task.processOn(Task.ProcessMode.All)
        task.dependOn(TaskApp.ABTestTask)
        task.needUserAgree(false)
    }
}
