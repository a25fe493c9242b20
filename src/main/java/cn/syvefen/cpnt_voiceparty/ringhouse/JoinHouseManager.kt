/*
 * Handles entering a voice-party room from a RoomIntentData. joinRoom checks the input and the
 * floating-window state and may show a loading dialog; enterRoom then calls the join endpoint by
 * host id or by room id. The server reply goes to realJoinRoomWhenServerSuccess or
 * joinRoomFailure. On success, joinSuccess builds a RingHouseDriver, fills its provided data
 * through initDriverData, starts IM and audio, and schedules a status poll that ends by notifying
 * the server. When OptimizeEnterHelper.isSwitchOn, the room page opens before the request under a
 * generated key and the result is reported through OptimizeEnterHelper.sJoinCallBack; otherwise
 * the page opens only after success.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse

import android.content.Intent
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chatroom.bean.JoinRoomBean
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.ChatRoomModule
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.ChatRoomError
import cn.syvefen.cpnt_voiceparty.bean.HotChallengeInfo
import cn.syvefen.cpnt_voiceparty.bean.MyInfoInRoom
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.bean.RoomMoodConfig
import cn.syvefen.cpnt_voiceparty.dialog.RingLiveHouseDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.data.ExitParamModel
import cn.syvefen.cpnt_voiceparty.ringhouse.data.RingLiveHouseEntranceModel
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.ui.chatroom.JoinRoomAspectParams
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomInfo
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomIntentData
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomOwner
import cn.syvefen.cpnt_voiceparty.ui.chatroom.SeatState
import cn.syvefen.cpnt_voiceparty.ui.chatroom.aspect.JoinRoomAspectManager
import cn.syvefen.cpnt_voiceparty.util.DataConvertUtil
import cn.syvefen.cpnt_voiceparty.util.OptimizeEnterHelper
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomJoinEventUtil
import cn.syvefen.lib.executors.LightExecutor

import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.IHttpCallback

import app.rx.MainThreadScheduler

import io.reactivex.disposables.Disposable
import io.reactivex.Observable

import java.util.concurrent.TimeUnit

/**
 * @Desc 房间加入
 */
object JoinHouseManager {

    /**
     * Runs when a join fails with code 49. It fetches popup info for the room and shows
     * RingLiveHouseDialog on the top activity, but only if that activity is a FragmentActivity.
     * Every failure branch (request error, false result, null data, no suitable activity) only
     * logs and shows nothing to the user.
     */
    private fun checkRingLiveHouseTickets(roomId:String?){
        if (roomId.isNullOrEmpty()) {
            vpLogE(this@JoinHouseManager, "RingLiveHouse", "checkRingLiveHouseTickets failed，roomId is empty")
            return
        }
        RingHouseApi.getLiveHousePopInfo(roomId).subscribe(object :HttpSubscriber<RequestResult<RingLiveHouseEntranceModel>>(){
            override fun error(code: Int, message: String?) {
                vpLogE(this, "RingLiveHouse",
                    "preCheck 获取RingLiveHouse弹框信息失败，code=$code,message=$message")
            }

            override fun success(response: RequestResult<RingLiveHouseEntranceModel>?) {
                if (response != null && response.result) {
                    response.data?.let { entranceModel ->
                        (AppListenerHelper.getTopActivity() as? FragmentActivity)?.let {
                            RingLiveHouseDialog.newInstance(entranceModel).show(it.supportFragmentManager)
                        }?:run{
                            vpLogE(this, "RingLiveHouse", "preCheck RingLiveHouse弹框失败，topActivity is null")
                        }
                    }?:run{
                        vpLogE(this, "RingLiveHouse", "preCheck 获取RingLiveHouse弹框信息失败，data is null")
                    }
                }else{
                    vpLogE(this, "RingLiveHouse", "preCheck 获取RingLiveHouse弹框信息失败，result is false")
                }
            }
        })
    }

