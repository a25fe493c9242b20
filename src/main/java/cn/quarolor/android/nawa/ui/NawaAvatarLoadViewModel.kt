/*
 * Drives readiness of the avatar feature in three stages (native so library download, model load,
 * prop load) and reports the results to the UI through LiveData. checkLocalResource runs on a
 * background scheduler and tells checkStatusLiveData whether everything is already present
 * locally, enabling the ring renderer when it is. load first registers progress listeners on both
 * services, then chains the so stage, the model load and the prop load in that order. A failure in
 * any stage posts false to loadStatusLiveData, while true is posted only by checkComplete. reset
 * detaches every listener and runs on success and when the model is cleared.
 */
package cn.quarolor.android.nawa.ui

import android.app.Application
import android.util.SparseIntArray
import androidx.lifecycle.MutableLiveData
import cn.quarolor.android.nawa.service.NawaAvatarModelService
import cn.quarolor.android.nawa.service.NawaAvatarPropService
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.lib.sensetime.ui.avatar.camera.OnLoadListener
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subscribers.DisposableSubscriber
import app.rx.MainThreadScheduler
import project.android.fastimage.filter.ring.RingRenderFacade
import app.schedulers.RxSchedulers2
import androidx.core.util.valueIterator

class NawaAvatarLoadViewModel(app: Application) : RxViewModel(app) {

    // weighted progress per stage: 0 = so download, 1 = model, 2 = prop
    val percentSparseIntArray = SparseIntArray()

    /**
     * Result of checkLocalResource: true when the so and both resources are ready, false otherwise
     * or on error.
     */
    val checkStatusLiveData = MutableLiveData<Boolean>()
    /**
     * True once checkComplete sees every stage finished, false when the load chain fails; it stays
     * unset while loading runs.
     */
    val loadStatusLiveData = MutableLiveData<Boolean>()
    val loadingLiveData = MutableLiveData<Int>()

    /**
     * Called from each service's onComplete, in whichever order the two finish. It returns early
     * until the renderer flag and both finish flags hold, so only the last completion posts true.
     * reset runs before that post.
     */
    fun checkComplete(){
        if (!RingRenderFacade.enabled || !NawaAvatarModelService.isLoadFinish || !NawaAvatarPropService.isLoadFinish()){
            return
        }
        reset()
        loadStatusLiveData.value = true
    }

    fun checkLocalResource(){
        register(Flowable.create<Boolean>({ emitter ->
            var sign = false
            // Fast path: both services already report finished, so the flags are set and
            // loadFinish is called on both again.
            if (StableSolibUtils.isSoExist() && NawaAvatarModelService.isLoadFinish && NawaAvatarPropService.isLoadFinish()) {
                RingRenderFacade.enabled = true
                RingRenderFacade.debugEnabled = true
                NawaAvatarModelService.loadFinish()
                NawaAvatarPropService.loadFinish()
                sign = true
            } else if (StableSolibUtils.isSoExist() && NawaAvatarModelService.check() == 3) {
                if (NawaAvatarPropService.check() == 3) {
                    RingRenderFacade.enabled = true
                    RingRenderFacade.debugEnabled = true
                    NawaAvatarModelService.loadFinish()
                    NawaAvatarPropService.loadFinish()
                    sign = true
                }
            }
            // Exactly one value is emitted; it is false when neither branch matched.
            emitter.onNext(sign)
            emitter.onComplete()
        }, BackpressureStrategy.BUFFER).subscribeOn(RxSchedulers2.background()).observeOn(MainThreadScheduler.mainThread()).subscribeWith(object : DisposableSubscriber<Boolean>() {
            override fun onNext(success: Boolean) {
                checkStatusLiveData.value = success
            }
            override fun onError(t: Throwable?) {
                checkStatusLiveData.value = false
            }
            override fun onComplete() {
            }
        }))
    }

    fun load(){
        NawaAvatarModelService.setLoadListener(object : OnLoadListener{
            override fun onLoadStart() {
            }
            override fun onProgress(percent: Int) {
                // Model weight 0.6: a reported 50 stores 30 in slot 1, and toInt truncates toward
                // zero.
                percentSparseIntArray.put(1, (percent * 0.6f).toInt())
                loadingLiveData.value = percentSparseIntArray.valueIterator().asSequence().sumOf { (it as Number).toInt() }
            }
            override fun onComplete() {
                checkComplete()
            }
            override fun onError(t: Throwable) {
            }
        })
        NawaAvatarPropService.setLoadListener(object : OnLoadListener{
            override fun onLoadStart() {
            }
            override fun onProgress(percent: Int) {
                // Prop weight 0.4: a reported 50 stores 20 in slot 2.
                percentSparseIntArray.put(2, (percent * 0.4f).toInt())
                loadingLiveData.value = percentSparseIntArray.valueIterator().asSequence().sumOf { (it as Number).toInt() }
            }
            override fun onComplete() {
                checkComplete()
            }
            override fun onError(t: Throwable) {
            }
        })
        // The so stage emits a single empty string once the library is available; the next stage
        // ignores the value.
        register(Flowable.create<String>({ emitter ->
            if (RingRenderFacade.enabled) {
                emitter.onNext("")
                emitter.onComplete()
            } else {
                // The listener is installed before shouldDownloadSo starts, so no download
                // callback is missed.
                StableSolibUtils.setDownloadListener(object :StableSolibUtils.OnSolibDownLoad{
                    override fun onDownloadFinish() {
                        emitter.onNext("")
                        emitter.onComplete()
                    }
                    override fun onError() {
                        emitter.onError(IllegalStateException("So下载失败"))
                    }
                    override fun onPercent(percent: Int) {
                        // So weight 0.01: only a reported 100 stores 1 in slot 0, and 0 to 99
                        // store 0.
                        percentSparseIntArray.put(0, (percent * 0.01).toInt())
                        loadingLiveData.value = percentSparseIntArray.valueIterator().asSequence().sumOf { (it as Number).toInt() }
                    }
                })
                // The callback path detaches the download listener before completing the stage.
                StableSolibUtils.shouldDownloadSo(CornerStone.getContext()) {
                    StableSolibUtils.setDownloadListener(null)
                    emitter.onNext("")
                    emitter.onComplete()
                }
            }
        }, BackpressureStrategy.BUFFER).flatMap {
            NawaAvatarModelService.load("")
        }.flatMap {
            NawaAvatarPropService.load("")
        }.subscribeOn(RxSchedulers2.background()).observeOn(MainThreadScheduler.mainThread()).subscribeWith(object : DisposableSubscriber<String>() {
            override fun onNext(t: String) {
            }
            override fun onError(t: Throwable?) {
                // Any stage error, including a failed so download, ends here and posts false.
                loadStatusLiveData.value = false
            }
            override fun onComplete() {
            }
        }))
    }

    override fun onCleared() {
        super.onCleared()
        // Detaches the listeners so the services stop calling into a cleared model.
        reset()
    }

    /**
     * Clearing all three listeners stops further progress and completion callbacks from reaching
     * this model.
     */
    fun reset(){
        StableSolibUtils.setDownloadListener(null)
        NawaAvatarModelService.setLoadListener(null)
        NawaAvatarPropService.setLoadListener(null)
    }
}
