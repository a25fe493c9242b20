/*
 * Downloads and unpacks the background-segmentation model into the segment model directory and
 * registers that directory with EngineDataCenter. State lives in loadStatus, which isLoading (1)
 * and isLoadFinish (3) read, and which is set to 2 on error. load moves the state forward on the
 * IO scheduler, and loadFinish sets 3. All listener callbacks are posted to the main looper
 * through handler, and setLoadListener replaces the single listener they target.
 */
package cn.quarolor.android.nawa.service

import android.os.Handler
import android.os.Looper
import android.util.Log
import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.lib.sensetime.ui.avatar.camera.AvatarCommon
import cn.syvefen.lib.sensetime.ui.avatar.camera.BasicModelItemMo
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraAssetDecompress
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils
import cn.syvefen.lib.sensetime.ui.avatar.camera.OnLoadListener
import cn.syvefen.media.EngineDataCenter
import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable
import app.schedulers.RxSchedulers2

object NawaSegmentBaseService {
    fun setLoadListener(loadListener: OnLoadListener?) {
        NawaSegmentBaseService.loadListener = loadListener
    }
    private var loadListener:OnLoadListener? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * 0 means idle, 1 loading, 2 failed and 3 finished; load treats 2 like 0, so a later call
     * retries.
     */
    var loadStatus = 0

    // 是否下载完成，并解压完成
    val isLoadFinish: Boolean
        get() = loadStatus == 3
    // 是否正在加载
    val isLoading: Boolean
        get() = loadStatus == 1

    /**
     * 抠背景下载资源
     */
    fun <T> load(model: T): Flowable<T>  {
        return Flowable.just(model)
            .observeOn(RxSchedulers2.io())
            .doOnNext {
                // The lock is on the service object, which makes the loading check and the move to
                // 1 atomic across concurrent subscriptions; a busy call returns and passes the
                // item through unchanged.
                synchronized(this) {
                    if (isLoading) {
                        return@doOnNext
                    }
                    if (!isLoadFinish) loadStatus = 1
                }
                if (isLoadFinish) {
                    loadFinish()
                    return@doOnNext
                }
                //抠背景模型
                val segmentModel: BasicModelItemMo? =
                    AvatarCommon.getModel()?.segmentModel
                val dir = NawaResourceUtil.getSegmentModelDir()
                // When there is no segment model or no url, nothing is downloaded, and the code
                // falls through to report 100% and finish.
                if (segmentModel != null) {
                    val url = segmentModel.url
                    if (url != null) {
                        //已下载直接结束
                        if (AvatarCommon.check(segmentModel, dir)) {
                            loadFinish()
                            return@doOnNext
                        }
                        loadStatus = 1
                        handler.post(Runnable {
                            loadListener?.onLoadStart()
                        })

                        handler.post(Runnable {
                            loadListener?.onProgress(0)
                        })

                        val saveFilePath = NawaResourceUtil.getFilePath(dir, url)
                        CameraDownloadUtils().download(url, saveFilePath,
                            object : ProgressUIListener() {
                                override fun onUIProgressChanged(bytesRead: Long, contentLength: Long, progress: Float, speed: Float) {
                                    handler.post(Runnable {
                                        // progress is a fraction, so a progress of 0.4 is reported
                                        // as 40.
                                        loadListener?.onProgress((progress * 100).toInt())
                                    })
                                }
                            }
                        )
                        //解压
                        if (!CameraAssetDecompress.unzip(saveFilePath, dir)) {
                            // The exception surfaces in doOnError below, which sets status 2,
                            // posts onError and logs the stack trace.
                            throw IllegalStateException("解压失败，请稍候重试")
                        }
                    }
                }
                handler.post {
                    loadListener?.onProgress(100)
                }
                loadFinish()
            }
            .doOnError { throwable: Throwable ->
                loadStatus = 2
                handler.post {
                    loadListener?.onError(throwable)
                }
                SLogApi.e("NawaSegmentAiModelService", "load:" + Log.getStackTraceString(throwable))
            }
    }


    /**
     * This is also reached on the already-finished and already-downloaded paths, so every
     * successful load resets the engine path and fires onComplete. NawaSegmentBigService writes
     * the same engine setting with its own directory, so whichever finishes last determines it.
     */
    fun loadFinish() {
        EngineDataCenter.setRingSegmentAiModelPath(NawaResourceUtil.getSegmentModelDir())
        loadStatus = 3
        handler.post(Runnable {
            if (loadListener != null) {
                loadListener?.onComplete()
            }
        })
    }
}
