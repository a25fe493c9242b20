package cn.syvefen.android.component.startup

import android.app.Application
import cn.quarolor.insight.launchpipeline.core.task.Task

// Util、Utils初始化
val UtilCenterInitTask: Task.(app: Application) -> Unit = { app ->
    runnable(UtilCenterInitRunnable(app))
    runOn(Task.RunMode.Async)
    processOn(Task.ProcessMode.Main)
    needUserAgree(false)
}
