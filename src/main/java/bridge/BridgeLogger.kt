package bridge

import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.conts.RunType
import cn.syvefen.lib.executors.run.MateThreadPriority
import cn.syvefen.lib.executors.run.task.MateRunnable

/**
 * Start-up work run once off the main thread ("异步初始化首屏"): a task named after the method, at the
 * Java thread priority given (10 = highest: the first screen's views are built ahead of use).
 */
object BridgeLogger {

    @JvmStatic
    fun runAsync(method: String, priority: Int, cancel: () -> Unit) {
        LightExecutor.execute(object : MateRunnable(method, MateThreadPriority.createByThreadPriority(priority)) {
            override fun execute() = cancel()
        }, RunType.IMMEDIATE)
    }
}
