/*
 * Stateless helpers for the downloader: Wi-Fi and URL checks, MD5 verification, resolving the
 * local file, progress formatting, and sizes stored in MMKV so that isSameFile can compare them
 * with the file on disk.
 */
package cn.quarolor.android.lib.download.util

import android.content.Context
import android.net.Uri
import android.net.wifi.WifiManager
import android.text.TextUtils
import cn.quarolor.android.lib.download.MateDownload
import cn.quarolor.android.lib.download.task.DownloadTask
import cn.syvefen.lib.utils.util.MD5Util
import com.tencent.mmkv.MMKV
import java.io.File
import java.io.FileInputStream
import java.text.NumberFormat
import java.util.Locale
import kotlin.text.Regex

object Util {

    /**
     * Reports whether the Wi-Fi radio is enabled, not whether it is connected, and returns false
     * if the service is unavailable.
     */
    fun checkWifi(): Boolean = (MateDownload.context().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?)?.isWifiEnabled ?: false

    fun checkMd5Equals(file: File, md5: String?): Boolean {
        // A null or empty expected MD5 skips verification and counts as a match.
        if (TextUtils.isEmpty(md5)) {
            return true
        }
        return md5 == MD5Util.getFileMD5(file)
    }

    private fun getFileSize(file: File): Long {
        return if (file.exists()) {
            file.length()
        } else {
            0
        }
    }

    private fun getLocalFileSize(file: File): Long {
        val mmkv = MMKV.mmkvWithID("MateDownload_sp")
        // Keys are "m_d_" plus the file path, so a file's saved size and its lookup agree only
        // while the path is identical.
        return mmkv.getLong(("m_d_${file.path}"), 0)
    }

    fun saveFileSize(file: File, size: Long) {
        val mmkv = MMKV.mmkvWithID("MateDownload_sp")
        mmkv.putLong(("m_d_${file.path}"), size)
    }


    fun isSameFile(file: File): Boolean {
        return try {
            // A missing file with no saved size compares 0 to 0 and returns true, and any
            // exception returns false.
            getFileSize(file) == getLocalFileSize(file)
        } catch (err: Throwable) {
            false
        }
    }


    fun checkUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }
        return Regex("^((https|http)?:\\/\\/)[^\\s]+").matches(url.lowercase(Locale.getDefault()))
    }

    fun findFileByUrl(task: DownloadTask): File? {
        if (TextUtils.isEmpty(task.saveDir)) return null

        val filename = task.getFilename()
        if (TextUtils.isEmpty(filename)) return null

        val folder = File(task.saveDir)
        if (!folder.exists()) {
            // Creates saveDir if needed, so the returned File can be written straight away.
            folder.mkdirs()
        }

        return File(folder, filename)
    }

    /*计算下载进度*/
    fun formatFloatByPointDigit(currentSize: Float, totalSize: Long, pointDigit: Int): Float {
        try {
            val numberFormat = NumberFormat.getInstance(Locale.US)
            // 设置精确到小数点后 pointDigit 位
            numberFormat.maximumFractionDigits = if (pointDigit <= 0) 0 else pointDigit
            // For example, 1f of 3 with pointDigit 2 gives 33.333… formatted as "33.33", which
            // becomes 33.33f, and any format or parse failure yields 0f.
            return numberFormat.format(currentSize / totalSize * 100).toFloat()
        } catch (err: Throwable) {
        }
        return 0f
    }

    fun generateIdByUrl(url: String): String {
        return MD5Util.md5String(url) ?: url
    }

    fun generateNameByUrl(url: String): String {
        val md5 = MD5Util.md5String(url)
        val realName = if (TextUtils.isEmpty(md5) || md5 == url) "ReNameFailed" else md5
        // For example, ".../files/app.apk" becomes "<md5>_app.apk", and a URL without path
        // segments gets the suffix "null".
        return "${realName}_${Uri.parse(url).pathSegments.lastOrNull()}"
    }
}
