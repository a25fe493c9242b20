/*
 * Caps how many submitted tasks run at once on a wrapped executor service. execute queues a task,
 * then resumeTasks moves queued tasks into the running set until maxTasks are running and hands
 * them to the service. When a task finishes or is rejected, afterExecute drops it from the running
 * set and calls resumeTasks again to start waiting tasks. Both deques are guarded by the
 * dispatcher's own monitor.
 */
package cn.syvefen.lib.storage.executor

import java.io.IOException
import java.util.ArrayDeque
import java.util.Deque
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException

internal class Dispatcher(
     private val maxTasks: Int = 5,
     private val executorService: ExecutorService) : Executor {

    private val runningTasks: Deque<Runnable> = ArrayDeque()
    private val readyTasks: Deque<Runnable> = ArrayDeque()


    private fun afterExecute(runnable: Runnable) {
        synchronized(this) { runningTasks.remove(runnable) }
        resumeTasks()
    }

    private fun executeOn(runnable: Runnable) {
        executorService.execute {
            try {
                runnable.run()
            } catch (e: IOException) {
                e.message
            } finally {
                afterExecute(runnable)
            }
        }
    }

    private fun executeTask(runnable: Runnable) {
        try {
            executeOn(runnable)
        } catch (e: RejectedExecutionException) {
            e.message
            // A rejected task is not retried; removing it frees its slot for the next queued task.
            afterExecute(runnable)
        } catch (e: Throwable) {
            afterExecute(runnable)
            throw e
        }
    }

    private fun resumeTasks() {
        val run : MutableList<Runnable> = ArrayList()
        synchronized(this) {
            val iterator: MutableIterator<Runnable> = readyTasks.iterator()
            while (iterator.hasNext()) {
                val runnable = iterator.next()
                // With maxTasks 5 and five running, the loop stops and every queued task waits for
                // a finished one.
                if (runningTasks.size >= maxTasks) {
                    break
                }
                iterator.remove()
                run.add(runnable)
                runningTasks.add(runnable)
            }
        }
        // Tasks start outside the lock, so the service call and any nested afterExecute never run
        // while holding the monitor.
        for (runnable in run) {
            executeTask(runnable)
        }
    }

    override fun execute(command: Runnable) {
        synchronized(this) { readyTasks.add(command) }
        resumeTasks()
    }
}
