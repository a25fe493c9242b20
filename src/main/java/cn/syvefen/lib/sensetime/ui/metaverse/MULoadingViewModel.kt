/*
 * Tracks the loading screen for the avatar feature: it fetches or confirms the native library,
 * loads four avatar resource services in a fixed order, and reports progress, completion and local
 * readiness through LiveData. loadRes attaches a progress listener to each service and starts a
 * chain that waits for the library and then runs the four loads one after another. Every service's
 * onComplete calls check, which acts only once all four services report finished. check then
 * detaches the listeners with reset and calls fakeLoading, which animates the rest of the bar so
 * the screen lasts at least TIME_MIN_DURATION. checkLocalResource is a separate background check
 * that only sets checkStatusLiveData.
 */
package cn.syvefen.lib.sensetime.ui.metaverse

import android.app.Application
import android.util.SparseIntArray
import androidx.lifecycle.MutableLiveData
import cn.quarolor.android.nawa.service.NawaAvatarModelService
import cn.quarolor.android.nawa.service.NawaAvatarPropService
import cn.quarolor.android.nawa.service.NawaPtaModelService
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.lib.sensetime.ui.avatar.camera.MU3DAvatarService
import cn.syvefen.lib.sensetime.ui.avatar.camera.OnLoadListener
import androidx.core.util.valueIterator
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subscribers.DisposableSubscriber
import java.util.concurrent.TimeUnit
import project.android.fastimage.filter.ring.RingRenderFacade
import app.schedulers.RxSchedulers2
import app.rx.MainThreadScheduler

