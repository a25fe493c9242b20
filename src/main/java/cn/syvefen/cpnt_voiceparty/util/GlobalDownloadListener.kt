/*
 * Callbacks for a file download's start with total size, progress, success with the file, and
 * failure with code and message. They come in two parallel groups of four, prefixed zego and
 * agora.
 */
package cn.syvefen.cpnt_voiceparty.util

import java.io.File

interface GlobalDownloadListener {
    fun zegoDownloadSuccess(file: File)
    fun zegoDownloading(progress: Float, curSize: Long)
    fun zegoDownloadStart(total: Long)
    fun zegoDownloadFailed(error: Int, msg: String)

    fun agoraDownloadSuccess(file: File)
    fun agoraDownloading(progress: Float, curSize: Long)
    fun agoraDownloadStart(total: Long)
    fun agoraDownloadFailed(error: Int, msg: String)
}
