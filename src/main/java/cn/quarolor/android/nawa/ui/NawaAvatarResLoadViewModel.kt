/*
 * Loads the avatar resources on top of NawaModelLoadViewModel, adding a so library stage and a
 * prop stage around the base model loading for the 3DMM and faceDetect abilities.
 * checkLocalResource checks the so and the prop on a background scheduler, then defers to
 * checkLocalModelRes and NawaLocalResHelper.checkRingFaceBeauty. It posts the final Boolean to
 * checkStatusLiveData. load chains the so stage, loadMode and the prop load. The isLoadFinish,
 * isLoading and isLoadError overrides combine the prop service state with the base checks, and
 * checkComplete posts true only once isLoadFinish holds.
 */
package cn.quarolor.android.nawa.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.quarolor.android.nawa.service.NawaAvatarPropService
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.nawa.api.common.NawaLocalResHelper
import cn.syvefen.android.nawa.cpnt.viewmodel.NawaModelLoadViewModel
import cn.syvefen.lib.sensetime.ui.avatar.camera.OnLoadListener
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subscribers.DisposableSubscriber
import app.rx.MainThreadScheduler
import project.android.fastimage.filter.ring.RingRenderFacade
import app.schedulers.RxSchedulers2
import androidx.core.util.valueIterator

class NawaAvatarResLoadViewModel(app: Application) : NawaModelLoadViewModel(app) {

    /**
     * Ability names passed to both checkLocalModelRes and loadMode; they are filled once in init.
     */
    private var abilityTypeList = ArrayList<String>()

    val checkStatusLiveData = MutableLiveData<Boolean>()
    val loadStatusLiveData = MutableLiveData<Boolean>()

    init {
        abilityTypeList.add("3DMM")
        abilityTypeList.add("faceDetect")
    }

    /**
     * Called from the prop listener's onComplete; it returns early until isLoadFinish, which also
     * requires the base class's own finish condition.
     */
    override fun checkComplete(){
        if (!isLoadFinish()){
            return
        }
        reset()
        loadStatusLiveData.value = true
    }

    fun checkLocalResource(){
        register(Flowable.just(abilityTypeList).doOnNext {
            // The so counts if the renderer is already enabled or the library file exists. The
            // prop counts if it is already loaded or check() returns 3. Any other combination
            // throws, which reaches onError and posts false.
            if ((RingRenderFacade.enabled || StableSolibUtils.isSoExist()) && (NawaAvatarPropService.isLoadFinish() || NawaAvatarPropService.check() == 3)) {
                RingRenderFacade.enabled = true
                RingRenderFacade.debugEnabled = true
                NawaAvatarPropService.loadFinish()
            } else {
                throw IllegalStateException("so或者基础头文件不存在")
            }
        }.flatMap {
            // Reached only when the so and prop check passed; its emissions feed the face beauty
            // check.
            checkLocalModelRes(it)
        }.flatMap {
            // The subscriber receives the values of this last check, so checkStatusLiveData
            // reflects them.
            NawaLocalResHelper.checkRingFaceBeauty()
        }.subscribeOn(RxSchedulers2.background()).observeOn(MainThreadScheduler.mainThread()).subscribeWith(object : DisposableSubscriber<Boolean>() {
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

    /**
     * A prop error short-circuits; otherwise the base class decides.
     */
    override fun isLoadError(): Boolean{
        if (NawaAvatarPropService.isLoadError()){
            return true
        }
        return super.isLoadError()
    }

    /**
     * Renderer enabled, prop loaded and the base condition must all hold; the first false
     * short-circuits.
     */
    override fun isLoadFinish(): Boolean {
        if (!RingRenderFacade.enabled){
            return false
        }
        if (!NawaAvatarPropService.isLoadFinish()){
            return false
        }
        return super.isLoadFinish()
    }

    /**
     * Reports loading if either the prop service or the base class is loading.
     */
    override fun isLoading(): Boolean{
        if (NawaAvatarPropService.isLoading()){
            return true
        }
        return super.isLoading()
    }

    fun load(){
        // progress slot of the prop stage; slot 0 holds the so download
        var index = 1
        NawaAvatarPropService.setLoadListener(object : OnLoadListener{
            override fun onLoadStart() {
            }
            override fun onProgress(percent: Int) {
                // Prop weight 0.39 into slot 1: a reported 50 stores 19 after truncation. The
                // published total sums every slot of percentIntArray.
                percentIntArray.put(index, (percent * 0.39f).toInt())
                loadingLiveData.value = percentIntArray.valueIterator().asSequence().sumOf { (it as Number).toInt() }
            }
            override fun onComplete() {
                checkComplete()
            }
            override fun onError(t: Throwable) {
            }
        })
        // Same so stage as the model-only loader: one empty string once the library is present,
        // downloaded, or reported ready by the shouldDownloadSo callback.
        register(Flowable.create<String>({ emitter ->
            if (RingRenderFacade.enabled) {
                emitter.onNext("")
                emitter.onComplete()
            } else {
                StableSolibUtils.setDownloadListener(object : StableSolibUtils.OnSolibDownLoad{
                    override fun onDownloadFinish() {
                        emitter.onNext("")
                        emitter.onComplete()
                    }
                    override fun onError() {
                        emitter.onError(IllegalStateException("So下载失败"))
                    }
                    override fun onPercent(percent: Int) {
                        // So weight 0.01: only a reported 100 adds 1 in slot 0.
                        percentIntArray.put(0, (percent * 0.01).toInt())
                        loadingLiveData.value = percentIntArray.valueIterator().asSequence().sumOf { (it as Number).toInt() }
                    }
                })
                StableSolibUtils.shouldDownloadSo(CornerStone.getContext()) {
                    StableSolibUtils.setDownloadListener(null)
                    emitter.onNext("")
                    emitter.onComplete()
                }
            }
        }, BackpressureStrategy.BUFFER).flatMap {
            // Base model loading starts after the so stage; the prop load starts after loadMode
            // emits.
            loadMode(abilityTypeList)
        }.flatMap {
            NawaAvatarPropService.load("")
        }.subscribeOn(RxSchedulers2.background()).observeOn(MainThreadScheduler.mainThread()).subscribeWith(object : DisposableSubscriber<String>() {
            override fun onNext(t: String) {
            }
            override fun onError(t: Throwable?) {
                // Any failing stage posts false; true is posted only through checkComplete.
                loadStatusLiveData.value = false
            }
            override fun onComplete() {
            }
        }))
    }

    override fun onCleared() {
        super.onCleared()
        reset()
    }

    /**
     * The base reset runs first, then the so and prop listeners are detached; it is called on
     * success and from onCleared.
     */
    override fun reset(){
        super.reset()
        StableSolibUtils.setDownloadListener(null)
        NawaAvatarPropService.setLoadListener(null)
    }

    companion object{
        const val ABILITY_TYPE_LIST = "ABILITY_TYPE_LIST"
    }
}
