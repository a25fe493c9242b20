/*
 * Callbacks for a resource load: start, integer progress, completion, and failure with its cause.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

interface OnLoadListener {
    fun onLoadStart()
    fun onProgress(progress: Int)
    fun onComplete()
    fun onError(t: Throwable)
}
