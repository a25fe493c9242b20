/*
 * A Runnable base class whose run() calls the subclass's execute() on a pool thread. Before the
 * call it renames the current thread after the task and applies the task's Java and Linux thread
 * priorities. A finally block then restores the original name and priorities. On the main looper
 * thread execute() runs directly, with no renaming or priority change. MATCH_POOL keeps whatever
 * priority the pool thread already has. run() is final, so subclasses cannot skip this wrapping.
 */
package cn.syvefen.lib.executors.run.task

import android.os.Looper
import android.os.Process
import android.os.SystemClock

import androidx.annotation.RestrictTo
import androidx.annotation.Size
import androidx.annotation.WorkerThread

import cn.syvefen.lib.executors.run.MateThreadPriority

import java.util.regex.Pattern

/**
 * 可以携带额外信息的Runnable
 *
 */
abstract class MateRunnable(
    @Size(min = 3, max = 15) val name: String,
    val tPriority: MateThreadPriority = MateThreadPriority.MATCH_POOL,
    val extra: Map<String, String>?
) : Runnable {
    /**
     * Uptime at construction, kept as a var so it can be reset later.
     */
    var createTimeMillis: Long = SystemClock.uptimeMillis()

    constructor(
        @Size(min = 3, max = 15) name: String,
        tPriority: MateThreadPriority = MateThreadPriority.MATCH_POOL
    ) : this(name, tPriority, null)

    constructor(@Size(min = 3, max = 15) name: String) : this(name, MateThreadPriority.MATCH_POOL, null)

    /**
     * Task body supplied by subclasses; run() calls it inside the rename and priority wrapping.
     */
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    @WorkerThread
    abstract fun execute()

    final override fun run() {
        val name = name
        val tPriority = tPriority
        val isRx = (this as? MateFutureTask<*>)?.isRx == true
        val function = fuc()
        // On the main thread the task runs as is, so the main thread's name and priorities are
        // never touched.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            function()
        } else {
            val thread = Thread.currentThread()
            val threadName = thread.name
            if (threadName != name) {
                if (isRx) {
                    Thread.currentThread().name = "Rx-$threadName"
                } else {
                    if (!(name.isNullOrBlank())) {
                        // A pool-style name such as "pool-3" (non-space text, a dash, then digits)
                        // keeps only the text before the first dash, and the task name is appended
                        // to it. For example, "pool-3" with name "load" becomes "poolload". Any
                        // other thread name simply gets the task name appended.
                        if (Pattern.matches("^[\\S]+-[\\d]+$", threadName)) {
                            val threadSplit = threadName.indexOf("-")
                            Thread.currentThread().name = threadName.substring(0, threadSplit) + name
                        } else {
                            Thread.currentThread().name = threadName + name
                        }
                    }
                }
            }
            val id = Process.myTid()
            val aPrioId = Process.getThreadPriority(id)
            val priority = Thread.currentThread().priority
            // The Java priority is compared with tId first. The Linux value is read again after
            // any Java change, because on Android setting Thread.priority can change what
            // Process.getThreadPriority returns. That is why aId is checked separately.
            val priorityNotChange = priority == tPriority.tId
            if (!priorityNotChange && tPriority != MateThreadPriority.MATCH_POOL) {
                Thread.currentThread().priority = tPriority.tId
            }
            val currentPrioId = if (!priorityNotChange) {
                Process.getThreadPriority(id)
            } else aPrioId
            if (currentPrioId != tPriority.aId && tPriority != MateThreadPriority.MATCH_POOL) {
                Process.setThreadPriority(id, tPriority.aId)
            }
            // The finally block restores the saved name and the saved Java and Linux priorities
            // even when execute() throws. The reused pool thread therefore goes back to its
            // earlier settings for the next task.
            try {
                function()
            } finally {
                if (threadName != name) {
                    if (isRx) {
                        Thread.currentThread().name = threadName
                    } else {
                        if (!name.isNullOrBlank()) {
                            Thread.currentThread().name = threadName
                        }
                    }
                }
                if (!priorityNotChange && tPriority != MateThreadPriority.MATCH_POOL) {
                    Thread.currentThread().priority = priority
                }
                val c = if (!priorityNotChange) {
                    Process.getThreadPriority(id)
                } else tPriority.aId
                // Restores the Linux priority read before the task (aPrioId) when the value now
                // differs from it.
                if (aPrioId != c && tPriority != MateThreadPriority.MATCH_POOL) {
                    Process.setThreadPriority(id, aPrioId)
                }
            }
        }
    }

    /**
     * Returns a reference bound to this instance's execute, so the call reaches the subclass
     * implementation.
     */
    private fun fuc(): () -> Unit {
        return this::execute
    }

    override fun toString(): String {
        return "MateRunnable(name='$name', tPriority=$tPriority, extra=$extra, createTimeMillis=$createTimeMillis)"
    }


}
