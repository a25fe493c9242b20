/*
 * Fetches one page of recommended rooms through RingHouseApi and publishes the outcome on
 * loadPreviewLiveData, with loadStatus telling observers what happened: 1 means rooms, 2 means a
 * failed request, 3 means an empty page. On success, each room is tagged with slide-list and join
 * fields before it is posted. The request is handed to register as a single subscription built
 * from HttpSubscriber and a SimpleHttpCallback.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.page.recommend

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.chatroom.mvvm.BaseVoicePartyViewModel
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.ClassifySlideVoList
import cn.syvefen.cpnt_voiceparty.bean.RecommendRoomBean
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class ChatRoomRecommendViewModel(app: Application) : BaseVoicePartyViewModel(app) {
    val loadPreviewLiveData: MutableLiveData<RecommendRoomBean> = MutableLiveData()
    /**
     * joinMode is never sent with the request; it is only stamped onto each returned room.
     * pageCursor, placeTopRoomId and topRoomSource go to the API.
     */
    fun loadPreviewRoomList(
        pageCursor: String? = null,
        joinMode: Int = 2,
        placeTopRoomId: String? = null,
        topRoomSource: Int? = null
    ) {
        vpLogI(this, "ringHouse", "获取推荐房间列表数据  loadPreviewRoomList ，pageCursor = $pageCursor ,joinMode = $joinMode ,placeTopRoomId=$placeTopRoomId,topRoomSource = $topRoomSource")
        register(RingHouseApi.loadPreviewRoomList(pageCursor, placeTopRoomId, topRoomSource).subscribeWith(HttpSubscriber.create(object :
            SimpleHttpCallback<RecommendRoomBean>() {
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                (msg ?: "").toast()
                // A new bean holding only loadStatus 2 replaces any earlier page for observers,
                // and a null message is toasted as an empty string.
                loadPreviewLiveData.value = RecommendRoomBean(loadStatus = 2)
            }

            override fun onNext(bean: RecommendRoomBean?) {
                // A null bean, null data or an empty list all land here, so observers get
                // loadStatus 3 rather than a null value.
                if (bean?.data.isNullOrEmpty()) {
                    loadPreviewLiveData.setValue(RecommendRoomBean(loadStatus = 3))
                } else {
                    bean?.loadStatus = 1
                    bean?.data?.forEach {
                        it.showRecommendMask = true
                        it.isSlideRoom = true
                        it.joinMode = joinMode
                        it.joinType = 31
                    }
                    loadPreviewLiveData.value = bean
                }
            }
        })))
    }
}
