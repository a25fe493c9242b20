/*
 * Prepares the ring base AI model the same way the FaceU model service does, adding analytics: the
 * io-thread step checks the config's ringModel on disk, downloads and unzips it into the ring
 * foundation directory when missing, and reports start, success with duration, and failure events
 * under the pef category. loadFinish hands the foundation path to the engine and marks the state
 * complete.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

import android.os.Handler
import android.os.Looper
import android.util.Log

import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.media.EngineDataCenter

import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable

import app.schedulers.RxSchedulers2

import project.android.fastimage.filter.ring.RingRenderFacade

object AvatarModelService {
    /**
     * load sets 1 just before downloading, loadFinish sets 3 and doOnError sets 2.
     */
    var loadStatus = 0 // 0 未下载， 1正在下载， 2下载失败， 3下载成功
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
        return Flowable.just(model)
            .observeOn(RxSchedulers2.ioScheduler())
            .doOnNext {
                // Skips all work and callbacks while another pass is downloading.
                if (this.isLoading) {
                    return@doOnNext
                }
                if (this.isLoadFinish) {
                    this.loadFinish()
                    return@doOnNext
                }
                val model: BasicModelConfigMo? = AvatarCommon.getModel()
                val ringModel = model?.ringModel
                val basePath = BaseResourceUtil.ringFoundation
                /**
                 * 当下载好了基础模型后
                 * 加载成功
                 * 不存在则去下载
                 */
                if (null != ringModel && null != ringModel.url) {
                    // An intact file on disk finishes at once, with no analytics events.
                    if (AvatarCommon.check(ringModel, basePath)) {
                        this.loadFinish()
                        return@doOnNext
                    }
                    this.loadStatus = 1
                    this.handler.post(
                        { loadListener?.onLoadStart() })
                    this.handler.post { loadListener?.onProgress(0) }
                    //上报资源下载开始
                    val dataMap: MutableMap<String, Any> = HashMap()
                    dataMap["resType"] = "avatarModel"
                    // The start event is sent only when a download is actually needed.
                    RingAnalyticsV2.getInstance().onEvent("pef", "LoadingResShow", dataMap)
                    //记录开始下载时间
                    val requestStart = System.currentTimeMillis()
                    val dir: String = BaseResourceUtil.getFilePath(ringModel.url!!)
                    val downloadUtils = CameraDownloadUtils()

                    downloadUtils.download(ringModel.url!!, dir, object : ProgressUIListener() {
                        override fun onUIProgressChanged(
                            done: Long,
                            total: Long,
                            progress: Float,
                            speed: Float
                        ) {
                            handler.post(Runnable {
                                // The fraction is scaled to percent, so 0.8 becomes 80.
                                this@AvatarModelService.loadListener?.onProgress((progress * 100).toInt())
                            })
                        }
                    })
                    CameraAssetDecompress.unzip(dir, basePath, true)
                    val dataMap1: MutableMap<String, Any> =
                        java.util.HashMap()
                    dataMap1["resType"] = "avatarModel"
                    // Measured after unzip, so it covers download plus extraction; a start at 1000
                    // and an end at 4500 gives 3500.
                    dataMap1["duration"] = System.currentTimeMillis() - requestStart
                    RingAnalyticsV2.getInstance()
                        .onEvent("pef", "LoadingResShow_Success", dataMap1)
                }
                this.handler.post { loadListener?.onProgress(100) }
                // Also reached when the config lacks ringModel or its url, finishing with no
                // download.
                this.loadFinish()
            }
            .doOnError {
                // Status 2 lets a later subscription try again, since only 1 and 3 short-circuit
                // load.
                this.loadStatus = 2
                this.handler.post { loadListener?.onError(it) }
                val dataMap: MutableMap<String, Any> = HashMap()
                dataMap["resType"] = "avatarModel"
                RingAnalyticsV2.getInstance().onEvent("pef", "LoadingResShow_Failed", dataMap)
                SLogApi.e("AvatarModelService", "load:" + Log.getStackTraceString(it))
            }
    }


    /**
     * 下载完成
     */
    fun loadFinish() {
        // 虚拟人
        EngineDataCenter.setRingBaseAiModelPath(BaseResourceUtil.ringFoundation)
        // Runs on every finish path, including repeat subscriptions after completion.
        RingRenderFacade.debugEnabled = true
        this.loadStatus = 3
        this.handler.post { loadListener?.onComplete() }
    }
}
