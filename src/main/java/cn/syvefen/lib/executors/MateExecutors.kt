/*
 * Builds thread pools of fixed, cached, custom, single-thread and scheduled kinds by configuring
 * LightThreadPoolExecutor or LightScheduledThreadPoolExecutor with a queue, pool sizes, a
 * keep-alive time, a thread name, a MateThreadPriority, a PolicyType and an optional reject
 * callback. The shorter overloads fill in NORMAL priority, PolicyType.ABORT, no callback or a
 * capacity of 32, and each ends in the full-parameter factory of its kind. Changes to pool
 * behaviour therefore belong in those full factories. The single-thread factories wrap their pool
 * in a delegate, so callers get back only the ExecutorService or ScheduledExecutorService
 * interface. DelegatedExecutorService forwards the calls it overrides to the wrapped pool, and its
 * two subclasses add shutdown on finalization and the scheduling methods.
 */
package cn.syvefen.lib.executors

import androidx.annotation.CheckResult
import androidx.annotation.IntRange
import androidx.annotation.Size
import cn.syvefen.lib.executors.conts.PolicyType
import cn.syvefen.lib.executors.run.LightScheduledThreadPoolExecutor
import cn.syvefen.lib.executors.run.LightThreadPoolExecutor
import cn.syvefen.lib.executors.run.MateThreadPriority
import cn.syvefen.lib.executors.run.task.RunnableElement
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.BlockingQueue
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import javax.annotation.concurrent.ThreadSafe
import kotlin.jvm.JvmStatic

/**
 * Mate 线程池工厂类
 *
 * 提供创建各种线程池的静态方法。
 */
@ThreadSafe
object MateExecutors {

    /**
     * 创建缓存线程池
     */
    @JvmStatic
    @CheckResult
    fun newCachedThreadPool(
        @IntRange(from = 2, to = 16 * 16.toLong()) maximumPoolSize: Int,
        @Size(min = 3, max = 7) name: String,
        threadPriority: MateThreadPriority = MateThreadPriority.NORMAL,
        policyType: PolicyType = PolicyType.ABORT,
        rejectCallback: ((Runnable, ThreadPoolExecutor?, List<RunnableElement>?, List<RunnableElement>?) -> Unit)? = null
    ): ExecutorService {
        // The @IntRange and @Size annotations are lint hints and are not checked at run time. Zero
        // goes in the slot that newCustomThreadPool fills with nThreads, so no thread is kept
        // while the pool is idle. A SynchronousQueue stores no elements, so each task must be
        // handed straight to a thread. Idle threads end after 15 seconds, and once maximumPoolSize
        // threads are busy, further tasks go to policyType and rejectCallback.
        return LightThreadPoolExecutor(
            0,
            maximumPoolSize,
            15,
            TimeUnit.SECONDS,
            SynchronousQueue(),
            name,
            threadPriority,
            policyType,
            rejectCallback = rejectCallback
        )
    }

    /**
     * 创建定制化的线程池
     */
    @JvmStatic
    @CheckResult
    fun newCustomThreadPool(
        @IntRange(from = 1, to = 16 * 4.toLong()) nThreads: Int,
        @IntRange(from = 1, to = 16 * 16.toLong()) maximumPoolSize: Int,
        workQueue: BlockingQueue<Runnable>,
        @IntRange(from = 0, to = 60 * 30.toLong()) keepAliveTimeSeconds: Int,
        @Size(min = 3, max = 7) name: String,
        isDaemon: Boolean = false,
        mateThreadPriority: MateThreadPriority = MateThreadPriority.NORMAL,
        isPrivileged: Boolean = false,
        policyType: PolicyType = PolicyType.ABORT,
        rejectCallback: ((Runnable, ThreadPoolExecutor?, List<RunnableElement>?, List<RunnableElement>?) -> Unit)? = null
    ): ExecutorService {
        // The caller's queue is passed unchanged, so its type and bound decide whether tasks wait
        // or start extra threads up to maximumPoolSize.
        val executorService: ExecutorService = LightThreadPoolExecutor(
            nThreads,
            maximumPoolSize,
            keepAliveTimeSeconds.toLong(),
            TimeUnit.SECONDS,
            workQueue,
            name,
            mateThreadPriority,
            policyType,
            isDaemon,
            isPrivileged,
            rejectCallback
        )
        // This is the only run-time size check in the factory, and it runs after the executor has
        // been built. It throws IllegalArgumentException only for a LinkedBlockingQueue with more
        // than 1024 free slots at the moment of the call. For example, an empty
        // LinkedBlockingQueue(2048) is refused, while LinkedBlockingQueue(2000) already holding
        // 1000 items has 1000 free slots and passes. An unbounded LinkedBlockingQueue() is always
        // refused. Other queue types are never checked.
        require(!(workQueue is LinkedBlockingQueue<*> && workQueue.remainingCapacity() > 1024)) { "Too large capacity" }
        return executorService
    }

