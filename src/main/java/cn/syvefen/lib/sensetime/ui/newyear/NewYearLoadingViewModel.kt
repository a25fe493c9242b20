/*
 * Prepares the native library, models and avatar props before the camera screen and reports
 * progress and outcome through LiveData. loadRes first makes sure the so library is available,
 * then loads the models and the props. The progress callbacks write into percentIntArray slots,
 * and loadingLiveData is their sum. When the prop listener completes and every part reports
 * finished, fakeLoading animates the bar to 100 and posts true on loadStatusLiveData. Any error in
 * the Rx chain posts false instead. checkLocalResource is a separate check of local files that
 * reports on checkStatusLiveData.
 */
package cn.syvefen.lib.sensetime.ui.newyear

import android.app.Application

import androidx.core.util.set
import androidx.core.util.valueIterator
import androidx.lifecycle.MutableLiveData

import cn.quarolor.android.nawa.net.NawaApiService
import cn.quarolor.android.nawa.service.NawaAvatarPropService
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.nawa.api.common.NawaLocalResHelper
import cn.syvefen.android.nawa.cpnt.viewmodel.NawaModelLoadViewModel
import cn.syvefen.lib.sensetime.ui.avatar.camera.OnLoadListener

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subscribers.DisposableSubscriber

import java.util.concurrent.TimeUnit

import app.rx.MainThreadScheduler
import app.schedulers.RxSchedulers2

import project.android.fastimage.filter.ring.RingRenderFacade

class NewYearLoadingViewModel(app: Application) : NawaModelLoadViewModel(app) {

    /**
     * This is the final outcome. It becomes true only when fakeLoading completes, and false when
     * the so, model or prop chain errors.
     */
    val loadStatusLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val checkStatusLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * These ability types are passed to both checkLocalModelRes and loadMode.
     */
    private val abilityTypeList = ArrayList<String>()


    companion object {
        // This is a minimum loading time in milliseconds. At 0, fakeLoading's delay is never above
        // 0 for any non-negative elapsed time, so its run always takes 200 ms.
        const val TIME_MIN_DURATION = 0
    }

    init {
        abilityTypeList.add("3DMM")
        abilityTypeList.add("faceDetect")
        abilityTypeList.add("PTA")
    }

    override fun modelFileSizeRatio(): Float {
        return 0.35f
    }

