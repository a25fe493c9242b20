/*
 * Prepares the FaceU base AI model: load wraps a pass-through value in a Flowable whose io-thread
 * side effect checks the cached config, downloads and unzips the model when it is missing, then
 * hands the foundation path to the render engine. Listener callbacks go through a main-looper
 * Handler, and loadStatus records progress so repeated subscriptions skip work.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

import android.os.Handler
import android.os.Looper
import android.util.Log

import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.media.EngineDataCenter

import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable

import app.schedulers.RxSchedulers2

import project.android.fastimage.filter.ring.RingRenderFacade

object AvatarFaceUModelService {
    /**
     * Read by isLoadFinish and isLoading; load sets 1 before downloading, loadFinish sets 3 and an
     * error sets 2.
     */
    var loadStatus = 0 // 0 未下载， 1正在下载， 2下载失败， 3下载成功
    /**
     * Every listener callback is posted here so it runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    var loadListener: OnLoadListener? = null


    /**
     * 是否已经下载完成
     */
    val isLoadFinish: Boolean
        get() = loadStatus == 3
    /**
     * 是否正在下载
     */
    val isLoading: Boolean
        get() = loadStatus == 1

    /**
     * 下载模型
     */
    fun <T> load(model: T): Flowable<T> {
        // The value is emitted unchanged; the work happens only on subscription, and doOnError
        // still lets the error reach the subscriber.
        return Flowable.just(model)
            .observeOn(RxSchedulers2.ioScheduler())
            .doOnNext {
                // A pass already in progress makes this one a no-op, with no callbacks.
                if (this.isLoading) {
                    return@doOnNext
                }
                // Already prepared: loadFinish runs again so the engine path is set and the
                // listener still gets onComplete.
                if (this.isLoadFinish) {
                    this.loadFinish()
                    return@doOnNext
                }
                val model: BasicModelConfigMo? = AvatarCommon.getModel()
                val faceuModel = model?.faceuModel
                val basePath = BaseResourceUtil.faceUFoundation
                /**
                 * 当下载好了FaceU网络下载模型后
                 * 加载成功
                 * 不存在则去下载
                 */
                if (null != faceuModel && null != faceuModel.url) {
                    if (AvatarCommon.check(faceuModel, basePath)) {
                        this.loadFinish()
                        return@doOnNext
                    }
                    this.loadStatus = 1
                    this.handler.post(
                        { loadListener?.onLoadStart() })
                    this.handler.post { loadListener?.onProgress(0) }
                    val dir: String = BaseResourceUtil.getFilePath(faceuModel.url!!)
                    val downloadUtils = CameraDownloadUtils()

                    downloadUtils.download(faceuModel.url!!, dir, object : ProgressUIListener() {
                        override fun onUIProgressChanged(
                            done: Long,
                            total: Long,
                            progress: Float,
                            speed: Float
                        ) {
                            handler.post(Runnable {
                                // progress is scaled by 100, so 0.42 is reported as 42.
                                this@AvatarFaceUModelService.loadListener?.onProgress((progress * 100).toInt())
                            })
                        }
                    })
                    // Extraction into the foundation directory runs right after download returns.
                    CameraAssetDecompress.unzip(dir, basePath, true)
                }
                // Also reached when the config has no FaceU model or url, so the service finishes
                // without downloading anything.
                this.handler.post { loadListener?.onProgress(100) }
                this.loadFinish()
            }
            .doOnError {
                this.loadStatus = 2
                this.handler.post { loadListener?.onError(it) }
                SLogApi.e("AvatarModelService", "load:" + Log.getStackTraceString(it))
            }
    }


    /**
     * 下载完成
     */
    fun loadFinish() {
        // 虚拟人
        EngineDataCenter.setFuBaseAiModelPath(BaseResourceUtil.faceUFoundation)
        RingRenderFacade.avatarEnabled = true
        this.loadStatus = 3
        this.handler.post { loadListener?.onComplete() }
    }
}