    /**
     * 创建固定数的线程池
     */
    @JvmStatic
    @CheckResult
    fun newFixedThreadPool(
        @IntRange(from = 1, to = 16 * 4.toLong()) nThreads: Int,
        @IntRange(from = 1, to = 16 * 16.toLong()) capacity: Int,
        @Size(min = 3, max = 7) name: String,
        threadPriority: MateThreadPriority = MateThreadPriority.NORMAL,
        policyType: PolicyType = PolicyType.ABORT,
        rejectCallback: ((Runnable, ThreadPoolExecutor?, List<RunnableElement>?, List<RunnableElement>?) -> Unit)? = null
    ): ExecutorService {
        // nThreads fills both size slots and the keep-alive is zero, so the pool size stays fixed.
        // The queue is bounded by capacity. With nThreads = 4 and capacity = 16, at most 4 tasks
        // run and 16 wait, and the 21st concurrent task goes to policyType.
        return LightThreadPoolExecutor(
            nThreads,
            nThreads,
            0,
            TimeUnit.SECONDS,
            LinkedBlockingQueue(capacity),
            name,
            threadPriority,
            policyType,
            rejectCallback = rejectCallback
        )
    }

    /**
     * 创建支持定时的线程池
     */
    @JvmStatic
    @CheckResult
    fun newScheduledThreadPool(
        @IntRange(from = 1, to = 16 * 2.toLong()) nThreads: Int,
        @Size(min = 3, max = 7) name: String,
        isDaemon: Boolean = false,
        threadPriority: MateThreadPriority = MateThreadPriority.NORMAL,
        policyType: PolicyType = PolicyType.ABORT,
        rejectCallback: ((Runnable, ThreadPoolExecutor?, List<RunnableElement>?, List<RunnableElement>?) -> Unit)? = null
    ): ScheduledExecutorService {
        // The constructor's order here is isDaemon, then policyType, then the priority. This
        // differs from the LightThreadPoolExecutor calls above, so keep it when editing.
        return LightScheduledThreadPoolExecutor(
            nThreads,
            name,
            isDaemon,
            policyType,
            threadPriority,
            rejectCallback = rejectCallback
        )
    }

    /**
     * 创建单一线程的线程池
     */
    @JvmStatic
    @CheckResult
    fun newSingleThreadExecutor(
        @Size(min = 3, max = 7) name: String,
        @IntRange(from = 1, to = 16 * 2 * 16.toLong()) capacity: Int,
        threadPriority: MateThreadPriority = MateThreadPriority.NORMAL,
        policyType: PolicyType = PolicyType.ABORT,
        rejectCallback: ((Runnable, ThreadPoolExecutor?, List<RunnableElement>?, List<RunnableElement>?) -> Unit)? = null
    ): ExecutorService {
        // A core count of zero with a maximum of one gives at most one worker. That worker ends
        // after 15 idle seconds. Tasks beyond the running one wait in a queue bounded by capacity.
        val executor: LightThreadPoolExecutor = LightThreadPoolExecutor(
            0,
            1,
            15,
            TimeUnit.SECONDS,
            LinkedBlockingQueue(capacity),
            name,
            threadPriority,
            policyType,
            rejectCallback = rejectCallback
        )
        // The wrapper hides the LightThreadPoolExecutor type, so callers cannot cast the result
        // back and resize the pool. With allowCoreThreadTimeOut left at false, the wrapper's init
        // changes nothing.
        return FinalizableDelegatedExecutorService(executor)
    }