    /**
     * 校验结果库等资源是否存在
     */
    fun checkLocalResource() {
        register(Flowable.just(abilityTypeList)
            .doOnNext {
                // The library counts as present if the renderer is already enabled or the so files
                // exist.
                val soExist = RingRenderFacade.enabled || StableSolibUtils.isSoExist()
                //so存在才检查资源
                val resPassed = soExist && NawaAvatarPropService.run {
                    // A pass here has side effects: it enables the renderer and its debug flag and
                    // calls loadFinish before the model checks run.
                    if (isLoadFinish() || check() == 3) {
                        RingRenderFacade.enabled = true
                        RingRenderFacade.debugEnabled = true
                        loadFinish()
                        true
                    } else false
                }
                // check throws IllegalStateException when this is false. That skips both flatMaps
                // and ends in onError, which posts false.
                check(resPassed) { "so或者基础头文件不存在" }
            }
            .flatMap { checkLocalModelRes(it) }
            .flatMap { NawaLocalResHelper.checkRingFaceBeauty() }
            .subscribeOn(RxSchedulers2.background())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : DisposableSubscriber<Boolean>() {
                override fun onError(e: Throwable?) {
                    checkStatusLiveData.value = false
                }

                override fun onNext(result: Boolean) {
                    checkStatusLiveData.value = result
                }

                override fun onComplete() {

                }
            }))
    }


    /**
     * The start time is captured here so that check can pass the elapsed time to fakeLoading. The
     * participation update is sent on every call, retries included.
     */
    fun loadRes() {
        val startTimeMilli = System.currentTimeMillis()

        //通知后台该用户已参加年度活动
        NawaApiService.updateFestParticipate(1, null)

        NawaAvatarPropService.setLoadListener(object : OnLoadListener {
            override fun onLoadStart() {
            }

            override fun onProgress(progress: Int) {
                // Prop loading fills slot 1 with up to 15 points. For example, progress 60 gives
                // 9, which is added to the other slots for the bar.
                percentIntArray[1] = (progress * 0.15f).toInt()
                loadingLiveData.value = percentIntArray.valueIterator().asSequence().sum()
                log("3:${percentIntArray[3]}")
            }

            override fun onComplete() {
                // This completion is the only path to success; the Rx subscriber below never posts
                // true.
                check(startTimeMilli)
            }

            override fun onError(throwable: Throwable) {

            }
        })
        // This emits one empty string once the so library is usable. That happens at once if the
        // renderer is enabled; otherwise it happens when the download finishes or when
        // shouldDownloadSo calls back, which also removes the download listener.
        register(Flowable.create<String>({
            if (RingRenderFacade.enabled) {
                it.onNext("")
                it.onComplete()
            } else
                run {
                    StableSolibUtils.setDownloadListener(object : StableSolibUtils.OnSolibDownLoad {
                        override fun onPercent(percent: Int) {
                            // Slot 0 stays 0 until the download reaches 100, which adds 1; for
                            // example, 99 × 0.01 truncates to 0.
                            percentIntArray[0] = (percent * 0.01).toInt()
                            loadingLiveData.value = percentIntArray.valueIterator().asSequence().sum()
                            log("0:${percentIntArray[0]}")
                        }

                        override fun onDownloadFinish() {
                            it.onNext("")
                            it.onComplete()

                        }

                        override fun onError() {
                            // A failed download errors the stream, so the subscriber posts false
                            // and the activity shows the download button.
                            it.onError(IllegalStateException("So下载失败"))
                        }
                    })
                    StableSolibUtils.shouldDownloadSo(CornerStone.getContext()) {
                        StableSolibUtils.setDownloadListener(null)
                        it.onNext("")
                        it.onComplete()
                    }
                }
        }, BackpressureStrategy.BUFFER)
            .flatMap { loadMode(abilityTypeList) }
            .flatMap { NawaAvatarPropService.load("")}
            .subscribeOn(RxSchedulers2.background())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : DisposableSubscriber<String>() {
                override fun onComplete() {
                }

                override fun onNext(it: String) {
                }

                // Errors from the so step, loadMode or the prop load all report failure here.
                override fun onError(e: Throwable?) {
                    loadStatusLiveData.value = false
                }

            }))
    }

    /**
     * This proceeds only when the renderer, the prop service and the base loading all report
     * finished. It then clears the listeners through reset before the closing animation starts.
     */
    fun check(startTimeMilli: Long) {
        if (!isLoadFinish()) return
        reset()
        fakeLoading(System.currentTimeMillis() - startTimeMilli)
    }

    /**
     * 延迟显示一段时间
     */
    fun fakeLoading(duration: Long) {
        val delaySecond = TIME_MIN_DURATION - duration
        val from = loadingLiveData.value ?: 0
        val end = 99
        val to = 100
        val timeDuration = if (delaySecond < 500) 200L else delaySecond
        // The bar counts from the current value, capped at 99, up to 99 in even steps, and
        // onComplete then sets 100. For example, from 60 gives space 40, a period of 200 / 40 = 5
        // ms and values 60 to 99; from 100 gives space 1 and the single value 99.
        val space = to - (from.coerceAtMost(end))
        register(Flowable.intervalRange(
            from.coerceAtMost(end).toLong(),
            space.toLong(),
            0L,
            timeDuration / space,
            TimeUnit.MILLISECONDS
        )
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : DisposableSubscriber<Long>() {
                override fun onComplete() {
                    // Setting 100 before posting true lets the progress observer show 100% before
                    // the success observer leaves the screen.
                    loadingLiveData.value = to

                    loadStatusLiveData.value = true
                }

                override fun onError(e: Throwable?) {
                }

                override fun onNext(it: Long) {
                    loadingLiveData.value = it.toInt()
                }
            })
        )
    }

    /**
     * After the base reset, this removes both listeners this class installs, so late callbacks can
     * no longer change progress or call check.
     */
    override fun reset() {
        super.reset()
        StableSolibUtils.setDownloadListener(null)
        NawaAvatarPropService.setLoadListener(null)
    }

    override fun isLoadFinish(): Boolean {
        // This needs the renderer to be enabled, the props to be loaded and the base class's own
        // check to pass; any one failing returns false.
        if (!RingRenderFacade.enabled) {
            return false
        }
        if(!NawaAvatarPropService.isLoadFinish()){
            return false
        }
        return super.isLoadFinish()
    }


}
