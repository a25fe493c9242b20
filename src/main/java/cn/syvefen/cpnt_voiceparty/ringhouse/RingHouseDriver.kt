/*
 * Drives one voice-party room: it connects the room's IM and audio channels, runs per-second Rx
 * timers and Android CountDownTimers that push BlockMessage events into a weakly held UI
 * container, and stores shared room state in a lazily created Provider exposed through the
 * IProvider methods. An instance is built only through firstNewInstance, which starts the join and
 * party-group timers, initialises assistants and registers an app-wide activity listener before
 * the caller gets the driver. Lifecycle moves forward through LifeState by ordinal, so later
 * states are never rolled back. Container callbacks and the audio join callback meet in
 * checkOwnerOpenMic, and teardown goes through clearUI followed by clearData.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse

import android.app.Activity
import android.os.CountDownTimer
import cn.quarolor.android.base.block_frame.block.PvdKey
import cn.quarolor.android.base.block_frame.frame.IProvider
import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.quarolor.android.base.block_frame.frame.Observable
import cn.quarolor.android.base.block_frame.frame.Provider
import cn.quarolor.android.service.audio_service.AudioServiceManager
import cn.quarolor.android.service.audio_service.HolderType
import cn.quarolor.android.service.audio_service.IAudioService
import cn.quarolor.android.service.audio_service.Reason
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.cpnt_voiceparty.api.ChatRoomApi
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.api.VoicePartyService
import cn.syvefen.cpnt_voiceparty.bean.ChatRoomError
import cn.syvefen.cpnt_voiceparty.bean.ClassifySlideVoList
import cn.syvefen.cpnt_voiceparty.bean.ClueItem
import cn.syvefen.cpnt_voiceparty.bean.GetIconInfoModel
import cn.syvefen.cpnt_voiceparty.mvvm.ActivityCenterVM
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.AssistantManager
import cn.syvefen.cpnt_voiceparty.ringhouse.audio.AudioChannel
import cn.syvefen.cpnt_voiceparty.ringhouse.data.ExitParamModel
import cn.syvefen.cpnt_voiceparty.ringhouse.data.ExitResultModel
import cn.syvefen.cpnt_voiceparty.ringhouse.game.GameManager
import cn.syvefen.cpnt_voiceparty.ringhouse.im.IMChannel
import cn.syvefen.cpnt_voiceparty.ringhouse.left.MessagePool
import cn.syvefen.cpnt_voiceparty.ringhouse.slice.SliceManager
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomAction
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomRemindStatus
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.IMUtil
import cn.syvefen.cpnt_voiceparty.util.KtvChallengeManager
import cn.syvefen.cpnt_voiceparty.util.KtvPlayerManager
import cn.syvefen.lib.basic.utils.NetUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import com.syvefen.ringgift.bean.GiftInfo
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import event.FreeGiftCountDownEvent
import io.reactivex.disposables.Disposable
import io.reactivex.Observable as RxObservable
import app.rx.MainThreadScheduler
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import app.schedulers.RxSchedulers2

/**
 * Per-room controller that also acts as the room's data provider and as the listener for its UI
 * container's create and destroy events.
 */
class RingHouseDriver private constructor() : IProvider, ContainerListener {
    companion object {
        /**
         * Log tag for this driver.
         */
        const val TAG = "RingHouseDriver"
        /**
         * Shared across all drivers because it lives in the companion; resetDriver and resetData
         * set it back to false.
         */
        @JvmStatic
        var isFromRecommendTab: Boolean = false
        /**
         * 创建房间驱动
         */
        fun firstNewInstance(isSlideRoom: Boolean = false): RingHouseDriver {
            // onDriverInit runs before the instance is returned, so the timers and the activity
            // listener are already running when the caller first sees the driver.
            return RingHouseDriver().also { it.onDriverInit(isSlideRoom) }
        }
    }

    /**
     * Only moves forward; the join and exit hooks compare by ordinal and return early when the
     * state is already at or past their target.
     */
    private var lifeState = LifeState.INIT

    /**
     * True for both EXITING and EXITED because of the ordinal comparison.
     */
    val isExitingOrExited get() = lifeState >= LifeState.EXITING

    val isExiting get() = lifeState == LifeState.EXITING

    internal fun onJoin() {
        // Repeated calls, and calls after exiting has begun, are ignored, so performOnJoin runs at
        // most once per driver.
        if (lifeState >= LifeState.JOINED) return
        lifeState = LifeState.JOINED
        sliceManager.performOnJoin()
    }

    internal fun onExiting() {
        // EXITING changes only the state; slices are notified once EXITED is reached.
        if (lifeState >= LifeState.EXITING) return
        lifeState = LifeState.EXITING
    }

    internal fun onExited() {
        // Same one-shot guard as onJoin, so performOnExit runs at most once, even if onExited is
        // called without onExiting first.
        if (lifeState >= LifeState.EXITED) return
        lifeState = LifeState.EXITED
        sliceManager.performOnExit()
    }

    /**
     * 退出房间时待执行的回调
     */
    val pendingExitCallbackList: MutableList<(ExitResultModel) -> Unit> = ArrayList()

