/*
 * Runs a named task under temporary thread naming and priorities. On the main looper thread, run
 * calls execute directly. On any other thread, run renames the thread and applies the task's Java
 * and Android priorities. It then calls execute and, in finally, restores the old name and
 * priorities. Implementers supply name and execute; priority defaults to MATCH_POOL, which leaves
 * both priorities untouched.
 */
package cn.syvefen.lib.executors.run.task

import android.os.Looper
import android.os.Process
import androidx.annotation.CallSuper
import androidx.annotation.RestrictTo
import androidx.annotation.Size
import androidx.annotation.WorkerThread
import cn.syvefen.lib.executors.run.MateThreadPriority
import cn.syvefen.lib.executors.run.MateThreadPriority.MATCH_POOL
import java.util.regex.Pattern

/**
 * Task that does not require the return value
 */
internal interface IMateTask : Runnable {

    @Size(min = 3, max = 10)
    fun name(): String

    fun priority(): MateThreadPriority = MATCH_POOL

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    @WorkerThread
    fun execute()

    @CallSuper
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override fun run() {
        val taskName: String? = this.name()
        val taskPriority: MateThreadPriority = this.priority()
        // A MateFutureTask with isRx set gets only an Rx- prefix on its thread name; its task name
        // is not used.
        val rx = this is MateFutureTask<*> && this.isRx
        val function = { this.execute() }
        if (Looper.getMainLooper() == Looper.myLooper()) function() else {
            val oldName: String = Thread.currentThread().name
            if (taskName != oldName) {
                if (rx) {
                    Thread.currentThread().name = "Rx-$oldName"
                } else if (!(taskName.isNullOrBlank())) {
                    // Pool thread names like "prefix-1" get their numeric suffix replaced by the task name
                    Thread.currentThread().name = if (Pattern.matches("^[\\S]+-[\\d]+$", oldName)) {
                        // Example: thread io-3 with task load becomes ioload, since everything
                        // from the first dash on is dropped; a name such as worker that fails the
                        // pattern becomes workerload.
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
            // matchResult is true when the Java priority already equals tId; in that case the Java
            // priority is left as it is, and only the Android priority is compared with aId.
            val matchResult = javaOldPriority == taskPriority.tId
            if (taskPriority != MATCH_POOL && !matchResult) {
                Thread.currentThread().priority = taskPriority.tId
            }
            if (!matchResult) {
                // This reads the value again rather than reusing androidOldPriority, because the
                // Java priority may have just been set above.
                val drStatus: Int = Process.getThreadPriority(tid)
                if (taskPriority != MATCH_POOL && drStatus != taskPriority.aId) {
                    Process.setThreadPriority(tid, taskPriority.aId)
                }
            } else {
                if (taskPriority != MATCH_POOL && androidOldPriority != taskPriority.aId) {
                    Process.setThreadPriority(tid, taskPriority.aId)
                }
            }
            try {
                function()
            } finally {
                // Restoring in finally stops a pooled thread from keeping this task's name or
                // priority after execute throws.
                if (taskName != oldName) {
                    if (rx) {
                        Thread.currentThread().name = oldName
                    } else if (!(taskName.isNullOrBlank())) {
                        Thread.currentThread().name = oldName
                    }
                }
                if (taskPriority != MATCH_POOL && !matchResult) {
                    Thread.currentThread().priority = javaOldPriority
                }
                // Both branches write androidOldPriority back: the first compares it with the
                // current value, the second with aId.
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
}
