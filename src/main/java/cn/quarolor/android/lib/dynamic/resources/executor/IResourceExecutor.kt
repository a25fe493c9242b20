/*
 * Runs a task off the main thread: main-thread callers hand it to executeAsync, and other threads
 * run it inline.
 */
package cn.quarolor.android.lib.dynamic.resources.executor

import cn.quarolor.android.lib.dynamic.resources.util.isMainThread

interface IResourceExecutor {
    fun setRejectListener(function: (Throwable) -> Unit)
    fun execute(task: () -> Unit) {
        if (isMainThread()) {
            this.executeAsync(task)
        } else {
            task()
        }
    }

    fun executeAsync(task: () -> Unit)
}
