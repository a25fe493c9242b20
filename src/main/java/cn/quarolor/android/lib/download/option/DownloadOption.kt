/*
 * Carries one download's settings as a Serializable object whose fields all have defaults, so
 * defaultOption() returns a usable instance. The save folder is written with saveDir(path) and
 * read through the saveDir property, which creates it if missing and falls back to the companion's
 * default folder.
 */
package cn.quarolor.android.lib.download.option

import androidx.annotation.Size
import cn.quarolor.android.lib.download.MateDownload
import cn.quarolor.android.lib.download.listener.PreCheckListener
import cn.quarolor.android.lib.download.strategy.DownloadMode
import cn.quarolor.android.lib.download.strategy.JobPriority
import java.io.File
import java.io.Serializable

class DownloadOption : Serializable {

    // 下载模式，默认SERIAL
    var downloadMode: DownloadMode = DownloadMode.SERIAL

    // 下载优先级，默认NORMAL
    var priority: JobPriority = JobPriority.NORMAL

    // 文件名，默认空
    var fileName: String = ""

    // 文件md5值
    var md5: String? = ""

    // 文件保存目录
    private var savePath: String = ""

    // 目录不可用时返回默认保存路径
    val saveDir: String
        get() {
            val dir = File(savePath)
            // Each read of a missing path calls mkdirs, so reading this property can create
            // folders on disk.
            if (!dir.exists()) {
                dir.mkdirs()
            }
            // If mkdirs failed or the path names a regular file, isDirectory is false and the
            // default folder is returned.
            if (dir.isDirectory) {
                return savePath
            }
            return defaultSaveDir
        }

    /**
     * Only stores the path; it is not checked until saveDir is read.
     */
    fun saveDir(path: String) {
        this.savePath = path
    }

    // 是否断点续传
    var breakpoint: Boolean = false

    // 是否校验本地已存在相同文件，默认true
    var checkLocalSameFile: Boolean = true

    var delay: Long? = 0

    var timeout: Long? = 0

    @Deprecated(message = "底层已统一定义ua，加了标识信息，这里的添加ua废弃，添加ua无效")
    var userAgent: String? = null

    // 是否需要进行权限检查
    var needCheckPermission: Boolean = false

    // 数据回调是否在ui线程，默认在
    var callbackOnUIThread: Boolean = true

    // size大小，即该值 2^size。范围[5,15]
    @Size(min = 5, max = 15)
    var bufSizePower: Int = 10

    // 回调百分比中的小数位，默认2位
    @Size(min = 0, max = 10)
    var pointDigit: Int = 2

    // 预下载检测
    var preCheckListener: PreCheckListener? = null

    companion object {
        fun defaultOption(): DownloadOption = DownloadOption()

        /**
         * The backing path is computed once, when the companion is first used (for example by
         * defaultOption()), and MateDownload.context() is called at that moment.
         */
        val defaultSaveDir: String
            get() = defaultSaveDirPath

        // 默认保存路径
        private val defaultSaveDirPath =
            MateDownload.context().getExternalFilesDir("")?.absolutePath
                ?: "/storage/sdcard0/MateDownload"
    }

}
