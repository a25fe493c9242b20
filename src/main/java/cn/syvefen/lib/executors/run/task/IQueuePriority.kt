/*
 * Priority and sequence numbers that each queued task exposes.
 */
package cn.syvefen.lib.executors.run.task

interface IQueuePriority {
    fun getPriority(): Int

    fun getSequence(): Int
}
