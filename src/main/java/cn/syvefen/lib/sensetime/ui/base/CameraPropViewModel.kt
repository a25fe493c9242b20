/*
 * Builds the camera prop panel data: sticker tabs taken from a dynamic resource config and the
 * user's avatar list from the network, published through LiveData. loadData combines both sources.
 * The two loadAvatarList overloads reload only the avatars and pick a default item.
 * getAvatarObservable sets defaultItemMo as a side effect when an id matches, and
 * loadAvatarList(index) sets it by position; onNext then posts the list followed by that default.
 * Avatar errors turn into an empty list, so only a sticker-side failure reaches the combined
 * onError.
 */
package cn.syvefen.lib.sensetime.ui.base

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.quarolor.android.nawa.net.NawaApiService
import cn.quarolor.android.nawa.service.NawaAvatarBundleService
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.sensetime.bean.CameraPropInfo
import cn.syvefen.lib.sensetime.bean.CameraPropItemMo
import cn.syvefen.lib.sensetime.bean.FilterConvert
import cn.syvefen.lib.sensetime.bean.RemoteStickerResources
import cn.syvefen.lib.sensetime.bean.StickerType
import cn.syvefen.lib.sensetime.ui.avatar.camera.StickerBundleService
import app.rx.MainThreadScheduler
import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver
import app.schedulers.RxSchedulers2

class CameraPropViewModel(app: Application): RxViewModel(app) {


    /**
     * Holds the combined sticker and avatar data, or null after a failed load.
     */
    val cameraPropLiveData = MutableLiveData<CameraPropInfo>()
    val avatarListLiveData = MutableLiveData<ArrayList<CameraPropItemMo>>()
    val defaultAvatarLiveData = MutableLiveData<CameraPropItemMo>()
    /**
     * Shared between the avatar loaders and never cleared, so a load that matches nothing leaves
     * the value from an earlier load.
     */
    var defaultItemMo: CameraPropItemMo? = null

    fun loadData() {
        // Pairs the first sticker emission with the first avatar list. The avatar side passes no
        // id, so defaultItemMo is not changed here.
        register(Observable.zip(getStickerObservable(), getAvatarObservable()) { data: CameraPropInfo, avatarList: ArrayList<CameraPropItemMo> ->
                data.avatarList = avatarList
                data
        }.subscribeOn(RxSchedulers2.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : DisposableObserver<CameraPropInfo>() {
                override fun onError(t: Throwable) {
                    // Null tells observers the sticker config could not be read.
                    cameraPropLiveData.value = null
                }

                override fun onNext(cameraPropInfo: CameraPropInfo) {
                    cameraPropLiveData.value = cameraPropInfo
                }

                override fun onComplete() {
                }
            }))
    }

    /**
     * When avatarId matches an entry, defaultItemMo is set during mapping on the io thread, before
     * onNext posts it.
     */
    fun loadAvatarList(avatarId: Long?) {
        register(getAvatarObservable(avatarId)
            .subscribeOn(RxSchedulers2.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object: DisposableObserver<ArrayList<CameraPropItemMo>>() {
                override fun onComplete() {

                }

                override fun onError(e: Throwable) {
                    avatarListLiveData.value = null
                }

                override fun onNext(t: ArrayList<CameraPropItemMo>) {
                    avatarListLiveData.value = t
                    defaultAvatarLiveData.value = defaultItemMo
                }
            }))
    }

    /**
     * Chooses the default by position and clamps to the last item: index 5 with 3 avatars picks
     * the item at 2. An empty list or a negative index leaves defaultItemMo as it was.
     */
    fun loadAvatarList(index: Int) {
        register(getAvatarObservable(null).doOnNext { avatarList ->
                if (!avatarList.isNullOrEmpty() && index >= 0) {
                    defaultItemMo = if (index < avatarList.size) {
                        avatarList[index]
                    } else {
                        avatarList[avatarList.size-1]
                    }
                }
            }
            .subscribeOn(RxSchedulers2.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object: DisposableObserver<ArrayList<CameraPropItemMo>>() {
                override fun onComplete() {

                }

                override fun onError(e: Throwable) {
                    avatarListLiveData.value = null
                }

                override fun onNext(t: ArrayList<CameraPropItemMo>) {
                    avatarListLiveData.value = t
                    defaultAvatarLiveData.value = defaultItemMo
                }
            }))
    }

