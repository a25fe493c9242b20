/*
 * Holds one video party room session and shares it through a static instance that firstNewInstance
 * publishes, registering a screen receiver and, outside the Flutter route, a join timer. Room
 * state is kept in a lazily built Provider: blocks store, read and observe values by class or
 * PvdKey through the forwarding IProvider methods. initIm and initAudio join the two channels and
 * set the flags that roomStatusNormal combines, and an audio join also restores the user's seat.
 * Timers push messages into the weakly held container. Exit paths notify the server, resetDriver
 * stops the channels, timers, audio service and receiver, and clearAllProvider empties the store
 * and nulls the static instance.
 */
package cn.syvefen.cpnt_voiceparty.videoparty

import android.content.Intent
import android.content.IntentFilter
import android.os.CountDownTimer

import cn.quarolor.android.base.block_frame.block.PvdKey
import cn.quarolor.android.base.block_frame.frame.IProvider
import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.quarolor.android.base.block_frame.frame.Observable
import cn.quarolor.android.base.block_frame.frame.Provider
import cn.quarolor.android.lib.floatwindow.FloatWindow
import cn.quarolor.android.service.audio_service.AudioServiceManager
import cn.quarolor.android.service.audio_service.HolderType
import cn.quarolor.android.service.audio_service.IAudioService
import cn.quarolor.android.service.audio_service.Reason
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.callback.LeaveRoomChatSuccessCallBack
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.ChatRoomModule
import cn.syvefen.cpnt_voiceparty.bean.ChatRoomError
import cn.syvefen.cpnt_voiceparty.bean.ClueItem
import cn.syvefen.cpnt_voiceparty.keepalive.ScreenStateReceiver
import cn.syvefen.cpnt_voiceparty.ringhouse.ContainerListener
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.AssistantManager
import cn.syvefen.cpnt_voiceparty.ringhouse.game.GameManager
import cn.syvefen.cpnt_voiceparty.ui.chatroom.OwnerFollowStatus
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomRemindStatus
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.audio.RingVideoPartyAudioChannel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBasicLinkedModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyDetailModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyGameInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserExtInfo
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.data.MicState
import cn.syvefen.cpnt_voiceparty.videoparty.flutter.RingVideoPartyRouterFlutterDelegate
import cn.syvefen.cpnt_voiceparty.videoparty.im.RingVideoPartyIMChannel
import cn.syvefen.cpnt_voiceparty.videoparty.im.RingVideoPartyMessagePool
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyIMUtil
import cn.syvefen.lib.basic.utils.NetUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent

import com.syvefen.ringgift.bean.GiftInfo
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

import app.rx.MainThreadScheduler

import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.JvmOverloads

import app.schedulers.RxSchedulers2

import event.FreeGiftCountDownEvent

/**
 * 视频派对房间驱动：管理数据管道、IM与音频通道及房间定时器
 */
class RingVideoPartyDriver private constructor() : IProvider, ContainerListener {

    /** 是否跳转去认证，页面恢复时回调认证结果 */
    var goCertification = false

    /** 当前房间容器，弱引用持有 */
    var container: RingVideoPartyContainer?
        get() = containerWeakReference.get()
        set(value) {
            // Null clears the current reference instead of wrapping null. A non-null value gets a
            // fresh WeakReference, so the container can still be collected and every reader must
            // handle null.
            if (value == null) containerWeakReference.clear() else containerWeakReference = WeakReference(value)
        }

    var rankValue = 0

    /**
     * checkOwnerOpenMic sends the owner's open-mic message only while this is true. resetDriver
     * sets it back to true.
     */
    var isFirstEnter: Boolean = true
    var joinType = 0
    /**
     * Set by onContainerCreated and onContainerDestroy and read with audioConnected in
     * checkOwnerOpenMic. Volatile makes a write from one callback thread visible to another.
     */
    @Volatile
    private var isContainerCreated /** container是否已创建 */ = false

    var myGameInfoList: ArrayList<RingVideoPartyGameInfoModel>? = null
    var chatRoomEngine = ""

    var userOfflineStatus: MutableMap<String, Boolean> = HashMap()