    /**
     * 引用标识
     */
    internal var driverKey: String? = null

    /**
     * ui容器
     */
    var container: RingHouseContainer? get() = containerWeakReference.get()
        set(value) {
            // Assigning null clears the current reference instead of replacing it; the weak
            // reference lets the container be collected even if the driver outlives it.
            if (value == null) containerWeakReference.clear() else
                containerWeakReference = WeakReference(value)
        }

    /**
     * Backing store for container; get() returns null once the container has been collected or
     * cleared.
     */
    private var containerWeakReference =WeakReference<RingHouseContainer>(null)

    /**
     * Holds the shared state behind get, getX, provide and observe; resetData empties only its
     * keyed entries, while resetDriver empties both kinds.
     */
    private val provider by lazy { Provider() }

    /**
     * 切片管理器
     */
    val sliceManager = SliceManager(this)

    var callFromSlide: Boolean = false

    //appcenter弹窗及运营位接口对象
    var activityViewModel: ActivityCenterVM? = null



    /**
     * Each Disposable/time pair is a one-second Rx interval and the seconds it has counted; the
     * start methods write both, and resetData zeroes all the counters and disposes all the
     * subscriptions.
     */
    private var joinRoomDisposable: Disposable? = null
    private var joinRoomTime = 0L

    private var freeGiftDisposable: Disposable? = null
    private var freeGiftTime = 0L

    private var eggGiftDisposable: Disposable? = null
    private var eggGiftTime = 0L

    private var hotLuckyBagDisposable: Disposable? = null
    private var hotLuckyBagTime = 0L

    private var luckyBagDisposable: Disposable? = null
    /**
     * Public, unlike the other counters, and reset to 0 whenever a lucky-bag countdown restarts or
     * ends.
     */
    var luckyBagTime = 0L

    //语音流个数
    var voiceStreamCount = 0

    //加载状态
    var loadingState: Int? = null

    //发送消息总数
    var sendMsgCount = 0


    //房间加入结果回调
    private var joinCallBack: RoomJoinCallBack? = null
    /**
     * Stores the callback; nothing in this class invokes it.
     */
    fun setRoomJoinCallBack(joinCallBack: RoomJoinCallBack?) {
        this.joinCallBack = joinCallBack
    }

    //im服务连接标识
    private var imConnected = false

    //音频连接标识
    @Volatile
    private var audioConnected = false

    // 是否检查过房主提醒状态
    private val hasCheckedRemind = AtomicBoolean(false)

    // ui容器是否已创建
    @Volatile
    private var isContainerCreated = false

    // 进房类型
    var joinType: Int = 0

    /**
     * Lazy, so the IM channel is only built on first use; resetData calls exit on it, which
     * creates it at that point if it was never used.
     */
    val imChannel: IMChannel by lazy {
        IMChannel(this)
    }
    /**
     * Lazy like imChannel; initAudio and playMusic both go through this one instance.
     */
    val audioChannel: AudioChannel by lazy {
        AudioChannel(this)
    }

    var chatRoomEngine: String = ""
    var recExt: String? = ""

    //K歌管理器相关
    var ktvPlayerManager: KtvPlayerManager? = null
    var ktvChallengeManager: KtvChallengeManager? = null

    //是否正在显示礼物风暴
    private var isShowGiftStorm = false

    /**
     * Non-null while a timer is running; the start methods create a new timer only when the field
     * is null, and the onFinish handlers set it back to null.
     */
    private var mStormCountBeginDownTimer: CountDownTimer? = null
    private var mStormPlayTimer: CountDownTimer? = null

    //线索数组
    var myClueList = arrayListOf<ClueItem>()

    //加入模式
    var joinMode: Int = 1

    //房主圈群提醒计时
    private var partyGroupDisposable: Disposable? = null

    var isSlideRoom = false

    var needShowGiftBoard = false
    var slideRoomPosition = -1

    var slideRoomFirstRoomId: String = ""
    var slideRoomList: ArrayList<ClassifySlideVoList>? = null

    var lastShowWelcomeUserAddMsgId: String? = null

    /**
     * Lazily created; resetDriver empties it together with lastShowWelcomeUserAddMsgId.
     */
    val showWelcomeUserList: HashSet<String>? by lazy {
        HashSet()
    }

    /**
     * Both flags are set back to true by resetData; createFirstEnter is one of the conditions for
     * the owner open-mic message.
     */
    var firstEnter = true
    var createFirstEnter = true

    /**
     * Seconds counted by the party-group timer; set back to 0 when it reaches 300.
     */
    private var partyGroupTime = 0L

    /**
     * Non-null while registered with AppListenerHelper; initActivityLifeListener does nothing when
     * it is set, and clearData removes it and nulls it.
     */
    private var mActivityLifeListener: AppListenerHelper.ActivityLifeListener? = null

    /**
     * Created on the first successful audio join and unregistered by resetData.
     */
    private var mAudioService: IAudioService? = null
    // 容器创建后检查房主开麦
    override fun onContainerCreated() {
        vpLogI(this, "token", "onContainerCreated")
        isContainerCreated = true
        checkOwnerOpenMic()
    }

