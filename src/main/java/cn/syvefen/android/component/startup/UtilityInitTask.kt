/*
 * Schedules UtilityTaskInit asynchronously in every process, only after the user has agreed.
 */
package cn.syvefen.android.component.startup

import android.app.Application
import cn.quarolor.insight.launchpipeline.core.task.Task

val UtilityInitTask: Task.(app: Application) -> Unit = { app ->
    runnable(UtilityTaskInit(app))
    runOn(Task.RunMode.Async)
    processOn(Task.ProcessMode.All)
    needUserAgree(true)
}
