/*
 * Prepares avatar resources once per process and reports the outcome to one listener on the main
 * thread. On an io thread it generates head bundles for the user's gender, gathers the missing
 * bundle and animation files, fetches the filter LUT, then downloads and unzips each missing file.
 * loadStatus tracks the lifecycle: 0 before any load, 1 while loading, 2 after a failure and 3
 * once finished. Progress is split so that head generation covers the first 16 percent and the
 * downloads share the rest evenly. A listener should be set before subscribing, because each
 * callback reads loadListener at the moment it is posted.
 */
package cn.quarolor.android.nawa.service

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.util.NawaAvatarUtil
import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraAssetDecompress
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils
import cn.syvefen.lib.sensetime.ui.avatar.camera.OnLoadListener
import cn.syvefen.lib.sensetime.ui.metaverse.MUAvatarPropMo
import cn.syvefen.lib.sensetime.utils.StoragePathTool
import cn.syvefen.media.EngineDataCenter
import com.quarolor.component.componentlib.service.user.cons.Gender
import io.github.lizhangqu.coreprogress.ProgressListener
import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable
import java.io.File
import app.schedulers.RxSchedulers2

object ColdStartPropService {
    private var muAvatarPropMo: MUAvatarPropMo? = null

    /**
     * Bound to the main looper so listener callbacks run on the UI thread while the work itself
     * runs on the io scheduler.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Public and writable; the code here uses 1 for loading, 2 for failed and 3 for finished.
     */
    var loadStatus = 0
    private var loadListener: OnLoadListener? = null

    val isLoading: Boolean
        get() = loadStatus == 1

    val isLoadFinish: Boolean
        get() = loadStatus == 3

    @get:Synchronized
    val mUAvatarProp: MUAvatarPropMo?
        get() {
            // Keeps the parsed model after the first call. Because the getter is synchronized,
            // concurrent first calls parse it only once.
            if (muAvatarPropMo != null) {
                return muAvatarPropMo
            }
            muAvatarPropMo = GsonTool.jsonToEntity("", MUAvatarPropMo::class.java)
            return muAvatarPropMo
        }

    fun setLoadListener(loadListener: OnLoadListener?) {
        this.loadListener = loadListener
    }