    /**
     * Public entry point. Passing a callback switches the flow to "caller owns the UI": no loading
     * dialog is shown, and toStartActivity may skip launching the page. The callback receives a
     * JoinCallbackData whose state is 0 on success, -1 on request error, or the server failure
     * code.
     */
    fun joinRoom(data: RoomIntentData, bus: DataBus? = null, function: ((JoinCallbackData) -> Unit)? = null) {
        // Either roomId or ownerIdEcpt must be present, because enterRoom picks the endpoint by
        // ownerIdEcpt and otherwise falls back to roomId. With both empty the call returns without
        // any callback or failure notification.
        if (TextUtils.isEmpty(data.roomId) && TextUtils.isEmpty(data.ownerIdEcpt)) {
            return
        }
        // Any floating window of type above 0 blocks joining, except type 1101. The user gets the
        // manager's error toast, the aspect is told the join failed, and no request is sent.
        if (LevitateManager.getCurrentLevitateType() > 0 && LevitateManager.getCurrentLevitateType() != 1101) {
            LevitateManager.showErrorToast()
            JoinRoomAspectManager.onJoinFailed(JoinRoomAspectParams(data))
            return
        }
        val isSwitchOn = OptimizeEnterHelper.isSwitchOn
        // The loading dialog appears only on the classic path: switch off, no callback, and not
        // from a recommendation. The isShowing check avoids re-showing a dialog that is already
        // visible. It is dismissed later in realJoinRoomWhenServerSuccess, joinRoomFailure or
        // joinSuccess.
        if (!isSwitchOn && function == null && !data.fromRecommend) {
            val loadingDialog = LoadingDialog.getInstance()
            if (loadingDialog == null || !loadingDialog.isShowing) {
                LoadingDialog.getInstance()?.show()
            }
        }
        // Example: a callback with clickFromRecommendMask true gives false, and a callback without
        // that flag gives true. joinSuccess later copies this value onto the driver.
        data.callFromSlide = function != null && !data.clickFromRecommendMask
        // The key is generated before the request so that toStartActivity can put it in the intent
        // and joinSuccess can bind the new driver under the same key.
        data.driverKey = HouseDriverManager.generatorDriverKey()
        enterRoom(data, bus, function)
    }

    private fun enterRoom(data: RoomIntentData, bus: DataBus? = null, joinCallback: ((JoinCallbackData) -> Unit)? = null) {
        //如果开关开启，先提前跳转进房页面，等待数据填充
        var key: String? = null
        // Set only when the page was really launched early. Later results are forwarded to
        // sJoinCallBack only if a page is waiting for them, because toStartActivity returns false
        // for callback callers that did not click the recommend mask.
        var hasOptimizeStartActivity = false
        if (OptimizeEnterHelper.isSwitchOn) {
            key = OptimizeEnterHelper.generatorKey()
            hasOptimizeStartActivity = toStartActivity(data,joinCallback,key)
        }
        // ownerIdEcpt takes precedence over roomId. Both branches share the same success and error
        // handlers, with the early-launch key and flag captured.
        if (!TextUtils.isEmpty(data.ownerIdEcpt)) {
            RingHouseApi.joinByHostId(data.ownerIdEcpt, data.joinType, data.joinMode,  data.recExt, data.joinCode)
                .subscribe(HttpSubscriber.create(object : IHttpCallback<JoinRoomBean?> {
                    override fun onNext(joinRoomBean: JoinRoomBean?) {
                        realJoinRoomWhenServerSuccess(joinRoomBean, data, joinCallback,key,hasOptimizeStartActivity)
                    }
                    override fun onError(code: Int, message: String?) {
                        joinRoomFailure(data,message,joinCallback,hasOptimizeStartActivity,key)
                    }
                }))
        } else {
            RingHouseApi.joinChatRoom(data.roomId, data.joinType, data.joinMode, data.recExt, data.joinCode)
                .subscribe(HttpSubscriber.create(object : IHttpCallback<JoinRoomBean?> {
                    override fun onNext(joinRoomBean: JoinRoomBean?) {
                        realJoinRoomWhenServerSuccess(joinRoomBean, data, joinCallback,key,hasOptimizeStartActivity)
                    }
                    override fun onError(code: Int, message: String?) {
                        joinRoomFailure(data,message,joinCallback,hasOptimizeStartActivity,key)
                    }
                }))
        }
    }


