/*
 * Runs submitted tasks as a dependency graph between two sentinel tasks, head and tail. start()
 * registers completion listeners so that each task starts once all of its dependencies have
 * completed. It then posts the head task to a dispatch HandlerThread and blocks the calling
 * thread, draining mainQueue for UI-thread tasks until the tail task's listener sets isComplete.
 * Start and completion callbacks are always posted to the dispatch thread, while task bodies run
 * on the pool or on the calling thread. After the loop ends, every state is reset to 0.
 */
package cn.quarolor.insight.launchpipeline.core

import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import cn.quarolor.insight.launchpipeline.core.task.Task
import cn.quarolor.insight.launchpipeline.core.task.TaskRef
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * checkBeforeStart turns on graph validation in start(), and threadExtName is prefixed to the
 * thread name that is reported to InitedApi.
 */
class TaskManager(private val checkBeforeStart: Boolean, private val threadExtName: String) {

    /**
     * Written only by the runnable that the tail listener puts on mainQueue, so it is both set and
     * read on the thread blocked in start().
     */
    private var isComplete = false

    private val tasks = mutableListOf<Task>()

    private var coreThreadNum: Int = Runtime.getRuntime().availableProcessors()

    /**
     * Core and maximum sizes are equal, 2n+1 threads, so with 4 processors that is 9 threads; the
     * unbounded queue holds any extra work instead of creating more threads.
     */
    private var executor = ThreadPoolExecutor(coreThreadNum * 2 + 1,
        coreThreadNum * 2 + 1,
        30,
        TimeUnit.SECONDS,
        LinkedBlockingQueue(),
        object : ThreadFactory {
            private val mCount = AtomicInteger(1)
            override fun newThread(r: Runnable?): Thread {
                return Thread(r, "TaskManager Thread #" + mCount.andIncrement)
            }
        },
        RejectedExecutionHandler { _, _ -> })

    /**
     * Head and tail are not in tasks; head's completion starts every dependency-free task, and
     * tail starts once all submitted tasks have completed.
     */
    private val refHead = TaskRef("head")
    private val headTask = Task(refHead)
    private val refTail = TaskRef("tail")
    private val tailTask = Task(refTail)

    // runnables that have to run on the thread that called start()
    private val mainQueue = LinkedBlockingQueue<Runnable>()

    /**
     * Lazy, so the handler is created on the first post, after init has started dispatchThread,
     * which is declared below.
     */
    private val dispatchHandler by lazy { Handler(dispatchThread.looper) }

    private var dispatchThread = HandlerThread("TaskManagerDispatchThread")

    init {
        dispatchThread.start()
    }

    var startTime = -1L
    var endTime = -1L

    /**
     * Runs a depth-first walk from every task, then maps each start task to all of its complete
     * chains; it throws IllegalArgumentException on a cycle or an unresolved ref.
     */
    private fun checkTaskGraph(printDetail: Boolean) {
        val path = mutableListOf<Task>()
        val endMap = hashMapOf<Task, MutableList<List<Task>>>()
        tasks.forEach {
            path.add(it)
            checkTaskGraphDfs(path, endMap)
            path.remove(it)
        }
        if (printDetail) {
            for (entry in endMap) {
                // the detail lines are only built, nothing is printed
                ">>>>>> Task '${entry.key.taskRef.description}' detail info <<<<<< \n"
                "    Main Process = ${entry.key.onlyMainProcess}"
                "    Main Thread = ${entry.key.onUIThread}"
                "    Need User Agree = ${entry.key.needUserAgree}"
                // A first chain of size 1 means the task itself has no dependencies.
                if (entry.value[0].size == 1) {
                    "    max chain = ${entry.key.taskRef.description} -> null"
                    continue
                }

                // The longest chain is chosen by the length of the joined string, not by the
                // number of tasks.
                var maxLink = ""
                entry.value.forEach {
                    val linkStr = it.map { task -> task.taskRef.description }
                        .joinToString("->")
                    if (linkStr.length > maxLink.length) maxLink = linkStr
                }
                "    max chain = $maxLink"
            }
        }
    }

    // walks the dependency chains from the last task of the path, records every
    // complete chain per start task and fails on missing tasks or cycles
    private fun checkTaskGraphDfs(path: MutableList<Task>,
        endMap: HashMap<Task, MutableList<List<Task>>>) {
        val task = path.last()
        if (task.dependencies.isEmpty()) {
            val first = path.first()
            if (endMap.containsKey(first))
                // Copies the path, because the caller keeps mutating it.
                endMap[first]?.add(path.toList())
            else endMap[path.first()] = mutableListOf(path.toList())
            return
        }

        task.dependencies.forEach {
            val toTask =
                it.task ?: throw IllegalArgumentException("taskRef ${it.description} no task")
            // If A depends on B and B depends on A, the path [A, B] meets A again, and the message
            // reads "A->B->A".
            if (path.contains(toTask)) {
                path.add(toTask)
                throw IllegalArgumentException("cycle dependent exit : ${path.map { task -> task.taskRef.description }.joinToString("->")}")
            }
            path.add(toTask)
            checkTaskGraphDfs(path, endMap)
            // toTask was checked to be absent from the path, so this removes the element that was
            // just appended.
            path.remove(toTask)
        }
    }

