/*
 * Backs the default IResourceExecutor with one shared ThreadPoolExecutor, and reports rejected
 * runnables to the listener given to setRejectListener.
 */
package cn.quarolor.android.lib.dynamic.resources.executor

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal object RingResourcesExecutor : IResourceExecutor {
    private val blockingQueue = LinkedBlockingQueue<Runnable>()
    private var errorCallBack: ((Throwable) -> Unit)? = null
    /**
     * The queue is unbounded, so tasks wait behind the single core thread and no second one
     * starts; while no listener is set, a rejection is dropped.
     */
    private var executor: ThreadPoolExecutor = ThreadPoolExecutor(
        1, 2, 20L, TimeUnit.SECONDS, this.blockingQueue, RejectedExecutionHandler { runnable, _ ->
            errorCallBack?.invoke(Throwable("executor rejects the runnable $runnable"))
        })

    override fun executeAsync(task: () -> Unit) {
        executor.execute { task() }
    }

    override fun setRejectListener(function: (Throwable) -> Unit) {
        this.errorCallBack = function
    }
}
