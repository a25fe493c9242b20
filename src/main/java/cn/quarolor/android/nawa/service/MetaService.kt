package cn.quarolor.android.nawa.service

import android.os.Handler
import android.os.Looper
import androidx.annotation.CallSuper
import cn.syvefen.lib.sensetime.ui.avatar.camera.OnLoadListener
import cn.syvefen.lib.sensetime.ui.avatar.camera.ResourceLoadStatus
import io.reactivex.Flowable
import java.io.IOException

/**
 * Des Meta 基础 Service
 */
abstract class MetaService {

    /**加载监听*/
    var loadListener: OnLoadListener? = null
    /**加载状态 1：加载中 2：加载失败 3：加载完成*/
    var loadStatus = 0
    /**
     * Handler
     */
    protected val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * 校验模型加载状态
     * @return ResourceLoadStatus
     */
    @ResourceLoadStatus
    @Throws(IOException::class)
    abstract fun check(): Int

    /**
     * 加载模型
     * @return Flowable<T>
     */
    abstract fun <T> load(model: T): Flowable<T>

    /**
     * 模型加载完毕
     */
    @CallSuper
    open fun loadFinish() {
        // The status is set right away on the calling thread, but the listener is posted to the
        // main thread. isLoadFinish can therefore be true before onComplete has run.
        loadStatus = 3
        handler.post {
            loadListener?.onComplete()
        }
    }

    /**
     * 是否结束
     * @return Boolean
     */
    fun isLoadFinish(): Boolean {
        // Status 0 is the unset initial value, so none of these three checks is true before a load
        // starts.
        return loadStatus == 3
    }

    /**
     * 是否错误
     * @return Boolean
     */
    fun isLoadError(): Boolean {
        return loadStatus == 2
    }

    /**
     * 是否加载中
     * @return Boolean
     */
    fun isLoading(): Boolean {
        return loadStatus == 1
    }

}
