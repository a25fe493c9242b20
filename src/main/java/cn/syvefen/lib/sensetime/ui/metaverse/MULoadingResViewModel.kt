/*
 * Drives a loading screen that gets an avatar feature ready: the native so library, the algorithm
 * models from abilityTypeList, the 3D avatar view and the props. loadRes sets progress listeners
 * on the two avatar services, then chains the so download, loadMode, the avatar view load and the
 * prop load on the io scheduler. Each service's completion calls check, which waits for
 * isLoadFinish, clears the listeners and animates the bar to 100 within TIME_MIN_DURATION.
 * checkLocalResource only checks that the same resources already exist locally. Progress from each
 * source is stored in its own percentIntArray slot and summed, and every Rx subscription is passed
 * to register.
 */
package cn.syvefen.lib.sensetime.ui.metaverse

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.service.MetaHumanBundleService
import cn.quarolor.android.nawa.service.NawaAvatarPropService
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.nawa.api.common.NawaLocalResHelper
import cn.syvefen.android.nawa.cpnt.viewmodel.NawaModelLoadViewModel
import cn.syvefen.lib.sensetime.ui.avatar.camera.MU3DAvatarService
import cn.syvefen.lib.sensetime.ui.avatar.camera.OnLoadListener
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subscribers.DisposableSubscriber
import java.util.concurrent.TimeUnit
import kotlin.math.min
import androidx.core.util.valueIterator
import app.schedulers.RxSchedulers2
import app.rx.MainThreadScheduler
import project.android.fastimage.filter.ring.RingRenderFacade

class MULoadingResViewModel(app: Application) : NawaModelLoadViewModel(app) {

    /**
     * Set to true once fakeLoading reaches 100, and to false when any step of the loadRes chain
     * fails.
     */
    val loadStatusLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Result of checkLocalResource: the Boolean from checkRingFaceBeauty, or false if any earlier
     * check throws.
     */
    val checkStatusLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /** Result of the last downloadLocalMoRes run (or of the upload before it): true = done. */
    val httpExecEvent: MutableLiveData<Boolean> = MutableLiveData()

    /** What downloadLocalMoRes is run for. */
    enum class OperateState {
        /** The saved avatar's bundles are made local (downloaded and unzipped where missing). */
        DownLoadAvatarTemZip
    }

    /**
     * Passed to both loadMode and checkLocalModelRes, so loading and checking use the same three
     * entries.
     */
    private val abilityTypeList = arrayListOf<String>()

    companion object {
        // Shortest time in milliseconds, counted from the start of loadRes, that the bar takes to
        // reach 100.
        const val TIME_MIN_DURATION = 3000
    }

    init {
        abilityTypeList.add("3DMM")
        abilityTypeList.add("faceDetect") //人脸检测
        abilityTypeList.add("PTA")
    }

    /**
     * 检查是否所有资源全部加载成功，成功则执行模拟进度条过程
     */
    fun check(startTime: Long) {
        if (isLoadFinish()) {
            // Clears the listeners set in loadRes before the fake progress starts, so their later
            // callbacks no longer update the bar.
            reset()
            fakeLoading(System.currentTimeMillis() - startTime)
        }
    }

