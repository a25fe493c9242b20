/*
 * Holds the observable state and the one-shot events for the chat room list screen. Each fetch
 * method starts one request, passes the subscription to register and writes the response into a
 * matching LiveData. Most of them write null or false on error, so observers see a failed load as
 * an empty value. The refresh, location, guide and event fields are not written by the methods
 * here; they act as channels that other code sets and observes through this view model.
 */
package cn.syvefen.cpnt_voiceparty.mvvm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.chatroom.bean.UserUsageBean
import cn.syvefen.android.client.component.middle.platform.base.livedata.MutableResult
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.lib.location.model.LocationData
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.api.ChatRoomApi
import cn.syvefen.cpnt_voiceparty.api.IVoiceParty
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.ChatRoomPopupInfo
import cn.syvefen.cpnt_voiceparty.bean.HotBannerBean
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.bean.RoomRecModel
import cn.syvefen.cpnt_voiceparty.bean.VipBackFlowInfo
import cn.syvefen.cpnt_voiceparty.bean.VoicePartyRetainBean
import cn.syvefen.cpnt_voiceparty.util.ChatRoomABTestUtil
import cn.syvefen.lib.utils.util.MateUserCache
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.obserable.RxSchedulers

class ChatRoomListViewModel(app: Application) : RxViewModel(app) {

    /**
     * 是否需要置顶
     */
    var needPlaceTop: Boolean = false

    /**
     * 用户一段时间内的有可能无房间可跳观察数据
     */
    var userUsageData: MutableLiveData<UserUsageBean?> = MutableLiveData()

    /**
     * 挽留窗数据
     */
    var retainDialogInfo: MutableLiveData<VoicePartyRetainBean?> = MutableLiveData()

    /**
     * 是否显示公告提醒
     */
    var showAnnouncementNotify: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 推荐相关信息
     */
    var recIdInfo: MutableLiveData<RoomRecModel?> = MutableLiveData()


    /**
     * vip回流信息
     */
    var vipBackFlowInfo: MutableLiveData<VipBackFlowInfo?> = MutableLiveData()

    /** 热点图巨幅banner数据*/
    var hotBannerListLiveData: MutableLiveData<List<HotBannerBean>?>? = MutableLiveData()

    // 直接数据源更新 --------------------------------
    /**
     * 展示侧滑按钮的引导
     */
    val slideGuideLeftShowLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 刷新数据
     */
    val refreshLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 获取定位城市数据
     */
    val locationLiveData: MutableLiveData<LocationData> = MutableLiveData()
    /**
     * 刷新城市tab数据
     */
    val refreshCityTabData: MutableLiveData<String?> = MutableLiveData()
    // 事件派发 ------------------------------
    /**
     * 加入小屋事件派发
     */
    var joinListener: MutableResult<Boolean> = MutableResult()


    /**
     * 离开小屋事件派发
     */
    var exitRoomListener: MutableResult<Boolean> = MutableResult()


    /**
     * 点击悬浮窗最小化按钮事件派发
     */
    var zoomOutListener: MutableResult<Boolean> = MutableResult()
    /**
     * 重定向tab事件派发
     */
    var redirectTabListener: MutableResult<String> = MutableResult()


    /**
     * 音量增大事件派发
     */
    var volumeUpListener: MutableResult<Boolean> = MutableResult()

