/*
 * Makes sure the AI filter model bundle is on disk once per process and points EngineDataCenter at
 * its directory. Progress and results go to one shared listener, posted to the main thread.
 * loadResBundle returns a cold Observable that runs on the io scheduler. The first filter stops
 * when the bundle is already loaded (status 3) or loading (status 1). The second filter reuses a
 * file already on disk whose md5 matches. doOnNext downloads, verifies, unzips and registers the
 * bundle, and doOnError records status 2. The model passes through unchanged and is emitted only
 * when both filters let it through.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.media.EngineDataCenter
import io.github.lizhangqu.coreprogress.ProgressListener
import io.reactivex.Observable
import app.schedulers.RxSchedulers2

/**
 * ai滤镜基础资源下载
 */
internal class AIFilterBaseResourceService {
    /**
     * loadStatus is shared by every caller in the process. The filters read it from the io
     * scheduler without synchronization, so two near-simultaneous calls can both pass the filter
     * checks; only the switch to 1 in doOnNext is synchronized.
     */
    companion object {
        /**
         * 0 未下载
         * 1 下载中
         * 2 下载失败
         * 3 下载完成
         */
        var loadStatus = 0
        /**
         * Every listener callback is posted through this main-looper handler, so the listener runs
         * on the UI thread even though the work runs on the io scheduler.
         */
        private val handler = Handler(Looper.getMainLooper())
        /**
         * Single process-wide slot: assigning a new listener replaces the old one. It is read each
         * time a callback is posted, so a null value silently drops that callback.
         */
        var loadListener: OnLoadListener? = null

        /**
         * True only after a download, or an existing file with a matching md5, has set status 3.
         */
        val isLoadFinish: Boolean
            get() = loadStatus == 3

        /**
         * Treats percent as a fraction, so 0.375 becomes 37 after toInt truncation.
         */
        private val bundleDownloadListener = object : ProgressListener() {
            override fun onProgressChanged(numBytes: Long, totalBytes: Long, percent: Float, speed: Float) {
                loadListener?.let { listener -> handler.post { listener.onProgress((percent * 100).toInt()) } }
            }
        }

        /**
         * 这里主要将需要用到的资源下载好
         */
        fun <T> loadResBundle(model: T): Observable<T> {
            // Nothing runs until subscription. If either filter rejects the model, the stream
            // completes with no item.
            return Observable.just(model)
                .subscribeOn(RxSchedulers2.io())
                .filter {
                    // 如果加载完成 直接调用成功
                    if (loadStatus == 3) {
                        // An already loaded bundle still reports onComplete so listeners are
                        // notified, but the item is dropped and nothing is downloaded.
                        loadListener?.let { listener -> handler.post { listener.onComplete() } }
                    }
                    // 如果下载完成或者正在下载中 不需要走进doOnNext
                    loadStatus != 3 && loadStatus != 1
                }.filter { it ->
                    // 将之前存在的文件对号入座
                    var needDownload = false
                    // A null model, a null pictureModel or an empty url yields false, so the item
                    // is dropped and no listener callback fires.
                    val pictureModel = AvatarCommon.getModel()?.pictureModel
                    // url为空则不需要加载资源
                    if (pictureModel != null && !TextUtils.isEmpty(pictureModel.url)) {
                        // A file that is present and matches the md5 counts as loaded: the path is
                        // set, status becomes 3 and onComplete is posted, all without a download.
                        val exist = NawaResourceUtil.isFileExist(
                            NawaResourceUtil.getPictureDir(),
                            pictureModel.url,
                            pictureModel.md5
                        )
                        if (exist) {
                            EngineDataCenter.setRingDetectAiModelPath(NawaResourceUtil.getPictureDir())
                            loadStatus = 3
                            loadListener?.let { listener -> handler.post { listener.onComplete() } }
                        }
                        needDownload = !exist
                    }
                    needDownload
                }.doOnNext {
                    // 正在下载中 直接返回
                    synchronized(AIFilterBaseResourceService) {
                        // The status check and the switch to 1 happen under the companion-object
                        // lock. A caller that sees 1 leaves this block, but the item is still
                        // passed downstream.
                        if (loadStatus == 1) {
                            return@doOnNext
                        }
                        loadStatus = 1
                    }
                    // Both are posted in order on the main thread, so onLoadStart arrives before
                    // the first progress value of 0.
                    loadListener?.let { listener -> handler.post { listener.onLoadStart() } }
                    loadListener?.let { listener -> handler.post { listener.onProgress(0) } }

                    val pictureModel = AvatarCommon.getModel()?.pictureModel

                    if (pictureModel != null) {
                        if (pictureModel.url == null || pictureModel.url.isEmpty()) {
                            return@doOnNext
                        }

                        // ai滤镜bundle
                        val pictureDir = NawaResourceUtil.getPictureDir()
                        // Builds the local target path from the picture directory and the url.
                        val pictureFile = NawaResourceUtil.getFilePath(
                            pictureDir,
                            pictureModel.url
                        )
                        // 下载文件
                        CameraDownloadUtils().download(
                            pictureModel.url,
                            pictureFile,
                            bundleDownloadListener
                        )
                        // Success is decided here by presence plus md5. Throwing routes to
                        // doOnError, which sets status 2, so a later call can try again.
                        if (!NawaResourceUtil.isFileExist(pictureDir, pictureModel.url, pictureModel.md5)) {
                            throw IllegalStateException("下载失败，请稍候重试")
                        }
                        // Only paths ending in "zip" are extracted, into the same picture
                        // directory that is then registered.
                        if (pictureFile.endsWith("zip") && !CameraAssetDecompress.unzip(pictureFile, pictureDir)) {
                            throw IllegalStateException("解压失败，请稍候重试")
                        }
                        EngineDataCenter.setRingDetectAiModelPath(pictureDir)
                    }
                    // Status 3 is set before the final callbacks are posted, so a listener
                    // reacting to onComplete already sees isLoadFinish as true.
                    loadStatus = 3
                    loadListener?.let { listener -> handler.post { listener.onProgress(100) } }
                    loadListener?.let { listener -> handler.post { listener.onComplete() } }
                }
                .doOnError {
                    // doOnError does not swallow the error, so the subscriber still receives it.
                    // Status 2 passes the first filter, which lets the next call retry.
                    loadStatus = 2
                    loadListener?.let { listener -> handler.post { listener.onError(it) } }
                    SLogApi.e(message = "load:${Log.getStackTraceString(it)}", tag = "AIFilterService")
                }
        }
    }
}