    private var containerWeakReference = WeakReference<RingVideoPartyContainer>(null)
    private var imConnected = false
    @Volatile
    private var audioConnected = false
    /**
     * Called from both onContainerCreated and the audio onJoinSuccess, so the message goes out on
     * whichever event comes second. If the container is created first, the first call does nothing
     * and the later audio success sends it. The state is read through the static instance, not
     * through this.
     */
    private fun checkOwnerOpenMic() {
        if (isContainerCreated && audioConnected) {
            val first = instance?.isFirstEnter
            if (first == true) {
                val detail = get(RingVideoPartyDetailModel::class.java)
                if (detail?.isOwner == true) {
                    videoPartyLogI(
                        this, "token", "send local message ,container = ${instance?.container}"
                    )
                    instance?.container?.sendMessage(
                        RingVideoPartyBlockMessage.MSG_OPEN_MICRO_LOCAL, DataCenter.getUserId()
                    )
                }
            }
        }
    }

    /**
     * Once set, checkRoomRemindStatus answers from the stored RoomRemindStatus instead of calling
     * the network again.
     */
    private val hasCheckedRemind = AtomicBoolean(false)
    /**
     * The first call fetches the basic linked data and gives the follow flag to completed. It also
     * stores it as RoomRemindStatus. On error both get false. The flag is set either way. If the
     * response has no userRelationship, completed is not invoked and nothing is stored, so later
     * calls get null from the cache.
     */
    private fun checkRoomRemindStatus(
            completed: ((Boolean?) -> Unit)? = null
    ) {
        if (hasCheckedRemind.get()){
            completed?.let {
                it(get(RoomRemindStatus::class.java)?.reminded)
            }
            return
        }
        RingVideoPartyApi
            .getBasicLinkedData(getRoomId())
            .subscribe(
                HttpSubscriber.create(
                    object : SimpleHttpCallback<RingVideoPartyBasicLinkedModel>() {
                        override fun onNext(data: RingVideoPartyBasicLinkedModel?) {
                            data?.userRelationship?.apply {
                                completed?.invoke(follow)
                                provide(
                                    RoomRemindStatus(follow)
                                )
                            }
                            hasCheckedRemind.compareAndSet(false,true)
                        }

                        override fun onError(errCode: Int, msg: String?) {
                            super.onError(errCode, msg)
                            completed?.invoke(false)
                            provide(
                                RoomRemindStatus(false)
                            )
                            hasCheckedRemind.compareAndSet(false,true)
                        }
                    }
                ))
    }

    /**
     * Backs every IProvider override below, so the driver and getProviderForExternal share the
     * same store.
     */
    internal val provider by lazy { Provider() }

    private val imChannel: RingVideoPartyIMChannel by lazy {
        RingVideoPartyIMChannel(this)
    }

    /** 房主信息 */
    var roomOwner: RingVideoPartyUserInfoModel? = null

    /** 房间是否正常 */
    fun roomStatusNormal(): Boolean {
        // True only after both joins have succeeded and neither has failed since.
        return imConnected && audioConnected
    }

    /** 音频通道 */
    val audioChannel: RingVideoPartyAudioChannel by lazy {
        RingVideoPartyAudioChannel(this)
    }

    private var mDisposable: Disposable? = null

    /** 我的线索列表 */
    var myClueList = arrayListOf<ClueItem>()

    var userExtInfo: MutableMap<String, RingVideoPartyUserExtInfo> = HashMap()

