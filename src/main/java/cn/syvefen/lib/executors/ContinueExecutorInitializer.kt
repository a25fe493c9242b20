/*
 * Supplies a scheduled thread pool sized by LightExecutor.CORE_POOL_SIZE, created anew on each
 * invoke call.
 */
package cn.syvefen.lib.executors

import java.util.concurrent.ScheduledExecutorService

/**
 * create continue
 */
internal object ContinueExecutorInitializer : () -> ScheduledExecutorService {

    override fun invoke(): ScheduledExecutorService {
        return MateExecutors.newScheduledThreadPool(
            LightExecutor.CORE_POOL_SIZE,
            "LigCP", true
        )
    }
}
