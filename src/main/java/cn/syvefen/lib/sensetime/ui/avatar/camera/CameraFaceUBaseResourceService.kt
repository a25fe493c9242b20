/*
 * Loads the face base resource once and tracks a shared load state. loadResBundle uses an existing
 * unpacked copy if there is one; otherwise it downloads and unzips the resource on an io thread.
 * It then points the engine at the folder and turns on avatar rendering. loadStatus, the listener
 * and the main-looper handler live in the companion and are shared by every caller, and every
 * listener callback is posted to the main thread.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.media.EngineDataCenter
import io.github.lizhangqu.coreprogress.ProgressListener
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.functions.Consumer
import project.android.fastimage.filter.ring.RingRenderFacade
import app.schedulers.RxSchedulers2

class CameraFaceUBaseResourceService {

    companion object {

        private const val LOAD_STATUS_UN_LOAD = 0 // 未开始下载标识
        private const val LOAD_STATUS_LOADING = 1 // 正在下载标识
        private const val LOAD_STATUS_ERROR = 2 // 下载失败标识
        private const val LOAD_STATUS_SUCCESS = 3 // 下载成功标识

        // 当前loadBundle状态，一共4种，未开始 || 正在下载 || 下载失败 || 下载成功
        var loadStatus = LOAD_STATUS_UN_LOAD
        /**
         * Only one listener is kept: each setLoadListener call replaces it, and null detaches it.
         */
        private var loadListener: CameraService.OnLoadListener? = null
        private val handler = Handler(Looper.getMainLooper())

        fun setLoadListener(listener: CameraService.OnLoadListener?) {
            loadListener = listener
        }

        val isLoadFinish: Boolean
            get() = LOAD_STATUS_SUCCESS == loadStatus


        /**
         * Never returns the unloaded or loading codes. It returns success when no faceu model is
         * configured, or when the url is non-empty and the file matching that url and md5 exists
         * under faceUFoundation; otherwise it returns error. The success case also turns avatar
         * rendering on.
         */
        fun checkFaceUBaseResource(): Int {
            val avatarModel = AvatarCommon.getModel()
            // 没有faceu模型配置时视为成功
            val faceuModel = avatarModel?.faceuModel ?: return LOAD_STATUS_SUCCESS
            return if (!TextUtils.isEmpty(faceuModel.url) && BaseResourceUtil.isFileExist(
                    faceuModel.url,
                    faceuModel.md5,
                    BaseResourceUtil.faceUFoundation
                )
            ) {
                //如果是直接跳过下载的话 需要手动修改RingRenderFacade.avatarEnabled = true
                RingRenderFacade.avatarEnabled = true
                LOAD_STATUS_SUCCESS
            } else {
                LOAD_STATUS_ERROR
            }
        }

        @SuppressLint("CheckResult")
        fun loadResBundle() {
            Flowable.create(FlowableOnSubscribe<Boolean> { e ->
                // Status is set to loading before the file check, so a second call made meanwhile
                // returns at the guard below.
                synchronized(this) {
                    // Example: status 1 or 3 exits here without emitting, so no subscriber or
                    // listener callback runs; status 0 or 2 goes on.
                    if (isLoading || isLoadFinish) return@FlowableOnSubscribe
                    loadStatus = LOAD_STATUS_LOADING
                }
                loadListener?.let {
                    handler.post {
                        it.onLoadStart()
                    }
                }
                // Because this path returns without emitting, the subscriber's success branch
                // never runs, so the status and listener are handled inline.
                if (checkFaceUBaseResource() == LOAD_STATUS_SUCCESS) {
                    EngineDataCenter.setFuBaseAiModelPath(BaseResourceUtil.faceUFoundation)
                    //如果是直接跳过下载的话 需要手动修改RingRenderFacade.avatarEnabled = true
                    RingRenderFacade.avatarEnabled = true
                    loadStatus = LOAD_STATUS_SUCCESS
                    loadListener?.let {
                        handler.post {
                            it.onProgress(100)
                        }
                    }
                    loadListener?.let {
                        handler.post {
                            it.onComplete()
                        }
                    }
                    return@FlowableOnSubscribe
                }
                // Progress stays at 1 until the subscriber posts 100, because
                // bundleDownloadListener forwards nothing.
                loadListener?.let {
                    handler.post {
                        it.onProgress(1)
                    }
                }

                val avatarModel = AvatarCommon.getModel()
                // A missing url becomes an error signal, which the error consumer turns into
                // status 2 and an onError callback.
                if (avatarModel?.faceuModel?.url == null) {
                    e.onError(IllegalStateException("faceu model url missing"))
                    return@FlowableOnSubscribe
                }
                avatarModel.faceuModel?.url?.let { url ->
                    val sourcePath = BaseResourceUtil.getFilePath(url)
                    CameraDownloadUtils().download(url, sourcePath, bundleDownloadListener)
                    // Runs on the same io thread after download returns, unpacking into the folder
                    // that checkFaceUBaseResource checks.
                    CameraAssetDecompress.unzip(sourcePath, BaseResourceUtil.faceUFoundation, true)
                }
                e.onNext(true)
                e.onComplete()

            }, BackpressureStrategy.BUFFER)
                .subscribeOn(RxSchedulers2.io())
                .subscribe(Consumer { success: Boolean ->
                    if (!success) return@Consumer
                    // No observeOn is applied, so this runs on the io thread; that is why the
                    // listener calls go through the main handler.
                    EngineDataCenter.setFuBaseAiModelPath(BaseResourceUtil.faceUFoundation)
                    RingRenderFacade.avatarEnabled = true
                    loadStatus = LOAD_STATUS_SUCCESS
                    loadListener?.let { handler.post { it.onProgress(100) } }
                    loadListener?.let { handler.post { it.onComplete() } }
                },
                    Consumer { throwable: Throwable ->
                        loadStatus = LOAD_STATUS_ERROR
                        // Any exception thrown inside create lands here, leaving status 2, so
                        // needLoad returns true and a later call passes the guard.
                        loadListener?.let { handler.post { it.onError(throwable) } }
                        SLogApi.e("CameraFaceUService", "load:" + Log.getStackTraceString(throwable))
                    })
        }

        val isLoading: Boolean
            get() = LOAD_STATUS_LOADING == loadStatus

        private val bundleDownloadListener: ProgressListener = object : ProgressListener() {
            override fun onProgressChanged(bytesRead: Long, contentLength: Long, percent: Float, speed: Float) {

            }
        }

        /**
         * 判断是否需要重新进行下载，几种状态：1未加载（需下载） 2加载错误（需要下载） 3正在下载（不需要） 4下载成功（不需要）
         */
        fun needLoad(): Boolean = if (!isLoading) {
            // Example: status 0 or 2 gives true, 3 gives false, and 1 returns false from the outer
            // branch.
            LOAD_STATUS_SUCCESS != loadStatus
        } else false
    }
}
