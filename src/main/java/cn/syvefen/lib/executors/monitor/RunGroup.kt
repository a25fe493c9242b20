/*
 * Merges a list of buckets into one report. It sums the totals, takes start from the first bucket
 * and end from the last, and combines the per-pool cost and count maps key by key. From these it
 * derives the average cost per run and a CPU load rate. These drive the heavy and jam checks and
 * the tab-aligned table that toString builds.
 */
package cn.syvefen.lib.executors.monitor

import cn.syvefen.lib.executors.conts.AsyncConts
import java.util.concurrent.TimeUnit
import kotlin.math.max
import org.jetbrains.annotations.Nls

class RunGroup(bucketList: List<RunBucket>) {


    /**
     * first() throws on an empty list, so at least one bucket is required.
     */
    private val startNanos: Long = bucketList.first().startNanos
    @Volatile
    private var endTNanos: Long = bucketList.last().endTNanos
    private val count: Int = bucketList.map { it.count }.sum()
    private val failCount: Int = bucketList.map { it.failCount }.sum()
    private val successCount: Int = bucketList.map { it.successCount }.sum()

    @Volatile
    private var totalCostMap: MutableMap<String, Long> = mutableMapOf()
    @Volatile
    private var totalCountMap: MutableMap<String, Int> = mutableMapOf()

    init {
        // Sums each pool's cost and count across buckets. A pool seen in only some buckets keeps
        // just those amounts, and a missing count is taken as 0.
        bucketList.forEach { bucket ->
            bucket.totalCostMap.forEach { entry ->
                totalCostMap[entry.key]?.let {
                    totalCostMap[entry.key] = entry.value + it
                } ?: run {
                    totalCostMap[entry.key] = entry.value
                }

                val count = totalCountMap[entry.key]
                val bucketCount = bucket.totalCountMap[entry.key] ?: 0
                count?.let { totalCountMap[entry.key] = bucketCount + it }
                        ?: run { totalCountMap[entry.key] = bucketCount }
            }
        }
    }

    // 可用的运行cpu数量
    private fun availableRunningCpu() = Math.max(AsyncConts.CPU_COUNT - 1, 1)

    // 平均耗时
    private fun averageCost() = TimeUnit.NANOSECONDS.toMillis(totalCostMap.values.sum() / count)

    private fun costTimeTextFix(durationNanos: Long?, count: Int?): String {
        if (durationNanos == null || count == null) return "--\t\t\t\t"
        // Average per run in millis with two decimals: 3,500,000 ns over 2 runs is 1,750,000 ns,
        // then 1750 µs, then 1.75.
        val averageMillis = TimeUnit.NANOSECONDS.toMicros(durationNanos / count) / 1000f
        val aveFormat = String.format("%.2f", averageMillis)
        // Longer text gets fewer tabs, which keeps the columns aligned.
        return when {
            aveFormat.length >= 16 -> aveFormat + " "
            aveFormat.length >= 8 -> aveFormat + "\t"
            else -> aveFormat + "\t\t"
        }
    }


    private fun countText(count: Int?): String {
        return if (count == null) {
            "--"
        } else {
            count.toString()
        }
    }


    /**
     * Total pool cost divided by usable cores times the span, with the span raised to at least 30
     * s. For example, 3 usable cores, 45 s of cost and a 20 s span give 45 / 90 = 0.5, which
     * isMaybeJam does not flag because it needs more than 0.5.
     */
    private fun cpuLoadRate() = totalCostMap.values.sum() * 1f /
            ((availableRunningCpu()) * max(endTNanos - startNanos,
                    TimeUnit.SECONDS.toNanos(AsyncConts.GROUP_UNIT.toLong())))

    private fun keyTextFix(key: String): String {
        return when {
            // Keys of 16 or more characters are cut to their first 15 so the column stays aligned.
            key.length >= 16 -> key.substring(0, 15) + "\t"
            key.length >= 8 -> "$key\t"
            else -> "$key\t\t"
        }
    }


    /**
     * 高耗时
     */
    fun isMaybeHeavy() = averageCost() > 5 * 1000L

    /**
     * 高负载有卡顿的可能 50%
     */
    fun isMaybeJam() = cpuLoadRate() > 0.5f


    @Nls
    override fun toString(): String {
        val infoBuilder = StringBuilder("\n")

        // When the real span is shorter than 30 s, the ==> suffix shows, in millis, the 30 s floor
        // that cpuLoadRate used.
        infoBuilder
                .append("\tTask total: ").append(count).append(", ")
                .append("Task average Cost: ").append(averageCost()).append(" ms, ")
                .append("cpuLoadRate: ").append(String.format("%.2f", cpuLoadRate() * 100)).append(" %, ")
                .append("CPU count: ").append(AsyncConts.CPU_COUNT).append("\n")
                .append("\tSuccess Count: ").append(successCount).append(", ")
                .append("Fail Count: ").append(failCount).append(", ")
                .append("Duration: ").append(TimeUnit.NANOSECONDS.toMillis(endTNanos - startNanos)).append(" millis ")
                .append(if (endTNanos - startNanos < TimeUnit.SECONDS.toNanos(AsyncConts.GROUP_UNIT.toLong())) "==> " + TimeUnit.SECONDS.toMillis(AsyncConts.GROUP_UNIT.toLong()) else "")
                .append("\n")

        infoBuilder
                .append("\tSort").append("\t\t").append("AveCost/millis").append("\t").append("Count")
                .append("\n")


        // One row per pool, in the map's insertion order, which is the order in which pools first
        // appear across buckets.
        val detailInfo = totalCostMap.entries.map {
            return@map "\t" + keyTextFix(it.key) + costTimeTextFix(it.value, totalCountMap[it.key]) + countText(totalCountMap[it.key]) + "\n"
        }
        detailInfo.forEach { infoBuilder.append(it) }



        return infoBuilder.toString()
    }

}
