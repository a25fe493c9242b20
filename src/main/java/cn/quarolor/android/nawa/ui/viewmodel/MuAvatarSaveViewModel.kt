/*
 * Wraps three avatar-save requests and posts each result into its own LiveData field for the UI to
 * observe. applyMemberBenefits and queryMemberBenefits build Rx chains from MetaPlazaApiService
 * and pass them to register. They observe on the mainThread() scheduler because LiveData's value
 * setter must run on the main thread. updateAvatar goes through a NawaApiService callback instead.
 * The fields are independent, so the calls may come in any order.
 */
package cn.quarolor.android.nawa.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.quarolor.android.nawa.model.ApplyMemberBenefitsMo
import cn.quarolor.android.nawa.model.AvatarMemberBenefitsMo
import cn.quarolor.android.nawa.model.UpdateAvatarResultMo
import cn.quarolor.android.nawa.net.MetaPlazaApiService
import cn.quarolor.android.nawa.net.NawaApiService
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.lib.widget.toast.MateToast
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import app.rx.MainThreadScheduler

class MuAvatarSaveViewModel(app: Application) : RxViewModel(app) {
    val avatarMemberBenefitsLiveData = MutableLiveData<AvatarMemberBenefitsMo>()
    val applyMemberBenefitsLiveData = MutableLiveData<ApplyMemberBenefitsMo>()
    val updateAvatarLiveData = MutableLiveData<UpdateAvatarResultMo>()

    fun applyMemberBenefits(autoSubscribe: Int?, subType: Int?) {
        // The first argument is always 0 here, and only autoSubscribe and subType vary per call.
        val observable = MetaPlazaApiService.applyMemberBenefits(0, autoSubscribe, subType)
        register(observable.observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(object : HttpSubscriber<ApplyMemberBenefitsMo>() {
                    override fun error(code: Int, msg: String?) {
                        // A failed request still posts a non-null object built with code 10003, so
                        // observers read a code instead of handling null.
                        applyMemberBenefitsLiveData.value = ApplyMemberBenefitsMo(10003)
                    }

                    override fun success(mo: ApplyMemberBenefitsMo?) {
                        // The toast appears only for code 10001, but the result is posted below
                        // whatever its code. Within that case, subType 0 picks the first message,
                        // and null or any other value picks the second.
                        if (mo?.code == 10001) {
                            if (subType != null && subType == 0) {
                                toast("成功订阅，免费试用7天~")
                            } else {
                                toast("成功订阅1个月~")
                            }
                        }
                        applyMemberBenefitsLiveData.value = mo
                    }
                }))
    }

    fun queryMemberBenefits() {
        register(MetaPlazaApiService.queryMemberBenefits()
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(object : HttpSubscriber<AvatarMemberBenefitsMo>() {
                    override fun error(code: Int, msg: String?) {
                        // Errors post null, so observers must handle a missing benefits object.
                        avatarMemberBenefitsLiveData.value = null
                    }

                    override fun success(mo: AvatarMemberBenefitsMo?) {
                        avatarMemberBenefitsLiveData.value = mo
                    }
                }))
    }

    fun updateAvatar(headImgUrl: String) {

        NawaApiService.updateAvatarV2(headImgUrl, object : SimpleHttpCallback<UpdateAvatarResultMo?>() {
            override fun onError(code: Int, message: String) {
                // The base onError runs first. The extra toast of the server message appears only
                // for code 10002, and updateAvatarLiveData is left unchanged on any error.
                super.onError(code, message)
                if (code == 10002) {
                    MateToast.showToast(message)
                }
            }

            override fun onNext(mo: UpdateAvatarResultMo?) {
                updateAvatarLiveData.value = mo
            }
        })
    }

}
