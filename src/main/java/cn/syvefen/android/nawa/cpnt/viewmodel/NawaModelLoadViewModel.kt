/*
 * Loads a list of model services and then one face beauty prop service through RxJava, merging
 * their progress into one integer on loadingLiveData. Each listener writes its own share into
 * percentIntArray under a fixed key, model services from 100 upward and the prop at 200. The total
 * is recomputed by summing all entries on every update. Services are cached in fields across
 * loads, so isLoading, isLoadError and isLoadFinish read their state, and listeners call the
 * checkComplete hook when any one finishes.
 */
package cn.syvefen.android.nawa.cpnt.viewmodel

import android.app.Application
import android.util.Log
import android.util.SparseIntArray
import androidx.core.util.keyIterator
import androidx.core.util.valueIterator
import androidx.lifecycle.MutableLiveData
import cn.quarolor.android.nawa.model.NawaZipResMo
import cn.quarolor.android.nawa.service.NawaModelService
import cn.quarolor.android.nawa.service.NawaModelServiceManager
import cn.quarolor.android.nawa.service.NawaZipPropService
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.nawa.api.common.NawaLocalResHelper
import cn.syvefen.lib.sensetime.ui.avatar.camera.OnLoadListener
import io.reactivex.Flowable

open class NawaModelLoadViewModel(app: Application) : RxViewModel(app) {

    /**
     * Overall progress, the sum of every entry in percentIntArray.
     */
    val loadingLiveData = MutableLiveData<Int>()

    /**
     * Cached by loadMode; a non-empty list is reused instead of being fetched again.
     */
    var serviceList: List<NawaModelService>? = null
    var faceBeautyService: NawaZipPropService? = null

    /**
     * Per-source progress shares keyed by source. Entries are overwritten and never removed here,
     * so each source's last value stays in the total.
     */
    val percentIntArray = SparseIntArray()

    /**
     * Succeeds only when every service is either already finished or its check returns 3. Each
     * passing service is marked finished, and the first failing one throws, so services after it
     * stay unmarked.
     */
    protected fun checkLocalModelRes(modelTypeList: ArrayList<String>): Flowable<Boolean> {
        return Flowable.just(modelTypeList)
            .flatMap {
                NawaModelServiceManager.getNawaModelServiceList(it)
            }
            .map { list ->
                list.forEach { service ->
                    if (!service.isLoadFinish && service.check() != 3) {
                        throw IllegalStateException("模型本地不存在")
                    }
                    service.loadFinish()
                }
                return@map true
            }
    }

    /**
     * Fraction of the total progress given to all model services together.
     */
    protected open fun modelFileSizeRatio(): Float {
        return 0.5f
    }

