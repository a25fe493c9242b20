/*
 * Main-process startup task that calls Glide.get on the UI thread, creating Glide's singleton
 * before first use, without needing user agreement.
 */
package cn.syvefen.android.component.startup

import android.app.Application
import cn.quarolor.insight.launchpipeline.core.task.Task
import com.bumptech.glide.Glide

class GlideInitTask(private val app: Application) : (Task) -> Unit {
    override fun invoke(task: Task) {
        task.runnable {
            Glide.get(app)
        }
        task.runOn(Task.RunMode.UI)
        task.processOn(Task.ProcessMode.Main)
        task.needUserAgree(false)
    }

}
