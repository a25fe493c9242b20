/*
 * Configures a startup task that applies the LoadedApkHuaWei verifier hook to the Application held
 * by this (Task) -> Unit, run async in the main process without user agreement.
 */
package cn.syvefen.android.component.startup

import android.app.Application
import cn.quarolor.insight.launchpipeline.core.task.Task
import com.llew.huawei.verifier.LoadedApkHuaWei

/**
 * 华为 LoadedApk hook
 */
internal class HuaweiLoadedApkHookTask(private val app: Application) : (Task) -> Unit {
    override fun invoke(task: Task) {
        task.runnable {
            LoadedApkHuaWei.hookHuaWeiVerifier(app)
        }
        task.runOn(Task.RunMode.Async)
        task.processOn(Task.ProcessMode.Main)
        task.needUserAgree(false)
    }
}