    /**
     * Handles an HTTP success, which may still be a refused join. The switch-off check mirrors
     * joinRoom, which showed the loading dialog only in that mode.
     */
    private fun realJoinRoomWhenServerSuccess(joinRoomBean: JoinRoomBean?, data: RoomIntentData, joinCallback: ((JoinCallbackData) -> Unit)?, key: String?,hasOptimizeStartActivity:Boolean) {
        val isSwitchOn = OptimizeEnterHelper.isSwitchOn
        if (!isSwitchOn) {
            LoadingDialog.getInstance().dismiss()
        }
        // A null body is treated as a failure. The callback gets a default JoinCallbackData (state
        // -1, driver null), and the early-launched page and the aspect are both told the join
        // failed.
        if (joinRoomBean == null){
            joinCallback?.invoke(JoinCallbackData())
            if (hasOptimizeStartActivity) OptimizeEnterHelper.sJoinCallBack?.onJoinFail(key)
            JoinRoomAspectManager.onJoinFailed(JoinRoomAspectParams(data))
            return
        }
        if (!joinRoomBean.joinResult) {
            val failedCode = joinRoomBean.joinFailedCode
            if (joinCallback != null) {
                val callBackData = JoinCallbackData()
                // The callback state carries the server failure code. For example, a refusal with
                // code 49 reaches the callback as state 49.
                callBackData.state = if (failedCode == 5 && data.joinMode == 2) 5 else failedCode
                joinCallback.invoke(callBackData)
            }
            // The server's failure text is toasted for non-slide rooms or for joinMode 1. Code 49
            // is excluded because it opens the live-house popup below instead.
            if (!data.isSlideRoom || data.joinMode == 1) {
                if (failedCode != 49){
                    toast(joinRoomBean.joinFailedDesc)
                }
            }
            //海外真实姓名认证跳转
            if (failedCode == 40){
                jumpToOverSeaUserAuth()
            }
            if (failedCode == 49){
                checkRingLiveHouseTickets(data.roomId)
            }
            if (hasOptimizeStartActivity){
                OptimizeEnterHelper.sJoinCallBack?.onJoinFail(key)
            }
            JoinRoomAspectManager.onJoinFailed(JoinRoomAspectParams(data))
            return
        }
        // After a successful join, the page is launched here only when the switch is off, since it
        // was already opened early otherwise. needShowGiftBoard is set before the launch so the
        // page can read it. key is null in this mode, so the regular RingHouseActivity is chosen.
        val driver = joinSuccess(joinRoomBean, data)
        if (!OptimizeEnterHelper.isSwitchOn) {
            driver.needShowGiftBoard = data.openGiftBoard
            toStartActivity(data,joinCallback,key)
        }

        // The callback gets state 0 together with the driver, so callers such as a sliding list
        // can attach the room themselves.
        if (joinCallback != null) {
            val callBackData = JoinCallbackData()
            callBackData.state = 0
            callBackData.driver = driver
            joinCallback.invoke(callBackData)
        }
        if (hasOptimizeStartActivity){
            OptimizeEnterHelper.sJoinCallBack?.onJoinSuccess(key)
        }
    }