    //在创建房间第一次进入语聊房时触发
    private fun checkOwnerOpenMic() {
        // 容器已创建且音频已连接
        if (isContainerCreated && audioConnected) {
            if (getRingHouseDriver(this)?.createFirstEnter == true && getRingHouseDriver(this)?.let { getMyInfoInRoom(
                    it
                ) }?.isOwner == true
            ) {
                vpLogI(
                    this,
                    "token",
                    "send local message ,container = ${getRingHouseDriver(this)?.container}"
                )
                getRingHouseDriver(this)?.container?.sendMessage(
                    BlockMessage.MSG_OPEN_MICRO_LOCAL,
                    DataCenter.getUserId()
                )
            }
        }
    }

    /**
     * Clearing the flag stops a later audio join from sending the open-mic message to a destroyed
     * container.
     */
    override fun onContainerDestroy() {
        isContainerCreated = false
    }

    //初始化音频
    fun initAudio() {
        audioChannel.initAudio(object : AudioChannel.AudioJoinCallback {
            override fun onJoinFailed(error: ChatRoomError) {
                audioConnected = false
                if (!NetUtils.isNetworkConnected()) {
                    toast("当前网络不可用，请检查网络设置")
                }
                SLogApi.writeClientError(
                    100701004, "initAudio onJoinFailed," +
                            "userId = ${DataCenter.getUserIdEcpt()}," +
                            "roomId = ${getRoomId(this@RingHouseDriver)}: ${error.code},${error.msg}"
                )
            }

            override fun onJoinSuccess() {
                audioConnected = true
                // Registration comes before the open-mic check, and a driver keeps at most one
                // service object, because registerAudioService reuses it.
                registerAudioService()
                checkOwnerOpenMic()
                //本身处于上麦状态，恢复上麦
                if (getMyInfoInRoom(this@RingHouseDriver).seatState != "0") {
                    getMyInfoInRoom(this@RingHouseDriver).audioAuthInfo?.token?.let {
                        RoomChatEngineManager.getInstance().takeSeat(it)
                        vpLogI(this, "token", "initAudio onJoinSuccess 销毁重进 " +
                                "恢复上麦状态 takeSeat,token = $it")
                    }
                    //看是否开麦
                    val isMute = getX(ProviderKey.KEY_MIC_STATE)?.localMute ?: true
                    RoomChatEngineManager.getInstance().enableMic(!isMute)
                    vpLogI(this, "token", "initAudio onJoinSuccess  enableMic: ${!isMute}")
                }
            }
        })
    }

    //初始化im
    fun initIm(type: Int = 1) {
        imChannel.initIm(object : IMChannel.ImJoinCallback {
            override fun onJoinFailed(code: Int, msg: String?) {
                imConnected = false
                SLogApi.writeClientError(
                    100701005, "initIm onJoinFailed ," +
                            "userId = ${DataCenter.getUserIdEcpt()}" +
                            " roomId = ${getRoomId(this@RingHouseDriver)}," +
                            "code = $code,msg = $msg"
                )
            }

            override fun onJoinSuccess() {
                imConnected = true
            }
        }, if (type == 1) 0 else 1)
    }

    //添加上下滑房间数据
    fun addRoomData(roomData: ClassifySlideVoList) {
        // No-op unless the driver was created as a slide room, because slideRoomList is only
        // allocated in onDriverInit.
        slideRoomList?.add(roomData)
    }

    fun addRoomListData(list: ArrayList<ClassifySlideVoList>?) {
        // Null lists are ignored; like addRoomData, it only appends when slideRoomList exists.
        list?.let { slideRoomList?.addAll(it) }
    }

    internal fun bindDriverKey(key: String?) {
        driverKey = key
    }

    fun getTheSlideRoomList(): ArrayList<ClassifySlideVoList>? {
        return slideRoomList
    }

    //清理房间数据
    fun clearData(doAfterClear: (() -> Unit)? = null) {
        resetData()
        vpLogI(this, "ringHouse", "clearData 清理房间数据,roomId = ${
            getRingHouseDriver(
                this
            )?.let { getRoomId(it) }
        }")
        // cancel stops the storm timers but leaves the fields set, so startStorm and
        // startStormCountDown stay no-ops for this driver afterwards.
        mStormPlayTimer?.cancel()
        mStormCountBeginDownTimer?.cancel()

        slideRoomList?.clear()
        slideRoomList = null
        slideRoomPosition = -1
        slideRoomFirstRoomId = ""
        // Unregistering stops a later onAllActivityDestory from clearing a driver that has already
        // been cleared.
        mActivityLifeListener?.let {
            AppListenerHelper.removeActivityLifeListener(it)
            mActivityLifeListener = null
        }
        doAfterClear?.invoke()
    }

    @Deprecated("使用clearUI和clearData")
    fun clearDataAndUI(){
        vpLogI(this,"exitRoom","RingHouseDriver clearDataAndUI")
        resetUI()
        resetDriver()
        clearInstance()
    }

