/*
 * Prepares the FaceU avatar and hair prop resources: load checks whether the configured items are
 * on disk, builds a map of missing urls, downloads each in order, verifies and unzips archives,
 * and finally points the engine at the head resources. Hair is picked by the current user's gender
 * the same way in checkBaseResource and getBaseResource, so the two must stay in step. Status
 * values and main-thread callbacks follow the other avatar services.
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
import io.reactivex.Flowable

import app.schedulers.RxSchedulers2

object AvatarFaceUPropService {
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
     * Returns 3 when every configured item exists, else 2, matching the loadStatus codes; a null
     * config item counts as present, while an item with an empty url counts as missing.
     */
    private fun checkBaseResource(): Int {
        // 虚拟人素材资源是否下载完成
        val basicModelConfigMo = AvatarCommon.getModel()
        val faceUPropAvatar: BasicModelItemMo? = basicModelConfigMo?.faceuAvatar
        if (faceUPropAvatar != null
            && (TextUtils.isEmpty(faceUPropAvatar.url) || !NetWorkUtils.isFileExist(
                faceUPropAvatar.url,
                faceUPropAvatar.md5
            ))
        ) {
            return 2
        }
        // Gender.MALE selects the boy hair; any other value falls back to the girl hair.
        val faceUPropHair: BasicModelItemMo? = when (DataCenter.getUser().gender) {
            Gender.MALE -> basicModelConfigMo?.faceuHairBoy
            else -> basicModelConfigMo?.faceuHairGirl
        }
        // Hair is checked with an empty md5 string rather than an md5 from the config, here and in
        // getBaseResource.
        if (faceUPropHair != null
            && (TextUtils.isEmpty(faceUPropHair.url) || !NetWorkUtils.isFileExist(
                faceUPropHair.url,
                ""
            ))
        ) {
            return 2
        }
        return 3
    }

    /**
     * 检测下载表
     */
    private fun getBaseResource(): Map<String, String?> {
        // LinkedHashMap keeps the avatar ahead of the hair, which sets download order; it holds at
        // most two url to md5 entries, and items with empty urls are left out.
        val list: MutableMap<String, String?> = LinkedHashMap()
        val basicModelConfigMo = AvatarCommon.getModel()
        val faceUPropAvatar: BasicModelItemMo? = basicModelConfigMo?.faceuAvatar
        if (faceUPropAvatar != null
            && !TextUtils.isEmpty(faceUPropAvatar.url)
            && !NetWorkUtils.isFileExist(faceUPropAvatar.url, faceUPropAvatar.md5)
        ) {
            list[faceUPropAvatar.url!!] = faceUPropAvatar.md5
        }
        val faceUPropHair: BasicModelItemMo? = when (DataCenter.getUser().gender) {
            Gender.MALE -> basicModelConfigMo?.faceuHairBoy
            else -> basicModelConfigMo?.faceuHairGirl
        }
        if (faceUPropHair != null
            && !TextUtils.isEmpty(faceUPropHair.url)
            && !NetWorkUtils.isFileExist(faceUPropHair.url, "")
        ) {
            list[faceUPropHair.url!!] = ""
        }
        return list
    }

    /**
     * 下载模型
     */
    @Synchronized
    fun <T> load(model: T): Flowable<T> {
        return Flowable.just(model)
            .observeOn(RxSchedulers2.ioScheduler())
            .doOnNext {
                if (this.isLoading) {
                    return@doOnNext
                }
                if (this.isLoadFinish) {
                    this.loadFinish()
                    return@doOnNext
                }
                // Unlike the other services, status 1 and onLoadStart come before the on-disk
                // check, so onLoadStart fires even when nothing is downloaded.
                this.loadStatus = 1
                this.handler.post Runnable@{ loadListener?.onLoadStart() }
                this.handler.post { loadListener?.onProgress(0) }
                // 判断素材资源是否已下载
                if (this.checkBaseResource() == 3) {
                    this.loadFinish()
                    return@doOnNext
                }
                // 获取需要下载的表
                val downloadMap: Map<String, String?> = this.getBaseResource()
                // Sum of finished files' shares in percent; each completed file adds 100 /
                // downloadMap.size.
                var percentNum = 0f
                for (url in downloadMap.keys) {
                    val md5 = downloadMap[url]
                    // A url with no target directory is skipped and adds no progress.
                    val directory = NetWorkUtils.getDirFile(url) ?: continue
                    val downloadUtils = CameraDownloadUtils()
                    val result = downloadUtils.download(
                        url, directory.absolutePath,
                        object : ProgressUIListener() {
                            override fun onUIProgressChanged(
                                done: Long,
                                total: Long,
                                progress: Float,
                                speed: Float
                            ) {
                                handler.post {
                                    // With two files, half of the first gives 0 + 50 / 2 = 25, and
                                    // half of the second gives 50 + 25 = 75.
                                    loadListener?.onProgress(
                                        (percentNum + progress * 100 / downloadMap.size).toInt()                        )
                                }
                            }
                        })
                    // A failed download or a file failing the md5 check stops the whole load; the
                    // exception reaches doOnError and the subscriber.
                    if (!result || !NetWorkUtils.isFileExist(url, md5)) {
                        this.loadStatus = 2
                        throw IllegalStateException("网络异常，请稍候重试")
                    }
                    // Only .zip urls are extracted, into their bundle unzip directory.
                    if (url.endsWith(".zip")) {
                        CameraAssetDecompress.unzip2(
                            directory.absolutePath,
                            NetWorkUtils.getRingBundleUnzipDirFile(url).absolutePath
                        )
                    }
                    handler.post {
                        loadListener?.let { listener ->
                            percentNum += 100f / downloadMap.size
                            listener.onProgress( percentNum.toInt())
                        }
                    }
                }
                // An empty map, for example when an item has an empty url, reaches here directly
                // and still finishes.
                this.loadFinish()
            }
            .doOnError {
                this.loadStatus = 2
                this.handler.post { loadListener?.onError(it) }
            }
    }


    /**
     * 下载完成
     */
    fun loadFinish() {
        // 虚拟人
        EngineDataCenter.setFuBaseHeadPath(BaseResourceUtil.faceUHead)
        this.loadStatus = 3
        this.handler.post { loadListener?.onComplete() }
    }
}
