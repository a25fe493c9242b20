/*
 * Drives the screen shown when a voice room closes. It loads whether the owner's reminder is on,
 * toggles that reminder, joins or approves joining a party group, fetches the owner's group and
 * checks the follow status of listed users. Each method fires one request, hands the subscription
 * to register and writes the outcome into its own LiveData. Most failures publish null, but
 * checkOwnerRemindStatus publishes false and joinPartyGroup publishes nothing. The two IRoomApi
 * calls get their service from ApiConstants.APIA and compose RxSchedulers.observableToMain before
 * the callback sets values.
 */
package cn.syvefen.cpnt_voiceparty.mvvm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.chatroom.api.IRoomApi
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.PartyGroupOperateModel
import cn.syvefen.android.chatroom.bean.RoomDismissFollow
import cn.syvefen.android.chatroom.bean.SetRemindResult
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.AgreeJoinGroupResult
import cn.syvefen.lib.utils.core.select
import cn.syvefen.lib.widget.toast.MateToast
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import com.talnodor.rxretrofit.obserable.RxSchedulers
import java.util.ArrayList

class RoomCloseViewModel(app: Application) : RxViewModel(app) {
    /*房主是否开启通知*/
    var ownerRemindStatus = MutableLiveData<Boolean>()

    /*加入群组的结果*/
    var joinResult = MutableLiveData<Boolean>()
    /**
     * toggleReminder writes to one of these two fields depending on its direction, so an observer
     * knows which switch a result or null belongs to.
     */
    var openOwnerRemind = MutableLiveData<SetRemindResult?>()
    var closeOwnerRemind = MutableLiveData<SetRemindResult?>()

    /*获取用户关注状态*/
    var roomCloseUserList = MutableLiveData<List<RoomDismissFollow>?>()

    /*同意用户加入新建partyGroup*/
    var agreeJoinGroupResult = MutableLiveData<AgreeJoinGroupResult>()

    /*房主的派对群组信息*/
    var ownerPartyGroupInfo = MutableLiveData<GroupClassifyDetailBean>()

    /*同意用户加入新建partyGroup*/
    fun agreeJoinGroup(currentRoomId: String?, newestAskInfoBean: String?) {
        // Both IDs are sent unchanged; an error and an empty success body both publish null.
        register(RingHouseApi.agreeJoinGroup(currentRoomId,
            newestAskInfoBean).subscribeWith(HttpSubscriber.create(object :
            RingNetCallback<AgreeJoinGroupResult?>(true) {
            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                agreeJoinGroupResult.value = null
            }

            override fun onNext(t: AgreeJoinGroupResult?) {
                agreeJoinGroupResult.value = t
            }
        })))
    }

    /*查看房主是否被设置通知*/
    fun checkOwnerRemindStatus(ownerId: String) {
        // The owner ID is converted with DataCenter.genUserIdEcpt before the query. An error
        // publishes false, so the screen shows the reminder as off instead of receiving null.
        register(ApiConstants.APIA.service(IRoomApi::class.java)
            .getRoomerRelationInfo(DataCenter.genUserIdEcpt(ownerId))
            .compose(RxSchedulers.observableToMain())
            .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<Boolean>() {
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    ownerRemindStatus.value = false
                }

                override fun onNext(t: Boolean?) {
                    ownerRemindStatus.value = t
                }

            })))
    }

    //加入派对群组
    fun joinPartyGroup(partyId: String?, partyGroupId: String?, positionName: String?) {
        // positionName is the value passed through DataCenter.genUserIdEcpt here.
        register(RingHouseApi.joinPartyGroup(partyId, partyGroupId, DataCenter.genUserIdEcpt(positionName))
            .subscribeWith(HttpSubscriber.create(object :
                RingNetCallback<PartyGroupOperateModel?>() {
                // A failure leaves joinResult unchanged, so observers get no event for it.
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                }

                // joinResult gets passStatus, or null if the model is missing; the server's toast
                // text is shown only when present.
                override fun onNext(model: PartyGroupOperateModel?) {
                    joinResult.value = model?.passStatus
                    model?.toast?.let { MateToast.showToast(it.toString()) }
                }
            })))
    }

    //房主提醒开关
    fun toggleReminder(ownerId: String?, open: Boolean) {
        // The party ID is sent as an empty string, and open chooses between "0" and "-1" as the
        // status.
        register(
            RingHouseApi.toggleReminder("",
                DataCenter.genUserIdEcpt(ownerId),
                select(open,
                    "0",
                    "-1"))
                .subscribeWith(HttpSubscriber.create(object :
                    SimpleHttpCallback<SetRemindResult?>() {
                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        if (open) {
                            openOwnerRemind.value = null
                        } else {
                            closeOwnerRemind.value = null
                        }
                    }

                    // Only a successful call shows the returned content and records a tracking
                    // event, with open mapped to 1 or 0; a failure only posts null to the field
                    // matching open.
                    override fun onNext(t: SetRemindResult?) {
                        MateToast.showToast(t?.content)
                        if (open) {
                            openOwnerRemind.value = t
                        } else {
                            closeOwnerRemind.value = t
                        }
                        RoomChatEventUtilsV2.trackDismissDialogRoomRemind(ownerId,
                            select(open, 1, 0))
                    }

                })))
    }

    fun getOwnerPartyGroupInfo(roomId: String?, size: Int?, ownerId: String?) {
        register(RingHouseApi.getPartyGroupList(roomId, size, DataCenter.genUserIdEcpt(ownerId))
            .subscribeWith(HttpSubscriber.create(object :
                RingNetCallback<ArrayList<GroupClassifyDetailBean>?>(true) {
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    ownerPartyGroupInfo.value = null
                }

                override fun onNext(model: ArrayList<GroupClassifyDetailBean>?) {
                    // Only the first group is kept. A response of three groups publishes the group
                    // at index 0, while a null or empty list publishes null, the same as an error.
                    if (model.isNullOrEmpty()) {
                        ownerPartyGroupInfo.value = null
                    } else {
                        ownerPartyGroupInfo.value = model[0]
                    }
                }
            })))
    }

    /**
     * 获取用户关注状态
     */
    fun getRoomCloseUserList(userIdList: String?) {
        // userIdList is a single string sent as is. The returned follow states, or null on error,
        // replace the previous value.
        register(ApiConstants.APIA.service(IRoomApi::class.java)
            .getFollowedStatus(userIdList)
            .compose(RxSchedulers.observableToMain())
            .subscribeWith(HttpSubscriber.create(object :
                RingNetCallback<List<RoomDismissFollow>?>() {
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    roomCloseUserList.value = null
                }

                override fun onNext(t: List<RoomDismissFollow>?) {
                    roomCloseUserList.value = t
                }
            })))
    }
}