    fun getStickerObservable(): Observable<CameraPropInfo> {
        return Observable.create<CameraPropInfo> { emitter ->
            val data = CameraPropInfo()
            val stickerData = HashMap<StickerType, ArrayList<CameraPropItemMo>?>()
            val assetCategoryArr = ArrayList<StickerType>()
            data.stickerMap = stickerData
            data.tabList = assetCategoryArr
            // Reads the resource entry stored under key "2" and parses it as
            // RemoteStickerResources.
            val type : RemoteStickerResources? = RingResourcesManager.get("2", RemoteStickerResources::class.java)
            // A missing config or one without subtypes is not an error: an empty map and an empty
            // tab list are emitted.
            if (type == null || ListUtils.isEmpty(type.subTypes)) {
                emitter.onNext(data)
                emitter.onComplete()
            } else {
                // sticker data
                stickerData.clear()
                assetCategoryArr.clear()
                for (subType in type.subTypes!!) {
                    val stickerType = FilterConvert.remoteStickerType2StickerType(subType)
                    val stickerTabType = stickerType.tabType
                    if (stickerTabType == 2 || stickerTabType == 3) {
                        // tab types 2 and 3 are listed without a sticker list
                        stickerData[stickerType] = null
                        assetCategoryArr.add(stickerType)
                    } else if (!ListUtils.isEmpty(subType.sources)) {
                        val temp = ArrayList<CameraPropItemMo>(subType.sources.size)
                        for (source in subType.sources) {
                            val stickerParams = FilterConvert.remoteStickerParams2StickerParams(source)
                            if (stickerParams != null) {
                                // Checks the local files on the io thread, so items arrive already
                                // marked downloaded or not.
                                stickerParams.isExist = StickerBundleService.checkBundleStatus(stickerParams)
                                // Sources that are neither isRing nor type 1 are converted and
                                // checked but then dropped.
                                if (stickerParams.isRing || stickerParams.type == 1) {
                                    temp.add(CameraPropItemMo(stickerParams, null))
                                }
                            }
                        }
                        if (!ListUtils.isEmpty(temp)) {
                            stickerData[stickerType] = temp
                            assetCategoryArr.add(stickerType)
                        }
                    }

                }
                emitter.onNext(data)
                emitter.onComplete()
            }
        }.subscribeOn(RxSchedulers2.io())
    }

    /**
     * Converts each avatar entry into an item and refreshes the entry's downloaded flag. Any error
     * from the request or the mapping becomes an empty list, so subscribers never get onError from
     * this stream.
     */
    fun getAvatarObservable(avatarId: Long? = null): Observable<ArrayList<CameraPropItemMo>> {
        return NawaApiService.getAvatarList().map { result ->
            val itemList = ArrayList<CameraPropItemMo>()
            if (result.data.isNullOrEmpty()) {
                return@map itemList
            }
            for (data in result.data) {
                if (data.userOwnAvatarInfo != null) {
                   // Sets isExist on the entry's avatar info from NawaAvatarBundleService, so the
                   // list shows which avatars are already on the device.
                   data.userOwnAvatarInfo!!.isExist = NawaAvatarBundleService.checkBundleStatus(data.userOwnAvatarInfo!!)
                }
                val item = CameraPropItemMo(null, data)
                // When avatarId is given, an entry without userOwnAvatarInfo never matches, since
                // the entry check above allows null.
                if (avatarId != null && avatarId == data.userOwnAvatarInfo?.avatarId) {
                    defaultItemMo = item
                }
                itemList.add(item)
            }
            return@map itemList
        }.onErrorReturn { ArrayList() }.subscribeOn(RxSchedulers2.io())

    }

}
