package cn.syvefen.android.component.startup

import cn.quarolor.insight.launchpipeline.core.task.Task

// slog异步初始化
val TaskAppStartUpTask12: Task.() -> Unit = {
    runnable(TaskAppStartUpTask12Runnable)
    runOn(Task.RunMode.UI)
    processOn(Task.ProcessMode.Main)
    needUserAgree(true)
}