    /**
     * 检测是否显示公告提醒
     */
    fun checkAnnouncementNotify() {
        // Returns before any request when the AB check says no, leaving showAnnouncementNotify
        // untouched rather than setting it to false.
        if(!ChatRoomABTestUtil.canShowAnnouncementNotify()) {
            return
        }

        // The body is typed Any, so the notify shows only when the value equals Boolean TRUE; a
        // string "true" gives false. saveAnnouncementNotify runs on every successful response
        // whatever its value, while an error sets false without saving.
        register(ChatRoomApi.getRedPointInfo("1")
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<Any>() {
                    override fun onError(code: Int, message: String) {
                        super.onError(code, message)
                        showAnnouncementNotify.value = false
                    }
                    override fun onNext(bean: Any) {
                        ChatRoomABTestUtil.saveAnnouncementNotify()
                        showAnnouncementNotify.value = java.lang.Boolean.TRUE == bean
                    }
                })))
    }

    /**
     * 判断有可能无房可跳用户是否需要弹窗
     */
    fun checkNeedShowRetainDialog() {
        // A null body and an error both end as null in retainDialogInfo, so observers cannot tell
        // them apart.
        register(RingHouseApi.queryBackWindow()
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<VoicePartyRetainBean?>() {
                    override fun onError(code: Int, message: String) {
                        super.onError(code, message)
                        retainDialogInfo.value = null
                    }

                    override fun onNext(bean: VoicePartyRetainBean?) {
                        retainDialogInfo.value = bean
                    }
                })))
    }

    /**
     * 查询用户上次所在小屋信息
     */
    fun checkUseInLastHouse() {
        // Unlike the other RingHouseApi calls here, this one is explicitly switched to the main
        // thread before the LiveData is set. The is_request_server flag in MateUserCache is
        // written only on a successful response, including a null body; errors leave it as it was.
        register(RingHouseApi.checkUserInLastRoomInfo()
                .compose(RxSchedulers.observableToMain())
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<UserUsageBean?>() {
                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        userUsageData.value = null
                    }

                    override fun onNext(bean: UserUsageBean?) {
                        userUsageData.value = bean
                        MateUserCache.getInstance().put("is_request_server", true)
                    }
                })))
    }

    /**
     * 获取 CR房间列表 弹窗信息
     */
    fun getChatRoomListPopup() {
        // Only the popup part of the response is kept: a null response, a null popup and an error
        // all set vipBackFlowInfo to null.
        val disposable = RingHouseApi.getChatRoomListPopup("1")
                .subscribeWith(HttpSubscriber.create(
                        object : RingNetCallback<ChatRoomPopupInfo?>() {
                            override fun onError(code: Int, message: String?) {
                                super.onError(code, message)
                                vipBackFlowInfo.value = null
                            }

                            override fun onNext(bean: ChatRoomPopupInfo?) {
                                vipBackFlowInfo.value = bean?.popup
                            }
                        }))
        register(disposable)
    }



    fun getContentRecommend(sceneCodeList: List<String>) {
        // Built straight from the IVoiceParty service instead of a wrapper API object, and
        // switched to the main thread; on error the banner list becomes null, not an empty list.
        val disposable = ApiConstants.USER.service(IVoiceParty::class.java).getContentRecommend(sceneCodeList)
                .compose(RxSchedulers.observableToMain())
                .subscribeWith(object : HttpSubscriber<List<HotBannerBean>?>() {
                    override fun success(list: List<HotBannerBean>?) {
                        hotBannerListLiveData?.value = list
                    }

                    override fun error(code: Int, message: String?) {
                        hotBannerListLiveData?.value = null
                    }
                })
        register(disposable)
    }

    /**
     *  获取房间推荐信息
     */
    fun getRoomIdByRecId(recId: String?) {
        // A null recId ends here with no request and no LiveData change.
        recId ?: kotlin.run { return }
        // recIdInfo changes only when the body is non-null and its result flag is true. An error,
        // a null body or a false result keeps the last value, so observers get no new emission.
        val disposable = RingHouseApi.getRoomByRec(mapOf(Pair("recId", recId)))
                .subscribeWith(HttpSubscriber.create(
                        object : RingNetCallback<RequestResult<RoomRecModel>?>() {
                            override fun onError(code: Int, message: String) {
                                super.onError(code, message)
                            }

                            override fun onNext(result: RequestResult<RoomRecModel>?) {
                                result ?: kotlin.run { return }
                                if (result.result) {
                                    recIdInfo.value = result.data
                                }
                            }
                        }))
        register(disposable)
    }

}