    /**
     * Handles a transport or API error, not a refusal. The message is toasted except for slide
     * rooms, which is why a "null" text can appear when msg is missing. The room state left by
     * this attempt is then torn down through RingHouseManager.exitRoom and the driver's clear
     * calls.
     */
    private fun joinRoomFailure(data:RoomIntentData,msg:String?,joinCallback:((JoinCallbackData) -> Unit)?,hasOptimizeStartActivity:Boolean,key:String?){
        val isSwitchOn = OptimizeEnterHelper.isSwitchOn
        if (!isSwitchOn){
            LoadingDialog.getInstance().dismiss()
        }
        if (!data.isSlideRoom){
            toast("$msg")
        }
        //如果失败，则要把这次初始化的东西都要清理掉
        SLogApi.writeClientError(100701018,"加入房间失败，调用退出接口")
        vpLogE(this@JoinHouseManager, "ringHouse", "加入房间失败，调用退出接口")
        val ringHouseDriver = getRingHouseDriver()
        RingHouseManager.exitRoom(ExitParamModel(ringHouseDriver, getRingHouseDriver(ringHouseDriver)?.let { getRoomId(it) }))
        // clearUI gets true unless the driver reports a slide room, so a slide room keeps more of
        // its UI. The driver's action is then set to "room_error".
        getRingHouseDriver(ringHouseDriver)?.let { driver ->
            driver.clearUI(getRingHouseDriver(ringHouseDriver)?.isSlideRoom != true)
        }
        getRingHouseDriver(ringHouseDriver)?.clearData()
        getRingHouseDriver(ringHouseDriver)?.updateRoomAction("room_error")
        // State -1 here marks a request error, as opposed to a server failure code.
        if (joinCallback != null) {
            val callBackData = JoinCallbackData()
            callBackData.state = -1
            joinCallback.invoke(callBackData)
        }
        if (hasOptimizeStartActivity){
            OptimizeEnterHelper.sJoinCallBack?.onJoinFail(key)
        }
        JoinRoomAspectManager.onJoinFailed(JoinRoomAspectParams(data))
    }

    /**
     * 加入房间成功后
     */
    private fun joinSuccess(joinRoomBean: JoinRoomBean, intent: RoomIntentData? = null): RingHouseDriver {
        // The order matters: the driver is created and bound under the intent's driverKey, its
        // data is provided, and onDriverDataProvideFinished runs before IM and audio start.
        LoadingDialog.getInstance().dismiss()
        val driver = initDriver(intent?.isSlideRoom ?: false)
        HouseDriverManager.bindDriverMap(intent?.driverKey, driver)
        initDriverData(driver, joinRoomBean,intent)
        driver.onDriverDataProvideFinished()
        if (driver.isSlideRoom) {
            // The first room of a slide session is recorded once and never overwritten by later
            // rooms.
            if (driver.slideRoomFirstRoomId.isNullOrEmpty()) {
                driver.slideRoomFirstRoomId = joinRoomBean.roomId
            }
        }
        // Without an intent, as in reloadRoom's minimal data, joinMode defaults to 1 and joinType
        // to 0. initIm receives the same joinMode.
        driver.joinMode = intent?.joinMode ?: 1
        driver.joinType = intent?.joinType ?: 0
        driver.recExt = intent?.recExt
        driver.callFromSlide = intent?.callFromSlide ?: false
        driver.initIm(intent?.joinMode ?: 1)
        driver.initAudio()
        // The status check runs on the UI thread after 1000 ms, giving the driver time to reach a
        // normal room state before the server is told the join succeeded.
        LightExecutor.ui(1000L) { checkRoomStatus(driver, intent) }
        // 加入房间成功埋点
        ChatRoomJoinEventUtil.trackRecommendJoin(joinRoomBean, intent)
        driver.onJoin()
        return driver
    }

    /**
     * Result passed to joinRoom callbacks. Besides -1 and 0, state may hold a server failure code.
     * driver is set only on success.
     */
    class JoinCallbackData {
        // -1加入房间失败 0加入房间成功
        var state = -1
        var driver: RingHouseDriver? = null
    }

