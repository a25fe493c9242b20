/*
 * Loads the segment-mask model and a background bundle, then publishes the item's progress and its
 * unzipped folder through LiveData. Each loadSegment call builds one Rx chain and passes it to
 * register. The chain checks the bundle on disk and renders at once when the bundle and the model
 * are both ready. Otherwise it marks the item as loading, loads the model, downloads the bundle
 * and renders once the model reports finished. The chain reads the item's percent field to skip
 * items that are already loading.
 */
package cn.quarolor.android.nawa.ui

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import cn.quarolor.android.nawa.model.NawaSegmentBundleMo
import cn.quarolor.android.nawa.service.NawaModelServiceManager
import cn.quarolor.android.nawa.service.NawaSegmentBundleService
import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.lib.widget.toast.MateToast
import app.rx.MainThreadScheduler
import io.reactivex.Flowable
import io.reactivex.subscribers.DisposableSubscriber
import app.schedulers.RxSchedulers2

class NawaSegmentViewModel(app: Application) : RxViewModel(app) {


    /**
     * Ability names handed to every model-service call in this class, so the chain checks and
     * loads only the segmentMask model.
     */
    val abilityTypeList = ArrayList<String>()

    init {
        abilityTypeList.add("segmentMask")
    }

    var currentMo : NawaSegmentBundleMo? = null
    /**
     * Receives the same item each time its loading state changes: when loading starts, when it is
     * ready, when the model is not yet finished and when loading fails.
     */
    var loadingLiveData: MutableLiveData<NawaSegmentBundleMo> = MutableLiveData()

    /**
     * Unzipped bundle folder to render, or null after a failed load.
     */
    var renderLiveData: MutableLiveData<String> = MutableLiveData()


    fun loadSegment(bgMo : NawaSegmentBundleMo) {
        if (bgMo?.backgroundUrl.isNullOrEmpty()) return
        register(Flowable.just(bgMo)
          .map {
            it.isExist = NawaSegmentBundleService.checkBundleStatus(it)
            it//检查一下是否已经下载好了资源
          }.filter {
            // Percent 1 to 99 means a load is already running, so an item at 50 is dropped here
            // while 0 or 100 pass.
            it.percent < 1 || it.percent >= 100//正在下载中（百分比1~99）的不再重复处理
          }.subscribeOn(RxSchedulers2.background())//在子线程加载道具
          .doOnNext { NawaModelServiceManager.checkLoadStatus(abilityTypeList) } //检查模型加载状态，然后切到主线程
          .observeOn(MainThreadScheduler.mainThread())
          .filter {
            val loadStatus: Boolean = NawaModelServiceManager.isLocalLoadFinish(abilityTypeList)
            if (it.isExist && loadStatus) {//如果道具包已经存在，则不需要重新下载
                loadingLiveData.setValue(it)
                renderLiveData.value = NawaResourceUtil.getUnzipDir(
                  NawaResourceUtil.getSegmentBundleDir(),
                  it.backgroundUrl!!
                )
                // Returning false ends the chain here, so nothing is loaded or downloaded when the
                // bundle and the model are both ready.
                false
            } else {
                it.percent = 1 //设置百分比为1，表示正在加载
                loadingLiveData.setValue(it)
                true
            }
        }.observeOn(RxSchedulers2.background())
          .flatMap { NawaModelServiceManager.loadNawaModel(abilityTypeList) }
          .flatMap { NawaSegmentBundleService.loadBundle(bgMo)//下载道具
          }.observeOn(MainThreadScheduler.mainThread()).flatMap { NawaModelServiceManager.isLoadFinish(abilityTypeList) }
          .filter {
            // A model that is not finished yet drops the item here after republishing its state,
            // so no folder is rendered for it.
            if (!it) loadingLiveData.setValue(bgMo)
            it
          }.subscribeWith(object : DisposableSubscriber<Boolean>() {
                override fun onError(t: Throwable) {
                    MateToast.showToast("下载失败，请检查网络后重试")
                    // Resetting to 0 lets a later call pass the in-progress filter again.
                    bgMo.percent = 0
                    loadingLiveData.setValue(bgMo)
                    renderLiveData.value = null
                    SLogApi.w(TAG, "switch 3d avatar:" + Log.getStackTraceString(t))
                }

                override fun onComplete() {}

                override fun onNext(t: Boolean) {
                    loadingLiveData.setValue(bgMo)
                    if (!bgMo?.backgroundUrl.isNullOrEmpty()) {
                        renderLiveData.setValue(
                          NawaResourceUtil.getUnzipDir(
                            NawaResourceUtil.getSegmentBundleDir(),
                            bgMo.backgroundUrl!!
                          )
                        )
                    }
                }
            })
        )
    }

    companion object {
        const val TAG = "NawaSegmentViewModel"
    }


}
