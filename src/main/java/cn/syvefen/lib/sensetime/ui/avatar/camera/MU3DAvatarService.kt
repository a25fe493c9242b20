/*
 * Singleton that makes sure the current user's avatar resources are on disk and reports progress
 * to one listener. load does the work on the io scheduler. It builds head bundles for the head
 * items that match the user's gender, gathers their missing bundles and missing animation files
 * into one map, fetches the filter LUT directly, then downloads and unzips each map entry.
 * Listener callbacks are posted to the main thread, and loadStatus keeps the outcome for later
 * calls. check applies the same tests without downloading, and both read the configuration cached
 * by getMUAvatarProp.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.service.NawaAvatarBundleService
import cn.quarolor.android.nawa.util.NawaAvatarUtil
import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.lib.sensetime.ui.metaverse.MUAvatarPropMo
import cn.syvefen.lib.sensetime.utils.StoragePathTool
import com.quarolor.component.componentlib.service.user.cons.Gender
import io.github.lizhangqu.coreprogress.ProgressListener
import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable
import app.schedulers.RxSchedulers2
import java.io.File

object MU3DAvatarService {

    /**
     * One listener at a time; while it is null, every posted progress, completion and error call
     * does nothing.
     */
    private var loadListener: OnLoadListener? = null
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 0-未加载 1-加载中 2-加载失败 3-加载完成
     */
    var loadStatus = 0
    fun isLoadFinish(): Boolean {
        return loadStatus == 3
    }

    fun isLoading(): Boolean {
        return loadStatus == 1
    }

    /**
     * The work in doOnNext runs later on the io scheduler; its status check and the switch to
     * loading run under the same lock, so only one subscription starts a load.
     */
    @Synchronized
    fun <T> load(model: T): Flowable<T> {
        // The model passes through unchanged and reaches the subscriber only after doOnNext
        // returns: after the whole download when one runs, or at once when a load is already
        // running or finished.
        return Flowable.just(model)
            .subscribeOn(RxSchedulers2.io())
            .doOnNext {
            synchronized(this) {
            if (isLoading()) {
                return@doOnNext
            }
            // gender starts null, so the first load records the user's gender; a later change
            // resets the status to 0 so the other gender's resources are checked again.
            if (DataCenter.getUser().gender != gender) {
                gender = DataCenter.getUser().gender
                loadStatus = 0
            }

            if (isLoadFinish()) {
                loadFinish()
                return@doOnNext
            }

            loadStatus = 1
            }
            // Start and progress 0 are queued before any work. Any exception from here on, such as
            // a missing configuration or an empty head list, goes to doOnError, which sets status
            // 2 and posts onError.
            handler.post { if (loadListener != null) loadListener!!.onLoadStart() }
            handler.post {
                loadListener?.onProgress(0)
            }
            //获取头像配置
            val muAvatarProp = getMUAvatarProp() ?: throw IllegalStateException("数据加载失败")
            //当前进度值
            var prePercentNum = 0f
            var percentNum: Float
            val nawaResDir = NawaResourceUtil.getAvatarBundleDir()
            //待下载资源列表
            val downMap: MutableMap<String, String?> = HashMap()
            //资源文件列表
            val head = if (DataCenter.getUser().gender == Gender.MALE) {
                muAvatarProp.male?.head
            } else {
                muAvatarProp.female?.head
            }
            if (head == null || head.isEmpty()) {
                throw IllegalStateException("数据加载失败")
            }
            val size = head.size
            for (item in head) {
                NawaAvatarUtil.genRingHeadBundle(item)
                Thread.sleep(250)
                val allDownloadBundle = getDownloadBundle(item)
                // An empty map means this item needs nothing more and is marked present; keys
                // shared by several items collapse into one download.
                if (allDownloadBundle.isEmpty()) {
                    item.isExist = true
                }
                downMap.putAll(allDownloadBundle)
                // The head phase spreads 16 percent evenly: with 4 items each adds 4, reaching 16.
                prePercentNum += 16f / size
                handler.post { if (loadListener != null) loadListener!!.onProgress(prePercentNum.toInt()) }
            }

            //下载驱动资源
            muAvatarProp.bsAnimation?.forEach {
                if (!TextUtils.isEmpty(it)) {
                    if (!NawaResourceUtil.isFileExist(nawaResDir, it, "")) {
                        downMap[it] = ""
                    }
                }
            }

            muAvatarProp.filter?.let { url ->
                val fileName = NawaResourceUtil.getFileName(url)
                val filterLutPath = StoragePathTool.getFilterLutPath()
                val file = File(filterLutPath, fileName)
                //下载lut
                if (!file.exists()) {
                    // The LUT bypasses downMap and uses an empty progress listener, so it adds
                    // nothing to the reported percent; a failed or missing file stops the load.
                    val lutRet = CameraDownloadUtils().download(url, file.absolutePath, object : ProgressListener() {
                        override fun onProgressChanged(numBytes: Long, totalBytes: Long, percent: Float, speed: Float) {
                        }
                    })
                    if (!lutRet || !file.exists()) {
                        throw IllegalStateException("网络异常，请稍候重试 $fileName")
                    }
                }
            }

            if (downMap.size == 0) {
                //不需要下载
                loadFinish()
                return@doOnNext
            }
            percentNum = prePercentNum
            for (url in downMap.keys) {
                val fileName = NawaResourceUtil.getFilePath(nawaResDir, url)
                // Each of the n queued files has an equal share of 100 minus prePercentNum. With
                // 16 and 3 files a share is 28, so percentNum is 44 after the first file. Taking
                // progress as a fraction, halfway through the second file the update reads 44 +
                // 0.5 × 28 = 58.
                val ret = CameraDownloadUtils().download(url, fileName, object : ProgressUIListener() {
                    override fun onUIProgressChanged(numBytes: Long, totalSize: Long, progress: Float, speed: Float) {
                        handler.post {
                            if (loadListener != null) {
                                loadListener!!.onProgress((percentNum + progress * (100 - prePercentNum) / downMap.size).toInt())
                            }
                        }
                    }
                })
                if (!ret || !NawaResourceUtil.isFileExist(nawaResDir, url, "")) {
                    loadStatus = 2
                    throw IllegalStateException("网络异常，请稍候重试 $fileName")
                }
                if (url.endsWith(".zip")) {
                    //解压
                    val result = CameraAssetDecompress.unzip2(
                        fileName, nawaResDir
                    )
                    if (!result) {
                        throw IllegalStateException("解压失败，请稍候重试 $fileName")
                    }
                }
                // percentNum is advanced inside the main-thread post, which is queued ahead of the
                // next file's byte updates, so those add to a total that includes this file.
                handler.post {
                    loadListener?.let { listener ->
                        percentNum += (100 - prePercentNum) / downMap.size
                        listener.onProgress(percentNum.toInt())
                    }
                }
            }
            loadFinish()
        }.doOnError {
            loadStatus = 2
            handler.post {
                loadListener?.onError(it)
            }
        }
    }

    fun loadFinish() {
        loadStatus = 3
        handler.post {
            loadListener?.onComplete()
        }
    }

    fun setLoadListener(loadListener: OnLoadListener?) {
        MU3DAvatarService.loadListener = loadListener
    }

    /**
     * Returns 2 as soon as the configuration, a head item's bundles, an animation file or the LUT
     * is missing, or the head list is empty. Returns 3 only when everything is present, matching
     * load's status codes.
     */
    fun check(): Int {
        val muAvatarProp = getMUAvatarProp() ?: return 2
        val nawaResDir = NawaResourceUtil.getAvatarBundleDir()

        //资源文件列表
        val head = if (DataCenter.getUser().gender == Gender.MALE) {
            muAvatarProp.male?.head
        } else {
            muAvatarProp.female?.head
        }
        if (head == null || head.isEmpty()) {
            return 2
        }
        for (item in head) {
            if (getDownloadBundle(item).isNotEmpty()) {
                return 2
            }
        }

        //驱动资源
        muAvatarProp.bsAnimation?.forEach {
            if (!TextUtils.isEmpty(it)) {
                if (!NawaResourceUtil.isFileExist(nawaResDir, it, "")) {
                    return 2
                }
            }
        }

        //lut
        muAvatarProp.filter?.let { url ->
            val fileName = NawaResourceUtil.getFileName(url)
            if (!File(StoragePathTool.getFilterLutPath(), fileName).exists()) {
                return 2
            }
        }
        return 3
    }

    /**
     * 获取需要下载的资源
     */
    fun getDownloadBundle(data: RingCustomAvatarData): Map<String, String?> {
        return NawaAvatarBundleService.getAllDownloadBundle(data)
    }


    private var gender : Gender? = null        //用于记录加载时登录用户的gender

    private var muAvatarPropMo: MUAvatarPropMo? = null
    /**
     * Shares its lock with load's synchronized block; a null parse is not cached, so the next call
     * parses again.
     */
    @Synchronized
    fun getMUAvatarProp(): MUAvatarPropMo? {
        if (muAvatarPropMo != null) {
            return muAvatarPropMo
        }
        val avatarPropJson = StringBuilder().toString()

        muAvatarPropMo = GsonTool.jsonToEntity(avatarPropJson, MUAvatarPropMo::class.java)
        return muAvatarPropMo
    }

}
