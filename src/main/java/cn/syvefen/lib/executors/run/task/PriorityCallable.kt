/*
 * Adapts a Callable that is also an IQueuePriority so it can be ordered in a priority queue.
 * call() forwards to the wrapped callable. compareTo orders by getPriority, highest first, then by
 * getSequence, lowest first.
 */
package cn.syvefen.lib.executors.run.task

import android.os.SystemClock

import java.util.concurrent.Callable

/**
 * Callable Wrapper
 */

internal class PriorityCallable<V> : Callable<V>,
    Comparable<PriorityCallable<V>> {
    var createTimeMillis = SystemClock.uptimeMillis()
    private val callable: Callable<V>
    private val queuePriority: IQueuePriority

    /**
     * @param callable IQueuePriorityCallable
     */
    constructor(callable: IQueuePriorityCallable<V>) {
        // The same object serves as both the priority source and the work to run.
        queuePriority = callable
        this.callable = callable
    }

    override fun call(): V {
        return callable.call()
    }

    override fun compareTo(other: PriorityCallable<V>): Int {
        val left = queuePriority.getPriority()
        val right = other.queuePriority.getPriority()
        // For example, priorities 5 and 3 give 3 - 5 = -2, so the priority-5 task sorts first.
        // Equal priorities with sequences 7 and 9 give 7 - 9 = -2, so sequence 7 sorts first.
        return if (left == right) {
            queuePriority.getSequence() - other.queuePriority.getSequence()
        } else {
            right - left
        }
    }

    /**
     * @param callable 实现了 IQueuePriority 的 Callable
     */
    constructor(callable: Callable<V>) {
        // The cast throws ClassCastException at construction if callable does not implement
        // IQueuePriority.
        queuePriority = (callable as IQueuePriority)
        this.callable = callable
    }
}
