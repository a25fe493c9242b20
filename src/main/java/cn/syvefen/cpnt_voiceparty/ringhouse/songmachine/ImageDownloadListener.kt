/*
 * Handles an image archive download for a SongMachineFloatView: failure clears isImageDownloading;
 * success unzips into imageResourceDir and then, on the main thread, clears the flag, sets
 * mImageExist and calls setImage.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.songmachine

import android.os.Handler
import android.os.Looper

import cn.quarolor.android.lib.download.listener.SimpleDownloadListener
import cn.syvefen.cpnt_voiceparty.util.CommonUtil

import java.io.File

/**
 * 图片下载和解压缩监听
 */
class ImageDownloadListener(private val floatView: SongMachineFloatView) : SimpleDownloadListener() {
    override fun onDownloadFailed(errorCode: Int, msg: String) {
        floatView.isImageDownloading = false
    }

    override fun onDownloadSuccess(downloadedFile: File) {
        val dir = File(floatView.imageResourceDir)
        if (dir.isDirectory && (dir.listFiles()?.size ?: 0) < 3) {
            CommonUtil.unZipFile(downloadedFile, floatView.imageResourceDir)
        }

        // Posting to the main looper makes the view update run on the UI thread, whatever thread
        // delivered the download callback.
        Handler(Looper.getMainLooper()).post {
            floatView.isImageDownloading = false
            floatView.mImageExist = true
            floatView.setImage()
        }
    }
}
