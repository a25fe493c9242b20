/*
 * Makes sure every file a bubble model needs is in the avatar bundle directory: the main action
 * file, plus each sub-model's model file and action file. getDownloadBundle lists the URLs missing
 * from disk, and loadBundle downloads and unzips them on an io thread. checkStatus then confirms
 * all files are present and fills in their unzip directories on the model. Progress and presence
 * are written onto the MetaBubbleStatusMo, and any failure resets it to 0 percent and not
 * existing.
 */
package cn.quarolor.android.nawa.service

import android.text.TextUtils
import cn.quarolor.android.nawa.model.MetaBubbleStatusMo
import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraAssetDecompress
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils
import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable
import kotlin.math.min
import app.schedulers.RxSchedulers2

object MetaBubblePropService {
    fun loadBundle(data: MetaBubbleStatusMo): Flowable<MetaBubbleStatusMo> {
        return Flowable.just(data).observeOn(RxSchedulers2.io()).doOnNext { t ->
            val downMap = getDownloadBundle(t)
            // When nothing is missing the item is marked complete at once; checkStatus is not run,
            // so the path fields are not filled on this branch.
            if (downMap.isEmpty()) {
                t.percent = 100
                t.isExist = true
                return@doOnNext
            }
            t.percent = 2
            val keys = downMap.keys.iterator()
            val avatarBundleDir = NawaResourceUtil.getAvatarBundleDir()
            // Integer division: 2 files give 50 each and 3 files give 33 each.
            val percentStep = 100 / downMap.size
            while (keys.hasNext()) {
                val url = keys.next()!!
                val unzipPath = downMap[url]
                val zipPath = NawaResourceUtil.getFilePath(avatarBundleDir, url)
                val success = CameraDownloadUtils().download(
                    url,
                    zipPath,
                    object : ProgressUIListener() {
                        override fun onUIProgressChanged(
                            numBytes: Long,
                            totalBytes: Long,
                            percent: Float,
                            speed: Float
                        ) {
                        }
                    }
                )

                if (!success || !NawaResourceUtil.isFileExist(avatarBundleDir, url, "")) {
                    //下载失败
                    t.percent = 0
                    throw java.lang.IllegalStateException("网络异常，请稍候重试")
                }

                // Only .zip URLs are extracted, directly into avatarBundleDir.
                if (url.endsWith(".zip") && !CameraAssetDecompress.unzip2(
                        zipPath,
                        avatarBundleDir
                    )
                ) {
                    //解压失败
                    throw java.lang.IllegalStateException("解压失败，请稍候重试")
                }
                // Progress is capped at 99 so that 100 is set only after checkStatus passes; with
                // 2 files it goes 2, 52, then 99.
                t.percent = min(t.percent + percentStep, 99)
            }

            // This re-checks the disk after downloading and also records the unzip paths on the
            // model.
            if (checkStatus(t)) {
                t.percent = 100
                t.isExist = true
            } else {
                t.percent = 0
                t.isExist = false
            }
        }.doOnError {
            data.percent = 0
            data.isExist = false
        }
    }

    /**
     * Stops at the first missing file and returns false, so paths for files checked later stay
     * unchanged. Empty URLs are skipped, so a model with no URLs counts as present.
     */
    @Synchronized
    fun checkStatus(data: MetaBubbleStatusMo): Boolean {
        val bundleDir = NawaResourceUtil.getAvatarBundleDir()
        val mainModelActionUrl = data.mainModelActionUrl
        if (!TextUtils.isEmpty(mainModelActionUrl)) {
            //主文件不为空
            if (!NawaResourceUtil.isFileExist(bundleDir, mainModelActionUrl, null)) {
                data.isExist = false
                return false
            } else {
                // Records the unzip directory for this URL so callers can find the extracted
                // contents.
                data.mainModelActionPath =
                    NawaResourceUtil.getUnzipDir(bundleDir, mainModelActionUrl)
            }
        }
        val modelList = data.subModelList
        if (modelList != null) {
            for (body in modelList) {
                if (!TextUtils.isEmpty(body.modelUrl)) {
                    if (!NawaResourceUtil.isFileExist(bundleDir, body.modelUrl, "")) {
                        data.isExist = false
                        return false
                    } else {
                        body.modelPath = NawaResourceUtil.getUnzipDir(bundleDir, body.modelUrl)
                    }
                }

                if (!TextUtils.isEmpty(body.modelActionUrl)) {
                    if (!NawaResourceUtil.isFileExist(bundleDir, body.modelActionUrl, "")) {
                        data.isExist = false
                        return false
                    } else {
                        body.modelActionPath =
                            NawaResourceUtil.getUnzipDir(bundleDir, body.modelActionUrl)
                    }
                }
            }
        }

        data.isExist = true
        return true
    }

    /**
     * Uses the same checks as checkStatus but gathers every missing URL instead of stopping at the
     * first. Values are empty strings, and a URL shared by several entries appears once.
     */
    fun getDownloadBundle(data: MetaBubbleStatusMo): MutableMap<String, String?> {
        val downMap = mutableMapOf<String, String?>()
        val bundleDir = NawaResourceUtil.getAvatarBundleDir()
        val mainModelActionUrl = data.mainModelActionUrl
        if (!TextUtils.isEmpty(mainModelActionUrl)) {
            //主文件不为空
            if (!NawaResourceUtil.isFileExist(bundleDir, mainModelActionUrl, null)) {
                downMap[mainModelActionUrl!!] = ""
            }
        }
        val subModelList = data.subModelList
        if (subModelList != null) {
            for (body in subModelList) {
                if (!TextUtils.isEmpty(body.modelUrl)) {
                    if (!NawaResourceUtil.isFileExist(bundleDir, body.modelUrl, "")) {
                        downMap[body.modelUrl!!] = ""
                    }
                }

                if (!TextUtils.isEmpty(body.modelActionUrl)) {
                    if (!NawaResourceUtil.isFileExist(bundleDir, body.modelActionUrl, "")) {
                        downMap[body.modelActionUrl!!] = ""
                    }
                }
            }
        }
        return downMap
    }
}