    /**
     * 模拟加载进度过程，保证用户体验上进度完整
     */
    fun fakeLoading(loadDuration: Long) {
        var restDuration = 0L
        // Example: a 1000 ms load leaves 2000 ms to animate; a 2800 ms load would leave 200 ms,
        // under 500, so 200 is used.
        if (TIME_MIN_DURATION - loadDuration >= 500L) {
            restDuration = TIME_MIN_DURATION - loadDuration
        } else {
            restDuration = 200L
        }

        // Capped at 99, so total is always at least 1 and the division below never divides by
        // zero.
        val start = min(loadingLiveData.value ?: 0, 99)
        val total = (100 - start).toLong()
        // Emits start..99, one value per tick; with start 60 and 2000 ms left, 40 ticks of 2000 /
        // 40 = 50 ms each.
        val subscribe = Flowable.intervalRange(start.toLong(), total, 0, restDuration / total, TimeUnit.MILLISECONDS)
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : DisposableSubscriber<Long>() {
                // The range never emits 100 itself, so completion sets it and then reports
                // success.
                override fun onComplete() {
                    loadingLiveData.value = 100
                    loadStatusLiveData.value = true
                }

                override fun onNext(t: Long?) {
                    loadingLiveData.value = t?.toInt()
                }

                override fun onError(t: Throwable?) {

                }
            })
        register(subscribe)
    }

    /**
     * Each check is done in order and returns false early; the algorithm files are checked by the
     * parent only after the so, props and avatar view pass.
     */
    override fun isLoadFinish(): Boolean {
        //判断 so
        if (!RingRenderFacade.enabled) {
            return false
        }

        //判断 道具
        if (NawaAvatarPropService.isLoadFinish() == false) {
            return false
        }

        // 判断avatar 视图
        if (MU3DAvatarService.isLoadFinish() == false) {
            return false
        }

        //判断算法文件
        return super.isLoadFinish()
    }

    fun checkLocalResource() {
        register(Flowable.just(abilityTypeList)
            .doOnNext {
                // Each flag requires the one before it, so a service's check() runs only when the
                // earlier parts exist and the service is not already marked loaded.
                val soExist = (RingRenderFacade.enabled || StableSolibUtils.isSoExist())
                val facadeLoaded = soExist && (NawaAvatarPropService.isLoadFinish() || NawaAvatarPropService.check() == 3)
                val viewLoaded = facadeLoaded && (MU3DAvatarService.isLoadFinish() || MU3DAvatarService.check() == 3)
                val loadFinish = (soExist && facadeLoaded && viewLoaded)


                // When all parts are found, they are flagged as loaded so that isLoadFinish can
                // pass without calling loadRes.
                if (loadFinish) {
                    RingRenderFacade.enabled = true
                    RingRenderFacade.debugEnabled = true
                    NawaAvatarPropService.loadFinish()
                    MU3DAvatarService.loadFinish()
                } else {
                    // Thrown inside doOnNext, this ends the chain and reaches onError, which posts
                    // false.
                    throw IllegalStateException("so或者基础头文件不存在")
                }

            }
            .flatMap { checkLocalModelRes(it) }
            .flatMap { NawaLocalResHelper.checkRingFaceBeauty() }
            .subscribeOn(RxSchedulers2.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : DisposableSubscriber<Boolean>() {
                override fun onError(t: Throwable?) {
                    checkStatusLiveData.value = false
                }

                override fun onNext(setup: Boolean) {
                    checkStatusLiveData.value = setup
                }

                override fun onComplete() {

                }
            }))
    }

    fun loadRes() {
        val startTime = System.currentTimeMillis()
        // Props take slot 1 at 15 % of their own progress; for example, progress 60 gives 9.
        NawaAvatarPropService.setLoadListener(object : OnLoadListener {
            override fun onLoadStart() {

            }

            override fun onProgress(progress: Int) {
                val percent = (progress * 0.15f).toInt()
                percentIntArray.put(1, percent)
                var total = 0
                for (value in percentIntArray.valueIterator()) {
                    total += value
                }
                // The bar shows the sum of every slot stored so far, not just this source's share.
                loadingLiveData.value = total
            }

            override fun onComplete() {
                check(startTime)
            }

            override fun onError(throwable: Throwable) {

            }
        })

        // The avatar view takes slot 2 at 49 %; together with the 15 from props and at most 1 from
        // the so, these slots reach 65 when each source reports 100.
        MU3DAvatarService.setLoadListener(object : OnLoadListener {
            override fun onLoadStart() {

            }

            override fun onProgress(progress: Int) {
                val percent = (progress * 0.49f).toInt()
                percentIntArray.put(2, percent)
                var total = 0
                for (value in percentIntArray.valueIterator()) {
                    total += value
                }
                loadingLiveData.value = total
            }

            override fun onComplete() {
                check(startTime)
            }

            override fun onError(throwable: Throwable) {

            }
        })

        // Emits once when the so is ready: at once if the facade is already enabled, or else after
        // the download listener or the shouldDownloadSo callback fires.
        val subscribe = Flowable.create<String>({
            if (RingRenderFacade.enabled) {
                it.onNext("")
                it.onComplete()
            } else {
                StableSolibUtils.setDownloadListener(object : StableSolibUtils.OnSolibDownLoad {
                    override fun onDownloadFinish() {
                        it.onNext("")
                        it.onComplete()
                    }

                    override fun onPercent(progress: Int) {
                        // The so download counts for little; progress 100 adds only 1 to slot 0.
                        val percent = (progress * 0.01).toInt()
                        percentIntArray.put(0, percent)
                        var total = 0
                        for (value in percentIntArray.valueIterator()) {
                            total += value
                        }
                        loadingLiveData.value = total
                    }

                    override fun onError() {
                        it.onError(IllegalStateException("So下载失败"))
                    }
                })
                // This callback also clears the download listener, so no more percent updates
                // reach slot 0 after it emits.
                StableSolibUtils.shouldDownloadSo(CornerStone.getContext()) {
                    StableSolibUtils.setDownloadListener(null)
                    it.onNext("")
                    it.onComplete()
                }
            }
        }, BackpressureStrategy.BUFFER)
            .flatMap { loadMode(abilityTypeList) }
            .flatMap { MU3DAvatarService.load("") }
            .flatMap { NawaAvatarPropService.load("") }
            .subscribeOn(RxSchedulers2.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : DisposableSubscriber<String>() {
                // A failure in any step (so download, models, avatar view, props) ends the chain
                // here; success is reported through check and fakeLoading instead.
                override fun onError(t: Throwable?) {
                    loadStatusLiveData.value = false
                }

                override fun onNext(t: String) {

                }

                override fun onComplete() {

                }
            })
        register(subscribe)
    }

    /**
     * Makes the avatar's bundles local (MetaHumanBundleService downloads and unzips the missing
     * ones) in the background; httpExecEvent tells the result, and onSuccess / onError (either may
     * be null) get the avatar or the failure on the main thread.
     */
    fun downloadLocalMoRes(
        state: OperateState,
        metaHumanMo: MetaHumanMo,
        onSuccess: ((MetaHumanMo) -> Unit)?,
        onError: ((Throwable) -> Unit)?
    ) {
        register(MetaHumanBundleService.loadAvatarBundle(metaHumanMo)
            .subscribeOn(RxSchedulers2.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : DisposableSubscriber<MetaHumanMo>() {
                // httpExecEvent is set before onSuccess runs, so observers see true before the
                // caller's callback does.
                override fun onNext(t: MetaHumanMo) {
                    httpExecEvent.value = true
                    onSuccess?.invoke(t)
                }

                override fun onError(t: Throwable) {
                    httpExecEvent.value = false
                    onError?.invoke(t)
                }

                override fun onComplete() {
                }
            }))
    }

    /**
     * Besides the parent's reset, clears all three listeners set in loadRes.
     */
    override fun reset() {
        super.reset()
        StableSolibUtils.setDownloadListener(null)
        NawaAvatarPropService.setLoadListener(null)
        MU3DAvatarService.setLoadListener(null)

    }

    /**
     * 模型文件大小占总资源百分比
     *
     */
    override fun modelFileSizeRatio() = 0.35f
}
