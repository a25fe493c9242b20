/*
 * Loads the user's avatar list, tracks which avatar is selected, makes sure its props and bundle
 * are loaded, builds a renderable AvatarPTA for it, and opens the editor or deletes an avatar on
 * request. Heavy work runs on io schedulers, and results reach the UI through the MutableLiveData
 * fields, which are set on the main thread. Every Rx chain is passed to register, so the
 * RxViewModel base holds its disposable. switchAvatar is the main entry point: it updates
 * currentAvatar and stores its id, downloads what is missing, then calls applyAvatar, which drops
 * its output if the selection changed meanwhile. Set isMetaScene before these calls, because every
 * bundle check and PTA build reads it.
 */
package cn.quarolor.android.nawa.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.util.Log

import androidx.lifecycle.MutableLiveData

import cn.melvono.lib.ring_view.loadview.RingLoadingDialog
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

import cn.syvefen.lib.basic.utils.ActivityUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.sensetime.event.DisableCameraEvent
import cn.syvefen.lib.sensetime.ui.avatar.AvatarDriveBActivity2

import com.quarolor.pta.entity.AvatarPTA
import com.talnodor.rxretrofit.HttpSubscriber

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.observers.DisposableObserver
import io.reactivex.subscribers.DisposableSubscriber

import app.schedulers.RxSchedulers2
import app.rx.MainThreadScheduler

open class NawaAvatarBundleViewModel(app: Application) : RxViewModel(app) {
    /**
     * Defaults to -1L, the same fallback initParams uses when the intent has no KEY_AVATAR_ID
     * extra.
     */
    var avatarId: Long = -1L

    /**
     * Posted with the avatar each time its download state or percent changes, so observers can
     * redraw its progress.
     */
    var loadingLiveData: MutableLiveData<NawaAvatarMo> = MutableLiveData()
    var avatarRenderLiveData: MutableLiveData<AvatarPTA> = MutableLiveData()
    var deleteAvatarLiveData: MutableLiveData<NawaAvatarMo> = MutableLiveData()
    var defaultAvatarLiveData: MutableLiveData<NawaAvatarMo> = MutableLiveData()
    var avatarListLiveData: MutableLiveData<List<NawaAvatarMo>> = MutableLiveData()

    /**
     * The selected avatar. switchAvatar keeps its selected flag true and clears the flag on the
     * one it replaces; applyAvatar compares ids against it to drop stale renders.
     */
    var currentAvatar: NawaAvatarMo? = null
    var isMetaScene = false

    fun initParams(intent: Intent) {
        avatarId = intent.getLongExtra(KEY_AVATAR_ID, -1L)
    }

    /**
     * Runs the ViewModel's onCleared teardown on demand, without waiting for the framework to call
     * it.
     */
    fun releaseContext() {
        this.onCleared()
    }

