/*
 * Exposes video-party avatar data to the UI: each public method starts one network request and
 * writes the outcome into a LiveData field, so callers observe that field instead of receiving a
 * return value. Failures write null, so observers see the same null value whether the request
 * failed or succeeded with no data. The methods share no state with one another, and each request
 * only ever touches its own field.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.client.component.middle.platform.base.vm.bindLifecycle
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.RingNet
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.net.RingNetListener
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoAvatarDetailModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.SimpleAvatarInfo
import cn.syvefen.cpnt_voiceparty.videoparty.bean.VideoPartyAvatarDetailModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.VideoPartyAvatarInfo
import cn.syvefen.lib.utils.ext.cast2Long
import com.talnodor.rxretrofit.HttpSubscriber

class RingVideoPartyAvatarVM(app: Application) : BaseViewModel(app) {
    /**
     * Created lazily on first access, so a screen can observe a field before the matching request
     * has run.
     */
    val saveAvatarLiveData by lazy { MutableLiveData<Any?>() }
    val avatarInfoList by lazy { MutableLiveData<ArrayList<NawaAvatarMo>?>() }
    val partyAvatarDetailLiveData by lazy { MutableLiveData<RingVideoAvatarDetailModel?>() }
    val avatarDetailLiveData by lazy { MutableLiveData<VideoPartyAvatarDetailModel?>() }
    val myAvatarInfo by lazy { MutableLiveData<SimpleAvatarInfo?>() }
    val appSystemListLiveData by lazy { MutableLiveData<ArrayList<String>?>() }


    /**
     * The error path calls super.onError before clearing the field, so the base callback's own
     * error handling still runs.
     */
    fun getAppSystemList() {
        RingVideoPartyApi.getAppSystemList()
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<ArrayList<String>>() {
                override fun onNext(data: ArrayList<String>?) {
                    appSystemListLiveData.value = data
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    appSystemListLiveData.value = null
                }
            }))
            .bindLifecycle(this)
    }

    /**
     * Unlike the other methods, this one goes through RingNet.request with a RingNetListener,
     * unwraps the HttpResult itself, and is not passed to bindLifecycle.
     */
    fun getAvatarInfo() {
        RingNet.request(RingVideoPartyApi.getMyAvatarInfo(1),
            object : RingNetListener<HttpResult<VideoPartyAvatarInfo>>() {
                override fun onNext(result: HttpResult<VideoPartyAvatarInfo>?) {
                    // On success a SimpleAvatarInfo is always published, even when result or its
                    // data is null. In that case resType falls back to 0 and avatarUrl is null, so
                    // observers must check the fields, not only whether the value is null.
                    myAvatarInfo.value = SimpleAvatarInfo().also {
                        it.avatarId = result?.data?.avatarId.cast2Long()
                        it.avatarUrl = result?.data?.avatarUrl
                        it.resType = result?.data?.resType ?: 0
                    }
                }

                // Writing null here lets observers tell a failure apart from the always-non-null
                // success object above.
                override fun onError(code: Int, message: String?, throwable: Throwable?) {
                    super.onError(code, message, throwable)
                    myAvatarInfo.value = null
                }
            })
    }

    /**
     * type and avatarId are forwarded unchanged and may be null.
     */
    fun getAvatarResourceDetailV3(type: Int?, avatarId: Long?) {
        RingVideoPartyApi.getAvatarResourceDetailV3(1,type, avatarId).subscribeWith(object : HttpSubscriber<VideoPartyAvatarDetailModel>() {
            override fun success(t: VideoPartyAvatarDetailModel?) {
                avatarDetailLiveData.value = t
            }

            override fun error(code: Int, message: String?) {
                avatarDetailLiveData.value = null
            }
        }).bindLifecycle(this)
    }

    /**
     * A call with no arguments requests page 0 with a size of 2. Each response replaces the
     * previous list instead of appending to it.
     */
    fun getAvatarResourceListV3(pageId: Int = 0, pageSize: Int = 2) {
        RingVideoPartyApi.getAvatarInfoList(pageId, pageSize)
            .subscribeWith(object : HttpSubscriber<ArrayList<NawaAvatarMo>>() {
                override fun success(data: ArrayList<NawaAvatarMo>?) {
                    avatarInfoList.value = data
                }

                override fun error(code: Int, message: String?) {
                    avatarInfoList.value = null
                }
            })
            .bindLifecycle(this)
    }

    /**
     * The raw response body is published. A successful save whose body is null therefore looks the
     * same to observers as an error.
     */
    fun saveAvatarInfo(source: Int, resType: Int?, avatarId: Long?) {
        RingVideoPartyApi.saveAvatarInfoX(source, 1, resType, avatarId)
            .subscribeWith(object : HttpSubscriber<Any>() {
                override fun success(data: Any?) {
                    saveAvatarLiveData.value = data
                }

                override fun error(code: Int, message: String?) {
                    saveAvatarLiveData.value = null
                }
            })
            .bindLifecycle(this)

    }
}
