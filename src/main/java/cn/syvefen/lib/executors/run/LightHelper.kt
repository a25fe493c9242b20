package cn.syvefen.lib.executors.run

import android.os.Looper
import android.os.Process
import android.os.SystemClock

import androidx.annotation.CheckResult
import androidx.annotation.IntRange
import androidx.annotation.Size
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread

import cn.syvefen.lib.executors.continues.DelayPolicy
import cn.syvefen.lib.executors.continues.DiscardOldPolicy
import cn.syvefen.lib.executors.continues.ExecutePolicy
import cn.syvefen.lib.executors.continues.GoExpPolicy
import cn.syvefen.lib.executors.continues.KeepGoExpPolicy
import cn.syvefen.lib.executors.continues.RatePolicy
import cn.syvefen.lib.executors.continues.ScheduledPolicy
import cn.syvefen.lib.executors.continues.StopExpPolicy
import cn.syvefen.lib.executors.conts.AsyncConts
import cn.syvefen.lib.executors.run.base.MateWorkThread
import cn.syvefen.lib.executors.run.task.CancellableTask
import cn.syvefen.lib.executors.run.task.IQueuePriority
import cn.syvefen.lib.executors.run.task.IQueuePriorityRunnable
import cn.syvefen.lib.executors.run.task.InnerPriorityFutureTask
import cn.syvefen.lib.executors.run.task.MateCallable
import cn.syvefen.lib.executors.run.task.MateCancellableCallable
import cn.syvefen.lib.executors.run.task.MateFutureTask
import cn.syvefen.lib.executors.run.task.MateRunnable
import cn.syvefen.lib.executors.run.task.MateRunnableScheduledFuture
import cn.syvefen.lib.executors.run.task.PriorityRunnable
import cn.syvefen.lib.executors.run.task.RunnableElement
import cn.syvefen.lib.executors.utils.createTime
import cn.syvefen.lib.executors.utils.extra
import cn.syvefen.lib.executors.utils.loge
import cn.syvefen.lib.executors.utils.logi
import cn.syvefen.lib.executors.utils.mateState
import cn.syvefen.lib.executors.utils.name
import cn.syvefen.lib.executors.utils.threadPriorityByString


import io.reactivex.internal.schedulers.ExecutorScheduler
import io.reactivex.internal.schedulers.ScheduledDirectTask
import io.reactivex.internal.schedulers.ScheduledRunnable

import java.util.Queue
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import java.util.concurrent.RunnableScheduledFuture
import java.util.concurrent.ThreadPoolExecutor
import java.util.regex.Pattern

import javax.annotation.concurrent.ThreadSafe

import kotlin.math.max
import kotlin.math.min

/**
 * Keeps no mutable fields of its own; each method works on the task, pool or threads it is given
 * or reads at call time.
 */
@ThreadSafe
object LightHelper {

    /**
     * Matches a run of non-space characters, a hyphen and trailing digits; the greedy first part
     * may itself hold hyphens, so "pool-1-thread-2" matches, and the rename code then cuts at the
     * first hyphen, keeping "pool".
     */
    private const val DefaultPatternThread = "^[\\S]+-[\\d]+$"

    /*************************************************************************** Callable ****************************************************************************/
    @JvmStatic
    @CheckResult
    internal fun <V> getCallableName(callable: Callable<V>): String? {
        // Only the three marked callable types carry a name; any plain Callable, Rx tasks
        // included, yields null.
        return when (callable) {
            is MateCallable<*> -> callable.name
            is MateCancellableCallable<*> -> callable.name
            is InnerCallableAdapter<*> -> callable.name
            else -> null
        }
    }

    @JvmStatic
    @CheckResult
    internal fun <V> getCallablePriority(callable: Callable<V>): MateThreadPriority? {
        // Unmarked callables give null here rather than MATCH_POOL, so a caller can tell a missing
        // marking from an explicit pool match.
        return when (callable) {
            is MateCallable<*> -> callable.tPriority
            is MateCancellableCallable<*> -> callable.tPriority
            is InnerCallableAdapter<*> -> callable.priority
            else -> null
        }
    }

    /**
     * 标记[Callable]对象,以便识别/追踪/上下文还原等
     */
    @JvmStatic
    @Suppress("NO_REFLECTION_IN_CLASS_PATH")
    @CheckResult
    fun <T> mateCallable(@Size(min = 3, max = 10) name: String?, priority: MateThreadPriority = MateThreadPriority.MATCH_POOL, callable: Callable<T>, isRx: Boolean = false): Callable<T> {
        // The adapter's init block throws IllegalArgumentException when callable is already a
        // MateCallable, so this overload cannot layer a second marking on it.
        return InnerCallableAdapter(name, priority, callable, isRx)
    }

    /**
     * 标记[Runnable]对象,以便识别/追踪/上下文还原等。result:返回标记的result
     */
    @JvmStatic
    @Suppress("NO_REFLECTION_IN_CLASS_PATH")
    @CheckResult
    fun <T> mateCallable(@Size(min = 3, max = 10) name: String?, priority: MateThreadPriority = MateThreadPriority.MATCH_POOL, runnable: Runnable, result: T, isRx: Boolean = false): Callable<T> {
        // Executors.callable adapts the runnable so that call() runs it and then returns result;
        // the adapter adds the name and priority around that call.
        val callable: Callable<T> = Executors.callable(runnable, result)
        return InnerCallableAdapter(name, priority, callable, isRx)
    }

    /**
     * 标记[Runnable]对象,以便识别/追踪/上下文还原等
     */
    @JvmStatic
    @Suppress("NO_REFLECTION_IN_CLASS_PATH")
    @CheckResult
    fun mateCallable(@Size(min = 3, max = 10) name: String, priority: MateThreadPriority = MateThreadPriority.MATCH_POOL, runnable: Runnable): Callable<*> {
        // The result is null, so the returned Callable yields null, and isRx keeps its default
        // false.
        val callable: Callable<Any?> = Executors.callable(runnable, null)
        return InnerCallableAdapter(name, priority, callable)
    }