    /**
     * 重新加载一个新的RingHouseDriver
     */
    fun reloadRoom(dataBus: DataBus?, roomId: String, joinType: Int?, recPageId:String?, joinCode:String?, callback: RingHouseDriver.RoomJoinCallBack) {
        // Joins again by room id for an existing flow. A request error calls back (null, false,
        // null) and toasts the message. A null body calls back with ChatRoomError code "S10001".
        RingHouseApi.joinChatRoom(roomId, joinType, recPageId = recPageId, joinCode = joinCode)
            .subscribe(HttpSubscriber.create(object : IHttpCallback<JoinRoomBean> {
                override fun onError(code: Int, message: String?) {
                    callback.onJoinResult(null, false, null)
                    toast("$message")
                }

                override fun onNext(joinRoomBean: JoinRoomBean?) {
                    if (joinRoomBean == null) {
                        callback.onJoinResult(
                            null,
                            false,
                            ChatRoomError().apply {
                                msg = "进入房间接口异常"
                                code = "S10001"
                            }
                        )
                        return
                    }
                    // On a refusal the reason is toasted, a top RingHouseActivity is closed, and
                    // code 40 opens the overseas auth page. The callback is not invoked on this
                    // path.
                    if (!joinRoomBean.joinResult) {
                        val failedDesc = joinRoomBean.joinFailedDesc
                        toast(failedDesc)
                        val topActivity = AppListenerHelper.getTopActivity()
                        if (topActivity is RingHouseActivity) {
                            topActivity.finish()
                        }
                        if (joinRoomBean.joinFailedCode == 40){
                            jumpToOverSeaUserAuth()
                        }
                        return
                    }
                    // Only roomId and joinType are filled in. Every other RoomIntentData field
                    // keeps its default for joinSuccess.
                    val driver = joinSuccess(joinRoomBean, RoomIntentData().run{
                        this.roomId =roomId
                        this.joinType = joinType
                        this
                    })
                    callback.onJoinResult(driver, true, null)
                }
            }))
    }

    private fun initDriver(isSlideRoom: Boolean = false): RingHouseDriver {
        return RingHouseDriver.firstNewInstance(isSlideRoom)
    }

