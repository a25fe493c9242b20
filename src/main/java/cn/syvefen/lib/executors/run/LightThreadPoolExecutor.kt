/*
 * Runs tasks on a thread pool that registers itself with MonitorAsync when built and unregisters
 * on shutdown, and measures each task's queue wait and run time. execute checks the priority setup
 * and wraps the command before queuing it. beforeExecute, on the worker thread, records the wait
 * and adds the task to runningTaskMap; in debug builds it also stores a start time in a
 * thread-local. afterExecute removes the entry, counts and reports the outcome, and hands the run
 * time to monitorMoreCost. Wait times from all workers are summed in 60-second windows under the
 * executor's lock.
 */
package cn.syvefen.lib.executors.run

import android.os.SystemClock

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
import cn.syvefen.lib.executors.run.task.IQueuePriority
import cn.syvefen.lib.executors.run.task.MateFutureTask
import cn.syvefen.lib.executors.run.task.RunnableElement
import cn.syvefen.lib.executors.utils.getExtra
import cn.syvefen.lib.executors.utils.getName
import cn.syvefen.lib.executors.utils.getThreadPriorityByString
import cn.syvefen.lib.executors.utils.isRx
import cn.syvefen.lib.executors.utils.loge
import cn.syvefen.lib.executors.utils.logi
import cn.syvefen.lib.executors.utils.LightKits

import java.util.concurrent.BlockingQueue
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.FutureTask
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.RunnableFuture
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

import org.jetbrains.annotations.Contract

/**
 *  功能：
 *      1、监控任务在调用栈等待时间过长
 *      2、监控任务调用栈延迟过多
 *  @param poolName 线程池名称，为了监控分析，请尽量使用代码包路径命名；最后一串为路径下的ClassName名称
 *  @param mateThreadPriority 暴露所需的三个线程级别
 *  @param rejectCallback 当超出队列，拒绝策略回调
 *  @param policyType 采用的策略，默认AbortPolicy
 *  @param isDaemon 是否创建守护线程
 *  @param isPrivileged 是否使用特权线程工厂
 *  @see MonitorAsync
 */
