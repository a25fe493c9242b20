/*
 * Callbacks for one download task: its URL, the start with file size, progress with downloaded
 * length, then success or failure.
 */
package cn.quarolor.android.lib.download.listener

import java.io.File

/**
 * 下载回调，主要用于单个任务的下载监听
 */
interface DownloadListener {

    fun downloadUrl(url: String)

    fun onDownloadStart(fileSize: Long)

    /**
     * @param percent 下载进度，小数位数由调用者传入，默认2位
     */
    fun onDownloading(percent: Float, downloadedLen: Long)

    fun onDownloadSuccess(file: File)

    fun onDownloadFailed(code: Int, msg: String)
}
