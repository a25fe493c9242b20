/*
 * Drives a loading screen that gets a native library and three prop resources ready, then reports
 * progress and a final status through LiveData. loadRes installs progress listeners on the
 * services and chains the library step with the avatar, body and scene loads. Each service's
 * onComplete calls check(), which waits until everything is finished, then clears the listeners
 * and runs fakeLoading from the current total up to 100. checkLocalResource is a separate quick
 * path that only tests what is already present. percentSparseIntArray is the shared state that
 * every progress callback writes to and sums.
 */
package cn.quarolor.android.nawa.ui

import android.annotation.SuppressLint
import android.app.Application
import android.util.SparseIntArray
import androidx.core.util.valueIterator
import androidx.lifecycle.MutableLiveData
import app.rx.MainThreadScheduler
import cn.quarolor.android.nawa.service.MetaPlazaSceneService
import cn.quarolor.android.nawa.service.NawaAvatarPropService
import cn.quarolor.android.nawa.service.NawaBodyPropService
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.lib.sensetime.ui.avatar.camera.OnLoadListener
import kotlin.collections.iterator
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.subscribers.DisposableSubscriber
import java.util.concurrent.TimeUnit
import kotlin.math.min
import project.android.fastimage.filter.ring.RingRenderFacade
import app.schedulers.RxSchedulers2

/**
 * Each Rx subscription below is passed to register instead of being stored in a field.
 */
@SuppressLint("CheckResult")
class MetaPlazaLoadingViewModel(app: Application) : RxViewModel(app) {
    /**
     * 可以提供各个阶段的进度
     */
    val percentSparseIntArray = SparseIntArray()
    /**
     * Overall percent shown to the user. While loading it is the sum of the weighted stage values,
     * so it is at most 10+20+10+60 = 100, and fakeLoading ends it at exactly 100.
     */
    val loadingLiveData = MutableLiveData<Int>()
    /**
     * Set true only when fakeLoading completes, and set false when the load chain or the fake
     * progress fails.
     */
    val loadStatusLiveData = MutableLiveData<Boolean>()
    /**
     * Result of the last resource check from checkLocalResource, also set to true when fakeLoading
     * completes.
     */
    val checkStatusLiveData = MutableLiveData<Boolean>()

    /**
     * Returns true when the native library exists, both prop services are ready and the scene
     * check passes. The prop services count as ready if they already report finished or if their
     * check() returns META_PLAZA_STATUS. On success it turns rendering on and marks all three
     * services finished, so later check() and isLoadFinish() calls see a complete state. The &&
     * chains short-circuit, so checkMetaPlazaProp runs only after the earlier conditions hold.
     */
    private fun <T> checkResource(data: T?): Boolean {
        if (StableSolibUtils.isSoExist() && NawaAvatarPropService.isLoadFinish()
            && NawaBodyPropService.isLoadFinish() && checkMetaPlazaProp(data)
        ) {
            RingRenderFacade.enabled = true
            RingRenderFacade.debugEnabled = true
            NawaAvatarPropService.loadFinish()
            NawaBodyPropService.loadFinish()
            MetaPlazaSceneService.loadFinish()
            return true
        }
        if (StableSolibUtils.isSoExist() && NawaAvatarPropService.check() == MetaPlazaStatus.META_PLAZA_STATUS
            && NawaBodyPropService.check() == MetaPlazaStatus.META_PLAZA_STATUS && checkMetaPlazaProp(
                data
            )
        ) {
            RingRenderFacade.enabled = true
            RingRenderFacade.debugEnabled = true
            NawaAvatarPropService.loadFinish()
            NawaBodyPropService.loadFinish()
            MetaPlazaSceneService.loadFinish()
            return true
        }
        return false
    }

    /**
     * Stores the scene status on MetaPlazaSceneService.loadStatus even when the check fails, for
     * example with NON_ACTIVATED_STATUS.
     */
    private fun <T> checkMetaPlazaProp(data: T?): Boolean {
        val checkStatus = MetaPlazaSceneService.check(data)
        MetaPlazaSceneService.loadStatus = checkStatus
        return checkStatus == MetaPlazaStatus.META_PLAZA_STATUS
    }

    /**
     * Called from each service's onComplete. It does nothing until rendering is on and all three
     * services are finished, so only the last stage to complete triggers the fake loading.
     */
    fun check() {
        if (RingRenderFacade.enabled && NawaAvatarPropService.isLoadFinish()
            && NawaBodyPropService.isLoadFinish() && MetaPlazaSceneService.isLoadFinish()
        ) {
            // Clears the listeners first so late progress callbacks no longer overwrite the fake
            // progress.
            reset()
            fakeLoading()
        }
    }

    /**
     * Runs checkResource on an IO thread and posts the boolean on the main thread; any exception
     * is posted as false.
     */
    fun <T> checkLocalResource(data: T?) {
        register(Flowable.create(
            FlowableOnSubscribe<Boolean> { emitter ->
                emitter.onNext(checkResource(data))
                emitter.onComplete()
            },
            BackpressureStrategy.BUFFER
        )
            .subscribeOn(RxSchedulers2.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : DisposableSubscriber<Boolean>() {
                override fun onNext(o: Boolean) {
                    checkStatusLiveData.value = o
                }

                override fun onError(t: Throwable?) {
                    checkStatusLiveData.value = false
                }

                override fun onComplete() {

                }
            })
        )
    }

