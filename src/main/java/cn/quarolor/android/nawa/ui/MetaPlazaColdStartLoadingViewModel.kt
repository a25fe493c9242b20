/*
 * Runs the cold-start download for the plaza and turns it into a progress bar that lasts at least
 * three seconds. loadRes first installs progress listeners on the so library, avatar, body and
 * scene services. It then starts one Rx chain that waits for the so library and loads models,
 * avatar props, body props and the scene in that order. Each listener writes a weighted share into
 * the inherited percentIntArray and publishes the sum through loadingLiveData. When a listener
 * reports completion and every part is finished, checkComplete detaches the listeners and
 * fakeLoading animates the rest of the bar before loadStatusLiveData reports true; a failure in
 * the chain reports false.
 */
package cn.quarolor.android.nawa.ui

import android.app.Application

import androidx.lifecycle.MutableLiveData

import cn.quarolor.android.nawa.service.MetaPlazaSceneService
import cn.quarolor.android.nawa.service.NawaAvatarPropService
import cn.quarolor.android.nawa.service.NawaBodyPropService
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.nawa.cpnt.viewmodel.NawaModelLoadViewModel
import cn.syvefen.lib.sensetime.ui.avatar.camera.OnLoadListener

import app.rx.MainThreadScheduler
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subscribers.DisposableSubscriber
import androidx.core.util.valueIterator
import app.schedulers.RxSchedulers2
import project.android.fastimage.filter.ring.RingRenderFacade

import java.util.concurrent.TimeUnit

