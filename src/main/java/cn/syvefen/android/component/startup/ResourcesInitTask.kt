package cn.syvefen.android.component.startup

import android.app.Application
import cn.quarolor.insight.launchpipeline.core.task.Task

// 资源化初始化
val ResourcesInitTask: Task.(app: Application) -> Unit = { app ->
    runnable(ResourcesInitRunnable(app))
    runOn(Task.RunMode.UI)
    processOn(Task.ProcessMode.Main)
    dependOn(TaskApp.RingNetSDKTask)
    needUserAgree(true)
}
