/*
 * Decides which avatar bundle files a RingCustomAvatarData still needs in the bundle directory,
 * and downloads them one after another. For each entry's bundleInfo, componentType 2 (unless
 * isMeta is set) selects the plain bundle; otherwise the ktx bundle is used when its URL is
 * present, and the plain bundle when it is not. getAllDownloadBundle instead takes both files for
 * type 2. checkBundleStatus applies this rule as a yes/no test, getDownloadBundle collects the
 * missing URL-to-md5 pairs, and loadAvatarBundle passes that map to a download loop on the worker
 * scheduler, writing isExist and percent back onto the passed data object.
 */
package cn.quarolor.android.nawa.service

import android.text.TextUtils

import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraAssetDecompress
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils

import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable
import io.reactivex.Single

import kotlin.math.min

import app.schedulers.RxSchedulers2

object NawaAvatarBundleService {

    /**
     * 判断资源包是否可用
     */
    fun checkBundleStatus(data: RingCustomAvatarData): Boolean {
        // Same as passing isMeta false, so type 2 entries are judged by their plain bundle only.
        return checkBundleStatus(data,false)
    }

    /**
     * Returns at the first missing file, so the result is true only when every entry with a usable
     * URL has a file that isFileExist accepts with its md5. Entries with null bundleInfo or no
     * applicable URL are skipped and count as present. For example, with three entries where the
     * second lacks its ktx file, the check stops at the second and returns false.
     */
    fun checkBundleStatus(data: RingCustomAvatarData,isMeta:Boolean): Boolean {
        val bundles = data.data
        if (bundles.isNullOrEmpty()) {
            data.isExist = false
            return false
        }

        val size = bundles.size

        val bundleDir = NawaResourceUtil.getAvatarBundleDir()
        for (i in 0 until size) {
            val bundle = bundles[i].bundleInfo ?: continue
            // With isMeta true, type 2 entries fall through to the same ktx-then-plain choice that
            // every other type uses.
            if (bundle.componentType == 2 && !isMeta) {
                if (!TextUtils.isEmpty(bundle.bundleUrl) && !NawaResourceUtil.isFileExist(bundleDir,bundle.bundleUrl,bundle.bundleMd5)){
                    data.isExist = false
                    return false
                }
            }else if (!TextUtils.isEmpty(bundle.ktxBundleUrl)){
                if (!NawaResourceUtil.isFileExist(bundleDir,bundle.ktxBundleUrl,bundle.ktxBundleMd5)){
                    data.isExist = false
                    return false
                }
            }else if (!TextUtils.isEmpty(bundle.bundleUrl)){
                if (!NawaResourceUtil.isFileExist(bundleDir,bundle.bundleUrl,bundle.bundleMd5)){
                    data.isExist = false
                    return false
                }
            }
        }
        data.isExist = true
        return true
    }

    /**
     * 获取需要下载的资源文件包
     */
    fun getDownloadBundle(data: RingCustomAvatarData): Map<String, String?> {
        return getDownloadBundle(data,false)
    }

    /**
     * Uses the same selection as checkBundleStatus but keeps going, so the map holds every missing
     * file. A URL shared by two entries is stored once, with the later entry's md5. A null or
     * empty list returns an empty map and marks data missing; a list whose files are all present
     * also returns an empty map but leaves isExist unchanged.
     */
    fun getDownloadBundle(data: RingCustomAvatarData, isMeta: Boolean): Map<String, String?> {
        val map = mutableMapOf<String, String?>()
        val bundles = data.data
        if (bundles.isNullOrEmpty()) {
            data.isExist = false
            return map
        }
        val size = bundles.size

        val bundleDir = NawaResourceUtil.getAvatarBundleDir()

        for (i in 0 until size) {
            val bundle = bundles[i].bundleInfo ?: continue
            if (bundle.componentType == 2 && !isMeta) {
                if (!TextUtils.isEmpty(bundle.bundleUrl) && !NawaResourceUtil.isFileExist(bundleDir,bundle.bundleUrl,bundle.bundleMd5)
                ){
                    map[bundle.bundleUrl!!] = bundle.bundleMd5
                }
            }else if (!TextUtils.isEmpty(bundle.ktxBundleUrl)){
                if (!NawaResourceUtil.isFileExist(bundleDir,bundle.ktxBundleUrl,bundle.ktxBundleMd5)){
                    map[bundle.ktxBundleUrl!!] = bundle.ktxBundleMd5
                }
            }else if (!TextUtils.isEmpty(bundle.bundleUrl)){
                if (!NawaResourceUtil.isFileExist(bundleDir,bundle.bundleUrl,bundle.bundleMd5)){
                    map[bundle.bundleUrl!!] = bundle.bundleMd5
                }
            }
        }
        return map
    }

