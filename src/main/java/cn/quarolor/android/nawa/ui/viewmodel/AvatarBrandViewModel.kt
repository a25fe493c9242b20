/*
 * Fetches a brand ad, a selected meta-human avatar and the asset balance from BrandApiService, and
 * publishes each result through its own LiveData. Every request switches to the main thread before
 * its callback sets a value, and its disposable is handed to the base class's register. Most
 * failures publish null, but getMetaHuman falls back to a deep clone of
 * MetaHumanUtil.customAvatarHairData instead. Each call starts an independent request, so repeated
 * calls publish in whatever order responses arrive.
 */
package cn.quarolor.android.nawa.ui.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.net.BrandApiService
import cn.quarolor.android.nawa.response.BrandAdResponse
import cn.quarolor.android.nawa.response.ImageListResponse
import cn.quarolor.android.nawa.util.MetaHumanUtil
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.lib.sensetime.bean.MineAssets

import com.talnodor.rxretrofit.HttpSubscriber

import app.rx.MainThreadScheduler

class AvatarBrandViewModel(application: Application): RxViewModel(application) {

    val mineAssetsLiveData = MutableLiveData<MineAssets>()

    val metaHumanLivedata = MutableLiveData<MetaHumanMo>()

    val brandAdLiveData = MutableLiveData<BrandAdResponse>()

    /**
     * A successful but null response leaves the previous value untouched, while an error sets
     * null, so observers see null only after a failure.
     */
    fun getMetaBrandAd(popupType: Int) {
        var disposable = BrandApiService.getMetaBrandAd(popupType)
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : HttpSubscriber<BrandAdResponse>() {
                override fun error(code: Int, msg: String?) {
                    brandAdLiveData.value = null
                }

                override fun success(response: BrandAdResponse?) {
                    if (response != null) {
                        brandAdLiveData.value = response
                    }
                }
            })
        register(disposable)
    }

    /**
     * Publishes the first avatar whose status is 1, or the default hair data when the list is
     * missing or holds no such entry; for statuses [0, 1, 1] only the second entry is published.
     */
    fun getMetaHuman() {
        var disposable = BrandApiService.imageList()
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : HttpSubscriber<ImageListResponse>() {
                override fun error(code: Int, msg: String?) {
                    // The cast assumes deepClone returns a MetaHumanMo; any other type throws
                    // ClassCastException here.
                    metaHumanLivedata.value = MetaHumanUtil.customAvatarHairData.deepClone() as MetaHumanMo
                }

                override fun success(response: ImageListResponse?) {
                    var hasSelectedAvatar = false
                    if (response != null) {
                        var avatarList = response.avatarList
                        if (avatarList != null) {
                            for (i in 0 until avatarList.size) {
                                val metaHumanMo = avatarList[i]
                                if (metaHumanMo.status == 1) {
                                    hasSelectedAvatar = true
                                    metaHumanLivedata.value = metaHumanMo
                                    // Stopping here keeps the first match, so later entries with
                                    // status 1 are ignored.
                                    break
                                }
                            }
                        }
                        // Reached only when the response is non-null, so a null body publishes
                        // nothing at all.
                        if (!hasSelectedAvatar) {
                            metaHumanLivedata.value = MetaHumanUtil.customAvatarHairData.deepClone() as MetaHumanMo
                        }
                    }
                }
            })
        register(disposable)
    }

    /**
     * 查询零钱
     */
    fun getMineAssets() {
        // Unlike the ad request, a null result is published as is, so observers get null both for
        // a failure and for an empty body.
        var disposable = BrandApiService
            .inquireCoin()
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : HttpSubscriber<MineAssets>() {
                override fun error(code: Int, msg: String?) {
                    mineAssetsLiveData.value = null
                }

                override fun success(result: MineAssets?) {
                    mineAssetsLiveData.value = result
                }
            })
        register(disposable)
    }
}
