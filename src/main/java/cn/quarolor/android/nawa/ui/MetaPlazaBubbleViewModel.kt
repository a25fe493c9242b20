/*
 * Loads one bubble scene's resources and reports progress and results to the UI through two
 * LiveData fields. loadBubbleRes builds a single Rx chain on the io scheduler that checks the prop
 * state, loads avatar props, then body props, then the bubble bundle, and switches to the main
 * thread to publish. currentBubbleStatus marks the request in flight, so a repeated call with an
 * equal status is ignored until that chain completes or fails.
 */
package cn.quarolor.android.nawa.ui

import android.app.Application
import android.content.Intent
import android.util.Log

import androidx.lifecycle.MutableLiveData

import cn.quarolor.android.nawa.model.MetaBubbleStatusMo
import cn.quarolor.android.nawa.service.MetaBubblePropService
import cn.quarolor.android.nawa.service.NawaAvatarPropService
import cn.quarolor.android.nawa.service.NawaBodyPropService
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.lib.widget.toast.MateToast

import app.rx.MainThreadScheduler
import io.reactivex.Flowable
import io.reactivex.subscribers.DisposableSubscriber
import app.schedulers.RxSchedulers2

open class MetaPlazaBubbleViewModel(app: Application) : RxViewModel(app) {

    companion object {
        const val TAG = "MetaPlazaBubbleViewModel"
    }

    /**
     * Compared with ==, so MetaBubbleStatusMo's equals decides what counts as a repeat request.
     */
    var currentBubbleStatus: MetaBubbleStatusMo? = null
    var loadingLiveData = MutableLiveData<MetaBubbleStatusMo?>() //通知上层loading进度
    var loadStatusLiveData = MutableLiveData<MetaBubbleStatusMo?>() //通知上层加载结果

    fun loadBubbleRes(bubbleStatusMo: MetaBubbleStatusMo?) {
        if (bubbleStatusMo == null) return
        if (currentBubbleStatus == bubbleStatusMo) return
        currentBubbleStatus = bubbleStatusMo
        // Percent values 1 to 99 are treated as a download already in progress and dropped. Both 0
        // and 100 pass, while 50 gives an empty stream that only reaches onComplete, which
        // releases currentBubbleStatus.
        register(
            Flowable.just(bubbleStatusMo)
                .map {
                    // 1.1 检查舞步Prop等状态
                    if (it.isExist == null) {
                        // Runs only when no state is cached yet, and subscribeOn applies to the
                        // source, so this check already runs on the io scheduler.
                        it.isExist = MetaBubblePropService.checkStatus(it)
                    }
                    return@map it
                }
                .filter {
                    // 1.2 跳过正在下载中的
                    it.percent !in 1..99
                }
                .subscribeOn(RxSchedulers2.io())
                .observeOn(RxSchedulers2.io())
                .flatMap { // 2. 装扮
                    NawaAvatarPropService.load(it)
                }
                .flatMap { // 3. 下载舞步
                    NawaBodyPropService.load(it)
                }
                .flatMap { // 4. 下载泡泡场景
                    MetaBubblePropService.loadBundle(it as MetaBubbleStatusMo)
                }
                .observeOn(MainThreadScheduler.mainThread())
                .filter {
                    val isFinish =
                        NawaAvatarPropService.isLoadFinish() && NawaBodyPropService.isLoadFinish()
                    // While avatar or body props are unfinished, the item is swallowed and the
                    // original request is posted as a progress update instead of a result.
                    if (!isFinish) loadingLiveData.setValue(bubbleStatusMo)
                    return@filter isFinish
                }
                .subscribeWith(object : DisposableSubscriber<MetaBubbleStatusMo>() {
                    override fun onNext(statusMo: MetaBubbleStatusMo) {
                        loadingLiveData.setValue(statusMo)
                        loadStatusLiveData.setValue(statusMo)
                    }

                    override fun onError(t: Throwable) {
                        MateToast.showToast("下载失败，请检查网络后重试")
                        // Resetting percent to 0 lets the first filter accept this status on a
                        // retry, since a value from 1 to 99 would be skipped as in progress.
                        bubbleStatusMo.percent = 0
                        // Cleared only if no newer request has replaced it, so a retry with the
                        // same status is accepted.
                        if (currentBubbleStatus == bubbleStatusMo) currentBubbleStatus = null
                        loadingLiveData.setValue(bubbleStatusMo)
                        loadStatusLiveData.setValue(bubbleStatusMo)
                        SLogApi.w(
                            TAG,
                            "switch 3d avatar:"
                                    + Log.getStackTraceString(t)
                        )
                    }

                    override fun onComplete() {
                        // Also reached when the status was filtered out or props were unfinished,
                        // so the guard is released even when no result was posted.
                        if (currentBubbleStatus == bubbleStatusMo) currentBubbleStatus = null
                    }
                }))

    }

    fun releaseContext() {
        // Lets an owner trigger the inherited onCleared directly.
        onCleared()
    }

    fun initParams(intent: Intent) {

    }

}
