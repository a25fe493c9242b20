/*
 * Keeps the avatar list, the current selection and the avatar object to render, all published as
 * LiveData. loadAvatarList fetches the list and picks which avatar to select. switchAvatar marks
 * the choice, stores its id and downloads props and bundle when needed. applyAvatar builds the
 * AvatarPTA in the background once props are loaded and the bundle exists. currentAvatar is the
 * shared state: applyAvatar drops its result when the selection changed while it was building.
 */
package cn.quarolor.android.nawa.ui

import android.app.Application
import android.content.Intent
import android.util.Log
import androidx.lifecycle.MutableLiveData
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.net.NawaApiService
import cn.quarolor.android.nawa.service.NawaAvatarBundleService
import cn.quarolor.android.nawa.service.NawaAvatarPropService
import cn.quarolor.android.nawa.util.NawaAvatarUtil
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.lib.widget.toast.MateToast
import com.quarolor.pta.entity.AvatarPTA
import app.rx.MainThreadScheduler
import io.reactivex.Flowable
import io.reactivex.observers.DisposableObserver
import io.reactivex.subscribers.DisposableSubscriber
import app.schedulers.RxSchedulers2

class NawaStickerViewModel(app: Application) : RxViewModel(app) {

    /**
     * Selected avatar, written only by switchAvatar and read by applyAvatar to discard stale
     * results.
     */
    var currentAvatar : NawaAvatarMo? = null
    var loadingLiveData = MutableLiveData<NawaAvatarMo>()


    /**
     * Receives the AvatarPTA built for the avatar that is still current.
     */
    var avatarRenderLiveData: MutableLiveData<AvatarPTA> = MutableLiveData()


    var deleteAvatarLiveData: MutableLiveData<NawaAvatarMo> =
      MutableLiveData()


    /**
     * Receives the avatar that loadAvatarList chose to select: the requested one, or else the
     * first item of type 2.
     */
    var defaultAvatarLiveData: MutableLiveData<NawaAvatarMo> =
      MutableLiveData()


    var avatarListLiveData: MutableLiveData<List<NawaAvatarMo>> =
      MutableLiveData()

    /**
     * 根据头像信息刷新容器
     *
     * @param avatarMo avatarMo
     */
    fun applyAvatar(avatarMo: NawaAvatarMo) {
        // Returns silently when props are not loaded; switchAvatar calls this again after loading
        // them.
        if (avatarMo.userOwnAvatarInfo == null || !NawaAvatarPropService.isLoadFinish()) return
        //必须确认道具加载完成后才能调用 getAvatarPTA
        register(Flowable.just<RingCustomAvatarData>(avatarMo.userOwnAvatarInfo)
          .map { ringAvatarData: RingCustomAvatarData ->
            if (ringAvatarData.isExist != null) {
                // Only a status that is already known is re-checked; a null status stays null and
                // the item is dropped by the next filter.
                ringAvatarData.isExist = NawaAvatarBundleService.checkBundleStatus(ringAvatarData)
            }
            ringAvatarData
        }.filter { ringAvatarData: RingCustomAvatarData ->
            if (ringAvatarData.isExist == null || !ringAvatarData.isExist!!) {
                //只处理bundle已经存在的avatar
                return@filter false
            }
            // Kept items go on to build the PTA off the main thread, and the next filter drops the
            // result if currentAvatar's avatarId no longer matches, for example because
            // switchAvatar picked another avatar in the meantime.
            true
        }
          .subscribeOn(RxSchedulers2.background())
          .observeOn(RxSchedulers2.background())
          .map { ringAvatarData -> NawaAvatarUtil.getAvatarPTA(ringAvatarData) }.filter { ringCustomAvatarData ->
            //pta是否需要继续生成，确认当前没有设置新的的头像
            avatarMo.userOwnAvatarInfo?.avatarId == currentAvatar?.userOwnAvatarInfo?.avatarId
        }.observeOn(MainThreadScheduler.mainThread())
          .subscribeWith(object : DisposableSubscriber<AvatarPTA>() {
                override fun onError(t: Throwable) {
                    MateToast.showToast("头套加载失败，请检测网络后重试")
                }

                override fun onComplete() {}
                override fun onNext(t: AvatarPTA) {
                    avatarRenderLiveData.setValue(t)
                }
            })
        )
    }


    /**
     * 从intent中读取上次选中的头像id
     *
     * @param intent intent
     */
    fun initParams(intent: Intent) {
        // The same key names the intent extra here and the stored value written in switchAvatar;
        // -1 means no id.
        stickerId = intent.getLongExtra(KEY_LAST_SELECT_ID, -1)
    }


    var stickerId: Long = -1L

