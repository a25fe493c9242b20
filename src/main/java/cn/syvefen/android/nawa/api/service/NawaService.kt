/*
 * Abstract base for a loader of a T value that tracks progress in loadStatus and exposes it as
 * three boolean views. Subclasses supply check and load, and call loadFinish when loading is done.
 */
package cn.syvefen.android.nawa.api.service

import android.os.Handler
import android.os.Looper
import androidx.annotation.CallSuper
import cn.syvefen.lib.sensetime.ui.avatar.camera.OnLoadListener
import cn.syvefen.lib.sensetime.ui.avatar.camera.ResourceLoadStatus
import io.reactivex.Flowable

/**
 * 相机服务，管理加载状态与加载监听
 *
 */
abstract class NawaService<T>(val data: T) {

    /**
     * 1:加载中  2:加载失败  3：加载成功
     */
    var loadStatus = 0

    /**
     * 加载监听器
     */
    var loadListener: OnLoadListener? = null

    /**
     * 主线程handler
     */
    protected val handler = Handler(Looper.getMainLooper())

    val isLoading get() = loadStatus == 1

    val isLoadError get() = loadStatus == 2

    val isLoadFinish get() = loadStatus == 3

    /**
     * 检查加载状态
     */
    @ResourceLoadStatus
    abstract fun check(): Int

    /**
     * 加载
     */
    abstract fun load(): Flowable<T>

    /**
     * 标记加载完成
     */
    @CallSuper
    open fun loadFinish() {
        loadStatus = 3
        // Posted to the main looper, so onComplete runs on the UI thread; loadListener is read
        // when the post runs, not when loadFinish is called.
        handler.post {
            loadListener?.onComplete()
        }
    }
}
