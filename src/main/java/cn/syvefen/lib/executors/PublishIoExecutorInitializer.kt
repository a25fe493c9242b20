/*
 * Supplies the publish IO pool, with a core size of CORE_POOL_SIZE, a maximum of twice the fixed
 * maximum and a queue bounded at 1024 tasks, made anew per invoke.
 */
package cn.syvefen.lib.executors

import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue

/**
 * create ioPublish
 */
internal object PublishIoExecutorInitializer : () -> ExecutorService {

    override fun invoke(): ExecutorService {
        return MateExecutors.newCustomThreadPool(
            LightExecutor.CORE_POOL_SIZE,
            LightExecutor.FIXED_MAXIMUM_POOL_SIZE * 2,
            LinkedBlockingQueue(1024),
            15,
            "LigPub"
        )
    }
}
