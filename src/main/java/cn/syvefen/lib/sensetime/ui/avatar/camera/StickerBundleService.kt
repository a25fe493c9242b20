/*
 * Works out which sticker resource files a StickerParams still lacks on the device, downloads
 * them, unzips archives, and records progress and presence on the params object itself. The main,
 * after and beauty URL lists are merged, and each URL maps to a file in the sticker bundle
 * directory named by its last path segment. checkBundleStatus and getDownloadBundle run the same
 * merge-and-check, one returning a yes/no and the other the missing URLs. loadStickerBundle uses
 * that missing list on the io scheduler, fetching one file at a time, and resets percent and
 * isExist if any step fails.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

import android.text.TextUtils
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.sensetime.bean.StickerParams
import cn.syvefen.lib.sensetime.utils.StickerTools
import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Single
import app.schedulers.RxSchedulers2
import java.io.File
import kotlin.math.min

class StickerBundleService {

    companion object {

        /**
         * Returns false at the first non-empty URL whose local file is missing; if every list is
         * null or empty, or only empty strings are listed, the result is true.
         */
        fun checkBundleStatus(data: StickerParams) : Boolean {
            val resourceList: MutableList<String> = ArrayList()
            data.mainResourceUrlList?.let {
                resourceList.addAll(it)
            }
            data.afterResourceUrlList?.let {
                resourceList.addAll(it)
            }
            data.beautyResourceUrlList?.let {
                resourceList.addAll(it)
            }
            if (!ListUtils.isEmpty(resourceList)) {
                for (url in resourceList) {
                    if (TextUtils.isEmpty(url)) continue
                    val filePath = getFilePath(url)
                    if (!File(filePath).exists()) {
                        return false
                    }
                }
            }
            return true
        }

        /**
         * Keeps list order (main, after, beauty) and skips empty strings; a URL listed twice
         * appears twice here.
         */
        fun getDownloadBundle(data: StickerParams) : ArrayList<String> {
            val downloadList = ArrayList<String>()
            val resourceList: MutableList<String> = ArrayList()
            data.mainResourceUrlList?.let {
                resourceList.addAll(it)
            }
            data.afterResourceUrlList?.let {
                resourceList.addAll(it)
            }
            data.beautyResourceUrlList?.let {
                resourceList.addAll(it)
            }
            if (!ListUtils.isEmpty(resourceList)) {
                for (url in resourceList) {
                    if (TextUtils.isEmpty(url)) continue
                    val filePath = getFilePath(url)
                    if (!File(filePath).exists()) {
                        downloadList.add(url)
                    }
                }
            }
            return downloadList
        }

        fun getFilePath(url: String): String {
            // Everything after the last slash becomes the name, so "…/packs/a.zip" maps to
            // "a.zip"; with no slash, lastIndexOf gives -1 and the whole URL is used.
            val fileName = url.substring(url.lastIndexOf("/") + 1)
            return StickerTools.getStickerBundlePath() + fileName
        }

        fun loadStickerBundle(data: StickerParams): Single<StickerParams> {
            // The work runs inside doOnSuccess on the same object passed in, so callers see
            // percent and isExist change on their own StickerParams instance.
            return Single.just(data).subscribeOn(RxSchedulers2.io()).doOnSuccess { stickerParams ->
                 val downloadList = getDownloadBundle(stickerParams)
                 if (downloadList.isEmpty()) {
                     stickerParams.percent = 100
                     stickerParams.isExist = true
                     return@doOnSuccess
                 }
                 // Integer step per file: with 3 files the step is 33, giving 33, 66, 99, then 100
                 // after the loop; with 7 the step is 14 and the loop stops at 98; more than 100
                 // files gives a step of 0.
                 val step = 100 / downloadList.size
                 for (url in downloadList) {
                     val file: File = File(getFilePath(url))

                     val isSuccess: Boolean= CameraDownloadUtils().download(url, file.absolutePath,  object : ProgressUIListener() {
                         override fun onUIProgressChanged(
                             numBytes: Long,
                             total: Long,
                             percent: Float,
                             speed: Float
                         ) {
                         }
                     })
                     // Success needs both the Boolean from download and the file on disk;
                     // otherwise percent drops to 0 and the thrown exception ends the Single with
                     // an error.
                     if (isSuccess && file.exists()) {
                         // unzip
                         if (url.endsWith(".zip")) {
                             // The zip itself stays at its own path, which is the file later
                             // presence checks look for.
                             val isUnzip = CameraAssetDecompress.unzip2(file.absolutePath, StickerTools.getStickerBundlePath())
                             if (!isUnzip) {
                                 throw IllegalStateException("解压失败，请稍候重试")
                             }
                         }
                         // Capped at 99 so that only the final assignment after the loop reports
                         // completion.
                         stickerParams.percent = min(stickerParams.percent +step, 99)
                     } else {
                         stickerParams.percent = 0
                         // network error
                         throw IllegalStateException("网络异常，请稍候重试")
                     }
                 }
                 stickerParams.percent = 100
                 stickerParams.isExist = true
            }.doOnError { e ->
                data.percent = 0
                data.isExist = false
            }
        }
    }

}
