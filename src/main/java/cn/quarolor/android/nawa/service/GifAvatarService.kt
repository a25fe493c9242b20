/*
 * Checks for and downloads one GIF avatar file in the GIF avatar directory, writing the result
 * onto the GifSelectMo itself as isExist, percent and path. checkBundleStatus is a synchronous
 * disk check. loadGifAvatar runs that check on an io thread and downloads only when the file is
 * missing.
 */
package cn.quarolor.android.nawa.service

import cn.quarolor.android.nawa.model.GifSelectMo
import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils
import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable
import app.schedulers.RxSchedulers2

object GifAvatarService {

    fun checkBundleStatus(data: GifSelectMo): Boolean {
        // An empty URL counts as not present, so the disk is not checked.
        if (data.avatarUrl.isEmpty()) {
            data.isExist = false
            return false
        }
        if (!NawaResourceUtil.isFileExist(NawaResourceUtil.getGifAvatarDir(), data.avatarUrl, "")) {
            data.isExist = false
            return false
        }
        data.isExist = true
        return true
    }

    fun loadGifAvatar(data: GifSelectMo): Flowable<GifSelectMo> {
        return Flowable.just(data).observeOn(RxSchedulers2.io()).doOnNext {
            if (it.avatarUrl.isEmpty()) throw IllegalStateException("data为空，数据异常，请稍候重试")
            val dir = NawaResourceUtil.getGifAvatarDir()
            val zipPath = NawaResourceUtil.getFilePath(dir, it.avatarUrl)
            // If the file is already on disk, the item is marked complete and no download is made.
            if (checkBundleStatus(it)) {
                it.percent = 100
                it.isExist = true
                it.path = zipPath
                return@doOnNext
            }

            // A small nonzero percent marks the download as started; byte-level progress is not
            // passed on.
            it.percent = 2
            val success = CameraDownloadUtils().download(
                it.avatarUrl,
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

            // Success needs both a true result and the file being found afterwards.
            if (!success || !NawaResourceUtil.isFileExist(dir, it.avatarUrl, "")) {
                //下载失败
                it.percent = 0
                throw java.lang.IllegalStateException("网络异常，请稍候重试")
            }

            it.path = zipPath
            it.percent = 100
            it.isExist = true
        }.doOnError {
            // The same instance emitted to doOnNext is reset here, so after any failure it reads 0
            // percent and not existing.
            data.percent = 0
            data.isExist = false
        }
    }
}