    /**
     * 创建一个不保留的单核定时线程池
     */
    @JvmStatic
    @CheckResult
    fun newSingleThreadScheduledExecutor(
        @Size(min = 3, max = 7) name: String,
        threadPriority: MateThreadPriority = MateThreadPriority.NORMAL,
        policyType: PolicyType = PolicyType.ABORT,
        rejectCallback: ((Runnable, ThreadPoolExecutor?, List<RunnableElement>?, List<RunnableElement>?) -> Unit)? = null
    ): ScheduledExecutorService {
        // isDaemon is not passed, so LightScheduledThreadPoolExecutor's own default for it
        // applies. The wrapper exposes only the ScheduledExecutorService methods.
        return DelegatedScheduledExecutorService(
            LightScheduledThreadPoolExecutor(
                1,
                name,
                policyType = policyType,
                mateThreadPriority = threadPriority,
                rejectCallback = rejectCallback
            )
        )
    }

    /**
     * This overload is the priority-taking newCachedThreadPool with MateThreadPriority.NORMAL
     * filled in.
     */
    @JvmStatic
    @CheckResult
    fun newCachedThreadPool(
        @IntRange(from = 2, to = 16 * 16.toLong()) maximumPoolSize: Int,
        @Size(min = 3, max = 7) name: String,
        policyType: PolicyType = PolicyType.ABORT,
        rejectCallback: ((Runnable, ThreadPoolExecutor?, List<RunnableElement>?, List<RunnableElement>?) -> Unit)? = null
    ): ExecutorService {
        return newCachedThreadPool(maximumPoolSize, name, MateThreadPriority.NORMAL, policyType, rejectCallback)
    }

    /**
     * This overload is the priority-taking newFixedThreadPool with MateThreadPriority.NORMAL
     * filled in.
     */
    @JvmStatic
    @CheckResult
    fun newFixedThreadPool(
        @IntRange(from = 1, to = 16 * 4.toLong()) nThreads: Int,
        @IntRange(from = 1, to = 16 * 16.toLong()) capacity: Int,
        @Size(min = 3, max = 7) name: String,
        policyType: PolicyType = PolicyType.ABORT,
        rejectCallback: ((Runnable, ThreadPoolExecutor?, List<RunnableElement>?, List<RunnableElement>?) -> Unit)? = null
    ): ExecutorService {
        return newFixedThreadPool(nThreads, capacity, name, MateThreadPriority.NORMAL, policyType, rejectCallback)
    }

    /**
     * This overload is the priority-taking newScheduledThreadPool with MateThreadPriority.NORMAL
     * filled in.
     */
    @JvmStatic
    @CheckResult
    fun newScheduledThreadPool(
        @IntRange(from = 1, to = 16 * 2.toLong()) nThreads: Int,
        @Size(min = 3, max = 7) name: String,
        isDaemon: Boolean = false,
        policyType: PolicyType = PolicyType.ABORT,
        rejectCallback: ((Runnable, ThreadPoolExecutor?, List<RunnableElement>?, List<RunnableElement>?) -> Unit)? = null
    ): ScheduledExecutorService {
        return newScheduledThreadPool(nThreads, name, isDaemon, MateThreadPriority.NORMAL, policyType, rejectCallback)
    }