    /**
     * Callable decorator that applies its name, priority and Rx flag to the worker thread only
     * while the wrapped call runs; mateFutureTask later unwraps it, handing the inner callable and
     * these settings to MateFutureTask.
     */
    private class InnerCallableAdapter<V>(
        @Size(min = 3, max = 10) val name: String?,
        val priority: MateThreadPriority = MateThreadPriority.MATCH_POOL,
        val callable: Callable<V>,
        val isRx: Boolean = false
    ) : Callable<V> {

        init {
            // A MateCallable already carries a name and tPriority of its own, so wrapping it is
            // refused instead of stacking two sets of settings.
            if (callable is MateCallable<V>) {
                throw IllegalArgumentException("If you pass the parameter 'MateCallable', please use the class 'MateCallable' directly.")
            }
        }

        /**
         * Uptime in milliseconds at construction; toString includes it, so a queued adapter shows
         * when it was made.
         */
        var createTimeMillis = SystemClock.uptimeMillis()

        override fun call(): V {
            val name = name
            val priority = priority
            val isRx = isRx
            val func = fun() = callable.call()
            // On the main looper thread the call runs unchanged, with no rename and no priority
            // change of the UI thread.
            return if (Looper.getMainLooper() == Looper.myLooper()) {
                func()
            } else {
                // Saved before any change so finally can put back the exact original name.
                val currentName = Thread.currentThread().name
                //Rx,名称一致则忽略
                if (name != currentName) {
                    if (isRx) {
                        // Rx tasks ignore name and only prefix the thread, e.g. "worker-1" becomes
                        // "Rx-worker-1".
                        Thread.currentThread().name = "Rx-$currentName"
                    } else if (!name.isNullOrBlank()) {
                        // A pool-style name loses everything from its first hyphen on:
                        // "pool-1-thread-2" with name "Net" becomes "poolNet"; any other name gets
                        // the task name appended, "Worker" becoming "WorkerNet".
                        if (Pattern.matches(DefaultPatternThread, currentName)) {
                            Thread.currentThread().name = currentName.substring(0, currentName.indexOf("-")) + name
                        } else {
                            Thread.currentThread().name = "$currentName$name"
                        }
                    }
                }

                // Both scales are read before anything changes: pId is the Linux priority of this
                // thread id and oldThreadPriority the JVM 1 to 10 value, and finally restores both
                // from these.
                val myTid = Process.myTid()
                val pId = Process.getThreadPriority(myTid)//Android linux 优先级
                // The Linux value is compared with aId after the JVM step: if the JVM priority
                // already equalled tId the saved pId is used, otherwise it is read again, since it
                // may have moved with the JVM change; it is set to aId only when they differ and
                // the priority is not MATCH_POOL.
                val oldThreadPriority = Thread.currentThread().priority
                //默认的 优先级和 匹配对象的优先级相同 则停止修改 不为默认则修改优先级后再运行
                val threadIsSamePriority = oldThreadPriority == priority.tId
                //匹配线程默认的优先级(中)，是否设置优先级
                if (!threadIsSamePriority && priority != MateThreadPriority.MATCH_POOL) {
                    //JVM 优先级 1...5...10
                    Thread.currentThread().priority = priority.tId
                }
                //Android linux 优先级不一致则修改 则停止再改
                if ((if (threadIsSamePriority) pId else Process.getThreadPriority(myTid)) != priority.aId && priority != MateThreadPriority.MATCH_POOL) {
                    //Android linux 优先级 -20...19
                    Process.setThreadPriority(myTid, priority.aId)
                }
                //还原
                try {
                    // Runs inside try so the name and priorities are restored even when the
                    // callable throws; the exception still reaches the caller.
                    func()
                } finally {
                    //Rx,名称一致则忽略
                    if (name != currentName) {
                        if (isRx) {
                            // Restoration repeats the rename conditions exactly, so a thread is
                            // renamed back only if it was renamed above.
                            Thread.currentThread().name = currentName
                        } else if (!name.isNullOrBlank()) {
                            Thread.currentThread().name = currentName
                        }
                    }

                    //匹配线程默认的优先级(中)，是否设置优先级
                    if (!threadIsSamePriority && priority != MateThreadPriority.MATCH_POOL) {
                        // The JVM priority is put back only when the step above changed it, and
                        // pId is written back when it differs from aId (JVM step skipped) or from
                        // a fresh read (JVM step taken); e.g. a thread at 10 running a task whose
                        // aId differs returns to 10 afterwards.
                        Thread.currentThread().priority = oldThreadPriority
                    }
                    //Android linux 优先级不一致时 还原
                    if (pId != (if (threadIsSamePriority) priority.aId else Process.getThreadPriority(myTid)) && priority != MateThreadPriority.MATCH_POOL) {
                        //Android linux 优先级 -20...19
                        Process.setThreadPriority(myTid, pId)
                    }
                }
            }
        }

        override fun toString(): String {
            return "InnerCallableAdapter(name=$name, priority=$priority, callable=$callable, isRx=$isRx, createTimeMillis=$createTimeMillis)"
        }
    }

    /**
     * 封装成[FutureTask]
     */
    @Suppress("NO_REFLECTION_IN_CLASS_PATH")
    @JvmStatic
    fun <V> mateFutureTask(callable: Callable<V>, defaultMateThreadPriority: MateThreadPriority = MateThreadPriority.MATCH_POOL): FutureTask<V> {
        // Branch order matters: a queue-priority callable becomes InnerPriorityFutureTask even if
        // it is also a MateCallable, and only after that are adapters unwrapped.
        return if (callable is IQueuePriority) {
            // Name and priority come from the MateCallable when there is one; any other
            // queue-priority callable gets no name and the caller's default priority.
            val isMate = callable is MateCallable<V>
            InnerPriorityFutureTask(
                callable,
                if (isMate) {
                    (callable as MateCallable<V>).name
                } else null,
                if (isMate) {
                    (callable as MateCallable<V>).tPriority
                } else defaultMateThreadPriority
            )
        } else if (callable is InnerCallableAdapter<*>) {
            // The inner callable is passed with the adapter's name, priority and Rx flag instead
            // of the adapter itself, so these settings are not wrapped a second time.
            val adapter = callable as InnerCallableAdapter<V>
            MateFutureTask(adapter.callable, adapter.name, adapter.priority, adapter.isRx)
        } else if (callable is MateCallable<V>) {
            MateFutureTask(callable)
        } else if (callable is CancellableTask) {
            // Cancellable tasks build their own FutureTask through newTask.
            callable.newTask()
        } else {
            // Rx direct and periodic tasks are flagged Rx and receive defaultMateThreadPriority;
            // any other plain callable runs with MATCH_POOL, whatever default was passed.
            val isDelayPriority = callable is ScheduledDirectTask
            val priority = if (isDelayPriority || callable is ScheduledRunnable) defaultMateThreadPriority else MateThreadPriority.MATCH_POOL
            MateFutureTask(callable, null, priority, isDelayPriority || callable is ScheduledRunnable)
        }
    }

