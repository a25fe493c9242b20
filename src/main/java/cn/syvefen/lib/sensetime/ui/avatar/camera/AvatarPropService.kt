/*
 * Loads the base avatar resources for the camera and reports progress to one listener. load wraps
 * a model in a Single that, on a background scheduler, checks loadStatus, lists the avatar model
 * and the hair for the user's gender that still need fetching, then downloads and verifies each
 * one and extracts zip bundles before calling loadFinish. loadStatus, the listener and the
 * progress counter are shared by every call, and every listener callback is posted to the main
 * looper. Set the listener before subscribing to see onLoadStart and the first progress events.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.utils.NetWorkUtils
import cn.syvefen.media.EngineDataCenter

import com.quarolor.component.componentlib.service.user.cons.Gender

import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Single

import kotlin.jvm.internal.Ref

import app.schedulers.RxSchedulers2

object AvatarPropService {
    /**
     * Single slot: setLoadListener replaces any earlier listener, and null stops callbacks.
     */
    private var loadListener: OnLoadListener? = null

    // 1 加载中，2 未就绪/失败，3 加载完成
    var loadStatus = 0

    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whichever thread the
     * download uses.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * 检查基础资源是否已下载
     */
    private fun checkBaseResource(): Int {
        // Returns 2 as soon as a present item has a blank url or fails the file check, else 3; a
        // null model or null item counts as ready. The avatar is checked with its md5, the hair
        // with an empty md5.
        val model = AvatarCommon.getModel()
        val ringRole = model?.ringAvatar
        if (ringRole != null) {
            if (TextUtils.isEmpty(ringRole.url) || !NetWorkUtils.isFileExist(ringRole.url, ringRole.md5)) {
                return 2
            }
        }
        val hair: BasicModelItemMo? = if (DataCenter.getUser().gender === Gender.MALE) {
            model?.ringHairBoy
        } else {
            model?.ringHairGirl
        }
        if (hair != null) {
            if (TextUtils.isEmpty(hair.url) || !NetWorkUtils.isFileExist(hair.url, "")) {
                return 2
            }
        }
        return 3
    }

    private fun getBaseResource(): MutableMap<String, String?> {
        // Insertion order keeps the avatar before the hair. Only items with a non-blank url that
        // fails the file check are added, so a blank url makes checkBaseResource report 2 but adds
        // nothing here, and the load then finishes with an empty loop.
        val map: MutableMap<String, String?> = LinkedHashMap()
        val model = AvatarCommon.getModel()
        val ringRole = model?.ringAvatar
        if (ringRole != null) {
            if (!TextUtils.isEmpty(ringRole.url) && !NetWorkUtils.isFileExist(ringRole.url, ringRole.md5)) {
                map[ringRole.url!!] = ringRole.md5
            }
        }
        val hair: BasicModelItemMo? = if (DataCenter.getUser().gender == Gender.MALE) {
            model?.ringHairBoy
        } else {
            model?.ringHairGirl
        }
        if (hair != null) {
            if (!TextUtils.isEmpty(hair.url) && !NetWorkUtils.isFileExist(hair.url, "")) {
                map[hair.url!!] = ""
            }
        }
        return map
    }

    val isLoadFinish: Boolean
        get() = loadStatus == 3
    val isLoading: Boolean
        get() = loadStatus == 1

    /**
     * This only guards building the Single; the status test-and-set runs later in doOnSuccess,
     * under its own lock on this object.
     */
    @Synchronized
    fun <T> load(model: T): Single<T> {
        return Single.just(model)
            .subscribeOn(RxSchedulers2.backgroundScheduler())
            .doOnSuccess { o: T ->
                synchronized(this) {
                    // A subscription that arrives during a running load succeeds at once and does
                    // not wait for it; a finished load just repeats loadFinish and onComplete.
                    if (isLoading) {
                        return@doOnSuccess
                    }
                    if (isLoadFinish) {
                        loadFinish()
                        return@doOnSuccess
                    }
                    loadStatus = 1
                }
                handler.post { loadListener?.onLoadStart() }
                handler.post { loadListener?.onProgress(0) }
                if (checkBaseResource() == 3) {
                    loadFinish()
                    return@doOnSuccess
                }
                val downloadMap = getBaseResource()
                val keys: MutableIterator<String> = downloadMap.keys.iterator()
                // Mutable box shared by the closures, holding the summed percent of files already
                // done; it is read and written only in blocks posted to the main thread.
                val percentNum = Ref.FloatRef()
                while (keys.hasNext()) {
                    val url = keys.next()
                    val md5 = downloadMap[url]
                    val dirFile = NetWorkUtils.getDirFile(url)
                    // A url with no target file is skipped without adding its share, so progress
                    // stays below 100 before onComplete.
                    if (null == dirFile) {
                        continue
                    }
                    val download = CameraDownloadUtils().download(
                        url,
                        dirFile.absolutePath,
                        object : ProgressUIListener() {
                            override fun onUIProgressChanged(
                                numBytes: Long,
                                totalBytes: Long,
                                percent: Float,
                                speed: Float
                            ) {
                                // Done share plus this file's part: with two files, one done (50)
                                // and percent 0.5, this reports 50 + 0.5 * 100 / 2 = 75.
                                handler.post {
                                    loadListener?.onProgress(
                                        (percentNum.element + percent * 100 / downloadMap.size).toInt()
                                    )
                                }
                            }
                        }
                    )
                    // Status 2 is set before throwing; doOnError then sets it again and posts
                    // onError.
                    if (!download || !NetWorkUtils.isFileExist(url, md5)) {
                        loadStatus = 2
                        throw IllegalStateException("网络异常，请稍候重试")
                    }
                    // Only zip bundles are extracted, into the separate bundle directory for that
                    // url. A failed extraction ends the load with an error, like a failed download.
                    if (url.endsWith(".zip") && !CameraAssetDecompress.unzip2(
                            dirFile.absolutePath,
                            NetWorkUtils.getRingBundleUnzipDirFile(url).absolutePath
                        )
                    ) {
                        loadStatus = 2
                        throw IllegalStateException("解压失败，请稍候重试")
                    }
                    handler.post {
                        loadListener?.let {
                            // Adds one file's share, 100 / 2 = 50 for two files, but only while a
                            // listener is set.
                            percentNum.element += (100.toFloat() / downloadMap.size).toFloat()
                            it.onProgress(percentNum.element.toInt())
                        }
                    }
                }
                loadFinish()
            }
            .doOnError { error ->
                loadStatus = 2
                handler.post { loadListener?.onError(error) }
            }
    }

    /**
     * Points the engine at the ring head bundle directory, then marks status 3 and posts
     * onComplete; load also calls it on its early paths.
     */
    fun loadFinish() {
        EngineDataCenter.setRingBaseHeadPath(BaseResourceUtil.ringHead)

        loadStatus = 3
        handler.post { loadListener?.onComplete() }
    }

    /**
     * 设置资源加载监听
     *
     * @param loadListener
     */
    fun setLoadListener(loadListener: OnLoadListener?) {
        this.loadListener = loadListener
    }
}
