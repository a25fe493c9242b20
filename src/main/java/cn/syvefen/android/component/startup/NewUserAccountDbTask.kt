package cn.syvefen.android.component.startup

import android.app.Application
import cn.quarolor.insight.launchpipeline.core.task.Task
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDbManager

/**
 * Main-process startup task that initialises the new-user account database through
 * AccountDbManager. It runs asynchronously and does not wait for user agreement.
 */
class NewUserAccountDbTask(private val app: Application) : (Task) -> Unit {
    override fun invoke(task: Task) {
        task.runnable {
            AccountDbManager.initNewUserAccountDb(app)
        }
        task.runOn(Task.RunMode.Async)
        task.processOn(Task.ProcessMode.Main)
        task.needUserAgree(false)
    }
}
