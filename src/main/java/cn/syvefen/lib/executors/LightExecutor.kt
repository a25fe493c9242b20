/*
 * Routes background work through one shared object that owns lazily built IO, computation,
 * immediate and scheduled pools, an eager single-thread pool, a started HandlerThread behind
 * handler, and a main-thread Handler. execute and submit pick a pool by RunType. executeSchedule,
 * executeDelay and executeAtFixedRate also record each scheduled task in concurrent maps, keyed by
 * task name for single tasks or by a counter string for multi tasks, next to a weak reference to
 * its current future. The internal scheduleContinueNext* methods keep those maps in step by
 * replacing a key's future with its next run or by dropping the key. MultiSerialExecutor
 * serialises runnables per name on the immediate pool.
 */
package cn.syvefen.lib.executors

import android.annotation.TargetApi
import android.os.AsyncTask
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.MessageQueue
import android.os.SystemClock
import androidx.annotation.AnyThread
import androidx.annotation.CheckResult
import androidx.annotation.GuardedBy
import androidx.annotation.MainThread
import androidx.annotation.RestrictTo
import androidx.annotation.Size
import androidx.annotation.VisibleForTesting
import cn.syvefen.lib.executors.continues.CreateNewPolicy
import cn.syvefen.lib.executors.continues.DiscardOldPolicy
import cn.syvefen.lib.executors.continues.DiscardPolicy
import cn.syvefen.lib.executors.continues.ExecutePolicy
import cn.syvefen.lib.executors.continues.ExpPolicy
import cn.syvefen.lib.executors.continues.GoExpPolicy
import cn.syvefen.lib.executors.continues.RatePolicy
import cn.syvefen.lib.executors.continues.ScheduledPolicy
import cn.syvefen.lib.executors.conts.AsyncConts
import cn.syvefen.lib.executors.conts.LevelType
import cn.syvefen.lib.executors.conts.PolicyType
import cn.syvefen.lib.executors.conts.RunType
import cn.syvefen.lib.executors.conts.SerialPolicy
import cn.syvefen.lib.executors.entitiy.ExecRunnableInfo
import cn.syvefen.lib.executors.run.LightHelper
import cn.syvefen.lib.executors.run.LightThreadPoolExecutor
import cn.syvefen.lib.executors.run.MateHandlerThread
import cn.syvefen.lib.executors.run.MateThreadPriority
import cn.syvefen.lib.executors.run.base.FlowExecutor
import cn.syvefen.lib.executors.run.task.MateCallable
import cn.syvefen.lib.executors.run.task.MateRunnable
import cn.syvefen.lib.executors.run.task.RunnableElement
import cn.syvefen.lib.executors.scheduler.MainExecutor
import cn.syvefen.lib.executors.test.TestTaskListener
import cn.syvefen.lib.executors.utils.LightKits
import cn.syvefen.lib.executors.utils.getName
import cn.syvefen.lib.executors.utils.getOnRunTaskList
import cn.syvefen.lib.executors.utils.getThreadPriority
import cn.syvefen.lib.executors.utils.getWaitingTaskList
import cn.syvefen.lib.executors.utils.loge
import cn.syvefen.lib.executors.utils.logi
import cn.syvefen.lib.listener.ExecutorEventor
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.lang.ref.WeakReference
import java.util.ArrayDeque
import java.util.Deque
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import javax.annotation.concurrent.NotThreadSafe
import javax.annotation.concurrent.ThreadSafe
import kotlin.jvm.internal.Ref

/**
 * 异步任务管理器.
 */
@Suppress("unused")
object LightExecutor {

    /**
     * 报告异常.
     */
    @Volatile
    @JvmStatic
    var errorReportHandler: ((Throwable) -> Unit)? = null

    /**
     * 额外Error信息处理handler
     */
    @Volatile
    @JvmStatic
    var errorInfoHandler: ((taskName: String, Throwable) -> Unit)? = null

    /**
     * 线程池[taskName]的运行时间阈值.
     */
    @Volatile
    @JvmStatic
    var poolRunTimeThreshold: ((taskName: String) -> Int)? = null

    /**
     * When true, execute counts calls per task name in executedMateRunnables. It raises an
     * execute_too_frequently event at the 5th, 10th and 50th counted call within one 3-second
     * window.
     */
    var reportExecut = false


    /**
     * log 回调 handler.
     */
    @Volatile
    @JvmStatic
    var logHandler: ((priority: String, msg: String?, tr: Throwable?, timeLimitSeconds: Int) -> Unit)? =
        null

    /**
     * 监控信息 handler.
     */
    @Volatile
    @JvmStatic
    var monitorInfoHandler: ((info: String) -> Unit)? = null

    /**
     * 重复的io/computation线程池产生的handler.
     */
    @Volatile
    @JvmStatic
    var duplicatedExecutorHandler: ((taskName: String, expect: Int, was: Int) -> Unit)? = null

    /**
     * 重复的HandlerThread产生的handler.
     */
    @Volatile
    @JvmStatic
    var duplicatedHandlerThreadHandler: ((taskName: String, expect: Int, was: Int) -> Unit)? = null

    /**
     * 立即线程池拒绝 handler.
     */
    @Volatile
    @JvmStatic
    var rejectRunnableHandler: ((taskName: String, msg: String) -> Unit)? = null

    /**
     * 仅用于监控用：线程的运行时间超过阈值.
     */
    @Volatile
    @JvmStatic
    var taskRunCostMuchHandler: ((taskName: String, runnableName: String?, costTime: Long, timeLimitSeconds: Int) -> Unit)? =
        null

    /**
     * 仅用于监控用：线程的等待时间超过阈值.
     */
    @Volatile
    @JvmStatic
    var runnableWaitCostTimeHandler: ((taskName: String, costTime: Long, runnableName: String, timeLimitSeconds: Int) -> Unit)? =
        null

    /**
     * 仅用于监控用：定时任务重复异常达到阈值.
     */
    @Volatile
    @JvmStatic
    var schedulePoolExpMoreHandler: ((taskName: String, taskType: String, excepTimes: Int, excepName: String) -> Unit)? =
        null

    /**
     * 立即线程池溢出时的回调.
     */
    @Volatile
    @JvmStatic
    var immediateOverFlowHandler: ((taskQueue: List<RunnableElement>) -> Unit)? = null

    /**
     * 测试任务.
     */
    @Volatile
    @JvmStatic
    @VisibleForTesting
    @get:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @set:RestrictTo(RestrictTo.Scope.TESTS)
    internal var testTaskListener: TestTaskListener? = null


    /**
     * Caps ImmediateExecutor's thread count and bounds MAXIMUM_POOL_SIZE from above.
     * FIXED_MAXIMUM_POOL_SIZE can still exceed it when 2 × CORE_POOL_SIZE − 1 is larger.
     */
    private const val IMMEDIATE_MAXIMUM_POOL_SIZE = 30

    /**
     * Started in init before anything reads its looper. handler, looper, work and the work*Java
     * methods all post to this one thread, so their messages run one at a time in time order.
     */
    @JvmStatic
    private val handlerThread =
        MateHandlerThread("LightHTing", MateThreadPriority.getAndroidPriority(LevelType.NORMAL))

    /**
     * Bound to the main looper when the object initialises. ui, cancelUI and the fallback queue
     * used by postIdle and subscribeIdle all go through it.
     */
    val UIHandler = Handler(Looper.getMainLooper())

    // The form part of the Kotlin callers use.
    @JvmName("getUIHandlerCompat")
    fun getUIHandler(): Handler = UIHandler

    // The other forms Kotlin callers use: uiHandler for UIHandler, getHandler() for handler.
    val uiHandler: Handler
        get() = UIHandler

