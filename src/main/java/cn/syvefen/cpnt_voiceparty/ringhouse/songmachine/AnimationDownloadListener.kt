/*
 * Reacts to an animation archive download for a SongMachineFloatView: failure only clears the
 * downloading flag, while success unzips the archive and then, on the main thread, marks the
 * animation present and plays it for the state given at construction.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.songmachine

import android.os.Handler
import android.os.Looper

import cn.quarolor.android.lib.download.listener.SimpleDownloadListener
import cn.syvefen.cpnt_voiceparty.util.CommonUtil

import java.io.File

/**
 * 动画下载和解压缩监听
 */
class AnimationDownloadListener(private val floatView: SongMachineFloatView, private val state: Int) : SimpleDownloadListener() {
    override fun onDownloadFailed(errorCode: Int, msg: String) {
        floatView.isAnimationDownloading = false
    }

    override fun onDownloadSuccess(downloadedFile: File) {
        val animDir = File(floatView.animResourceDir)
        // If the directory is missing or already holds three or more entries, nothing is unzipped,
        // yet the view is still marked as having the animation.
        if (animDir.isDirectory && (animDir.listFiles()?.size ?: 0) < 3) {
            CommonUtil.unZipFile(downloadedFile, floatView.animResourceDir)
        }

        Handler(Looper.getMainLooper()).post {
            floatView.isAnimationDownloading = false
            floatView.mAnimationExist = true
            floatView.playPlayerAnimation(state)
        }
    }
}