    /**
     * Synchronized only covers building the chain; the body runs later on the io scheduler, so the
     * isLoading check and setting the status to 1 are done together under the object lock.
     */
    @Synchronized
    fun <T> load(model: T): Flowable<T> {
        return Flowable.just(model)
            .observeOn(RxSchedulers2.io())
            .doOnNext { t ->
                synchronized(this) {
                    // If a load is already running, a second subscription returns without any
                    // callbacks. If a load has finished, it only runs loadFinish again so the
                    // listener still gets onComplete.
                    if (isLoading) return@doOnNext
                    if (isLoadFinish) {
                        loadFinish()
                        return@doOnNext
                    }
                    // Claiming the status inside the same lock as the checks means two threads
                    // cannot both start loading.
                    loadStatus = 1
                }
                val muAvatarPropMo = mUAvatarProp ?: throw IllegalStateException("数据加载失败")
                // A one-element array lets lambdas posted to the handler change the value.
                val prePercentNum = floatArrayOf(0.0f)
                val prePercent = 16f

                val bundleDir = NawaResourceUtil.getAvatarBundleDir()
                val downMap: MutableMap<String?, String?> = HashMap<String?, String?>()
                // Only the head list for the user's gender is used; any gender other than MALE
                // takes the female list.
                val downData: List<RingCustomAvatarData>? = if (DataCenter.getUser().gender == Gender.MALE) {
                    muAvatarPropMo.male?.head
                } else {
                    muAvatarPropMo.female?.head
                }
                if (downData.isNullOrEmpty()) throw java.lang.IllegalStateException("数据加载失败")
                val downSize = downData.size
                for (i in 0..<downSize) {
                    val customAvatarData = downData[i]
                    // 生成 bundle 后等待 250 毫秒
                    NawaAvatarUtil.genRingHeadBundle(customAvatarData)
                    Thread.sleep(250)
                    val bundleMap =
                        getDownloadBundle(customAvatarData)
                    // An empty map means every file for this head is already on disk, so the head
                    // is marked as existing. Its URLs still join downMap, and repeated URLs
                    // collapse into one key.
                    if (bundleMap.isEmpty()) {
                        customAvatarData.isExist = true
                    }
                    downMap.putAll(bundleMap)
                    // Each head adds an equal share of 16; with 4 heads each adds 4, so the total
                    // reaches 16 after the loop.
                    prePercentNum[0] += (prePercent / downSize)
                    handler.post {
                        loadListener?.onProgress(prePercentNum[0].toInt())
                    }
                }

                val bsAnimation = muAvatarPropMo.bsAnimation
                if (bsAnimation != null) {
                    for (it in bsAnimation) {
                        // Animation names are added with an empty unzip value only when they are
                        // non-empty and not yet in bundleDir.
                        if (!TextUtils.isEmpty(it) && !NawaResourceUtil.isFileExist(bundleDir, it, "")){
                            downMap[it] = ""
                        }
                    }
                }

                val filter = muAvatarPropMo.filter
                if (filter != null) {
                    val fileName = NawaResourceUtil.getFileName(filter)
                    val lutFile = File(StoragePathTool.getFilterLutPath(), fileName)
                    // The LUT is downloaded synchronously and only when the file is missing. Its
                    // progress is not reported and it is not counted in downMap.
                    if (!lutFile.exists()) {
                        val cameraDownloadUtils = CameraDownloadUtils()
                        cameraDownloadUtils.download(
                            filter,
                            lutFile.absolutePath,
                            object : ProgressListener() {
                                override fun onProgressChanged(
                                    numBytes: Long,
                                    totalBytes: Long,
                                    percent: Float,
                                    speed: Float
                                ) {
                                }
                            }
                        )
                    }
                }
                // Nothing to download: finish directly without sending onLoadStart.
                if (downMap.size == 0) {
                    loadFinish()
                    return@doOnNext
                }
                loadStatus = 1
                handler.post {
                    loadListener?.onLoadStart()
                }
                handler.post {
                    loadListener?.onProgress(0)
                }

                val percentNum = floatArrayOf(0.0f)
                // Download progress continues from where head generation left off.
                percentNum[0] = prePercentNum[0]
                for (key in downMap.keys) {
                    val url = key!!
                    val unzipPath = downMap[url]
                    val zipPath = NawaResourceUtil.getFilePath(bundleDir, url)
                    val cameraDownloadUtils = CameraDownloadUtils()
                    val success = cameraDownloadUtils.download(
                        url,
                        zipPath,
                        object : ProgressUIListener() {
                            override fun onUIProgressChanged(
                                numBytes: Long,
                                totalBytes: Long,
                                percent: Float,
                                speed: Float
                            ) {
                                handler.post {
                                    // Each file gets an equal slice of the remaining 100 minus the
                                    // head share. That slice is scaled by the file's reported
                                    // percent and added to the slices already completed.
                                    loadListener?.onProgress((percentNum[0] + percent * (100 - prePercentNum[0]) / downMap.size).toInt())
                                }
                            }
                        }
                    )
                    // A download counts as done only if the call succeeded and the file is then
                    // found in bundleDir; otherwise the status becomes failed and the error goes
                    // to doOnError.
                    if (!success || !NawaResourceUtil.isFileExist(bundleDir, url, "")) {
                        loadStatus = 2
                        //下载失败
                        throw java.lang.IllegalStateException("网络异常，请稍候重试")
                    }

                    // Only URLs ending in .zip are unpacked, and they go into bundleDir.
                    if (url.endsWith(".zip") && !CameraAssetDecompress.unzip2(zipPath, bundleDir)) {
                        //解压失败
                        throw java.lang.IllegalStateException("解压失败，请稍候重试")
                    }
                    handler.post {
                        loadListener?.let {
                            // The completed slice is added inside the posted block, so the counter
                            // changes on the main thread in posting order. With a 16 head share
                            // and 2 files it goes from 16 to 58 to 100.
                            percentNum[0] += (100 - prePercentNum[0]) / downMap.size
                            it.onProgress(percentNum[0].toInt())
                        }
                    }
                }

                loadFinish()
            }.doOnError { throwable ->
                this.loadStatus = 2
                handler.post {
                    loadListener?.onError(throwable)
                }
            }
    }

    /**
     * 加载完毕
     */
    fun loadFinish() {
        // Setting finished makes later load calls skip straight to this method.
        loadStatus = 3

        // The engine's model path is set before onComplete is posted, so listeners see it already
        // configured.
        EngineDataCenter.setRingPtaAiModelPath(NawaResourceUtil.getAvatarModelDir())

        handler.post { loadListener?.onComplete() }
    }

    /**
     * Returns the URLs still to be downloaded for this head; an empty map means nothing is
     * missing.
     */
    fun getDownloadBundle(data: RingCustomAvatarData): Map<String, String?> =
        NawaAvatarBundleService.getDownloadBundle(data)
}