    /**
     * Java-facing accessor for handler. It gets its own JVM name so it does not clash with the
     * getter generated for the handler property, as getUIHandlerCompat does for UIHandler.
     */
    @JvmName("getHandlerCompat")
    fun getHandler(): Handler = handler

    /**
     * The same looper that handler was built on, so any Handler created from it shares
     * handlerThread with work and workJava.
     */
    val looper: Looper
        @JvmStatic get() = handlerThread.looper

    /**
     * Declared without an initialiser and assigned in init only after handlerThread has been
     * started. Kotlin's object initialisation guarantees it is set before any outside access.
     */
    @JvmStatic
    val handler: Handler

    /**
     * 单线程的线程池.
     */
    private val sSingleThreadExecutor = MateExecutors.newSingleThreadExecutor(
        "BacSG", 128, MateThreadPriority.LOW
    )

    /**
     * Each pool and its threads are built on first access through the initializer objects named
     * here. shutdown reads all four, so calling it also builds any pool not used yet.
     */
    internal val THREAD_POOL_IO_EXECUTOR: ExecutorService by lazy(IoExecutorInitializer)
    private val THREAD_POOL_COMPUTATION_EXECUTOR: ExecutorService by lazy(ComputationExecutorInitializer)
    private val THREAD_POOL_IMMEDIATE_EXECUTOR: ExecutorService by lazy(ImmediateExecutorInitializer)
    private val THREAD_POOL_CONTINUE_EXECUTOR: ScheduledExecutorService by lazy(ContinueExecutorInitializer)

    @JvmStatic
    val PUBLISH_IO_EXECUTOR: ExecutorService by lazy(PublishIoExecutorInitializer)

    @JvmStatic
    val MAIN_EXECUTOR: MainExecutor by lazy(MainExecutorInitializer)


    /**
     * Sizing from LightHelper, computed once when the object initialises.
     */
    internal val CORE_POOL_SIZE = LightHelper.computeCorePoolSize()
    /**
     * Example: if computeMaximumPoolSize returns 64, the result is min(64, 30) = 30; a result of
     * 12 stays 12.
     */
    private val MAXIMUM_POOL_SIZE = Math.min(LightHelper.computeMaximumPoolSize(), IMMEDIATE_MAXIMUM_POOL_SIZE)
    /**
     * Raised to at least 2 × CORE_POOL_SIZE − 1. Example: core 4 and maximum 6 gives 7, because 6
     * < 7; core 4 and maximum 30 keeps 30.
     */
    internal val FIXED_MAXIMUM_POOL_SIZE =
            if (MAXIMUM_POOL_SIZE < CORE_POOL_SIZE * 2 - 1) {
                CORE_POOL_SIZE * 2 - 1
            } else {
                MAXIMUM_POOL_SIZE
            }

    /**
     * Per-name count and window start for the reportExecut check. It is a plain HashMap, so every
     * access in execute happens inside synchronized(executedMateRunnables). Entries are never
     * removed.
     */
    private val executedMateRunnables = HashMap<String, ExecRunnableInfo>()

    /**
     * The single serial executor behind both executeSerial overloads; its per-name state is
     * guarded by its own monitor.
     */
    private val SERIAL_EXECUTOR = MultiSerialExecutor()

    /**
     * Task name → the policy first registered under that name by executeSchedule (Discard or
     * DiscardOld) or executeAtFixedRate (RatePolicy). Later calls with the same name are compared
     * with it through checkRiskStatus but never overwrite it. The entry leaves through
     * cancelScheduledTask or the single continuation methods.
     */
    private val scheduledSingleTaskMap: MutableMap<String, ScheduledPolicy> = ConcurrentHashMap()
    /**
     * Task name → weak reference to that single task's latest future. Once the referent is
     * collected, get() yields null and the cancel calls here skip it.
     */
    private val scheduledSingleFutureMap: MutableMap<String, WeakReference<ScheduledFuture<*>>> =
        ConcurrentHashMap()
    /**
     * Counter key → task name for multi tasks from executeDelay and from executeSchedule with
     * CreateNewPolicy; many keys can map to the same name.
     */
    internal val scheduledMultiTaskMap: MutableMap<String, String> = ConcurrentHashMap()
    /**
     * Counter key → weak reference to the multi task's current future, replaced on each
     * continuation.
     */
    internal val scheduledMultiFutureMap: MutableMap<String, WeakReference<ScheduledFuture<*>>> =
        ConcurrentHashMap()
    internal val expCountMap: MutableMap<String, AtomicInteger> = ConcurrentHashMap()


    /**
     * Runs once, on first access to LightExecutor. The thread is started before its looper is read
     * to build handler.
     */
    init {
        handlerThread.start()
        handler = Handler(handlerThread.looper)

        // 允许AsyncTask线程池的核心线程超时回收
        val asyncTaskPool =
            AsyncTask.THREAD_POOL_EXECUTOR as ThreadPoolExecutor
        // allowCoreThreadTimeOut(true) throws IllegalArgumentException when the keep-alive is
        // zero, so it is only enabled for a positive keep-alive; otherwise AsyncTask's pool is
        // left unchanged.
        if (asyncTaskPool.getKeepAliveTime(TimeUnit.SECONDS) > 0) {
            asyncTaskPool.allowCoreThreadTimeOut(true)
        }
    }

    /**
     * 取消定时任务.
     *
     * @param single true 取消单任务，false 取消多任务
     */
    @JvmStatic
    fun cancelScheduledTask(single: Boolean, taskFutureKey: String) {
        // true selects the name-keyed maps (keys are task names); false selects the counter-keyed
        // maps (keys as returned by executeSchedule with CreateNewPolicy). Both entries are
        // removed, and the future, if still referenced, is cancelled with interruption. An unknown
        // key finds nothing and changes nothing.
        if (single) {
            scheduledSingleTaskMap.remove(taskFutureKey)
            try {
                scheduledSingleFutureMap.remove(taskFutureKey)?.get()?.cancel(true)
            } catch (e: InterruptedException) {
            }
        } else {
            scheduledMultiTaskMap.remove(taskFutureKey)
            try {
                scheduledMultiFutureMap.remove(taskFutureKey)?.get()?.cancel(true)
            } catch (e: InterruptedException) {
            }
        }
    }

    @JvmStatic
    fun cancelUI(runnable: Runnable) {
        // Removes by identity, so it only finds pending posts of this exact Runnable, such as ui
        // with a non-zero delay. The zero-delay ui path from a background thread posts a wrapping
        // lambda instead.
        UIHandler.removeCallbacks(runnable)
    }

    /**
     * Each call wraps the shared computation pool in a new Scheduler via Schedulers.from; the
     * Scheduler objects differ but the threads are the same.
     */
    @JvmStatic
    @AnyThread
    @CheckResult
    fun computation(): Scheduler = Schedulers.from(THREAD_POOL_COMPUTATION_EXECUTOR)

    /**
     * Returns a new MateHandlerThread on each call, under LightExecutor's own monitor.
     */
    @JvmStatic
    @Synchronized
    fun createHandlerThread(name: String, priority: Int = 10): HandlerThread {
        return MateHandlerThread(name, priority)
    }

    /**
     * Like io, but backed by the immediate pool, which queues nothing. Work beyond 30 busy threads
     * goes to that pool's rejection policy.
     */
    @JvmStatic
    @AnyThread
    @CheckResult
    fun createHighScheduler(): Scheduler = Schedulers.from(THREAD_POOL_IMMEDIATE_EXECUTOR)

