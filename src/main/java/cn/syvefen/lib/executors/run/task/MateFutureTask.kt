/*
 * Wraps a Runnable or Callable in a FutureTask that also carries a name, a MateThreadPriority,
 * optional extra key/value data, an Rx flag and a creation time. The first two constructors send
 * the raw task through LightHelper.mateCallable before handing it to FutureTask. The last two take
 * an already built MateRunnable or MateCallable and copy its name, priority and extra instead.
 */
package cn.syvefen.lib.executors.run.task

import android.os.SystemClock

import androidx.annotation.Size

import cn.syvefen.lib.executors.run.LightHelper
import cn.syvefen.lib.executors.run.MateThreadPriority

import java.util.concurrent.Callable
import java.util.concurrent.FutureTask

/**
 * 可以携带额外信息的Runnable {@link FutureTask}
 *
 */
open class MateFutureTask<T> : FutureTask<T> {
    /**
     * Uptime at construction, so it does not move when the wall clock is changed; it is a var, so
     * callers may reset it.
     */
    var createTimeMillis: Long = SystemClock.uptimeMillis()
    val name: String?
    val extra: Map<String, String>?
    val priority: MateThreadPriority
    /**
     * Only the first two constructors can set this to true; the wrapping constructors always store
     * false.
     */
    val isRx: Boolean

    constructor(runnable: Runnable, result: T, @Size(max = 10, min = 3) name: String?,
                priority: MateThreadPriority = MateThreadPriority.MATCH_POOL, isRx: Boolean = false,) :
            super(LightHelper.mateCallable(name, priority, runnable, result, isRx)) {
        this.isRx = isRx
        this.name = name
        this.priority = priority
        // Raw tasks have no metadata map, so extra is null; only the MateRunnable and MateCallable
        // constructors carry one across.
        this.extra = null
    }

    constructor(callable: Callable<T>, @Size(max = 10, min = 3) name: String?,
                priority: MateThreadPriority = MateThreadPriority.MATCH_POOL, isRx: Boolean = false) :
            super(LightHelper.mateCallable(name, priority, callable, isRx)) {
        this.isRx = isRx
        this.name = name
        this.priority = priority
        this.extra = null
    }

    constructor(runnable: MateRunnable, result: T) : super(runnable, result) {
        this.isRx = false
        this.name = runnable.name
        this.priority = runnable.tPriority
        this.extra = runnable.extra
    }

    constructor(callable: MateCallable<T>) : super(callable) {
        this.isRx = false
        this.name = callable.name
        this.priority = callable.tPriority
        this.extra = callable.extra
    }
}