    /**
     * 加载头像列表
     */
    fun loadAvatarList(selectAvatarId: Long?) {
        // The bundle checks in this map run upstream of observeOn, so only delivery of the
        // finished list moves to the main thread.
        register(NawaApiService.getAvatarList().map { response ->
            val avatarList: List<NawaAvatarMo>? = response.data
            val ret = ArrayList<NawaAvatarMo>()
            // A null or empty response yields an empty list, not an error.
            if (avatarList == null || avatarList.isEmpty()) {
                return@map ret
            }
            for (item in avatarList) {
                if (item.userOwnAvatarInfo != null) {
                    item.userOwnAvatarInfo!!.isExist =
                      NawaAvatarBundleService.checkBundleStatus(item.userOwnAvatarInfo!!)
                }
                ret.add(item)
            }
            ret
        }.observeOn(MainThreadScheduler.mainThread()).subscribeWith(object : DisposableObserver<List<NawaAvatarMo>>() {
            override fun onNext(nawaAvatarMos: List<NawaAvatarMo>) {
                avatarListLiveData.setValue(nawaAvatarMos)
                // A null id or an id of 0 or less, such as the -1 default, counts as no request.
                var needApplyAvatarMo = selectAvatarId?.takeIf { it > 0 }?.let { id ->
                    nawaAvatarMos.firstOrNull { it.userOwnAvatarInfo?.avatarId == id }
                }

                if (needApplyAvatarMo == null) {
                    // Fallback when no requested id matches; if no item has type 2, nothing is
                    // posted as the default.
                    needApplyAvatarMo = nawaAvatarMos.find { it.type == 2 }
                    needApplyAvatarMo?.let { defaultAvatarLiveData.setValue(it) }
                    return
                }

                defaultAvatarLiveData.setValue(needApplyAvatarMo)
            }

            override fun onError(e: Throwable) {
                // A failed request posts null, so observers must handle null as well as an empty
                // list.
                avatarListLiveData.setValue(null)
            }

            override fun onComplete() {}
        }))
    }

    fun releaseContext() {
        // Calls the ViewModel's own clear hook directly instead of waiting for the owner to clear
        // it.
        onCleared()
    }

    /**
     * 切换头像
     *
     * @param avatarMo avatarMo
     */
    fun switchAvatar(avatarMo: NawaAvatarMo?) {
        // Items of type 3 are never selected, and re-selecting an equal item does nothing.
        if (avatarMo == null || avatarMo.type == 3) return
        if (currentAvatar == avatarMo) {
            return
        }
        // The previous item is deselected and the new id is stored before the null-info check, so
        // an avatar without info still becomes current.
        currentAvatar?.userOwnAvatarInfo?.selected = false
        currentAvatar = avatarMo
        avatarMo.userOwnAvatarInfo?.selected = true
        currentAvatar?.userOwnAvatarInfo?.let {
            SKV.single().putLong(KEY_LAST_SELECT_ID, it.avatarId)
        }
        if (avatarMo.userOwnAvatarInfo == null) return
        register(Flowable.just<RingCustomAvatarData>(avatarMo.userOwnAvatarInfo)
           //确保传递下去的数据bundle状态是确定了的
          .map { ringAvatarData ->
              if (ringAvatarData.isExist == null) {
                  ringAvatarData.isExist =
                    NawaAvatarBundleService.checkBundleStatus(ringAvatarData)
              }
              ringAvatarData
          }
          //正在下载中的则过滤
          .filter { it.percent < 1 || it.percent >= 100 }
          .subscribeOn(RxSchedulers2.background())
          .observeOn(MainThreadScheduler.mainThread())
          .filter { ringAvatarData: RingCustomAvatarData ->
              val loadStatus: Boolean = NawaAvatarPropService.isLoadFinish()
              // When the bundle is missing or the props are not loaded, the item is marked as
              // loading with percent 1 and continues to the download steps.
              if (ringAvatarData.isExist == null || !ringAvatarData.isExist!! || !loadStatus) {
                  ringAvatarData.percent = 1
                  //设置百分比为1，意味着正在加载
                  loadingLiveData.setValue(avatarMo)
                  return@filter true
              }
              loadingLiveData.setValue(avatarMo)
              // When both are ready, the avatar is applied directly and the chain ends without
              // loading anything.
              applyAvatar(avatarMo)
              //如果头像loadAvatarProp,下载都成功了，那么这里不需要重新联网获取
              false
          }
          .observeOn(RxSchedulers2.background())
          .flatMap { ringAvatarData -> NawaAvatarPropService.load(ringAvatarData) }
          .flatMap { ringAvatarData ->
              NawaAvatarBundleService.loadAvatarBundle(
                ringAvatarData
              )
          }.observeOn(MainThreadScheduler.mainThread())
          .filter { ringAvatarData ->
              val loadStatus: Boolean = NawaAvatarPropService.isLoadFinish()
              // If the props are still not loaded after load(), the item is republished and
              // dropped without being applied.
              if (!loadStatus) {
                  //道具未加载完成，更新加载状态
                  loadingLiveData.setValue(avatarMo)
              }
              loadStatus
          }.subscribeWith(object : DisposableSubscriber<RingCustomAvatarData>() {
                override fun onError(t: Throwable) {
                    MateToast.showToast("下载失败，请检查网络后重试")
                    // Percent 0 lets a later switch pass the in-progress filter again.
                    avatarMo.userOwnAvatarInfo?.percent = 0
                    loadingLiveData.setValue(avatarMo)
                    SLogApi.w(
                      TAG,
                      "switch 3d avatar:" + Log.getStackTraceString(t)
                    )
                }

                override fun onComplete() {}

                override fun onNext(ringAvatarData: RingCustomAvatarData) {
                    loadingLiveData.setValue(avatarMo)
                    // applyAvatar drops its result if another avatar was selected while this one
                    // was downloading.
                    applyAvatar(avatarMo)
                }
            })
        )
    }

    companion object {
        const val TAG = "NawaStickerViewModel"
        const val KEY_LAST_SELECT_ID = "keyLastSelectId"
    }

}