    /**
     * 将[Runnable]封装成[FutureTask]
     */
    @JvmStatic
    fun <V> mateFutureTask(runnable: Runnable, value: V, defaultMateThreadPriority: MateThreadPriority = MateThreadPriority.MATCH_POOL): FutureTask<V> {
        // Same type dispatch as the Callable overload, with value passed through as the task's
        // result.
        return if (runnable is IQueuePriority) {
            val isMate = runnable is MateRunnable
            InnerPriorityFutureTask(
                runnable,
                value,
                if (isMate) {
                    (runnable as MateRunnable).name
                } else null,
                if (isMate) {
                    (runnable as MateRunnable).tPriority
                } else defaultMateThreadPriority
            )
        } else if (runnable is InnerRunnableAdapter) {
            // The adapter is split into its inner runnable plus name and priority, so the
            // FutureTask does not hold a wrapper inside a wrapper.
            MateFutureTask(runnable.runnable, value, runnable.name, runnable.priority)
        } else if (runnable is MateRunnable) {
            MateFutureTask(runnable, value)
        } else {
            // Unlike the Callable overload, a plain runnable gets the caller's default priority,
            // and only ExecutorScheduler.ExecutorWorker is flagged Rx.
            MateFutureTask(runnable, value, null, defaultMateThreadPriority, runnable is ExecutorScheduler.ExecutorWorker)
        }
    }

    /***************************************************************************** Runnable ****************************************************************************/
    @JvmStatic
    @CheckResult
    internal fun getRunnableName(runnable: Runnable): String? {
        // Types are tested in order and the first match decides; a MateFutureTask with no name but
        // flagged Rx reports "Rx", and unrecognised runnables give null.
        return when (runnable) {
            is InnerRunnableAdapter -> runnable.name
            is MateCallable<*> -> runnable.name
            is MateRunnable -> runnable.name
            is Thread -> runnable.name
            is MateFutureTask<*> -> runnable.name ?: (if (runnable.isRx) "Rx" else null)
            is MateRunnableScheduledFuture<*> -> runnable.name
            else -> null
        }
    }

    @JvmStatic
    @CheckResult
    internal fun getRunnablePriority(runnable: Runnable): MateThreadPriority? {
        // Unmarked runnables fall back to MATCH_POOL rather than null, and a Thread's JVM priority
        // is mapped through createByThreadPriority.
        return when (runnable) {
            is InnerRunnableAdapter -> runnable.priority
            is MateCallable<*> -> runnable.tPriority
            is MateRunnable -> runnable.tPriority
            is Thread -> MateThreadPriority.createByThreadPriority(runnable.priority)
            is MateFutureTask<*> -> runnable.priority
            else -> MateThreadPriority.MATCH_POOL
        }
    }

    @JvmStatic
    @CheckResult
    internal fun getRunnablePriorityByString(runnable: Runnable): String? {
        // Gives the lower-case label used in the diagnostics; a null result or any value other
        // than the four listed yields null.
        return when (getRunnablePriority(runnable)) {
            MateThreadPriority.HIGH -> "high"
            MateThreadPriority.NORMAL -> "normal"
            MateThreadPriority.LOW -> "low"
            MateThreadPriority.MATCH_POOL -> "matchPool"
            else -> null
        }
    }

    @JvmStatic
    @CheckResult
    fun getRunnableCreateTime(r: Runnable): Long {
        // Returns the uptime stamp a wrapper recorded, or 0 when the type has none;
        // MateRunnableScheduledFuture is tested before the general RunnableScheduledFuture, which
        // returns 0 silently, while unwrapped Rx workers and unknown types also log a note.
        return when (r) {
            is PriorityRunnable -> r.createTimeMillis
            is InnerRunnableAdapter -> r.createTimeMillis
            is MateRunnable -> r.createTimeMillis
            is MateExecutorWorkAdapter -> r.createTimeMillis
            is MateFutureTask<*> -> r.createTimeMillis
            is MateRunnableScheduledFuture<*> -> r.createTimeMillis
            is RunnableScheduledFuture<*> -> 0L
            is ExecutorScheduler.ExecutorWorker -> {
                loge("Note:ExecutorScheduler.ExecutorWorker was lost, need to be wrapped")
                0L
            }
            else -> {
                loge("Note:${r.javaClass}:${r.name}'track was lost.")
                0L
            }
        }
    }

    @JvmStatic
    @CheckResult
    internal fun isRunnableRx(runnable: Runnable): Boolean {
        // Only a MateFutureTask can report true, through its own flag; every other branch, the
        // fallback included, returns false.
        return when (runnable) {
            is InnerRunnableAdapter -> false
            is MateCallable<*> -> false
            is MateRunnable -> false
            is Thread -> false
            is MateFutureTask<*> -> runnable.isRx
            is MateRunnableScheduledFuture<*> -> false
            else -> false
        }
    }

    @JvmStatic
    @CheckResult
    internal fun getRunnableExtra(runnable: Runnable): Map<String, String>? {
        // Extra key-value data exists only on MateCallable, MateRunnable and MateFutureTask; all
        // other types return null.
        return when (runnable) {
            is InnerRunnableAdapter -> null
            is MateCallable<*> -> runnable.extra
            is MateRunnable -> runnable.extra
            is Thread -> null
            is MateFutureTask<*> -> runnable.extra
            else -> null
        }
    }

    /**
     * 标记[Runnable]对象,以便识别/追踪/上下文还原等
     */
    @Suppress("NO_REFLECTION_IN_CLASS_PATH")
    @JvmStatic
    @CheckResult
    fun mateRunnable(runnable: Runnable, @Size(min = 3, max = 10) name: String?, priority: MateThreadPriority = MateThreadPriority.MATCH_POOL): Runnable {
        // Passing a MateRunnable throws IllegalArgumentException from the adapter's init block; a
        // null or blank name leaves the thread name untouched while the priority is still applied.
        return InnerRunnableAdapter(runnable, name, priority)
    }