    @Deprecated("使用clearData")
    fun clearInstance(){
        vpLogI(this,"exitRoom","clearInstance")
        mStormPlayTimer?.cancel()
        mStormCountBeginDownTimer?.cancel()
        slideRoomList?.clear()
        slideRoomList = null
        slideRoomPosition = -1
        slideRoomFirstRoomId = ""
    }

    /**
     * finishActivity finishes the container before destroying it, removeLevitate dismisses the
     * floating window, and the container reference is dropped in either case.
     */
    fun clearUI(finishActivity: Boolean = false,
                removeLevitate: Boolean = true,
                doAfterClear: (() -> Unit)? = null) {
        vpLogI(this, "ringHouse", "clearUI ,roomId = ${
            getRingHouseDriver(
                this
            )?.let { getRoomId(it) }
        },container=${container?.hashCode()},finishActivity = $finishActivity")
        if(finishActivity){
            container?.finish()
        }
        // onDestroy is called whether or not finish ran; container is nulled right after, so later
        // sends from the timers fall through the null-safe calls.
        container?.onDestroy()
        container = null
        if(removeLevitate) {
            ZoomOutManager.dismissLevitate()
        }
        doAfterClear?.invoke()
    }

    @Deprecated("使用resetData")
    fun resetDriver() {
        audioChannel.exit()
        imChannel.exit()
        CommonUtil.updateLastRoomInfo("")
        ktvPlayerManager?.release()
        isFromRecommendTab = false
        myClueList.clear()
        joinRoomTime = 0L
        freeGiftTime = 0L
        eggGiftTime = 0L
        hotLuckyBagTime = 0L
        luckyBagTime = 0L
        firstEnter = true
        createFirstEnter = true
        joinRoomDisposable?.dispose()
        freeGiftDisposable?.dispose()
        eggGiftDisposable?.dispose()
        hotLuckyBagDisposable?.dispose()
        luckyBagDisposable?.dispose()
        activityViewModel = null
        GameManager.clearData()
        unRegisterAudioService()
        partyGroupDisposable?.dispose()
        provider.clear()
        provider.clearX()
        showWelcomeUserList?.clear()
        lastShowWelcomeUserAddMsgId = null
        AssistantManager.clearAssistants()
    }

    /**
     * Exits both channels, clears the last-room record, releases KTV playback, zeroes all the
     * timer counters and disposes their subscriptions, unregisters the audio service and empties
     * the keyed provider entries and the message pool; clearEnd runs last.
     */
    fun resetData(clearEnd: (() -> Unit)? = null) {
        vpLogI(this, "ringHouse", "resetData 重置房间数据,roomId = ${
            getRingHouseDriver(
                this
            )?.let { getRoomId(it) }
        }")
        audioChannel.exit()
        imChannel.exit()
        CommonUtil.updateLastRoomInfo("")
        ktvPlayerManager?.release()
        isFromRecommendTab = false
        myClueList.clear()
        joinRoomTime = 0L
        freeGiftTime = 0L
        eggGiftTime = 0L
        hotLuckyBagTime = 0L
        luckyBagTime = 0L
        firstEnter = true
        createFirstEnter = true
        joinRoomDisposable?.dispose()
        freeGiftDisposable?.dispose()
        eggGiftDisposable?.dispose()
        hotLuckyBagDisposable?.dispose()
        luckyBagDisposable?.dispose()
        activityViewModel = null
        GameManager.clearData()
        unRegisterAudioService()
        partyGroupDisposable?.dispose()
        // Only the keyed entries are removed; values stored by class through provide stay in the
        // provider.
        provider.clearX()
        AssistantManager.clearAssistants()
        MessagePool.clear()
        clearEnd?.invoke()
    }

    @Deprecated("使用clearUI")
    private fun resetUI(){
        container?.finish()
        vpLogI(this,"ringHouse","resetUI,container = null")
        container = null
        ZoomOutManager.dismissLevitate()
    }

    @Deprecated("使用clearUI")
    private fun resetUINotFinish(){
        container = null
        vpLogI(this,"ringHouse","resetUINotFinish,container = null")
        ZoomOutManager.dismissLevitate()
    }

    //别用当前接口
    @Deprecated("使用clearUI")
    fun clearDriverContainerObject() {
        vpLogI(this, "ringHouse", "clearDriverContainerObject,container = null")
        container = null
    }

    @Deprecated("使用clearUI")
    fun clearDataUINotFinish(isSlide: Boolean = false){
        resetUINotFinish()
        resetDriver()
        if(isSlide) {
            clearInstance()
        }
    }

    fun playMusic(url: String) {
        audioChannel.playMusic(url)
    }

    /**
     * True only after both the IM and the audio join have succeeded, and false again after either
     * fails.
     */
    fun roomStatusNormal(): Boolean {
        return imConnected && audioConnected
    }

    /**
     * Starts the join timer for everyone, the party-group timer only for the owner, and a slide
     * room gets an empty list so addRoomData and addRoomListData have somewhere to append.
     */
    private fun onDriverInit(isSlide: Boolean = false){
        isSlideRoom = isSlide
        startJoinRoomTimer()
        startPartyGroupTimer()
        AssistantManager.initAssistants()
        if(isSlide){
            slideRoomList = arrayListOf()
        }
        initActivityLifeListener()
    }

