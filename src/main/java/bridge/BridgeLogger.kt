package bridge

import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.conts.RunType
import cn.syvefen.lib.executors.run.MateThreadPriority
import cn.syvefen.lib.executors.run.task.MateRunnable

/**
 * Start-up work run once off the main thread ("异步初始化首屏"): a task named after the method, at the
 * Java thread priority given (10 = highest: the first screen's views are built ahead of use).
 * Also the voice-party room's report after a room joined from the recommend tab (getInstance().report(0)).
 */
object BridgeLogger {

    @JvmStatic
    fun runAsync(method: String, priority: Int, cancel: () -> Unit) {
        LightExecutor.execute(object : MateRunnable(method, MateThreadPriority.createByThreadPriority(priority)) {
            override fun execute() = cancel()
        }, RunType.IMMEDIATE)
    }

    @JvmStatic
    fun getInstance(): BridgeLogger = this

    /**
     * Writes the code to the app log. What else the report carried (an event or endpoint) is in no file,
     * so nothing more is sent (judgement call).
     */
    fun report(code: Int) {
        SLogApi.i("BridgeLogger", "report $code")
    }
}