    private var mBillBoardTimer: CountDownTimer? = null
    /**
     * 倒计时结束后发送星球之夜榜单消息
     */
    fun startBillBoardTimer(durationTime: Long? = 0) {
        // Only the first call creates a timer. Later calls are ignored until resetDriver cancels
        // it and nulls the field. Ticks do nothing. With 90_000 the billboard message is sent
        // about 90 seconds later, and a null or zero duration makes it finish almost at once.
        if (mBillBoardTimer == null) {
            mBillBoardTimer = object : CountDownTimer(durationTime ?: 0, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    container?.sendMessage(RingVideoPartyBlockMessage.VIDEO_PARTY_PLANET_NIGHT_BILLBOARD, "-1")
                }

            }
            mBillBoardTimer?.start()
        }
    }

    /**
     * The instance is published first so that getInstance works for anything started afterwards.
     * Flutter-routed rooms skip the join timer.
     */
    private fun onDriverInit() {
        instance = this
        registerScreenStateReceiver()
        if (!RingVideoPartyRouterFlutterDelegate.isVideoPartyFlutter()) {
            startJoinRoomTimer()
        }
    }

    // 注册屏幕锁屏广播
    private fun registerScreenStateReceiver() {
        // Listens for screen-off and user-present (unlock) broadcasts. resetDriver unregisters
        // this receiver, which pairs the registration with the driver's lifetime.
        val intentFilter = IntentFilter(Intent.ACTION_SCREEN_OFF)
        intentFilter.addAction(Intent.ACTION_USER_PRESENT)
        ChatRoomModule.getContext().registerReceiver(screenStateReceiver, intentFilter)
    }

    // 房间进房定时器
    private var joinRoomDisposable: Disposable? = null
    /**
     * Counts join-timer ticks, one per second. resetDriver sets it back to zero.
     */
    private var joinRoomTime = 0L // 进房秒数
    private val screenStateReceiver: ScreenStateReceiver by lazy { ScreenStateReceiver() }

    /** 初始化音频 */
    fun initAudio() {
        audioChannel.initAudio(object : RingVideoPartyAudioChannel.AudioJoinCallback {
            override fun onJoinFailed(chatRoomError: ChatRoomError) {
                // Failure clears the flag so roomStatusNormal turns false. The log carries the
                // room id and the error code and message.
                audioConnected = false

                // 没网络,弹个toast
                if (!NetUtils.isNetworkConnected()) {
                    toast("当前网络不可用，请检查网络设置")
                }
                // 上报日志
                SLogApi.writeClientError(
                        100701004,
                        "initAudio onJoinFailed,roomId = ${getRoomId()} : ${chatRoomError.code},${chatRoomError.msg}"
                )
            }

            override fun onJoinSuccess() {
                // The flag is set before checkOwnerOpenMic runs, because that check needs it to be
                // true.
                audioConnected = true
                registerAudioService()
                checkOwnerOpenMic()

                // 房主或非离线状态时，恢复上麦状态
                val detailModel =
                        this@RingVideoPartyDriver.get(RingVideoPartyDetailModel::class.java)
                // The seat is taken back unless there is no detail, or the user is offline
                // (onlineType 0) and not the owner. An owner with onlineType 0 still takes the
                // seat. A null roomUserModel counts as not offline.
                val isMicOffline = detailModel?.roomUserModel?.onlineType == 0
                    if (detailModel == null || (isMicOffline && !detailModel.isOwner)
                ) return
                // Without a video token no seat is taken.
                val token = detailModel.videoAuthInfo?.token ?: return
                RoomChatEngineManager.getInstance().takeSeat(token)
                // The previous MicState is ignored. A new one is built from the current open-mic
                // state with false as its second field.
                observe(MicState::class.java)?.update(object : IUpdate<MicState> {
                    override fun update(t: MicState?): MicState {
                        return MicState(getInstance().isOpenMic(), false)
                    }
                })
                videoPartyLogI(
                        this, "token", "initAudio onJoinSuccess 销毁重进 恢复上麦状态 takeSeat,token = $token"
                )
            }
        })
    }

    /** 音频管理服务 */
    private var mAudioService: IAudioService? = null

    fun registerAudioService() {
        // The cached service is reused, so repeated joins register the same object.
        // unRegisterAudioService unregisters it and drops the cache.
        val audioService = mAudioService ?: VideoPartyAudioService().also { mAudioService = it }
        AudioServiceManager.register(audioService)
    }

    /** 初始化IM */
    fun initIm() {
        // Only flips imConnected. A failure also logs the room id.
        imChannel.initIm(object : RingVideoPartyIMChannel.ImJoinCallback {
            override fun onJoinSuccess() {
                imConnected = true
            }

            override fun onJoinFailed() {
                imConnected = false
                // 上报错误日志
                SLogApi.writeClientError(
                        100701005, "initIm onJoinFailed , roomId = " + getRoomId() + " "
                )
            }
        })
    }

    private fun resetUI() {
        // The listen-together music is closed before the container is finished and released, since
        // messages sent after container = null go nowhere.
        container?.sendMessage(RingVideoPartyBlockMessage.MSG_CLOSE_LISTEN_TOGETHER_MUSIC)
        container?.finish()
        container = null
        videoPartyLogI(
                this, "videoFloatWindow", "resetUI，关闭悬浮窗"
        )
        FloatWindow.getInstance().dismiss(VideoPartyFloatProvider::class.java)
    }

    /**
     * Runs only when no RoomRemindStatus is stored or reminded is false. It queues a 10001 push
     * message built from the owner's profile, with null fields sent as empty strings. Without a
     * roomOwner nothing is queued.
     */
    private fun sendRoomRemind() {
        val roomRemind = get(RoomRemindStatus::class.java)?.reminded ?: false
        if (!roomRemind) {
            roomOwner?.apply {
                RingVideoPartyMessagePool.addMessage(
                    RingVideoPartyIMUtil.createPushMessage(
                        10001, mapOf(
                            "nickName" to (signature ?: ""), "avatar" to (avatarName ?: ""),
                            "bgColor" to (avatarColor ?: ""), "userId" to (userId ?: ""),
                            "room_remind" to "false",
                        )
                    )
                )
            }
        }
    }

    // 房间加入的定时器
    private fun startJoinRoomTimer() {
        // The first tick comes after one second and every tick is handled on the main thread.
        // Ticks 1 to 15 send the elapsed seconds to the container. At 60, a non-owner who follows
        // the owner gets a remind. At 120, a non-owner who does not follow gets one and the timer
        // stops. A null roomOwner counts as non-owner, and a missing OwnerFollowStatus matches
        // neither case. For the owner the dispose is not reached, so the timer runs until
        // resetDriver.
        joinRoomDisposable = io.reactivex.Observable.interval(1, 1, TimeUnit.SECONDS)
                .subscribeOn(RxSchedulers2.io()).observeOn(MainThreadScheduler.mainThread())
                .subscribe {
                    joinRoomTime++

                    if (joinRoomTime <= 15) {
                        container?.sendMessage(RingVideoPartyBlockMessage.MSG_CHANGE_ROOM_TIMER, joinRoomTime)
                    }

                    if (joinRoomTime == 60L) {
                        if (roomOwner?.userId != DataCenter.getUserId()) {
                            if (get(OwnerFollowStatus::class.java)?.followed == true) {
                                sendRoomRemind()
                            }
                        }
                    }

                    if (joinRoomTime == 120L) {
                        if (roomOwner?.userId != DataCenter.getUserId()) {
                            if (get(OwnerFollowStatus::class.java)?.followed == false) {
                                sendRoomRemind()
                            }
                            joinRoomDisposable?.dispose()
                        }
                    }
                }
    }

    private var freeGiftDisposable: Disposable? = null
    private var freeGiftTime = 0L

    fun startFreeGiftTimer(totalTime: Long, giftInfo: GiftInfo) {
        // Each second posts genValue minus elapsed seconds. With totalTime 30 and genValue 30 the
        // events count down 29 to 0, and the 30th tick resets the counter, marks the generator
        // done, shows the popup and stops. A totalTime of zero or less is never matched, so that
        // timer runs until resetDriver.
        freeGiftDisposable = io.reactivex.Observable.interval(1, 1, TimeUnit.SECONDS)
                .subscribeOn(RxSchedulers2.io()).observeOn(MainThreadScheduler.mainThread())
                .subscribe {
                    freeGiftTime++
                    MartianEvent.post(FreeGiftCountDownEvent(giftInfo, giftInfo.genConfig.genValue - freeGiftTime, false))
                    if (freeGiftTime == totalTime) {
                        freeGiftTime = 0L
                        // 已触发免费礼物，直接存储
                        CommonUtil.updateGiftGeneratorDone(true)
                        container?.sendMessage(RingVideoPartyBlockMessage.MSG_FREE_GIFT_TIMER_POP_SHOW)
                        freeGiftDisposable?.dispose()
                    }
                }
    }

    private var partyGroupDisposable: Disposable? = null
    private var partyGroupTime = 0L
    fun startGetRankTimer() {
        // Guarded by the null check so only one subscription is created. The first message comes
        // ten minutes after start and then every ten minutes, with a null payload.
        if (mDisposable == null) {
            mDisposable =
                io.reactivex.Observable.interval(10, 10, TimeUnit.MINUTES)
                    .subscribeOn(RxSchedulers2.io()).observeOn(MainThreadScheduler.mainThread())
                    .subscribe {
                        container?.sendMessage(RingVideoPartyBlockMessage.SHOW_BEAUTY_AND_BEST_ASSITANT, null)
                    }
        }

    }


    /**
     * Gives Java callers a no-argument overload.
     */
    @JvmOverloads
    fun exitRoom(completed: (() -> Unit)? = null) {
        // completed runs before cleanup, on success or error alike. The Flutter route dismisses
        // the float window, notifies Flutter and clears only the provider. The native route also
        // resets the UI and the driver. If exitServer returns null, nothing is subscribed and
        // completed never runs.
        exitServer()?.subscribe(HttpSubscriber.create(object : RingNetCallback<Any>() {
            override fun onNext(data: Any?) {
                completed?.invoke()
                if (RingVideoPartyRouterFlutterDelegate.isVideoPartyFlutter()) {
                    FloatWindow.getInstance().dismiss(VideoPartyFloatProvider::class.java)
                    RingVideoPartyRouterFlutterDelegate.notifyFlutterExitRoom()
                    clearAllProvider()
                } else {
                    clearDataAndUI()
                }
            }

            override fun onError(errCode: Int, msg: String?) {
                super.onError(errCode, msg)
                completed?.invoke()
                if (RingVideoPartyRouterFlutterDelegate.isVideoPartyFlutter()) {
                    FloatWindow.getInstance().dismiss(VideoPartyFloatProvider::class.java)
                    RingVideoPartyRouterFlutterDelegate.notifyFlutterExitRoom()
                    clearAllProvider()
                } else {
                    clearDataAndUI()
                }
            }
        }))
    }

    /**
     * 通知服务器 ，退出房间
     * @param back
     */
    fun exitRoomIgnoreServer(back: LeaveRoomChatSuccessCallBack?=null) {
        videoPartyLogI(
                this, "exit", "直接退出房间，不关心服务端返回结果"
        )
        // Empty handlers let the request run without a result. Cleanup and the callback follow at
        // once, without waiting for it.
        exitServer()?.subscribe({}, {})
        // 不管结果，立刻清理数据
        clearDataAndUI()
        back?.leaveChatRoomSuccess()
    }

    /**
     * 通知服务器
     */
    fun exitServer(): io.reactivex.Observable<HttpResult<Any?>?>? = RingVideoPartyApi.exitVideoParty(getRoomId())

    /**
     * 通知服务器 ，退出房间
     */
    fun exitServerOnly() {
        // Keeps the UI and only resets the driver and the store. Used to reload the room.
        videoPartyLogI(
                this, "exit", "退出房间，不做UI操作，用来reload房间"
        )
        exitServer()?.subscribe({}, {})

        // 清理一下当前的数据
        resetDriver()
        // 清除数据流管道
        clearAllProvider()
    }

    fun clearDataAndUI() {
        // resetUI runs first while the container is still attached. clearAllProvider runs last
        // because it nulls the static instance.
        resetUI()
        resetDriver()
        // 清除所有数据管道
        clearAllProvider()
    }

    fun resetDriver() {
        // Leaving both channels does not clear imConnected or audioConnected. Only the join
        // callbacks change those flags.
        audioChannel.exit()
        imChannel.exit()
        // 清除消息池
        RingVideoPartyMessagePool.clear()

        rankValue = 0
        myClueList.clear()
        // 清除数据
        joinRoomTime = 0L
        freeGiftTime = 0L
        isFirstEnter = true

        // 释放房间进房定时器
        joinRoomDisposable?.dispose()
        // 释放免费礼物定时器
        freeGiftDisposable?.dispose()
        // 释放派对房刷新排行榜定时器
        mDisposable?.dispose()
        // Nulled after cancel so that startBillBoardTimer can create a new timer.
        mBillBoardTimer?.cancel()
        mBillBoardTimer = null

        // 释放游戏相关数据
        GameManager.clearData()
        unRegisterAudioService()
        // Undoes the registration done in onDriverInit.
        ChatRoomModule.getContext().unregisterReceiver(screenStateReceiver)
    }

    override fun provide(data: Any?) {
        provider.provide(data)
    }

    override fun <T : Any?> get(clz: Class<T>?): T? {
        return provider.get(clz)
    }

    override fun <T : Any?> observe(clz: Class<T>): Observable<T>? {
        return provider.observe(clz)
    }

    /**
     * Calls here leave the store untouched. clearAllProvider, or clear on the object from
     * getProviderForExternal, is what empties it.
     */
    override fun clear() {
        // 啥也没干
    }

    override fun <T : Any?> provideX(key: PvdKey<T>?, value: T?) {
        provider.provideX(key, value)
    }

    override fun <T : Any?> getX(key: PvdKey<T>?): T? {
        return provider.getX(key)
    }

    override fun <T : Any?> observeX(key: PvdKey<T>): Observable<T> {
        return provider.observeX(key)
    }

    /**
     * Empty as well. PvdKey entries are removed by clearAllProvider or removeX.
     */
    override fun clearX() {

    }

    override fun <T : Any?> remove(c: Class<T>?) {
        provider.remove(c)
    }

    override fun <T : Any?> removeX(key: PvdKey<T>?) {
        provider.removeX(key)
    }

    // 对外暴露的provider
    fun getProviderForExternal(): IProvider? {
        // Returns the inner Provider itself, so clear and clearX called on it do empty the store.
        return provider
    }

    // 清理所有消息管道
    fun clearAllProvider() {
        // Clears entries by class, then by PvdKey. Nulling instance makes getInstance return null
        // and VideoPartyAudioService.isRunning report false.
        provider.clear()
        provider.clearX()

        instance = null
        // 清理派对房小助手
        AssistantManager.clearAssistants()
    }

    fun playMusic(url: String) {
        audioChannel.playMusic(url)
    }

    override fun onContainerCreated() {
        videoPartyLogI(
            this, "token", "onContainerCreated"
        )
        // The flag is set before the check so that an audio join that already finished triggers
        // the message now.
        isContainerCreated = true
        checkOwnerOpenMic()
    }

    override fun onContainerDestroy() {
        isContainerCreated = false
    }
    override fun onContainerResume() {
        // The flag is consumed on the first resume, so the certification callback message goes out
        // once.
        if (goCertification){
            goCertification =false
            container?.sendMessage(RingVideoPartyBlockMessage.MSG_USER_CERTIFICATION_CALLBACK)
        }
    }

    fun setRoomJoinCallBack(callBack: RoomJoinCallBack?){
        joinCallBack = callBack
    }

    private var joinCallBack : RoomJoinCallBack?=null
    interface RoomJoinCallBack{
        fun onJoinResult(driver:RingVideoPartyDriver?,isSuccess: Boolean,error :ChatRoomError?)
    }

    /**
     * Lets AudioServiceManager end the room. close exits through the global instance and always
     * reports success. isRunning follows whether a global instance exists. canClose always allows
     * closing.
     */
    inner class VideoPartyAudioService : IAudioService {
        override fun close(reason: Reason): Boolean {
            videoPartyLogI(
                    this, "exit", "音频管理服务关闭房间"
            )
            getInstance()?.exitRoom()
            return true
        }

        override val holderType: HolderType get() {
            return HolderType.VideoParty
        }

        override val holderName: String get() {
            return "VideoParty"
        }

        override fun isRunning(): Boolean {
            return getInstance() != null
        }

        override fun canClose(): Boolean {
            return true
        }
    }

    fun unRegisterAudioService() {
        mAudioService?.let {
            AudioServiceManager.unregister(it)
            mAudioService = null
        }
    }

    companion object {
        const val TAG = "RingVideoPartyDriver"

        /***
         *
         * 第一次初始化: 仅在进入房间_创建container的时候进行调用
         */
        fun firstNewInstance(): RingVideoPartyDriver {
             val driver = RingVideoPartyDriver()
            driver.onDriverInit()
            return driver
        }

        /** 获取全局范围内实例 */
        @JvmStatic
        fun getInstance(): RingVideoPartyDriver? {
            return instance
        }

        /**
         * The JVM names keep the property's accessors from clashing with the getInstance and
         * setInstance static methods.
         */
        @get:JvmName("currentInstance") @set:JvmName("updateInstance")
        var instance: RingVideoPartyDriver? = null

        @JvmStatic
        fun setInstance(driver: RingVideoPartyDriver?) {
            instance = driver
        }

    }

}
