/*
 * View model for the video-party creation screen. Each public method sends one request through
 * RingVideoPartyApi and publishes the outcome into its own LiveData, so the methods share no state
 * and can be called in any order. A failed request publishes null, and observers treat that as
 * failure. Each subscription is passed to bindLifecycle(this), which ties it to this view model.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.client.component.middle.platform.base.vm.bindLifecycle
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyDetailModel
import com.talnodor.rxretrofit.HttpSubscriber

class RingVideoPartyCreateVM(app: Application) : BaseViewModel(app) {

    /**
     * Holds the list of random topic suggestions from getRandomVideoPartyName, or null when that
     * request fails.
     */
    val randomRoomNameLiveData: MutableLiveData<ArrayList<String>?> by lazy {
        MutableLiveData()
    }

    val saveAvatarLiveData: MutableLiveData<Any?> by lazy {
        MutableLiveData()
    }

    val appSystemListLiveData: MutableLiveData<ArrayList<String>?> by lazy {
        MutableLiveData()
    }

    /**
     * Set by createAndJoin with the created room's details, or null on error or when the response
     * carries no data.
     */
    val videoPartyDetailLiveData: MutableLiveData<RingVideoPartyDetailModel?> by lazy {
        MutableLiveData()
    }

    /**
     * 创建视频相亲房间
     */
    fun createAndJoin(
        topic: String?,
        background: Long,
        connectTypeId: Int,
        onlineType: Int,
        categoryId: Int
    ) {
        // Request body for the create call. A null topic is stored as a null entry under "topic"
        // rather than left out.
        val params = mutableMapOf<String, Any?>().apply {
            put("topic", topic)
            put("background", background)
            put("connectTypeId", connectTypeId)
            put("onlineType", onlineType)
            put("categoryId", categoryId)
        }
        RingVideoPartyApi.createAndJoin(params)
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<RequestResult<RingVideoPartyDetailModel?>>() {
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    videoPartyDetailLiveData.value = null
                }

                // A response with result false shows failedMsg as a toast but still publishes
                // data?.data, so observers get whatever the server attached, which may be null.
                override fun onNext(data: RequestResult<RingVideoPartyDetailModel?>?) {
                    data?.let {
                        if (!it.result) {
                            it.failedMsg.toast()
                        }
                    }
                    // Null here has the same meaning as the null set in onError, so observers
                    // cannot tell a failed request from an empty successful one.
                    videoPartyDetailLiveData.value = data?.data
                }
            }))
            .bindLifecycle(this)
    }

    fun getAppSystemList() {
        RingVideoPartyApi.getAppSystemList()
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<ArrayList<String>>() {
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    appSystemListLiveData.value = null
                }

                override fun onNext(data: ArrayList<String>?) {
                    appSystemListLiveData.value = data
                }
            }))
            .bindLifecycle(this)
    }

    /**
     * 获取随机相亲名称
     */
    fun getRandomVideoPartyName() {
        RingVideoPartyApi.getRandomTopics()
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<ArrayList<String>>() {
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    randomRoomNameLiveData.value = null
                }

                override fun onNext(data: ArrayList<String>?) {
                    randomRoomNameLiveData.value = data
                }
            }))
            .bindLifecycle(this)
    }

    /**
     * 保存头像信息
     */
    fun saveAvatarInfo(
        source: Int,
        type: Int?,
        avatarId: Long?
    ) {
        // This call subclasses HttpSubscriber directly instead of using RingNetCallback, so error
        // only clears saveAvatarLiveData. The second argument is always 1.
        RingVideoPartyApi.saveAvatarInfoX(source, 1, type, avatarId)
            .subscribeWith(object : HttpSubscriber<Any?>() {
                override fun error(code: Int, msg: String?) {
                    saveAvatarLiveData.value = null
                }

                override fun success(response: Any?) {
                    saveAvatarLiveData.value = response
                }
            })
            .bindLifecycle(this)
    }

}
