/*
 * Extends the JDK scheduled executor: it builds a privileged or normal thread factory from the
 * constructor flags, lets idle core threads exit after 15 s, and registers with MonitorAsync under
 * its identity hash. The one-shot schedule overloads wrap the task and record its delay in
 * delayTimeMap before calling super, so that decorateTask, which super runs during that call, can
 * swap in a MateRunnableScheduledFuture. Each run passes through beforeExecute, which measures
 * queue wait and adds an entry to runningTaskMap, and then afterExecute, which removes that entry.
 * In debug builds afterExecute also counts outcomes, times the run and reports it; release builds
 * only forward failures.
 */
package cn.syvefen.lib.executors.run

import android.os.SystemClock
import android.util.SparseLongArray

import androidx.annotation.CallSuper
import androidx.annotation.GuardedBy
import androidx.annotation.IntRange
import androidx.annotation.Size

import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.MateExecutorConfig
import cn.syvefen.lib.executors.analysis.MonitorAsync
import cn.syvefen.lib.executors.conts.PolicyType
import cn.syvefen.lib.executors.entitiy.RunInfo
import cn.syvefen.lib.executors.monitor.RunChip
import cn.syvefen.lib.executors.monitor.RunGroupManager
import cn.syvefen.lib.executors.run.base.ILightExecutor
import cn.syvefen.lib.executors.run.base.LightPrivilegedThreadFactory
import cn.syvefen.lib.executors.run.base.LightThreadFactory
import cn.syvefen.lib.executors.run.task.MateFutureTask
import cn.syvefen.lib.executors.run.task.MateRunnableScheduledFuture
import cn.syvefen.lib.executors.run.task.RunnableElement
import cn.syvefen.lib.executors.utils.LightKits
import cn.syvefen.lib.executors.utils.getExtra
import cn.syvefen.lib.executors.utils.getName
import cn.syvefen.lib.executors.utils.getThreadPriority
import cn.syvefen.lib.executors.utils.getThreadPriorityByString
import cn.syvefen.lib.executors.utils.isRx
import cn.syvefen.lib.executors.utils.loge
import cn.syvefen.lib.executors.utils.logi

import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import java.util.concurrent.RunnableScheduledFuture
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

import org.jetbrains.annotations.Contract

/**
 * 优化的调度线程池
 */