    /**
     * This overload is the priority-taking newSingleThreadExecutor with MateThreadPriority.NORMAL
     * filled in.
     */
    @JvmStatic
    @CheckResult
    fun newSingleThreadExecutor(
        @Size(min = 3, max = 7) name: String,
        @IntRange(from = 1, to = 16 * 2 * 16.toLong()) capacity: Int,
        policyType: PolicyType = PolicyType.ABORT,
        rejectCallback: ((Runnable, ThreadPoolExecutor?, List<RunnableElement>?, List<RunnableElement>?) -> Unit)? = null
    ): ExecutorService {
        return newSingleThreadExecutor(name, capacity, MateThreadPriority.NORMAL, policyType, rejectCallback)
    }

    /**
     * This overload is the priority-taking newSingleThreadScheduledExecutor with
     * MateThreadPriority.NORMAL filled in.
     */
    @JvmStatic
    @CheckResult
    fun newSingleThreadScheduledExecutor(
        @Size(min = 3, max = 7) name: String,
        policyType: PolicyType = PolicyType.ABORT,
        rejectCallback: ((Runnable, ThreadPoolExecutor?, List<RunnableElement>?, List<RunnableElement>?) -> Unit)? = null
    ): ScheduledExecutorService {
        return newSingleThreadScheduledExecutor(name, MateThreadPriority.NORMAL, policyType, rejectCallback)
    }

    @JvmStatic
    @CheckResult
    fun newCachedThreadPool(
        @IntRange(from = 2, to = 16 * 16.toLong()) maximumPoolSize: Int,
        @Size(min = 3, max = 7) name: String
    ): ExecutorService {
        // This call passes PolicyType.ABORT and no callback, and then reaches the full factory
        // through the NORMAL-priority overload.
        return newCachedThreadPool(maximumPoolSize, name, PolicyType.ABORT, null)
    }

    @JvmStatic
    @CheckResult
    fun newFixedThreadPool(
        @IntRange(from = 1, to = 16 * 4.toLong()) nThreads: Int,
        @IntRange(from = 1, to = 16 * 16.toLong()) capacity: Int,
        @Size(min = 3, max = 7) name: String,
        threadPriority: MateThreadPriority = MateThreadPriority.NORMAL
    ): ExecutorService {
        // Only the priority is chosen here, with ABORT and no reject callback.
        return newFixedThreadPool(nThreads, capacity, name, threadPriority, PolicyType.ABORT, null)
    }

    @JvmStatic
    @CheckResult
    fun newScheduledThreadPool(
        @IntRange(from = 1, to = 16 * 2.toLong()) nThreads: Int,
        @Size(min = 3, max = 7) name: String,
        isDaemon: Boolean = false,
        threadPriority: MateThreadPriority = MateThreadPriority.NORMAL
    ): ScheduledExecutorService {
        return newScheduledThreadPool(nThreads, name, isDaemon, threadPriority, PolicyType.ABORT, null)
    }

    @JvmStatic
    @CheckResult
    fun newSingleThreadExecutor(
        @Size(min = 3, max = 7) name: String,
        policyType: PolicyType = PolicyType.ABORT,
        rejectCallback: ((Runnable, ThreadPoolExecutor?, List<RunnableElement>?, List<RunnableElement>?) -> Unit)? = null
    ): ExecutorService {
        // The queue capacity defaults to 32 here, so a 33rd waiting task goes to policyType.
        return newSingleThreadExecutor(name, 32, policyType, rejectCallback)
    }

    @JvmStatic
    @CheckResult
    fun newSingleThreadScheduledExecutor(
        @Size(min = 3, max = 7) name: String,
        threadPriority: MateThreadPriority = MateThreadPriority.NORMAL
    ): ScheduledExecutorService {
        return newSingleThreadScheduledExecutor(name, threadPriority, PolicyType.ABORT, null)
    }

    @JvmStatic
    @CheckResult
    fun newCachedThreadPool(
        @IntRange(from = 2, to = 16 * 16.toLong()) maximumPoolSize: Int,
        @Size(min = 3, max = 7) name: String,
        threadPriority: MateThreadPriority = MateThreadPriority.NORMAL
    ): ExecutorService {
        return newCachedThreadPool(maximumPoolSize, name, threadPriority, PolicyType.ABORT, null)
    }

