/*
 * Supplies the computation scheduled pool at normal priority, with half the CPU count as its size
 * but at least one thread: for example, 8 CPUs give 4 threads and 1 CPU gives 1.
 */
package cn.syvefen.lib.executors

import cn.syvefen.lib.executors.conts.AsyncConts
import cn.syvefen.lib.executors.run.MateThreadPriority
import java.util.concurrent.ScheduledExecutorService

/**
 * create computation
 */
internal object ComputationExecutorInitializer : () -> ScheduledExecutorService {

    override fun invoke(): ScheduledExecutorService {
        return MateExecutors.newScheduledThreadPool(
            (AsyncConts.CPU_COUNT / 2).coerceAtLeast(1), "LigCT",
            MateThreadPriority.NORMAL
        )
    }
}
