/*
 * Declares a single call that runs a runnable in a named pool under a SerialPolicy, SEQUENCE by
 * default.
 */
package cn.syvefen.lib.executors.run.base

import androidx.annotation.Size
import cn.syvefen.lib.executors.conts.SerialPolicy

interface FlowExecutor {
    fun execute(
        @Size(min = 3, max = 10) poolName: String,
        runnable: Runnable,
        policy: SerialPolicy = SerialPolicy.SEQUENCE
    )
}