    @Deprecated(
        message = "该方法已经废弃",
        replaceWith = ReplaceWith("LightExecutors.io()", "cn.syvefen.lib.LightExecutor"),
        level = DeprecationLevel.WARNING
    )
    @JvmStatic
    @AnyThread
    @CheckResult
    fun createScheduler(): Scheduler = Schedulers.from(THREAD_POOL_IO_EXECUTOR)

    @Deprecated(
        message = "该方法已经废弃",
        replaceWith = ReplaceWith("LightExecutors.single()", "cn.syvefen.lib.LightExecutor"),
        level = DeprecationLevel.WARNING
    )
    @JvmStatic
    @AnyThread
    @CheckResult
    fun createSingleScheduler(): Scheduler = Schedulers.single()

    /**
     * 执行异步任务.
     *
     * @param command 异步任务
     * @param runType 运行线程池类型
     */
    @JvmStatic
    @AnyThread
    fun execute(command: MateRunnable, runType: RunType = RunType.IO) {
        // One record per task name holds a count and a window start. Trace: the first call stores
        // count 1 at t0. Calls before t0 + 3000 ms raise the count to 2, 3, 4, 5, firing the event
        // at exactly 5, and again at 10 and 50. The first call more than 3000 ms after t0 restarts
        // the window at that moment with count 0. The window is measured from its start, not from
        // the previous call.
        if (reportExecut) synchronized<Unit>(executedMateRunnables) {
            val mateRunnable = executedMateRunnables[command.name]
            if (mateRunnable != null) {
                val currentTimeMillis = System.currentTimeMillis()
                if ((currentTimeMillis - mateRunnable.timeStamp) > 3000) {
                    mateRunnable.timeStamp = currentTimeMillis
                    mateRunnable.times = 0
                } else {
                    mateRunnable.times += 1
                    if (mateRunnable.times == 5 || mateRunnable.times == 10 || mateRunnable.times == 50) {
                        ExecutorEventor.onEvent(
                            "pef", "execute_too_frequently", "name", command.name,
                            "times", "${mateRunnable.times}"
                        )
                    }
                }
            } else {
                executedMateRunnables[command.name] =
                    ExecRunnableInfo(1, System.currentTimeMillis())
            }
        }

        // IMMEDIATE goes through submit and discards the returned Future, so it passes
        // ImmediateExecutor's submit override. IO and COMPUTATION call execute directly.
        when (runType) {
            RunType.IO -> THREAD_POOL_IO_EXECUTOR.execute(command)
            RunType.IMMEDIATE -> THREAD_POOL_IMMEDIATE_EXECUTOR.submit(command)
            RunType.COMPUTATION -> THREAD_POOL_COMPUTATION_EXECUTOR.execute(command)
        }
    }

    @JvmStatic
    @AnyThread
    @CheckResult
    fun executeAtFixedRate(
        runnable: MateRunnable, initialDelayMillis: Long = 0L, periodMillis: Long
    ): ScheduledFuture<*> {
        // Millisecond form of executeAtFixedRate. It shares that method's name-keyed registration
        // and its cancellation of an earlier task with the same name.
        return executeAtFixedRate(runnable, initialDelayMillis, periodMillis, TimeUnit.MILLISECONDS)
    }

    /**
     * 在计算线程池中执行任务.
     *
     * @param command 异步任务
     */
    @JvmStatic
    @AnyThread
    fun executeComputation(command: MateRunnable) {
        execute(command, RunType.COMPUTATION)
    }

    @JvmStatic
    @AnyThread
    @CheckResult
    fun executeDelay(runnable: MateRunnable, delayMillis: Long = 0): ScheduledFuture<*> {
        // Every call gets a fresh counter key (1, 2, 3, …), so repeated delays of the same task
        // coexist instead of replacing each other. The key is written before scheduling, so it is
        // present even with a zero delay. The caller receives only the future, not the key.
        val taskName = runnable.name
        val taskFutureKey = (multiTaskKeyCount.incrementAndGet()).toString()
        scheduledMultiTaskMap[taskFutureKey] = taskName
        val delayRunnable =
            DelayedMultiRunnable(
                runnable,
                taskFutureKey,
                runnable.name,
                runnable.tPriority,
                runnable.extra
            )
        // The future is stored weakly under the same key that DelayedMultiRunnable was built with.
        val future =
            THREAD_POOL_CONTINUE_EXECUTOR.schedule(delayRunnable, delayMillis, TimeUnit.MILLISECONDS)
        scheduledMultiFutureMap[taskFutureKey] = WeakReference(future)
        return future
    }

    /**
     * 在IO线程池中执行任务.
     *
     * @param command 异步任务
     */
    @JvmStatic
    @AnyThread
    fun executeIO(command: MateRunnable) {
        execute(command, RunType.IO)
    }

    /**
     * 在立即线程池中执行任务.
     *
     * @param command 异步任务
     */
    @JvmStatic
    @AnyThread
    fun executeImmediate(command: MateRunnable) {
        execute(command, RunType.IMMEDIATE)
    }

    @JvmStatic
    @AnyThread
    @CheckResult
    fun executeSchedule(
        callable: MateCallable<Long>,
        firstDelayMillis: Long = 0,
        scheduledPolicy: ExecutePolicy = ExecutePolicy()
    ): String? {
        // A negative first delay returns null before any map is touched.
        if (firstDelayMillis < 0) {
            return null
        }
        val taskName = callable.name
        var taskFutureKey = ""
        val repeatPolicy = scheduledPolicy.repeatPolicy
        // DiscardOldPolicy: the key is the task name, and any earlier single future under that
        // name is removed and cancelled with interruption, so the new schedule replaces the old
        // one.
        if (repeatPolicy is DiscardOldPolicy) {
            val singleKeyPolicy = scheduledSingleTaskMap[taskName]
            if (singleKeyPolicy != null) {
                // checkRiskStatus compares the new policy with the one first registered under this
                // name. A result of -1 throws, 1 only logs, and any other result passes silently.
                when (LightHelper.checkRiskStatus(scheduledPolicy, singleKeyPolicy)) {
                    -1 ->
                        throw IllegalArgumentException("Task:$taskName Mismatched scheduledPolicy, expect:$scheduledPolicy, but was:${scheduledSingleTaskMap[taskName]}")
                    1 ->
                        loge("Task:$taskName Risk Scheduled Policy:expect:$scheduledPolicy, but was:${scheduledSingleTaskMap[taskName]}")
                }
            } else {
                // Only the first policy for a name is stored; later ones are compared with it, not
                // saved.
                scheduledSingleTaskMap[taskName] = scheduledPolicy
            }
            taskFutureKey = taskName
            try {
                val future = scheduledSingleFutureMap.remove(taskName)
                val cancelResult = future?.get()?.cancel(true)
                if (cancelResult == true) {
                    logi("'$taskName' single task was be cancelled successfully.")
                }
            } catch (e: InterruptedException) {
                logi("execute schedule cancel exception catch: " + e.message)
            }
        } else if (repeatPolicy is DiscardPolicy) {
            // DiscardPolicy keeps the existing run. After the same policy check, a new call is
            // refused while an earlier future under this name is still pending.
            val singleKeyPolicy = scheduledSingleTaskMap[taskName]
            if (singleKeyPolicy != null) {
                when (LightHelper.checkRiskStatus(scheduledPolicy, singleKeyPolicy)) {
                    -1 ->
                        throw IllegalArgumentException("Task:$taskName Mismatched scheduledPolicy, expect:$scheduledPolicy, but was:${scheduledSingleTaskMap[taskName]}")
                    1 ->
                        loge("Task:$taskName Risk Scheduled Policy:expect:$scheduledPolicy, but was:${scheduledSingleTaskMap[taskName]}")
                }
            } else {
                scheduledSingleTaskMap[taskName] = scheduledPolicy
            }
            val future = scheduledSingleFutureMap[taskName]?.get()
            // Returns null and schedules nothing while the earlier future is reachable and not
            // done. A collected reference counts as no earlier future.
            if (future != null && !future.isDone) {
                logi("$taskName scheduled task didn't be finished.")
                return null
            }
            taskFutureKey = taskName
            // A finished earlier future is dropped from the map before the new one is stored.
            if (future != null && future.isDone) {
                scheduledSingleFutureMap.remove(taskName)
            }
        } else if (repeatPolicy is CreateNewPolicy) {
            // CreateNewPolicy: a fresh counter key on each call, as in executeDelay, so several
            // runs of one task can be pending at once. The returned string is that key.
            taskFutureKey = (multiTaskKeyCount.incrementAndGet()).toString()
            scheduledMultiTaskMap[taskFutureKey] = taskName
        }
        // ScheduleRunnable receives the key in a Ref.ObjectRef holder, together with the full
        // policy, the repeat policy, and the callable's name, priority and extra.
        val scheduleRunnable =
            ScheduleRunnable(
                repeatPolicy,
                callable,
                taskName,
                Ref.ObjectRef<String>().also { it.element = taskFutureKey },
                scheduledPolicy,
                callable.name,
                callable.tPriority,
                callable.extra
            )
        val future =
            THREAD_POOL_CONTINUE_EXECUTOR.schedule(scheduleRunnable, firstDelayMillis, TimeUnit.MILLISECONDS)
        // For the two discard policies the returned key names an entry in the single maps;
        // otherwise it names one in the multi maps. This matches the single flag of
        // cancelScheduledTask.
        if (repeatPolicy is DiscardPolicy || repeatPolicy is DiscardOldPolicy) {
            scheduledSingleFutureMap[taskFutureKey] = WeakReference(future)
        } else {
            scheduledMultiFutureMap[taskFutureKey] = WeakReference(future)
        }
        // Debug-only check of how many scheduled futures are registered, throttled as described in
        // monitorScheduledTask.
        monitorScheduledTask()
        return taskFutureKey
    }

