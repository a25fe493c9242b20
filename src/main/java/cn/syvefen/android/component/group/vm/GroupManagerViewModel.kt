/*
 * Wraps group-administration requests for a group chat screen. Each public method builds one
 * network call, applies RxSchedulers.observableToMain, subscribes an HttpSubscriber with a
 * RingNetCallback and passes the result to register. Successful replies are pushed into the
 * LiveData fields, which the screen observes. Failures mostly surface as a MateToast and leave the
 * field untouched. The methods share no state besides those LiveData fields and need no particular
 * call order. sendNewUserWelcomePush publishes nothing, so a toast on failure is its only
 * feedback.
 */
package cn.syvefen.android.component.group.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.chat.bean.SetCommonResultPro
import cn.syvefen.android.chatroom.api.IGroupApi
import cn.syvefen.android.chatroom.api.IReportApi
import cn.syvefen.android.chatroom.bean.GroupBaseResultBean
import cn.syvefen.android.chatroom.bean.GroupManagerRequest
import cn.syvefen.android.chatroom.bean.GroupWelcomeRequest
import cn.syvefen.android.chatroom.bean.ReportRequestBody
import cn.syvefen.android.chatroom.bean.UserKickOffRejoinParentInfo
import cn.syvefen.android.component.group.api.IGroupChatApi
import cn.syvefen.android.component.group.bean.HistoryMessage
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.lib.widget.toast.MateToast
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.obserable.RxSchedulers

class GroupManagerViewModel(app: Application) : RxViewModel(app) {
    /**
     * The nullable holders are reached with ?. throughout, so if a caller sets one to null, later
     * results meant for it are silently dropped.
     */
    var groupHistorySwitch: MutableLiveData<HistoryMessage?>? = MutableLiveData<HistoryMessage?>()
    var managerSetupData: MutableLiveData<SetCommonResultPro?>? = MutableLiveData<SetCommonResultPro?>()
    var inActiveUserData: MutableLiveData<GroupBaseResultBean?>? = MutableLiveData<GroupBaseResultBean?>()
    var getUserKickOffRejoinInfoData: MutableLiveData<UserKickOffRejoinParentInfo?> = MutableLiveData()


    /**
     * 获取聊天记录设置详情
     */
    fun getHistorySwitch(groupId: Long?, type: Int) {
        // groupId must not be null: the !! throws before any request is made.
        register(
            ApiConstants.GROUP_MSG.service(IGroupChatApi::class.java).getHistoryMessage(groupId!!, type).compose(
                RxSchedulers.observableToMain()
            ).subscribeWith(HttpSubscriber.create(object : RingNetCallback<HistoryMessage?>() {
                override fun onNext(message: HistoryMessage?) {
                    // Only a non-null, successful reply is published; a failed one keeps the
                    // previous value, so observers never see the failure itself.
                    if (message != null && message.success) {
                        groupHistorySwitch?.value = message
                    } else {
                        // isNullOrEmpty covers both a null reply and a blank desc, so a null
                        // message shows no toast at all.
                        if (!message?.desc.isNullOrEmpty()) {
                            MateToast.showToast(message?.desc)
                        }
                    }
                }

                // A transport error shows a toast only when a message text exists, and leaves the
                // LiveData as it was.
                override fun onError(code: Int, msg: String?) {
                    if (msg != null) {
                        MateToast.showToast(msg)
                    }
                }
            }))
        )
    }

    /**
     * 被踢查询
     */
    fun getUserKickOffRejoinInf(groupId: String) {
        register(
            ApiConstants.GROUP_MSG.service(IGroupApi::class.java).getUserKickOffRejoinInf(groupId)
                .compose(RxSchedulers.observableToMain()).subscribeWith(
                    HttpSubscriber.create(object : RingNetCallback<UserKickOffRejoinParentInfo?>() {
                        override fun onError(code: Int, msg: String?) {
                            super.onError(code, msg)
                            // A transport error clears the value to null, so observers are
                            // notified of it; a server-side failure in onNext below only shows a
                            // toast and leaves the last value in place.
                            getUserKickOffRejoinInfoData.value = null
                            if (msg != null) {
                                MateToast.showToast(msg)
                            }
                        }

                        override fun onNext(t: UserKickOffRejoinParentInfo?) {
                            if(t!=null && t.success){
                                getUserKickOffRejoinInfoData.value = t
                            }else{
                                MateToast.showToast(t?.desc)
                            }

                        }

                    })
                )
        )
    }

    /**
     * 设置管理员请求
     */
    fun managerSetup(groupManagerRequest: GroupManagerRequest) {
        register(
            ApiConstants.GROUP_MSG.service(IGroupApi::class.java).managerSetup(groupManagerRequest).compose(
                RxSchedulers.observableToMain()
            ).subscribeWith(HttpSubscriber.create(object : RingNetCallback<SetCommonResultPro?>() {
                override fun onNext(data: SetCommonResultPro?) {
                    // The reply is published before the success check, whether it is null, failed
                    // or successful, so observers of managerSetupData must read success
                    // themselves.
                    managerSetupData?.value = data
                    if (data == null || !data.success) {
                        MateToast.showToast(data?.desc)
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    if (msg != null) {
                        MateToast.showToast(msg)
                    }
                }
            }))
        )
    }

    /**
     * 清理踢出与不活跃账号
     */
    fun reportInactiveUser(groupId: Long?, actionType: Int) {
        register(
            ApiConstants.REPORT_API.service(IReportApi::class.java)
                .reportInActiveUser(ReportRequestBody().apply {
                    // groupId is assigned as given, including null.
                    this.groupId = groupId
                    this.actionType = actionType
                }).compose(
                    RxSchedulers.observableToMain()
                ).subscribeWith(HttpSubscriber.create(object : RingNetCallback<GroupBaseResultBean?>() {
                    override fun onNext(data: GroupBaseResultBean?) {
                        // Every reply, including null or unsuccessful ones, is published with no
                        // check or toast; judging the result is left to observers.
                        inActiveUserData?.value = data
                    }

                    override fun onError(code: Int, msg: String?) {
                        if (msg != null) {
                            MateToast.showToast(msg)
                        }
                    }
                }))
        )
    }

    /**
     * 发送新人欢迎语推送
     */
    fun sendNewUserWelcomePush(groupWelcomeRequest: GroupWelcomeRequest) {
        register(
            ApiConstants.GROUP_MSG.service(IGroupApi::class.java).sendNewUserWelcomePush(
                groupWelcomeRequest
            ).compose(RxSchedulers.observableToMain()).subscribeWith(
                HttpSubscriber.create(
                    object : RingNetCallback<SetCommonResultPro?>() {
                        override fun onNext(t: SetCommonResultPro?) {
                            // This call has no LiveData; a null or unsuccessful reply raises a
                            // toast with desc, and a successful one raises nothing.
                            if (t == null || !t.success) {
                                MateToast.showToast(t?.desc)
                            }
                        }

                        override fun onError(code: Int, msg: String?) {
                            if (msg != null) {
                                MateToast.showToast(msg)
                            }
                        }
                    }
                )
            )
        )
    }
}
