/*
 * Collects device facts from Build fields, /proc files, StatFs and getprop: the CPU/SoC name,
 * total RAM, total data-partition size and a vendor UI version string. Each getter stores its
 * result in a companion field and returns that field on later calls. getCpuName hands off to
 * getCpuNameV2 while cpuNewWay is true, and both methods share the cpuNameInfo cache. getUiVersion
 * builds on getSystemProperty through checkMIUI and checkEMUI.
 */
package cn.belrador.android.utils

import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.InputStreamReader
import java.util.regex.Pattern

/**
 *@Description 获取手机信息的工具类
 */
class MateDeviceInfoUtil {

    companion object {

        /**
         * An empty value counts as not cached, so the lookup runs again on the next call.
         */
        private var cpuNameInfo: String? = null

        /**
         * Null or 0 means not yet read or a failed read, so getTotalRam tries again on the next
         * call.
         */
        private var totalRamInfo: Long? = null

        private var totalRomInfo: Long? = null

        private var uiVersionInfo: String? = null

        /**
         * 需要采用新方式得到
         */
        var cpuNewWay: Boolean = true

        /**
         * Joins three sources with underscores: SoC manufacturer and model (Android 12+ only), the
         * cpuinfo "Hardware" value, and Build.HARDWARE. For example, manufacturer "M", model "X1",
         * Hardware "H" and HARDWARE "hw" give "M X1_H_hw". Below Android 12 the same device gives
         * "_H_hw".
         */
        private fun getCpuNameV2(): String {
            /* 返回预生成值 */
            if (!cpuNameInfo.isNullOrEmpty()) {
                return cpuNameInfo!!
            }
            /* 安卓12以上尝试从系统中得到这些参数 */
            var result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val manu = Build.SOC_MANUFACTURER
                val model = Build.SOC_MODEL
                if (manu.isNotEmpty() && model.isNotEmpty()) {
                    "${manu} ${model}"
                } else ""
            } else ""

            try {
                val fileReader = FileReader("/proc/cpuinfo")
                val bufferReader = BufferedReader(fileReader)
                var line: String?
                do {
                    line = bufferReader.readLine()
                    // Inside do-while, continue jumps to the while test. A blank line is not null,
                    // so reading goes on, and only end of file stops the loop.
                    if (line.isNullOrEmpty()) continue


                    // The limit of 2 keeps any later ": " inside the value. A "Hardware" line with
                    // no colon-plus-whitespace would make cpuVal[1] throw, which is caught below
                    // and skips the Hardware part.
                    val cpuVal = line.split(Pattern.compile(":\\s+"), 2).toList()
                    val key = cpuVal[0].trim { it <= ' ' }
                    if (TextUtils.equals(key, "Hardware")) {
                        result += "_${cpuVal[1]}"
                        break
                    }
                } while (line != null)
                bufferReader.close()
                fileReader.close()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            // This suffix is added even when cpuinfo could not be read, so the result is never
            // empty and the cache below always holds after the first call.
            result += "_${Build.HARDWARE}"
            cpuNameInfo = result

            return result
        }

        /* EMUI 从系统属性中读取EMUI版本 */
        fun checkEMUI(): String {
            return getSystemProperty("ro.build.version.emui")
        }

        /* MIUI 从系统属性中读取 */
        fun checkMIUI(): String {
            return getSystemProperty("ro.miui.ui.version.name")
        }

        /**
         * 获取Cpu型号
         */
        fun getCpuName(): String {

            // Because the cache is shared with getCpuNameV2, whichever method ran first decides
            // the value returned from then on, whatever cpuNewWay is later set to.
            if (!cpuNameInfo.isNullOrEmpty()) return cpuNameInfo!!

            if (cpuNewWay) return getCpuNameV2()

            /* 安卓12以上尝试从系统中得到这些参数 */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val manu = Build.SOC_MANUFACTURER
                val model = Build.SOC_MODEL
                if (manu.isNotEmpty() && model.isNotEmpty()) {
                    cpuNameInfo = "${manu} ${model}"
                    return cpuNameInfo!!
                }
            }
            var cpuStr: String? = ""
            try {
                val fileReader = FileReader("/proc/cpuinfo")
                val bufferReader = BufferedReader(fileReader)
                var line: String?
                do {
                    line = bufferReader.readLine()
                    if (line.isNullOrEmpty()) continue


                    val cpuVal = line.split(Pattern.compile(":\\s+"), 2).toList()
                    val key = cpuVal[0].trim { it <= ' ' }
                    if (TextUtils.equals(key, "Hardware")) {
                        cpuStr = cpuVal[1]
                        break
                    }
                } while (line != null)
                bufferReader.close()
                fileReader.close()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            /* 尝试从Build中得到 */
            if (cpuStr.isNullOrEmpty()) {
                cpuStr = Build.HARDWARE
            }
            cpuNameInfo = cpuStr
            return cpuStr ?: ""
        }

        /*从系统属性中获取*/
        fun getSystemProperty(propName: String): String {
            val line: String?
            var input: BufferedReader? = null
            try {
                val p = Runtime.getRuntime().exec("getprop $propName")
                input = BufferedReader(InputStreamReader(p.inputStream), 1024)
                line = input.readLine()
                input.close()
            } catch (ex: Throwable) {
                return ""
            } finally {
                try {
                    input?.close()
                } catch (ex: Throwable) {
                }
            }
            return line ?: ""
        }

        /* 获取全部内存量 */
        fun getTotalRam(): Long {
            // Only a positive cached value is reused, so a failed read that stored 0 is retried.
            if (totalRamInfo != null && totalRamInfo!! > 0) return totalRamInfo!!

            var initial_memory = 0L
            try {
                val localFileReader = FileReader("/proc/meminfo")
                val localBufferedReader = BufferedReader(localFileReader, 4 * 1024)
                /* Ram大小为安卓进程可用大小，去除了各种预留内存，可能有误差 */
                val memoryLine = localBufferedReader.readLine()
                val usedRamInfo = memoryLine.substring(memoryLine.indexOf("MemTotal:"))
                localBufferedReader.close()
                //正则表达式过滤非数字
                initial_memory = usedRamInfo.replace("\\D+".toRegex(), "").toInt().toLong()
            } catch (t: Throwable) {
            }
            totalRamInfo = initial_memory
            return initial_memory
        }

        /* 获取全部ROM容量 */
        fun getTotalRom(): Long {

            if (totalRomInfo != null && totalRomInfo!! > 0) return totalRomInfo!!
            var initial_memory = 0L
            try {
                val path: File = Environment.getDataDirectory()
                val stat = StatFs(path.path)
                val blockSize: Long = stat.blockSizeLong
                val totalBlocks = stat.blockCountLong
                // Block size times block count gives bytes, and dividing by 1024 gives KiB. For
                // example, 4096 × 1,000,000 / 1024 = 4,000,000.
                initial_memory = blockSize * totalBlocks / 1024
            } catch (t: Throwable) {
            }
            totalRomInfo = initial_memory
            return initial_memory
        }

        /* 获取系统UI版本 */
        fun getUiVersion(): String {
            if (!uiVersionInfo.isNullOrEmpty()) return uiVersionInfo!!
            // MIUI is checked first and EMUI only when that is empty. An empty final result is not
            // treated as cached, so both properties are queried again on every call.
            var result = checkMIUI()
            if (result.isEmpty()) result = checkEMUI()
            uiVersionInfo = result
            return result
        }
    }

}