    @JvmStatic
    @CheckResult
    fun newFixedThreadPool(
        @IntRange(from = 1, to = 16 * 4.toLong()) nThreads: Int,
        @IntRange(from = 1, to = 16 * 16.toLong()) capacity: Int,
        @Size(min = 3, max = 7) name: String
    ): ExecutorService {
        return newFixedThreadPool(nThreads, capacity, name, MateThreadPriority.NORMAL)
    }

    @JvmStatic
    @CheckResult
    fun newScheduledThreadPool(
        @IntRange(from = 1, to = 16 * 2.toLong()) nThreads: Int,
        @Size(min = 3, max = 7) name: String,
        isDaemon: Boolean = false
    ): ScheduledExecutorService {
        return newScheduledThreadPool(nThreads, name, isDaemon, MateThreadPriority.NORMAL)
    }

    @JvmStatic
    @CheckResult
    fun newSingleThreadExecutor(
        @Size(min = 3, max = 7) name: String,
        policyType: PolicyType = PolicyType.ABORT,
        threadPriority: MateThreadPriority = MateThreadPriority.NORMAL,
        rejectCallback: ((Runnable, ThreadPoolExecutor?, List<RunnableElement>?, List<RunnableElement>?) -> Unit)? = null
    ): ExecutorService {
        // This is the same as the overload above, with a caller-chosen priority and a queue
        // capacity of 32.
        return newSingleThreadExecutor(name, 32, threadPriority, policyType, rejectCallback)
    }

    @JvmStatic
    @CheckResult
    fun newSingleThreadScheduledExecutor(
        @Size(min = 3, max = 7) name: String
    ): ScheduledExecutorService {
        // The call goes through the priority overload, which supplies ABORT and no callback.
        return newSingleThreadScheduledExecutor(name, MateThreadPriority.NORMAL)
    }

    @JvmStatic
    @CheckResult
    fun newScheduledThreadPool(
        @IntRange(from = 1, to = 16 * 2.toLong()) nThreads: Int,
        @Size(min = 3, max = 7) name: String,
        threadPriority: MateThreadPriority
    ): ScheduledExecutorService {
        // Threads are not daemons in this overload.
        return newScheduledThreadPool(nThreads, name, false, threadPriority)
    }

    @JvmStatic
    @CheckResult
    fun newSingleThreadExecutor(
        @Size(min = 3, max = 7) name: String,
        @IntRange(from = 1, to = 16 * 2 * 16.toLong()) capacity: Int,
        mateThreadPriority: MateThreadPriority
    ): ExecutorService {
        return newSingleThreadExecutor(name, capacity, mateThreadPriority, PolicyType.ABORT, null)
    }

    @JvmStatic
    @CheckResult
    fun newSingleThreadExecutor(
        @Size(min = 3, max = 7) name: String,
        @IntRange(from = 1, to = 16 * 2 * 16.toLong()) capacity: Int = 16 * 2
    ): ExecutorService {
        // The default capacity of 16 * 2 is 32, the same as the other single-thread overloads.
        return newSingleThreadExecutor(name, capacity, MateThreadPriority.NORMAL)
    }

