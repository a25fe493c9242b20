/*
 * Supplies the IO pool, with a core size of twice CORE_POOL_SIZE minus one (for example, 4 gives
 * 7), the fixed maximum size and a queue bounded at 1024.
 */
package cn.syvefen.lib.executors

import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue

/**
 * create io
 */
internal object IoExecutorInitializer : () -> ExecutorService {

    override fun invoke(): ExecutorService {
        return MateExecutors.newCustomThreadPool(
            LightExecutor.CORE_POOL_SIZE * 2 - 1,
            LightExecutor.FIXED_MAXIMUM_POOL_SIZE,
            LinkedBlockingQueue(1024),
            15,
            "LigIO"
        )
    }
}
