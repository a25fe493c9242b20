/*
 * Turns a selected sticker into a local face bundle path and hands the sticker to observers of
 * avatarStickerLiveData. switchStickerAvatar is the entry point. A sticker whose resource is
 * already on disk goes straight to applyStickerAvatar; otherwise downloadStickerAvatarBundle first
 * fetches it on the io scheduler, and applyStickerAvatar runs afterwards. applyStickerAvatar
 * unpacks a zip when needed, sets filePath on the main thread and posts the sticker. Both chains
 * are passed to register, and a failure at either stage shows the same toast.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.quarolor.android.nawa.model.StickerMo
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.utils.NetWorkUtils
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraAssetDecompress
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils
import cn.syvefen.lib.widget.toast.MateToast
import app.rx.MainThreadScheduler
import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable
import io.reactivex.subscribers.DisposableSubscriber
import app.schedulers.RxSchedulers2
import java.io.File

class RingVideoPartyAvatarStickerVM(app: Application) : BaseViewModel(app) {

    //切换形象的贴纸
    var avatarStickerLiveData: MutableLiveData<StickerMo?> = MutableLiveData()

    /**
     * Lets an owner run the view model's clear step directly instead of waiting for the framework
     * to call onCleared.
     */
    fun releaseContext() {
        onCleared()
    }

    private fun applyStickerAvatar(mo: StickerMo?) {
        register(
            Flowable.just(mo)
                .map { stickerMo: StickerMo? ->
                    //捏脸zip
                    val path = NetWorkUtils.getDirFile(stickerMo!!.resourceUrl).absolutePath
                    var faceBundle = path
                    if (path.endsWith(".zip")) {
                        // Strips the four-character extension, so /x/abc.zip becomes /x/abc, and
                        // that stripped path is what gets emitted.
                        faceBundle = path.substring(0, path.length - 4)
                        // Extraction runs only when that directory is missing, so an earlier
                        // extraction is reused; the archive is unpacked into the fixed
                        // nawa_face_bundle folder under the camera prop directory.
                        if (!File(faceBundle).exists()) {
                            val nawa_face_bundle =
                                NetWorkUtils.getCameraPropDir() + File.separator + "/ring/camera/nawa_face_bundle/"
                            CameraAssetDecompress.unzip(path, nawa_face_bundle)
                        }
                    }
                    // A path without .zip is emitted unchanged, and the filter below drops an
                    // empty result so that nothing is posted for it.
                    faceBundle
                }
                .filter { s: String -> s.isNotEmpty() }
                .subscribeOn(RxSchedulers2.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(object : DisposableSubscriber<String>() {
                    override fun onNext(path: String) {
                        // filePath is written on the main thread right before posting, so
                        // observers read the bundle path from the sticker itself.
                        mo?.filePath = path
                        avatarStickerLiveData.value = mo
                    }

                    override fun onError(t: Throwable) {
                        MateToast.showToast("头套加载失败，请检测网络后重试")
                    }

                    override fun onComplete() {}
                })
        )
    }


    private fun downloadStickerAvatarBundle(stickerMo: StickerMo): Flowable<StickerMo> {

        // The io hop keeps the blocking download off the caller's thread, and anything thrown in
        // doOnNext travels through flatMap to the subscriber in switchStickerAvatar.
        return Flowable.just(stickerMo)
            .observeOn(RxSchedulers2.io())
            .doOnNext { mo: StickerMo? ->
                val url = mo?.resourceUrl
                // A null URL skips the download and counts as a failure.
                val isDownLoad =
                    url?.let {
                        CameraDownloadUtils().download(
                            url, NetWorkUtils.getDirFile(it).absolutePath,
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
                    } ?: false
                // Fails when the download reports failure or the file is still absent afterwards;
                // the error reaches onError, which shows a toast.
                if (!isDownLoad || !NetWorkUtils.isFileExist(mo?.resourceUrl, "")) {
                    throw IllegalStateException("网络异常，请稍候重试")
                }
            }
            .doOnError {
            }
    }


    /**
     * 切换贴纸形象
     */
    fun switchStickerAvatar(mo: StickerMo?) {
        // An empty URL is treated like no sticker, so the avatar is cleared and no request starts.
        if (mo == null || mo.resourceUrl.isNullOrEmpty()) {
            avatarStickerLiveData.value = null
            return
        }

        register(
            Flowable.just(mo)
                .filter {
                    // An already downloaded sticker starts its own apply chain and is dropped
                    // here, so this chain completes without downloading; a missing file passes on
                    // to the download step.
                    if (NetWorkUtils.isFileExist(it.resourceUrl, null)) {
                        applyStickerAvatar(it)
                        false
                    } else {
                        true
                    }
                }
                .subscribeOn(RxSchedulers2.io())
                .observeOn(RxSchedulers2.io())
                .flatMap { stickerMo: StickerMo? ->
                    downloadStickerAvatarBundle(
                        stickerMo!!
                    )
                }
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(object : DisposableSubscriber<StickerMo>() {
                    override fun onNext(stickerMo: StickerMo) {
                        // After a successful download, the apply step unzips the bundle and posts
                        // the sticker on a separate chain.
                        applyStickerAvatar(stickerMo)
                    }

                    override fun onError(t: Throwable) {
                        MateToast.showToast("头套加载失败，请检测网络后重试")
                    }
                    override fun onComplete() {}
                })
        )

    }

}