    /**
     * 串行执行runnable,最多允许7个字符长度.
     *
     * @param singleName key
     * @param runnable   任务相关的runnable
     */
    @JvmStatic
    @AnyThread
    fun executeSerial(
        @Size(min = 3, max = 7) singleName: String, runnable: MateRunnable,
        serialPolicy: SerialPolicy = SerialPolicy.SEQUENCE
    ) {
        // @Size is only checked by lint. At runtime only this check applies, throwing
        // IllegalArgumentException for an empty or whitespace-only name.
        require(singleName.isNotBlank()) {
            "singleName can't be blank"
        }
        // The serial executor orders concurrent calls for a name on its own monitor.
        SERIAL_EXECUTOR.execute(singleName, runnable, serialPolicy)
    }

//-----------------------------------IO线程池-----------------------------------------------------

    /**
     * 返回IO线程池正在执行的任务.
     */
    @JvmStatic
    fun getIORunningTasks(): List<RunnableElement>? {
        // Reading the IO pool here builds it if needed. null means the pool is not a
        // LightThreadPoolExecutor, so it exposes no task lists.
        val executor = THREAD_POOL_IO_EXECUTOR
        return if (executor is LightThreadPoolExecutor) {
            executor.getOnRunTaskList()
        } else {
            null
        }
    }

    /**
     * 返回IO线程池正在等待的任务.
     */
    @JvmStatic
    fun getIOWaitingTasks(): List<RunnableElement>? {
        // Same as getIORunningTasks, but for tasks still waiting in the queue.
        val executor = THREAD_POOL_IO_EXECUTOR
        return if (executor is LightThreadPoolExecutor) {
            executor.getWaitingTaskList()
        } else {
            null
        }
    }


    /**
     * 执行任务（支持执行线程指定）.
     *
     * @param callable 任务
     */
    @JvmStatic
    @CheckResult
    @MainThread
    fun <V> submit(callable: MateCallable<V>, runType: RunType = RunType.IO): Future<V> {
        return when (runType) {
            RunType.IO -> THREAD_POOL_IO_EXECUTOR.submit(callable)
            RunType.IMMEDIATE -> THREAD_POOL_IMMEDIATE_EXECUTOR.submit(callable)
            RunType.COMPUTATION -> THREAD_POOL_COMPUTATION_EXECUTOR.submit(callable)
        }
    }

    /**
     * 以RunType.COMPUTATION参数调用[submit].
     *
     * @param callable 任务
     */
    @JvmStatic
    @CheckResult
    @MainThread
    fun <V> submitComputation(callable: MateCallable<V>): Future<V> {
        return submit(callable, RunType.COMPUTATION)
    }

    /**
     * 以RunType.IO参数调用[submit].
     *
     * @param callable 任务
     */
    @JvmStatic
    @MainThread
    @CheckResult
    fun <V> submitIO(callable: MateCallable<V>): Future<V> {
        return submit(callable, RunType.IO)
    }

    /**
     * 以RunType.IMMEDIATE参数调用[submit].
     *
     * @param callable 任务
     */
    @JvmStatic
    @MainThread
    @CheckResult
    fun <V> submitImmediate(callable: MateCallable<V>): Future<V> {
        return submit(callable, RunType.IMMEDIATE)
    }

    /**
     * A new Scheduler wrapper over the IO pool on each call. optimizeReactiveExtension routes
     * RxJava's io scheduler here too.
     */
    @JvmStatic
    @AnyThread
    @CheckResult
    fun io(): Scheduler = Schedulers.from(THREAD_POOL_IO_EXECUTOR)

    /**
     * 定时任务异常次数达到阈值时打印日志或通知handler.
     *
     * @param dispose             true 为单任务，false 为多任务
     * @param key                 保存future的key值
     * @param currentFunctionName 当前服务
     * @param expCount            异常次数
     * @param cause               异常
     */
    @JvmStatic
    internal fun monitorScheduledMoreExceptionTask(
        dispose: Boolean, key: String, currentFunctionName: String,
        expCount: Int, cause: Throwable
    ) {
        // Nothing is reported for fewer than 3 exceptions. Beyond that, reports are throttled per
        // key to one per 30 s of uptime. Trace: with a report at t = 0, a call at 10 s returns
        // early without updating the time; the next call after 30 s reports and restarts the
        // interval.
        if (expCount < 3) return
        val currentRecordTime =
            scheduleExpRecordTimeMillisMap[key]
        scheduleExpRecordTimeMillisMap[key] =
            if (currentRecordTime == null) {
                AtomicLong(SystemClock.uptimeMillis())
            } else if ((SystemClock.uptimeMillis() - currentRecordTime.get() > ScheduledRecordInterval)) {
                AtomicLong(SystemClock.uptimeMillis())
            } else {
                return
            }
        // Debug builds log the exception with isReport set. Other builds only notify
        // schedulePoolExpMoreHandler, passing the exception's simple class name rather than the
        // exception itself.
        if (MateExecutorConfig.isDebug) {
            loge(
                (if (dispose) "*Single*" else "*Multi*") + " Task:" + currentFunctionName +
                        ", the exception happens " + expCount + " times.", cause, isReport = true
            )
        } else {
            schedulePoolExpMoreHandler?.invoke(
                currentFunctionName, if (dispose) "Single" else "Multi",
                expCount, cause.javaClass.simpleName
            )
        }

    }

