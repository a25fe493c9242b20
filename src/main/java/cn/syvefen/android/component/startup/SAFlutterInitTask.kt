package cn.syvefen.android.component.startup

import android.app.Application
import cn.quarolor.insight.launchpipeline.core.task.Task
import cn.quarolor.sa.common.kit.subkit.flutter.SAFlutterKit

/**
 * Startup task that initialises SAFlutterKit with the application on the UI thread in the main
 * process, without needing user agreement.
 */
class SAFlutterInitTask(val app: Application) : (Task) -> Unit{
    override fun invoke(task: Task) {
        task.runnable {
            SAFlutterKit.init(app)
        }
        task.runOn(Task.RunMode.UI)
        task.processOn(Task.ProcessMode.Main)
        task.needUserAgree(false)
    }

}
