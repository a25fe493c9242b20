/*
 * Callable that can be cancelled and can create a MateFutureTask of its result type.
 */
package cn.syvefen.lib.executors.run.task

import java.util.concurrent.Callable

interface CancellableTask<V> : Callable<V> {
    fun cancel()
    fun newTask(): MateFutureTask<V>
}
