/*
 * Builds named worker threads for the executors and keeps a process-wide tally of how many are
 * inside their run method. newThread names each thread prefix-N, using the number returned by
 * incrementAndGet. It then picks the non-blocking or the plain thread class and forces the
 * configured priority and daemon flag onto the thread. The alive counter lives in the companion,
 * so every factory instance and subclass shares it.
 */
package cn.syvefen.lib.executors.run.base

import androidx.annotation.RestrictTo
import androidx.annotation.Size
import java.util.concurrent.atomic.AtomicInteger

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
open class LightBaseThreadFactory(
    private val prefix: String,
    private val priority: Int = 4,
    private val nonBlocking: Boolean = false,
    private val isDaemon: Boolean = false
) : AbstractThreadFactory() {

    /**
     * Captured once, when the factory is built: the security manager's group if one is installed,
     * else the group of the thread creating the factory.
     */
    private val group: ThreadGroup? = System.getSecurityManager().let { securityManager ->
        if (securityManager != null) securityManager.threadGroup else Thread.currentThread().threadGroup
    }

    override fun newThread(r: Runnable): Thread {
        val builder = StringBuilder(prefix).apply {
            append('-')
            append(incrementAndGet())
        }
        val thread: Thread = if (nonBlocking) {
            LightNonBlockingThread(group, r, builder.toString())
        } else {
            LightWorkThread(group, r, builder.toString())
        }
        // A new Thread inherits priority and daemon state from the thread calling newThread, so
        // both are set explicitly here; a priority outside 1..10 makes setPriority throw
        // IllegalArgumentException.
        if (thread.priority != priority) {
            thread.priority = priority
        }
        if (isDaemon) {
            if (!thread.isDaemon) {
                thread.isDaemon = true
            }
        } else {
            if (thread.isDaemon) {
                thread.isDaemon = false
            }
        }
        return thread
    }

    override fun toString(): String {
        return "LightThreadFactory[$prefix]"
    }

    private inner class LightWorkThread(group: ThreadGroup?, run: Runnable, @Size(min = 3, max = 10) name:String) : Thread(group, run, name), MateWorkThread {
        override fun run() {
            try {
                // The count goes up before the task runs and down in finally, so a task that
                // throws still releases its count.
                alive.incrementAndGet()
                super.run()
            } finally {
                alive.decrementAndGet()
            }
        }
    }

    private inner class LightNonBlockingThread(group: ThreadGroup?, run:Runnable, @Size(min = 3, max = 10) name:String) : Thread(group, run, name), NonBlockingThread, MateWorkThread {
        override fun run() {
            try {
                alive.incrementAndGet()
                super.run()
            } finally {
                alive.decrementAndGet()
            }
        }
    }

    companion object {
        // Number of factory threads currently running
        @JvmStatic
        private val alive: AtomicInteger = AtomicInteger()

        @JvmStatic
        fun aliveCount() = alive.get()
    }
}