    open fun loadAvatarList(selectAvatarId: Long?) {
        register(NawaApiService.getAvatarList()
            .map {
                val list = mutableListOf<NawaAvatarMo>()
                val temp = it.data
                // A null or empty response gives an empty list, not an error, so onNext still runs
                // with [] and no default avatar is posted.
                if (temp.isNullOrEmpty()) {
                    return@map list
                }

                for (data in temp) {
                    // isExist is filled in here for each owned avatar, so the lazy checks in
                    // applyAvatar and switchAvatar find it already set.
                    data.userOwnAvatarInfo?.let { avatarData ->
                        val isExist = NawaAvatarBundleService.checkBundleStatus(avatarData, isMetaScene)
                        avatarData.isExist = isExist
                    }
                    list.add(data)
                }
                list
            }
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : DisposableObserver<MutableList<NawaAvatarMo>>() {
                override fun onNext(t: MutableList<NawaAvatarMo>) {
                    avatarListLiveData.value = t
                    var tempMo: NawaAvatarMo? = null
                    // Picks the avatar to preselect. For example, selectAvatarId 42 matches the
                    // item whose avatarId is 42. A null, zero or negative id, or no match, falls
                    // back to the first item with type 2. If there is no such item,
                    // defaultAvatarLiveData is left unchanged.
                    selectAvatarId?.let {
                        if (it > 0L) {
                            loop@ for (item in t) {
                                val id = item.userOwnAvatarInfo?.avatarId
                                if (id == it) {
                                    tempMo = item
                                    break@loop
                                }
                            }
                        }
                    }
                    if (tempMo == null) {
                        for (item in t) {
                            if (item.type == 2) {
                                defaultAvatarLiveData.value = item
                                break
                            }
                        }
                    } else {
                        defaultAvatarLiveData.value = tempMo
                    }
                }

                override fun onError(e: Throwable) {
                    // A failed request posts null, which observers can tell apart from the empty
                    // list posted on success.
                    avatarListLiveData.value = null
                }

                override fun onComplete() {

                }

            }))
    }

    /**
     * Returns silently if there is no owned avatar info or props are not loaded yet. Otherwise it
     * fills isExist if needed, builds the AvatarPTA on io and posts it on the main thread.
     */
    fun applyAvatar(avatarMo: NawaAvatarMo) {
        if (avatarMo.userOwnAvatarInfo == null || !NawaAvatarPropService.isLoadFinish()) return
        val disposable = Flowable.just(avatarMo.userOwnAvatarInfo!!)
            .map {
                if (it.isExist == null) {
                    it.isExist = NawaAvatarBundleService.checkBundleStatus(it, isMetaScene)
                }
                return@map it
            }
            .filter {
                // A missing bundle ends the stream with onComplete only, so neither the render
                // LiveData nor the toast fires.
                it.isExist == true
            }
            .subscribeOn(RxSchedulers2.io())
            .observeOn(RxSchedulers2.io())
            .map {
                return@map NawaAvatarUtil.getAvatarPTA(it,isMetaScene)
            }
            // drop results for an avatar that is no longer the selected one
            .filter {
                avatarMo.userOwnAvatarInfo?.avatarId == currentAvatar?.userOwnAvatarInfo?.avatarId
            }
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : DisposableSubscriber<AvatarPTA>() {
                override fun onNext(t: AvatarPTA) {
                    avatarRenderLiveData.value = t
                }

                override fun onError(t: Throwable) {
                    // On failure, observers get a null render and the user sees a toast.
                    avatarRenderLiveData.value = null
                    MateToast.showToast("\u5934\u5957\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u68c0\u6d4b\u7f51\u7edc\u540e\u91cd\u8bd5")
                }

                override fun onComplete() {

                }

            })
        register(disposable)
    }

    /**
     * Wraps raw data in a new NawaAvatarMo with type 2 and runs it through the normal selection
     * path.
     */
    fun switchAvatar(data: RingCustomAvatarData?) {
        val avatar = NawaAvatarMo()
        avatar.userOwnAvatarInfo = data
        avatar.type = 2
        switchAvatar(avatar)
    }

    fun switchAvatar(avatarMo: NawaAvatarMo?) {
        // Null avatars and type 3 avatars are ignored, and the selection stays as it is.
        if (avatarMo == null || avatarMo.type == 3) return
        // Reselecting an avatar equal to the current one does nothing, so no second load starts.
        if (currentAvatar != avatarMo) {
            currentAvatar?.userOwnAvatarInfo?.selected = false
            currentAvatar = avatarMo
            currentAvatar?.userOwnAvatarInfo?.selected = true
            currentAvatar?.userOwnAvatarInfo?.let {
                // Stores the selected id under KEY_LAST_SELECT_AVATAR_ID.
                SKV.single().putLong(KEY_LAST_SELECT_AVATAR_ID, it.avatarId)
            }
            // The selection still changes when there is no owned info, but there is nothing to
            // download or apply.
            if (avatarMo.userOwnAvatarInfo == null) return

            register(Flowable.just(avatarMo.userOwnAvatarInfo!!)
                .map {
                    if (it.isExist == null) {
                        it.isExist = NawaAvatarBundleService.checkBundleStatus(it, isMetaScene)
                    }
                    return@map it
                }
                // skip avatars whose download is already in progress
                .filter { it.percent < 1 || it.percent >= 100 }
                .subscribeOn(RxSchedulers2.io())
                .observeOn(MainThreadScheduler.mainThread())
                .filter {
                    // If the bundle exists and props are loaded, it applies at once and the filter
                    // stops the stream. Otherwise percent is set to 1 to mark the download as
                    // started, which makes the earlier percent filter skip later switches back to
                    // this avatar until the download ends.
                    val isLoaded = NawaAvatarPropService.isLoadFinish()
                    if (it.isExist == true && isLoaded) {
                        loadingLiveData.value = avatarMo
                        applyAvatar(avatarMo)
                        false
                    } else {
                        it.percent = 1
                        loadingLiveData.value = avatarMo
                        true
                    }
                }
                .observeOn(RxSchedulers2.io())
                .flatMap {
                    // Props load first, then the bundle, both on io. Each flatMap passes its
                    // result to the next.
                    NawaAvatarPropService.load(it)
                }
                .flatMap {
                    NawaAvatarBundleService.loadAvatarBundle(it, isMetaScene)
                }
                .observeOn(MainThreadScheduler.mainThread())
                .filter {
                    // If props are still not loaded after the bundle arrives, the loading state is
                    // posted again and nothing is applied.
                    val isLoaded = NawaAvatarPropService.isLoadFinish()
                    if (!isLoaded) {
                        loadingLiveData.value = avatarMo
                    }
                    isLoaded
                }
                .subscribeWith(object : DisposableSubscriber<RingCustomAvatarData>() {
                    override fun onNext(t: RingCustomAvatarData) {
                        loadingLiveData.value = avatarMo
                        // applyAvatar will now find isExist already set, and it still checks that
                        // this avatar is the current one.
                        applyAvatar(avatarMo)
                    }

                    override fun onError(t: Throwable) {
                        MateToast.showToast("\u4e0b\u8f7d\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5")
                        // Setting percent back to 0 lets a later switch pass the percent filter
                        // and try the download again.
                        avatarMo.userOwnAvatarInfo?.percent = 0
                        loadingLiveData.value = avatarMo
                        SLogApi.w(TAG, "switch 3d avatar:" + Log.getStackTraceString(t))
                    }

                    override fun onComplete() {

                    }
                })
            )
        }
    }

    /**
     * Does the same as editAvatar for the given avatar.
     */
    fun makeAvatar(activity: Activity, mo: NawaAvatarMo?) {
        editAvatar(activity, mo);
    }

    fun editAvatar(activity: Activity) {
        editAvatar(activity, currentAvatar)
    }

    fun editAvatar(activity: Activity,data: RingCustomAvatarData?) {
        val mo=NawaAvatarMo()
        // An avatarId of 0 is changed to -1 before the editor opens. For example, 0 becomes -1 and
        // 7 stays 7.
        if (data != null && data.avatarId == 0L) {
            data.avatarId = -1L
        }
        mo.userOwnAvatarInfo=data
        editAvatar(activity, mo);
    }

    /**
     * Shows a cancelable loading dialog, prepares default data on io, then on the main thread
     * closes the dialog and opens AvatarDriveBActivity2 with the prepared avatar.
     */
    fun editAvatar(activity: Activity, mo: NawaAvatarMo?) {
        val dialog = RingLoadingDialog.Builder(activity)
            .setCancelable(true).setWithBg(false).create()
        dialog.show()
        // A null avatar is replaced by a new empty NawaAvatarMo, so the editor always gets a
        // model.
        val avatar = mo ?: NawaAvatarMo()
        // Emits exactly one item, so BUFFER never holds more than one value.
        register(Flowable.create<NawaAvatarMo>({ emitter ->
            NawaAvatarUtil.genDefaultAvatarData(avatar)
            emitter.onNext(avatar)
            emitter.onComplete()
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(RxSchedulers2.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : DisposableSubscriber<NawaAvatarMo>() {
                override fun onNext(t: NawaAvatarMo) {
                    dialog.dismiss()
                    // DisableCameraEvent is posted before the editor activity starts.
                    MartianEvent.post(DisableCameraEvent())
                    ActivityUtils.jump(AvatarDriveBActivity2::class.java) {
                        it.putExtra("MODEL_DATA", t)
                        it.putExtra("isFromCamera", false)
                    }
                }

                override fun onError(t: Throwable) {
                    // On failure the toast shows and the dialog closes, and no activity is opened.
                    MateToast.showToast("\u8d44\u6e90\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u518d\u91cd\u65b0\u8fdb\u5165")
                    dialog.dismiss()
                }

                override fun onComplete() {

                }

            })
        )
    }

    /**
     * Type 3 avatars and avatars without owned info return before any dialog or request.
     */
    open fun deleteAvatar(activity: Activity) {
        if (currentAvatar?.type == 3) {
            return
        }
        val userOwnAvatarInfo = currentAvatar?.userOwnAvatarInfo ?: return
        val deletingAvatar = currentAvatar
        val dialog = RingLoadingDialog.Builder(activity)
            .setCancelable(true).setWithBg(false).create()
        dialog.show()
        register(NawaApiService.deleteHeadMask(userOwnAvatarInfo.avatarId)
            .subscribeOn(RxSchedulers2.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : HttpSubscriber<Boolean>() {
                override fun success(t: Boolean?) {
                    // A false or null result posts null, the same as a request error. Every path
                    // closes the dialog.
                    if (t==true) {
                        // This posts the avatar whose id was sent, even if the selection changed
                        // meanwhile.
                        deleteAvatarLiveData.value=deletingAvatar
                    }else{
                        deleteAvatarLiveData.value=null
                    }
                    dialog.dismiss()
                }

                override fun error(i: Int, s: String?) {
                    deleteAvatarLiveData.value=null
                    dialog.dismiss()
                }
            }))
    }

    companion object {
        const val TAG = "NawaAvatarBundleViewModel"
        const val KEY_LAST_SELECT_AVATAR_ID="keyLastSelectAvatarId"
        const val KEY_LAST_SELECT_ID="keyLastSelectId"
        /**
         * Intent extra key that initParams reads into avatarId.
         */
        const val KEY_AVATAR_ID = "avatarId"
    }
}