class MetaPlazaColdStartLoadingViewModel(app: Application) :
    NawaModelLoadViewModel(app) {
    /**
     * Receives true once the fake bar reaches 100 and false if the chain fails; it is not set by
     * the listeners' onError callbacks.
     */
    val loadStatusLiveData = MutableLiveData<Boolean>() //对外通知加载完成监听
    /**
     * Ability names handed to loadMode in the chain's second step.
     */
    private val abilityTypeList = arrayListOf<String>()
    /**
     * Set at the start of loadRes and used to measure how much of the minimum duration remains.
     */
    private var startTime: Long = 0

    init {
        abilityTypeList.add("3DMM")
        abilityTypeList.add("faceDetect")
        abilityTypeList.add("PTA")
    }

    override fun checkComplete() {
        // Reached from each service's onComplete, and only the call that sees every part finished
        // goes further. reset then removes the listeners, so later callbacks cannot start a second
        // fake run.
        if (isLoadFinish()) {
            reset()
            val timeCost = System.currentTimeMillis() - startTime
            fakeLoading(timeCost)
        }
    }

    /**
     * 要求最短3s的时间
     */
    fun fakeLoading(timeCost: Long) {
        // Remaining time to fill, which is zero or negative once the real loading alone took three
        // seconds or more.
        val duration = TIME_MIN_DURATION - timeCost
        // Capped at 99 so that at least one tick is emitted.
        val startPercent = (loadingLiveData.value ?: 0).coerceAtMost(99)
        // Number of ticks needed to count from the current percent up to 99.
        val mills = (100 - startPercent).toLong()
        // The period spreads the ticks over the remaining time, using 200 ms when less than 500 ms
        // remains. After 1000 ms at 60 percent, duration is 2000 and 40 ticks run every 50 ms from
        // 60 to 99. After 2800 ms at the same percent, the period is 200 / 40 = 5 ms.
        register(
            Flowable.intervalRange(
                startPercent.toLong(),
                mills,
                0,
                (if (duration < 500) 200 else duration) / mills,
                TimeUnit.MILLISECONDS
            )
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(object : DisposableSubscriber<Long>() {
                    override fun onNext(aLong: Long) {
                        loadingLiveData.setValue(aLong.toInt())
                    }

                    override fun onError(e: Throwable?) {}
                    override fun onComplete() {
                        // intervalRange stops at 99, so 100 is set here just before success is
                        // announced.
                        loadingLiveData.setValue(100)
                        loadStatusLiveData.setValue(true)
                    }
                })
        )
    }

    override fun isLoadFinish(): Boolean {
        // Checks the renderer first, the same flag the chain uses to skip the so download; the
        // parent's own checks come last.
        if (!RingRenderFacade.isEnabled) return false
        // 装扮
        if (!NawaAvatarPropService.isLoadFinish()) return false
        // 动作
        if (!NawaBodyPropService.isLoadFinish()) return false
        // 场景
        if (!MetaPlazaSceneService.isLoadFinish()) return false
        return super.isLoadFinish()
    }

    override fun modelFileSizeRatio(): Float {
        return 0.3f
    }

    fun loadRes() {
        // startTime is taken before anything starts, so the three-second minimum covers the whole
        // load. The listeners are installed before the chain is registered so that early progress
        // and completion callbacks are not lost.
        startTime = System.currentTimeMillis()
        //1. 下载SO -- 20%
        NawaAvatarPropService.setLoadListener(object : OnLoadListener {
            override fun onComplete() {
                // Completion only triggers the check, because the Rx chain's own onNext and
                // onComplete do nothing.
                checkComplete()
            }

            override fun onError(t: Throwable) {
            }

            override fun onProgress(p: Int) {
                // Slot 3 holds the avatar share, at most 15. The sum over every slot, including
                // those the parent fills, gives the overall bar, so an avatar report of 60 percent
                // adds 9.
                percentIntArray.put(3, (p * 0.15f).toInt())
                var sum = 0
                percentIntArray.valueIterator().forEach {
                    sum += it
                }
                loadingLiveData.setValue(sum)
                "3:" + (percentIntArray[3])
            }

            override fun onLoadStart() {
            }

        })
        NawaBodyPropService.loadListener = object : OnLoadListener {
            override fun onComplete() {
                checkComplete()
            }

            override fun onError(t: Throwable) {
            }

            override fun onProgress(p: Int) {
                // Body props use slot 4 with the same 15 percent weight.
                percentIntArray.put(4, (p * 0.15f).toInt())
                var sum = 0
                percentIntArray.valueIterator().forEach {
                    sum += it
                }
                loadingLiveData.setValue(sum)
                "4:" + (percentIntArray[4])
            }

            override fun onLoadStart() {
            }

        }
        MetaPlazaSceneService.loadListener = object : OnLoadListener {
            override fun onComplete() {
                checkComplete()
            }

            override fun onError(t: Throwable) {
            }

            override fun onProgress(p: Int) {
                // Scene progress goes to slot 5, weighted at 20 percent.
                percentIntArray.put(5, (p * 0.2f).toInt())
                var sum = 0
                percentIntArray.valueIterator().forEach {
                    sum += it
                }
                loadingLiveData.setValue(sum)
                "6:" + (percentIntArray[6])
            }

            override fun onLoadStart() {
            }
        }
        register(
            Flowable.create<String>(
                {
                    // 1.1 so初始化，下载进度占比20%
                    if (RingRenderFacade.isEnabled) {
                        // With the renderer already enabled, no so download is needed and the
                        // chain moves on at once.
                        it.onNext("")
                        it.onComplete()
                    } else {
                        //进度回调*20%
                        StableSolibUtils.setDownloadListener(object :
                            StableSolibUtils.OnSolibDownLoad {
                            override fun onDownloadFinish() {
                                it.onNext("")
                                it.onComplete()
                            }

                            override fun onError() {
                                // Wrapped as an exception so the chain's onError sets
                                // loadStatusLiveData to false.
                                it.onError(IllegalStateException("So下载失败"))
                            }

                            override fun onPercent(percent: Int) {
                                // The so download fills slot 0 at 20 percent, so 50 percent
                                // downloaded adds 10.
                                percentIntArray.put(0, (percent * 0.2).toInt())
                                var sum = 0
                                percentIntArray.valueIterator().forEach {
                                    sum += it
                                }
                                loadingLiveData.setValue(sum)
                                "0:" + (percentIntArray[0])
                            }
                        })
                        StableSolibUtils.shouldDownloadSo(CornerStone.getContext()) {
                            // This callback detaches the download listener before emitting, so the
                            // chain can also continue through this path as well as through
                            // onDownloadFinish.
                            StableSolibUtils.setDownloadListener(null)
                            it.onNext("")
                            it.onComplete()
                        }
                    }
                }, BackpressureStrategy.BUFFER
            )
                .flatMap {
                    // 1.2 loadMode 下载
                    loadMode(abilityTypeList)
                }
                .flatMap { // 2. 装扮
                    NawaAvatarPropService.load("")
                }
                .flatMap { // 3. 下载跳舞舞步
                    NawaBodyPropService.load("")
                }
                .flatMap { // 4. 下载广场场景
                    MetaPlazaSceneService.load("")
                }
                .subscribeOn(RxSchedulers2.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(object : DisposableSubscriber<String>() {
                    override fun onNext(t: String) {
                    }

                    override fun onError(e: Throwable?) {
                        // A failure in any step, including the so download, ends here; success is
                        // signalled from checkComplete instead.
                        loadStatusLiveData.setValue(false)
                    }

                    override fun onComplete() {
                    }
                }))
    }

    fun releaseContext() {
        // Listeners are removed before onCleared so the services stop calling into this model.
        reset()
        onCleared()
    }

    override fun reset() {
        super.reset()
        // Besides the parent's reset, this detaches all four listeners, which the services hold
        // and which would otherwise outlive this model.
        StableSolibUtils.setDownloadListener(null)
        NawaAvatarPropService.setLoadListener(null)
        NawaBodyPropService.loadListener = null
        MetaPlazaSceneService.loadListener = null
    }

    companion object {
        /**
         * Minimum visible loading time in milliseconds, used by fakeLoading.
         */
        const val TIME_MIN_DURATION = 3000
    }
}
