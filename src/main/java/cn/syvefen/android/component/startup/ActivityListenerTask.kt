/*
 * Adds a listener that calls ConfigUpdate.update() each time the app comes back to the foreground.
 * It then subscribes to gray-release notices and registers app foreground and background tracking.
 * All of this sits in one runnable that runs asynchronously, only in the main process and only
 * after the user has agreed.
 */
package cn.syvefen.android.component.startup

import android.app.Activity
import android.app.Application

import cn.quarolor.insight.launchpipeline.core.task.Task
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.startup.api.model.config.ConfigUpdate
import cn.syvefen.android.component.startup.utils.TaskAppHelper

internal class ActivityListenerTask(private val app: Application) : (Task) -> Unit {
    override fun invoke(task: Task) {
        task.runnable {
            AppListenerHelper.addActivityLifeListener(object : AppListenerHelper.ActivityLifeListener {
                //切回前台
                override fun back2App(activity: Activity) {
                    // This runs on every return to the foreground, not only once at launch, so the
                    // update repeats for each resume.
                    ConfigUpdate.update()
                }

                override fun leaveApp(activity: Activity) {

                }

                override fun onAllActivityDestory(activity: Activity) {

                }
            })
            //订阅灰度信息更新通知，收到通知后更新灰度消息
            TaskAppHelper.registerGrayAppListener(app)
            //注册应用前后台监听
            AppLifeHandler.registerApplifeListener()
        }
        task.runOn(Task.RunMode.Async)
        task.processOn(Task.ProcessMode.Main)
        task.needUserAgree(true)
    }
}
