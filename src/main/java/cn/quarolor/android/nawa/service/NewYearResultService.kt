/*
 * Both functions work on the same URL list. checkBundleStatus answers from disk alone.
 * loadNewYearResultMo returns the same model object after it has been filled in, skipping
 * downloads when checkBundleStatus already passes and otherwise fetching each URL in turn.
 * Progress lives in the model's percent field, and a failure at any step resets it through
 * doOnError before the error reaches the subscriber.
 */
package cn.quarolor.android.nawa.service

import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraAssetDecompress
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils
import cn.syvefen.lib.sensetime.ui.newyear.model.NewYearResultMo
import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable
import java.io.File
import kotlin.math.min

/**
 * Fetches the resources of a new-year video result: the action zip and the video template zip,
 * each downloaded into the avatar bundle directory and unzipped beside it.
 */
object NewYearResultService {

    /**
     * Empty URLs are dropped; with none left, all() is true, so the model is marked present at 100
     * without any download.
     */
    private fun urls(data: NewYearResultMo): List<String> =
        listOf(data.actionUrl, data.videoTemplateUrl).filter { it.isNotEmpty() }

    /**
     * True when every resource is on disk (a zip counts once its unzipped directory exists).
     */
    fun checkBundleStatus(data: NewYearResultMo): Boolean {
        val dir = NawaResourceUtil.getAvatarBundleDir()
        // A zip counts only when both the file and its unzip directory exist.
        return urls(data).all { url ->
            NawaResourceUtil.isFileExist(dir, url, "") &&
                    (!url.endsWith(".zip") || File(NawaResourceUtil.getUnzipDir(dir, url)).exists())
        }
    }

    fun loadNewYearResultMo(data: NewYearResultMo): Flowable<NewYearResultMo> {
        // Downloads run synchronously inside doOnNext, on whatever thread the subscription uses.
        return Flowable.just(data).doOnNext {
            if (checkBundleStatus(it)) {
                it.percent = 100
                it.isExist = true
                return@doOnNext
            }
            val dir = NawaResourceUtil.getAvatarBundleDir()
            val list = urls(it)
            // coerceAtLeast prevents division by zero. Example: two URLs give step 50, so percent
            // goes 2, 52, then min(102, 99) = 99, and 100 only once the loop finishes.
            val step = 100 / list.size.coerceAtLeast(1)
            it.percent = 2
            list.forEach { url ->
                val savePath = NawaResourceUtil.getFilePath(dir, url)
                // The progress listener is empty; percent moves only once per finished file.
                val downloaded = CameraDownloadUtils().download(url, savePath, object : ProgressUIListener() {
                    override fun onUIProgressChanged(numBytes: Long, totalBytes: Long, percent: Float, speed: Float) {
                    }
                })
                // Both the download result and the file on disk must check out; the exception ends
                // the Flowable with an error.
                if (!downloaded || !NawaResourceUtil.isFileExist(dir, url, "")) {
                    it.percent = 0
                    throw IllegalStateException("网络异常，请稍候重试")
                }
                // Zips are unpacked into the bundle directory itself.
                if (url.endsWith(".zip") && !CameraAssetDecompress.unzip2(savePath, dir)) {
                    throw IllegalStateException("解压失败，请稍候重试")
                }
                it.percent = min(it.percent + step, 99)
            }
            it.percent = 100
            it.isExist = true
        }.doOnError {
            // data is the same object as the one emitted, so the subscriber sees the reset state.
            data.percent = 0
            data.isExist = false
        }
    }
}
