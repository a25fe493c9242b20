/*
 * Adapts the library's ProgressUIListener into percent progress plus success and failure hooks.
 * The two library callbacks are final, so subclasses implement onSuccess and onFail and may
 * override onProgress.
 */
package cn.syvefen.android.lib.common.utils

import io.github.lizhangqu.coreprogress.ProgressUIListener

/**
 * @description 上传回调
 */
abstract class RingProgressUIListener : ProgressUIListener() {
    final override fun onUIProgressChanged(
        bytesRead: Long,
        contentLength: Long,
        progress: Float,
        speed: Float
    ) {
        // The fraction is scaled and truncated; for example, 0.456 becomes 45.
        onProgress((progress * 100).toInt())
    }

    open fun onProgress(progress: Int) {
    }

    abstract fun onFail(msg: String)

    final override fun onUIProgressFinish() {
        onSuccess()
    }

    abstract fun onSuccess()
}
