/*
 * Loads chat room lists, play categories and ring gift info from RingHouseApi and publishes each
 * result into a LiveData for observers. Each request except the horn barrage is bound to this
 * ViewModel with bindLifecycle. The two list requests share the inherited count and
 * requestCountLiveData: success raises the count, error lowers it, and both then write
 * chatRoomLiveData. A failed request publishes null, so observers can tell a failure apart from an
 * unchanged value.
 */
package cn.syvefen.cpnt_voiceparty.mvvm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import cn.syvefen.android.chatroom.bean.ChatRoom
import cn.syvefen.android.chatroom.bean.RingGiftListModel
import cn.syvefen.android.chatroom.mvvm.BaseVoicePartyViewModel
import cn.syvefen.android.client.component.middle.platform.base.vm.bindLifecycle
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.FeatureTagModel

import com.talnodor.rxretrofit.HttpSubscriber

/**
 * 聊天室viewModel
 */
class ChatRoomViewModel @JvmOverloads constructor(app: Application) : BaseVoicePartyViewModel(app) {
    /**
     * These are declared nullable, but init assigns all three, so the ?.let guards below only skip
     * the update if something later sets a holder to null.
     */
    var chatRoomLiveData: MutableLiveData<ChatRoom?>? = null

    var powerBandInfoLiveData: MutableLiveData<RingGiftListModel?>? = null

    /**
     * 加载玩法分类
     */
    var classifyPlayLiveData: MutableLiveData<ArrayList<FeatureTagModel>?>? = null

    init {
        chatRoomLiveData = MutableLiveData()
        powerBandInfoLiveData = MutableLiveData()
        classifyPlayLiveData = MutableLiveData()
    }

    /**
     * map is passed unchanged to the API call; the result and the request counter go to
     * chatRoomLiveData and requestCountLiveData.
     */
    fun getChatRoomList(map: MutableMap<String, Any>) {
        RingHouseApi.getChatRoomList(map)
            .subscribeWith(object : HttpSubscriber<ChatRoom?>() {
                override fun success(chatRoom: ChatRoom?) {
                    requestCountLiveData?.let {
                        // Pre-increment updates count before posting it; for example, count 2
                        // becomes 3 and 3 is published.
                        it.value = ++count
                    }
                    chatRoomLiveData?.let {
                        it.value = chatRoom
                    }
                }

                override fun error(code: Int, msg: String?) {
                    requestCountLiveData?.let {
                        // An error lowers the counter instead, so 3 becomes 2, and the room value
                        // is cleared.
                        it.value = --count
                    }
                    chatRoomLiveData?.let {
                        it.value = null
                    }
                }
            }).bindLifecycle(this)
    }

    fun getClassifyPlayList(map: MutableMap<String, Any>) {
        RingHouseApi.getClassifyPlayList(map)
            .subscribeWith(object : HttpSubscriber<ChatRoom?>() {
                override fun success(chatRoom: ChatRoom?) {
                    requestCountLiveData?.let {
                        it.value = ++count
                    }
                    chatRoomLiveData?.let {
                        it.value = chatRoom
                    }
                }

                override fun error(code: Int, msg: String?) {
                    (msg ?: "").toast()
                    requestCountLiveData?.let {
                        it.value = --count
                    }
                    chatRoomLiveData?.let {
                        it.value = null
                    }
                }
            }).bindLifecycle(this)
    }

    /**
     * 加载戒指信息
     */
    fun getRingPowerInfo() {
        RingHouseApi.getRingPowerInfo()
            .subscribeWith(object : HttpSubscriber<RingGiftListModel?>() {
                override fun success(model: RingGiftListModel?) {
                    // Caps the ring gift set at three entries; for example, a set of 5 keeps
                    // indices 0 to 2. A null model or null set counts as size 0 and is published
                    // unchanged.
                    val size = if ((model != null)) (model.ringGiftItemModelSet?.size
                        ?: 0) else 0
                    if (size > 3) {
                        model?.ringGiftItemModelSet =
                            model?.ringGiftItemModelSet?.subList(0, 3)
                    }
                    powerBandInfoLiveData?.let {
                        it.value = model
                    }
                }

                override fun error(code: Int, msg: String?) {
                    // On failure, observers receive null instead of the last ring info.
                    powerBandInfoLiveData?.let {
                        it.value = null
                    }
                }
            }).bindLifecycle(this)
    }

    /**
     * 加载玩法分类
     *
     */
    fun loadClassifyPlayType() {
        RingHouseApi.loadClassifyPlayType()
            .subscribeWith(object : HttpSubscriber<ArrayList<FeatureTagModel>?>() {
                override fun success(list: ArrayList<FeatureTagModel>?) {
                    classifyPlayLiveData?.let {
                        it.value = list
                    }
                }

                // Clears the category list before showing the error message.
                override fun error(code: Int, msg: String?) {
                    classifyPlayLiveData?.let {
                        it.value = null
                    }
                    (msg ?: "").toast()
                }
            }).bindLifecycle(this)
    }

    /**
     * Sends the message without binding to the lifecycle; success is ignored, and a failure runs
     * RingNetCallback's default handling and then shows a toast.
     */
    fun sendRoomBarrageByHorn(map: Map<String, Any?>) {
        RingHouseApi.sendRoomBarrage(map).subscribe(HttpSubscriber.create(object : RingNetCallback<Any?>() {
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                (msg ?: "").toast()
            }

            override fun onNext(bean: Any?) {
            }
        }))
    }
}