    private fun initActivityLifeListener() {
        if(mActivityLifeListener == null) {
            // Only onAllActivityDestory acts; once every activity is gone it closes the UI,
            // finishing the container unless this is a slide room, and then clears the room data.
            mActivityLifeListener = object :AppListenerHelper.ActivityLifeListener{
                override fun leaveApp(p0: Activity?) {
                }

                override fun back2App(p0: Activity?) {
                }

                override fun onAllActivityDestory(p0: Activity?) {
                    ZoomOutManager.dismissLevitate()
                    clearUI(!isSlideRoom)
                    clearData()
                }
            }
            AppListenerHelper.addActivityLifeListener(mActivityLifeListener)
        }
    }

    private fun startPartyGroupTimer() {
        // Reads the room info at init time, so the timer starts only if the owner flag is already
        // true then.
        if (!getMyInfoInRoom(this).isOwner) return
        // Every 300 seconds it checks the square IM message once and stops; checkSquareImMessage
        // restarts it when the answer is false, so the check repeats every five minutes until the
        // server answers otherwise.
        partyGroupDisposable = RxObservable.interval(1, 1, TimeUnit.SECONDS)
            .subscribeOn(RxSchedulers2.background())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe {
                partyGroupTime++
                if (partyGroupTime == 300L) {
                    checkSquareImMessage()
                    partyGroupTime = 0
                    partyGroupDisposable?.dispose()
                }
            }
    }

    private fun startJoinRoomTimer() {
        // One tick per second on the main thread; each branch fires on an exact second, for
        // example MSG_CHANGE_ROOM_TIMER for seconds 1 to 15, the follow reminder at 60 and the
        // share shake at 90 for non-owners, non-managers.
        joinRoomDisposable = RxObservable.interval(1, 1, TimeUnit.SECONDS)
            .subscribeOn(RxSchedulers2.background())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe {
                joinRoomTime++
                if (joinRoomTime <= 15) {
                    container?.sendMessage(
                        BlockMessage.MSG_CHANGE_ROOM_TIMER, joinRoomTime
                    )
                }
                // Followers of the owner get the remind message at 60 seconds; non-followers get
                // it at 120 seconds below; an unknown follow status gives neither.
                if (joinRoomTime == 60L) {
                    val followed = getX(ProviderKey.KEY_OWNER_FOLLOW_STATUS)?.followed == true
                    if (followed) {
                        sendRoomRemind()
                    }
                }
                //进房90s，不是房主也不是管理员才触发分享抖动入口事件
                if (joinRoomTime == 90L && !getMyInfoInRoom(this).isOwner && !getMyInfoInRoom(this).isManager) {
                    vpLogI(this, "Share", "触发分享抖动入口事件")
                    container?.sendMessage(BlockMessage.SHOW_SHAKE_SHARE_ICON)
                }

                //房间使满两分钟 清除上一次房间信息
                if (joinRoomTime == 120L) {
                    if (CommonUtil.hasLastRoom(this)) {
                        container?.sendMessage(BlockMessage.MSG_HIDE_RETURN_LAST_ROOM)
                        CommonUtil.updateLastRoomInfo("")
                    }
                    //未关注房主 发送关注房主信息
                    val notFollowed = getX(ProviderKey.KEY_OWNER_FOLLOW_STATUS)?.followed == false
                    if (notFollowed) {
                        sendRoomRemind()
                    }
                }

                //3分钟，随机获得一个场景礼物
                if (joinRoomTime == 60 * 3L) {
                    container?.sendMessage(BlockMessage.MSG_GET_ROOM_SCENE_GIFT, 6001)
                }
                //5分钟，此时给在麦上的用户派发盲盒
                if (joinRoomTime == 60 * 5L) {
                    container?.sendMessage(BlockMessage.MSG_GET_BLIND_GIFT)
                    //非房主定时器结束
                    if (!getMyInfoInRoom(this).isOwner) {
                        // Non-owners stop here; the party-group check at 300 below still runs,
                        // because dispose does not stop the callback that is running.
                        joinRoomDisposable?.dispose()
                    }
                }
                //房主进房10分钟之后，派对群提醒流程
                if (getMyInfoInRoom(this).isOwner) {
                    if (joinRoomTime == 60 * 10L) {
                        checkPartyGroupToNotify()
                    }
                } else {
                    //非房主用户进房5分钟，派对群提醒流程
                    if (joinRoomTime == 300L) {
                        checkPartyGroupToNotify()
                    }
                }
                //进房达到配置时长（默认30分钟）时，房主送礼数达标则弹专属感谢弹窗
                val time = getMyInfoInRoom(this).createGiftConfig?.creatRoomTimeLimit ?: 0
                val reviewTime = select(time <= 5, 60 * 30L, time * 60L)
                if (joinRoomTime == reviewTime) {
                    if (getMyInfoInRoom(this).isOwner) {
                        val signTimes = getMyInfoInRoom(this).createGiftConfig?.sendGiftCountLimit ?: 3
                        if (getMyInfoInRoom(this).myRewardGiftCount >= signTimes) {
                            container?.sendMessage(BlockMessage.MSG_GET_ROOM_SCENE_GIFT, 6003)
                        }
                    }
                    // Stops the timer for good once the review second is reached, whether or not
                    // the gift message was sent.
                    joinRoomDisposable?.dispose()
                }
            }
    }