    /**
     * 把已经存在的留池当做现有的，但是不可被修改
     */
    open class DelegatedExecutorService(private val e: ExecutorService) :
        AbstractExecutorService() {
        /**
         * Each override forwards to the private pool e. Because of that, AbstractExecutorService's
         * own submit, invokeAll and invokeAny code is not used, and e's versions handle those
         * calls instead.
         */
        override fun execute(command: Runnable) {
            e.execute(command)
        }

        override fun shutdown() {
            e.shutdown()
        }

        override fun shutdownNow(): List<Runnable> {
            // The list of tasks that never started comes from e, so its contents depend on the
            // wrapped pool's queue.
            return e.shutdownNow()
        }

        override fun isShutdown(): Boolean {
            return e.isShutdown
        }

        override fun isTerminated(): Boolean {
            return e.isTerminated
        }

        @Throws(InterruptedException::class)
        override fun awaitTermination(timeout: Long, unit: TimeUnit): Boolean {
            return e.awaitTermination(timeout, unit)
        }

        /**
         * Forwarding submit to e means the Future comes from e's own implementation, not from
         * AbstractExecutorService.newTaskFor.
         */
        override fun submit(task: Runnable): Future<*> {
            return e.submit(task)
        }

        override fun <T : Any?> submit(task: Callable<T>): Future<T> {
            return e.submit(task)
        }

        override fun <T : Any?> submit(task: Runnable, result: T): Future<T> {
            return e.submit(task, result)
        }

        @Throws(InterruptedException::class)
        override fun <T : Any?> invokeAll(tasks: Collection<Callable<T>>): List<Future<T>> {
            return e.invokeAll(tasks)
        }

        @Throws(InterruptedException::class)
        override fun <T : Any?> invokeAll(
            tasks: Collection<Callable<T>>,
            timeout: Long,
            unit: TimeUnit
        ): List<Future<T>> {
            return e.invokeAll(tasks, timeout, unit)
        }

        @Throws(InterruptedException::class, ExecutionException::class)
        override fun <T : Any?> invokeAny(tasks: Collection<Callable<T>>): T {
            return e.invokeAny(tasks)
        }

        @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
        override fun <T : Any?> invokeAny(
            tasks: Collection<Callable<T>>,
            timeout: Long,
            unit: TimeUnit
        ): T {
            return e.invokeAny(tasks, timeout, unit)
        }
    }

    /**
     * 单线程执行器的包装，可按需允许核心线程超时
     */
    class FinalizableDelegatedExecutorService(
        executor: ExecutorService,
        allowCoreThreadTimeOut: Boolean = false
    ) :
        DelegatedExecutorService(executor) {
        init {
            // All three conditions must hold before core-thread timeout is switched on. The
            // keep-alive check matters because ThreadPoolExecutor.allowCoreThreadTimeOut(true)
            // throws IllegalArgumentException when the keep-alive is not positive. The time is
            // read in whole seconds, so a keep-alive of 500 ms reads as 0 and the setting is
            // skipped. The 15-second keep-alive of newSingleThreadExecutor would pass, but that
            // factory leaves the flag false.
            if (executor is ThreadPoolExecutor && executor.getKeepAliveTime(TimeUnit.SECONDS) > 0 && allowCoreThreadTimeOut) {
                executor.allowCoreThreadTimeOut(true)
            }
        }

        /**
         * Nothing in the code calls this function, which is why the unused warning is suppressed.
         * Its body shuts down the wrapped pool through DelegatedExecutorService.shutdown.
         */
        @Suppress("unused")
        private fun finalize() {
            super.shutdown()
        }
    }

    /**
     * 支持定时任务的委托线程池
     */
    class DelegatedScheduledExecutorService(private val e: ScheduledExecutorService) :
        DelegatedExecutorService(e), ScheduledExecutorService {

        /**
         * The scheduling calls are forwarded unchanged, so delay and period units and rejection
         * follow the wrapped LightScheduledThreadPoolExecutor.
         */
        override fun schedule(command: Runnable, delay: Long, unit: TimeUnit): ScheduledFuture<*> {
            return e.schedule(command, delay, unit)
        }

        override fun <V : Any?> schedule(
            callable: Callable<V>,
            delay: Long,
            unit: TimeUnit
        ): ScheduledFuture<V> {
            return e.schedule(callable, delay, unit)
        }

        override fun scheduleAtFixedRate(
            command: Runnable,
            initialDelay: Long,
            period: Long,
            unit: TimeUnit
        ): ScheduledFuture<*> {
            return e.scheduleAtFixedRate(command, initialDelay, period, unit)
        }

        override fun scheduleWithFixedDelay(
            command: Runnable,
            initialDelay: Long,
            delay: Long,
            unit: TimeUnit
        ): ScheduledFuture<*> {
            return e.scheduleWithFixedDelay(command, initialDelay, delay, unit)
        }
    }
}
