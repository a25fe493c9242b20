/*
 * Configures a startup task that runs JsBridgeSetupRunnable asynchronously in the main process,
 * without requiring user agreement.
 */
package cn.syvefen.android.component.startup

import cn.quarolor.insight.launchpipeline.core.task.Task

internal val JsBridgeSetupTask = lp@{ task: Task ->
    task.runnable(JsBridgeSetupRunnable)
    task.runOn(Task.RunMode.Async)
    task.processOn(Task.ProcessMode.Main)
    task.needUserAgree(false)
}
