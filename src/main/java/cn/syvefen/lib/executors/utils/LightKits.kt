/*
 * Keeps one shared low-priority background HandlerThread with a Handler on its looper, converts
 * between Android and Java thread priorities, and builds RejectedExecutionHandler objects for
 * thread pools. createMatePolicy picks one of four wrappers by PolicyType. Each wrapper reports
 * the rejection first and then defers to the matching JDK policy. The work methods post to the
 * shared handler, so queued bodies run one at a time on that single thread.
 */
package cn.syvefen.lib.executors.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.annotation.CheckResult
import androidx.annotation.IntRange
import androidx.annotation.RestrictTo
import androidx.annotation.Size
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.conts.LevelType
import cn.syvefen.lib.executors.conts.PolicyType
import cn.syvefen.lib.executors.run.MateHandlerThread
import cn.syvefen.lib.executors.run.MateThreadPriority
import cn.syvefen.lib.executors.run.task.RunnableElement
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor
import javax.annotation.concurrent.ThreadSafe
import kotlin.jvm.JvmStatic

@ThreadSafe
object LightKits {

    /**
     * Started during object initialization so that its looper exists when handler is built on the
     * next field.
     */
    private val handlerThread: HandlerThread = MateHandlerThread("AsyncHTing", MateThreadPriority.getAndroidPriority(LevelType.LOW)).apply { start() }

    @JvmField
    val handler: Handler = Handler(handlerThread.looper)

    /** Maps an Android thread priority (-20..19) to a Java thread priority (1..10). */
    @JvmStatic
    @CheckResult
    fun threadPriority(@IntRange(from = -20, to = 19) priority: Int): Int{
        // The ranges cover -20..19 with no gaps, so else fires only outside them. For example, -7
        // maps to 9, but androidThreadPriority(9) gives -6.
        return when(priority){
            in -20..-8 -> 10
            in -7..-6 -> 9
            -5 -> 8
            -4 -> 7
            in -3..-2 -> 6
            in -1..0 -> 5
            in 1..10 -> 4
            in 11..13 -> 3
            in 14..16 -> 2
            in 17..19 -> 1
            else -> throw IllegalArgumentException("priority must be from -20 to 19")
        }
    }

    /** Maps a Java thread priority (1..10) to an Android thread priority. */
    @JvmStatic
    @CheckResult
    fun androidThreadPriority(@IntRange(from = 1, to = 10) priority: Int): Int{
        // Each Java level returns one value from the band that threadPriority maps back to it, so
        // threadPriority(androidThreadPriority(p)) equals p for every p in 1..10.
        return when(priority){
            1 -> 19
            2 -> 16
            3 -> 13
            4 -> 10
            5 -> 0
            6 -> -2
            7 -> -4
            8 -> -5
            9 -> -6
            10 -> -8
            else -> throw IllegalArgumentException("priority must be from 1 to 10")
        }
    }

    /**
     * The when has no else branch, so it is exhaustive over PolicyType. rejectCallback is passed
     * unchanged to whichever wrapper is chosen.
     */
    @JvmStatic
    @CheckResult
    internal fun createMatePolicy(
            @Size(max = 10, min = 3) poolName: String,
            policyType: PolicyType = PolicyType.ABORT,
            rejectCallback: ((Runnable, ThreadPoolExecutor?, List<RunnableElement>?, List<RunnableElement>?) -> Unit)? = null
    ): RejectedExecutionHandler {
        return when (policyType) {
            PolicyType.ABORT -> getMateAbortPolicy(poolName, rejectCallback)
            PolicyType.DISCARD -> getMateDiscardPolicy(poolName, rejectCallback)
            PolicyType.DISCARD_OLDEST -> getMateDiscardOldestPolicy(poolName, rejectCallback)
            PolicyType.CALLER_RUNS -> getMateCallerRunsPolicy(poolName, rejectCallback)
        }
    }

