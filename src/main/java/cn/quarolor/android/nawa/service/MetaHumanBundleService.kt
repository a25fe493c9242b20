/*
 * Decides whether a meta-human's head and body bundle files are already on disk under the avatar
 * bundle directory, and downloads the ones that are missing. Head entries are looked up by their
 * ktx URL and md5, and body entries by their plain URL and md5. The check methods also record
 * their verdict in isExist, while the collect methods return a URL-to-md5 map of what is missing.
 * loadAvatarBundle merges both maps and downloads each file in turn on a background scheduler. It
 * unzips .zip files into the same directory, steps percent from 2 up to 100, and resets percent
 * and isExist when any step throws.
 */
package cn.quarolor.android.nawa.service

import android.text.TextUtils
import cn.quarolor.android.nawa.model.AvatarBundleMo
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraAssetDecompress
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils
import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable
import kotlin.math.min
import app.schedulers.RxSchedulers2

/**
 * 捏脸资源下载等操作
 */
object MetaHumanBundleService {

    /**
     * 检测头bundle状态
     * @param data 数据源
     * @return Boolean
     */
    fun checkAvatarBundleStatus(data: RingCustomAvatarData): Boolean {
        // A null or empty list counts as not ready. Entries with no bundleInfo or an empty ktx URL
        // are skipped, so a list whose entries all lack a URL is reported as ready. The first file
        // that fails the existence check ends the scan.
        val headList: List<AvatarBundleMo>? = data.data
        if(headList.isNullOrEmpty()) {
            data.isExist = false
            return false
        } else {
            val size = headList.size
            val parentPath = NawaResourceUtil.getAvatarBundleDir()
            for (i in 0 until size) {
                val aspectPropMo = headList[i].bundleInfo
                if(aspectPropMo == null || TextUtils.isEmpty(aspectPropMo.ktxBundleUrl)) {
                } else {
                    if(!NawaResourceUtil.isFileExist(parentPath, aspectPropMo.ktxBundleUrl, aspectPropMo.ktxBundleMd5)) {
                        data.isExist = false
                        return false
                    }
                }
            }
        }
        data.isExist = true
        return true
    }

    /**
     * 检测模型bundle状态
     * @param data 数据源
     * @return Boolean
     */
    fun checkBodyBundleStatus(data: RingCustomAvatarData): Boolean {
        // Same scan as checkAvatarBundleStatus, but body entries are looked up by bundleUrl and
        // bundleMd5 instead of the ktx fields.
        val bodyList: List<AvatarBundleMo>? = data.data
        if(bodyList.isNullOrEmpty()) {
            data.isExist = false
            return false
        } else {
            val size = bodyList.size
            val parentPath = NawaResourceUtil.getAvatarBundleDir()
            for (i in 0 until size) {
                val aspectPropMo = bodyList[i].bundleInfo
                if(aspectPropMo == null || TextUtils.isEmpty(aspectPropMo.bundleUrl)) {
                } else {
                    if(!NawaResourceUtil.isFileExist(parentPath, aspectPropMo.bundleUrl, aspectPropMo.bundleMd5)) {
                        data.isExist = false
                        return false
                    }
                }
            }
        }
        data.isExist = true
        return true
    }

    /**
     * 校验数据状态，是否下载完毕
     * @param data 数据源
     * @return Boolean
     */
    fun checkBundleStatus(data: MetaHumanMo): Boolean {
        val headData = data.headAvatarModel
        val bodyData = data.bodyAvatarModel
        // Returns false without touching data.isExist when either part is missing.
        if(headData == null || bodyData == null) {
            return false
        }

        //头数据
        val headStatus = checkAvatarBundleStatus(data = headData)
        //模型数据，头数据未就绪时不再检测
        data.isExist = headStatus && checkBodyBundleStatus(data = bodyData)
        // Because && short-circuits, a failing head check skips the body scan, so bodyData.isExist
        // keeps whatever value it had before.
        return data.isExist ?: false
    }

    /**
     * 检测头有无要下载得资源
     * @param data 数据源
     * @return MutableMap<String, String?>
     */
    fun getAvatarDownloadBundle(data: RingCustomAvatarData): MutableMap<String, String?> {
        // Keyed by URL, so two head entries with the same URL give one download, and the later
        // entry's md5 wins. An empty list still returns an empty map and only marks data.isExist
        // false.
        val map = mutableMapOf<String, String?>()
        val headList: List<AvatarBundleMo>? = data.data
        if(headList.isNullOrEmpty()) {
            data.isExist = false
        } else {
            val size = headList.size
            val parentPath = NawaResourceUtil.getAvatarBundleDir()
            for (i in 0 until size) {
                val aspectPropMo = headList[i].bundleInfo
                if(aspectPropMo == null || TextUtils.isEmpty(aspectPropMo.ktxBundleUrl)) {
                } else {
                    if(!NawaResourceUtil.isFileExist(parentPath, aspectPropMo.ktxBundleUrl, aspectPropMo.ktxBundleMd5)) {
                        map[aspectPropMo.ktxBundleUrl!!] = aspectPropMo.ktxBundleMd5
                    }
                }
            }
        }
        return map
    }