    /**
     * Posts the remaining seconds every tick; with genValue 60 and intervalNeed 60, tick 1 posts
     * 59 and tick 60 posts 0, then it marks the generator done, shows the popup and stops.
     */
    fun startFreeGiftTimer(intervalNeed: Long, configBean: GiftInfo) {
        freeGiftDisposable =
            RxObservable.interval(1, 1, TimeUnit.SECONDS)
                .subscribeOn(RxSchedulers2.background())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe {
                    freeGiftTime++
                    val leftTime = configBean.genConfig.genValue - freeGiftTime
                    MartianEvent.post(FreeGiftCountDownEvent(configBean, leftTime, false))
                    // The stop test uses intervalNeed while leftTime uses genValue, so the posted
                    // countdown reaches 0 exactly at the stop only when the two match.
                    if (freeGiftTime == intervalNeed) {
                        freeGiftTime = 0
                        CommonUtil.updateGiftGeneratorDone(true)
                        container?.sendMessage(
                            BlockMessage.MSG_FREE_GIFT_TIMER_POP_SHOW
                        )
                        freeGiftDisposable?.dispose()
                    }
                }
    }

    /**
     * After 40 seconds it sends the icon model to the container twice, once to update the gift
     * icon and once to add the user icon status, then stops.
     */
    fun startEggGiftTimer(it: GetIconInfoModel?) {
        eggGiftDisposable =
            RxObservable.interval(1, 1, TimeUnit.SECONDS)
                .subscribeOn(RxSchedulers2.background())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe {
                    eggGiftTime++
                    if (eggGiftTime == 40L) {
                        container?.sendMessage(
                            BlockMessage.UPDATE_ICON_GIFT, it
                        )
                        container?.sendMessage(
                            BlockMessage.ADD_USER_ICON_STATUS, it
                        )
                        eggGiftTime = 0
                        eggGiftDisposable?.dispose()
                    }
                }
    }

    //启动抽奖定时器
    fun startHotLuckyBagTimer(countDown: Long) {
        // Disposing the previous subscription and zeroing the counter first means a restart
        // replaces the running countdown instead of running beside it.
        hotLuckyBagDisposable?.let {
            hotLuckyBagTime = 0
            it.dispose()
        }
        hotLuckyBagDisposable =
            RxObservable.interval(1, 1, TimeUnit.SECONDS)
                .subscribeOn(RxSchedulers2.background())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe {
                    // The remaining time is sent every tick; with countDown 10 the ticks send 9
                    // down to 0, and the tenth tick stops the timer.
                    hotLuckyBagTime++
                    container?.sendMessage(
                        BlockMessage.UPDATE_HOT_LUCKY_BAG, countDown - hotLuckyBagTime
                    )
                    if (hotLuckyBagTime == countDown) {
                        hotLuckyBagTime = 0
                        hotLuckyBagDisposable?.dispose()
                    }
                }
    }

    //启动抽奖定时器
    fun startLuckyBagTimer(countDown: Long) {
        // Same restart handling as the hot lucky bag timer, on its own counter and subscription.
        luckyBagDisposable?.let {
            luckyBagTime = 0
            it.dispose()
        }
        luckyBagDisposable =
            RxObservable.interval(1, 1, TimeUnit.SECONDS)
                .subscribeOn(RxSchedulers2.background())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe {
                    luckyBagTime++
                    container?.sendMessage(
                        BlockMessage.UPDATE_LUCKY_BAG_TIME, countDown - luckyBagTime
                    )
                    if (luckyBagTime == countDown) {
                        luckyBagTime = 0
                        luckyBagDisposable?.dispose()
                        // When the countdown ends, the hot-challenge callingCount in the
                        // container's provider goes back to 0, if that entry exists.
                        container?.getX(ProviderKey.KEY_HOT_CHALLENGE_INFO)?.callingCount = 0
                    }
                }
    }

