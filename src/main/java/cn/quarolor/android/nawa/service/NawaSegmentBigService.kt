/*
 * Fetches the big background-segmentation model into the segment base directory and registers that
 * directory as the engine's segmentation model path. loadStatus uses 1 for loading, 2 for failed
 * and 3 for finished, and it is volatile, so writes made on the IO thread are visible to
 * main-thread readers of isLoading and isLoadFinish. check can mark the model finished from one
 * known file without any network work, after which load goes straight to loadFinish. Listener
 * callbacks are always posted to the main looper through handler.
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
import java.io.File

object NawaSegmentBigService {
    fun setLoadListener(loadListener: OnLoadListener?) {
        NawaSegmentBigService.loadListener = loadListener
    }
    private var loadListener:OnLoadListener? = null
    @Volatile
    var loadStatus = 0
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 大模型文件已存在时标记为加载完成
     */
    fun check() {
        // The file name is appended directly to getSegmentBaseDir(), so the directory string must
        // end with a separator for this path to resolve inside it.
        val file = File(NawaResourceUtil.getSegmentBaseDir() + "portrait_matting_big_fp16.mnn")
        if (file.exists()) {
            loadStatus = 3
        }
    }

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
                // busy is decided under the lock on the object and acted on after the lock is
                // released; when the service is neither busy nor finished, status is already 1
                // before any network work starts.
                val busy = synchronized(NawaSegmentBigService) {
                    if (isLoading) {
                        true
                    } else {
                        if (!isLoadFinish) {
                            loadStatus = 1
                        }
                        false
                    }
                }
                if (busy) {
                    return@doOnNext
                }
                // This is true when check() or an earlier load set status 3; the engine path is
                // then set again without downloading.
                if (isLoadFinish) {
                    loadFinish()
                    return@doOnNext
                }
                //抠背景模型
                val segmentModel: BasicModelItemMo? =
                    AvatarCommon.getModel()?.segmentBigModel
                val dir = NawaResourceUtil.getSegmentBaseDir()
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

                        val saveFilePath = NawaResourceUtil.getFilePath(dir,url)
                        CameraDownloadUtils().download(url, saveFilePath,
                            object : ProgressUIListener() {
                                override fun onUIProgressChanged(bytesRead: Long, contentLength: Long, progress: Float, speed: Float) {
                                    handler.post(Runnable {
                                        // The fractional progress is scaled to a percent, so 0.4
                                        // is reported as 40.
                                        loadListener?.onProgress((progress * 100).toInt())
                                    })
                                }
                            }
                        )
                        //解压
                        if (!CameraAssetDecompress.unzip(saveFilePath, dir)) {
                            // The exception reaches doOnError below, which records status 2 so
                            // that a later load can retry.
                            throw IllegalStateException("解压失败，请稍候重试")
                        }
                    }
                }
                handler.post(Runnable {
                    loadListener?.onProgress(100)
                })
                loadFinish()
            }
            .doOnError { throwable: Throwable ->
                loadStatus = 2
                // onError is delivered on the main thread, while logging through SLogApi happens
                // on the thread that raised the error.
                handler.post(Runnable {
                    if (loadListener != null) {
                        loadListener?.onError(throwable)
                    }
                })
                SLogApi.e(
                    "NawaSegmentAiModelService",
                    "load:" + Log.getStackTraceString(throwable)
                )
            }
    }

    /**
     * Sets the base directory as the segmentation model path, which is the same engine setting
     * NawaSegmentBaseService writes with its own directory, then sets status 3 and posts
     * onComplete.
     */
    fun loadFinish() {
        EngineDataCenter.setRingSegmentAiModelPath(NawaResourceUtil.getSegmentBaseDir())
        loadStatus = 3
        handler.post(Runnable {
            if (loadListener != null) {
                loadListener?.onComplete()
            }
        })
    }

}
