/*
 * A singleton task that calls TaskAppHelper.initLiveManager asynchronously in the main process
 * after user agreement; it takes no Application.
 */
package cn.syvefen.android.component.startup

import cn.quarolor.insight.launchpipeline.core.task.Task
import cn.syvefen.android.component.startup.utils.TaskAppHelper

internal object LiveManagerTask : (Task) -> Unit {
    override fun invoke(task: Task) {
        task.runnable {
            TaskAppHelper.initLiveManager()
        }
        task.runOn(Task.RunMode.Async)
        task.processOn(Task.ProcessMode.Main)
        task.needUserAgree(true)
    }
}
