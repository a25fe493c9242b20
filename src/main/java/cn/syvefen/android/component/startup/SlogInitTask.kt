package cn.syvefen.android.component.startup

import cn.quarolor.insight.launchpipeline.core.task.Task

// slog异步初始化
val SlogInitTask: Task.() -> Unit = {
    runnable(SlogInitRunnable)
    runOn(Task.RunMode.UI)
    processOn(Task.ProcessMode.Main)
    needUserAgree(true)
}
