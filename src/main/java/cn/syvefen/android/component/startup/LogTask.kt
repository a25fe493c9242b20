package cn.syvefen.android.component.startup

import cn.melvono.lib.ring_util.env.pack.AppPackEnv
import cn.quarolor.insight.launchpipeline.core.task.Task

import com.orhanobut.logger.AndroidLogAdapter
import logging.Logger2
import com.orhanobut.logger.PrettyFormatStrategy

/**
 * Adds one log adapter in the main process only. Its format shows no thread and no method stack,
 * and uses the tag "SyveFen".
 */
object LogTask : (Task) -> Unit {
    override fun invoke(task: Task) {
        task.runnable {
            val formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .methodOffset(7)
                .tag("SyveFen")
                .build()
            // logs only in debug packages
            val adapter = object : AndroidLogAdapter(formatStrategy) {
                // Every priority and tag is judged alike; the debug check runs on each log call,
                // not once at setup.
                override fun isLoggable(priority: Int, tag: String?): Boolean {
                    return AppPackEnv.isDebug()
                }
            }
            Logger2.addLogAdapter(adapter)
        }
        task.runOn(Task.RunMode.Async)
        task.processOn(Task.ProcessMode.Main)
        task.needUserAgree(false)
    }
}
