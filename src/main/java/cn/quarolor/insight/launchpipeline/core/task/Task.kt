/*
 * Holds one launch task's body, its thread, process and user-agreement flags, the TaskRefs it
 * depends on, start and complete listeners, and a state code among idle, running and complete.
 * Building a Task binds it one-to-one to its TaskRef, so code holding only the ref can reach the
 * task.
 */
package cn.quarolor.insight.launchpipeline.core.task

import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.Volatile

class Task(
    val taskRef: TaskRef
) {

    companion object {
        const val STATE_IDLE = 0
        const val STATE_RUNNING = 1
        const val STATE_COMPLETE = 2
    }

    internal var block: (() -> Unit)? = null
    internal var onUIThread = false //是否使用UI线程运行
    internal var onlyMainProcess = true //是否只在主进程运行
    internal var needUserAgree = true //是否需要跟用户协议挂钩
    internal val dependencies: MutableList<TaskRef> = ArrayList()

    /**
     * Volatile so that a state change on one thread is seen by readers on other threads, including
     * isCompleted and isRunning.
     */
    @Volatile
    var state = STATE_IDLE

    /**
     * Copy-on-write lists let listeners be added while another thread iterates them.
     */
    val completeSet = CopyOnWriteArrayList<() -> Unit>()
    val startSet = CopyOnWriteArrayList<() -> Unit>()

    /**
     * -1 marks a time not yet recorded.
     */
    var startTime = -1L
    var endTime = -1L

    init {
        // A ref takes only one task, so a second Task on the same ref throws.
        if (taskRef.task != null) {
            throw IllegalStateException("taskRef=${taskRef.description} has attached another task")
        }
        taskRef.task = this
    }

    internal fun addCompleteListener(block: () -> Unit) {
        completeSet.add(block)
    }

    internal fun addStartListener(block: () -> Unit) {
        startSet.add(block)
    }

    fun dependOn(vararg taskRef: TaskRef) {
        dependencies.addAll(taskRef)
    }

    internal val isCompleted: Boolean
        get() = state == STATE_COMPLETE

    internal val isRunning: Boolean
        get() = state == STATE_RUNNING

    fun needUserAgree(needUserAgree: Boolean) {
        this.needUserAgree = needUserAgree
    }

    fun runOn(runMode: RunMode) {
        this.onUIThread = when (runMode) {
            RunMode.UI -> true
            RunMode.Async -> false
        }
    }

    fun processOn(processMode: ProcessMode) {
        this.onlyMainProcess = when (processMode) {
            ProcessMode.Main -> true
            ProcessMode.All -> false
        }
    }

    fun runnable(block: () -> Unit) {
        this.block = block
    }

    enum class RunMode {
        UI,
        Async
    }

    enum class ProcessMode {
        Main,
        All
    }
}
