/*
 * Backs the room detail and room-setup screens by firing one network request per public method and
 * publishing the outcome to a matching LiveData field. Each method builds an Rx request from
 * RingHouseApi or ChatRoomApi, wraps its callback with HttpSubscriber.create and passes the
 * subscription to register. On success the response body, which may itself be null, is written to
 * the field. On error the field is set to null, and some methods also toast. The methods share no
 * state besides these fields, so they can be called in any order, and a later response overwrites
 * an earlier one.
 */
package cn.syvefen.cpnt_voiceparty.mvvm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.chatroom.bean.RandomRoonNameModel
import cn.syvefen.android.chatroom.bean.SetRemindResult
import cn.syvefen.android.chatroom.bean.UpdateRoomTopicBean
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.api.ChatRoomApi
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.HistoryNameModel
import cn.syvefen.cpnt_voiceparty.bean.LiveRoomDetailModel
import cn.syvefen.cpnt_voiceparty.bean.OperationResult
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class RingHouseDetailViewModel(app: Application) : RxViewModel(app) {

    /**
     * 直播间详情
     */
    val liveRoomDetailLiveData = MutableLiveData<LiveRoomDetailModel?>()

    /**
     * 关注
     */
    val followUserLiveData = MutableLiveData<Any>()


    /**
     * 设置开播提醒
     */
    val setRemindLiveData = MutableLiveData<SetRemindResult?>()

    /**
     * 获取随机的房间名
     */
    val randomRoomNameLiveData = MutableLiveData<RandomRoonNameModel>()

    /**
     * 获取历史开播房间名
     */
    val historyNameListLiveData = MutableLiveData<List<HistoryNameModel>>()

    /**
     * 修改房间预告信息
     */
    val editPrenoticeLiveData = MutableLiveData<OperationResult>()

    /**
     * 校验房间主题
     */
    val validateTopicLiveData = MutableLiveData<Any>()

    /**
     * 更新房间名称
     */
    val updateRoomTopicLiveData = MutableLiveData<UpdateRoomTopicBean>()

    /**
     * 获取直播间详情
     */
    fun getLiveRoomDetail(partyId: String?) {
        // A failed request posts null, but onNext can also post a null model, so an observer
        // reading null cannot tell a failure from an empty body.
        register(RingHouseApi.getLiveRoomDetail(partyId).subscribeWith(HttpSubscriber.create(object :
            SimpleHttpCallback<LiveRoomDetailModel?>() {
            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                liveRoomDetailLiveData.value = null
            }

            override fun onNext(model: LiveRoomDetailModel?) {
                liveRoomDetailLiveData.value = model
            }
        })))
    }

    /**
     * 关注
     * @param userId 被关注者的id
     */
    fun followUser(userId: String?) {
        // The raw userId is converted with DataCenter.genUserIdEcpt, and only the converted value
        // goes to the follow request; on error the field gets null after the base handler runs.
        register(ChatRoomApi.followUser(DataCenter.genUserIdEcpt(userId)).subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<Any>() {
            override fun onError(statusCode: Int, errorMessage: String?) {
                super.onError(statusCode, errorMessage)
                followUserLiveData.value = null
            }

            override fun onNext(model: Any?) {
                followUserLiveData.value = model
            }
        })))
    }

    /**
     * 设置开播提醒
     */
    fun setRemind(partyId: String?, targetUserIdEcpt: String, isOpen: Boolean) {
        // isOpen picks between the status strings "0" and "-1" sent to toggleReminder. Both paths
        // toast: the error message on failure and the result's content on success, with a missing
        // value replaced by empty text.
        register(RingHouseApi.toggleReminder(partyId, targetUserIdEcpt, select(isOpen, "0", "-1")).subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<SetRemindResult?>() {
            override fun onError(statusCode: Int, errorMessage: String?) {
                super.onError(statusCode, errorMessage)
                setRemindLiveData.value = null
                toast(errorMessage ?: "")
            }

            override fun onNext(model: SetRemindResult?) {
                setRemindLiveData.value = model
                toast(model?.content ?: "")
            }
        })))
    }

    /**
     * 随机房间名字
     */
    fun getRandomName() {
        // Unlike the detail and follow calls, this one uses RingNetCallback rather than
        // SimpleHttpCallback, but it still writes null on error.
        register(ChatRoomApi.getRandomRoomName().subscribeWith(HttpSubscriber.create(object : RingNetCallback<RandomRoonNameModel?>() {
            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                randomRoomNameLiveData.value = null
            }

            override fun onNext(model: RandomRoonNameModel?) {
                randomRoomNameLiveData.value = model
            }
        })))
    }

    /**
     * 获取历史开播房间名字
     */
    fun getLastVoiceParty(partyId: String?) {
        // Requests the earlier room names for partyId; observers get the list, or null on error or
        // when the body is empty.
        register(RingHouseApi.getHistoryNameList(partyId).subscribeWith(HttpSubscriber.create(object :
            SimpleHttpCallback<List<HistoryNameModel>?>() {
            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                historyNameListLiveData.value = null
            }

            override fun onNext(list: List<HistoryNameModel>?) {
                historyNameListLiveData.value = list
            }
        })))
    }

    /**
     * Sends content as the announcement through operateMyAnnouncement and publishes the
     * OperationResult; on error it toasts the server message first and then posts null.
     */
    fun editPrenotice(content: String?) {
        register(ChatRoomApi.operateMyAnnouncement(content)
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<OperationResult?>() {
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    toast(message?:"")
                    editPrenoticeLiveData.value = null
                }

                override fun onNext(s: OperationResult?) {
                    editPrenoticeLiveData.value = s
                }
            })))
    }

    /**
     * 更新房间名称
     */
    fun updateRoomName(partyId: String?, topic: String?) {
        // Renames the room identified by partyId to topic. On failure the message is toasted
        // before the field is cleared to null, so the toast appears even if nothing observes
        // updateRoomTopicLiveData.
        register(ChatRoomApi.updateRoomName(partyId, topic)
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<UpdateRoomTopicBean?>() {
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    toast(message?:"")
                    updateRoomTopicLiveData.value = null
                }

                override fun onNext(s: UpdateRoomTopicBean?) {
                   updateRoomTopicLiveData.value = s
                }
            })))
    }

    /**
     * 校验房间主题
     */
    fun validateTopic(topic: String?) {
        // On failure it posts null before toasting, the reverse order of updateRoomName. A
        // successful check posts whatever untyped body the server returns, which observers must
        // cast themselves.
        register(ChatRoomApi.validateTopic(topic)
            .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<Any?>() {
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    validateTopicLiveData.value = null
                    toast(message?:"")
                }

                override fun onNext(s: Any?) {
                    validateTopicLiveData.value = s
                }
            })))
    }


}