    /**
     * 假loading
     */
    fun fakeLoading() {
        // Starts from what the real stages already reported, capped at 99 so at least one tick
        // remains and count is never zero.
        var initProgress = 0
        for (v in percentSparseIntArray.valueIterator()) {
            initProgress += v
        }
        initProgress = min(initProgress, 99)
        val count = (100 - initProgress).toLong()
        // Emits initProgress..99 with a period of 100/count ms in integer division, starting with
        // no delay. For example, a sum of 40 gives count 60, a 1 ms period and the values 40
        // through 99. A sum of 99 gives the single value 99 at once.
        register(
            Flowable.intervalRange(initProgress.toLong(), count, 0, 100 / count, TimeUnit.MILLISECONDS)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(object : DisposableSubscriber<Long>() {
                    // Progress values stop at 99; the value 100 and both success flags are set
                    // only here.
                    override fun onComplete() {
                        loadingLiveData.value = 100
                        loadStatusLiveData.value = true
                        checkStatusLiveData.value = true
                    }

                    override fun onError(t: Throwable?) {
                        loadStatusLiveData.value = false
                    }

                    override fun onNext(l: Long) {
                        loadingLiveData.value = l.toInt()
                    }
                })
        )
    }

    /**
     * Detaches every listener that loadRes installed, so the services stop calling back into this
     * view model. It is used before fake loading, on load errors and when the view model is
     * cleared.
     */
    fun reset() {
        StableSolibUtils.setDownloadListener(null)
        NawaAvatarPropService.setLoadListener(null)
        NawaBodyPropService.loadListener = null
        MetaPlazaSceneService.loadListener = null
    }

    /**
     * Each listener stores its stage under a fixed key with a weight, then publishes the sum of
     * all stages. Key 0 is the library download ×0.1, key 1 the avatar ×0.2, key 2 the body ×0.1
     * and key 3 the scene ×0.6. For example, avatar at 50 and scene at 20 give 10 + 12 = 22.
     */
    fun <T> loadRes(data: T) {
        NawaAvatarPropService.setLoadListener(object : OnLoadListener {
            override fun onLoadStart() {
            }

            override fun onComplete() {
                check()
            }

            override fun onError(t: Throwable) {
            }

            override fun onProgress(progress: Int) {
                percentSparseIntArray.put(1, (progress * 0.2f).toInt())
                var allPercent = 0
                for (v in percentSparseIntArray.valueIterator()) {
                    allPercent += v
                }
                loadingLiveData.value = allPercent
            }
        })
        NawaBodyPropService.loadListener = object : OnLoadListener {
            override fun onLoadStart() {
            }

            override fun onComplete() {
                check()
            }

            override fun onError(t: Throwable) {
            }

            override fun onProgress(progress: Int) {
                percentSparseIntArray.put(2, (progress * 0.1f).toInt())
                var allPercent = 0
                for (v in percentSparseIntArray.valueIterator()) {
                    allPercent += v
                }
                loadingLiveData.value = allPercent
            }
        }
        MetaPlazaSceneService.loadListener = object : OnLoadListener {
            override fun onLoadStart() {
            }

            override fun onComplete() {
                check()
            }

            override fun onError(t: Throwable) {
            }

            override fun onProgress(progress: Int) {
                percentSparseIntArray.put(3, (progress * 0.6f).toInt())
                var allPercent = 0
                for (v in percentSparseIntArray.valueIterator()) {
                    allPercent += v
                }
                loadingLiveData.value = allPercent
            }
        }
        register(
            Flowable.create(
                FlowableOnSubscribe<String> { emitter ->
                    if (RingRenderFacade.enabled) {
                        emitter.onNext("")
                        emitter.onComplete()
                    } else {
                        // Otherwise the download listener relays percent, finish and failure into
                        // this emitter.
                        StableSolibUtils.setDownloadListener(object :
                            StableSolibUtils.OnSolibDownLoad {
                            override fun onDownloadFinish() {
                                emitter.onNext("")
                                emitter.onComplete()
                            }

                            override fun onError() {
                                emitter.onError(IllegalStateException("So下载失败"))
                            }

                            override fun onPercent(percent: Int) {
                                percentSparseIntArray.put(0, (percent * 0.1).toInt())
                                var allPercent = 0
                                for (v in percentSparseIntArray.valueIterator()) {
                                    allPercent += v
                                }
                                loadingLiveData.value = allPercent
                            }
                        })
                        // The trailing callback clears the download listener and then completes
                        // the library step itself.
                        StableSolibUtils.shouldDownloadSo(
                            CornerStone.getContext()
                        ) {
                            StableSolibUtils.setDownloadListener(null)
                            emitter.onNext("")
                            emitter.onComplete()
                        }
                    }
                },
                BackpressureStrategy.BUFFER
            )
                .flatMap { NawaAvatarPropService.load(data) }
                .flatMap { NawaBodyPropService.load(data) }
                .flatMap { MetaPlazaSceneService.load(data) }
                .subscribeOn(RxSchedulers2.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(object : DisposableSubscriber<T>() {
                    override fun onNext(aBoolean: T) {
                    }

                    override fun onError(t: Throwable?) {
                        reset()
                        loadStatusLiveData.value = false
                    }

                    override fun onComplete() {

                    }
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the service listeners so they stop calling into a cleared view model.
        reset()
    }

    companion object
}
