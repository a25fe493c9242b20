/*
 * Supplies a MainTaskExecutor built on LightExecutor.UIHandler, one per invoke call.
 */
package cn.syvefen.lib.executors

import cn.syvefen.lib.executors.scheduler.MainTaskExecutor

/**
 * create main
 */
internal object MainExecutorInitializer : () -> MainTaskExecutor {

    override fun invoke(): MainTaskExecutor {
        return MainTaskExecutor(LightExecutor.UIHandler)
    }
}
