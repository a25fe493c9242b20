/*
 * Queues RunChip timing records from any thread and processes them one at a time on the handler's
 * looper thread. addRunChip puts the chip in a Message bundle, handleMessage unpacks it and calls
 * dataProcess, which files it into a list of RunBucket objects ordered oldest first. Once the
 * oldest bucket passes the isOver30s check against a new chip's endNanos, every bucket is
 * summarized as one RunGroup and logged at error level if it reports heavy or jam, otherwise at
 * info level.
 */
package cn.syvefen.lib.executors.monitor

import android.os.Handler
import android.os.Looper
import android.os.Message
import cn.syvefen.lib.executors.utils.LightKits
import cn.syvefen.lib.executors.utils.loge
import cn.syvefen.lib.executors.utils.logi
import java.util.Vector
import kotlin.jvm.JvmStatic

internal object RunGroupManager {
    private val handler = RunHandler(LightKits.getLooper())
    private val bucketList = Vector<RunBucket>()

    @JvmStatic
    fun addRunChip(runChip: RunChip) {
        val msg: Message = handler.obtainMessage()
        // The key must match the one read in handleMessage.
        msg.data.putParcelable("RunChip", runChip)
        handler.sendMessage(msg)
    }

    class RunHandler(looper: Looper) : Handler(looper) {
        // Fills 10s buckets; once the oldest bucket is 30s old, logs the whole group and drops expired buckets.
        @Synchronized
        fun dataProcess(rc: RunChip) {
            val bucketSize = bucketList.size;
            if (bucketSize <= 0) {
                bucketList.add(RunBucket(rc))
                return
            } else {
                val lastBucket = bucketList.lastElement()
                if (!lastBucket.isOver10s(rc.endNanos)) {
                    lastBucket.addRunInfo(rc);
                    return
                }
            }

            val firstBucket = bucketList.firstElement();
            if (firstBucket.isOver30s(rc.endNanos)) {
                // The group is built before the first bucket is removed, so the logged summary
                // still includes it.
                val last6Group = RunGroup(bucketList)
                if (last6Group.isMaybeHeavy() || last6Group.isMaybeJam()) {
                    loge("Heavy:" + last6Group.isMaybeHeavy() + ", Jam:" + last6Group.isMaybeJam() + "\n" + last6Group.toString())
                } else {
                    logi(last6Group.toString())
                }
                bucketList.removeElement(firstBucket);
            } else {
                bucketList.add(RunBucket(rc));
                return
            }

            // After a report, leading buckets are removed until one fails the 30s check.
            while (bucketList.isNotEmpty()) {
                val bucket: RunBucket = bucketList.firstElement();
                if (bucket.isOver30s(rc.endNanos)) {
                    bucketList.removeElement(bucket)
                } else break;
            }

            bucketList.add(RunBucket(rc))
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg);
            val rc = msg.data.getParcelable<RunChip>("RunChip")
                ?: return
            dataProcess(rc)
        }

    }
}