//loading页面viewModel
class MULoadingViewModel(
    app: Application,
) : RxViewModel(app) {

    //loading进度
    val loadingLiveData: MutableLiveData<Int> = MutableLiveData()

    //加载完成状态
    val loadStatusLiveData: MutableLiveData<Boolean> = MutableLiveData()

    //本地资源准备状态
    val checkStatusLiveData: MutableLiveData<Boolean> = MutableLiveData()

    //各个资源加载进度
    val percentSparseIntArray = SparseIntArray()

    companion object {
        //最小加载动画时间
        const val TIME_MIN_DURATION = 3 * 1000
    }

    /**
     * startTime is the moment loadRes began. This method is called from each service's onComplete,
     * so it does nothing until the render facade is enabled and all four services report finished.
     */
    fun check(startTime: Long) {
        if (RingRenderFacade.isEnabled && NawaAvatarModelService.isLoadFinish && NawaPtaModelService.isLoadFinish()
            && NawaAvatarPropService.isLoadFinish() && MU3DAvatarService.isLoadFinish()
        ) {
            // Detaches the listeners set in loadRes before the fake animation starts, so the
            // progress callbacks stop writing to loadingLiveData while fakeLoading drives it.
            reset()
            // Passes the time already spent. For example, 1200 ms already spent leaves 1800 ms for
            // the fake progress.
            fakeLoading(System.currentTimeMillis() - startTime)
        }
    }

    //本地资源已就绪时提前标记完成
    fun checkLocalResource() {
        // Runs on the background scheduler and emits exactly one Boolean. It is true when the
        // native library exists and either every service is already finished or every service's
        // check() returns 3. In both true cases it enables the facade and marks every service
        // finished.
        register(Flowable.create<Boolean>({ emitter ->
            if (StableSolibUtils.isSoExist() && NawaAvatarModelService.isLoadFinish && NawaPtaModelService.isLoadFinish()
                && NawaAvatarPropService.isLoadFinish() && MU3DAvatarService.isLoadFinish()
            ) {
                //标记可用
                RingRenderFacade.isEnabled = true
                RingRenderFacade.isDebugEnabled = true
                NawaAvatarModelService.loadFinish()
                NawaPtaModelService.loadFinish()
                NawaAvatarPropService.loadFinish()
                MU3DAvatarService.loadFinish()
                // The first branch re-marks services that are already finished. The second branch,
                // below, marks them finished from their check() results without loading.
                emitter.onNext(true)
            } else if (StableSolibUtils.isSoExist() && NawaAvatarModelService.check() == 3 && NawaPtaModelService.check() == 3
                && NawaAvatarPropService.check() == 3 && MU3DAvatarService.check() == 3
            ) {
                //标记可用
                RingRenderFacade.isEnabled = true
                RingRenderFacade.isDebugEnabled = true
                NawaAvatarModelService.loadFinish()
                NawaPtaModelService.loadFinish()
                NawaAvatarPropService.loadFinish()
                MU3DAvatarService.loadFinish()
                emitter.onNext(true)
            } else {
                // Anything else reports false. The facade and the services are left untouched.
                emitter.onNext(false)
            }
            emitter.onComplete()
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(RxSchedulers2.background())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : DisposableSubscriber<Boolean>() {
                override fun onNext(t: Boolean?) {
                    // Posted on the main thread, so it is safe to set value directly here.
                    checkStatusLiveData.value = t
                }

                override fun onError(t: Throwable?) {
                    // A thrown exception in the check is reported the same way as "not ready".
                    checkStatusLiveData.value = false
                }

                override fun onComplete() {
                }
            })
        )
    }

    /**
     * 伪loading，补足最小加载时间
     */
    fun fakeLoading(alreadyTime: Long) {
        // Can be zero or negative when loading already took longer than the minimum. That case is
        // handled by the 500 ms threshold below.
        val remainTime = TIME_MIN_DURATION - alreadyTime
        var first = loadingLiveData.value ?: 0
        // Capping the start at 99 keeps last at least 1, so the period division below never
        // divides by zero.
        first = first.coerceAtMost(99)
        // The number of ticks needed to go from first up to 99. The value 100 itself is set in
        // onComplete.
        val last = 100L - first

        // Emits first, first+1 … 99 with no initial delay. The tick spacing is remainTime/last, or
        // 200/last when under 500 ms remain. For example, first=40 and remainTime=1800 gives
        // last=60 and a 30 ms spacing.
        register(Flowable.intervalRange(first.toLong(), last, 0, (if (remainTime < 500) 200L else remainTime) / last, TimeUnit.MILLISECONDS)
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : DisposableSubscriber<Long>() {

                override fun onComplete() {
                    // intervalRange stops at 99, so completion pins the bar to 100 and only then
                    // signals success.
                    loadingLiveData.value = 100
                    loadStatusLiveData.value = true
                }

                override fun onNext(t: Long?) {
                    // Each tick's value becomes the displayed percentage directly.
                    loadingLiveData.value = t?.toInt()
                }

                override fun onError(t: Throwable?) {
                }
            }))
    }

    //算法资源准备
    fun loadRes() {
        // Captured once and shared by all four onComplete callbacks. check therefore measures
        // elapsed time from the start of loadRes.
        val startTime = System.currentTimeMillis()
        //1.模型资源
        NawaAvatarModelService.setLoadListener(object : OnLoadListener {
            override fun onLoadStart() {
            }

            override fun onComplete() {
                check(startTime)
            }

            override fun onError(t: Throwable) {
            }

            override fun onProgress(progress: Int) {
                // Each source writes its own key in the array, and the displayed value is the sum
                // over all keys. The model service is weighted 25%, so progress 40 contributes 10.
                // Together with 10, 15, 49 and the library's 1, a full load sums to 100.
                percentSparseIntArray.put(1, (progress * 0.25F).toInt())
                var sum = 0
                for (value in percentSparseIntArray.valueIterator()) {
                    sum += value
                }
                loadingLiveData.value = sum
                StringBuilder().append("1:").append(percentSparseIntArray.get(1))
            }

        })
        //2.PTA模型资源
        NawaPtaModelService.loadListener = object : OnLoadListener {
            override fun onLoadStart() {
            }

            override fun onComplete() {
                check(startTime)
            }

            override fun onError(t: Throwable) {
            }

            override fun onProgress(progress: Int) {
                // The PTA model service counts for 10 points of the total.
                percentSparseIntArray.put(2, (progress * 0.1F).toInt())
                var sum = 0
                for (value in percentSparseIntArray.valueIterator()) {
                    sum += value
                }
                loadingLiveData.value = sum
                StringBuilder().append("2:").append(percentSparseIntArray.get(2))
            }

        }
        //3.道具资源
        NawaAvatarPropService.setLoadListener(object : OnLoadListener {
            override fun onLoadStart() {
            }

            override fun onComplete() {
                check(startTime)
            }

            override fun onError(t: Throwable) {
            }

            override fun onProgress(progress: Int) {
                // The prop service counts for 15 points of the total.
                percentSparseIntArray.put(3, (progress * 0.15F).toInt())
                var sum = 0
                for (value in percentSparseIntArray.valueIterator()) {
                    sum += value
                }
                loadingLiveData.value = sum
                StringBuilder().append("3:").append(percentSparseIntArray.get(3))
            }

        })
        //4.3D资源
        MU3DAvatarService.setLoadListener(object : OnLoadListener {
            override fun onLoadStart() {
            }

            override fun onComplete() {
                check(startTime)
            }

            override fun onError(t: Throwable) {
            }

            override fun onProgress(progress: Int) {
                // The 3D service counts for 49 points, the largest share of the bar.
                percentSparseIntArray.put(4, (progress * 0.49F).toInt())
                var sum = 0
                for (value in percentSparseIntArray.valueIterator()) {
                    sum += value
                }
                loadingLiveData.value = sum
                StringBuilder().append("4:").append(percentSparseIntArray.get(4))
            }

        })


        // Acts as a gate: it emits one item once the native library is usable. Each flatMap below
        // starts only after the previous load emits, so the four services load strictly in order.
        register(Flowable.create<String>({ emitter ->
            if (RingRenderFacade.isEnabled) {
                // Rendering is already enabled, so the chain skips the library download entirely.
                emitter.onNext("")
                emitter.onComplete()
            } else {
                //确保so已下载
                StableSolibUtils.setDownloadListener(object : StableSolibUtils.OnSolibDownLoad {
                    override fun onDownloadFinish() {
                        // A finished download opens the gate for the resource loads.
                        emitter.onNext("")
                        emitter.onComplete()
                    }

                    override fun onError() {
                        // A failed download ends the chain, and the subscriber's onError reports
                        // the failure.
                        emitter.onError(IllegalStateException("So下载失败"))
                    }

                    override fun onPercent(percent: Int) {
                        // The library download counts for 1 point of the total. The Double result
                        // is truncated, so it contributes 0 until percent reaches 100.
                        percentSparseIntArray.put(0, (percent * 0.01).toInt())
                        var sum = 0
                        for (value in percentSparseIntArray.valueIterator()) {
                            sum += value
                        }
                        loadingLiveData.value = sum
                        StringBuilder().append("0:").append(percentSparseIntArray.get(0))

                    }

                })
                // The callback passed here also opens the gate. Before that, it removes the
                // download listener so the listener cannot emit on this emitter a second time.
                StableSolibUtils.shouldDownloadSo(CornerStone.getContext()) {
                    StableSolibUtils.setDownloadListener(null)
                    emitter.onNext("")
                    emitter.onComplete()
                }
            }
        }, BackpressureStrategy.BUFFER)
            .flatMap {
                //模型资源
                NawaAvatarModelService.load("")
            }
            .flatMap {
                //PTA模型资源
                NawaPtaModelService.load("")
            }
            .flatMap {
                //道具资源
                NawaAvatarPropService.load("")
            }
            .flatMap {
                //3D资源
                MU3DAvatarService.load("")
            }
            .subscribeOn(RxSchedulers2.background())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : DisposableSubscriber<String?>() {
                override fun onNext(path: String?) {
                }

                // A failure at any stage detaches every listener and reports that loading did not
                // succeed.
                override fun onError(t: Throwable?) {
                    //加载失败
                    reset()
                    loadStatusLiveData.value = false
                }

                override fun onComplete() {
                }
            }))
    }

    /**
     * Clears the listeners on the library utility and on all four services. check and onError both
     * call it before publishing a final state.
     */
    fun reset(){
        StableSolibUtils.setDownloadListener(null)
        NawaAvatarModelService.setLoadListener(null)
        NawaPtaModelService.loadListener = null
        NawaAvatarPropService.setLoadListener(null)
        MU3DAvatarService.setLoadListener(null)
    }
}