class LightScheduledThreadPoolExecutor(
    @IntRange(from = 1) corePoolSize: Int,
    @Size(min = 3, max = 10) private val poolName: String,
    isDaemon: Boolean = false,
    policyType: PolicyType = PolicyType.ABORT,
    private val mateThreadPriority: MateThreadPriority = MateThreadPriority.NORMAL,
    isPrivileged: Boolean = false,
    rejectCallback: ((Runnable, ThreadPoolExecutor?, List<RunnableElement>?, List<RunnableElement>?) -> Unit)? = null
) : ScheduledThreadPoolExecutor(
    corePoolSize,
    if (isPrivileged)
        LightPrivilegedThreadFactory(poolName, mateThreadPriority.tId, isDaemon = isDaemon) else
        LightThreadFactory(poolName, mateThreadPriority.tId, isDaemon = isDaemon),
    LightKits.createMatePolicy(poolName, policyType, rejectCallback)
), ILightExecutor {
    /**
     * 记录当前Runnable的运行开始时间
     */
    private val startTimeNanos: ThreadLocal<Long> = ThreadLocal()

    init {
        // Construction fails with IllegalArgumentException when the pool priority is MATCH_POOL;
        // the thread factory has already been built with mateThreadPriority.tId, because
        // super-constructor arguments are evaluated before this block.
        if (mateThreadPriority == MateThreadPriority.MATCH_POOL) {
            throw IllegalArgumentException("Don't set 'MatchPool' as the thread pool's priority.")
        }
        // 设置线程空闲存活时长为15秒
        setKeepAliveTime(15L, TimeUnit.SECONDS)
        // 设置核心线程空闲时长后可关闭
        allowCoreThreadTimeOut(true)
        // PoolMonitor 增加事件
        MonitorAsync.executorCreate(poolName, this.hashCode())
    }

    /**
     * Incremented only on the debug path of afterExecute, so both counters stay at zero in release
     * builds.
     */
    private val countFinish: AtomicInteger = AtomicInteger()
    private val countFail: AtomicInteger = AtomicInteger()

    // 记录任务的延时时间(us)
    private val delayTimeMap: SparseLongArray = SparseLongArray()

    // 记录任务从排队到真实执行所等待的时长(ms)
    private val waitingTimeList: MutableList<Long> = mutableListOf()
    /**
     * Zero means no reporting window has started yet; the first waiting sample sets the window
     * start.
     */
    private var lastWaitingTimeRecordMillis: AtomicLong = AtomicLong(0L)

    /**
     * Synchronized on the executor because worker threads call this concurrently and
     * waitingTimeList is a plain list. Samples build up until at least 60 s of uptime has passed
     * since the window start; then their sum and count are sent out and the list is cleared. For
     * example, waits of 10, 20 and 30 ms inside one window report totalValue 60 and runTasks 3.
     */
    @Synchronized
    private fun analyzeWaitingCostTime(waitingCostTimeMill: Long) {
        if (lastWaitingTimeRecordMillis.get() == 0L) {
            lastWaitingTimeRecordMillis.set(SystemClock.uptimeMillis())
        }
        waitingTimeList.add(waitingCostTimeMill)

        // Checked after the current sample is added, so the sample that closes the window is
        // counted in it. No timer drives this, so an idle pool reports nothing until its next task
        // starts.
        if (SystemClock.uptimeMillis() - lastWaitingTimeRecordMillis.get() >= TimeUnit.SECONDS.toMillis(1 * 60L)) {
            // more than 1min
            lastWaitingTimeRecordMillis.set(SystemClock.uptimeMillis())

            // A pool counts as single when the core size is at most 1.
            val poolType = if (corePoolSize <= 1) "SingleSchedule" else "MultiSchedule"
            val runTasks = waitingTimeList.size
            val totalValue = waitingTimeList.sum()
            waitingTimeList.clear()
            LightExecutor.runnableWaitCostTimeHandler?.invoke(poolName, totalValue, poolType, runTasks)
        }
    }

    /**
     * 等太久的任务进行记录与上报
     * @return 耗时ms
     */
    private fun monitorLongWaitingTime(rName: String?, task: Runnable): Long {
        // 没有创建时间的Runnable不做统计
        val runnableCreateTimeMs = LightHelper.getRunnableCreateTime(task)
        // Tasks with no positive creation time return -1 and stay out of the waiting statistics.
        if (runnableCreateTimeMs <= 0L) {
            return -1L
        }
        // Only decorated futures carry delayTimeMillis, which is needed to remove the scheduled
        // delay from the wait. Futures from scheduleAtFixedRate and scheduleWithFixedDelay are
        // never decorated, so they end here.
        if (task !is MateRunnableScheduledFuture<*>) {
            return -1
        }
        // The result is the time spent waiting past the due time. For example, created at uptime
        // 1000, delay 200, started at 1500 gives 300 ms.
        val time = SystemClock.uptimeMillis() - runnableCreateTimeMs - task.delayTimeMillis
        // Long waits are only logged in debug builds, and only named non-Rx tasks are forwarded to
        // monitorInfoHandler.
        if (MateExecutorConfig.isDebug && time > 5000L) {
            loge("*scheduled* Pool:${poolName} runnable waiting too much:$time")
            if (!task.isRx() && !rName.isNullOrBlank()) {
                LightExecutor.monitorInfoHandler?.invoke("*scheduled* $poolName $rName Cost too much to wait:$time")
            }
        }
        if (MateExecutorConfig.isDebug) {
            LightExecutor.testTaskListener?.onTaskCreateToExecuteTime(rName, time)
        }
        // Runs in release builds too, so the per-minute wait report works in both modes.
        analyzeWaitingCostTime(time)
        return time
    }

    /**
     * 看运行时间有没有爆炸长
     */
    private fun monitorMoreCost(poolName: String, runName: String?, isRxTask: Boolean, elapseMillis: Long?) {
        // Threshold checks and listener calls are posted to LightKits.handler, so they run off the
        // worker thread. A null elapsed time, meaning no start time was recorded, is logged and
        // dropped.
        LightKits.handler.post {
            if (elapseMillis == null) {
                logi(String.format("Invalid elapseMs from '%s-pool-monitor %s'", poolName, runName))
                return@post
            }
            // Rx tasks are only logged above a fixed 5000 ms. Other tasks use the per-pool
            // threshold from poolRunTimeThreshold, defaulting to 5000, and go to
            // taskRunCostMuchHandler.
            if (isRxTask) {
                if (elapseMillis > 5000L) {
                    logi("*Scheduled* RxTask poolName:$poolName runName:$runName Cost too much to run:$elapseMillis")
                }
            } else {
                // 超过阈值(默认5000ms)则记录为一个较长任务
                val thresholdValue = LightExecutor.poolRunTimeThreshold?.invoke(poolName) ?: 5000
                if (elapseMillis > thresholdValue) {
                    LightExecutor.taskRunCostMuchHandler?.invoke(poolName, runName, elapseMillis, thresholdValue)
                }
            }
            // Each valid elapsed time reaches the test listener, whether or not it passed the
            // threshold.
            LightExecutor.testTaskListener?.onTaskCostHeavy(runName, elapseMillis)
        }
    }

    // 任务执行完毕后的统计与监控
    @CallSuper
    override fun afterExecute(r: Runnable, t: Throwable?) {
        // 实现执行完毕
        runningTaskMap.remove(r.hashCode())
        // Release builds only report a failed future to errorInfoHandler; everything else below,
        // including counters and timing, runs only in debug builds.
        if (!MateExecutorConfig.isDebug) {
            // A FutureTask catches its task's exception, so t is null here; get() rethrows it,
            // wrapped. Only done, non-cancelled futures are checked, so get() never blocks the
            // worker.
            if (t == null && r is FutureTask<*> && r.isDone && !r.isCancelled) {
                try {
                    r.get()
                } catch (e: Exception) {
                    LightExecutor.errorInfoHandler?.invoke("SchedulePool Runnable Error", e)
                }
            }
            return
        }
        val rName = r.getName()
        var isError = false
        // A non-null t means the exception escaped run(), which happens for plain Runnables rather
        // than futures.
        if (t != null) {
            isError = true
            countFail.getAndIncrement() //自增
            val runInfo = RunInfo(poolName, r.hashCode(), r.getName(), (r is MateFutureTask<*> && r.isRx()), isError)
            LightExecutor.testTaskListener?.onTaskRecord(runInfo)
            logi("*Scheduled* $rName Happens Errors:${t.message}")
        } else if (r is FutureTask<*>) {
            // 避免类似Flowable那类的 java.util.concurrent.CancellationException: null直接catch不住的Exception
            if (!r.isCancelled && r.isDone) {
                try {
                    r.get() // 获取结果，任务内部的异常会在此抛出
                    countFinish.getAndIncrement() //自增
                    val runInfo = RunInfo(poolName, r.hashCode(), r.getName(), false, isError)
                    LightExecutor.testTaskListener?.onTaskRecord(runInfo)
                } catch (e: Exception) {
                    isError = true
                    countFail.getAndIncrement() //自增
                    if (MateExecutorConfig.isDebug) {
                        val runInfo = RunInfo(poolName, r.hashCode(), r.getName(), false, isError)
                        LightExecutor.testTaskListener?.onTaskRecord(runInfo)
                        logi("*Scheduled* $rName Happens Errors:${e.message}")
                    } else {
                        LightExecutor.errorInfoHandler?.invoke("SchedulePool Runnable Error", e)
                    }
                }
            } else {
                // Cancelled futures, and futures that are not done (for example a periodic run
                // that was rescheduled), are counted as finished with no error.
                countFinish.getAndIncrement() //自增
                val runInfo = RunInfo(
                    poolName,
                    r.hashCode(),
                    r.getName(),
                    (r is MateFutureTask<*> && r.isRx()),
                    isError
                )
                LightExecutor.testTaskListener?.onTaskRecord(runInfo)
            }
        } else {
            // A plain Runnable that returned normally counts as finished.
            countFinish.getAndIncrement() //自增
            val runInfo = RunInfo(
                poolName,
                r.hashCode(),
                r.getName(),
                (r is MateFutureTask<*> && r.isRx()),
                isError
            )
            LightExecutor.testTaskListener?.onTaskRecord(runInfo)
        }
        // Stays null unless beforeExecute stored a start time on this thread; monitorMoreCost then
        // logs and skips the report.
        var runCost: Long? = null
        val startNanos = startTimeNanos.get()
        val endNanos = System.nanoTime()
        startNanos?.let {
            runCost = TimeUnit.NANOSECONDS.toMillis(endNanos - it)
        }
        // Cleared so that a reused worker thread does not carry this start time into its next
        // task.
        startTimeNanos.remove()
        monitorMoreCost(poolName, rName, r.isRx(), runCost)
        // A RunChip is recorded only when both ends of the run are known; its error flag covers
        // thrown and rethrown failures.
        startNanos?.let {
            RunGroupManager.addRunChip(
                RunChip(
                    poolName, rName ?: "",
                    it, endNanos, isError || t != null
                )
            )
        }
    }

    /**
     * The wait returned in ms is divided to whole seconds, so -1 (not measured) and any wait under
     * 1000 ms both become 0. The uptime stored in the element is later used by runningTaskList to
     * compute how long the task has run.
     */
    @CallSuper
    override fun beforeExecute(t: Thread, r: Runnable) {
        // 记录当前Runnable是否等待太久，以及添加监控
        val waitTime = monitorLongWaitingTime(r.getName(), r)
        // 设置Runnable的启动时间
        val runnableElement = RunnableElement(
            r.getName(),
            r.getThreadPriorityByString(),
            waitTime / 1000, // ms -> s
            true,
            SystemClock.uptimeMillis(),
            false,
            r.getExtra(),
        )
        // Keyed by the runnable's hashCode, the same key afterExecute uses to remove the entry.
        runningTaskMap.put(r.hashCode(), runnableElement)
        // The start time is stored only in debug builds, which is also the only mode in which
        // afterExecute reads it.
        if (MateExecutorConfig.isDebug) {
            // 记录启动时间
            startTimeNanos.set(System.nanoTime())
        }
    }

    // 对经schedule提交的Runnable任务进行包装
    @Contract(value = "null, _ -> fail; _, null -> fail; null, null -> fail")
    override fun <V> decorateTask(runnable: Runnable, task: RunnableScheduledFuture<V>): RunnableScheduledFuture<V> {
        // Called by super.schedule. Only tasks registered by this class's schedule overloads have
        // a delayTimeMap entry; all others keep the JDK future. The entry is deleted here, so each
        // registration decorates once. Negative delays were stored as 0, so a stored value never
        // equals the -1 sentinel. The future's name is the pool name plus "-name" when the task
        // has one, e.g. "net-load".
        val rName = runnable.getName()
        synchronized(delayTimeMap) {
            if (delayTimeMap.get(runnable.hashCode(), -1) == -1L) {
                return task
            }
            delayTimeMap.delete(runnable.hashCode())
        }
        return LightHelper.mateRunnableScheduledFuture(task, "${poolName}${if (rName.isNullOrBlank()) "" else "-$rName"}")
    }

    // Callable更标准，能返回结果
    @Contract(value = "null, _ -> fail; _, null -> fail; null, null -> fail")
    override fun <V> decorateTask(callable: Callable<V>, task: RunnableScheduledFuture<V>): RunnableScheduledFuture<V> {
        // Same lookup-and-consume logic as the Runnable overload, keyed by the wrapped callable's
        // hash.
        val rName = callable.getName()
        synchronized(delayTimeMap) {
            if (delayTimeMap.get(callable.hashCode(), -1) == -1L) {
                return task
            }
            delayTimeMap.delete(callable.hashCode())
        }
        return LightHelper.mateRunnableScheduledFuture(task, "${poolName}${if (rName.isNullOrBlank()) "" else "-$rName"}")
    }

    /**
     * Returns a copy in which the fifth field becomes seconds since start. For example, a start at
     * uptime 10000 read at 13500 gives 3.
     */
    override val runningTaskList: List<RunnableElement> get() {
        val runningList = ArrayList<RunnableElement>(runningTaskMap.size)
        for ((_, running) in runningTaskMap) {
            runningList.add(
                RunnableElement(
                    running.name,
                    running.priority,
                    running.waitTimes,
                    running.hasStarted,
                    (SystemClock.uptimeMillis() - running.runningTimes) / 1000,
                    running.hasEnded,
                    running.extra,
                )
            )
        }
        return runningList.toList()
    }

    /**
     * A ConcurrentHashMap because every worker thread adds and removes entries without a shared
     * lock.
     */
    @GuardedBy("this")
    private val runningTaskMap: MutableMap<Int, RunnableElement> = ConcurrentHashMap()

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    /**
     * Final identity hash, so the key passed to executorCreate in init matches the one passed to
     * removeExecutor at shutdown.
     */
    final override fun hashCode(): Int {
        return super.hashCode()
    }

    @CallSuper
    override fun purge() {
        // The JDK purge drops cancelled tasks from the work queue; this override only adds a log
        // line.
        super.purge()
        logi("*Scheduled* purge")
    }

    override fun schedule(command: Runnable, delay: Long, unit: TimeUnit): ScheduledFuture<*> {
        // The delay must be recorded under the wrapper's hash before super.schedule, because
        // decorateTask runs inside that call and needs the entry. For example, 2 seconds is stored
        // as 2,000,000 µs, and delayTimeMillis becomes 2000.
        val wrapCommand = LightHelper.wrapScheduleRunnable(command)
        synchronized(delayTimeMap) {
            delayTimeMap.put(wrapCommand.hashCode(), unit.toMicros(if (delay >= 0L) delay else 0L))
        }
        val future = super.schedule(wrapCommand, delay, unit)
        if (future is MateRunnableScheduledFuture<*>) {
            // The delay is converted to milliseconds, the unit monitorLongWaitingTime expects.
            future.delayTimeMillis = unit.toMillis(delay)
        }
        return future
    }

    @Contract(value = "null, _ -> fail; _, null -> fail; null, null -> fail")
    override fun scheduleAtFixedRate(command: Runnable, initialDelay: Long, period: Long, unit: TimeUnit): ScheduledFuture<*> {
        // No wrapping and no delay entry, so periodic tasks keep the JDK future and are left out
        // of waiting-time statistics.
        val future = super.scheduleAtFixedRate(command, initialDelay, period, unit)
        return future
    }

    @Contract(value = "null, _ -> fail; _, null -> fail; null, null -> fail")
    override fun scheduleWithFixedDelay(command: Runnable, initialDelay: Long, delay: Long, unit: TimeUnit): ScheduledFuture<*> {
        // Same as scheduleAtFixedRate: the JDK future is kept undecorated.
        val future = super.scheduleWithFixedDelay(command, initialDelay, delay, unit)
        return future
    }

    override fun <V> schedule(callable: Callable<V>, delay: Long, unit: TimeUnit): ScheduledFuture<V> {
        @Suppress("UNCHECKED_CAST")
        val wrapCallable = LightHelper.wrapScheduleCallable(callable)

        // Recorded before super.schedule for the same reason as in the Runnable overload.
        synchronized(delayTimeMap) {
            delayTimeMap.put(wrapCallable.hashCode(), unit.toMicros(if (delay >= 0L) delay else 0L))
        }
        val future = super.schedule(wrapCallable, delay, unit)
        if (future is MateRunnableScheduledFuture<*>) {
            future.delayTimeMillis = unit.toMillis(delay)
        }
        return future
    }

    @CallSuper
    override fun shutdown() {
        logi(
            String.format(
                "*Scheduled* %s is going to shutdown. Executed tasks: %d, Running tasks: %d, Pending tasks: %d", poolName,
                completedTaskCount, activeCount, queue?.size ?: 0
            )
        )
        // Unregisters under the same hash used at registration, after logging completed, active
        // and queued counts.
        MonitorAsync.removeExecutor(poolName, hashCode())
        super.shutdown()
    }

    @CallSuper
    override fun shutdownNow(): MutableList<Runnable> {
        logi(
            String.format(
                "*Scheduled* %s is going to immediately shutdown. Executed tasks: %d, Running tasks: %d, Pending tasks: %d", poolName,
                completedTaskCount, activeCount, queue?.size ?: 0
            )
        )
        // Same unregistering as shutdown; super returns the tasks that never started.
        MonitorAsync.removeExecutor(poolName, hashCode())
        return super.shutdownNow()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any?> submit(task: Runnable, result: T): Future<T> {
        val rName = task.getName()
        val mateThreadPriority = task.getThreadPriority()
        // Runs through the Callable schedule with zero delay, so the task is wrapped, decorated
        // and monitored. When the task has no priority of its own, the pool priority is used.
        return schedule(
            LightHelper.mateCallable(
                rName, mateThreadPriority ?: this.mateThreadPriority, runnable = task,
                result = result
            ), 0L, TimeUnit.NANOSECONDS
        )
    }

    // 这里执行完了Task所有退出之后的结束调用的方法
    @CallSuper
    override fun terminated() {
        // The JDK calls this once, after shutdown has finished and every worker has exited.
        super.terminated()
        logi("*Scheduled* terminated")
    }
}
