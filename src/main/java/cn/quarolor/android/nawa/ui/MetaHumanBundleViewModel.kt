/*
 * Drives a screen that lists a user's meta-human avatars, selects one, downloads what it needs and
 * publishes a render model for it. loadAvatarList fetches the list, marks which entries already
 * have local bundles, and picks a default entry. switchAvatar records the selection, then either
 * applies a ready avatar at once or runs the prop and bundle loads, posting progress to the
 * loading LiveData. applyAvatar builds an AvatarPTA off the main thread and publishes it only if
 * that human is still the current selection. The editAvatar overloads prepare default data and a
 * camera preview before opening AvatarBodyActivity.
 */
package cn.quarolor.android.nawa.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.util.Log

import androidx.lifecycle.MutableLiveData

import cn.melvono.lib.ring_view.loadview.RingLoadingDialog
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.net.MetaPlazaApiService
import cn.quarolor.android.nawa.service.MetaHumanBundleService
import cn.quarolor.android.nawa.service.NawaAvatarPropService
import cn.quarolor.android.nawa.service.NawaBodyPropService
import cn.quarolor.android.nawa.util.MetaHumanUtil
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.lib.sensetime.ui.avatar.camera.PreviewCameraService
import cn.syvefen.lib.widget.toast.MateToast

import com.quarolor.pta.entity.AvatarPTA
import com.talnodor.rxretrofit.interfaces.IHttpResult

import cn.syvefen.lib.basic.utils.ActivityUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.sensetime.event.DisableCameraEvent
import cn.syvefen.lib.sensetime.ui.avatar.AvatarBodyActivity

import app.rx.MainThreadScheduler
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.observers.DisposableObserver
import io.reactivex.subscribers.DisposableSubscriber
import app.schedulers.RxSchedulers2

open class MetaHumanBundleViewModel(app: Application) : RxViewModel(app) {

    /**
     * Re-posted with the same MetaHumanMo at each stage of a switch, so observers can read its
     * percent field as progress.
     */
    var loadingLiveData = MutableLiveData<MetaHumanMo>()

    /**
     * Posted once a switch settles, whether the avatar was applied or the download failed and
     * percent was reset to 0.
     */
    var loadStatusLiveData = MutableLiveData<MetaHumanMo>()


    /**
     * Receives the built render model, or null when building it fails.
     */
    var avatarRenderLiveData = MutableLiveData<AvatarPTA>()
    var deleteHumanLiveData = MutableLiveData<MetaHumanMo>()
    var defaultHumanLiveData = MutableLiveData<MetaHumanMo>()


    /**
     * Identity of the selected entry; switchAvatar compares it with == and applyAvatar uses its
     * metaId to drop results for an entry that is no longer selected.
     */
    var currentHuman: MetaHumanMo? = null

    var humanListLiveData = MutableLiveData<List<MetaHumanMo>>()


    /**
     * Stays -1 when the launching Intent carries no KEY_AVATAR_ID extra.
     */
    var avatarId: Long = -1

    var source: Int = -1

    /**
     * Must be called with the launching Intent before avatarId is read; it overwrites any earlier
     * value.
     */
    fun initParams(intent: Intent) {
        avatarId = intent.getLongExtra(KEY_AVATAR_ID, -1)
    }