    /**
     * The report key joins description, UI flag, thread name and main-process flag with "__";
     * synchronized keeps reports from pool threads one at a time.
     */
    private fun notifyTaskComplete(task: Task, mutableList: String, api: InitedApi?) {
        if (task.taskRef.description != "head" && task.taskRef.description != "tail") {
            synchronized(this@TaskManager) {
                api?.notifySingleTaskInitFinished("${task.taskRef.description}__${task.onUIThread}__${mutableList}__${task.onlyMainProcess}",
                    task.startTime,
                    task.endTime)
            }
        }

        // Listeners are posted to the dispatch thread rather than run inline, so the decisions
        // about which task starts next are made on that one thread.
        task.completeSet.forEach { runOnDispatch { it() } }
        task.completeSet.clear()
    }

    private fun notifyTaskStart(task: Task) {
        task.startSet.forEach { runOnDispatch { it() } }
        task.startSet.clear()
    }

    private fun runOnAsync(runnable: Runnable) {
        executor.execute(runnable)
    }

    private fun runOnDispatch(runnable: Runnable) {
        dispatchHandler.post(runnable)
    }

    private fun runOnMain(runnable: Runnable) {
        mainQueue.put(runnable)
    }

    private fun startTask(task: Task,
        isMainProcess: Boolean,
        hasUserAgree: Boolean,
        iApi: InitedApi?,
        startTaskOnUIThread: Boolean) {
        // A task with several dependencies gets a listener on each of them, so this guard plus
        // state 1 keeps it from being queued twice.
        if (task.isCompleted || task.isRunning) return
        task.state = 1
        // When set, every task, head and tail included, runs on the thread that called start().
        if (startTaskOnUIThread) task.onUIThread = true
        val runnable = Runnable {
            notifyTaskStart(task)
            task.startTime = SystemClock.elapsedRealtime()

            // the body is skipped when the process or the user agreement does not allow it
            var run = isMainProcess
            // onlyMainProcess false runs in any process; needUserAgree without agreement skips the
            // body, as does any dependency that needs agreement.
            if (!task.onlyMainProcess) run = true
            if (run && task.needUserAgree) run = hasUserAgree
            if (run) {
                task.dependencies.forEach {
                    if (it.task?.needUserAgree == true && !hasUserAgree) {
                        run = false
                    }
                }
            }

            try {
                if (run) {
                    task.block?.invoke()
                    task.block = null
                }
            } finally {
                // State 2 is set even when the body was skipped or threw, so dependants still
                // start and the graph still reaches the tail.
                task.state = 2
                task.endTime = SystemClock.elapsedRealtime()
                notifyTaskComplete(task, "$threadExtName${Thread.currentThread().name}", iApi)
            }
        }
        if (task.onUIThread) runOnMain(runnable) else runOnAsync(runnable)
    }

    /**
     * Quits the dispatch looper and interrupts the pool workers; both are created only at
     * construction.
     */
    internal fun release() {
        dispatchThread.quit()
        executor.shutdownNow()
    }

    /**
     * Blocks the caller until the tail task completes, running UI-thread tasks on this thread
     * meanwhile.
     */
    internal fun start(isMainProcess: Boolean,
        hasUserAgree: Boolean,
        checkGraphDetail: Boolean,
        iApi: InitedApi?,
        startTaskOnUIThread: Boolean) {
        startTime = SystemClock.elapsedRealtime()
        if (checkBeforeStart)
            checkTaskGraph(checkGraphDetail)
        tasks.forEach {
            if (it.dependencies.isEmpty()) headTask.addCompleteListener {
                startTask(it,
                    isMainProcess,
                    hasUserAgree,
                    iApi,
                    startTaskOnUIThread)
            }
            else it.dependencies.forEach { ref ->
                ref.task!!.addCompleteListener {
                    // Each dependency's completion rechecks all of the dependencies, so only the
                    // listener of the last one to finish passes.
                    if (it.dependencies.all { t -> t.task!!.isCompleted })
                        startTask(it,
                            isMainProcess,
                            hasUserAgree,
                            iApi,
                            startTaskOnUIThread)
                }
            }
            // Every task checks the whole list, so whichever task completes last starts the tail.
            it.addCompleteListener {
                if (tasks.all { task -> task.isCompleted })
                    startTask(tailTask,
                        isMainProcess,
                        hasUserAgree,
                        iApi,
                        startTaskOnUIThread)
            }
        }
        tailTask.addCompleteListener {
            // Setting the flag through mainQueue wakes the take() below and keeps the flag on the
            // calling thread.
            mainQueue.put {
                isComplete = true
                tailTask.completeSet.clear()
            }
        }
        runOnDispatch {
            startTask(headTask,
                isMainProcess,
                hasUserAgree,
                iApi,
                startTaskOnUIThread)
        }
        // runs the UI thread tasks on the calling thread until the tail task is done
        while (isComplete.not()) {
            val runnable = mainQueue.take()
            runnable.run()
        }
        // Resetting to 0 lets a later start() run the same tasks again.
        tasks.forEach { it.state = 0 }
        headTask.state = 0
        tailTask.state = 0
        isComplete = false
        endTime = SystemClock.elapsedRealtime()
    }

    /**
     * Only tasks submitted before start() get listeners registered for them.
     */
    fun submit(task: Task) {
        tasks.add(task)
    }
}
