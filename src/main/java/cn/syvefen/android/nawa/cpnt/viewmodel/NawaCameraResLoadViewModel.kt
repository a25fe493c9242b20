/*
 * Checks for and loads the camera resources for two ability types: a native library gated by
 * RingRenderFacade.isEnabled, the model services and the face beauty prop. checkLocalResource only
 * verifies what is already there and posts the result to checkStatusLiveData. load first waits for
 * the library download when the facade is disabled, then hands off to the base class's loadMode.
 * Success of load is posted only when a listener fires checkComplete and every part counts as
 * finished.
 */
package cn.syvefen.android.nawa.cpnt.viewmodel

import android.app.Application
import androidx.core.util.valueIterator
import androidx.lifecycle.MutableLiveData
import cn.quarolor.android.nawa.model.NawaZipResMo
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.nawa.api.common.NawaLocalResHelper
import app.rx.MainThreadScheduler
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subscribers.DisposableSubscriber
import app.schedulers.RxSchedulers2
import project.android.fastimage.filter.ring.RingRenderFacade

class NawaCameraResLoadViewModel(app: Application) : NawaModelLoadViewModel(app) {
    /**
     * Passed to both the local check and the load, so both act on the same model services.
     */
    private val abilityTypeList = ArrayList<String>().apply {
        add("3DMM")
        add("faceDetect")
    }
    /**
     * Gets the face beauty check's value on success, and false on any error in the chain.
     */
    val checkStatusLiveData = MutableLiveData<Boolean>()
    /**
     * Set true only from checkComplete and false when load fails; load's own subscriber never
     * posts true.
     */
    val loadStatusLiveData = MutableLiveData<Boolean>()

    /**
     * Called from the base class's listener onComplete callbacks. The first call that finds
     * everything finished detaches the listeners before posting, so later callbacks cannot post
     * again.
     */
    override fun checkComplete() {
        if (isLoadFinish()) {
            reset()
            loadStatusLiveData.value = true
        }
    }

    /**
     * 检查本地资源
     */
    fun checkLocalResource() {
        register(
            Flowable.just(abilityTypeList)
                .doOnNext {
                    // The library counts as present if the facade is already enabled or the
                    // library file exists. Finding the file also enables the facade, so
                    // isLoadFinish can pass later.
                    var success = false
                    if (RingRenderFacade.isEnabled) {
                        success = true
                    } else if (StableSolibUtils.isSoExist()) {
                        success = true
                        RingRenderFacade.isEnabled = true
                    }
                    if (!success) {
                        // Throwing here ends the chain before any model check and lands in
                        // onError, which posts false.
                        throw IllegalStateException("so文件或者美颜道具文件不存在")
                    }
                }
                .flatMap {
                    checkLocalModelRes(it)
                }
                .flatMap {
                    NawaLocalResHelper.checkRingFaceBeauty()
                }
                .subscribeOn(RxSchedulers2.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(object : DisposableSubscriber<Boolean>() {
                    override fun onNext(t: Boolean) {
                        checkStatusLiveData.value = t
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
     * A model and prop load that has finished still counts as unfinished while the facade is
     * disabled.
     */
    override fun isLoadFinish(): Boolean {
        if (!RingRenderFacade.isEnabled) {
            return false
        }
        return super.isLoadFinish()
    }

    /**
     * 加载资源
     */
    fun load() {
        register(
            Flowable.create<String>({
                // With the facade disabled, the stream emits only after the library step ends, so
                // models never start loading before it.
                if (!RingRenderFacade.isEnabled) {
                    StableSolibUtils.setDownloadListener(object : StableSolibUtils.OnSolibDownLoad {
                        override fun onPercent(percent: Int) {
                            // The download's share sits under key 0, beside the model keys from
                            // 100 and the prop key 200, and all values are summed into the
                            // displayed progress.
                            percentIntArray.put(0, (percent * 0.01).toInt())
                            var allProgress = 0
                            val iterator = percentIntArray.valueIterator()
                            while (iterator.hasNext()) {
                                allProgress += iterator.next()
                            }
                            loadingLiveData.value = allProgress
                        }

                        override fun onError() {
                            it.onError(IllegalStateException("So下载失败"))
                        }

                        override fun onDownloadFinish() {
                            it.onNext("")
                            it.onComplete()
                        }
                    })
                    // When this callback runs, the download listener is detached first, then the
                    // stream continues the same way as on onDownloadFinish.
                    StableSolibUtils.shouldDownloadSo(CornerStone.getContext()) {
                        StableSolibUtils.setDownloadListener(null)
                        it.onNext("")
                        it.onComplete()
                    }
                } else {
                    it.onNext("")
                    it.onComplete()
                }
            }, BackpressureStrategy.BUFFER)
                .flatMap {
                    // Runs only after the library step emitted; the emitted empty string is
                    // ignored.
                    loadMode(abilityTypeList)
                }
                .subscribeOn(RxSchedulers2.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(object : DisposableSubscriber<NawaZipResMo>() {
                    override fun onNext(t: NawaZipResMo) {
                    }

                    // Errors from the download or from loadMode end here. onNext and onComplete do
                    // nothing because success is signalled through checkComplete.
                    override fun onError(t: Throwable?) {
                        loadStatusLiveData.value = false
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Detaches the download and service listeners so that later callbacks no longer update
        // this view model's LiveData.
        reset()
    }

    override fun reset() {
        super.reset()
        StableSolibUtils.setDownloadListener(null)
    }


    /**
     * Scales the model services' combined share: at 100 percent they add up to 89, beside the
     * prop's 10 under key 200.
     */
    override fun modelFileSizeRatio(): Float {
        return 0.89f
    }
}
