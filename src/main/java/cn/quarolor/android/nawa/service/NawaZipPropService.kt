/*
 * Downloads, verifies and unzips one named prop archive into the shared avatar bundle directory,
 * as a NawaService that reports through loadListener callbacks posted to handler. The companion
 * caches instances by data name, so callers share one service and its load state per prop. check
 * decides from the unzip marker and md5 whether the prop is already in place, returning 3 for
 * present and 2 for absent. load uses check to skip downloading, and both of its success paths end
 * in loadFinish, which also points EngineDataCenter at the bundle directory for two specific
 * names.
 */
package cn.quarolor.android.nawa.service

import android.text.TextUtils
import cn.quarolor.android.nawa.model.NawaZipResMo
import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.quarolor.android.nawa.util.NawaUnzipV2Util
import cn.syvefen.android.nawa.api.service.NawaService
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils
import cn.syvefen.media.EngineDataCenter
import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable
import app.schedulers.RxSchedulers2
import java.util.concurrent.ConcurrentHashMap

/**
 * 加载服务
 */
class NawaZipPropService(data: NawaZipResMo) : NawaService<NawaZipResMo>(data) {
    companion object {
        /**
         * Resolved once on first use and shared by every instance.
         */
        val propDir by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NawaResourceUtil.getAvatarBundleDir() }

        private val zipPropServiceMap = ConcurrentHashMap<String, NawaZipPropService>()

        @Synchronized
        fun getService(data: NawaZipResMo?): NawaZipPropService? {
            data ?: return null
            // A cache miss builds a new service and stores it in the map, so repeated calls
            // with the same name return the same instance.
            return zipPropServiceMap.getOrPut(data.name) { NawaZipPropService(data) }
        }

        @Synchronized
        fun getService(name: String): NawaZipPropService? {
            if (name.isEmpty()) return null
            return zipPropServiceMap[name]
        }
    }

    /**
     * One unzip helper per service, built on first use.
     */
    private val nawaUnzipUtil: NawaUnzipV2Util by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NawaUnzipV2Util() }

    /**
     * 每次调用check，都会更新exist状态
     */
    override fun check(): Int {
        // Without a URL the prop counts as absent, returning 2.
        if (data.url.isEmpty()) {
            data.isExist = false
            return 2
        }
        // The unzip marker must match the md5 when one is present; without one, any marker left by
        // an earlier unzip counts as existing.
        if (if (TextUtils.isEmpty(data.md5)) nawaUnzipUtil.readFlag(propDir, data.key).isEmpty() else !nawaUnzipUtil.check(data.md5, data.key, propDir)) {  // check文件是否存在
            data.isExist = false
            return 2
        }
        data.percent = 100
        data.isExist = true
        return 3
    }

    override fun load(): Flowable<NawaZipResMo> {
        return Flowable.just(data).observeOn(RxSchedulers2.scheduler()).doOnNext {
            // The lock is the service instance, so the loading checks and the loadStatus update
            // happen as one step for concurrent load calls on the same service; a call made while
            // loading just emits the data without doing work.
            synchronized(this) {
            if (isLoading) return@doOnNext
            if (isLoadFinish) {
                loadFinish()
                return@doOnNext
            }
            loadStatus = 1
            }
            handler.post {
                loadListener?.onLoadStart()
            }
            handler.post {
                loadListener?.onProgress(0)
            }
            // This runs after onLoadStart was posted, so an empty URL reaches the listener through
            // onError in the doOnError below.
            if (it.url.isEmpty()) {
                throw IllegalStateException("data为空，数据异常，请稍候重试")
            }
            // Already unzipped and matching, so nothing is downloaded and path is not reassigned.
            if (check() == 3) {  // 百分之百
                loadFinish()
                return@doOnNext
            }
            it.percent = 2
            val url = it.url
            val md5 = it.md5
            val fileName = it.fileName
            // Plain concatenation, so the file name is appended directly to propDir.
            val file = "$propDir$fileName"
            val status: ProgressUIListener = object : ProgressUIListener() {
                override fun onUIProgressChanged(numBytes: Long, totalBytes: Long, percent: Float, speed: Float) {
                    handler.post {
                        // The library's fraction is scaled to a whole percent, so 0.42 becomes 42.
                        loadListener?.onProgress((percent * 100.0f).toInt())
                    }
                }
            }
            if (CameraDownloadUtils().download(url, file, status)) {  // 下载
                // A failed download or an md5 mismatch falls through to the throw below.
                if (NawaResourceUtil.checkFile(propDir, fileName, md5)) {  // 检查文件
                    if (url.endsWith(".zip")) {  // 解压
                        if (!nawaUnzipUtil.unzip2(file, it.key, propDir)) {
                            throw IllegalStateException("解压失败，请稍候重试 $file")
                        }
                    }
                    // Set for non-zip files as well, always to the key's unzip directory.
                    it.path = NawaResourceUtil.getUnzipDir(propDir, it.key)
                    handler.post {
                        loadListener?.onProgress(100)
                    }
                    loadFinish()
                    return@doOnNext
                }
            }
            it.percent = 0  // 重置进度
            throw IllegalStateException("下载异常，请稍候重试 $url,$md5")
        }.doOnError {
            data.percent = 0  // 重置进度
            data.isExist = false
            // Records status 2 after any failure thrown above, and the error is then delivered to
            // the listener.
            loadStatus = 2
            handler.post {
                loadListener?.onError(it)
            }
        }
    }

    /**
     * 加载完成后的回调
     */
    override fun loadFinish() {
        // The base implementation runs first, then the data is marked complete.
        super.loadFinish()

        data.percent = 100
        data.isExist = true
        // Only these two names publish the bundle directory to EngineDataCenter; other props only
        // update their data.
        if (data.name == "ringFaceBeauty") {
            EngineDataCenter.setRingFaceBeautyPath(NawaResourceUtil.getAvatarBundleDir())
        } else if (data.name == "animojiBackground") {
            EngineDataCenter.setRingAnimojiBackgroundPath(NawaResourceUtil.getAvatarBundleDir())
        }
    }
}
