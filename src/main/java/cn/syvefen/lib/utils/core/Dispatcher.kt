/*
 * Runs submitted tasks on an ExecutorService while keeping at most maxTasks of them in flight.
 * execute queues a task in readyTasks, and resumeTasks moves tasks into runningTasks until the
 * limit is reached, then submits them. When a task finishes, or its submission is rejected,
 * afterExecute drops it from runningTasks and calls resumeTasks again, which lets the next queued
 * task start. Both deques are guarded by the dispatcher's own monitor.
 */
package cn.syvefen.lib.utils.core

import java.io.IOException
import java.util.ArrayDeque
import java.util.Deque
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException

/**
 * 限制同时运行任务数量的调度器
 */
class Dispatcher(
    private val maxTasks: Int = 5,
    private val executorService: ExecutorService
) : Executor {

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
                // This runs in finally, so the slot is freed even when the task throws. Only
                // IOException is caught here; other exceptions still leave the executor thread's
                // run.
                afterExecute(runnable)
            }
        }
    }

    private fun executeTask(task: Runnable) {
        var success = false
        try {
            executeOn(task)
            success = true
        } catch (e: RejectedExecutionException) {
            e.message
        } finally {
            // 提交成功的任务在执行结束后再处理
            if (!success) afterExecute(task)
        }
    }

    private fun resumeTasks() {
        var readyTasksSnap = mutableListOf<Runnable>()
        synchronized(this) {
            val i = readyTasks.iterator()
            while (i.hasNext()) {
                val runnable = i.next()

                // The limit is checked before removal, so a task that cannot start stays at the
                // head of readyTasks and first-in, first-out order is kept.
                if (runningTasks.size >= maxTasks) break

                i.remove()
                runningTasks.add(runnable)
                readyTasksSnap.add(runnable)
            }
        }
        // Tasks are collected under the lock but submitted after it is released, so calls into the
        // executor never hold the dispatcher's monitor.
        readyTasksSnap?.let {
            for (runnable in it) {
                executeTask(runnable)
            }
        }
    }

    override fun execute(command: Runnable) {
        synchronized(this) {
            readyTasks.add(command)
        }
        resumeTasks()
    }
}
