/*
 * FutureTask that runs a task wrapped by LightHelper.mateCallable with a name and priority. It
 * still takes getPriority and getSequence from the unwrapped task that was passed in.
 */
package cn.syvefen.lib.executors.run.task

import androidx.annotation.Size
import cn.syvefen.lib.executors.run.LightHelper
import cn.syvefen.lib.executors.run.MateThreadPriority
import cn.syvefen.lib.executors.run.MateThreadPriority.MATCH_POOL
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask

class InnerPriorityFutureTask<T> : FutureTask<T>, IQueuePriority {

    private val queuePriority: IQueuePriority

    @Suppress("UNCHECKED_CAST")
    constructor(
        callable: Callable<T>,
        @Size(min = 3, max = 10) name: String?,
        priority: MateThreadPriority = MATCH_POOL,
        isRx: Boolean = false
    ) : super(LightHelper.mateCallable(name, priority, callable, isRx)) {
        // The callable must also implement IQueuePriority; otherwise this cast throws
        // ClassCastException during construction.
        this.queuePriority = callable as IQueuePriority
    }

    constructor(
        runnable: Runnable,
        result: T,
        @Size(min = 3, max = 10) name: String? ,
        priority: MateThreadPriority = MATCH_POOL,
        isRx: Boolean = false
    ) : super(LightHelper.mateCallable(name, priority, runnable, result, isRx)) {
        // The same rule applies to the runnable.
        this.queuePriority = runnable as IQueuePriority
    }

    override fun getPriority(): Int {
        return this.queuePriority.getPriority()
    }

    override fun getSequence(): Int {
        return this.queuePriority.getSequence()
    }
}
