/*
 * Handles overflow of the immediate pool by running the rejected task on the IO executor instead.
 * In debug mode it then tells the test listener and logs. Otherwise it passes the element list to
 * the configured overflow handler.
 */
package cn.syvefen.lib.executors

import cn.syvefen.lib.executors.run.task.RunnableElement
import cn.syvefen.lib.executors.utils.logi
import java.util.concurrent.ThreadPoolExecutor

/**
 * 即时任务池溢出时，将任务转交 IO 线程池，并通知溢出处理器
 */
internal class ImmediateOverflowHandler : (Runnable, ThreadPoolExecutor?, List<RunnableElement>?, List<RunnableElement>?) -> Unit {
    override fun invoke(runnable: Runnable, executor: ThreadPoolExecutor?, data: List<RunnableElement>?, success: List<RunnableElement>?) {
        LightExecutor.THREAD_POOL_IO_EXECUTOR.execute(runnable)
        if (MateExecutorConfig.isDebug) {
            LightExecutor.testTaskListener?.onTaskOverFlow(runnable.hashCode())
            logi("wow, 'ImmediateExecutor' has overflowed, and the task was moved to io.")
        } else {
            // A null list is passed on as an empty one.
            LightExecutor.immediateOverFlowHandler?.invoke(data.orEmpty())
        }
    }
}