    /**
     * 标记[Runnable]对象,以便识别/追踪/上下文还原等
     */
    @Suppress("NO_REFLECTION_IN_CLASS_PATH")
    @JvmStatic
    fun <V> mateRunnableScheduledFuture(runnableScheduledFuture: RunnableScheduledFuture<V>, name: String): RunnableScheduledFuture<V> {
        // The result is a MateRunnableScheduledFuture, which getRunnableName and
        // getRunnableCreateTime recognise by type.
        return MateRunnableScheduledFuture<V>(runnableScheduledFuture, name, true)
    }

    /**
     * Runnable counterpart of InnerCallableAdapter without the Rx prefix; it renames and
     * re-prioritises the worker thread only while run executes, and it is the type the serial
     * wrappers build and accept.
     */
    private class InnerRunnableAdapter(
        val runnable: Runnable,
        @Size(min = 3, max = 10) val name: String?,
        val priority: MateThreadPriority = MateThreadPriority.MATCH_POOL
    ) : Runnable {

        init {
            // A MateRunnable already carries a name and tPriority, so wrapping it is refused
            // instead of layering two sets of settings.
            if (runnable is MateRunnable) {
                throw IllegalArgumentException("If you pass the parameter 'MateRunnable', please use the class 'MateRunnable' directly.")
            }
        }

        /**
         * Stamp that resetRunnableCreateTime and wrapResetTimeSerialRunnable overwrite;
         * getRunnableCreateTime reads it, so the diagnostics can tell how long the task waited.
         */
        var createTimeMillis = SystemClock.uptimeMillis()

        override fun run() {
            val name = name
            val priority = priority
            val func = fun() {
                runnable.run()
            }

            // On the main looper thread the task runs directly, the same shortcut as the callable
            // adapter.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                func()
            } else {
                val currentName = Thread.currentThread().name
                // Renames only for a non-blank name that differs from the current one, with the
                // same pool-style rule as InnerCallableAdapter.call.
                if (name != currentName && !name.isNullOrBlank()) {
                    if (Pattern.matches(DefaultPatternThread, currentName)) {
                        Thread.currentThread().name = currentName.substring(0, currentName.indexOf("-")) + name
                    } else {
                        Thread.currentThread().name = "$currentName$name"
                    }
                }

                // Same save, compare and set of JVM and Linux priorities as the callable adapter,
                // skipped entirely for MATCH_POOL.
                val myTid = Process.myTid()
                val pId = Process.getThreadPriority(myTid)//Android linux 优先级
                val oldThreadPriority = Thread.currentThread().priority
                //默认的 优先级和 匹配对象的优先级相同 则停止修改 不为默认则修改优先级后再运行
                val threadIsSamePriority = oldThreadPriority == priority.tId
                //匹配线程默认的优先级(中)，是否设置优先级
                if (!threadIsSamePriority && priority != MateThreadPriority.MATCH_POOL) {
                    //JVM 优先级 1...5...10
                    Thread.currentThread().priority = priority.tId
                }
                //Android linux 优先级不一致则修改 则停止再改
                if ((if (threadIsSamePriority) pId else Process.getThreadPriority(myTid)) != priority.aId && priority != MateThreadPriority.MATCH_POOL) {
                    //Android linux 优先级 -20...19
                    Process.setThreadPriority(myTid, priority.aId)
                }
                //还原
                try {
                    // Restoring in finally keeps a pooled thread from carrying this task's name or
                    // priority into the next task, even after an exception.
                    func()
                } finally {
                    //恢复名称
                    if (name != currentName && !name.isNullOrBlank()) {
                        // Only undone when the matching rename above actually happened.
                        Thread.currentThread().name = currentName
                    }

                    //匹配线程默认的优先级(中)，是否设置优先级
                    if (!threadIsSamePriority && priority != MateThreadPriority.MATCH_POOL) {
                        Thread.currentThread().priority = oldThreadPriority
                    }
                    //Android linux 优先级不一致时 还原
                    if (pId != (if (threadIsSamePriority) priority.aId else Process.getThreadPriority(myTid)) && priority != MateThreadPriority.MATCH_POOL) {
                        //Android linux 优先级 -20...19
                        Process.setThreadPriority(myTid, pId)
                    }
                }
            }
        }

