/*
 * Configures a startup task that initializes the Storage library with a "ring" config. The config
 * sets media directories and takes its IO and main executors from LightExecutor. Its UI handler
 * sends error logs to SLogApi and toasts to MateToast.
 */
package cn.syvefen.android.component.startup

import android.content.Context
import cn.quarolor.insight.launchpipeline.core.task.Task
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.lib.common.utils.PathUtil
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.storage.IUIHandler
import cn.syvefen.lib.storage.Storage
import cn.syvefen.lib.storage.config.Config
import cn.syvefen.lib.utils.ext.replaceIfBlank
import cn.syvefen.lib.widget.toast.MateToast

/**
 * storage
 */
internal val StorageInitTask = lp@{ task: Task ->
    task.runnable {
        Storage.init(Config("ring").apply {
            // Only the image directory comes from PathUtil; the video, audio and download
            // directories are fixed relative paths under "ring".
            imageDir = PathUtil.PATH_IMAGE_PICTURE
            videoDir = "ring/Video"
            audioDir = "ring/Audio"
            downloadDir = "ring/Download"
            ioExecutorService = LightExecutor.PUBLISH_IO_EXECUTOR
            mainExecutor = LightExecutor.MAIN_EXECUTOR
            // Both callbacks pass the message through replaceIfBlank with a fallback; for toasts
            // the fallback is a file-save-failed notice.
            uiHandler = object : IUIHandler {
                override fun logE(tag: String, message: String?) {
                    SLogApi.e(tag, message.replaceIfBlank("missing error message."))
                }

                override fun showToast(context: Context, message: String?) {
                    MateToast.showToast(message.replaceIfBlank("文件保存失败"))
                }
            }
        })
    }
    task.runOn(Task.RunMode.Async)
    task.processOn(Task.ProcessMode.Main)
    task.needUserAgree(false)
}