    /**
     * 检测模型有无要下载得资源
     * @param data 数据源
     * @return MutableMap<String, String?>
     */
    fun getBodyDownloadBundle(data: RingCustomAvatarData): MutableMap<String, String?> {
        // Body counterpart of getAvatarDownloadBundle, keyed by bundleUrl with bundleMd5 as the
        // value.
        val map = mutableMapOf<String, String?>()
        val bodyList: List<AvatarBundleMo>? = data.data
        if(bodyList.isNullOrEmpty()) {
            data.isExist = false
        } else {
            val size = bodyList.size
            val parentPath = NawaResourceUtil.getAvatarBundleDir()
            for (i in 0 until size) {
                val aspectPropMo = bodyList[i].bundleInfo
                if(aspectPropMo == null || TextUtils.isEmpty(aspectPropMo.bundleUrl)) {
                } else {
                    if(!NawaResourceUtil.isFileExist(parentPath, aspectPropMo.bundleUrl, aspectPropMo.bundleMd5)) {
                        map[aspectPropMo.bundleUrl!!] = aspectPropMo.bundleMd5
                    }
                }
            }
        }
        return map
    }

    /**
     * 获取需要下载的bundle
     * @param data MetaHumanMo
     * @return MutableMap<String, String?>
     */
    fun getDownloadBundle(data: MetaHumanMo): MutableMap<String, String?> {
        val map = mutableMapOf<String, String?>()
        val headData = data.headAvatarModel
        val bodyData = data.bodyAvatarModel
        // Either part missing yields an empty map. Head entries go in first, so when head and body
        // share a URL, the body md5 is the one kept.
        if(headData == null || bodyData == null) {
            return map
        }
        map.putAll(getAvatarDownloadBundle(data = headData))
        map.putAll(getBodyDownloadBundle(data = bodyData))
        return map
    }

    /**
     * 下载并解压缺失的bundle，同时更新进度
     * @param data MetaHumanMo
     * @return Flowable<MetaHumanMo>
     */
    fun loadAvatarBundle(data: MetaHumanMo): Flowable<MetaHumanMo> {
        // The emitted item is the same object as data, so updates made through it and the resets
        // in doOnError act on the caller's model. Nothing runs until the Flowable is subscribed,
        // and the work then happens on the background scheduler.
        val result = Flowable.just(data)
            .observeOn(RxSchedulers2.background())
            .doOnNext {
                    if(!it.checkPropField()) {
                        throw IllegalStateException("data为空，数据异常，请稍候重试")
                    } else {
                        val downloadMap = getDownloadBundle(it)
                        if(downloadMap.isEmpty()) {
                            it.percent = 100
                            it.isExist = true
                        } else {
                            it.percent = 2
                            val iterator = downloadMap.keys.iterator()
                            // Integer share of 100 per file. For example, three files give 33
                            // each, so percent goes 2, 35, 68, 99 and then 100 after the loop. One
                            // file gives 100, which min caps at 99 until the loop ends.
                            val progress = 100 / downloadMap.size
                            val parentPath = NawaResourceUtil.getAvatarBundleDir()
                            var key: String? = null
                            var value: String? = null
                            var savePath: String? = null
                            while (iterator.hasNext()) {
                                key = iterator.next()
                                value = downloadMap[key]
                                savePath = NawaResourceUtil.getFilePath(parentPath, key)
                                // download hands back its result as a Boolean, so files are
                                // fetched one by one on this thread. The listener is empty, so
                                // byte-level progress never reaches percent.
                                val downloadStatus = CameraDownloadUtils().download(key, savePath, object : ProgressUIListener() {
                                    override fun onUIProgressChanged(numBytes: Long, totalBytes: Long, percent: Float, speed: Float) {

                                    }
                                })
                                // fileStatus already includes downloadStatus, so the condition
                                // below is true whenever the file still fails the existence check
                                // after the download. The exception then ends the whole load and
                                // leaves the remaining files untouched.
                                val fileStatus = downloadStatus && NawaResourceUtil.isFileExist(parentPath, key, value ?: "")
                                if (!(downloadStatus && fileStatus)) {
                                    it.percent = 0
                                    throw IllegalStateException("网络异常，请稍候重试:$key,$value ")
                                } else if(key.endsWith(".zip")) {
                                    // Archives are extracted into the bundle directory itself. A
                                    // false result aborts the load just like a failed download.
                                    val result = CameraAssetDecompress.unzip2(savePath, parentPath)
                                    if(!result) {
                                        throw IllegalStateException("解压失败，请稍候重试")
                                    }
                                }
                                // min keeps the value at or below 99 while files remain, so 100
                                // appears only after every file has succeeded.
                                it.percent = min(it.percent + progress, 99)
                            }
                            it.percent = 100
                            it.isExist = true
                        }
                    }
            }
            .doOnError {
                // Runs for any exception thrown in doOnNext, including the checkPropField failure,
                // so an error reaches the subscriber only after percent is 0 and isExist is false.
                data.percent = 0
                data.isExist = false
            }
        return result
    }

}
