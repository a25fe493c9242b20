/*
 * Decorates a RunnableScheduledFuture with a name, a tracking flag, a creation uptime and a delay
 * field. Every scheduling, ordering, cancellation, result and run call is forwarded unchanged to
 * the wrapped future. Because getDelay and compareTo come from the wrapped future, the wrapper
 * sorts in a delay queue exactly as the inner task would. createTimeMillis and delayTimeMillis are
 * only stored here; this class never reads them.
 */
package cn.syvefen.lib.executors.run.task

import android.os.SystemClock

import java.util.concurrent.Delayed
import java.util.concurrent.ExecutionException
import java.util.concurrent.RunnableScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * @see RunnableScheduledFuture
 */
internal class MateRunnableScheduledFuture<V> : RunnableScheduledFuture<V> {
    var createTimeMillis = SystemClock.uptimeMillis()
    var delayTimeMillis: Long = 0
    val name: String
    val isTrack: Boolean
    /**
     * The single delegate for every interface method; it is fixed at construction and never
     * replaced.
     */
    private val runnableScheduledFuture: RunnableScheduledFuture<V>

    constructor(
        runnableScheduledFuture: RunnableScheduledFuture<V>,
        name: String,
        isTrack: Boolean = false
    ) {
        this.runnableScheduledFuture = runnableScheduledFuture
        this.name = name
        this.isTrack = isTrack
    }
    override fun isPeriodic(): Boolean {
        return runnableScheduledFuture.isPeriodic
    }

    override fun getDelay(unit: TimeUnit): Long {
        return runnableScheduledFuture.getDelay(unit)
    }

    /**
     * Ranking is delegated, so the wrapped future alone decides how it compares with other.
     */
    override fun compareTo(other: Delayed?): Int {
        return runnableScheduledFuture.compareTo(other)
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        return runnableScheduledFuture.cancel(mayInterruptIfRunning)
    }

    override fun isCancelled(): Boolean {
        return runnableScheduledFuture.isCancelled()
    }

    override fun isDone(): Boolean {
        return runnableScheduledFuture.isDone()
    }

    override fun get(): V {
        return runnableScheduledFuture.get()
    }

    override fun get(timeout: Long, unit: TimeUnit): V {
        return runnableScheduledFuture.get(timeout, unit)
    }

    /**
     * Running adds nothing of the wrapper's own; all timing and completion behaviour belong to the
     * wrapped future.
     */
    override fun run() {
        runnableScheduledFuture.run()
    }
}
