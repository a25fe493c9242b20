/*
 * Base for named callables that record their creation uptime and compute a value in execute. On
 * the main looper thread, call runs execute directly. Elsewhere it renames the thread and applies
 * the task's Java and Android priorities. It then runs execute and restores the old name and
 * priorities in finally, returning execute's value or letting its exception through. With
 * tPriority set to MATCH_POOL, both priorities stay as they are.
 */
package cn.syvefen.lib.executors.run.task

import android.os.Looper
import android.os.Process
import android.os.SystemClock
import androidx.annotation.RestrictTo
import androidx.annotation.Size
import androidx.annotation.WorkerThread
import cn.syvefen.lib.executors.run.MateThreadPriority
import cn.syvefen.lib.executors.run.MateThreadPriority.MATCH_POOL
import java.util.concurrent.Callable
import java.util.regex.Pattern

/**
 * extra is only read by toString in this class.
 */
abstract class MateCallable<V> internal constructor(
    @Size(min = 3, max = 10) val name: String,
    val tPriority: MateThreadPriority = MATCH_POOL,
    val extra: Map<String, String>?
) : Callable<V> {

    /**
     * Uptime in milliseconds at construction, not counting deep sleep; only toString reads it.
     */
    private var createTimeMillis: Long = SystemClock.uptimeMillis()

    internal constructor(
        @Size(min = 3, max = 10) name: String,
        tPriority: MateThreadPriority = MATCH_POOL
    ) : this(name, tPriority, null)

    final override fun call(): V {
        val taskName: String = name
        val taskPriority: MateThreadPriority = tPriority
        // Only a MateFutureTask with isRx set counts as Rx; it gets an Rx- prefix instead of the
        // task name.
        val rx = this is MateFutureTask<*> && this.isRx
        val function = { this.execute() }
        return if (Looper.getMainLooper() == Looper.myLooper()) function() else {
            val oldName: String = Thread.currentThread().name
            // Renaming is skipped when the thread already carries the task name, and for a non-Rx
            // task whose name is blank.
            if (taskName != oldName) {
                if (rx) {
                    Thread.currentThread().name = "Rx-$oldName"
                } else if (taskName.isNullOrBlank().not()) {
                    // Pool thread names like "prefix-1" get their numeric suffix replaced by the task name
                    Thread.currentThread().name = if (Pattern.matches("^[\\S]+-[\\d]+$", oldName)) {
                        // Example: thread cpu-12 with task parse becomes cpuparse; a name such as
                        // worker becomes workerparse.
                        oldName.substring(0, oldName.indexOf("-")) + taskName
                    } else {
                        oldName + taskName
                    }
                }
            }
            // Apply the task's Java and Android priorities; they are restored after execution
            val tid: Int = Process.myTid()
            val androidOldPriority: Int = Process.getThreadPriority(tid)
            val javaOldPriority: Int = Thread.currentThread().priority
            val matchResult = javaOldPriority == taskPriority.tId
            if (taskPriority != MATCH_POOL && !matchResult) {
                Thread.currentThread().priority = taskPriority.tId
            }
            if (!matchResult) {
                // This reads the value again rather than reusing androidOldPriority, because the
                // Java priority may have just been set.
                val drStatus: Int = Process.getThreadPriority(tid)
                if (taskPriority != MATCH_POOL && drStatus != taskPriority.aId) {
                    Process.setThreadPriority(tid, taskPriority.aId)
                }
            } else {
                // this.tPriority holds the same value as taskPriority.
                if (taskPriority != MATCH_POOL && androidOldPriority != this.tPriority.aId) {
                    Process.setThreadPriority(tid, taskPriority.aId)
                }
            }
            // The old name and both priorities come back even when execute throws, so a pooled
            // thread does not carry them into its next task.
            try {
                function()
            } finally {
                if (taskName != oldName) {
                    if (rx) {
                        Thread.currentThread().name = oldName
                    } else if (taskName.isNullOrBlank().not()) {
                        Thread.currentThread().name = oldName
                    }
                }
                if (taskPriority != MATCH_POOL && !matchResult) {
                    Thread.currentThread().priority = javaOldPriority
                }
                // Both branches restore androidOldPriority: the first compares it with the current
                // value, the second with aId.
                if (!matchResult) {
                    val drStatus: Int = Process.getThreadPriority(tid)
                    if (taskPriority != MATCH_POOL && drStatus != androidOldPriority) {
                        Process.setThreadPriority(tid, androidOldPriority)
                    }
                } else {
                    if (taskPriority != MATCH_POOL && taskPriority.aId != androidOldPriority) {
                        Process.setThreadPriority(tid, androidOldPriority)
                    }
                }
            }
        }
    }

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    @WorkerThread
    abstract fun execute(): V
    override fun toString(): String {
        return "MateCallable(name='$name', tPriority=$tPriority, extra=$extra, createTimeMillis=$createTimeMillis)"
    }
}
