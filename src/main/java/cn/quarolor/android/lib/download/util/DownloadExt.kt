/*
 * Helpers for download tasks: choosing the callback thread, checking a file against its saved
 * size, and log stubs.
 */
package cn.quarolor.android.lib.download.util

import android.os.Handler
import android.os.Looper
import cn.quarolor.android.lib.download.task.DownloadTask
import java.io.File

/**
 * When callbackOnUIThread is set, block is posted to the main looper, otherwise it runs at once on
 * the calling thread.
 */
fun DownloadTask.checkCallbackThread(block: () -> Unit) {
    if (callbackOnUIThread) {
        Handler(Looper.getMainLooper()).post {
            block()
        }
    } else {
        block()
    }
}

/**
 * A null file always counts as not matching.
 */
fun File?.ifSameValidFile(): Boolean = if (this != null) Util.isSameFile(this) else false

// 仅拼接消息，不输出
fun Any.logE(msg: String?) {
    "$msg"
}

// 仅拼接消息，不输出
fun Any.logD(msg: String?) {
    "$msg"
}