    /**
     * Uptime of the last monitorScheduledTask pass; -1 means no pass yet.
     */
    private var scheduleRecordTimeMillis = -1L
    /**
     * 30 000 ms, shared by monitorScheduledTask and the per-key exception throttle.
     */
    private val ScheduledRecordInterval = TimeUnit.SECONDS.toMillis(30L)
    /**
     * Source of multi-task keys. incrementAndGet makes the first key "1", and keys are not reused
     * within a process.
     */
    private val multiTaskKeyCount = AtomicInteger(0)
    /**
     * Key → uptime of the last exception report for that key.
     */
    private var scheduleExpRecordTimeMillisMap: MutableMap<String, AtomicLong> =
        ConcurrentHashMap()

    /**
     * 监控定时任务，并打印日志.
     */
    @JvmStatic
    private fun monitorScheduledTask() {
        // Runs only in debug. The first call records the time and goes on; later calls within 30 s
        // return. The time is updated before the size check, so a pass that finds fewer than 16
        // futures still delays the next check by 30 s.
        if (!MateExecutorConfig.isDebug) return
        if (scheduleRecordTimeMillis <= 0) {
            scheduleRecordTimeMillis = SystemClock.uptimeMillis()
        } else if (SystemClock.uptimeMillis() - scheduleRecordTimeMillis > ScheduledRecordInterval) {
            scheduleRecordTimeMillis = SystemClock.uptimeMillis()
        } else return
        val singleTaskCount = scheduledSingleFutureMap.size
        val multiTaskCount = scheduledMultiFutureMap.size
        // The threshold counts future entries. The listing below prints the policy map and the
        // key-to-name map instead.
        if (singleTaskCount + multiTaskCount < 16) return
        loge("scheduled tasks count maybe more. singleTaskCount:$singleTaskCount, multiTaskCount:$multiTaskCount")
        val builder = StringBuilder("")
        // These locals are the same map objects, not copies. Iterating a ConcurrentHashMap is
        // weakly consistent, so entries added or removed meanwhile do not cause an exception.
        val scheduledSingleTaskMap = scheduledSingleTaskMap
        if (scheduledSingleTaskMap.isNotEmpty()) {
            builder.append("SingleTask:")
        }
        for (entry in scheduledSingleTaskMap.entries) {
            builder.append("\n").append(entry.key).append(":").append(entry.value)
        }
        val scheduledMultiTaskMap = scheduledMultiTaskMap
        if (scheduledMultiTaskMap.isNotEmpty()) {
            builder.append("MultiTask:")
        }
        for (entry in scheduledMultiTaskMap.entries) {
            // Multi entries print as key(length of name):name, for example 7(5):fetch.
            builder.append("\n").append(entry.key)
                .append("(").append(entry.value.length).append("):")
                .append(entry.value)
        }
        loge(builder.toString())
    }

    @JvmStatic
    fun optimizeReactiveExtension() {
        // Each rx2 and rx1 priority property is set to 5 unless it already equals 5; rx1 newthread
        // uses 4. Existing different values are overwritten. The properties only affect schedulers
        // that read them after this call.
        if (Integer.getInteger(
                "rx2.computation-priority",
                -1
            ) ?: (-1) != 5
        ) {
            System.setProperty("rx2.computation-priority", "5")
        }

        if (Integer.getInteger(
                "rx2.io-priority",
                -1
            ) ?: (-1) != 5
        ) {
            System.setProperty("rx2.io-priority", "5")
        }

        if (Integer.getInteger(
                "rx2.newthread-priority",
                -1
            ) ?: (-1) != 5
        ) {
            System.setProperty("rx2.newthread-priority", "5")
        }

        if (Integer.getInteger(
                "rx1.computation-priority",
                -1
            ) ?: (-1) != 5
        ) {
            System.setProperty("rx1.computation-priority", "5")
        }

        if (Integer.getInteger(
                "rx1.io-priority",
                -1
            ) ?: (-1) != 5
        ) {
            System.setProperty("rx1.io-priority", "5")
        }

        if (Integer.getInteger(
                "rx1.newthread-priority",
                -1
            ) ?: (-1) != 4
        ) {
            System.setProperty("rx1.newthread-priority", "4")
        }

        // The thread count is kept when it is 1 or between 2 and CPU_COUNT / 2. Unset, zero,
        // negative or larger values become max(CPU_COUNT / 2, 1). Example: with 8 CPUs, unset or 6
        // becomes 4, while 3 and 1 are kept; with 1 CPU, unset becomes 1.
        val rx2CompSize = Integer.getInteger("rx2.computation-threads", -1) ?: -1
        if (rx2CompSize <= 0 || (rx2CompSize > 1 && rx2CompSize > AsyncConts.CPU_COUNT / 2)) {
            System.setProperty(
                "rx2.computation-threads",
                (AsyncConts.CPU_COUNT / 2).coerceAtLeast(1).toString()
            )
        }
        // Same rule for the rx1 property.
        val rx1CompSize = Integer.getInteger("rx1.computation-threads", -1) ?: -1
        if (rx1CompSize <= 0 || (rx1CompSize > 1 && rx1CompSize > AsyncConts.CPU_COUNT / 2)) {
            System.setProperty(
                "rx1.computation-threads",
                (AsyncConts.CPU_COUNT / 2).coerceAtLeast(1).toString()
            )
        }

        // Makes RxJava's Schedulers.io() return this object's io(), ignoring the default scheduler
        // passed in, so RxJava io work runs on THREAD_POOL_IO_EXECUTOR.
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler { io() }
    }

