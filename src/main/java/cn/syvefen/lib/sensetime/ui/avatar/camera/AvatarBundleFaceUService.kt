/*
 * Checks, downloads and extracts the bundle files listed in a RingAvatarData, caching each file
 * under one directory as the MD5 of its URL plus its extension. checkBundleStatus and
 * getDownloadBundle walk items and bundles by the same rule: only non-empty URLs starting with
 * "http" count, and they are checked for presence only. loadAvatarBundle gets the missing URLs
 * from getDownloadBundle and fetches them in order on the io scheduler. It advances the percent
 * field of the passed data object as it goes, and throws on the first failure so doOnError can
 * reset percent and isExist.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

import android.text.TextUtils
import cn.syvefen.lib.basic.utils.FileUtil
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.MD5Utils
import cn.syvefen.lib.sensetime.bean.RingAvatarData
import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Observable
import java.io.File
import kotlin.math.min
import app.schedulers.RxSchedulers2

internal class AvatarBundleFaceUService {
    companion object {
        /**
         * The trailing separator lets getFilePath append a file name directly.
         */
        fun getDir(): String {
            return FileUtil.getSuitableFilesDir() + File.separator + "ring/video_party/avatar/"
        }

        /**
         * 检测资源是否存在
         * @param data RingAvatarData
         * @return 资源是否全部存在
         */
        fun checkBundleStatus(data: RingAvatarData): Boolean {
            // An empty list counts as not ready. isExist is set to true only after every bundle
            // passes, and it is left unchanged when this returns false.
            val list = data.getData()
            if (ListUtils.isEmpty(list)) {
                return false
            }
            list.forEach { item ->
                if (!ListUtils.isEmpty(item.bundles)) {
                    item.bundles.forEach { bundle ->
                        if (bundle != null) {
                            // Passing "" as md5 makes isFileExist check presence only, not
                            // content. Non-http URLs are skipped entirely.
                            if (!TextUtils.isEmpty(bundle.bundleUrl) && bundle.bundleUrl.startsWith(
                                    "http"
                                ) && !isFileExist(bundle.bundleUrl, "")
                            ) {
                                return false
                            }
                            if (!TextUtils.isEmpty(bundle.dynamicResourceUrl) && bundle.dynamicResourceUrl.startsWith(
                                    "http"
                                ) && !isFileExist(bundle.dynamicResourceUrl, null)
                            ) {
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
         * LinkedHashMap keeps discovery order, which loadAvatarBundle uses as download order. A
         * URL that appears twice collapses to one entry, with the later value winning. Values are
         * bundle.md5 for bundle URLs and "" for dynamic resources, but loadAvatarBundle reads only
         * the keys.
         */
        fun getDownloadBundle(data: RingAvatarData): Map<String, String> {
            val urlMap: MutableMap<String, String> = LinkedHashMap()
            val list = data.getData()
            if (ListUtils.isEmpty(list)) {
                return urlMap
            }
            list.forEach { item ->
                if (!ListUtils.isEmpty(item.bundles)) {
                    item.bundles.forEach { bundle ->
                        if (bundle != null) {
                            if (!TextUtils.isEmpty(bundle.bundleUrl) && bundle.bundleUrl.startsWith(
                                    "http"
                                ) && !isFileExist(bundle.bundleUrl, "")
                            ) {
                                urlMap[bundle.getBundleUrl()] = bundle.md5
                            }
                            if (!TextUtils.isEmpty(bundle.dynamicResourceUrl) && bundle.dynamicResourceUrl.startsWith(
                                    "http"
                                ) && !isFileExist(bundle.dynamicResourceUrl, null)
                            ) {
                                urlMap[bundle.dynamicResourceUrl] = ""
                            }
                        }
                    }
                }
            }
            return urlMap
        }

        fun getFilePath(url: String): String {
            if (TextUtils.isEmpty(url)) {
                return ""
            }
            // 以url的md5加后缀作为缓存文件名
            val cacheFileName = MD5Utils.md5String(url) + url.substring(url.lastIndexOf("."))
            return getDir() + cacheFileName
        }

        /**
         * Returns false for an empty url or a missing file. A null or empty md5 means presence
         * alone is enough. Otherwise the file's MD5 must equal the given md5.
         */
        fun isFileExist(url: String?, md5: String?): Boolean {
            if (TextUtils.isEmpty(url)) {
                return false
            }
            val path = getFilePath(url!!)
            val file = File(path)
            if (!file.exists()) {
                return false
            }
            if (TextUtils.isEmpty(md5)) {
                return true
            }
            return TextUtils.equals(MD5Utils.getFileMD5(file), md5)
        }


        /**
         * The item in doOnNext is the same object as data, so callers can poll data.percent and
         * data.isExist while the download runs.
         */
        fun loadAvatarBundle(data: RingAvatarData): Observable<RingAvatarData> {
            return Observable.just(data)
                .subscribeOn(RxSchedulers2.io())
                .doOnNext { item ->
                    val urlMap = getDownloadBundle(item)
                    if (urlMap.isEmpty()) {
                        // Nothing missing means the bundle is ready at once.
                        item.percent = 100
                        item.isExist = true
                        return@doOnNext
                    }
                    // Starts at 2 so a running download shows nonzero progress before the first
                    // file finishes.
                    item.percent = 2
                    val iterator: Iterator<String> = urlMap.keys.iterator()
                    // Integer step per file. With 3 URLs the step is 33, so percent goes 2, 35,
                    // 68, then 101 capped to 99, and the final assignment sets 100.
                    val percent = 100 / urlMap.size
                    while (iterator.hasNext()) {
                        val url = iterator.next()
                        val filePath = getFilePath(url)
                        // A new CameraDownloadUtils is used per URL. Its progress listener is
                        // empty, so percent moves only once per finished file. A false result
                        // aborts the whole load.
                        if (!CameraDownloadUtils().download(url, filePath,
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
                        // Checks presence only.
                        if (!isFileExist(url, "")) {
                            item.percent = 0
                            throw IllegalStateException("网络异常，请稍候重试")
                        }
                        if (url.endsWith(".zip")) {
                            // The archive is extracted into the shared cache directory. When
                            // extraction fails the zip is removed so a later load fetches it again.
                            if (!CameraAssetDecompress.unzip2(filePath, getDir())) {
                                File(filePath).delete()
                                item.percent = 0
                                throw IllegalStateException("网络异常，请稍候重试")
                            }
                        }
                        // The cap keeps 100 reserved for after the loop, so 100 always means every
                        // file was handled.
                        item.percent = min(item.percent + percent, 99)
                    }
                    item.percent = 100
                    item.isExist = true
                }
                .doOnError {
                    // Resets the same shared data object, so a failed load reads as 0 percent and
                    // not present. The error still reaches the subscriber.
                    data.percent = 0
                    data.isExist = false
                }
        }


    }
}