        override fun toString(): String {
            return "InnerRunnableAdapter(runnable=$runnable, name=$name, priority=$priority, createTimeMillis=$createTimeMillis)"
        }
    }

    /**
     * Gives an Rx ExecutorWorker a timestamp and the "Rx-" thread prefix; wrapRunnable builds it
     * with the default MATCH_POOL, so on that path the priority steps below change nothing.
     */
    private class MateExecutorWorkAdapter(
        val executorWorker: ExecutorScheduler.ExecutorWorker,
        val priority: MateThreadPriority = MateThreadPriority.MATCH_POOL
    ) : Runnable {
        /**
         * Reset by resetRunnableCreateTime and read by getRunnableCreateTime like the other
         * wrappers' stamps.
         */
        var createTimeMillis = SystemClock.uptimeMillis()

        override fun run() {
            val priority = priority
            val func = fun() {
                executorWorker.run()
            }
            if (Looper.getMainLooper() == Looper.myLooper()) {
                func()
            } else {
                val currentName = Thread.currentThread().name
                //Rx,名称一致则忽略
                if (currentName != null) {
                    // The prefix is added whenever a current name exists, without checking for an
                    // earlier prefix, and finally removes it by restoring the saved name.
                    Thread.currentThread().name = "Rx-$currentName"
                }

                val myTid = Process.myTid()
                val pId = Process.getThreadPriority(myTid)//Android linux 优先级
                val oldThreadPriority = Thread.currentThread().priority
                //默认的 优先级和 匹配对象的优先级相同 则停止修改 不为默认则修改优先级后再运行
                val threadIsSamePriority = oldThreadPriority == priority.tId
                //匹配线程默认的优先级(中)，是否设置优先级
                if (!threadIsSamePriority && priority != MateThreadPriority.MATCH_POOL) {
                    //JVM 优先级 1...5...10
                    Thread.currentThread().priority = priority.tId
                }
                //Android linux 优先级不一致则修改 则停止再改
                if ((if (threadIsSamePriority) pId else Process.getThreadPriority(myTid)) != priority.aId && priority != MateThreadPriority.MATCH_POOL) {
                    //Android linux 优先级 -20...19
                    Process.setThreadPriority(myTid, priority.aId)
                }
                //还原
                try {
                    // Runs in try so the name and priorities are restored even if the worker
                    // throws.
                    func()
                } finally {
                    //Rx,名称一致则忽略
                    if (currentName != null) {
                        Thread.currentThread().name = currentName
                    }

                    //匹配线程默认的优先级(中)，是否设置优先级
                    if (!threadIsSamePriority && priority != MateThreadPriority.MATCH_POOL) {
                        Thread.currentThread().priority = oldThreadPriority
                    }
                    //Android linux 优先级不一致时 还原
                    if (pId != (if (threadIsSamePriority) priority.aId else Process.getThreadPriority(myTid)) && priority != MateThreadPriority.MATCH_POOL) {
                        //Android linux 优先级 -20...19
                        Process.setThreadPriority(myTid, pId)
                    }
                }
            }
        }
    }


    /*************************************************************************** Scheduler/Executors ****************************************************************************/
    /**
     * 每执行一次[Runnable]更新创建时间的同时包装[Runnable]
     */
    @JvmStatic
    @CheckResult
    fun wrapResetRunnableTime(command: Runnable): Runnable {
        // wrapRunnable may return the very same object for already marked types, so the reset can
        // update the caller's own task; ScheduledRunnable passes through without a stamp, and the
        // reset then only logs a note.
        val wrapRunnable = wrapRunnable(command)
        resetRunnableCreateTime(wrapRunnable)
        return wrapRunnable
    }

    /**
     * 每执行一次[Runnable]更新创建时间的同时包装[Runnable]
     */
    @JvmStatic
    @CheckResult
    fun wrapResetTimeSerialRunnable(commandOriWrap: Runnable, schedulerCallback: () -> Unit): Runnable {
        // The cast holds because wrapSerialRunnable either returns an InnerRunnableAdapter or
        // throws; the stamp is set at wrapping, so wait time is measured from here.
        val wrapRunnable = wrapSerialRunnable(commandOriWrap, schedulerCallback)
        (wrapRunnable as InnerRunnableAdapter).createTimeMillis = SystemClock.uptimeMillis()
        return wrapRunnable
    }

    /**
     * 包装[Runnable]
     */
    @JvmStatic
    @CheckResult
    private fun wrapRunnable(runnable: Runnable): Runnable {
        // First match wins: queue-priority types become PriorityRunnable, already marked types and
        // Rx scheduled tasks pass through unchanged, Rx workers get MateExecutorWorkAdapter, and
        // everything else becomes an InnerRunnableAdapter, so it gains a timestamp.
        return when (runnable) {
            is IQueuePriorityRunnable -> PriorityRunnable(runnable)
            is InnerPriorityFutureTask<*> -> PriorityRunnable(runnable)
            is IQueuePriority -> PriorityRunnable(runnable)
            is InnerRunnableAdapter -> runnable
            is MateRunnable -> runnable
            is ExecutorScheduler.ExecutorWorker -> MateExecutorWorkAdapter(runnable)
            is ScheduledRunnable,
            is MateFutureTask<*> -> runnable
            //其余任务统一包装为InnerRunnableAdapter
            else -> {
                // EventBus's AsyncPoster and BackgroundPoster runnables are given the "EventBus"
                // name. All others are wrapped without a name.
                if (runnable.javaClass.name.let { it == "org.greenrobot.eventbus.AsyncPoster" || it == "org.greenrobot.eventbus.BackgroundPoster" }) {
                    mateRunnable(runnable, "EventBus")
                } else {
                    // A null name skips renaming but still gives the task a stamp and MATCH_POOL
                    // priority.
                    mateRunnable(runnable, null)
                }
            }
        }
    }

    /**
     * 前后特殊处理:当前[Runnable]执行前等待着[Future]执行结束
     */
    @JvmStatic
    @CheckResult
    fun wrapSerialRunnableAfterFutureDone(runnable: Runnable, future: Future<*>?): Runnable {
        // Only an InnerRunnableAdapter is accepted because its inner runnable and name are reused;
        // any other type throws IllegalArgumentException.
        if (runnable !is InnerRunnableAdapter) {
            throw IllegalArgumentException("The parameter 'runnable' must be the InnerRunnableAdapter")
        }
        // The new adapter runs at HIGH whatever the original priority was, and it calls the
        // original's inner runnable directly, so only one adapter wraps it.
        return InnerRunnableAdapter(Runnable {
            try {
                // Blocks until the future finishes, and a null future means no wait; any exception
                // from get, such as cancellation, execution failure or interruption, is only
                // logged, and finally still runs the task, so a failed predecessor does not stop
                // this one.
                future?.get()
            } catch (e: Exception) {
                loge(null, e)
            } finally {
                runnable.runnable.run()
            }
        }, runnable.name, MateThreadPriority.HIGH)
    }

    /**
     * 串行执行
     */
    @JvmStatic
    @CheckResult
    fun wrapSerialRunnable(commandOriWrap: Runnable, schedulerCallback: () -> Unit): Runnable {
        // schedulerCallback runs in finally, so the next queued task is scheduled whether this one
        // completed or threw; both branches run at HIGH under the original name.
        return if (commandOriWrap is MateRunnable) {
            InnerRunnableAdapter(Runnable {
                try {
                    commandOriWrap.run()
                } finally {
                    //任务完成后，尝试调度下一个任务
                    schedulerCallback()
                }
            }, commandOriWrap.name, MateThreadPriority.HIGH)
        } else if (commandOriWrap is InnerRunnableAdapter) {
            // The adapter is split into its inner runnable so the result holds one adapter, not
            // two nested ones.
            InnerRunnableAdapter(Runnable {
                try {
                    commandOriWrap.runnable.run()
                } finally {
                    schedulerCallback()
                }
            }, commandOriWrap.name, MateThreadPriority.HIGH)
        } else {
            // The same types and message are enforced by checkSerialRunnable.
            throw IllegalArgumentException("The parameter 'runnable' must be the MateRunnable or InnerRunnableAdapter")
        }
    }

    /**
     * 转换[Runnable]预处理
     */
    @JvmStatic
    @CheckResult
    fun wrapScheduleRunnable(command: Runnable): Runnable {
        // InnerCallableAdapter commands are returned as they are; all others follow wrapRunnable's
        // rules.
        return if (command is InnerCallableAdapter<*>) {
            command
        } else {
            wrapRunnable(command)
        }
    }

    /**
     * 转换[Callable]预处理
     */
    @JvmStatic
    @CheckResult
    fun <V> wrapScheduleCallable(callable: Callable<V>): Callable<V> {
        // Already marked callables pass through; others get an adapter with no name and
        // MATCH_POOL, flagged Rx only for ScheduledDirectTask or ScheduledRunnable, so in the
        // non-Rx case call() changes neither name nor priority and the task only gains a creation
        // stamp.
        return if (callable is MateCallable<V> || callable is InnerCallableAdapter<V>) {
            callable
        } else {
            InnerCallableAdapter(null, MateThreadPriority.MATCH_POOL, callable, callable is ScheduledDirectTask || callable is ScheduledRunnable)
        }
    }

    /**
     * 唯一主动重置[Runnable]创建时间
     */
    @JvmStatic
    fun resetRunnableCreateTime(command: Runnable) {
        // Sets each supported wrapper's stamp to the current uptime; unsupported types stay
        // unchanged and are only logged, with an extra hint when the command is an unwrapped Rx
        // ExecutorWorker.
        when (command) {
            is PriorityRunnable -> command.createTimeMillis = SystemClock.uptimeMillis()
            is InnerRunnableAdapter -> command.createTimeMillis = SystemClock.uptimeMillis()
            is MateRunnable -> command.createTimeMillis = SystemClock.uptimeMillis()
            is MateExecutorWorkAdapter -> command.createTimeMillis = SystemClock.uptimeMillis()
            is MateFutureTask<*> -> command.createTimeMillis = SystemClock.uptimeMillis()
            //is ForkJoinTask<*> 无法访问到对象的构建,无法确定时间
            else -> loge("Note:" + "" + command.javaClass + ":" + command.name + " don't support, " + if (command is ExecutorScheduler.ExecutorWorker) "ExecutorScheduler.ExecutorWorker was lost, and you need to wrap it." else "")
        }
    }

    /*********************************************************************具体的类应对处理********************************************************************************/
    @JvmStatic
    @get:CheckResult
    val ThreadPoolExecutor?.waitingTaskList: List<RunnableElement>?
        get() {
            // A null pool gives null; otherwise each queued runnable becomes one RunnableElement
            // whose wait is in whole seconds, e.g. a task stamped 5,500 ms ago reports 5, and one
            // without a stamp reports -1.
            val runnableQueue = this?.queue ?: return null
            return runnableQueue.map {
                val runstamp = it.createTime
                RunnableElement(
                    it.name,
                    it.threadPriorityByString,
                    if (runstamp > 0) (SystemClock.uptimeMillis() - runstamp) / 1000 else -1,
                    false,
                    -1,
                    false,
                    it.extra
                )
            }
        }

    /**
     * Inline block version of the adapters' run logic: the same main-looper shortcut, the same
     * rename rules with the Rx prefix taking precedence, and the same priority change and restore
     * around exc.
     */
    @JvmStatic
    @CheckResult
    internal inline fun <T> invokeAsync(@Size(min = 3, max = 10) name: String?, priority: MateThreadPriority, isRx: Boolean = false, exc: () -> T): T {
        return if (Looper.getMainLooper() == Looper.myLooper()) {
            exc.invoke()
        } else {
            val currentName = Thread.currentThread().name
            //Rx,名称一致则忽略
            if (name != currentName) {
                if (isRx) {
                    Thread.currentThread().name = "Rx-$currentName"
                } else if (!name.isNullOrBlank()) {
                    if (Pattern.matches(DefaultPatternThread, currentName)) {
                        Thread.currentThread().name = currentName.substring(0, currentName.indexOf("-")) + name
                    } else {
                        Thread.currentThread().name = "$currentName$name"
                    }
                }
            }

            val myTid = Process.myTid()
            val pId = Process.getThreadPriority(myTid)//Android linux 优先级
            val oldThreadPriority = Thread.currentThread().priority
            //默认的 优先级和 匹配对象的优先级相同 则停止修改 不为默认则修改优先级后再运行
            val threadIsSamePriority = oldThreadPriority == priority.tId
            //匹配线程默认的优先级(中)，是否设置优先级
            if (!threadIsSamePriority && priority != MateThreadPriority.MATCH_POOL) {
                //JVM 优先级 1...5...10
                Thread.currentThread().priority = priority.tId
            }
            //Android linux 优先级不一致则修改 则停止再改
            if ((if (threadIsSamePriority) pId else Process.getThreadPriority(myTid)) != priority.aId && priority != MateThreadPriority.MATCH_POOL) {
                //Android linux 优先级 -20...19
                Process.setThreadPriority(myTid, priority.aId)
            }
            //还原
            try {
                // The block's value is returned, and any exception propagates only after the
                // thread has been restored.
                exc.invoke()
            } finally {
                //Rx,名称一致则忽略
                if (name != currentName) {
                    if (isRx) {
                        Thread.currentThread().name = currentName
                    } else if (!name.isNullOrBlank()) {
                        Thread.currentThread().name = currentName
                    }
                }
                //匹配线程默认的优先级(中)，是否设置优先级
                if (!threadIsSamePriority && priority != MateThreadPriority.MATCH_POOL) {
                    Thread.currentThread().priority = oldThreadPriority
                }
                //Android linux 优先级不一致时 还原
                if (pId != (if (threadIsSamePriority) priority.aId else Process.getThreadPriority(myTid)) && priority != MateThreadPriority.MATCH_POOL) {
                    //Android linux 优先级 -20...19
                    Process.setThreadPriority(myTid, pId)
                }
            }
        }
    }

    /***********************************************************检测器应对处理*******************************************************************************************************************/
    @JvmStatic
    @Suppress("NO_REFLECTION_IN_CLASS_PATH")
    @WorkerThread
    fun logAllThreadInfo() {
        // Elapsed time is taken with nanoTime and logged at the end in milliseconds with two
        // decimals.
        var startTime = System.nanoTime()
        // Only the key set of live threads is used; the stack traces themselves are not printed.
        var allStackTrace = Thread.getAllStackTraces()
        if (allStackTrace.isNotEmpty()) {
            val messageSb = StringBuilder("")
            messageSb.append("\n\t${allStackTrace.size} Threads List:\n")
            messageSb.append("\tNAME\t\t\t\tSTATE\n")
            logi(messageSb.toString())
            messageSb.clear()
            allStackTrace.mapNotNull {
                it.key
            }.forEachIndexed { index, executorService ->
                //每50条输出一次
                if (index != 0 && (index + 1) % 50 == 1) {
                    // Flushes before the 51st, 101st and later entries, since (index + 1) % 50 ==
                    // 1 holds at index 50, 100 and so on, so each log call carries at most 50
                    // threads.
                    logi(messageSb.toString())
                    messageSb.clear()
                }
                // Threads that are not MateWorkThread instances get a '*', which the footer line
                // explains.
                val mark = if (executorService is MateWorkThread) ' ' else '*'
                val mateState = executorService.mateState
                // The title is cut to 29 characters, so assembleInfo's tab padding keeps the state
                // column aligned.
                val title = "${index + 1}: ${executorService.name}".let {
                    it.substring(0, if (it.length > 29) 29 else it.length)
                }
                // Only the first entry after the header gets a leading newline.
                messageSb.append("${if (index == 0) "\n" else ""}${assembleInfo("\t$title $mark ", mateState)}")
            }
            messageSb.append('\n')
            messageSb.append("* mark that it's not 'Mate' otherwise it's be marked as 'Mate'.")
            logi(messageSb.toString())
            messageSb.clear()
        }
        val string = String.format("\t" + "Java Threads Info" + " Cost: %.2f millis\n\n", (System.nanoTime() - startTime) / 1000000f)
        logi(string)
    }

    /**
     * @param queue 任务等待队列
     */
    @JvmStatic
    @Suppress("NO_REFLECTION_IN_CLASS_PATH")
    @WorkerThread
    fun logPoolInfo(poolName: String, allCount: Int, queue: Queue<Runnable>) {
        var startTime = System.nanoTime()
        // When allCount is zero or negative only the cost line is logged; otherwise allCount is
        // only printed, and the loop walks the queue itself.
        if (allCount > 0) {
            // The header with the pool name and count is logged first.
            logi(poolName.plus(": $allCount Waiting Runnable List:\n"))
            val messageB = StringBuilder("")
            // runstamp0 keeps the first entry's stamp and runstamp1 the last later one; together
            // they give the throughput line.
            var runstamp0 = 0L
            var runstamp1 = 0L
            var count = 0
            queue.forEachIndexed { index, runnable ->
                if (index != 0 && (index + 1) % 50 == 1) {
                    logi(messageB.toString())
                    messageB.clear()
                }
                if (index + 1 == 1) {
                    runstamp0 = runnable?.createTime ?: 0L
                } else {
                    runstamp1 = runnable?.createTime ?: 0L
                }
                messageB.append(
                    assembleInfo("${index + 1}: ${runnable?.name ?: "--"}".let {
                        // Names longer than 31 characters are cut to 31 and followed by a space.
                        if (it.length > 31) it.substring(0, 31) + " " else it
                    }, "createTime:${runnable.createTime}")
                )
                count = index + 1
            }
            // The rate is entries divided by the span in seconds between the first and last
            // stamps, e.g. 10 entries stamped 1,000 and 3,000 ms give 10 / 2.0 = 5.00/s; it is
            // left out for a single entry, zero stamps or equal stamps, which would divide by
            // zero.
            if (
                runstamp0 != 0L &&
                runstamp1 != 0L &&
                runstamp0 != runstamp1
            ) {
                messageB.append(String.format("\n thread num:%.2f/s", count / ((runstamp1 - runstamp0) / 1000f)))
            }
            messageB.append('\n')
            logi(messageB.toString())
        }
        val string = String.format("\t" + "Runnable Info" + " Cost: %.2f millis\n\n", (System.nanoTime() - startTime) / 1000000f)
        logi(string)
    }

    @JvmStatic
    @Suppress("NO_REFLECTION_IN_CLASS_PATH")
    @WorkerThread
    fun logThreadGroupInfo() {
        var startTime = System.nanoTime()
        // Lists the thread group of the main looper's thread; a null group counts as zero and
        // skips the listing.
        val mainThreadGroup = Looper.getMainLooper().thread.threadGroup
        val all = mainThreadGroup?.activeCount() ?: 0
        if (all > 0) {
            // activeCount is an estimate, so enumerate may fill fewer slots than the array holds
            // and leaves out threads beyond its size; mapNotNull below drops the empty slots.
            val threads = arrayOfNulls<Thread>(all)
            mainThreadGroup!!.enumerate(threads)
            val messageSb = StringBuilder("")
            messageSb.append("\n\t${all} Threads List:\n")
            messageSb.append("\tNAME\t\t\t\tSTATE\n")
            logi(messageSb.toString())
            messageSb.clear()
            threads.mapNotNull {
                it
            }.forEachIndexed { index, thread ->
                //每50条输出一次
                if (index != 0 && (index + 1) % 50 == 1) {
                    logi(messageSb.toString())
                    messageSb.clear()
                }
                val mark = if (thread is MateWorkThread) ' ' else '*'
                val mateState = thread.mateState
                val title = "${index + 1}: ${thread.name}".let {
                    it.substring(0, if (it.length > 29) 29 else it.length)
                }
                messageSb.append("${if (index == 0) "\n" else ""}${assembleInfo("\t$title $mark ", mateState)}")
            }
            messageSb.append('\n')
            messageSb.append("* mark that it's not 'Mate' otherwise it's be marked as 'Mate'.")
            logi(messageSb.toString())
            messageSb.clear()
        }
        val string = String.format("\t" + "Thread Group Info " + " Cost: %.2f millis\n\n", (System.nanoTime() - startTime) / 1000000f)
        logi(string)
    }

    /**
     * 按[pre]的字节长度补齐制表符后拼接[suf]
     */
    @JvmStatic
    fun assembleInfo(pre: String, suf: String): String {
        // Chooses tabs by UTF-8 byte length divided by 8: 0 to 7 bytes get four tabs, 8 to 15
        // three, 16 to 23 two, 24 to 31 one and 32 or more none; e.g. a 12-byte prefix gives 12 /
        // 8 = 1 and three tabs, and multi-byte characters count as several bytes.
        return when (pre.toByteArray().let { it.size / 8 }) {
            0 -> {
                pre + "\t\t\t\t" + suf + "\n"
            }
            1 -> {
                pre + "\t\t\t" + suf + "\n"
            }
            2 -> {
                pre + "\t\t" + suf + "\n"
            }
            3 -> {
                pre + "\t" + suf + "\n"
            }
            else -> {
                pre + suf + "\n"
            }
        }
    }


    /*****************************************************************************通用应对*********************************************************************************/
    /**
     * 检查是否存在应对的风险，返回结果中值大于等于0则不存在风险
     */
    @JvmStatic
    @CheckResult
    internal fun checkRiskStatus(one: ScheduledPolicy, other: ScheduledPolicy): Int {
        //本身
        if (one === other) {
            // Results: 0 means the same policy, 1 a compatible pairing of different policies and
            // -1 a risky one; the same instance returns 0 at once.
            return 0
        }
        // DelayPolicy and RatePolicy are compared as single values: Delay with Rate is risky, and
        // Delay with an ExecutePolicy is allowed (1) only if that policy discards old repeats and
        // stops on exceptions; the next branch applies the same test with the arguments swapped.
        return if (one == DelayPolicy) {
            return if (other is RatePolicy) {
                -1
            } else {//Execute
                if ((other as ExecutePolicy).repeatPolicy != DiscardOldPolicy || other.expPolicy != StopExpPolicy) {
                    -1
                } else {
                    1
                }
            }
        } else if (other == DelayPolicy) {
            if (one is RatePolicy) {
                -1
            } else {//Execute
                if ((one as ExecutePolicy).repeatPolicy != DiscardOldPolicy || one.expPolicy != StopExpPolicy) {
                    -1
                } else {
                    1
                }
            }
        } else if (one == RatePolicy) {
            // Rate with an ExecutePolicy is allowed only for DiscardOldPolicy plus
            // KeepGoExpPolicy, so Rate against Execute(DiscardOld, Stop) gives -1.
            if ((other as ExecutePolicy).repeatPolicy != DiscardOldPolicy || other.expPolicy != KeepGoExpPolicy) {
                -1
            } else {
                1
            }
        } else if (other == RatePolicy) {
            if ((one as ExecutePolicy).repeatPolicy != DiscardOldPolicy || one.expPolicy != KeepGoExpPolicy) {
                -1
            } else {
                1
            }
        } else if (one.javaClass != other.javaClass) {
            // Different classes, neither of them Delay nor Rate, count as risky.
            return -1
        } else {
            if (other !is ExecutePolicy) {
                -1
            } else {
                if (one !is ExecutePolicy) {
                    -1
                } else {
                    // Two ExecutePolicy values must share repeatPolicy; then both stopping on
                    // exceptions, or both continuing with equal nextDelayTimeMillis, gives 0, and
                    // any mix gives -1.
                    if (one.repeatPolicy != other.repeatPolicy) {
                        -1
                    } else {
                        if (one.expPolicy is StopExpPolicy) {
                            if (other.expPolicy == StopExpPolicy) {
                                0
                            } else {
                                -1
                            }
                        } else if (other.expPolicy == StopExpPolicy) {
                            -1
                        } else {
                            val oneExp = one.expPolicy as GoExpPolicy
                            val otherExp = other.expPolicy as GoExpPolicy
                            if (oneExp.nextDelayTimeMillis != otherExp.nextDelayTimeMillis) {
                                -1
                            } else {
                                0
                            }
                        }

                    }
                }
            }
        }
    }

    /***************************************************另外处理*************************************************************************/
    /**
     * 校验串行任务必须是[MateRunnable]或[InnerRunnableAdapter]，否则抛出[IllegalArgumentException]
     */
    @JvmStatic
    fun checkSerialRunnable(command: Runnable) {
        // Accepts exactly the types wrapSerialRunnable accepts and fails with the same message, so
        // a bad command can be rejected before it is wrapped.
        require(command is MateRunnable || command is InnerRunnableAdapter) { "The parameter 'runnable' must be the MateRunnable or InnerRunnableAdapter" }
    }



    /**
     * 计算核心线程数：不小于3，且不超过 CPU 数 + 1 与 [expectPool] 中的较小值
     * @param expectPool 期望的最大核心线程数
     */
    @JvmStatic
    @CheckResult
    fun computeCorePoolSize(@IntRange(from = 1, to = 64) expectPool: Int = 64): Int {
        // Uses AsyncConts.CPU_COUNT; the overload below takes the count as a parameter so tests
        // can pass their own.
        return computeCorePoolSize(AsyncConts.CPU_COUNT, expectPool)
    }

    @JvmStatic
    @VisibleForTesting
    internal fun computeCorePoolSize(@IntRange(from = 1) cpuCount: Int, @IntRange(from = 1, to = 64) expectPool: Int = 64): Int {
        // At least 3 and at most min(CPU + 1, expectPool): 8 CPUs with the default 64 give 9, 1
        // CPU gives max(3, 2) = 3, and 8 CPUs with expectPool 4 give 4.
        return max(3, min(cpuCount + 1, expectPool))
    }

    /**
     * 最大线程数: CPU 数 * 2 + 1
     */
    @JvmStatic
    @CheckResult
    fun computeMaximumPoolSize(): Int {
        return computeMaximumPoolSize(AsyncConts.CPU_COUNT)
    }

    @JvmStatic
    @VisibleForTesting
    internal fun computeMaximumPoolSize(@IntRange(from = 1) cpuCount: Int): Int {
        // E.g. 4 CPUs give 9 and 8 CPUs give 17; there is no upper cap, and 1 CPU gives 3, which
        // equals the core size floor.
        return 2 * cpuCount + 1
    }
}
