/*
 * Registers a startup task that initialises A/B testing for this process and, in the main process
 * only, also runs check() and RingCollector.init. It then hands MateImgABGetter a lookup function
 * backed by Exp. The task is configured to run asynchronously in every process, after
 * TaskApp.RingNetSDKTask, and only once the user has agreed.
 */
package cn.syvefen.android.component.startup

import android.app.Application
import cn.quarolor.android.widget.image.MateImgABGetter
import cn.quarolor.insight.launchpipeline.core.task.Task
import cn.syvefen.android.component.startup.main.check
import cn.syvefen.android.component.startup.utils.TaskAppHelper
import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.utils.ExpUtils
import collect.RingCollector

class AbTestTask(private val isMain: Boolean, private val app: Application) : (Task) -> Unit {
    override fun invoke(task: Task) {
        task.runnable {
            TaskAppHelper.initABTest(isMain, app)
            // check() and the RingCollector setup run only when the task was built with isMain
            // set; other processes skip both.
            if (isMain) {
                check()
                RingCollector.init(app)
            }

            // For each key, the supplied lambda reads a String experiment value from Exp, with
            // ExpUtils.default(String::class) as the fallback.
            MateImgABGetter.initAb { key: String ->
                Exp.getValue(key, String::class, ExpUtils.default(String::class), false)
            }
        }
        task.runOn(Task.RunMode.Async)
        task.processOn(Task.ProcessMode.All)
        task.dependOn(TaskApp.RingNetSDKTask)
        task.needUserAgree(true)
    }


}
