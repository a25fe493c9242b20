/*
 * Supports the room creation flow: it creates standalone or group rooms, fetches random names,
 * room categories and basic and history configuration, deletes saved names and validates a room
 * topic. Each request writes its own LiveData, so observers of one result do not see another. All
 * requests except getRoomBasicConfig hand their subscription to register. Error handling differs
 * by request: some publish null, some show a toast, and room creation and topic validation also
 * write a client error log with a numeric code.
 */
package cn.syvefen.cpnt_voiceparty.mvvm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chatroom.api.GroupApi
import cn.syvefen.android.chatroom.bean.CreateRoomModel
import cn.syvefen.android.chatroom.bean.GroupBaseResultBean
import cn.syvefen.android.chatroom.bean.GroupCreateRoomConfigParamReq
import cn.syvefen.android.chatroom.bean.RandomRoonNameModel
import cn.syvefen.android.chatroom.bean.RoomTypeModel
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.api.ChatRoomApi
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.RoomBean
import cn.syvefen.cpnt_voiceparty.ringhouse.data.RoomConfigListModel
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE

import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class CreateChatRoomViewModel(val app: Application) : RxViewModel(app) {

    /**
     * Receives group room creation results, which are kept apart from createChatRoomLiveData, the
     * LiveData used for standalone rooms.
     */
    var createChatRoomResult = MutableLiveData<GroupBaseResultBean?>()
    //删除历史房间名称
    val deleteHistoryNameLiveData = MutableLiveData<Boolean>()
    //验证房间话题
    val validateRoomTopicLiveData = MutableLiveData<Any?>()
    /**
     * 创建房间
     */
    val createChatRoomLiveData = MutableLiveData<CreateRoomModel?>()
    //房间分类
    val roomTypesLiveData = MutableLiveData<RoomTypeModel?>()
    //随机房间名称
    val randomRoomNameLiveData = MutableLiveData<RandomRoonNameModel?>()
    //房间基础配置
    val roomBasicLiveData = MutableLiveData<RoomConfigListModel?>()
    //房间历史配置
    val roomHistoryLiveData = MutableLiveData<RoomBean?>()

    /**
     * 创建房间
     */
    fun createChatRoom(type: Int, mode: Int, roomName: String, password: String?, extra: Int = 0) {
        // extra defaults to 0 when the caller leaves it out.
        val disposable = RingHouseApi.createChatRoom(type, mode, roomName, password, extra)
            .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<CreateRoomModel>() {
                override fun onNext(model: CreateRoomModel?) {
                    createChatRoomLiveData.value = model
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    // The log records the attempted room name together with the server message.
                    SLogApi.writeClientError(100701009, "创建房间失败,$roomName : $msg")
                    // Only code 40002 publishes null; any other error leaves the previous value in
                    // place and relies on the default callback handling.
                    if (code == 40002) {
                        createChatRoomLiveData.value = null
                    }
                }
            }))
        // Passes the subscription to RxViewModel so that it is tracked with the others.
        register(disposable)
    }

    fun createChatRoomInGroup(params: GroupCreateRoomConfigParamReq) {
        val disposable = GroupApi.createChatRoomInGroup(params)
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<GroupBaseResultBean?>() {
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    // null tells observers that group creation failed.
                    createChatRoomResult.value = null
                }

                override fun onNext(bean: GroupBaseResultBean?) {
                    createChatRoomResult.value = bean
                }
            }))
        register(disposable)
    }

    /**
     * 删除历史房间名称
     */
    fun deleteHistoryName(id: Int) {
        val disposable = RingHouseApi.deleteHistoryName(id)
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<Any?>() {
                override fun onError(code: Int, msg: String?) {
                    // Any error gives false, and any success gives true whatever the response body
                    // is.
                    deleteHistoryNameLiveData.value = false
                }

                override fun onNext(bean: Any?) {
                    deleteHistoryNameLiveData.value = true
                }
            }))
        register(disposable)
    }

    fun getRandomRoomName() {
        val disposable = ChatRoomApi.getRandomRoomName()
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<RandomRoonNameModel?>() {
                override fun onNext(model: RandomRoonNameModel?) {
                    randomRoomNameLiveData.value = model
                }

                // Failure only shows a toast; randomRoomNameLiveData keeps its last value.
                override fun onError(code: Int, msg: String?) {
                    (msg ?: "").toast()
                }
            }))
        register(disposable)
    }

    /**
     * 房间基础配置
     */
    fun getRoomBasicConfig() {
        // Unlike the other requests here, the returned subscription is neither stored nor
        // registered.
        RingHouseApi.getRoomBasicConfig()
            .subscribe(object : HttpSubscriber<RoomConfigListModel>() {
                override fun success(roomConfigListModel: RoomConfigListModel) {
                    roomBasicLiveData.value = roomConfigListModel
                }

                override fun error(code: Int, message: String) {
                    roomBasicLiveData.value = null
                    // The failure is logged under the tag RoomConfig along with the code and
                    // message.
                    this.vpLogE(
                        "RoomConfig",
                        "getRoomBasicConfig error: code=$code,message=$message"
                    )
                }
            })
    }

    fun getRoomTypes() {
        val disposable = ChatRoomApi.getRoomClassifyTag(true, 2)
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<RoomTypeModel?>() {
                override fun onNext(model: RoomTypeModel?) {
                    val roomTypeModel = model
                    // Drops categories whose id is 0, 11 or 12 before publishing; for example, ids
                    // 0, 3, 11 and 5 become 3 and 5. A null res stays null.
                    roomTypeModel?.res =
                        roomTypeModel?.res
                            ?.filterNot { it.id == 0 || it.id == 11 || it.id == 12 }
                    roomTypesLiveData.value = roomTypeModel
                }

                override fun onError(code: Int, msg: String?) {
                    (msg ?: "").toast()
                    // Observers receive null after the error toast is shown.
                    roomTypesLiveData.value = null
                }
            }))
        register(disposable)
    }

    /**
     * 房间历史配置
     */
    fun loadRoomHistoryConfig() {
        val disposable = RingHouseApi.loadRoomHistoryConfig()
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<RoomBean?>() {
                override fun onNext(bean: RoomBean?) {
                    roomHistoryLiveData.value = bean
                }

                override fun onError(code: Int, msg: String?) {
                    (msg ?: "").toast()
                    // A failure clears the history config so the screen does not show a stale
                    // value.
                    roomHistoryLiveData.value = null
                }
            }))
        register(disposable)
    }

    /**
     * 话题(房间名)验证
     */
    fun validateRoomTopic(roomName: String) {
        val disposable = ChatRoomApi.validateTopic(roomName)
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<Any?>() {
                override fun onNext(o: Any?) {
                    // Any successful response is published as it is, including null.
                    validateRoomTopicLiveData.value = o
                }

                // On failure nothing is posted to validateRoomTopicLiveData; instead the error is
                // logged and shown as a toast, and the LoadingDialog singleton is dismissed here.
                override fun onError(code: Int, msg: String?) {
                    SLogApi.writeClientError(
                        100701008,
                        "房间名验证失败,$roomName : $msg"
                    )
                    (msg ?: "").toast()
                    LoadingDialog.getInstance().dismiss()
                }

            }))
        register(disposable)
    }
}
