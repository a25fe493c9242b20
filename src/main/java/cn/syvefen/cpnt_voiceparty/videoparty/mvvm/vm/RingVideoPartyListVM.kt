/*
 * Loads the video party lobby data from the network: the feature entry switches, a random room,
 * the gift rank bar, pages of the room list, the categories and the user info. Each method
 * subscribes an HttpSubscriber whose success and error callbacks publish to one LiveData, then
 * passes the subscription to bindLifecycle with this view model. The two StateLiveData holders
 * receive results through postSuccess or postError. The plain MutableLiveData holders are set
 * directly, with null standing for any failure. Nothing here orders the calls, so each can be made
 * on its own.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.chatroom.mvvm.BaseVoicePartyViewModel
import cn.syvefen.android.client.component.middle.platform.base.vm.StateLiveData
import cn.syvefen.android.client.component.middle.platform.base.vm.bindLifecycle
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyCommercialApi
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RandomRoomInfoBean
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyCategoryBean
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyConfigModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyRankBarBean
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyRoomListModel
import cn.syvefen.cpnt_voiceparty.videoparty.data.RingVideoPartyDetailConfigModel
import cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyUserInfoBean
import com.talnodor.rxretrofit.HttpSubscriber

class RingVideoPartyListVM(app: Application) : BaseVoicePartyViewModel(app) {

    /**
     * Only functionEntrySwitch writes to this holder; entrySwitchData exposes the same instance
     * under a public name.
     */
    private val _entrySwitchData = StateLiveData<RingVideoPartyConfigModel>()
    val entrySwitchData: StateLiveData<RingVideoPartyConfigModel>
        get() = _entrySwitchData


    /**
     * Holds the latest room list page. It is null after a failed request as well as after a
     * success with no data.
     */
    val videoPartyRoomLiveData by lazy {
        MutableLiveData<RingVideoPartyRoomListModel?>()
    }

    val videoPartyUserInfoLiveData by lazy {
        MutableLiveData<RingVideoPartyUserInfoBean?>()
    }

    /**
     * 分类列表
     */

    val videoPartyCategoryListLiveData by lazy {
        MutableLiveData<ArrayList<RingVideoPartyCategoryBean?>?>()
    }


    private val _randomRoomInfoData = StateLiveData<RandomRoomInfoBean?>()
    val randomRoomInfoData: StateLiveData<RandomRoomInfoBean?>
        get() = _randomRoomInfoData

    fun functionEntrySwitch()  {
        val subscribe =
            RingVideoPartyApi.functionEntrySwitch()
                .subscribeWith(object : HttpSubscriber<HashMap<String, RingVideoPartyDetailConfigModel>?>() {
                    override fun error(code: Int, message: String?) {
                        _entrySwitchData.postError(code, message)
                        vpLogE("config", "functionEntrySwitch error code = $code, message = $message")
                    }

                    // The server returns a map keyed by string, which is wrapped whole into
                    // RingVideoPartyConfigModel. A null map is only logged, so observers get
                    // neither a success nor an error.
                    override fun success(data: HashMap<String, RingVideoPartyDetailConfigModel>?) {
                        if (data != null) {
                            val configData =
                                RingVideoPartyConfigModel(
                                    data
                                )
                            _entrySwitchData.postSuccess(configData)
                        } else {
                            vpLogE("config", "functionEntrySwitch success but data is null")
                        }

                    }

                });
        subscribe.bindLifecycle(this)
    }

     fun getRandomRoomInfo()  {
        val subscriber = RingVideoPartyApi.getRandomRoomInfo().subscribeWith(object : HttpSubscriber<RandomRoomInfoBean?>() {
            override fun error(code: Int, message: String?) {
                _randomRoomInfoData.postError(code, message)
                vpLogE("config", "getRandomRoomInfo error code = $code, message = $message")
            }

            // A null body is logged and nothing is posted, which leaves observers on their last
            // state.
            override fun success(data: RandomRoomInfoBean?) {
                if (data != null) {
                    _randomRoomInfoData.postSuccess(data)
                } else {
                    vpLogE("config", "getRandomRoomInfo success but data is null")
                }
            }
        })
        subscriber.bindLifecycle(this)
    }

    val videoPartyGiftRankBar by lazy {
        MutableLiveData<RingVideoPartyRankBarBean?>()
    }

    fun queryGiftRankBar() {
        // A failed request and a reply with no data both leave videoPartyGiftRankBar at null.
        RingVideoPartyCommercialApi.queryGiftRankBar("2").subscribeWith(object :
            HttpSubscriber<RingVideoPartyRankBarBean?>() {
            override fun error(code: Int, message: String?) {
                videoPartyGiftRankBar.value = null
            }

            override fun success(data: RingVideoPartyRankBarBean?) {
                videoPartyGiftRankBar.value = data
            }

        }).bindLifecycle(this)
    }

    /**
     * The API takes pageSize before page, so the call reorders the arguments. pageSize defaults to
     * 10 when the caller omits it.
     */
    fun queryRoomList(type: Int, hotOrder: String?, sortType: Int, page: Int, pageSize: Int = 10) {
        RingVideoPartyApi.queryRoomList(
            type,
            hotOrder,
            sortType,
            pageSize,
            page
        ).subscribeWith(object : HttpSubscriber<RingVideoPartyRoomListModel?>() {
            override fun error(code: Int, message: String?) {
                // Each failure decrements count and each success increments it, so after two
                // successes and one failure it has moved up by one. The new value is published
                // only if requestCountLiveData is not null.
                requestCountLiveData?.value = --count
                videoPartyRoomLiveData.value = null
            }

            override fun success(data: RingVideoPartyRoomListModel?) {
                requestCountLiveData?.value = ++count

                videoPartyRoomLiveData.value = data

            }

        }).bindLifecycle(this)
    }

    /**
     * As in queryVideoPartyUserInfo, a failure publishes null, the same value an empty reply
     * gives.
     */
    fun queryVideoPartyCategoryList(type: Int) {
        RingVideoPartyApi.queryVideoPartyCategoryList(type).subscribeWith(object :
            HttpSubscriber<ArrayList<RingVideoPartyCategoryBean?>?>() {
            override fun error(code: Int, message: String?) {
                videoPartyCategoryListLiveData.value = null
            }

            override fun success(data: ArrayList<RingVideoPartyCategoryBean?>?) {
                videoPartyCategoryListLiveData.value = data
            }

        }).bindLifecycle(this)
    }

    fun queryVideoPartyUserInfo() {
        RingVideoPartyApi.queryVideoPartyUserInfo().subscribeWith(object :
            HttpSubscriber<RingVideoPartyUserInfoBean?>() {
            override fun error(code: Int, message: String?) {
                videoPartyUserInfoLiveData.value = null
            }

            override fun success(data: RingVideoPartyUserInfoBean?) {
                videoPartyUserInfoLiveData.value = data
            }

        }).bindLifecycle(this)
    }

}
