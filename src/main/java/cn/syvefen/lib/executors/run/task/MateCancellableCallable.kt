/*
 * Abstract MateCallable that also declares CancellableTask's cancel and newTask and leaves both to
 * subclasses; extra defaults to null.
 */
package cn.syvefen.lib.executors.run.task

import androidx.annotation.Size
import cn.syvefen.lib.executors.run.MateThreadPriority
import cn.syvefen.lib.executors.run.MateThreadPriority.MATCH_POOL

abstract class MateCancellableCallable<V> internal constructor(
    @Size(min = 3, max = 10) name: String,
    tPriority: MateThreadPriority = MATCH_POOL,
    extra: Map<String, String>? = null
) : MateCallable<V>(name, tPriority, extra), CancellableTask<V>