    /**
     * 在当前Looper（没有时为主线程Looper）空闲时执行runnable.
     */
    @JvmStatic
    @AnyThread
    fun postIdle(r: Runnable) {
        // The IdleHandler is not returned, so the caller cannot withdraw it; the runnable runs
        // once.
        postIdleInner(r)
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun postIdleInner(runnable: Runnable): MessageQueue.IdleHandler {
        // Returning false from queueIdle removes the idle handler after its first call, which
        // makes the runnable one-shot.
        val idleHandler = MessageQueue.IdleHandler {
            runnable.run()
            false
        }
        // queue resolves to the calling thread's looper queue, or to the main queue when the
        // caller has no looper. The runnable runs on that thread when its queue next goes idle.
        queue.addIdleHandler(idleHandler)
        return idleHandler
    }

    /**
     * 提交一个任务到后台线程池中.
     *
     * @param runnable 任务.
     */
    @JvmStatic
    fun postOnBackgroundThread(runnable: MateRunnable): Future<*> {
        // Runs on the single-thread executor created eagerly with the object, not on the lazy
        // RunType pools; shutdown does not touch it.
        return sSingleThreadExecutor.submit(runnable)
    }

    /**
     * Called after a multi task's run failed. A GoExpPolicy with a positive delay schedules the
     * runnable again after that delay and stores the new future under the key. Any other policy
     * ends the chain by removing both multi entries. In both cases the future stored before this
     * call is then cancelled with interruption.
     */
    internal fun scheduleContinueNextAfterExpOnMulti(
        runnable: MateRunnable,
        scheduledPolicy: ExpPolicy, taskFutureKey: String
    ) {
        val future =
            scheduledMultiFutureMap[taskFutureKey]?.get()
        if (scheduledPolicy is GoExpPolicy && scheduledPolicy.nextDelayTimeMillis > 0) {
            val continueFuture =
                THREAD_POOL_CONTINUE_EXECUTOR.schedule(
                    runnable,
                    scheduledPolicy.nextDelayTimeMillis,
                    TimeUnit.MILLISECONDS
                )
            scheduledMultiFutureMap[taskFutureKey] = WeakReference(continueFuture)
        } else {
            scheduledMultiTaskMap.remove(taskFutureKey)
            scheduledMultiFutureMap.remove(taskFutureKey)
        }
        try {
            future?.cancel(true)
        } catch (e: InterruptedException) {
        }
    }

    /**
     * Single-task counterpart of scheduleContinueNextAfterExpOnMulti, with parameters in the order
     * (key, policy) rather than (policy, key). On a GoExpPolicy with a positive delay the name's
     * future is replaced; otherwise the name leaves both single maps.
     */
    internal fun scheduleContinueNextAfterExpOnSingle(
        runnable: MateRunnable,
        taskFutureKey: String, scheduledPolicy: ExpPolicy
    ) {
        val future = scheduledSingleFutureMap[taskFutureKey]?.get()
        if (scheduledPolicy is GoExpPolicy && scheduledPolicy.nextDelayTimeMillis > 0) {
            val continueFuture =
                THREAD_POOL_CONTINUE_EXECUTOR.schedule(
                    runnable,
                    scheduledPolicy.nextDelayTimeMillis,
                    TimeUnit.MILLISECONDS
                )
            scheduledSingleFutureMap[taskFutureKey] = WeakReference(continueFuture)
        } else {
            scheduledSingleFutureMap.remove(taskFutureKey)
            scheduledSingleTaskMap.remove(taskFutureKey)
        }
        try {
            future?.cancel(true)
        } catch (e: InterruptedException) {
        }
    }

    /**
     * Normal continuation for a multi key. A negative delay ends the chain by dropping both
     * entries. Zero or more schedules the next run, stores its future, and then cancels the
     * previous one with interruption.
     */
    internal fun scheduleContinueNextOnMulti(
        runnable: MateRunnable, nextDelayTimeMillis: Long,
        taskFutureKey: String
    ) {
        if (nextDelayTimeMillis < 0) {
            scheduledMultiTaskMap.remove(taskFutureKey)
            scheduledMultiFutureMap.remove(taskFutureKey)
            return
        }
        val continueFuture =
            THREAD_POOL_CONTINUE_EXECUTOR.schedule(
                runnable, nextDelayTimeMillis,
                TimeUnit.MILLISECONDS
            )
        // The old weak reference is read before it is replaced, so the cancel below reaches the
        // earlier future, not the new one.
        val oldFuture = scheduledMultiFutureMap[taskFutureKey]
        scheduledMultiFutureMap[taskFutureKey] = WeakReference(continueFuture)
        try {
            oldFuture?.get()?.cancel(true)
        } catch (e: InterruptedException) {
        }

    }

    /**
     * Single-task counterpart of scheduleContinueNextOnMulti. Its parameters are (key, delay),
     * while the multi variant takes (delay, key).
     */
    internal fun scheduleContinueNextOnSingle(
        runnable: MateRunnable, taskFutureKey: String,
        nextDelayTimeMillis: Long
    ) {
        if (nextDelayTimeMillis < 0) {
            scheduledSingleTaskMap.remove(taskFutureKey)
            scheduledSingleFutureMap.remove(taskFutureKey)
            return
        }
        val continueFuture =
            THREAD_POOL_CONTINUE_EXECUTOR.schedule(
                runnable, nextDelayTimeMillis,
                TimeUnit.MILLISECONDS
            )
        val oldFuture = scheduledSingleFutureMap[taskFutureKey]?.get()
        scheduledSingleFutureMap[taskFutureKey] = WeakReference(continueFuture)
        try {
            oldFuture?.cancel(true)
        } catch (e: InterruptedException) {
        }

    }

    /**
     * 终止所有线程池.
     */
    @JvmStatic
    @AnyThread
    fun shutdown() {
        // shutdown stops each pool from accepting new tasks without interrupting running ones, so
        // later execute or submit calls meet each pool's rejection handling. The background
        // single-thread pool, the publish IO pool, the main executor and handlerThread keep
        // running.
        THREAD_POOL_IO_EXECUTOR.shutdown()
        THREAD_POOL_IMMEDIATE_EXECUTOR.shutdown()
        THREAD_POOL_COMPUTATION_EXECUTOR.shutdown()
        THREAD_POOL_CONTINUE_EXECUTOR.shutdown()
    }

    /**
     * RxJava's shared single scheduler, not one of this object's pools.
     */
    @JvmStatic
    @AnyThread
    @CheckResult
    fun single(): Scheduler = Schedulers.single()

    /**
     * 执行任务并返回带自定义结果的[Future].
     *
     * @param runnable   runnable
     * @param result     自定义返回合并结果
     * @param runType    runType
     */
    @JvmStatic
    @CheckResult
    @MainThread
    fun <T : Any> submit(runnable: MateRunnable, result: T, runType: RunType = RunType.IO): Future<T> {
        // ExecutorService.submit(Runnable, T): the Future yields result once the runnable
        // completes normally.
        return when (runType) {
            RunType.IO -> THREAD_POOL_IO_EXECUTOR.submit(runnable, result)
            RunType.IMMEDIATE -> THREAD_POOL_IMMEDIATE_EXECUTOR.submit(runnable, result)
            RunType.COMPUTATION -> THREAD_POOL_COMPUTATION_EXECUTOR.submit(runnable, result)
        }
    }

    /**
     * 以RunType.COMPUTATION参数调用[submit].
     *
     * @param result       自定义返回的值.
     * @param runnable     任务
     */
    @JvmStatic
    @CheckResult
    @MainThread
    fun <T : Any> submitComputation(runnable: MateRunnable, result: T): Future<T> {
        return submit(runnable, result, RunType.COMPUTATION)
    }

    /**
     * 以RunType.IO参数调用[submit].
     *
     * @param runnable 任务
     * @param result   自定义返回的值.
     */
    @JvmStatic
    @CheckResult
    @MainThread
    fun <T : Any> submitIO(runnable: MateRunnable, result: T): Future<T> {
        return submit(runnable, result, RunType.IO)
    }

    /**
     * 以RunType.IMMEDIATE参数调用[submit].
     *
     * @param result   自定义返回的值.
     * @param runnable 任务
     */
    @JvmStatic
    @MainThread
    @CheckResult
    fun <T : Any> submitImmediate(runnable: MateRunnable, result: T): Future<T> {
        return submit(runnable, result, RunType.IMMEDIATE)
    }

    /**
     * 以RunType.COMPUTATION参数调用[submit].
     *
     * @param runnable 任务.
     */
    @JvmStatic
    @CheckResult
    @MainThread
    fun submitComputation(runnable: MateRunnable): Future<*> {
        return submit(runnable, RunType.COMPUTATION)
    }

    /**
     * 以RunType.IO参数调用[submit].
     *
     * @param runnable 任务.
     */
    @JvmStatic
    @CheckResult
    @MainThread
    fun submitIO(runnable: MateRunnable): Future<*> {
        return submit(runnable, RunType.IO)
    }

    /**
     * 以RunType.IMMEDIATE参数调用[submit].
     *
     * @param runnable 任务.
     */
    @JvmStatic
    @CheckResult
    @MainThread
    fun submitImmediate(runnable: MateRunnable): Future<*> {
        return submit(runnable, RunType.IMMEDIATE)
    }

    /**
     * 以[SerialPolicy.SEQUENCE]串行执行runnable.
     *
     * @param singleName key
     * @param runnable   任务相关的runnable
     */
    @JvmStatic
    @AnyThread
    fun executeSerial(
        @Size(min = 3, max = 7) singleName: String, runnable: MateRunnable
    ) = executeSerial(singleName, runnable, SerialPolicy.SEQUENCE)

    /**
     * 执行任务（支持执行线程指定）.
     *
     * @param runnable     任务
     * @param runType      运行线程池类型
     */
    @JvmStatic
    @CheckResult
    @MainThread
    fun submit(runnable: MateRunnable, runType: RunType = RunType.IO): Future<*> {
        // ExecutorService.submit(Runnable): get() yields null on success, and an exception from
        // the runnable surfaces through get().
        return when (runType) {
            RunType.IO -> THREAD_POOL_IO_EXECUTOR.submit(runnable)
            RunType.IMMEDIATE -> THREAD_POOL_IMMEDIATE_EXECUTOR.submit(runnable)
            RunType.COMPUTATION -> THREAD_POOL_COMPUTATION_EXECUTOR.submit(runnable)
        }
    }

    /**
     * 按固定频率执行任务.
     *
     * @param initialDelayMillis 初始化延迟
     * @param periodMillis       延迟间隔
     * @param runnable           任务
     */
    @JvmStatic
    @AnyThread
    @CheckResult
    fun executeAtFixedRate(
        runnable: MateRunnable, initialDelayMillis: Long = 0, periodMillis: Long, unit: TimeUnit
    ): ScheduledFuture<*> {
        // Registers RatePolicy under the runnable's name in the single maps, subject to the same
        // checkRiskStatus rule as executeSchedule. It then cancels any earlier single future under
        // that name, including one from executeSchedule, before starting the periodic run.
        val taskName = runnable.name
        val singleKeyPolicy = scheduledSingleTaskMap[taskName]
        if (singleKeyPolicy != null) {
            val rateScheduledPolicy: ScheduledPolicy = RatePolicy
            when (LightHelper.checkRiskStatus(rateScheduledPolicy, singleKeyPolicy)) {
                -1 ->
                    throw IllegalArgumentException("Task:$taskName Mismatched scheduledPolicy, expect:$rateScheduledPolicy, but was:${scheduledSingleTaskMap[taskName]}")
                1 ->
                    loge("Task:$taskName Risk Scheduled Policy:expect:$rateScheduledPolicy, but was:${scheduledSingleTaskMap[taskName]}")
            }
        } else {
            scheduledSingleTaskMap[taskName] = RatePolicy
        }
        try {
            scheduledSingleFutureMap.remove(taskName)?.get()?.cancel(true)
        } catch (e: InterruptedException) {
        }
        // A non-positive period is rejected with IllegalArgumentException. The periodic future
        // stays in the single maps until cancelScheduledTask(true, name) runs or a later single
        // schedule under the same name replaces it.
        val future =
            THREAD_POOL_CONTINUE_EXECUTOR.scheduleAtFixedRate(
                runnable, initialDelayMillis,
                periodMillis, unit
            )
        scheduledSingleFutureMap[taskName] = WeakReference(future)
        return future
    }

    /**
     * 执行[Callable]：在线程池中执行[Callable]集合并返回[Future]集合（注意：阻塞调用线程）
     */
    @JvmStatic
    @MainThread
    @CheckResult
    @Throws(InterruptedException::class, IllegalStateException::class)
    fun <T> invokeComputation(tasks: Collection<MateCallable<T>>): List<Future<T>> {
        // invokeAll blocks the caller until every task has finished, normally or by exception. It
        // returns the futures in the collection's iteration order.
        return THREAD_POOL_COMPUTATION_EXECUTOR.invokeAll(tasks)
    }

    /**
     * 执行[Callable]：在线程池中执行[Callable]集合并返回[Future]集合（注意：阻塞调用线程）
     */
    @JvmStatic
    @CheckResult
    @MainThread
    @Throws(InterruptedException::class, IllegalStateException::class)
    fun <T> invokeIO(tasks: Collection<MateCallable<T>>): List<Future<T>> {
        // Same as invokeComputation, but on the IO pool.
        return THREAD_POOL_IO_EXECUTOR.invokeAll(tasks)
    }

    @JvmStatic
    @AnyThread
    @CheckResult
    fun getRunningTaskTotalCount(): Int = 0

    @JvmStatic
    @AnyThread
    @CheckResult
    fun getWaitingRunningTaskList(): List<String> = ArrayList()


    /**
     * Test-only views of the sizes of the four scheduling maps.
     */
    @get:JvmStatic
    @get:RestrictTo(RestrictTo.Scope.TESTS)
    internal val multiCount: Int get() = scheduledMultiTaskMap.size

    @get:JvmStatic
    @get:RestrictTo(RestrictTo.Scope.TESTS)
    @get:VisibleForTesting
    internal val singleCount: Int get() = scheduledSingleTaskMap.size

    @get:JvmStatic
    @get:RestrictTo(RestrictTo.Scope.TESTS)
    internal val multiFutureCount: Int get() = scheduledMultiFutureMap.size

    @get:JvmStatic
    @get:RestrictTo(RestrictTo.Scope.TESTS)
    internal val singleFutureCount: Int get() = scheduledSingleFutureMap.size

    /**
     * Evaluated on every access, so it follows whichever thread reads it.
     */
    @get:TargetApi(Build.VERSION_CODES.M)
    private val queue: MessageQueue
        get() = Looper.myLooper()?.queue ?: UIHandler.looper.queue

    @JvmStatic
    @TargetApi(Build.VERSION_CODES.M)
    @AnyThread
    fun subscribeIdle(): Observable<Unit> {
        // Gives one emission per call. The idle handler is added now, not on subscription, and it
        // is one-shot. Only observers subscribed before the next idle moment receive the Unit,
        // because PublishSubject does not replay.
        val subject = PublishSubject.create<Unit>()
        val idleHandler = postIdleInner {
            subject.onNext(Unit)
        }
        // Disposing a subscription removes the idle handler through queue if it has not fired yet.
        return subject.doOnDispose {
            queue.removeIdleHandler(idleHandler)
        }
    }

    /**
     * Runs body inline when already on the main thread and otherwise posts it to UIHandler.
     * crossinline lets body be captured in the posted Runnable.
     */
    @JvmStatic
    inline fun ui(crossinline body: () -> Unit): Unit {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            UIHandler.post(Runnable {
                body.invoke()
            })
        } else {
            body.invoke()
        }
    }

