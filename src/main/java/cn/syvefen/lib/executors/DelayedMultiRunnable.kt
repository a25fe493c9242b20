/*
 * Wraps a delayed multi-task runnable so that, once it finishes, its entry under taskFutureKey is
 * dropped from both of LightExecutor's scheduled task and future maps.
 */
package cn.syvefen.lib.executors

import cn.syvefen.lib.executors.run.MateThreadPriority
import cn.syvefen.lib.executors.run.task.MateRunnable

internal class DelayedMultiRunnable(
    private val runnable: MateRunnable,
    private val taskFutureKey: String,
    taskName: String,
    priority: MateThreadPriority,
    info: Map<String, String>?,
) : MateRunnable(taskName, priority, info) {

    override fun execute() {
        try {
            runnable.run()
            LightExecutor.scheduledMultiTaskMap.remove(taskFutureKey)
            LightExecutor.scheduledMultiFutureMap.remove(taskFutureKey)
        } catch (e: Exception) {
            // The same cleanup runs on failure, and the error is then rethrown so it still reaches
            // the caller.
            LightExecutor.scheduledMultiTaskMap.remove(taskFutureKey)
            LightExecutor.scheduledMultiFutureMap.remove(taskFutureKey)
            throw e
        }
    }

}
