/*
 * Holds fixed bucket, group and idle-time constants, plus a CPU core count resolved once, on first
 * use.
 */
package cn.syvefen.lib.executors.conts

import cn.syvefen.lib.executors.utils.loge
import java.io.File
import java.io.FileFilter
import java.util.regex.Pattern
import javax.annotation.concurrent.Immutable

@Immutable
object AsyncConts {

    /**
     * 线程组计数周期 秒
     */
    const val GROUP_UNIT = 30

    /**
     * 线程桶计数周期 秒
     */
    const val BUCKET_UNIT = 10

    /**
     * 线程空闲时间（多久没有任务，自动销毁）
     */
    const val KEEP_ALIVE_SECONDS = 15

    /**
     * Lazy, so the directory scan runs at most once per process, and the default lazy is
     * synchronized.
     */
    @JvmStatic
    val CPU_COUNT by lazy { getCoreCount() }

    @JvmStatic
    private fun getCoreCount(): Int {
        return try {
            val dir = File("sys/devices/system/cpu")
            val files = dir.listFiles(CPUFilter())
            // Counts entries named cpu plus digits, falls back to availableProcessors when the
            // listing is null, and gives at least 1.
            Math.max(1, files?.size ?: Runtime.getRuntime().availableProcessors())
        } catch (e: Exception) {
            loge(throwable = e)
            Math.max(1, Runtime.getRuntime().availableProcessors())
        }
    }

    private class CPUFilter : FileFilter {
        override fun accept(pathname: File): Boolean {
            return Pattern.matches("cpu[0-9]+", pathname.name)
        }
    }


}
