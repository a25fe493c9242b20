/*
 * Main-process async task that builds an SMPManager.Builder with the application, the app version
 * and an environment chosen from ApiEnv. It passes the builder to SMPManager.init without waiting
 * for user agreement.
 */
package cn.syvefen.android.component.startup

import android.app.Application
import cn.quarolor.insight.launchpipeline.core.task.Task
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.android.miniprogram.SMPManager
import cn.syvefen.android.miniprogram.api.Env

class SmpInitTask(private val app: Application) : (Task) -> Unit {
    override fun invoke(task: Task) {
        task.runnable {
            SMPManager.getInstance()
            val builder = SMPManager.Builder()
            builder.applicationContext = app
            builder.appVersion = AppBuildConfig.VERSION_NAME
            // The test check runs first, so if both isTest and isPre are true the result is QA;
            // PROD is used only when both are false.
            builder.env = if (ApiEnv.isTest()) Env.QA else if (ApiEnv.isPre()) Env.PRE else Env.PROD
            SMPManager.init(builder)
        }
        task.runOn(Task.RunMode.Async)
        task.processOn(Task.ProcessMode.Main)
        task.needUserAgree(false)
    }

}