    /**
     * Unlike getDownloadBundle, a type 2 entry adds both its plain and its ktx file when they are
     * missing, so this map can be larger. Other types still add only one of the two.
     */
    fun getAllDownloadBundle(data: RingCustomAvatarData): Map<String, String?> {
        val map = mutableMapOf<String, String?>()
        val bundles = data.data
        if (bundles.isNullOrEmpty()) {
            data.isExist = false
            return map
        }
        val size = bundles.size

        val bundleDir = NawaResourceUtil.getAvatarBundleDir()

        for (i in 0 until size) {
            val bundle = bundles[i].bundleInfo ?: continue
            if (bundle.componentType == 2) {
                if (!TextUtils.isEmpty(bundle.bundleUrl) && !NawaResourceUtil.isFileExist(bundleDir,bundle.bundleUrl,bundle.bundleMd5)){
                    map[bundle.bundleUrl!!] = bundle.bundleMd5
                }

                if (!TextUtils.isEmpty(bundle.ktxBundleUrl)){
                    if (!NawaResourceUtil.isFileExist(bundleDir,bundle.ktxBundleUrl,bundle.ktxBundleMd5)){
                        map[bundle.ktxBundleUrl!!] = bundle.ktxBundleMd5
                    }
                }
            }else{
                if (!TextUtils.isEmpty(bundle.ktxBundleUrl)){
                    if (!NawaResourceUtil.isFileExist(bundleDir,bundle.ktxBundleUrl,bundle.ktxBundleMd5)){
                        map[bundle.ktxBundleUrl!!] = bundle.ktxBundleMd5
                    }
                }else if (!TextUtils.isEmpty(bundle.bundleUrl)){
                    if (!NawaResourceUtil.isFileExist(bundleDir,bundle.bundleUrl,bundle.bundleMd5)){
                        map[bundle.bundleUrl!!] = bundle.bundleMd5
                    }
                }
            }
        }
        return map
    }

    /**
     * 加载虚拟形象资源包
     */
    fun loadAvatarBundle(data: RingCustomAvatarData): Flowable<RingCustomAvatarData> {
        return loadAvatarBundle(data,false)
    }

    /**
     * Emits the same data object once every missing file has been downloaded, verified and, for
     * .zip files, unzipped. It fails on the first file where any of those steps does not succeed.
     */
    fun loadAvatarBundle(data: RingCustomAvatarData, isMeta: Boolean): Flowable<RingCustomAvatarData> {
        return Single.just(data)
            .subscribeOn(RxSchedulers2.workerScheduler())
            .doOnSuccess {
                val bundles = it.data
                if (bundles.isNullOrEmpty()) {
                    throw IllegalStateException("data为空，数据异常，请稍候重试")
                }
                // Only the files that checkBundleStatus inspects for the same isMeta are fetched,
                // not the fuller set from getAllDownloadBundle.
                val downloadMap = getDownloadBundle(it,isMeta)
                if (downloadMap.isEmpty()){
                    it.percent = 100
                    it.isExist = true
                    return@doOnSuccess
                }
                // Each file gets an integer share of the progress. With 3 files unit is 33, so
                // percent runs 2, 35, 68, 99 and is then set to 100. With more than 100 files unit
                // is 0, so percent stays at 2 until the end.
                val unit = 100 / downloadMap.size
                it.percent = 2
                val iterator = downloadMap.keys.iterator()
                val actionResDir = NawaResourceUtil.getAvatarBundleDir()
                while (iterator.hasNext()) {
                    val bundleUrl = iterator.next()
                    val bundleMd5 = downloadMap[bundleUrl]
                    val targetFilePath = NawaResourceUtil.getFilePath(actionResDir,bundleUrl)
                    val download = CameraDownloadUtils().download(bundleUrl,targetFilePath,object : ProgressUIListener(){
                        override fun onUIProgressChanged(numBytes: Long, totalBytes: Long, percent: Float, speed: Float) {
                            // progress is not reported
                        }
                    })
                    // Checked with the md5 from the map when confirming the download.
                    if (!download|| !NawaResourceUtil.isFileExist(actionResDir,bundleUrl,bundleMd5)){
                        it.percent = 0
                        throw IllegalStateException("网络异常，请稍候重试")
                    }
                    if (bundleUrl.endsWith(".zip") && !CameraAssetDecompress.unzip2(targetFilePath, actionResDir)) {
                        throw IllegalStateException("解压失败，请稍候重试")
                    }

                    // Capped at 99 so that only the final assignment reports completion. With 2
                    // files unit is 50: the first step gives 2+50=52, the second gives min(102,
                    // 99)=99.
                    it.percent = min(it.percent + unit, 99)
                }
                it.percent = 100
                it.isExist = true
            }.doOnError {
                // data is the same object as it, because the Single was built from it, so these
                // fields are reset on the object the caller holds.
                data.percent = 0
                data.isExist = false
            }
            .toFlowable()
    }


}
