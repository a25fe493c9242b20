/*
 * Loads avatar setting data from MetaPlazaApiService and avatar action data from
 * NawaActionService, posting each into its own LiveData. Both chains are passed to register and
 * observed on the mainThread() scheduler, since LiveData's value setter must run on the main
 * thread. A failure in either one posts null to its field.
 */
package cn.quarolor.android.nawa.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.schedulers.RxSchedulers2
import cn.quarolor.android.nawa.model.AvatarActionMo
import cn.quarolor.android.nawa.model.AvatarSettingMo
import cn.quarolor.android.nawa.net.MetaPlazaApiService
import cn.quarolor.android.nawa.service.NawaActionService
import cn.syvefen.android.lib.common.bean.RxViewModel
import com.talnodor.rxretrofit.HttpSubscriber
import io.reactivex.subscribers.DisposableSubscriber
import app.rx.MainThreadScheduler

class MuAvatarSettingViewModel(app: Application) : RxViewModel(app) {
    val avatarSettingLiveData = MutableLiveData<AvatarSettingMo>()
    val actionLiveData = MutableLiveData<AvatarActionMo>()

    fun loadAction(actionMo: AvatarActionMo) {
        // The action load is subscribed on the background scheduler, so the work runs off the
        // caller's thread and only the result moves back.
        register(NawaActionService.loadAvatarAction(actionMo)
                .subscribeOn(RxSchedulers2.background())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(object : DisposableSubscriber<AvatarActionMo>() {

                    override fun onError(e: Throwable) {
                        actionLiveData.value = null
                    }

                    override fun onNext(t: AvatarActionMo) {
                        actionLiveData.value = t
                    }

                    // Completion needs no handling because onNext has already posted the action.
                    override fun onComplete() {}
                }))
    }

    fun loadData() {
        register(MetaPlazaApiService.metaAvatarSettings()
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(object : HttpSubscriber<AvatarSettingMo>() {
                    override fun error(code: Int, msg: String?) {
                        avatarSettingLiveData.value = null
                    }

                    override fun success(mo: AvatarSettingMo?) {
                        avatarSettingLiveData.value = mo
                    }
                }))
    }
}
