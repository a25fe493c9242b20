/*
 * Wraps a Runnable that is also an IQueuePriority so it can be ordered in a priority queue. The
 * wrapped object can be an IQueuePriorityRunnable, an InnerPriorityFutureTask, or a plain Runnable
 * that is cast when built. run() forwards to the wrapped object. compareTo orders by priority,
 * highest first, then by sequence, lowest first.
 */
package cn.syvefen.lib.executors.run.task

import android.os.SystemClock

/**
 * Runnable Wrapper
 */

internal class PriorityRunnable : Runnable,
    Comparable<PriorityRunnable> {
    var createTimeMillis = SystemClock.uptimeMillis()
    private val runnable: Runnable
    private val queuePriority: IQueuePriority

    /**
     * @param runnable IQueuePriorityRunnable
     */
    constructor(runnable: IQueuePriorityRunnable) {
        queuePriority = runnable
        this.runnable = runnable
    }

    override fun run() {
        runnable.run()
    }

    override fun compareTo(other: PriorityRunnable): Int {
        val left = queuePriority.getPriority()
        val right = other.queuePriority.getPriority()
        // The subtraction gives the sign. For example, priority 1 against 4 yields 4 - 1 = 3, so
        // this wrapper sorts after the other.
        return if (left == right) {
            queuePriority.getSequence() - other.queuePriority.getSequence()
        } else {
            right - left
        }
    }

    /**
     * @param futureTask InnerPriorityFutureTask
     */
    constructor(futureTask: InnerPriorityFutureTask<*>) {
        // The future task is used both as the priority source and as the runnable.
        queuePriority = futureTask
        runnable = futureTask
    }

    /**
     * @param runnable IQueuePriority
     */
    constructor(runnable: Runnable) {
        // The cast throws ClassCastException at construction if runnable does not implement
        // IQueuePriority.
        queuePriority = (runnable as IQueuePriority)
        this.runnable = runnable
    }


}