    @JvmStatic
    @CheckResult
    private fun getMateAbortPolicy(
            @Size(max = 10, min = 3) poolName: String,
            rejectCallback: ((Runnable, ThreadPoolExecutor?, List<RunnableElement>?, List<RunnableElement>?) -> Unit)? = null
    ) : ThreadPoolExecutor.AbortPolicy{
        // Both notifications come before super, because AbortPolicy's rejectedExecution throws
        // RejectedExecutionException and nothing after it would run. When executor is null, the
        // callback gets null lists.
        return object : ThreadPoolExecutor.AbortPolicy(){
            override fun rejectedExecution(runnable: Runnable?, executor: ThreadPoolExecutor?) {
                LightExecutor.rejectRunnableHandler?.invoke(poolName, "Abort")
                if (runnable != null) {
                    rejectCallback?.invoke(runnable, executor, executor?.getOnRunTaskList(), executor?.getWaitingTaskList())
                }
                super.rejectedExecution(runnable, executor)
            }
        }
    }

    @JvmStatic
    @CheckResult
    private fun getMateCallerRunsPolicy(
            @Size(max = 10, min = 3) poolName: String,
            rejectBack: ((Runnable, ThreadPoolExecutor?, List<RunnableElement>?, List<RunnableElement>?) -> Unit)? = null
    ) : ThreadPoolExecutor.CallerRunsPolicy {
        // After reporting, super runs the task on the submitting thread unless the executor is
        // shut down.
        return object : ThreadPoolExecutor.CallerRunsPolicy(){
            override fun rejectedExecution(runnable: Runnable?, executor: ThreadPoolExecutor?) {
                LightExecutor.rejectRunnableHandler?.invoke(poolName, "CallerRuns")
                if (runnable != null) {
                    rejectBack?.invoke(runnable, executor, executor?.getOnRunTaskList(), executor?.getWaitingTaskList())
                }
                super.rejectedExecution(runnable, executor)
            }
        }
    }

    @JvmStatic
    @CheckResult
    private fun getMateDiscardOldestPolicy(
            @Size(max = 10, min = 3) poolName: String,
            rejectCallback: ((Runnable, ThreadPoolExecutor?, List<RunnableElement>?, List<RunnableElement>?) -> Unit)? = null
    ) : ThreadPoolExecutor.DiscardOldestPolicy {
        // Unless the executor is shut down, super drops the head of the queue and resubmits this
        // runnable. The lists are fetched before that drop.
        return object : ThreadPoolExecutor.DiscardOldestPolicy(){
            override fun rejectedExecution(runnable: Runnable?, executor: ThreadPoolExecutor?) {
                LightExecutor.rejectRunnableHandler?.invoke(poolName, "DiscardOldest")
                if (runnable != null) {
                    rejectCallback?.invoke(runnable, executor, executor?.getOnRunTaskList(), executor?.getWaitingTaskList())
                }
                super.rejectedExecution(runnable, executor)
            }
        }
    }

    @JvmStatic
    @CheckResult
    private fun getMateDiscardPolicy(
            @Size(max = 10, min = 3) poolName: String,
            rejectCallback: ((Runnable, ThreadPoolExecutor?, List<RunnableElement>?, List<RunnableElement>?) -> Unit)? = null
    ) : ThreadPoolExecutor.DiscardPolicy {
        // super does nothing, so after these notifications the task is simply lost.
        return object : ThreadPoolExecutor.DiscardPolicy(){
            override fun rejectedExecution(runnable: Runnable?, executor: ThreadPoolExecutor?) {
                LightExecutor.rejectRunnableHandler?.invoke(poolName, "Discard")
                if (runnable != null) {
                    rejectCallback?.invoke(runnable, executor, executor?.getOnRunTaskList(), executor?.getWaitingTaskList())
                }
                super.rejectedExecution(runnable, executor)
            }
        }
    }

    @JvmStatic
    fun isMainThread(): Boolean{
        // On a thread without a looper, myLooper() is null and never equals the main looper, so
        // the result is false.
        return Looper.myLooper() == Looper.getMainLooper()
    }

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    internal fun getLooper(): Looper = handlerThread.looper


    /**
     * Each call wraps the lambda in a new Runnable, so workRemove cannot cancel bodies posted this
     * way.
     */
    @JvmStatic
    internal fun work(body : ()-> Unit){
        handler.post { body() }
    }

    /**
     * Removes only pending posts of this same Runnable instance. A run already in progress is not
     * stopped.
     */
    @JvmStatic
    internal fun workRemove(runnable : Runnable){
        handler.removeCallbacks(runnable)
    }

    @JvmStatic
    internal fun work(runnable: Runnable){
        handler.post(runnable)
    }

}