    /**
     * Plays an 11-second storm window; a call while one is running is ignored, and when it ends,
     * the storm bean, if present, is turned into a HANDLE_GIFT_RECEIVE message with its id and
     * sender before the bean is removed.
     */
    fun startStorm() {
        SLogApi.d(
            "giftStorm",
            "SouhourseDriver startStorm mStormPlayTimer-->$mStormPlayTimer 用户id->${DataCenter.getUserId()}"
        )
        if (mStormPlayTimer == null) {
            mStormPlayTimer = object : CountDownTimer(11000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    isShowGiftStorm = false
                    val dataBean = getRingHouseDriver(this@RingHouseDriver)?.getX(ProviderKey.KEY_GIFT_STORM_BEAN)
                    if (dataBean != null) {
                        val sendStormMap = hashMapOf<String, Any?>()
                        sendStormMap["stormItemId"] = dataBean.giftStormId
                        sendStormMap["giveUserId"] = dataBean.giveUserId
                        SLogApi.d("giftStorm", "礼物风暴结束 用户id->${DataCenter.getUserId()}")
                        container?.sendMessage(
                            BlockMessage.HANDLE_GIFT_RECEIVE,
                            sendStormMap
                        )
                    }
                    getRingHouseDriver(this@RingHouseDriver)?.removeX(ProviderKey.KEY_GIFT_STORM_BEAN)
                    // Nulling the field lets a later call start a new storm.
                    mStormPlayTimer = null
                }
            }.apply { start() }
        }
    }

    /**
     * countDown is in milliseconds; a call is ignored while a countdown is already running.
     */
    fun startStormCountDown(countDown: Long) {
        SLogApi.d(
            "giftStorm",
            "RingHouseDriver startStormCountDown mStormCountBeginDownTimer-->$mStormCountBeginDownTimer  用户id-> ${DataCenter.getUserId()}"
        )
        if (mStormCountBeginDownTimer == null) {
            mStormCountBeginDownTimer =
                object : CountDownTimer(countDown, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // With countDown 10000, ticks near 10000 down to 4000 push the remaining
                        // time into the storm bean and the count-down view; the first tick under
                        // 4000 hides the count-down and shows the storm once.
                        if (millisUntilFinished < 4000 && !isShowGiftStorm) {
                            isShowGiftStorm = true
                            getRingHouseDriver(this@RingHouseDriver)?.container?.apply {
                                sendMessage(BlockMessage.HIDE_GIFT_STORM_COUNT_DOWN)
                                sendMessage(BlockMessage.SHOW_GIFT_STORM, true)
                            }
                        } else if (!isShowGiftStorm) {
                            getRingHouseDriver(this@RingHouseDriver)?.getX(ProviderKey.KEY_GIFT_STORM_BEAN)?.apply {
                                this.countDown = millisUntilFinished
                                getRingHouseDriver(this@RingHouseDriver)?.container
                                    ?.sendMessage(BlockMessage.SHOW_GIFT_STORM_COUNT_DOWN, this)
                            }
                        }
                    }

                    // Both the flag and the timer field are reset so a new countdown can start.
                    override fun onFinish() {
                        isShowGiftStorm = false
                        mStormCountBeginDownTimer = null
                    }
                }.apply { start() }
        }
    }

    /**
     * 等级更新
     */
    fun updateMyLevel(consumeLevel: Int?) {
        // A null level is stored as 0; nothing changes when the room info entry is missing.
        getX(ProviderKey.KEY_MY_INFO_IN_ROOM)?.let {
            it.consumeLevel = consumeLevel ?: 0
        }
    }

    /**
     * Entry point for the remind-status check once the room data has been provided.
     */
    fun onDriverDataProvideFinished() {
        checkRoomRemindStatus()
    }

    // 注册音频服务
    private fun registerAudioService() {
        // The same service object is kept until unRegisterAudioService drops it, so repeated joins
        // register one instance.
        if (mAudioService == null) {
            mAudioService = VoicePartyAudioService()
        }
        AudioServiceManager.register(mAudioService)
    }

    fun updateRoomAction(roomAction: String = "room_exist") {
        val driver = getRingHouseDriver(this) ?: return
        // The update ignores the previous value and always builds a new RoomAction from the given
        // action and the current room id.
        driver.observeX(ProviderKey.KEY_ROOM_ACTION)?.update(object : IUpdate<RoomAction> {
            override fun update(t: RoomAction?): RoomAction {
                return RoomAction(roomAction, getRoomId(this@RingHouseDriver))
            }
        })
    }

    //检查房主提醒状态
    private fun checkRoomRemindStatus(completed: ((Boolean?) -> Unit)? = null) {
        // After the first answer, callers get the stored reminded value without another request.
        if (hasCheckedRemind.get()) {
            completed?.invoke(getX(ProviderKey.KEY_ROOM_REMIND_STATUS)?.reminded)
            return
        }
        ChatRoomApi.getRoomerRelationInfo(
            DataCenter.genUserIdEcpt(getX(ProviderKey.KEY_ROOM_OWNER)?.owner?.userId)
        ).subscribe(HttpSubscriber.create(
            object : SimpleHttpCallback<Boolean>() {
                // A failed request counts as not reminded; the check is then marked done and is
                // not retried.
                override fun onError(errCode: Int, errorMsg: String?) {
                    super.onError(errCode, errorMsg)
                    completed?.invoke(false)
                    provideX(
                        ProviderKey.KEY_ROOM_REMIND_STATUS, RoomRemindStatus(false)
                    )
                    hasCheckedRemind.compareAndSet(false, true)
                }

                // The server result, which may be null, is passed to the callback and stored as
                // the remind status.
                override fun onNext(t: Boolean?) {
                    completed?.invoke(t)
                    provideX(ProviderKey.KEY_ROOM_REMIND_STATUS, RoomRemindStatus(t))
                    hasCheckedRemind.compareAndSet(false, true)
                }
            }
        ))
    }

    private fun checkSquareImMessage() {
        VoicePartyService.checkSquareImMessage(
            getRoomId(this),
            object : SimpleHttpCallback<Boolean>() {
                override fun onError(errCode: Int, errorMsg: String?) {
                    super.onError(errCode, errorMsg)
                }

                override fun onNext(t: Boolean?) {
                    // Only an explicit false restarts the five-minute party-group timer; null,
                    // true or an error end the loop.
                    if (t == false) {
                        startPartyGroupTimer()
                    }
                }

            })
    }

    /**
     * 发送房主提醒
     */
    private fun sendRoomRemind() {
        // Nothing is queued when the owner has already been reminded; an unknown status still lets
        // the message through.
        if (getRingHouseDriver(this)?.getX(ProviderKey.KEY_ROOM_REMIND_STATUS)?.reminded == true) {
            return
        }
        // Queues a local push message carrying the owner's nickname, avatar name, avatar colour
        // and user id, with room_remind set to "false".
        MessagePool.addMessage(
            this,
            IMUtil.createPushMessage(
                0x2712, hashMapOf(
                    "nickName" to getRoomOwner(this).owner.nickName,
                    "avatar" to getRoomOwner(this).owner.avatarName,
                    "bgColor" to getRoomOwner(this).owner.avatarColor,
                    "userId" to getRoomOwner(this).owner.userId,
                    "room_remind" to "false",
                )
            )
        )
    }

    private fun checkPartyGroupToNotify() {
        // Fire-and-forget request: the result is not read and errors are not handled here.
        RingHouseApi.checkPartyGroupToNotify(getRoomId(this))
            .subscribe()
    }

    // 语聊房释放了，AudioService就需要释放掉
    private fun unRegisterAudioService() {
        // Setting the field to null lets the next successful audio join register a fresh service
        // object.
        mAudioService?.let {
            AudioServiceManager.unregister(it)
            mAudioService = null
        }
    }

    interface RoomJoinCallBack {
        /**
         * The error is passed with the success flag so the handler can report why a join failed.
         */
        fun onJoinResult(driver: RingHouseDriver?, success: Boolean, error: ChatRoomError?)
    }

    /**
     * Registered with AudioServiceManager while audio is connected; refuses polite closes but,
     * when forced through close, exits the room and tears the driver down.
     */
    inner class VoicePartyAudioService : IAudioService {
        override fun close(reason: Reason): Boolean {
            vpLogI(this, "ringHouse", "音频管理服务关闭房间")
            SLogApi.writeClientError(100701019, "媒体冲突,关闭房间")
            // Room exit comes first, then the UI is closed (finishing the container unless this is
            // a slide room), then the data is cleared; true is returned after all three.
            RingHouseManager.exitRoom(
                ExitParamModel(
                    this@RingHouseDriver,
                    getRingHouseDriver(this@RingHouseDriver)?.let { getRoomId(it) }
                )
            )
            clearUI(!isSlideRoom)
            clearData()
            return true
        }

        override val holderType: HolderType get() {
            return HolderType.ChatRoom
        }

        override val holderName: String get() {
            return "VoiceParty"
        }

        override fun isRunning(): Boolean {
            // Running for as long as getRingHouseDriver can still find this driver.
            return getRingHouseDriver(this@RingHouseDriver) != null
        }

        /**
         * Always false, so this service never offers to close itself.
         */
        override fun canClose(): Boolean {
            return false
        }
    }

    /**
     * Order matters: the lifecycle hooks compare ordinals, so new states must be placed in their
     * lifecycle position.
     */
    enum class LifeState {
        /**
         * 初始化
         */
        INIT,

        /**
         * 加入中
         */
        JOINING,

        /**
         * 已加入房间
         */
        JOINED,

        /**
         * 退出中
         */
        EXITING,

        /**
         * 已退出
         */
        EXITED,
    }

    /**
     * Public flag; nothing in this class reads it.
     */
    var clearDriver = true

    /**
     * Each IProvider method hands its call straight to the lazy provider, so all of them share one
     * store.
     */
    override fun <T> get(clz: Class<T>?): T? {
        return provider.get(clz)
    }

    override fun <T> getX(key: PvdKey<T>?): T? {
        return provider.getX(key)
    }

    override fun provide(any: Any?) {
        provider.provide(any)
    }

    override fun <T> provideX(key: PvdKey<T>?, value: T?) {
        provider.provideX(key, value)
    }

    override fun <T> remove(clz: Class<T>?) {
        provider.remove(clz)
    }

    override fun <T> removeX(key: PvdKey<T>?) {
        provider.removeX(key)
    }

    override fun onContainerResume() {
    }

    override fun <T> observe(clz: Class<T>): Observable<T>? {
        return provider.observe(clz)
    }

    override fun <T> observeX(key: PvdKey<T>): Observable<T> {
        return provider.observeX(key)
    }

    /**
     * Empty, so outside callers cannot wipe the store through IProvider; only resetDriver and
     * resetData clear it, by calling provider directly.
     */
    override fun clear() {
    }

    /**
     * Empty for the same reason as clear; resetData empties the keyed entries through
     * provider.clearX instead.
     */
    override fun clearX() {
    }
}
