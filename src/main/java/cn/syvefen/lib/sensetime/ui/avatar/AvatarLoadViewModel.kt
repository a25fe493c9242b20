/*
 * Loads avatar resources for two render paths, FaceU and Ring, and reports combined progress and
 * final status to observers through two LiveData fields. Each load method first installs progress
 * listeners on the model and prop services. It then builds an Rx chain that waits for the native
 * library step, loads the model and then loads the props. Progress from all three steps lands in
 * one shared SparseIntArray whose values are summed into loadingLiveData. Success is reported from
 * the services' completion callbacks through the check methods, while a failure anywhere in the
 * chain posts false to loadStatusLiveData.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import android.app.Application
import android.util.SparseIntArray
import androidx.core.util.valueIterator
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.lib.sensetime.ui.avatar.camera.AvatarFaceUModelService
import cn.syvefen.lib.sensetime.ui.avatar.camera.AvatarFaceUPropService
import cn.syvefen.lib.sensetime.ui.avatar.camera.AvatarModelService
import cn.syvefen.lib.sensetime.ui.avatar.camera.AvatarPropService
import cn.syvefen.lib.sensetime.ui.avatar.camera.OnLoadListener
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber
import project.android.fastimage.filter.ring.RingRenderFacade

class AvatarLoadViewModel(app: Application) : RxViewModel(app) {
    /**
     * Weighted progress total: the sum of every stage value in percentSparseIntArray. For example,
     * model progress 100 stores 60 and props progress 50 stores 20, giving 80 plus any download
     * share.
     */
    val loadingLiveData = MutableLiveData<Int>()

    /**
     * Set to true once a check method sees every required load finished, and to false when the Rx
     * chain fails.
     */
    val loadStatusLiveData = MutableLiveData<Boolean>()

    // key 0: so download, 1: model, 2: props
    val percentSparseIntArray = SparseIntArray()

    companion object {
        const val TIME_MIN_DURATION = 3000
    }

    /**
     * Posts success only when the render facade reports enabled and both FaceU services report
     * finished. It is called from each service's onComplete, so whichever service finishes last
     * triggers it. Listeners are cleared before posting, so later service callbacks no longer
     * update progress.
     */
    fun checkFaceUComplete() {
        if (RingRenderFacade.isEnabled && AvatarFaceUModelService.isLoadFinish && AvatarFaceUPropService.isLoadFinish) {
            resetFaceU()
            loadStatusLiveData.value = true
        }
    }

    /**
     * Same gate as checkFaceUComplete, applied to the Ring model and prop services.
     */
    fun checkRingComplete() {
        if (RingRenderFacade.isEnabled && AvatarModelService.isLoadFinish && AvatarPropService.isLoadFinish) {
            resetRing()
            loadStatusLiveData.value = true

        }
    }

    /**
     * Listeners are set before the chain is built because the services report progress and
     * completion through them, not through the chain's own onComplete.
     */
    fun loadFaceURes() {
        AvatarFaceUModelService.loadListener = object : OnLoadListener {
            override fun onLoadStart() {

            }

            override fun onProgress(progress: Int) {
                // The model stage carries 60 percent of the bar, so progress 50 stores 30 under
                // key 1.
                percentSparseIntArray.put(1, (progress * 0.6f).toInt())
                loadingLiveData.value = percentSparseIntArray.valueIterator().asSequence().sum()
                "1:${percentSparseIntArray.get(1)}"
            }

            override fun onComplete() {
                checkFaceUComplete()
            }

            override fun onError(t: Throwable) {

            }

        }
        AvatarFaceUPropService.loadListener = object : OnLoadListener {
            override fun onLoadStart() {

            }

            override fun onProgress(progress: Int) {
                // The props stage carries the remaining 40 percent, so progress 100 stores 40
                // under key 2.
                percentSparseIntArray.put(2, (progress * 0.4f).toInt())
                loadingLiveData.value = percentSparseIntArray.valueIterator().asSequence().sum()
                "2:${percentSparseIntArray.get(2)}"
            }

            override fun onComplete() {
                checkFaceUComplete()
            }

            override fun onError(t: Throwable) {

            }

        }
        // Gate step: when the render facade is already enabled it emits at once. Otherwise it
        // waits for the native library download to finish, or for shouldDownloadSo to call back,
        // and then emits one empty string that starts the model load.
        register(Flowable.create<String>({ emitter ->
            if (RingRenderFacade.isEnabled) {
                emitter.onNext("")
                emitter.onComplete()
            } else {
                StableSolibUtils.setDownloadListener(object : StableSolibUtils.OnSolibDownLoad {
                    override fun onPercent(percent: Int) {
                        // The download percent is scaled by 0.01 and truncated, so 100 adds 1 and
                        // any lower value adds 0.
                        percentSparseIntArray.put(0, (percent * 0.01).toInt())
                        loadingLiveData.value = percentSparseIntArray.valueIterator().asSequence().sum()
                        "0:${percentSparseIntArray.get(0)}"
                    }

                    override fun onError() {
                        // Failing here skips both loads and reaches the subscriber's onError.
                        emitter.onError(IllegalStateException("So下载失败"))
                    }

                    override fun onDownloadFinish() {
                        emitter.onNext("")
                        emitter.onComplete()

                    }


                })
                // When this callback runs, the download listener is detached before the gate
                // emits, so no further download progress is recorded.
                StableSolibUtils.shouldDownloadSo(CornerStone.getContext()) {
                    StableSolibUtils.setDownloadListener(null)
                    emitter.onNext("")
                    emitter.onComplete()
                }
            }
        }, BackpressureStrategy.BUFFER).flatMap {
            // Each flatMap starts the next load only after the previous step emits. The empty
            // string argument is passed through unchanged.
            AvatarFaceUModelService.load("")
        }.flatMap {
            AvatarFaceUPropService.load("")
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<String>() {
                override fun onNext(t: String) {

                }

                // Only failures post a status here; success comes from checkFaceUComplete, so
                // onNext and onComplete do nothing.
                override fun onError(t: Throwable?) {
                    loadStatusLiveData.value = false
                }

                override fun onComplete() {

                }

            }))
    }

    /**
     * Mirrors loadFaceURes for the Ring services, using the same progress keys and weights. Values
     * left in the array from an earlier run are summed in until overwritten.
     */
    fun loadRingRes() {
        AvatarModelService.loadListener = object : OnLoadListener {
            override fun onLoadStart() {

            }

            override fun onProgress(progress: Int) {
                percentSparseIntArray.put(1, (progress * 0.6f).toInt())
                loadingLiveData.value = percentSparseIntArray.valueIterator().asSequence().sum()
                "1:${percentSparseIntArray.get(1)}"
            }

            override fun onComplete() {
                checkRingComplete()
            }

            override fun onError(t: Throwable) {

            }

        }
        // AvatarPropService takes its listener through a setter call, unlike the other three
        // services.
        AvatarPropService.setLoadListener(object : OnLoadListener {
            override fun onLoadStart() {

            }

            override fun onProgress(progress: Int) {
                percentSparseIntArray.put(2, (progress * 0.4f).toInt())
                loadingLiveData.value = percentSparseIntArray.valueIterator().asSequence().sum()
                "2:${percentSparseIntArray.get(2)}"
            }

            override fun onComplete() {
                checkRingComplete()
            }

            override fun onError(t: Throwable) {

            }

        })
        register(Flowable.create<String>({ emitter ->
            if (RingRenderFacade.isEnabled) {
                emitter.onNext("")
                emitter.onComplete()
            } else {
                StableSolibUtils.setDownloadListener(object : StableSolibUtils.OnSolibDownLoad {
                    override fun onPercent(percent: Int) {
                        percentSparseIntArray.put(0, (percent * 0.01).toInt())
                        loadingLiveData.value = percentSparseIntArray.valueIterator().asSequence().sum()
                        "0:${percentSparseIntArray.get(0)}"
                    }

                    override fun onError() {
                        emitter.onError(IllegalStateException("So下载失败"))
                    }

                    override fun onDownloadFinish() {
                        emitter.onNext("")
                        emitter.onComplete()

                    }


                })
                StableSolibUtils.shouldDownloadSo(CornerStone.getContext()) {
                    StableSolibUtils.setDownloadListener(null)
                    emitter.onNext("")
                    emitter.onComplete()
                }
            }
        }, BackpressureStrategy.BUFFER).flatMap {
            AvatarModelService.load("")
        }.flatMapSingle {
            AvatarPropService.load("")
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<String>() {
                override fun onNext(t: String) {

                }

                override fun onError(t: Throwable?) {
                    loadStatusLiveData.value = false
                }

                override fun onComplete() {

                }

            }))
    }

    /**
     * Both resets run because the ViewModel keeps no record of which path was started.
     */
    override fun onCleared() {
        super.onCleared()
        resetFaceU()
        resetRing()
    }

    /**
     * Detaches every listener the FaceU path installed. The shared download listener is also
     * cleared by resetRing.
     */
    fun resetFaceU() {
        StableSolibUtils.setDownloadListener(null)
        AvatarFaceUModelService.loadListener = null
        AvatarFaceUPropService.loadListener = null
    }

    fun resetRing() {
        StableSolibUtils.setDownloadListener(null)
        AvatarModelService.loadListener = null
        AvatarPropService.setLoadListener(null)
    }
}
