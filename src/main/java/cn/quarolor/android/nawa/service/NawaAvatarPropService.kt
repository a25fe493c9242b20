/*
 * Keeps the avatar head model and the boy and girl hair assets in the avatar bundle directory. It
 * downloads any that are missing and reports progress to one listener on the main thread. load
 * wraps a model in a Flowable whose worker-thread step moves loadStatus from 0 through 1 to either
 * 3 or 2. check decides whether any download is needed, getBaseResource lists what to fetch, and
 * loadFinish gives the directory to EngineDataCenter as the base head path. loadStatus and
 * loadListener belong to this singleton, so every caller of load shares them and one listener gets
 * events from all loads.
 */
package cn.quarolor.android.nawa.service

import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.syvefen.lib.sensetime.ui.avatar.camera.AvatarCommon
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraAssetDecompress
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils
import cn.syvefen.lib.sensetime.ui.avatar.camera.OnLoadListener
import cn.syvefen.media.EngineDataCenter

import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable

import app.schedulers.RxSchedulers2

/**
 * Description: 基础道具服务
 */
object NawaAvatarPropService {

    /**
     * Load state read by the is* helpers: 0 before any load, 1 while loading, 2 after a failure, 3
     * once the head path is set. Volatile so worker-thread writes are seen by callers on other
     * threads.
     */
    @Volatile
    var loadStatus = 0
    /**
     * Single listener slot; setting a new one replaces the old, and null silences every callback.
     */
    private var loadListener: OnLoadListener? = null
    /**
     * Bound to the main looper; every listener callback in this object is posted through it, so
     * listeners run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun setLoadListener(loadListener: OnLoadListener?) {
        this.loadListener = loadListener
    }

    fun isLoading(): Boolean {
        return loadStatus == 1
    }

    fun isLoadError(): Boolean {
        return loadStatus == 2
    }

    fun isLoadFinish(): Boolean {
        return loadStatus == 3
    }

    /**
     * Builds a map from URL to expected md5 for each asset whose file is not yet in the bundle
     * directory, and the URL also serves as the file name. Null items and empty URLs are skipped,
     * so an empty map means nothing to fetch. Only the head entry carries an md5; hair URL and KTX
     * URL entries map to an empty string. A URL used by two items appears once because it is the
     * map key.
     */
    private fun getBaseResource(): Map<String, String?> {
        val downloadMap = mutableMapOf<String, String?>()
        val model = AvatarCommon.getModel()
        val headItem = model?.ringAvatar
        val boyItem = model?.ringHairBoy
        val girlItem = model?.ringHairGirl
        val filePath = NawaResourceUtil.getAvatarBundleDir()
        //1.头模
        if (headItem != null) {
            if (!TextUtils.isEmpty(headItem.url)
                && !NawaResourceUtil.isFileExist(
                    filePath,
                    headItem.url,
                    headItem.md5
                )
            ) {
                downloadMap.put(headItem.url, headItem.md5)
            }
        }
        if (boyItem != null) {
            if (!TextUtils.isEmpty(boyItem.url)
                && !NawaResourceUtil.isFileExist(filePath, boyItem.url, "")
            ) {
                downloadMap.put(boyItem.url, "")
            }
            if (!TextUtils.isEmpty(boyItem.ktxUrl)
                && !NawaResourceUtil.isFileExist(filePath, boyItem.ktxUrl, "")
            ) {
                downloadMap.put(boyItem.ktxUrl, "")
            }
        }
        if (girlItem != null) {
            if (!TextUtils.isEmpty(girlItem.url)
                && !NawaResourceUtil.isFileExist(
                    filePath,
                    girlItem.url,
                    ""
                )
            ) {
                downloadMap.put(girlItem.url, "")
            }
            if (!TextUtils.isEmpty(girlItem.ktxUrl)
                && !NawaResourceUtil.isFileExist(filePath, girlItem.ktxUrl, "")
            ) {
                downloadMap.put(girlItem.ktxUrl, "")
            }
        }
        return downloadMap
    }

