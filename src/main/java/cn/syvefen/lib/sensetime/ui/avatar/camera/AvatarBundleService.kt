/*
 * Checks and downloads the bundle files listed in a RingAvatarData, with file locations and
 * presence checks delegated to NetWorkUtils. checkBundleStatus and getDownloadBundle apply the
 * same rule: any non-empty bundle or dynamic resource URL that NetWorkUtils reports as missing
 * needs a download. loadAvatarBundle fetches those URLs in map order on the io scheduler, extracts
 * zips into per-URL directories, and advances the percent field of the passed data object.
 * Failures throw, and doOnError resets percent and isExist on that object.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

import android.text.TextUtils
import cn.syvefen.android.utils.NetWorkUtils
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.sensetime.bean.RingAvatarData
import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Observable
import kotlin.math.min
import app.schedulers.RxSchedulers2

class AvatarBundleService {
    companion object {

        /**
         * 检测资源是否存在
         * @param data RingAvatarData
         * @return 资源是否全部存在
         */
        fun checkBundleStatus(data: RingAvatarData): Boolean {
            // Every return path sets isExist, so the flag always matches the result of the latest
            // check, including false for an empty list.
            val list = data.data
            if (ListUtils.isEmpty(list)) {
                data.isExist = false
                return false
            }
            list.forEach { item ->
                if (!ListUtils.isEmpty(item.bundles)) {
                    item.bundles.forEach { bundle ->
                        if (bundle != null) {
                            // Any non-empty URL is checked, whatever its scheme. Bundle URLs are
                            // checked with "" and dynamic resources with null as the md5 argument.
                            if (!TextUtils.isEmpty(bundle.getBundleUrl()) && !NetWorkUtils.isFileExist(bundle.bundleUrl, "")) {
                                data.isExist = false
                                return false
                            }
                            if (!TextUtils.isEmpty(bundle.dynamicResourceUrl) && !NetWorkUtils.isFileExist(bundle.dynamicResourceUrl, null)) {
                                data.isExist = false
                                return false
                            }
                        }
                    }
                }
            }
            data.isExist = true
            return true
        }

        /**
         * Insertion order sets download order, and a URL listed twice yields a single entry.
         * Values are bundle.md5 or "".
         */
        fun getDownloadBundle(data: RingAvatarData): Map<String, String?> {
            val urlMap: MutableMap<String, String?> = LinkedHashMap()
            val list = data.data
            if (ListUtils.isEmpty(list)) {
                return urlMap
            }
            list.forEach { item ->
                if (!ListUtils.isEmpty(item.bundles)) {
                    item.bundles.forEach { bundle ->
                        if (bundle != null) {
                            if (!TextUtils.isEmpty(bundle.getBundleUrl()) && !NetWorkUtils.isFileExist(bundle.bundleUrl, "")) {
                                urlMap[bundle.getBundleUrl()] = bundle.md5
                            }
                            if (!TextUtils.isEmpty(bundle.dynamicResourceUrl) && !NetWorkUtils.isFileExist(bundle.dynamicResourceUrl, null)) {
                                urlMap[bundle.dynamicResourceUrl] = ""
                            }
                        }
                    }
                }
            }
            return urlMap
        }


        /**
         * The item in doOnNext is the same object as data, so callers can read data.percent while
         * files download.
         */
        fun loadAvatarBundle(data: RingAvatarData): Observable<RingAvatarData> {
            return Observable.just(data)
                .subscribeOn(RxSchedulers2.io())
                .doOnNext { item ->
                    val urlMap = getDownloadBundle(item)
                    if (urlMap.isEmpty()) {
                        item.percent = 100
                        item.isExist = true
                        return@doOnNext
                    }
                    // Starts at 2 so progress is visibly nonzero before the first file completes.
                    item.percent = 2
                    val iterator: Iterator<String> = urlMap.keys.iterator()
                    // With 2 URLs the step is 50, so percent goes 2, 52, then 102 capped to 99,
                    // and 100 is set after the loop.
                    val percent = 100 / urlMap.size
                    while (iterator.hasNext()) {
                        val url = iterator.next()
                        val md5 = urlMap[url]
                        // A URL with no target file is skipped without advancing percent. The
                        // final assignment still reports 100.
                        val file = NetWorkUtils.getDirFile(url) ?: continue
                        if (!CameraDownloadUtils().download(
                                url,
                                file.absolutePath,
                                object : ProgressUIListener() {
                                    override fun onUIProgressChanged(
                                        numBytes: Long,
                                        totalBytes: Long,
                                        percent: Float,
                                        speed: Float
                                    ) {
                                    }
                                })
                        ) {
                            item.percent = 0
                            throw IllegalStateException("网络异常，请稍候重试")
                        }
                        // Success is judged by NetWorkUtils.isFileExist, not only by the download
                        // result.
                        if (!NetWorkUtils.isFileExist(url, "")) {
                            item.percent = 0
                            throw IllegalStateException("网络异常，请稍候重试")
                        }
                        if (url.endsWith(".zip")) {
                            // Each zip is extracted into its own directory, chosen from its URL.
                            val unzipDir = NetWorkUtils.getRingBundleUnzipDirFile(url)
                            CameraAssetDecompress.unzip2(file.absolutePath, unzipDir.absolutePath)
                        }
                        // The cap keeps 100 reserved for after the loop.
                        item.percent = min(item.percent + percent, 99)
                    }
                    item.percent = 100
                    item.isExist = true
                }
                .doOnError {
                    // Marks the shared data object as failed. doOnError passes the error on to the
                    // subscriber.
                    data.percent = 0
                    data.isExist = false
                }
        }
    }
}
