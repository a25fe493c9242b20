/*
 * Loads video-party configuration for the UI through two independent requests. functionEntrySwitch
 * fetches a map of detail configs and publishes it, wrapped in a RingVideoPartyConfigModel,
 * through a StateLiveData that carries either success or error. getContentRecommend fetches banner
 * entries for the given scene codes into a plain LiveData. The two requests share no state.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.client.component.middle.platform.base.vm.StateLiveData
import cn.syvefen.android.client.component.middle.platform.base.vm.bindLifecycle
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.cpnt_voiceparty.bean.HotBannerBean
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.videoparty.api.IRingVideoParty
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyConfigModel
import cn.syvefen.cpnt_voiceparty.videoparty.data.RingVideoPartyDetailConfigModel
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.obserable.RxSchedulers

class RingVideoPartyConfigVM(app: Application) : BaseViewModel(app) {

    /**
     * Kept private so writes stay inside this class; entrySwitchData hands out the same instance
     * for observing.
     */
    private val _entrySwitchData = StateLiveData<RingVideoPartyConfigModel>()
    /**
     * Declared as a nullable var: if it is set to null, the safe-call writes in
     * getContentRecommend are skipped and the results are dropped.
     */
    var hotBannerListLiveData: MutableLiveData<List<HotBannerBean?>?>? = MutableLiveData()

    val entrySwitchData: StateLiveData<RingVideoPartyConfigModel>
        get() = _entrySwitchData

    fun functionEntrySwitch() {
        RingVideoPartyApi.functionEntrySwitch()
            .subscribeWith(object :
                HttpSubscriber<HashMap<String, RingVideoPartyDetailConfigModel>?>() {
                override fun success(data: java.util.HashMap<String, RingVideoPartyDetailConfigModel>?) {
                    // A null map on success posts nothing at all, so observers receive neither
                    // success nor error; only the log line records it.
                    if (data != null) {
                        _entrySwitchData.postSuccess(RingVideoPartyConfigModel(data))
                    } else {
                        vpLogE(this, "config", "functionEntrySwitch success but data is null")
                    }
                }

                override fun error(code: Int, message: String?) {
                    // The code and message are passed through to observers before the same details
                    // are logged.
                    _entrySwitchData.postError(code, message)
                    vpLogE(this, "config", "functionEntrySwitch error code = $code, message = $message")
                }
            })
            .bindLifecycle(this)
    }


    /**
     * The service is built from ApiConstants.USER directly rather than through RingVideoPartyApi.
     * The safe calls skip subscribing when getContentRecommend returns null.
     */
    fun getContentRecommend(sceneCodeList: MutableList<String>) {
        ApiConstants.USER
            .service(IRingVideoParty::class.java)
            .getContentRecommend(sceneCodeList)
            ?.compose(RxSchedulers.observableToMain())
            ?.subscribeWith(object : HttpSubscriber<List<HotBannerBean>>() {
                override fun success(list: List<HotBannerBean>?) {
                    // The result replaces any earlier list; the error path below clears it to
                    // null.
                    hotBannerListLiveData?.value = list
                }

                override fun error(code: Int, message: String?) {
                    hotBannerListLiveData?.value = null
                }
            })
            .bindLifecycle(this)
    }
}
