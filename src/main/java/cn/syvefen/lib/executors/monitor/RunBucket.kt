/*
 * Accumulates finished runs into one time bucket. The first chip fixes the start, and each later
 * chip moves the end and bumps the success or fail totals. Per-pool cost and count maps gain keys
 * as new pool names arrive. isOver10s and isOver30s measure how far a given end time lies past the
 * bucket start.
 */
package cn.syvefen.lib.executors.monitor

import cn.syvefen.lib.executors.conts.AsyncConts
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class RunBucket(runChip: RunChip) {

    val startNanos: Long = runChip.startNanos
    @Volatile
    var endTNanos: Long = runChip.endNanos
        private set
    @Volatile
    var count: Int = 1
        private set
    @Volatile
    var successCount: Int = if (!runChip.isFailed) 1 else 0
        private set
    @Volatile
    var failCount: Int = if (runChip.isFailed) 1 else 0
        private set
    val totalCostMap: MutableMap<String, Long> = ConcurrentHashMap()
    val totalCountMap: MutableMap<String, Int> = ConcurrentHashMap()

    init {
        totalCostMap[runChip.poolName] = runChip.endNanos - runChip.startNanos
        totalCountMap[runChip.poolName] = 1
    }

    /**
     * Synchronized so that concurrent callers' counter increments and read-then-write map updates
     * do not lose counts.
     */
    @Synchronized
    fun addRunInfo(runChip: RunChip) {
        endTNanos = runChip.endNanos
        ++count
        if (runChip.isFailed) {
            ++failCount
        } else {
            ++successCount
        }
        totalCostMap[runChip.poolName]?.let {
            totalCostMap[runChip.poolName] = it + (runChip.endNanos - runChip.startNanos)
        } ?: run {
            totalCostMap[runChip.poolName] = runChip.endNanos - runChip.startNanos
        }

        totalCountMap[runChip.poolName]?.let {
            totalCountMap[runChip.poolName] = it + 1
        } ?: run {
            totalCountMap[runChip.poolName] = 1
        }
    }

    /**
     * Truncates to whole seconds before comparing, so a 10.9 s gap gives 10 and returns false,
     * while 11 s returns true.
     */
    fun isOver10s(nextEndNanos: Long): Boolean {
        return TimeUnit.NANOSECONDS.toSeconds(nextEndNanos - startNanos) > AsyncConts.BUCKET_UNIT
    }

    fun isOver30s(nextEndNanos: Long): Boolean {
        return TimeUnit.NANOSECONDS.toSeconds(nextEndNanos - startNanos) > AsyncConts.GROUP_UNIT
    }

}
