/*
 * Switches the avatar editor to a chosen prop item and publishes its load state through two
 * LiveData streams: one for progress and one for the item itself. It first checks whether the
 * item's bundle files are already on disk and whether both prop services have finished loading. If
 * both are true, it publishes the item at once. Otherwise it marks the item as loading on the main
 * thread, runs both services' load steps and any missing downloads on the IO scheduler, then
 * publishes the result on the main thread. If the services are still busy, it registers load
 * listeners so check() can republish the latest item later; reset() and onCleared() detach those
 * listeners again.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import android.app.Application
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import cn.quarolor.android.nawa.model.AspectBodyMo
import cn.quarolor.android.nawa.model.AspectMo
import cn.quarolor.android.nawa.model.AspectParamMo
import cn.quarolor.android.nawa.model.AspectPropMo
import cn.quarolor.android.nawa.service.NawaAvatarPropService
import cn.quarolor.android.nawa.service.NawaBodyPropService
import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraAssetDecompress
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils
import cn.syvefen.lib.sensetime.ui.avatar.camera.OnLoadListener
import cn.syvefen.lib.widget.toast.MateToast
import com.quarolor.utils.MediaLog
import io.github.lizhangqu.coreprogress.ProgressListener
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subscribers.DisposableSubscriber
import app.rx.MainThreadScheduler
import app.schedulers.RxSchedulers2

class NawaAvatarMakeViewModel(application: Application) : RxViewModel(application) {
    /**
     * Collects the subscription from every switchAvatarProp call; all of them are disposed
     * together only in onCleared.
     */
    private val disposables = CompositeDisposable()
    /**
     * The most recent item passed to switchAvatarProp; check() reads it and republishes it only
     * when its percent has reached 100.
     */
    private var aspectMo: AspectMo? = null

    /**
     * Progress values posted here are 0 after an error, 1 while loading is pending, and 100 once
     * the services are ready or the item has loaded.
     */
    val avatarPropProgressLiveData = MutableLiveData<Int>()
    /**
     * Receives the item with its percent set (1 while loading, 100 when ready), or null after a
     * failed load.
     */
    val avatarPropLoadLiveData = MutableLiveData<AspectMo>()

    fun switchAvatarProp(bundle: AspectMo) {
        aspectMo = bundle
        // The first filter drops an item whose percent is between 1 and 99, meaning a load is
        // already under way, so a repeated switch cannot start a second download; percent 0 or 100
        // passes through.
        disposables.add(
            Flowable.just(bundle)
                .filter { bundle.percent !in 1..99 }
                .filter {
                    // Starts as true, so an AspectParamMo or an item with bundleID "-1" skips
                    // every file check and counts as present.
                    var localExist = true
                    val isAvatarLoadFinish = NawaAvatarPropService.isLoadFinish()
                    val isBodyLoadFinish = NawaBodyPropService.isLoadFinish()
                    val dir = NawaResourceUtil.getAvatarBundleDir()
                    if (it is AspectParamMo || it.bundleID == "-1") {
                        // 美型bundle
                    } else if (it is AspectBodyMo) {
                        // 换装bundle
                        if (!ListUtils.isEmpty(it.suitInfo)) {
                            // 套装只要有一个不在就下载
                            for (mo in it.suitInfo!!) {
                                // For a suit, the loop stops at the first piece whose file is
                                // missing or fails its md5 check, leaving localExist false; an
                                // empty suitInfo falls through to the single-bundle check instead.
                                localExist = NawaResourceUtil.isFileExist(dir, mo.bundleUrl, mo.bundleMd5)
                                if (!localExist) {
                                    break
                                }
                            }
                        } else {
                            // The ktx file is optional: a missing URL or md5 counts as present.
                            // The main bundle is required: a missing URL or md5 counts as absent.
                            // For example, an empty ktx URL plus a present main file gives true &&
                            // true.
                            val ktxExist = if (isNotEmpty(it.ktxBundleUrl) && isNotEmpty(it.ktxBundleMd5)) {
                                NawaResourceUtil.isFileExist(dir, it.ktxBundleUrl, it.ktxBundleMd5)
                            } else {
                                true
                            }
                            val bundleExist = if (isNotEmpty(it.bundleUrl) && isNotEmpty(it.bundleMd5)) {
                                NawaResourceUtil.isFileExist(dir, it.bundleUrl, it.bundleMd5)
                            } else {
                                false
                            }
                            localExist = ktxExist && bundleExist
                        }
                    } else {
                        // 捏脸bundle
                        val prop = it as AspectPropMo
                        if (prop.head != null) {
                            // 带头部的判断是否都存在
                            var ktxExist = true
                            var bundleExist = true
                            // Only entries with dataType 0 are checked. Each flag is overwritten
                            // only when that entry has a URL, so an entry without one keeps the
                            // previous result. The loop stops at the first missing file.
                            for (propData in prop.head!!.data!!) {
                                if (propData.dataType != 0) {
                                    continue
                                }
                                val bundleInfo = propData.bundleInfo
                                if (isNotEmpty(bundleInfo?.ktxBundleUrl)) {
                                    ktxExist = NawaResourceUtil.isFileExist(
                                        dir,
                                        bundleInfo?.ktxBundleUrl,
                                        bundleInfo?.ktxBundleMd5
                                    )
                                }
                                if (isNotEmpty(bundleInfo?.bundleUrl)) {
                                    bundleExist = NawaResourceUtil.isFileExist(
                                        dir,
                                        bundleInfo?.bundleUrl,
                                        bundleInfo?.bundleMd5
                                    )
                                }
                                if (!bundleExist || !ktxExist) {
                                    break
                                }
                            }
                            localExist = ktxExist && bundleExist
                        } else {
                            val ktxExist = if (isNotEmpty(prop.ktxBundleUrl) && isNotEmpty(prop.ktxBundleMd5)) {
                                NawaResourceUtil.isFileExist(dir, prop.ktxBundleUrl, prop.ktxBundleMd5)
                            } else {
                                true
                            }
                            val bundleExist = if (isNotEmpty(prop.bundleUrl) && isNotEmpty(prop.bundleMd5)) {
                                NawaResourceUtil.isFileExist(dir, prop.bundleUrl, prop.bundleMd5)
                            } else {
                                false
                            }
                            localExist = ktxExist && bundleExist
                        }
                    }
                    // Progress reflects only whether both services have finished loading,
                    // regardless of whether the files are present.
                    if (isAvatarLoadFinish && isBodyLoadFinish) {
                        avatarPropProgressLiveData.postValue(100)
                    } else {
                        avatarPropProgressLiveData.postValue(1)
                    }
                    // Fast path: the item is published at 100 and removed from the stream, so no
                    // loading or download step runs for it.
                    if (isAvatarLoadFinish && isBodyLoadFinish && localExist) {
                        it.percent = 100
                        avatarPropLoadLiveData.postValue(it)
                        return@filter false
                    }
                    return@filter true
                }
                .subscribeOn(RxSchedulers2.io())
                .observeOn(MainThreadScheduler.mainThread())
                .doOnNext {
                    // Published on the main thread before any loading starts. Percent 1 makes the
                    // first filter reject a repeated switch of this same item until it finishes or
                    // fails.
                    it.percent = 1
                    avatarPropLoadLiveData.value = it
                }
                .observeOn(RxSchedulers2.io())
                .flatMap { NawaAvatarPropService.load(it) }
                .flatMap { NawaBodyPropService.load(it) }
                .doOnNext {
                    // Runs on the IO thread after both service loads. Any exception thrown by
                    // downloadAspect ends the stream in onError. For a suit, each piece's main and
                    // ktx bundles are fetched.
                    if (it is AspectBodyMo && !ListUtils.isEmpty(it.suitInfo)) {//换装
                        for (mo in it.suitInfo!!) {
                            downloadAspect(mo.bundleUrl, mo.bundleMd5)
                            downloadAspect(mo.ktxBundleUrl, mo.ktxBundleMd5)
                        }
                    } else {
                        val prop = it as AspectPropMo
                        if (null != prop.head) {
                            // Only entries with dataType 0 are downloaded, which matches the
                            // entries checked in the first filter.
                            prop.head!!.data!!.forEach { propData ->
                                if (propData.dataType == 0) {
                                    // 这里只考虑写死的情况，不管美型之类的
                                    downloadAspect(propData.bundleInfo?.bundleUrl, propData.bundleInfo?.bundleMd5)
                                    downloadAspect(propData.bundleInfo?.ktxBundleUrl, propData.bundleInfo?.ktxBundleMd5)
                                }
                            }
                        } else {
                            downloadAspect(prop.bundleUrl, prop.bundleMd5)
                            downloadAspect(prop.ktxBundleUrl, prop.ktxBundleMd5)
                        }
                    }
                    // Set only after every download above has succeeded, which also lets check()
                    // republish this item later.
                    it.percent = 100
                }
                .observeOn(MainThreadScheduler.mainThread())
                .filter {
                    // A second gate on the main thread. If either service is still loading, the
                    // item is dropped here, listeners are registered, and a toast is shown.
                    // check() later publishes aspectMo once both services complete.
                    val isAvatarLoadFinish = NawaAvatarPropService.isLoadFinish()
                    val isBodyLoadFinish = NawaBodyPropService.isLoadFinish()
                    val isLoadFinish = isAvatarLoadFinish && isBodyLoadFinish
                    if (!isLoadFinish) {
                        setLoadListener()
                        MateToast.showToast("请等待其他资源加载完")
                    }
                    isLoadFinish
                }
                .subscribeWith(object : DisposableSubscriber<AspectMo>() {
                    override fun onComplete() {
                    }

                    // Publishes the finished item with progress 100.
                    override fun onNext(t: AspectMo) {
                        avatarPropLoadLiveData.value = t
                        avatarPropProgressLiveData.value = 100
                    }

                    // Resets percent to 0 so the first filter will let the same item through on a
                    // retry. It then posts null and progress 0 and logs the stack trace.
                    override fun onError(t: Throwable) {
                        bundle.percent = 0
                        avatarPropLoadLiveData.value = null
                        avatarPropProgressLiveData.value = 0
                        SLogApi.w("AvatarMake", "switch avatar bundle:" + Log.getStackTraceString(t))
                    }
                })
        )
    }

    /**
     * Called from either service's onComplete. It acts only when both services report finished, so
     * the first of two completions does nothing.
     */
    private fun check() {
        val isAvatarFinish = NawaAvatarPropService.isLoadFinish()
        val isInterestFinish = NawaBodyPropService.isLoadFinish()
        if (isAvatarFinish && isInterestFinish) {
            // Detaches both listeners before publishing so later completions do not publish again.
            reset()
            avatarPropProgressLiveData.value = 100
            // Republishes the latest item only if its downloads have finished. If it is still at
            // 1, the pending stream publishes it itself when done.
            aspectMo?.apply {
                if (this.percent == 100) {
                    avatarPropLoadLiveData.value = this
                }
            }
        }
    }

    /**
     * Blocks the calling IO thread. An empty URL, or a file that already exists with a matching
     * md5, returns without downloading.
     */
    private fun downloadAspect(url: String?, md5: String?) {
        val dir = NawaResourceUtil.getAvatarBundleDir()
        val isExist = if (TextUtils.isEmpty(url)) {
            true
        } else {
            NawaResourceUtil.isFileExist(dir, url, md5)
        }
        if (isExist) {
            return
        }
        // The URL is non-empty here, because the empty case returned above. Download progress is
        // received but ignored.
        val finish = CameraDownloadUtils().download(
            url ?: "",
            NawaResourceUtil.getFilePath(dir, url!!),
            object : ProgressListener() {
                override fun onProgressChanged(bytesRead: Long, contentLength: Long, percent: Float, speed: Float) {

                }
            }
        )
        // The file is checked again against its md5 after downloading. A failed download or a
        // mismatched file throws, which sends the whole switch to onError.
        if (!finish || !NawaResourceUtil.isFileExist(dir, url, md5)) {
            MediaLog.w("Download", "url = $url,md5 = $md5")
            throw IllegalStateException("网络异常，请稍候重试")
        }
        // Zip archives are unpacked into the same bundle directory after download; if unpacking
        // fails, the call throws.
        if (url.endsWith(".zip")) {
            val release = CameraAssetDecompress.unzip2(
                NawaResourceUtil.getFilePath(dir, url),
                dir
            )
            if (!release) {
                MediaLog.w("Download", "url = $url,md5 = $md5")
                throw IllegalStateException("解压失败，请稍候重试")
            }
        }
    }

    /**
     * Replaces any listener already set on either service. Only onComplete does anything, and both
     * routes lead to check(), which waits until both services have finished.
     */
    private fun setLoadListener() {
        NawaAvatarPropService.setLoadListener(object : OnLoadListener {
            override fun onLoadStart() {

            }

            override fun onProgress(progress: Int) {

            }

            override fun onComplete() {
                check()
            }

            override fun onError(throwable: Throwable) {
            }

        })
        NawaBodyPropService.loadListener = object : OnLoadListener {
            override fun onLoadStart() {

            }

            override fun onProgress(progress: Int) {

            }

            override fun onComplete() {
                check()
            }

            override fun onError(throwable: Throwable) {
            }

        }
    }

    /**
     * Clears both listeners so the services no longer call back into this view model.
     */
    private fun reset() {
        NawaBodyPropService.loadListener = null
        NawaAvatarPropService.setLoadListener(null)
    }

    /**
     * Disposes pending switches first, then detaches the listeners so that no check() runs after
     * the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        reset()
    }
}
