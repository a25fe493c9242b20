/*
 * Runs one step of a repeating schedule: the callable does the work and returns the delay before
 * the next run, and this class hands that delay back to LightExecutor to schedule. Discard
 * policies follow the single path keyed by scheduleName, and every other policy follows the multi
 * path keyed by the task future key. Failures are counted, reported, rescheduled through the
 * exception policy and rethrown.
 */
package cn.syvefen.lib.executors

import cn.syvefen.lib.executors.continues.DiscardOldPolicy
import cn.syvefen.lib.executors.continues.DiscardPolicy
import cn.syvefen.lib.executors.continues.ExecutePolicy
import cn.syvefen.lib.executors.continues.RepeatPolicy
import cn.syvefen.lib.executors.run.MateThreadPriority
import cn.syvefen.lib.executors.run.task.MateCallable
import cn.syvefen.lib.executors.run.task.MateRunnable
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

/**
 * taskFutureKey is a Ref, so its element is read on each run and a key set after construction is
 * still seen.
 */
internal class ScheduleRunnable(
    private val repeatPolicy: RepeatPolicy,
    private val callable: MateCallable<Long>,
    private val scheduleName: String,
    private val taskFutureKey: Ref.ObjectRef<String>,
    private val scheduledPolicy: ExecutePolicy,
    taskName: String,
    priority: MateThreadPriority,
    info: Map<String, String>?,
) : MateRunnable(taskName, priority, info) {
    override fun execute() {
        if (repeatPolicy is DiscardOldPolicy || repeatPolicy is DiscardPolicy) {
            try {
                val delayTime: Long = callable.call()
                LightExecutor.scheduleContinueNextOnSingle(this, scheduleName, delayTime)
            } catch (e: Exception) {
                // Keeps a failure counter per key: the first failure creates 0 and increments it
                // to 1, the next reports 2, and so on.
                LightExecutor.expCountMap.getOrPut(taskFutureKey.element) {
                    AtomicInteger(0)
                }.let {
                    LightExecutor.monitorScheduledMoreExceptionTask(
                        true,
                        taskFutureKey.element,
                        scheduleName,
                        it.incrementAndGet(),
                        e
                    )
                }
                // Reschedules through the exception policy before rethrowing, so the rethrow
                // cannot skip the reschedule.
                LightExecutor.scheduleContinueNextAfterExpOnSingle(this, scheduleName, scheduledPolicy.expPolicy)
                throw e
            }
        } else {
            try {
                val delayTime: Long = callable.call()
                LightExecutor.scheduleContinueNextOnMulti(this, delayTime, taskFutureKey.element)
            } catch (e: Exception) {
                LightExecutor.expCountMap.getOrPut(taskFutureKey.element) {
                    AtomicInteger(0)
                }.let {
                    LightExecutor.monitorScheduledMoreExceptionTask(
                        false,
                        taskFutureKey.element,
                        scheduleName,
                        it.incrementAndGet(),
                        e
                    )
                }
                LightExecutor.scheduleContinueNextAfterExpOnMulti(
                    this,
                    scheduledPolicy.expPolicy,
                    taskFutureKey.element
                )
                throw e
            }
        }
    }
}