    @JvmStatic
    fun ui(delay: Long = 0L, runnable: Runnable) {
        // Only a zero delay can run inline on the main thread. Any non-zero delay is always posted
        // with postDelayed, even from the main thread, and the runnable itself is posted, so
        // cancelUI can remove it.
        if (delay == 0L) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                UIHandler.post {
                    runnable.run()
                }
            } else {
                runnable.run()
            }
        } else {
            UIHandler.postDelayed(runnable, delay)
        }
    }

    /** The Java callers' form without a delay: `LightExecutor.ui(() -> { ... })`. */
    @JvmStatic
    fun ui(runnable: Runnable) {
        // Same as ui(0L, runnable): inline on the main thread, posted otherwise.
        ui(0L, runnable)
    }

    /** The callers' form of a delayed block that returns Unit (Java: `() -> { ...; return null; }`). */
    @JvmStatic
    fun ui(delay: Long, body: () -> Unit) {
        // The block is wrapped in a new Runnable on each call, so cancelUI cannot match it later.
        ui(delay, Runnable { body.invoke() })
    }

    @JvmStatic
    inline fun work(crossinline body: () -> Unit): Unit {
        // Unlike ui, this always posts, even when already on handlerThread, so body runs after the
        // messages already queued there.
        handler.run {
            post {
                body.invoke()
            }
        }
    }

    /**
     * Java forms for handlerThread. workRemoveJava matches by identity, so it only removes
     * runnables posted through these methods as the same instance.
     */
    @JvmStatic
    fun workDelayJava(runnable: Runnable, delay: Long) {
        handler.postDelayed(runnable, delay)
    }

    @JvmStatic
    fun workJava(runnable: Runnable) {
        handler.post(runnable)
    }

    @JvmStatic
    fun workRemoveJava(runnable: Runnable) {
        handler.removeCallbacks(runnable)
    }


    /**
     * Per-name serial runner on the immediate pool. For each name it keeps a FIFO of waiting
     * wrapped runnables, the wrapper currently in flight (null when idle) and a weak reference to
     * the last submitted future. execute, scheduleNext and the ONLY callback all lock this
     * instance, so the three maps change together.
     */
    @ThreadSafe
    private class MultiSerialExecutor : FlowExecutor {

        /**
         * Name → waiting wrappers; offer appends and poll takes from the head.
         */
        @GuardedBy("synchronize")
        private val multiTasksMap: MutableMap<String, Deque<Runnable>> = mutableMapOf()

        /**
         * Name → the wrapper currently submitted; null or absent means the name is idle.
         */
        @GuardedBy("synchronize")
        private val multiAction: MutableMap<String, Runnable?> = mutableMapOf()

        /**
         * Name → weak reference to the last future submitted for that name.
         */
        @GuardedBy("synchronize")
        private val multiFuture: MutableMap<String, WeakReference<Future<*>>> = mutableMapOf()

        @Synchronized
        override fun execute(
            @Size(min = 3, max = 10) singleName: String,
            command: Runnable, serialPolicy: SerialPolicy
        ) {
            LightHelper.checkSerialRunnable(command)
            // A name's deque is created on first use and kept afterwards, even when empty.
            if (!multiTasksMap.containsKey(singleName) || multiTasksMap[singleName] == null) {
                multiTasksMap[singleName] = ArrayDeque()
            }
            // Any other SerialPolicy does nothing: the command is neither queued nor run.
            when (serialPolicy) {
                SerialPolicy.SEQUENCE -> sequence(singleName, command)
                SerialPolicy.ONLY -> only(singleName, command)
                else -> {}
            }
        }

        /**
         * ONLY drops the command while the name's multiAction slot is occupied, whether by an
         * earlier ONLY task or by a SEQUENCE chain with the same name. Otherwise the wrapper fills
         * the slot and is submitted at once, and its callback clears the slot under this
         * instance's lock.
         */
        private fun only(
            @Size(min = 3, max = 10) singleName: String, command: Runnable
        ) {
            if (multiAction.containsKey(singleName) && multiAction[singleName] != null) {
                loge("Drop the runnable " + command.getName() + " because the same task is running.")
                return
            }
            val wrapRunnable = LightHelper.wrapResetTimeSerialRunnable(command) {
                synchronized<Unit>(this@MultiSerialExecutor) { multiAction[singleName] = null }
            }
            multiAction[singleName] = wrapRunnable
            val future = THREAD_POOL_IMMEDIATE_EXECUTOR.submit(wrapRunnable)
            multiFuture[singleName] = WeakReference(future)
        }

        /**
         * Trace for name "abc" with A, B and C: A is queued, and because the slot is empty,
         * scheduleNext polls and submits it; B and C wait in the deque. Each wrapper's callback
         * calls scheduleNext, which takes the next one. After C the poll yields null, emptying the
         * slot, so the next call starts immediately.
         */
        private fun sequence(
            @Size(min = 3, max = 10) singleName: String, command: Runnable
        ) {
            val wrapRunnable = LightHelper.wrapResetTimeSerialRunnable(command) {
                scheduleNext(singleName)
            }
            multiTasksMap[singleName]?.offer(wrapRunnable)

            if (!multiAction.containsKey(singleName) || multiAction[singleName] == null) {
                // 当前没有正在执行的任务，调度下一个
                scheduleNext(singleName)
            }
        }

        /**
         * Reentrant with execute, since both synchronise on this instance. The polled wrapper
         * becomes the slot value, or null when the deque is empty.
         */
        @Synchronized
        private fun scheduleNext(@Size(min = 3, max = 10) taskName: String) {
            multiAction[taskName] = multiTasksMap[taskName]?.poll()
            multiAction[taskName]?.apply {
                LightHelper.resetRunnableCreateTime(this)
                val oldFuture = multiFuture.remove(taskName)
                // If the previous future is collected or finished, the next wrapper is submitted
                // as is. If it is still running, that future and the next wrapper go to
                // wrapSerialRunnableAfterFutureDone, and the combined runnable is submitted
                // instead.
                if (oldFuture?.get() == null || oldFuture.get()?.isDone == true) {
                    val future = THREAD_POOL_IMMEDIATE_EXECUTOR.submit(this)
                    multiFuture[taskName] = WeakReference(future)
                } else {//老future未执行完成
                    val waitRunnable = LightHelper.wrapSerialRunnableAfterFutureDone(this, oldFuture.get())
                    val future = THREAD_POOL_IMMEDIATE_EXECUTOR.submit(waitRunnable)
                    multiFuture[taskName] = WeakReference(future)
                }
            }
        }

    }

    /**
     * Core 1, at most 30 threads, 15 s keep-alive and a SynchronousQueue, which holds no tasks.
     * Each submission needs an idle thread or a new one up to 30, and anything beyond that goes to
     * the rejection handler.
     */
    @NotThreadSafe
    internal class ImmediateExecutor : LightThreadPoolExecutor(
        1,
        IMMEDIATE_MAXIMUM_POOL_SIZE,
        15L,
        TimeUnit.SECONDS,
        SynchronousQueue(),
        "LigImP",
        MateThreadPriority.HIGH
    ) {

        init {
            // Lets the single core thread also end after 15 s idle, so the pool can shrink to zero
            // threads.
            allowCoreThreadTimeOut(true)
            // Refused tasks go to the policy that LightKits builds from PolicyType.DISCARD with an
            // ImmediateOverflowHandler.
            rejectedExecutionHandler = LightKits.createMatePolicy(
                "LigImP",
                PolicyType.DISCARD,
                ImmediateOverflowHandler()//超过阈值后的处理策略
            )
        }

        @RestrictTo(RestrictTo.Scope.SUBCLASSES)
        override fun execute(command: Runnable) {
            // Debug-only advisory: tasks whose priority is neither HIGH nor MATCH_POOL are logged
            // but still run.
            if (MateExecutorConfig.isDebug) {
                when (command.getThreadPriority()) {
                    MateThreadPriority.HIGH,
                    MateThreadPriority.MATCH_POOL -> {
                    }//pass
                    else -> logi("The immediate/serial runnable's (" + command.getName() + ") priority should be 'high'.")
                }
            }
            super.execute(command)
        }


        /**
         * Same debug-only priority advisory as execute, applied before the pool takes the task;
         * the two submit overloads below repeat it.
         */
        override fun submit(task: Runnable): Future<*> {
            if (MateExecutorConfig.isDebug) {
                when (task.getThreadPriority()) {
                    MateThreadPriority.HIGH,
                    MateThreadPriority.MATCH_POOL -> { }//pass
                    else -> logi("The immediate/serial runnable's (" + task.getName() + ") priority should be 'high'.")
                }
            }
            return super.submit(task)
        }

        override fun <T> submit(task: Callable<T>): Future<T> {
            if (MateExecutorConfig.isDebug) {
                when (task.getThreadPriority()) {
                    MateThreadPriority.HIGH,
                    MateThreadPriority.MATCH_POOL -> { }//pass
                    else -> logi("The immediate/serial callable's (" + task.getName() + ") priority should be 'high'.")
                }
            }
            return super.submit(task)
        }

        override fun <T> submit(task: Runnable, result: T): Future<T> {
            if (MateExecutorConfig.isDebug) {
                when (task.getThreadPriority()) {
                    MateThreadPriority.HIGH,
                    MateThreadPriority.MATCH_POOL -> { }//pass
                    else -> logi("The immediate/serial callable's (" + task.getName() + ") priority should be 'high'.")
                }
            }
            return super.submit(task, result)
        }
    }


}
