/*
 * Gives every DownloadListener callback an empty body, so a subclass overrides only the events it
 * cares about.
 */
package cn.quarolor.android.lib.download.listener

import java.io.File

abstract class SimpleDownloadListener : DownloadListener {

    override fun downloadUrl(url: String) {
    }

    override fun onDownloadStart(fileSize: Long) {
    }

    override fun onDownloading(percent: Float, downloadedLen: Long) {
    }

    override fun onDownloadSuccess(file: File) {}

    override fun onDownloadFailed(code: Int, msg: String) {}
}