    /**
     * Returns 3 when every present item has its files in place, otherwise 2 at the first gap. Here
     * an empty URL on a present item counts as missing, while getBaseResource skips it, so such an
     * item gives 2 yet adds nothing to download. A null model returns 3.
     */
    fun check(): Int {
        val model = AvatarCommon.getModel()
        val headItem = model?.ringAvatar
        val boyItem = model?.ringHairBoy
        val girlItem = model?.ringHairGirl
        val filePath = NawaResourceUtil.getAvatarBundleDir()
        if (headItem != null) {
            if (TextUtils.isEmpty(headItem.url)
                || !NawaResourceUtil.isFileExist(filePath, headItem.url, headItem.md5)
            ) {
                return 2
            }
        }
        if (boyItem != null) {
            if (TextUtils.isEmpty(boyItem.url)
                || !NawaResourceUtil.isFileExist(filePath, boyItem.url, "")
            ) {
                return 2
            }
            if (TextUtils.isEmpty(boyItem.ktxUrl)
                || !NawaResourceUtil.isFileExist(filePath, boyItem.ktxUrl, "")
            ) {
                return 2
            }
        }
        if (girlItem != null) {
            if (TextUtils.isEmpty(girlItem.url)
                || !NawaResourceUtil.isFileExist(filePath, girlItem.url, "")
            ) {
                return 2
            }
            if (TextUtils.isEmpty(girlItem.ktxUrl)
                || !NawaResourceUtil.isFileExist(filePath, girlItem.ktxUrl, "")
            ) {
                return 2
            }
        }
        return 3
    }

    @Synchronized
    fun <T> load(model: T): Flowable<T> {
        // Emits the given model unchanged after doOnNext finishes; downloads run on the worker
        // scheduler and block that thread. A thrown exception ends the stream with an error after
        // doOnError runs.
        return Flowable.just(model)
            .observeOn(RxSchedulers2.workerScheduler())
            .doOnNext {
                // The status test and the switch to 1 happen under the object lock, so of two
                // overlapping loads only one proceeds; the other returns at once and emits its
                // model without waiting for the download.
                synchronized(this) {
                    //1.检测是否正在加载
                    if (isLoading()) {
                        return@doOnNext
                    }
                    //2.检测是否已经加载完成
                    if (isLoadFinish()) {
                        loadFinish()
                        return@doOnNext
                    }
                    //3.更新加载状态
                    loadStatus = 1
                }
                handler.post { loadListener?.onLoadStart() }
                handler.post { loadListener?.onProgress(0) }
                //4.检测是否已经准备好了需要下载的资源
                if (check() == 3) {
                    loadFinish()
                    return@doOnNext
                }
                //5.资源下载与解压
                val downloadMap = getBaseResource()
                val it: Set<String> = downloadMap.keys
                var iterator: Iterator<String> = it.iterator()
                val filePath = NawaResourceUtil.getAvatarBundleDir()
                // Percent already credited to completed files. It only changes inside posted
                // runnables, so it is updated on the main thread.
                var percentNum = 0f
                while (iterator.hasNext()) {
                    val url = iterator.next()
                    val md5 = downloadMap[url]
                    val fileName = url
                    val savePath: String = NawaResourceUtil.getFilePath(filePath, fileName)
                    val dlResult = CameraDownloadUtils().download(url,
                        savePath,
                        object : ProgressUIListener() {
                            override fun onUIProgressChanged(
                                numBytes: Long,
                                totalBytes: Long,
                                progress: Float,
                                otherProgress: Float
                            ) {
                                handler.post {
                                    // Overall percent is the completed share plus this file's
                                    // fraction of its own share, with progress as 0..1. With 4
                                    // files, one done (25) and the second at 0.5: 25 + 0.5 * 100 /
                                    // 4 = 37.5, reported as 37.
                                    val progressPercent =
                                        percentNum + progress * 100.0f / downloadMap.size
                                    loadListener?.onProgress(progressPercent.toInt())
                                }
                            }
                        })
                    // After download the file is checked against the md5 from the map. Hair files
                    // carry an empty md5.
                    if (!dlResult || !NawaResourceUtil.isFileExist(filePath, fileName, md5 ?: "")) {
                        // Set to error here; doOnError then sets 2 again and posts onError with
                        // this exception.
                        loadStatus = 2
                        throw IllegalStateException("网络异常，请稍候重试")
                    }
                    if (fileName.endsWith(".zip")) {
                        // Zip archives are unpacked into the bundle directory; a failed unzip
                        // throws, and doOnError sets status 2.
                        val unzipResult = CameraAssetDecompress.unzip2(savePath, filePath)
                        if (!unzipResult) {
                            throw IllegalStateException("解压失败，请稍候重试")
                        }
                    }
                    handler.post {
                        loadListener?.let { listener ->
                            percentNum += (100.0f / downloadMap.size)
                            listener.onProgress(percentNum.toInt())
                        }
                    }
                }
                // Reached after the last file, and also when the map was empty.
                loadFinish()
            }
            .doOnError {
                loadStatus = 2
                handler.post { loadListener?.onError(it) }
            }
    }

    /**
     * Publishes the bundle directory as the base head path, then sets status 3 and posts
     * onComplete. load calls it after downloads, when status is already 3, and when check reports
     * 3.
     */
    fun loadFinish() {
        val filePath: String = NawaResourceUtil.getAvatarBundleDir()
        EngineDataCenter.setRingBaseHeadPath(filePath)
        loadStatus = 3
        handler.post { loadListener?.onComplete() }
    }
}