    /**
     * Confirms the room reached a normal status before calling notifyServerJoinSuccess. If the
     * status is already normal and a room id exists, it notifies at once and skips polling.
     */
    private fun checkRoomStatus(driver: RingHouseDriver, data:RoomIntentData? = null) {
        if (driver.roomStatusNormal() && !getRoomId(driver).isNullOrEmpty()) {
            notifyServerJoinSuccess(getRoomId(driver), data?.roomSource, data?.joinMode, data?.joinType)
            return
        }
        var checkTime = 0L
        var checkRoomDisposable: Disposable? = null
        // The lottie loading animation appears only for an intent that did not come from a
        // recommendation.
        if (data != null && !data.fromRecommend) {
            LoadingDialog.getInstance()?.showLottie("enter_loading.zip")
        }
        // Polls once per second on the main thread for at most 5 ticks. Example: if the status
        // becomes normal at tick 3, it notifies, dismisses the dialog and disposes. If the status
        // is still not normal at tick 5, it dismisses the dialog, toasts a network error unless
        // the intent came from a recommendation, and disposes.
        checkRoomDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
            .subscribeOn(app.schedulers.RxSchedulers2.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe { aLong ->
                checkTime++
                if (driver.roomStatusNormal() && !getRoomId(driver).isNullOrEmpty()) {
                    notifyServerJoinSuccess(getRoomId(driver), data?.roomSource, data?.joinMode, data?.joinType)
                    LoadingDialog.getInstance()?.dismiss()
                    checkRoomDisposable?.dispose()
                }
                if (checkTime >= 5) {
                    LoadingDialog.getInstance()?.dismiss()
                    if (!driver.roomStatusNormal() && data != null && !data.fromRecommend) {
                        toast("当前网络异常")
                    }
                    checkRoomDisposable?.dispose()
                }
            }
    }

    /**
     * Publishes the join response to the driver under ProviderKey entries, which other driver
     * parts read after onDriverDataProvideFinished.
     */
    private fun initDriverData(driver: RingHouseDriver, bean: JoinRoomBean, data: RoomIntentData?) {
        driver.provideX(ProviderKey.KEY_JOIN_ROOM_BEAN, bean)
        driver.provideX(
            ProviderKey.KEY_MY_INFO_IN_ROOM,
            MyInfoInRoom().apply {
                joinRoomTime = System.currentTimeMillis()
                consumeLevel = bean.roomerModel?.consumeLevel ?: 0
                haveDoubleBuff = bean.roomerModel?.individualBuff ?: false
                // Ownership is decided by comparing the current user id with the room creator.
                isOwner = DataCenter.getUserId() == bean.chatRoomModel.creator
                isManager = bean.roomerModel != null && bean.roomerModel?.role == RoomUser.ROLE_MANAGER
                chatRoomToken = bean.token
                invisibilityCloakStatus = bean.roomerModel?.invisibilityCloakStatus ?: 0
                isFriendlyStatus = bean.roomerModel?.isFriendlyStatus ?: false
                val authInfo = bean.audioAuthInfo
                // audioAuthInfo is set only when its token is non-empty. Otherwise it keeps the
                // MyInfoInRoom default and the empty token is logged.
                if (authInfo != null && !authInfo.token.isNullOrEmpty()) {
                    audioAuthInfo = authInfo
                } else {
                    SLogApi.e("VoiceParty_token", "join 接口返回的token为空,roomId = ${bean.roomId}")
                }
                me = bean.roomerModel
                seatState = bean.roomerModel?.microState ?: "0"
                micState = bean.roomerModel?.microSwitchState ?: "0"
            }
        )
        // The seat state is parsed from the roomer's microState string and is 0 when there is no
        // roomer or state.
        driver.provideX(ProviderKey.KEY_SEAT_STATE, SeatState(bean.roomerModel?.microState?.toInt() ?: 0))
        bean.ownerModel?.let { ownerModel ->
            driver.provideX(ProviderKey.KEY_ROOM_OWNER, RoomOwner(ownerModel))
        }
        driver.provideX(ProviderKey.KEY_ROOM_MOOD_CONFIG,
            RoomMoodConfig().apply {
                val chatRoomModel = bean.chatRoomModel
                // Background priority: with a music station, use the background model, then
                // climate, then the station cover. With only a climate, use climate, then the
                // background model, then the plain background. With neither, bgId defaults to 1.
                if (chatRoomModel?.musicStationModel != null) {
                    radioId = chatRoomModel.musicStationModel?.id ?: 0L
                    radioName = chatRoomModel.musicStationModel?.name ?: ""
                    bgUrl = when {
                        chatRoomModel.backgroundModel != null -> chatRoomModel.backgroundModel?.backgroundUrl
                        chatRoomModel.climateModel != null -> chatRoomModel.climateModel?.backgroundUrl
                        else -> chatRoomModel.musicStationModel?.coverImageUrl
                    }
                    backgroundModel = chatRoomModel.backgroundModel
                } else if (chatRoomModel?.climateModel != null) {
                    setClimateConfig(chatRoomModel.climateModel)
                    bgUrl = when {
                        chatRoomModel.climateModel != null -> chatRoomModel.climateModel?.backgroundUrl
                        chatRoomModel.backgroundModel != null -> chatRoomModel.backgroundModel?.backgroundUrl
                        else -> chatRoomModel.background
                    }
                    backgroundModel = chatRoomModel.backgroundModel
                } else {
                    bgId = chatRoomModel?.backgroundModel?.id ?: 1L
                    backgroundModel = chatRoomModel?.backgroundModel
                    bgUrl = chatRoomModel?.backgroundModel?.backgroundUrl
                }
            }
        )
        driver.provideX(ProviderKey.KEY_ROOM_INFO, RoomInfo().apply {
            createClassifyCode = bean.chatRoomModel?.classifyCode ?: 0
        })
        // Hot challenge info is provided only when callUpCount is positive, so readers must allow
        // it to be absent.
        if (bean.callUpCount > 0) {
            driver.provideX(
                ProviderKey.KEY_HOT_CHALLENGE_INFO,
                HotChallengeInfo().apply {
                    callingCount = bean.callUpCount
                }
            )
        }
        driver.provideX(ProviderKey.KEY_ROOM_INTENT_DATA, data)
        driver.provideX(ProviderKey.KEY_JOIN_CODE, data?.joinCode)
        driver.provideX(ProviderKey.KEY_FIELD_LEVEL_CONFIG, DataConvertUtil.getFieldLevelConfigs())
        DataConvertUtil.judgeDefaultCustomForHouse(driver)

        // Stores the merge-enter-message switch as true only when entryMsgMerge equals 1.
        ChatMKVUtil.putBoolean("switch_merge_enter_message", 1 == bean.entryMsgMerge)
        vpLogE(this@JoinHouseManager, "ringHouse", "加入房间成功 roomId = ${bean.roomId}")
    }

    /**
     * Does nothing for an empty room id. A null or false result toasts failedMsg, or an empty
     * string when the response is null.
     */
    private fun notifyServerJoinSuccess(roomId: String?, roomSource: Int? = 0, joinModel: Int? = 1, joinType: Int? = 0) {
        if (roomId.isNullOrEmpty()) return
        RingHouseApi.notifyServerJoinSuccess(roomId, roomSource, joinModel, joinType).subscribe(HttpSubscriber.create(object : RingNetCallback<RequestResult<Any?>?>() {
            override fun onNext(response: RequestResult<Any?>?) {
                if (response == null || !response.result) {
                    toast(response?.failedMsg ?: "")
                }
            }
        }))
    }

    /**
     * Returns whether the page was launched. Callers that supply a callback and did not click the
     * recommend mask get false and launch nothing.
     */
    private fun toStartActivity(data: RoomIntentData, joinCallback:((JoinCallbackData) -> Unit)? = null,key: String? = null) :Boolean{
        //只有不是外层回调的（即UI层）就直接调起跳转页
        if (joinCallback != null && !data.clickFromRecommendMask){
            return false
        }
        ChatRoomModule.context.run {
            // A non-empty key means an early launch before the join finishes, which uses
            // RingHouseTransparentActivity. Otherwise RingHouseActivity is opened.
            val intent = Intent(this, if (TextUtils.isEmpty(key)) RingHouseActivity::class.java else RingHouseTransparentActivity::class.java).apply {
                putExtra("roomId", data.roomId)
                putExtra("joinType", data.joinType)
                putExtra("algExt", data.recExt)
                putExtra("sourceCode", data.sourceCode)
                putExtra("isSlideRoom", data.isSlideRoom)
                putExtra("fromRecommend",data.fromRecommend)
                key?.let {
                    if (it.isNotEmpty()) putExtra("generatorKey", it)
                }
                if (!TextUtils.isEmpty(data.driverKey)) {
                    putExtra("driverKey", data.driverKey)
                }
                // Android requires FLAG_ACTIVITY_NEW_TASK when the starting context is not an
                // Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            RingHouseActivity.start(this, intent)
        }
        return true
    }
    //跳转海外验证页面
    //海外真实姓名认证跳转
    private fun jumpToOverSeaUserAuth(){
        // The parameters are all strings, with versionCode converted. The page address comes from
        // Const.H5URL.OVERSEA_USER_VALIDATE and is opened through ChatRoomRouter.
        var params = hashMapOf(
            "source" to "9",
            "mode" to "daytime",
            "userIdEcpt" to DataCenter.getUserIdEcpt(),
            "anonymous" to "false",
            "version" to AppBuildConfig.VERSION_NAME,
            "versionCode" to AppBuildConfig.VERSION_CODE.toString()
        )

        val url = H5Helper.buildUrl(Const.H5URL.OVERSEA_USER_VALIDATE, params)
        ChatRoomRouter.openH5(url)
    }

}
