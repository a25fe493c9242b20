/*
 * Configures a startup task that calls StAppTaskHelper.initST() asynchronously in the main
 * process, declared dependent on TaskApp.RingRouterTask.
 */
package cn.syvefen.android.component.startup

import cn.quarolor.insight.launchpipeline.core.task.Task

internal val StInitTask = lp@{ task: Task ->
    task.runnable {
        StAppTaskHelper.initST()
    }
    task.runOn(Task.RunMode.Async)
    task.processOn(Task.ProcessMode.Main)
    task.dependOn(TaskApp.RingRouterTask)
    task.needUserAgree(false)
}
