/*
 * Configures a startup task that installs a StrictMode VmPolicy built from a fresh, empty builder.
 */
package cn.syvefen.android.component.startup

import android.os.StrictMode
import cn.quarolor.insight.launchpipeline.core.task.Task

/**
 * 设置不含检测项的 VmPolicy，放开 file:// Uri 的暴露检测
 */
internal val VmPolicyInitTask = lp@{ task: Task ->
    task.runnable {
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        // This runs after build() and setVmPolicy, so the file Uri exposure check is not part of
        // the installed policy.
        builder.detectFileUriExposure()
    }
    task.runOn(Task.RunMode.Async)
    task.processOn(Task.ProcessMode.Main)
    task.needUserAgree(false)
}
