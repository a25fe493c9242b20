/*
 * A no-op OnCompressListener base, so subclasses override only the callbacks they need.
 */
package cn.syvefen.android.middle.compress

import java.io.File

import top.zibin.luban.OnCompressListener

/**
 * Description Mate 压缩回调
 *
 */
open class MateCompressListener : OnCompressListener {
    override fun onStart() {
    }

    override fun onSuccess(file: File?) {
    }

    override fun onError(e: Throwable?) {
    }
}