    protected fun loadMode(modelTypeList: List<String>): Flowable<NawaZipResMo> {
        return Flowable.just(modelTypeList)
            .flatMap {
                if (serviceList.isNullOrEmpty()) {
                    NawaModelServiceManager.getNawaModelServiceList(it)
                } else {
                    Flowable.just(serviceList!!)
                }
            }
            .doOnNext {
                // Storing the list lets the state checks and reset reach the same service objects
                // that are loading.
                serviceList = it
                // Keys start at 100 so model shares don't collide with key 0 or the prop's key
                // 200.
                var ref = 100
                val size = serviceList?.size ?: 1
                serviceList?.forEach { service ->
                    service.loadListener = object : OnLoadListener {
                        override fun onLoadStart() {
                        }

                        // This initializer runs once per listener in list order, so the first
                        // service gets 100, the second 101, and so on. taskIndex - 99 is then its
                        // 1-based position.
                        var taskIndex = ref++

                        override fun onProgress(progress: Int) {
                            // Each service takes the step between the running totals up to it and
                            // up to the one before, so the shares add up to the whole ratio: with 2
                            // services and a ratio of 0.89, progress 100 gives 44 + 45 = 89.
                            val value = (progress * modelFileSizeRatio() * (taskIndex - 99) / size).toInt() -
                                    (progress * modelFileSizeRatio() * (taskIndex - 100) / size).toInt()
                            percentIntArray.put(taskIndex, value)
                            var allProgress = 0
                            val iterator = percentIntArray.keyIterator()
                            while (iterator.hasNext()) {
                                allProgress += percentIntArray[iterator.next()]
                            }
                            loadingLiveData.value = allProgress
                        }

                        override fun onComplete() {
                            checkComplete()
                        }

                        override fun onError(t: Throwable) {
                        }
                    }
                }
            }
            .flatMap {
                // The services are emitted one by one and each load is subscribed through flatMap,
                // so the loads are not chained one after another.
                Flowable.fromIterable(it)
            }
            .flatMap {
                it.load()
            }
            .toList()
            //等待所有模型加载结束后再继续
            .flatMapPublisher {
                // Re-emits the collected list once, so the prop step runs a single time after
                // every model load completed.
                Flowable.just(it)
            }
            .flatMap {
                //基础贴纸服务
                if (faceBeautyService == null) {
                    //全局基础贴纸资源
                    faceBeautyService = NawaZipPropService
                        .getService(NawaLocalResHelper.cameraRes?.ringFaceBeauty)
                    // The prop listener is set only when the service is first created here; later
                    // loads reuse the service as it is.
                    faceBeautyService?.loadListener = object : OnLoadListener {
                        override fun onLoadStart() {
                        }

                        override fun onProgress(progress: Int) {
                            // The prop contributes a tenth of its own progress: 100 percent adds
                            // 10 to the total.
                            percentIntArray.put(200, (progress * 0.1f).toInt())
                            var allProgress = 0
                            val iterator = percentIntArray.valueIterator()
                            while (iterator.hasNext()) {
                                allProgress += iterator.next()
                            }
                            loadingLiveData.value = allProgress
                        }

                        override fun onComplete() {
                            checkComplete()
                        }

                        override fun onError(t: Throwable) {
                        }
                    }
                }
                //执行加载
                faceBeautyService?.load()
            }
            .doOnError {
                // Logs the stack trace and passes the error on, so subscribers still receive it.
                SLogApi.w(
                    "NawaModelLoad",
                    "基础资源加载失败:" + Log.getStackTraceString(it)
                )
            }
    }

    /**
     * True only if the prop service exists, the list is non-empty, and the prop and every model
     * service report loading.
     */
    open fun isLoading(): Boolean {
        if (faceBeautyService == null) {
            return false
        }
        if (serviceList.isNullOrEmpty()) {
            return false
        }
        if (faceBeautyService?.isLoading == false) {
            return false
        }
        serviceList?.forEach {
            if (!it.isLoading) {
                return false
            }
        }
        return true
    }

    /**
     * Reports no error before both the prop service and the list exist. After that, an error in
     * any one of them is enough.
     */
    open fun isLoadError(): Boolean {
        if (faceBeautyService == null) {
            return false
        }
        if (serviceList.isNullOrEmpty()) {
            return false
        }
        if (faceBeautyService?.isLoadError == true) {
            return true
        }
        serviceList?.forEach {
            if (it.isLoadError) {
                return true
            }
        }
        return false
    }

    /**
     * Requires the prop and every model service to be finished; the camera subclass adds the
     * facade condition on top.
     */
    open fun isLoadFinish(): Boolean {
        if (faceBeautyService == null) {
            return false
        }
        if (serviceList.isNullOrEmpty()) {
            return false
        }
        if (faceBeautyService?.isLoadFinish == false) {
            return false
        }
        serviceList?.forEach {
            if (!it.isLoadFinish) {
                return false
            }
        }
        return true
    }

    open fun reset() {
        // Only listeners are cleared; the cached services and progress entries stay for the next
        // load.
        faceBeautyService?.loadListener = null
        serviceList?.forEach {
            it.loadListener = null
        }
    }

    /**
     * Called by every listener's onComplete; the base does nothing here.
     */
    open fun checkComplete() {

    }

    /** Loading steps of the subclasses, logged under this class's tag. */
    protected fun log(msg: String) {
        SLogApi.d("NawaModelLoad", msg)
    }
}
