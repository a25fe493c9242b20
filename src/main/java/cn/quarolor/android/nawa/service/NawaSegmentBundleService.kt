/*
 * Checks for and fetches segmentation background bundles described by NawaSegmentBundleMo, keeping
 * the object's isExist and percent fields current so that whoever holds it can read the state.
 * There is no shared status or listener; each call works only on the object it receives, and the
 * Flowable emits that same object. loadBundle runs on the IO scheduler and reuses
 * checkBundleStatus to skip files that are already present.
 */
package cn.quarolor.android.nawa.service

import cn.quarolor.android.nawa.model.NawaSegmentBundleMo
import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraAssetDecompress
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils
import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable
import app.schedulers.RxSchedulers2

class NawaSegmentBundleService {
    companion object {
        /**
         * Existence means the file derived from backgroundUrl is present in the bundle directory;
         * isExist is always set to match the return value.
         */
        fun checkBundleStatus(data: NawaSegmentBundleMo): Boolean {
            if (data.backgroundUrl.isNullOrEmpty()) {
                data.isExist = false
                return false
            }
            if (!NawaResourceUtil.isFileExist(NawaResourceUtil.getSegmentBundleDir(), data.backgroundUrl, "")) {
                data.isExist = false
                return false
            }
            data.isExist = true
            return true
        }

        fun loadBundle(data: NawaSegmentBundleMo): Flowable<NawaSegmentBundleMo> {
            return Flowable.just(data).observeOn(RxSchedulers2.io())
                .doOnNext({
                    // Without a url, the object is emitted untouched, including percent and
                    // isExist.
                    if (data.backgroundUrl.isNullOrEmpty()) return@doOnNext
                    if (checkBundleStatus(data)) {
                        data.percent = 100
                        data.isExist = true
                        return@doOnNext
                    }
                    // percent becomes nonzero as soon as the download begins, before the first
                    // progress report.
                    data.percent = 2
                    val dir = NawaResourceUtil.getSegmentBundleDir()
                    val saveFilePath = NawaResourceUtil.getFilePath(dir, data.backgroundUrl!!)
                    val isDownFinish =
                        CameraDownloadUtils().download(data.backgroundUrl!!, saveFilePath,
                            object : ProgressUIListener() {
                                override fun onUIProgressChanged(bytesRead: Long, contentLength: Long, progress: Float, speed: Float) {
                                    // Progress is written straight onto the object; for example,
                                    // 0.4 becomes 40.
                                    data.percent = (progress * 100).toInt()
                                }
                            })
                    if (!isDownFinish || !NawaResourceUtil.isFileExist(
                            dir,
                            data.backgroundUrl,
                            ""
                        )
                    ) {
                        // Any failure leaves percent at 0; doOnError also resets it and sets
                        // isExist to false.
                        data.percent = 0
                        throw java.lang.IllegalStateException(("网络异常，请稍候重试"))
                    }
                    //解压
                    if (data.backgroundUrl!!.endsWith(".zip")) {
                        if (!CameraAssetDecompress.unzip(saveFilePath, dir)) {
                            throw java.lang.IllegalStateException(("解压失败，请稍候重试"))
                        }
                    }
                    data.percent = 100
                    // Success sets percent to 100 and isExist to true after the unzip, which
                    // happens only for .zip urls.
                    data.isExist = true
                }).doOnError { t: Throwable? ->
                data.percent = 0
                data.isExist = false
            }
        }
    }
}