open class LightThreadPoolExecutor(
    @IntRange(from = 0L) corePoolSize: Int,
    @IntRange(from = 1L) maximumPoolSize: Int,
    @IntRange(from = 0L) keepAliveTime: Long,
    unit: TimeUnit,
    workQueue: BlockingQueue<Runnable>,
    @Size(min = 3, max = 10L) private val poolName: String,
    private val mateThreadPriority: MateThreadPriority = MateThreadPriority.NORMAL,
    policyType: PolicyType = PolicyType.ABORT,
    isDaemon: Boolean = false,
    isPrivileged: Boolean = false,
    rejectCallback: ((Runnable, ThreadPoolExecutor?, List<RunnableElement>?, List<RunnableElement>?) -> Unit)? = null
) : ThreadPoolExecutor(
    corePoolSize,
    maximumPoolSize,
    keepAliveTime,
    unit,
    workQueue,
    if (isPrivileged) {
        /**
         * Both factories receive the Java priority tId, not the Android aId.
         */
        LightPrivilegedThreadFactory(poolName, mateThreadPriority.tId, isDaemon)
    } else {
        LightThreadFactory(poolName, mateThreadPriority.tId, isDaemon)
    },
    LightKits.createMatePolicy(poolName, policyType, rejectCallback)
), ILightExecutor {

    // Set per worker thread in beforeExecute, only in debug builds, and read back in afterExecute
    // on the same thread.
    private val startTimeNanos = ThreadLocal<Long>()
    // Both counters change only in the debug path of afterExecute.
    private val countFinish = AtomicInteger(0)
    private val countFail = AtomicInteger(0)
    // Written only inside the synchronized analyzeWaitingCostTime, which is what keeps this plain
    // list consistent across workers.
    private val waitingTimeList = mutableListOf<Long>()
    // Zero means no 60-second window has started yet.
    private val lastWaitingTimeRecordMillis = AtomicLong(0)

    // Keyed by the runnable's hashCode, so two runnables with equal hash codes share one entry.
    @GuardedBy("this")
    private val runningTaskMap = ConcurrentHashMap<Int, RunnableElement>()

    init {
        // Fails construction with IllegalArgumentException.
        require(mateThreadPriority != MateThreadPriority.MATCH_POOL) { "Don't set 'MatchPool' as the thread pool's priority." }
        // Registered under the identity hashCode, which is final, so removeExecutor later receives
        // the same value.
        MonitorAsync.executorCreate(poolName, hashCode())
        if (keepAliveTime > 0) {
            // Idle core threads time out as well, so an idle pool can shrink to zero threads.
            allowCoreThreadTimeOut(true)
        }
    }

    @Synchronized
    private fun analyzeWaitingCostTime(timeDiff: Long) {
        if (lastWaitingTimeRecordMillis.get() == 0L) {
            lastWaitingTimeRecordMillis.set(SystemClock.uptimeMillis())
        }
        waitingTimeList.add(timeDiff)
        if (SystemClock.uptimeMillis() - lastWaitingTimeRecordMillis.get() < TimeUnit.SECONDS.toMillis(
                60
            )
        ) return
        lastWaitingTimeRecordMillis.set(SystemClock.uptimeMillis())
        // The label is "Single" only when both core and maximum sizes are at most 1.
        val threadName = if (corePoolSize <= 1 && maximumPoolSize <= 1) "Single" else "Multi"
        val count = waitingTimeList.size
        val totalCostTime = waitingTimeList.sum()
        waitingTimeList.clear()
        LightExecutor.runnableWaitCostTimeHandler?.invoke(
            this.poolName,
            totalCostTime,
            threadName,
            count
        )
    }

    @Suppress("KotlinConstantConditions")
    private fun checkPriorityValid(runnable: Runnable) {
        if (runnable is IQueuePriority
            && queue !is PriorityBlockingQueue<*>
        ) {
            LightExecutor.monitorInfoHandler?.invoke("Expect Priority, but not the priority queue.")
        }
    }

    // Returns how long the task waited between creation and start, in ms, or -1 when LightHelper
    // has no creation time (a value of 0 or less).
    private fun monitorLongWaitingTime(rName: String?, runnable: Runnable): Long {
        val createTime = LightHelper.getRunnableCreateTime(runnable)
        if (createTime <= 0L) return -1L
        val elapseMs = SystemClock.uptimeMillis() - createTime
        if (MateExecutorConfig.isDebug && elapseMs > 5000L) {
            loge("Pool:${poolName} runnable waiting too much:${elapseMs}")
            if (!runnable.isRx()) {
                val name = runnable.getName()
                // The handler is called only for non-Rx tasks whose own name is non-blank, and
                // only when the wait exceeded 5000 ms.
                if (!name.isNullOrBlank()) {
                    LightExecutor.monitorInfoHandler?.invoke("$rName Pool:$poolName Cost too much to wait:${elapseMs}")
                }
            }
        }
        if (MateExecutorConfig.isDebug) {
            LightExecutor.testTaskListener?.onTaskCreateToExecuteTime(rName, elapseMs)
        }
        analyzeWaitingCostTime(elapseMs)
        return elapseMs
    }

    private fun monitorMoreCost(
        poolName: String,
        runName: String?,
        isRxTask: Boolean,
        elapseMillis: Long?
    ) {
        LightKits.handler.post {
            if (elapseMillis == null) {
                logi(String.format("Invalid elapseMs from '%s-pool-monitor %s'", poolName, runName))
                return@post
            }
            if (isRxTask) {
                if (elapseMillis > 5000) {
                    val message = "RxTask poolName:${poolName} runName:${runName} Cost too much to run:${elapseMillis}"
                    logi(message)
                }
            } else {
                // A threshold from poolRunTimeThreshold takes precedence over 5000; the comparison
                // is strict. Example: with a threshold of 3000, 3500 ms is reported and 3000 ms is
                // not.
                val threshold = LightExecutor.poolRunTimeThreshold?.invoke(poolName) ?: 5000
                if (elapseMillis > threshold) {
                    LightExecutor.taskRunCostMuchHandler?.invoke(
                        poolName,
                        runName,
                        elapseMillis,
                        threshold
                    )
                }
            }
            LightExecutor.testTaskListener?.onTaskCostHeavy(runName, elapseMillis)
        }
    }

    @CallSuper
    override fun afterExecute(r: Runnable, t: Throwable?) {
        // The task leaves the running list even in release builds; release builds then only report
        // a failed future to errorInfoHandler, and everything else below is debug-only.
        runningTaskMap.remove(r.hashCode())
        if (!MateExecutorConfig.isDebug) {
            // A FutureTask catches its task's exception itself, so t is null in that case; the
            // exception is surfaced by get(), which does not block because isDone is true.
            if (t == null && r is FutureTask<*> && r.isDone && !r.isCancelled) {
                try {
                    r.get()
                } catch (e: Exception) {
                    LightExecutor.errorInfoHandler?.invoke("NormalPool Runnable Error", e)
                }
            }
            return
        }
        var isErrorRun = false
        val name: String? = r.getName()
        //Throwable 异常分析
        if (t != null) {
            isErrorRun = true
            countFail.getAndIncrement()
            //记录
            val runInfo = RunInfo(
                poolName,
                r.hashCode(),
                r.getName(),
                (r as? MateFutureTask<*>)?.isRx ?: false, true
            )
            LightExecutor.testTaskListener?.onTaskRecord(runInfo)
            logi("*Normal* $name Happens Errors:${t.message}")
        } else {
            //Future 异常分析
            if (r is FutureTask<*>) {
                // A cancelled or unfinished future is counted as finished, not failed.
                if (r.isDone && !r.isCancelled) {
                    try {
                        r.get()
                        //记录
                        countFinish.getAndIncrement()
                        val runInfo = RunInfo(
                            poolName,
                            r.hashCode(),
                            r.getName(),
                            (r as? MateFutureTask<*>)?.isRx ?: false, false
                        )
                        LightExecutor.testTaskListener?.onTaskRecord(runInfo)
                    } catch (e: Exception) {
                        isErrorRun = true
                        countFail.getAndIncrement()
                        if (MateExecutorConfig.isDebug) {
                            //记录
                            val runInfo = RunInfo(
                                poolName,
                                r.hashCode(),
                                r.getName(),
                                (r as? MateFutureTask<*>)?.isRx ?: false, true
                            )
                            LightExecutor.testTaskListener?.onTaskRecord(runInfo)
                            logi("*Normal* $name Happens Errors:${e.message}")
                        } else {
                            LightExecutor.errorInfoHandler?.invoke("NormalPool Runnable Error", e)
                        }
                    }
                } else {
                    //记录
                    countFinish.getAndIncrement()
                    val runInfo = RunInfo(
                        poolName,
                        r.hashCode(),
                        r.getName(),
                        (r as? MateFutureTask<*>)?.isRx ?: false, false
                    )
                    LightExecutor.testTaskListener?.onTaskRecord(runInfo)
                }
            } else {
                //记录
                countFinish.getAndIncrement()
                val runInfo = RunInfo(
                    poolName,
                    r.hashCode(),
                    r.getName(),
                    (r as? MateFutureTask<*>)?.isRx ?: false, false
                )
                LightExecutor.testTaskListener?.onTaskRecord(runInfo)
            }
        }
        val startTime = startTimeNanos.get()
        val endTime = System.nanoTime()
        // null when beforeExecute stored no start time on this thread; monitorMoreCost then only
        // logs that the value is invalid.
        val diffMillis = if (null != startTime) {
            TimeUnit.NANOSECONDS.toMillis(endTime - startTime)
        } else {
            null
        }
        monitorMoreCost(this.poolName, name, r.isRx(), diffMillis)
        if (null != startTime) {
            // The chip is marked failed for a thrown Throwable or for a future whose get() failed.
            RunGroupManager.addRunChip(
                RunChip(
                    this.poolName,
                    name ?: "",
                    startTime,
                    endTime,
                    (null != t || isErrorRun)
                )
            )
        }
    }

    // final, so the call in init cannot reach a subclass override.
    final override fun allowCoreThreadTimeOut(value: Boolean) {
        super.allowCoreThreadTimeOut(value)
    }

    @CallSuper
    override fun beforeExecute(t: Thread, r: Runnable) {
        val waitingElapseTime = monitorLongWaitingTime(r.getName(), r)
        val taskId = r.hashCode()
        runningTaskMap[taskId] = RunnableElement(
            name = r.getName(),
            priority = r.getThreadPriorityByString(),
            waitTimes = waitingElapseTime / 1000,
            hasStarted = true,
            runningTimes = SystemClock.uptimeMillis(),
            hasEnded = false,
            extra = r.getExtra()
        )
        if (MateExecutorConfig.isDebug) {
            startTimeNanos.set(System.nanoTime())
        }
    }

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    @CallSuper
    override fun execute(command: Runnable) {
        checkPriorityValid(command)
        super.execute(LightHelper.wrapResetRunnableTime(command))
    }

    // Copies each entry, turning the stored start uptime into elapsed seconds. Example: a task
    // started at 10 000 ms with an uptime now of 73 500 ms gives 63. The returned read-only copy
    // does not follow later map changes.
    override val runningTaskList: List<RunnableElement> get() {
        val runTaskList = mutableListOf<RunnableElement>()
        runningTaskMap.entries.forEach {
            val runnableElement = it.value
            runTaskList.add(
                RunnableElement(
                    name = runnableElement.name,
                    priority = runnableElement.priority,
                    waitTimes = runnableElement.waitTimes,
                    hasStarted = runnableElement.hasStarted,
                    runningTimes = (SystemClock.uptimeMillis() - runnableElement.runningTimes) / 1000,
                    hasEnded = runnableElement.hasEnded,
                    extra = runnableElement.extra
                )
            )
        }
        return runTaskList.toList()
    }

    // The identity hash is what init and the shutdown methods pass to MonitorAsync.
    final override fun hashCode(): Int {
        return super.hashCode()
    }

    @CallSuper
    @Contract(value = "null,_ -> fail", pure = false)
    override fun <T : Any?> newTaskFor(runnable: Runnable?, value: T): RunnableFuture<T> {
        return LightHelper.mateFutureTask(runnable!!, value, mateThreadPriority)
    }

    @CallSuper
    override fun purge() {
        super.purge()
        logi("purge")
    }

    @CallSuper
    override fun shutdown() {
        logi(
            String.format(
                "%s is going to shutdown. Executed tasks: %d, Running tasks: %d, Pending tasks: %d",
                poolName, completedTaskCount, activeCount, queue?.size ?: 0
            )
        )
        MonitorAsync.removeExecutor(poolName, hashCode())
        super.shutdown()
    }

    @CallSuper
    override fun shutdownNow(): MutableList<Runnable> {
        logi(
            String.format(
                "%s is going to immediately shutdown. Executed tasks: %d, Running tasks: %d, Pending tasks: %d",
                poolName, completedTaskCount, activeCount, queue?.size ?: 0
            )
        )
        MonitorAsync.removeExecutor(poolName, hashCode())
        return super.shutdownNow()
    }

    @CallSuper
    override fun terminated() {
        super.terminated()
        logi("terminated")
    }

    @CallSuper
    @Contract(value = "null -> fail", pure = false)
    override fun <T : Any?> newTaskFor(callable: Callable<T>?): RunnableFuture<T> {
        return LightHelper.mateFutureTask(callable!!, mateThreadPriority)
    }
}
