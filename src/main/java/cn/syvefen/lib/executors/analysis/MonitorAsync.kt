/*
 * Records the hash codes of live executors and handler threads under each non-blank name. When a
 * name gains a second or later instance, it updates that name's peak count. It then passes the
 * name, the current count and the peak to LightExecutor's optional duplicate callback. Create and
 * remove calls share the four maps and synchronize on this object. Removals shrink the lists but
 * never lower a stored peak.
 */
package cn.syvefen.lib.executors.analysis

import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.utils.loge
import cn.syvefen.lib.executors.utils.logi
import java.util.Vector

object MonitorAsync {
    /**
     * Maps each name to the hash codes that were registered and not yet removed; new lists are
     * Vectors.
     */
    private val ExecutorsMap = HashMap<String, MutableList<Int>>()
    /**
     * Holds the largest list size seen per name; it is first set when a name reaches two
     * instances, so a name with one instance has no entry.
     */
    private val ExecutorSizePeakMap = HashMap<String, Int>()
    private val HandlerThreadMap = HashMap<String, MutableList<Int>>()
    private val HandlerThreadSizePeakMap = HashMap<String, Int>()

    @Synchronized
    @JvmStatic
    fun executorCreate(poolName: String, hash: Int) {
        if (poolName.isBlank()) {
            return
        }
        var list = ExecutorsMap[poolName]
        // Example: hashes 1 then 2 under "io" give [1], then [1, 2] with peak 2 and callback("io",
        // 2, 2); removing 2 and adding 3 gives [1, 3] while the peak stays 2.
        when {
            // A list emptied by removals also lands here and is replaced, so the re-add neither
            // updates the peak nor fires the callback.
            list.isNullOrEmpty() -> {
                list = Vector()
                list.add(hash)
                ExecutorsMap[poolName] = list
            }
            // A hash that is already present is logged and not added again.
            list.contains(hash) -> loge("duplicated hashcode:$hash")
            list.size > 0 -> {
                list.add(hash)
                val size = list.size
                executorSizePeak(poolName, size)
                LightExecutor.duplicatedExecutorHandler?.let {
                    it(poolName, size, ExecutorSizePeakMap[poolName] ?: 0)
                }
            }
            else -> list.add(hash)
        }


    }

    /**
     * Runs only from the synchronized executorCreate, which guards the map it writes.
     */
    @JvmStatic
    private fun executorSizePeak(poolName: String, size: Int) {
        val peak = ExecutorSizePeakMap[poolName]
        if (peak == null || size > peak) {
            ExecutorSizePeakMap[poolName] = size
        }
    }


    @Synchronized
    @JvmStatic
    fun handlerThreadCreate(handlerThreadName: String, hash: Int) {
        if (handlerThreadName.isBlank()) {
            return
        }
        var list = HandlerThreadMap[handlerThreadName]
        when {
            list.isNullOrEmpty() -> {
                list = Vector()
                list.add(hash)
                HandlerThreadMap[handlerThreadName] = list
            }
            list.contains(hash) -> loge("duplicated hashcode:$hash")
            list.size > 0 -> {
                list.add(hash)
                val size = list.size
                handlerThreadSizePeak(handlerThreadName, size)
                LightExecutor.duplicatedHandlerThreadHandler?.let {
                    it(handlerThreadName, size, HandlerThreadSizePeakMap[handlerThreadName]
                        ?: 0)
                }
            }
            else -> list.add(hash)
        }
    }

    /**
     * Runs only from the synchronized handlerThreadCreate, which guards the map it writes.
     */
    @JvmStatic
    private fun handlerThreadSizePeak(handlerThreadName: String, size: Int) {
        val peak = HandlerThreadSizePeakMap[handlerThreadName]
        if (peak == null || size > peak) {
            HandlerThreadSizePeakMap[handlerThreadName] = size
        }
    }

    @Synchronized
    @JvmStatic
    fun removeExecutor(poolName: String?, hash: Int) {
        if (poolName.isNullOrBlank()) {
            return
        }
        // Unknown names are ignored, and a hash that is already gone only produces a log line.
        val list = ExecutorsMap[poolName] ?: return
        if (list.contains(hash)) {
            list.remove(hash)
        } else {
            logi("has removed")
        }
    }


    @Synchronized
    @JvmStatic
    fun removeHandlerThread(name: String, hash: Int) {
        if (name.isBlank()) {
            return
        }
        val list = HandlerThreadMap[name] ?: return
        if (list.contains(hash)) {
            list.remove(hash)
        } else {
            logi("has removed")
        }
    }

}