    /**
     * The map step calls checkBundleStatus once per item before the switch to the main thread, so
     * observers get items with isExist already set. No subscribeOn is applied here, so that step
     * runs on whatever thread imageList emits on.
     */
    open fun loadAvatarList(selectAvatarId: Long?) {
        register(MetaPlazaApiService.imageList()
            .map { t ->
                val list = ArrayList<MetaHumanMo>()
                val result: IHttpResult<List<MetaHumanMo>> = t
                val data = result.data
                // A null or empty data field gives an empty list, not an error.
                if (!data.isNullOrEmpty()) {
                    for (itemMo in data) {
                        itemMo.isExist = MetaHumanBundleService.checkBundleStatus(itemMo)
                        list.add(itemMo)
                    }
                }
                return@map list
            }
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : DisposableObserver<List<MetaHumanMo>>() {
                override fun onError(t: Throwable) {
                    // Posting null lets observers tell a failed fetch apart from an empty list.
                    humanListLiveData.value = null
                }

                override fun onNext(t: List<MetaHumanMo>) {
                    humanListLiveData.value = t

                    var metaHumanMo: MetaHumanMo? = null


                    // Only a positive id is matched; null, 0 or -1 fall through to the first
                    // entry. For example, an id of 42 selects the entry whose metaId is 42, and if
                    // none matches, the first entry is chosen instead.
                    if (selectAvatarId != null && selectAvatarId > 0) {
                        for (mo in t) {
                            if (selectAvatarId == mo.metaId) {
                                metaHumanMo = mo
                                break
                            }
                        }
                    }

                    if (metaHumanMo != null) {
                        defaultHumanLiveData.value = metaHumanMo
                    } else {
                        // On an empty list, nothing is posted to defaultHumanLiveData.
                        t.firstOrNull()?.let {
                            defaultHumanLiveData.value = it
                        }
                    }

                }

                override fun onComplete() {

                }

            }))
    }


    /**
     * Wraps bare head data in a fresh MetaHumanMo so the editor always receives a full model
     * object.
     */
    fun editAvatar(activity: Activity, data: RingCustomAvatarData?) {
        val metaHumanMo = MetaHumanMo()
        metaHumanMo.headAvatarModel = data
        editAvatar(activity, metaHumanMo)
    }

    fun makeAvatar(activity: Activity, mo: MetaHumanMo?) {
        editAvatar(activity, mo)
    }

    fun makeAvatar(activity: Activity, avatarMo: MetaHumanMo?, componentType: Int?, bundleId: Int?, source: Int?) {
        editAvatar(activity, avatarMo, componentType, bundleId, source)
    }

    fun editAvatar(activity: Activity, mo: MetaHumanMo?) {
        editAvatar(activity, mo, null, null, null)
    }


    fun editAvatar(activity: Activity, nawaAvatarMo: MetaHumanMo?, componentType: Int?, bundleId: Int?, fromSource: Int?) {
        // The dialog is shown before any work starts and is dismissed both on success and on
        // error.
        RingLoadingDialog.Builder(activity)
            .setCancelable(true)
            .setWithBg(false)
            .create()
            .apply {
                show()
            }.also { loading ->
                val metaHumanMo = if (nawaAvatarMo != null) {
                    nawaAvatarMo
                } else {
                    MetaHumanMo()
                }

                register(Flowable.create<MetaHumanMo>({ emitter ->
                    MetaHumanUtil.genDefaultAvatarData(metaHumanMo)
                    emitter.onNext(metaHumanMo)
                    emitter.onComplete()
                }, BackpressureStrategy.BUFFER)
                    .subscribeOn(RxSchedulers2.io())
                    .observeOn(RxSchedulers2.io())
                    .flatMap { mo ->
                        PreviewCameraService.load(mo)
                    }
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribeWith(object : DisposableSubscriber<MetaHumanMo>() {
                        override fun onError(t: Throwable) {
                            MateToast.showToast("资源加载失败，请检查网络后再重新进入")
                            loading.dismiss()
                        }

                        override fun onNext(bean: MetaHumanMo) {
                            loading.dismiss()
                            // The camera is disabled before AvatarBodyActivity opens.
                            MartianEvent.post(DisableCameraEvent())
                            ActivityUtils.jump(AvatarBodyActivity::class.java) { intent ->
                                intent.putExtra("MODEL_DATA", bean)
                                intent.putExtra("componentType", componentType)
                                intent.putExtra(AvatarBodyActivity.BUNDLE_ID, bundleId)
                                // "meta_source" carries this ViewModel's source field, while
                                // "source" carries the fromSource argument; the two can differ.
                                intent.putExtra("meta_source", source)
                                intent.putExtra("source", fromSource)
                            }
                        }

                        override fun onComplete() {

                        }
                    }))
            }
    }

    /**
     * A null argument or a re-selection of the current human is a no-op. Otherwise the selection
     * flags are moved and the metaId is persisted even when the model data turns out to be
     * incomplete.
     */
    fun switchAvatar(metaHumanMo: MetaHumanMo?) {
        if (metaHumanMo == null) {
            return
        }

        if (currentHuman == metaHumanMo) {
            return
        }

        currentHuman?.selected = false

        currentHuman = metaHumanMo

        metaHumanMo.selected = true

        currentHuman?.apply {
            SKV.single().putLong(KEY_LAST_SELECT_AVATAR_ID, currentHuman?.metaId ?: 0)
        }

        // Without both head and body models, the selection stays recorded but nothing is loaded or
        // rendered.
        if (metaHumanMo.headAvatarModel == null || metaHumanMo.bodyAvatarModel == null) {
            return
        }
        register(Flowable.just(metaHumanMo)
            .map { t ->
                if (t.isExist == null) {
                    t.isExist = MetaHumanBundleService.checkBundleStatus(t)
                }
                t
            }
            // skip while a download is already in progress
            .filter { t ->
                t.percent < 1 || t.percent >= 100
            }
            .subscribeOn(RxSchedulers2.io())
            .observeOn(MainThreadScheduler.mainThread())
            .filter { mate ->
                if (mate.isExist == true && NawaAvatarPropService.isLoadFinish() && NawaBodyPropService.isLoadFinish()) {
                    loadingLiveData.value = metaHumanMo
                    loadStatusLiveData.value = metaHumanMo
                    applyAvatar(metaHumanMo)
                    return@filter false
                }

                // Marks the entry as started (percent 1), so a repeated switch while loading is
                // dropped by the earlier filter.
                mate.percent = 1
                loadingLiveData.value = metaHumanMo
                return@filter true
            }
            .observeOn(RxSchedulers2.io())
            .flatMap { mo ->
                NawaAvatarPropService.load(mo)
            }
            .flatMap { mo ->
                NawaBodyPropService.load(mo)
            }
            .flatMap { mo ->
                MetaHumanBundleService.loadAvatarBundle(mo)
            }
            .observeOn(MainThreadScheduler.mainThread())
            .filter { t ->
                val loadFinish = NawaAvatarPropService.isLoadFinish() && NawaBodyPropService.isLoadFinish()
                // If a prop service is still not finished, the entry is reported as still loading
                // and the result is dropped without being applied.
                if (!loadFinish) {
                    loadingLiveData.value = metaHumanMo
                }
                loadFinish
            }
            .subscribeWith(object : DisposableSubscriber<MetaHumanMo>() {
                override fun onError(t: Throwable) {
                    MateToast.showToast("下载失败，请检查网络后重试")
                    // Resetting percent to 0 lets a later switch pass the in-progress filter and
                    // retry.
                    metaHumanMo.percent = 0
                    loadingLiveData.value = metaHumanMo
                    loadStatusLiveData.value = metaHumanMo
                    SLogApi.w(TAG, "switch 3d avatar:${Log.getStackTraceString(t)}")

                }

                override fun onNext(humanMo: MetaHumanMo) {
                    loadingLiveData.value = humanMo

                    loadStatusLiveData.value = humanMo

                    applyAvatar(humanMo)
                }

                override fun onComplete() {
                }

            }))
    }

    fun applyAvatar(metaHumanMo: MetaHumanMo) {
        // The key-field check and both prop services must be ready; otherwise nothing is built and
        // no LiveData is posted.
        if (!metaHumanMo.checkKeyField() || !NawaAvatarPropService.isLoadFinish() || !NawaBodyPropService.isLoadFinish()) {
            return
        }

        register(Flowable.just(metaHumanMo)
            .map { mo ->
                if (mo.isExist == null) {
                    mo.isExist = MetaHumanBundleService.checkBundleStatus(mo)
                }
                mo
            }
            .filter { mate ->
                mate.isExist == true
            }
            .subscribeOn(RxSchedulers2.io())
            .observeOn(RxSchedulers2.io())
            .map { mate ->
                MetaHumanUtil.getAvatarPTA(mate)
            }
            .filter { pta ->
                currentHuman?.let { cur ->
                    return@filter (metaHumanMo.metaId == cur.metaId)
                }
                return@filter false
            }
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : DisposableSubscriber<AvatarPTA>() {
                override fun onError(t: Throwable) {
                    // Posting null lets the renderer clear a previous avatar on failure.
                    avatarRenderLiveData.value = null
                    MateToast.showToast("小人加载失败，请检测网络后重试")
                }

                override fun onNext(avatarPTA: AvatarPTA) {
                    avatarRenderLiveData.value = avatarPTA
                }

                override fun onComplete() {

                }

            }))
    }

    /**
     * Runs the ViewModel's clearing hook directly instead of waiting for the owning lifecycle to
     * clear it.
     */
    fun releaseContext() {
        onCleared()
    }

    companion object {
        const val KEY_LAST_SELECT_ID = "keyLastSelectId"

        /**
         * Preference key under which switchAvatar stores the selected metaId, or 0 if it is null.
         */
        const val KEY_LAST_SELECT_AVATAR_ID = "keyLastSelectAvatarId"
        const val KEY_AVATAR_ID = "avatarId"
        const val TAG = "MetaHumanBundleViewModel"
    }
}
