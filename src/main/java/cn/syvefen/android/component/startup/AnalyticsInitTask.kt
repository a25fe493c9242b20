/*
 * Schedules the analytics setup asynchronously in every process, after RingNetSDKTask and only
 * once the user has agreed.
 */
package cn.syvefen.android.component.startup

import android.app.Application
import cn.quarolor.insight.launchpipeline.core.task.Task

val AnalyticsInitTask: Task.(app: Application) -> Unit = { app ->
    runnable(AnalyticsInitRunnable(app))
    runOn(Task.RunMode.Async)
    processOn(Task.ProcessMode.All)
    dependOn(TaskApp.RingNetSDKTask)
    needUserAgree(true)
}
