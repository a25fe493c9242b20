/*
 * Loads the room state a user needs on entering a party room and keeps the online user list fresh.
 * initView splits the work in two: steps that run once, guarded by the driver's one-shot
 * firstEnter flag, and steps that run on every entry. Results are stored under ProviderKey entries
 * with provideX/updateX and announced to other blocks with sendMessage. User-list refreshes from
 * MSG_UPDATE_USER_LIST and from a 20-second poll both drop tokens into enterUserPool, and a
 * handler on a background thread drains that pool at most once per ENTER_CONSUME_INTERVAL.
 * onDestroy empties the pool, drops pending handler messages and quits the thread.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.common

import android.annotation.SuppressLint
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.view.ViewGroup
import cn.melvono.lib.ring_entity.OperationModel
import cn.melvono.lib.ring_entity.OperationType
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.bean.CreateGiftConfig
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.RoomLimitConfig
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.square.compoentservice.LoveBellingService
import cn.syvefen.cpnt_voiceparty.api.ChatRoomApi
import cn.syvefen.cpnt_voiceparty.api.GiftActivityApi
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.api.RoomPayApi
import cn.syvefen.cpnt_voiceparty.bean.ActivityCenterEntrance
import cn.syvefen.cpnt_voiceparty.bean.ChatRoomSwitches
import cn.syvefen.cpnt_voiceparty.bean.GetIconInfoModel
import cn.syvefen.cpnt_voiceparty.bean.MyInfoInRoom
import cn.syvefen.cpnt_voiceparty.bean.OnlineUserModel
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.bean.RoomModeInfo
import cn.syvefen.cpnt_voiceparty.bean.RoomRedDotInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseContainer
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseManager
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.AssistantManager
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.GameAssistant
import cn.syvefen.cpnt_voiceparty.ringhouse.data.AdvertisingBoardModel
import cn.syvefen.cpnt_voiceparty.ringhouse.pvp.PvpSlice
import cn.syvefen.cpnt_voiceparty.ringhouse.slice.MelancholySlice
import cn.syvefen.cpnt_voiceparty.ringhouse.slice.SliceManager
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.MusicMachineInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.MusicMachinePlayInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.util.SongMachinePlayUtil
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getFragmentManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getJoinRoomBean
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomMoodConfig
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomOwner
import cn.syvefen.cpnt_voiceparty.ringhouse.getSlice
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ActivityCenterEntrances
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.CacheUserImMessageMap
import cn.syvefen.cpnt_voiceparty.ui.chatroom.DefaultBgConfig
import cn.syvefen.cpnt_voiceparty.ui.chatroom.OwnerPartyGroupInfo
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomOwner
import cn.syvefen.cpnt_voiceparty.ui.hall.HallFameEnterSuccessDialog
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.MedalHelper
import cn.syvefen.cpnt_voiceparty.util.SwitchUtil
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomJoinEventUtil
import cn.syvefen.lib.basic.utils.DateUtils
import cn.syvefen.lib.basic.utils.ListUtils
import com.syvefen.ringgift.bean.NewFoolishGiftInfo
import com.syvefen.ringgift.bean.NewGiftListInfo
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import app.rx.MainThreadScheduler
import io.reactivex.Observable
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit

/**
 * Block that handles the six message types accepted by canReceiveMessage and implements
 * Handler.Callback, so handleMessage runs on handlerThread's looper rather than on the main
 * thread.
 */
class EnterReadyWorkBlock(private val blockContainer: Container) : RingHouseBlock(blockContainer),
    Handler.Callback {

    /**
     * Pending user-list refresh requests. Only whether it is empty matters; the elements are never
     * read. It is written from the main thread and cleared on the handler thread, and a null
     * payload is stored as 1 because ConcurrentLinkedQueue rejects null elements.
     */
    private val enterUserPool = ConcurrentLinkedQueue<Any?>()

    /**
     * Background thread for the user-list throttle. It is started only when enterConsumeHandler is
     * first accessed.
     */
    private val handlerThread = HandlerThread("enter_consume_handler")

    /**
     * Top-right banner models collected by getSceneModuleConfig. It stays null until the first
     * matching banner arrives.
     */
    private var rightBanners: MutableList<OperationModel>? = null

    /**
     * Set when this initView consumed the driver's firstEnter flag. callEveryTimeForEnter reads it
     * and resets it. It is needed because the driver flag is already false by the time that method
     * runs.
     */
    private var firstEnterHandled = false

    /**
     * The looper exists only after start(), so the thread is started first. onDestroy also touches
     * this property, so the thread is created there if nothing used it before.
     */
    private val enterConsumeHandler: Handler by lazy {
        handlerThread.start()
        Handler(handlerThread.looper, this)
    }

    /**
     * Only these six types reach onReceiveMessage; all other block messages are ignored by this
     * block.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_GET_ROOM_SCENE_GIFT
                || msgType == BlockMessage.MSG_REQUEST_QUICK_GIFT
                || msgType == BlockMessage.MSG_UPDATE_USER_LIST
                || msgType == BlockMessage.RECEIVE_CHANGE_HEART_BEAT_MODE
                || msgType == BlockMessage.MSG_UPDATE_USER_LIST_ONLY
                || msgType == BlockMessage.MSG_UPDATE_USER_ROLE
    }

    /**
     * Order matters here. The pool is emptied first, so a handleMessage already running returns
     * without posting again. Queued messages are removed next, and quitSafely then stops the
     * looper.
     */
    override fun onDestroy() {
        super.onDestroy()
        enterUserPool.clear()
        enterConsumeHandler.removeCallbacksAndMessages(null)
        handlerThread.quitSafely()
        rightBanners?.let {
            it.clear()
            rightBanners = null
        }

    }

    override fun onReceiveMessage(msgType: BlockMessage, data: Any?) {
        when (msgType) {
            // The payload is cast to Int?. A null payload is skipped, and any non-Int payload
            // would throw ClassCastException here.
            BlockMessage.MSG_GET_ROOM_SCENE_GIFT -> {
                (data as Int?)?.let { getRoomSceneGift(it) }
            }
            BlockMessage.MSG_UPDATE_USER_LIST -> {
                // A message with no payload still counts as a request; it is stored as the token
                // 1.
                enterUserPool.add(data ?: 1)
                // hasMessages also counts the delayed ENTER_CONSUME posted by handleMessage. For
                // example, ten updates arriving in the 3000 ms after a fetch post nothing new.
                // When the delayed message fires, the pool is non-empty, so they cause a single
                // fetch.
                if (!enterConsumeHandler.hasMessages(ENTER_CONSUME)) {
                    enterConsumeHandler.sendEmptyMessage(ENTER_CONSUME)
                }
            }
            BlockMessage.MSG_REQUEST_QUICK_GIFT -> {
                getQuickGiftList()
            }
            // This direct fetch bypasses the pool and the 3000 ms throttle.
            BlockMessage.MSG_UPDATE_USER_LIST_ONLY -> {
                getUserList()
            }
            BlockMessage.RECEIVE_CHANGE_HEART_BEAT_MODE -> {
                getRoomMode()
            }
            BlockMessage.MSG_UPDATE_USER_ROLE -> {
                // The same activity scene refresh also runs from getActivityCenterEntrance on each
                // entry.
                getRingHouseDriver(blockContainer.dataBus)?.let { ringHouseDriver ->
                    ringHouseDriver.activityViewModel?.getActivitySceneInfo(blockContainer.dataBus)
                }
            }
            else -> {
            }
        }
    }

    override fun initView(root: ViewGroup) {
        // Hands the current activity to the service's excludePage, but only when the router
        // returns the service.
        RingRouter.instance().service(LoveBellingService::class.java)?.excludePage(activity)
        getRingHouseDriver(blockContainer.dataBus)?.let {
            // The driver flag is cleared right away, so a later initView on the same driver skips
            // this branch. The local field records that this pass did the first-entry work.
            if (it.firstEnter) {
                it.firstEnter = false
                firstEnterHandled = true
                // In-ear monitoring is turned off on the shared engine only on first entry.
                RoomChatEngineManager.getInstance().enableInEarMonitoring(false)
                callOnceForFirstEnter(it)
                // The value is a nullable Boolean; a missing driver or join bean counts as not a
                // party supply room.
                val isPartySupplyRoom = getRingHouseDriver(blockContainer.dataBus)?.let { driver ->
                    getJoinRoomBean(driver)?.partySupplyDepot
                }
                if (isPartySupplyRoom == true) {
                    // The banner message is sent only when the response says display is true. Any
                    // other result, including a null body, is only logged.
                    RingHouseApi.getDisplayInfo(getRingHouseDriver(blockContainer.dataBus)?.let {getRoomId(it)})
                        .subscribe(object : HttpSubscriber<AdvertisingBoardModel>() {
                            override fun success(bean: AdvertisingBoardModel?) {
                                if (bean?.display == true) {
                                    sendMessage(BlockMessage.MSG_ACTION_ADVERTISING_BANNER, bean)
                                } else {
                                    vpLogE("PartySupply", "getDisplayInfo failed ,result=${bean?.display}")
                                }
                            }

                            override fun error(code: Int, message: String?) {
                                vpLogE("PartySupply", "getDisplayInfo failed ,code = ${code},message=${message}")
                            }
                        })
                }
            }
        }
        // Runs on every entry, first or not. It skips its restore step when the branch above
        // has just handled the first entry.
        callEveryTimeForEnter()
    }

    /**
     * Runs on handlerThread. For example, a token at 0 ms triggers a fetch and a recheck at 3000
     * ms. A token at 1000 ms waits and is fetched at 3000 ms. If no token arrives before 6000 ms,
     * nothing is re-posted and the loop stops until updateRoomInfo or MSG_UPDATE_USER_LIST posts
     * again.
     */
    override fun handleMessage(msg: Message): Boolean {
        if ((msg.what == ENTER_CONSUME && !enterUserPool.isEmpty())) {
            // The pool is cleared before the fetch, so tokens added while the request is in flight
            // trigger the next cycle.
            enterUserPool.clear()
            getUserList()
            enterConsumeHandler.sendEmptyMessageDelayed(ENTER_CONSUME, ENTER_CONSUME_INTERVAL)
        }
        // Returning true marks every message as handled, including an ENTER_CONSUME that found the
        // pool empty.
        return true
    }

    /**
     * Called once per driver from initView, before callEveryTimeForEnter. Every request here is
     * asynchronous, and each result is published under a ProviderKey or sent as a message.
     */
    private fun callOnceForFirstEnter(ringHouseDriver: RingHouseDriver) {
        getRoomLimitConfig()
        getTimeGenGift()
        showRandomHotTopicTip()
        val melancholySlice: MelancholySlice? = getSlice(blockContainer, SliceManager.MELANCHOLY_SLICE)
        melancholySlice?.checkAndShowMelancholyCard()
        // Medals, the default background, create-room counts, the create-gift config and party
        // groups are fetched only when the current user owns the room.
        if (getMyInfoInRoom(blockContainer).isOwner) {
            MedalHelper.requestMedalData(getRingHouseDriver(blockContainer.dataBus), getRingHouseDriver(blockContainer.dataBus)?.let { getRoomId(it)})
            // Falls back to background id 1L when the chat room model has no background model, and
            // to an empty URL when the mood config has none.
            provideX(
                ProviderKey.KEY_DEFAULT_BG_CONFIG,
                DefaultBgConfig(
                    getChatRoomModel(blockContainer)?.backgroundModel?.id ?: 1L,
                    getRoomMoodConfig(blockContainer).bgUrl ?: ""
                )
            )
            // The callback only sets surplusCreateRoomCount on a RoomLimitConfig already held
            // under KEY_ROOM_LIMIT_CONFIG. That value comes from the separate getRoomLimitConfig
            // request started at the top of this method.
            getOwnerCreateRoomTimes()
            // It may request scene gift 6003 once the config arrives; see getCreateGiftConfig.
            getCreateGiftConfig()
            checkOwnerPartyGroup()
        }

        // Removes the stored "draftData" entry each time a room is first entered.
        ChatMKVUtil.remove("draftData")

        // Each first entry starts with a fresh RoomRedDotInfo.
        provideX(ProviderKey.KEY_ROOM_RED_DOT_INFO, RoomRedDotInfo())

        sendMessage(BlockMessage.MSG_SHOW_QUICK_FLASH_RULE)

        // The driver's one-shot request to open the gift dialog is honoured here and then reset,
        // so the dialog opens only once.
        if (ringHouseDriver.needShowGiftBoard) {
            sendMessage(BlockMessage.MSG_OPEN_GIFT_DIALOG)
            ringHouseDriver.needShowGiftBoard = false
        }
    }

    /**
     * Work that runs on every initView. The restore step runs only on re-entries; the requests,
     * polling and mode switch run every time.
     */
    private fun callEveryTimeForEnter() {
        val ringHouseDriver = getRingHouseDriver(blockContainer.dataBus)
        // The field is read and reset together, so it affects only this one pass.
        val enteredFirstNow = firstEnterHandled
        firstEnterHandled = false
        // Restore runs when there is no driver, or on a re-entry. For example, on first entry
        // firstEnter is false but enteredFirstNow is true, so it is skipped. On a later initView
        // both are false, so it runs.
        if (ringHouseDriver == null || (!ringHouseDriver.firstEnter && !enteredFirstNow)) {
            MedalHelper.requestMedalData(getRingHouseDriver(blockContainer.dataBus), getRingHouseDriver(blockContainer.dataBus)?.let { getRoomId(it)})
            // Re-sends a cached advertising model, if one is stored, instead of calling
            // getDisplayInfo again.
            getX<AdvertisingBoardModel>(ProviderKey.KEY_ADVERTISING_INFO)?.let {
                sendMessage(BlockMessage.MSG_ACTION_ADVERTISING_BANNER, it)
            }
            val melancholySlice: MelancholySlice? = getSlice(blockContainer, SliceManager.MELANCHOLY_SLICE)
            // If the container is not a RingHouseContainer, the safe cast passes null.
            melancholySlice?.restoreMelancholyCard(blockContainer as? RingHouseContainer)
        }

        switchRoomMode()

        // Starts the 20-second poll that feeds the user-list throttle through updateRoomInfo.
        startPolling()
        getChatRoomSwitches()
        hallFameEnterDialog()
        getSceneModuleConfig()
        getActivityCenterEntrance()
        getSongMachineInfo()
        sendMessage(BlockMessage.MSG_UPDATE_CP_SEAT_STATE)
        // Forwards whatever music-market info the container holds, which may be null.
        sendMessage(
            BlockMessage.MUSIC_MARKET_UPDATE_SONG_MSG,
            blockContainer.getX(ProviderKey.KEY_MUSIC_MARKET_INFO)
        )
    }

    /**
     * Fetches song machine data only when the driver has nothing under KEY_MUSIC_MACHINE and
     * funcMode contains "live_song". The result is cached on the driver, not on the block
     * container, so later entries skip the request while that entry exists.
     */
    @SuppressLint("CheckResult")
    private fun getSongMachineInfo() {
        val ringHouseDriver = getRingHouseDriver(blockContainer.dataBus)
        val musicMachineInfo =
            ringHouseDriver?.getX(ProviderKey.KEY_MUSIC_MACHINE)
        if (musicMachineInfo == null) {
            val chatRoomModel = getChatRoomModel(blockContainer)
            val funcMode = chatRoomModel?.funcMode
            if (chatRoomModel != null && funcMode != null && funcMode.contains("live_song")) {
                RingHouseApi.getSongMachinePlayInfo(getRoomId(blockContainer))
                    .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<MusicMachinePlayInfo?>() {
                        override fun onError(code: Int, error: String?) {
                            super.onError(code, error)
                        }

                        override fun onNext(getSongMachineInfo: MusicMachinePlayInfo?) {
                            // The owner always stores a new MusicMachineInfo holding only the
                            // activity jump and resource URLs.
                            if (getMyInfoInRoom(blockContainer).isOwner) {
                                getRingHouseDriver(blockContainer.dataBus)?.apply {
                                    this.provideX(ProviderKey.KEY_MUSIC_MACHINE, MusicMachineInfo().apply {
                                        jumpUrl = getSongMachineInfo?.activityInfo?.jumpUrl
                                        resourceUrl = getSongMachineInfo?.activityInfo?.resourceUrl
                                    })
                                }
                            } else {
                                // Non-owners store the server's playInfo with the activity URLs
                                // copied onto it. If there is no playInfo, they store a new
                                // MusicMachineInfo with those URLs.
                                getSongMachineInfo?.playInfo?.let { playInfo ->
                                    playInfo.jumpUrl = getSongMachineInfo.activityInfo?.jumpUrl
                                    playInfo.resourceUrl = getSongMachineInfo.activityInfo?.resourceUrl
                                    getRingHouseDriver(blockContainer.dataBus)?.provideX(ProviderKey.KEY_MUSIC_MACHINE, playInfo)
                                } ?: kotlin.run {
                                    getRingHouseDriver(blockContainer.dataBus)?.apply {
                                        this.provideX(ProviderKey.KEY_MUSIC_MACHINE, MusicMachineInfo().apply {
                                            jumpUrl = getSongMachineInfo?.activityInfo?.jumpUrl
                                            resourceUrl = getSongMachineInfo?.activityInfo?.resourceUrl
                                        })
                                    }
                                }
                            }
                            // Only the owner calls changeSong, with empty strings and 5, and only
                            // when the response carried playInfo.
                            if (getSongMachineInfo?.playInfo != null && getMyInfoInRoom(blockContainer).isOwner) {
                                SongMachinePlayUtil.changeSong(getRingHouseDriver(blockContainer.dataBus), getRoomId(blockContainer), "", "", 5)
                            }
                            // Sent after any successful response, including a null body, once the
                            // cache has been written.
                            sendMessage(BlockMessage.SONG_MACHINE_OPEN)
                        }
                    }))
            }
        }
    }

    /**
     * Shows the dialog for a cached "enter_hall_fame" IM message and then removes that entry, so
     * each cached message opens the dialog once.
     */
    private fun hallFameEnterDialog() {
        getX<CacheUserImMessageMap>(ProviderKey.KEY_CACHE_USER_IM_MESSAGE_MAP)?.map?.let { map ->
            map["enter_hall_fame"]?.let {
                HallFameEnterSuccessDialog.newInstance(it.extras).show(getFragmentManager(this))
                getX<CacheUserImMessageMap>(ProviderKey.KEY_CACHE_USER_IM_MESSAGE_MAP)?.map?.remove(
                    "enter_hall_fame")
            }
        }
    }

    private fun showRandomHotTopicTip() {
        // The state is set to true only for the owner, and only while SwitchUtil still allows the
        // tip.
        if (getMyInfoInRoom(blockContainer).isOwner && SwitchUtil.canShowRandomHotTopicTip()) {
            SwitchUtil.updateRandomHotTopicTipState(true)
        }
    }

    /**
     * Returns true only when createFrom is 4. A missing driver or model counts as 0 and gives
     * false.
     */
    private fun isMelancholyRoom(): Boolean {
        val ringHouseDriver = getRingHouseDriver(blockContainer.dataBus)
        val model = ringHouseDriver?.let { getChatRoomModel(it) }
        val createFrom = model?.createFrom ?: 0
        return createFrom == 4
    }

    private fun getUserList() {
        // No request is made without a room id.
        if (getRoomId(blockContainer).isNullOrEmpty()) return
        // Always asks for the first page: pageType 1 with empty offset and index.
        val params = mapOf(
            "roomId" to getRoomId(blockContainer),
            "pageType" to 1,
            "offset" to "",
            "index" to ""
        )
        register(
            RingHouseApi.getUserList(params)
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<RequestResult<OnlineUserModel>>() {
                    override fun onNext(data: RequestResult<OnlineUserModel>?) {
                        // Codes 2 and 3: the room is closed or the user is no longer in it
                        if (data?.code == 2L || data?.code == 3L) {
                            // Only non-slide rooms exit here. For a slide room, or when there is
                            // no driver, the response falls through and is parsed like any other.
                            if (getRingHouseDriver(blockContainer.dataBus)?.isSlideRoom == false) {
                                vpLogI(
                                    "ringHouse",
                                    "getUserList code = ${data?.code} 是否在请求退出接口:${getRingHouseDriver(blockContainer.dataBus)?.isExiting} ,roomId = ${
                                        getRoomId(
                                            blockContainer
                                        )
                                    } 房间已经关闭或者用户不在当前房间"
                                )
                                // The isExiting guard stops a second exit while one is in
                                // progress. The UI is cleared before the data, and then the
                                // manager handles the exit.
                                if (getRingHouseDriver(blockContainer.dataBus)?.isExiting != true) {
                                    getRingHouseDriver(blockContainer.dataBus)?.clearUI(true)
                                    getRingHouseDriver(blockContainer.dataBus)?.clearData()
                                    RingHouseManager.handleExitRoom(getRingHouseDriver(blockContainer.dataBus))
                                }
                                return
                            }
                        }

                        // The list is consumed from the front. For example, [owner, cp with an
                        // effect and microState "1", a, b] stores the owner and the CP and leaves
                        // [a, b]. If the second user lacks the effect or is not on mic "1", they
                        // stay in the list.
                        val roomerModelList: MutableList<RoomUser> = data?.data?.roomerModelList ?: ArrayList()
                        if (roomerModelList.isNotEmpty()) {
                            if (roomerModelList[0].isOwner()) {
                                updateX(ProviderKey.KEY_ROOM_OWNER, RoomOwner(roomerModelList[0]))
                                roomerModelList.removeAt(0)
                            }

                            // Removed on every non-empty response before it may be provided again,
                            // so a CP who left the mic does not linger.
                            removeX(ProviderKey.KEY_OWNER_CP)
                            if (roomerModelList.size >= 1) {
                                val cpUser = roomerModelList[0]
                                if (cpUser.cpMicEffectModel != null && (cpUser.microState == "1")) {
                                    provideX(ProviderKey.KEY_OWNER_CP, cpUser)
                                    roomerModelList.removeAt(0)
                                }
                                // Sent with the first remaining user even when they did not
                                // qualify as CP and were kept in the list.
                                sendMessage(BlockMessage.OWNER_CP_MIC_EFFECT, cpUser)
                            } else {
                                // Reached when the owner was the only entry. An empty response
                                // sends neither CP message.
                                sendMessage(BlockMessage.REMOVE_OWNER_CP)
                            }
                        }

                        // The owner and CP entries were removed above, so a current user holding
                        // either spot is not matched here. When there is no match, the previous
                        // value of me is kept.
                        for (p in roomerModelList) {
                            if (p.userId == DataCenter.getUserId()) {
                                getMyInfoInRoom(blockContainer).me = p
                                break
                            }
                        }

                        // The whole model is published, even when it is null, and totalNum is
                        // passed to the join tracker as is.
                        updateX(ProviderKey.KEY_ONLINE_USER_MODEL, data?.data)
                        ChatRoomJoinEventUtil.updateUserNum(data?.data?.totalNum)
                    }
                }))
        )
    }

    /**
     * Requests page 1 of the party groups for the room owner's id after DataCenter.genUserIdEcpt.
     * A null list is still wrapped and provided.
     */
    private fun checkOwnerPartyGroup() {
        register(
            RingHouseApi.getPartyGroupList(
                getRoomId(blockContainer), 1,
                DataCenter.genUserIdEcpt(getRoomOwner(blockContainer).owner.userId)
            )
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<ArrayList<GroupClassifyDetailBean>>(true) {
                    override fun onNext(data: ArrayList<GroupClassifyDetailBean>?) {
                        provideX(ProviderKey.KEY_OWNER_PARTY_GROUP_INFO, OwnerPartyGroupInfo(data))
                    }
                }))
        )
    }

    /**
     * Stores the response in MyInfoInRoom through the observable update, then reads it back. When
     * createRoomCountLimit is 1, it requests scene gift 6003 and raises the limit to 2, so the
     * same config object does not request it again. Errors are ignored.
     */
    private fun getCreateGiftConfig() {
        register(
            RingHouseApi.giveCreateGiftConfig()
                .subscribeWith(object : HttpSubscriber<CreateGiftConfig>() {
                    override fun success(data: CreateGiftConfig?) {
                        observeX<MyInfoInRoom>(ProviderKey.KEY_MY_INFO_IN_ROOM)?.update {
                            it?.createGiftConfig = data
                            // The same MyInfoInRoom object is returned, changed in place.
                            return@update it
                        }
                        getMyInfoInRoom(blockContainer).createGiftConfig?.let {
                            if (data != null && it.createRoomCountLimit == 1) {
                                sendMessage(
                                    BlockMessage.MSG_GET_ROOM_SCENE_GIFT,
                                    6003
                                )
                                it.createRoomCountLimit = it.createRoomCountLimit + 1
                            }
                        }
                    }

                    override fun error(code: Int, message: String?) {
                    }
                })
        )
    }

    private fun getOwnerCreateRoomTimes() {
        register(
            ChatRoomApi.myRoomLimit()
                .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<Int?>() {
                    override fun onNext(t: Int?) {
                        observeX<RoomLimitConfig>(ProviderKey.KEY_ROOM_LIMIT_CONFIG)
                            ?.update { config ->
                                config?.apply {
                                    // A null count from the server is stored as 0.
                                    this.surplusCreateRoomCount = t ?: 0
                                }
                                return@update config
                            }
                    }
                }))
        )
    }

    /**
     * Requests the quick-gift list with argument 9. Only the first gift is shown; a null or empty
     * list sends nothing.
     */
    private fun getQuickGiftList() {
        register(
            RoomPayApi.getQuickGiftList(9)
                .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<NewGiftListInfo?>() {
                    override fun onNext(info: NewGiftListInfo?) {
                        if (info == null) return
                        if (ListUtils.isEmpty(info.giftList)) return
                        sendMessage(BlockMessage.MSG_SHOW_QUICK_GIFT, info.giftList[0])
                    }
                }))
        )
    }

    private fun getRoomLimitConfig() {
        register(
            RingHouseApi.getRemainderCount()
                .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<RoomLimitConfig?>() {
                    override fun onNext(info: RoomLimitConfig?) {
                        // Provided even when the response is null; getOwnerCreateRoomTimes reads
                        // this entry.
                        provideX(ProviderKey.KEY_ROOM_LIMIT_CONFIG, info)
                    }

                }))
        )
    }

    private fun getChatRoomSwitches() {
        register(
            RingHouseApi.chatRoomSwitches("1,2,3,4,5,6,7,8,9,10,11,12")
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<Any?>() {
                    override fun onNext(data: Any?) {
                        // Unchecked cast. A response that is not a map becomes null and nothing is
                        // provided. Missing keys default to false.
                        val roomSwitches = data as? Map<String, Boolean>
                        roomSwitches?.let {
                            var chatRoomSwitches = ChatRoomSwitches().apply {
                                this.auction = it["1"] ?: false
                                this.musical = it["2"] ?: false
                                this.ktv = it["3"] ?: false
                                this.groupChat = it["4"] ?: false
                                this.recRoom = it["5"] ?: false
                                this.pk = it["6"] ?: false
                                this.showMedalWall = it["7"] ?: false
                                this.heartBeat = it["8"] ?: false
                                this.speedMatch = it["9"] ?: false
                                this.musicMarket = it["10"] ?: false
                                this.musical = it["11"] ?: false
                                this.pvp = it["12"] ?: false
                            }
                            // Provided before MSG_SHOW_RED_POINT is sent, so the switches are
                            // stored when that message goes out.
                            provideX(ProviderKey.KEY_CHAT_ROOM_SWITCHES, chatRoomSwitches)
                            sendMessage(BlockMessage.MSG_SHOW_RED_POINT)
                        }
                    }
                }))
        )
    }

    /**
     * Reads playType, treating a missing model or value as 0. Every mode except "1" clears the KTV
     * song info and releases the KTV player, "4" included. The mode then picks the action: "1" and
     * "4" open game mode, "5" and unknown values call getRoomMode, and "0" does nothing more.
     */
    private fun switchRoomMode() {
        val playType = (getChatRoomModel(blockContainer)?.playType ?: 0).toString()
        // Any mode other than "1" drops the KTV state
        if (playType != "1") {
            blockContainer.removeX(ProviderKey.KEY_MY_KTV_SONG_INFO)
        }
        if (playType != "1") {
            getRingHouseDriver(blockContainer.dataBus)?.ktvPlayerManager?.release()
        }
        when (playType) {
            "0" -> {
            }
            "1" -> {
                AssistantManager.get(GameAssistant::class.java)?.openRoomGameMode(
                    getRingHouseDriver(blockContainer.dataBus),
                    getRoomId(blockContainer)
                )
            }
            "4" -> {
                AssistantManager.get(GameAssistant::class.java)?.openRoomGameMode(
                    getRingHouseDriver(blockContainer.dataBus),
                    getRoomId(blockContainer)
                )
            }
            "2" -> {
                sendMessage(BlockMessage.MSG_OPEN_PK)
            }
            "3" -> {
                sendMessage(BlockMessage.MSG_AUCTION_OPEN)
            }
            "5" -> {
                // For "5", round data is queried with "chat_live" before the room mode is fetched.
                AssistantManager.get(GameAssistant::class.java)?.queryRoundDataPacket(
                    getRingHouseDriver(blockContainer.dataBus),
                    "chat_live",
                    getRoomId(blockContainer)
                )
                getRoomMode()
            }
            "6" -> {
                // Reuses the PVP slice's cached pvpInfo when present; otherwise the slice
                // refreshes its own data.
                val slice: PvpSlice? = getSlice(blockContainer, SliceManager.PVP_SLICE)
                val pvpInfo = slice?.pvpInfo
                if (pvpInfo != null) {
                    sendMessage(BlockMessage.PVP_REFRESH, pvpInfo)
                } else {
                    val pvpSlice: PvpSlice? = getSlice(blockContainer, SliceManager.PVP_SLICE)
                    pvpSlice?.refreshData()
                }
            }
            "400001" -> {
                sendMessage(BlockMessage.OPEN_TURTLE_SOUP)
            }
            else -> {
                getRoomMode()
            }
        }
    }

    /**
     * Handles only responses with result true and non-null data. Also called for
     * RECEIVE_CHANGE_HEART_BEAT_MODE.
     */
    private fun getRoomMode() {
        register(
            RingHouseApi.getRoomMode(getRoomId(blockContainer))
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<RequestResult<RoomModeInfo>?>(true) {
                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                    }

                    override fun onNext(data: RequestResult<RoomModeInfo>?) {
                        data?.takeIf { it.result }?.data?.also { roomModeInfo ->
                            if (roomModeInfo.isH5Game) {
                                sendMessage(
                                    BlockMessage.MSG_ORIENTATION_CHANGE,
                                    roomModeInfo
                                )
                                return
                            }
                            when (roomModeInfo.playType) {
                                "1" -> {
                                    // For "1", a new RoomModeInfo with playType "1" and groupType
                                    // 1 is sent, not the server object. Other play types besides
                                    // "4" are ignored.
                                    sendMessage(
                                        BlockMessage.MSG_ORIENTATION_CHANGE,
                                        RoomModeInfo().apply {
                                            this.playType = "1"
                                            this.groupType = 1
                                        }
                                    )
                                }
                                "4" -> {
                                    sendMessage(BlockMessage.REFRESH_HEART_BEAT_MODE_LIST, roomModeInfo)
                                }
                            }
                        }
                    }
                }))
        )
    }

    /**
     * Dispatches by the requested scene. A response with action 9909 is dropped for every scene,
     * and scenes other than 1003, 6003 and 6001 are ignored.
     */
    private fun getRoomSceneGift(scene: Int) {
        register(
            RingHouseApi.packageShow(scene)
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<NewFoolishGiftInfo?>(false) {
                    override fun onNext(info: NewFoolishGiftInfo?) {
                        if (info != null && info.action == 9909) return
                        when (scene) {
                            1003 -> {
                                info ?: return
                                // Marked before sending, so receivers can tell the gift came
                                // through scene 1003.
                                info.from3Min = true
                                sendMessage(BlockMessage.MSG_SHOW_NEW_FOOLISH_GIFT, info)
                            }
                            6003 -> {
                                info ?: return
                                // Scene 6003 shows the create-room gift view to new owners and
                                // sends a message to everyone else.
                                if (CommonUtil.isNewOwner(getRingHouseDriver(blockContainer.dataBus))) {
                                    sendMessage(BlockMessage.SHOW_CREATE_ROOM_GIFT_VIEW, info)
                                } else {
                                    sendMessage(BlockMessage.SEND_CREATE_ROOM_GIFT_MSG, info)
                                }
                            }
                            6001 -> {
                                if (info != null) {
                                    sendMessage(BlockMessage.MSG_SHOW_NEW_FOOLISH_POP, info)
                                } else {
                                    // A null result for 6001 falls back to a 1003 request. If that
                                    // returns info, it arrives as MSG_SHOW_NEW_FOOLISH_GIFT with
                                    // from3Min set. An early return on action 9909 skips this
                                    // fallback.
                                    getRoomSceneGift(1003)
                                }
                            }
                        }
                    }
                }))
        )
    }

    /**
     * Requests the list with argument 94 and sends only its first gift to start the free countdown
     * timer. A null or empty list sends nothing.
     */
    private fun getTimeGenGift() {
        register(
            RoomPayApi.getTimeGenGift(94)
                .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<NewGiftListInfo?>() {
                    override fun onNext(info: NewGiftListInfo?) {
                        if (info == null) return
                        if (ListUtils.isEmpty(info.giftList)) return
                        sendMessage(BlockMessage.MSG_FREE_COUNTDOWN_GIFT_TIMER, info.giftList[0])
                    }
                }))
        )
    }

    private fun getIconInfo() {
        register(
            GiftActivityApi.getIconInfo()
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<GetIconInfoModel>() {
                    // The model is always stored first. With hitLimitGiftBag 1, a first entry
                    // starts the driver's egg timer and any other case sends UPDATE_ICON_GIFT.
                    // With 0 it sends UPDATE_ICON_GIFT. Other values are only stored.
                    override fun onNext(model: GetIconInfoModel?) {
                        model?.let {
                            provideX(ProviderKey.KEY_GET_ICON_INFO_MODEL, it)
                            if (it.hitLimitGiftBag == 1) {
                                if (it.firstEntry == 1) {
                                    getRingHouseDriver(blockContainer.dataBus)?.startEggGiftTimer(it)
                                } else {
                                    sendMessage(BlockMessage.UPDATE_ICON_GIFT, it)
                                }
                            }
                            if (it.hitLimitGiftBag == 0) {
                                sendMessage(BlockMessage.UPDATE_ICON_GIFT, it)
                            }
                        }
                    }
                }))
        )
    }

    private fun getActivityCenterEntrance() {
        // When the switch is off, the activity scene refresh at the end of this method is skipped
        // as well.
        if (!SwitchUtil.showNewActivityEntrance()) {
            return
        }
        register(
            RingHouseApi.getActivityCenterEntrance()
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<List<ActivityCenterEntrance>>() {
                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                    }

                    override fun onNext(entrances: List<ActivityCenterEntrance>?) {
                        // A null list leaves the stored entrances unchanged.
                        entrances?.let {
                            updateX(
                                ProviderKey.KEY_ACTIVITY_CENTER_ENTRANCES,
                                ActivityCenterEntrances(it)
                            )
                        }
                    }
                }))
        )

        getRingHouseDriver(blockContainer.dataBus)?.let { ringHouseDriver ->
            ringHouseDriver.activityViewModel?.getActivitySceneInfo(blockContainer.dataBus)
        }
    }

    private fun getSceneModuleConfig() {
        register(
            ChatRoomApi.getSceneModuleConfig(OperationType.GROUPCHAT_ROOM_BOTTOM_ACTIVITY.code)
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<List<OperationModel>?>() {
                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                    }

                    // Routes each model by positionDetailCode. Any other code counts as a
                    // top-right banner only when its prefix matches and the close time stored
                    // under "chat_room_detail_banner_close" (default 0L) is not today.
                    override fun onNext(operationList: List<OperationModel>?) {
                        operationList?.let {
                            for (operationModel in operationList) {
                                when (operationModel.positionDetailCode) {
                                    "GROUP_CHAT_ROOM_BOTTOM_ACTIVITY" -> {
                                        sendMessage(BlockMessage.MSG_LOAD_LOTTERY_ENTRANCE, operationModel)
                                    }
                                    "GROUP_CHAT_ROOM_BOTTOM_GIFT" -> {
                                        sendMessage(BlockMessage.MSG_LOAD_GIFT_ICON, operationModel)
                                    }
                                    "GROUP_CHAT_ROOM_BOTTOM_ACTIVITY_MARK" -> {
                                        sendMessage(
                                            BlockMessage.MSG_LOAD_LOTTERY_FLOATING_ICON,
                                            operationModel
                                        )
                                    }
                                    else ->
                                        if (!DateUtils.isSameDay(
                                                ChatMKVUtil.getLong("chat_room_detail_banner_close", 0L)
                                            )
                                        ) {
                                            if (operationModel.positionDetailCode?.startsWith("TOP_RIGHT_CORNER_BANNER_") == true) {
                                                if (rightBanners == null) {
                                                    rightBanners = mutableListOf()
                                                }
                                                rightBanners?.add(operationModel)
                                            }
                                        }
                                }
                            }
                        }
                        // Sent once after the loop, passing the list itself.
                        if (rightBanners?.isNotEmpty() == true) {
                            sendMessage(BlockMessage.MSG_SHOW_ROOM_BANNER, rightBanners)
                        }
                    }
                }))
        )
    }

    /**
     * The first tick fires right away, then every 20 seconds on the main thread. The subscription
     * is handed to register.
     */
    private fun startPolling() {
        register(
            Observable.interval(0, 20, TimeUnit.SECONDS)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe {
                    updateRoomInfo()
                }
        )
    }

    /**
     * Adds a token only when the pool is empty and posts only when no ENTER_CONSUME is queued. A
     * poll tick that lands while a delayed message is pending is therefore served when that
     * message fires.
     */
    private fun updateRoomInfo() {
        if (enterUserPool.isEmpty()) {
            enterUserPool.add(1)
        }
        if (!enterConsumeHandler.hasMessages(ENTER_CONSUME)) {
            enterConsumeHandler.sendEmptyMessage(ENTER_CONSUME)
        }
    }

    companion object {
        /**
         * Minimum gap, in milliseconds, between throttled user-list fetches.
         */
        const val ENTER_CONSUME_INTERVAL = 3000L
        /**
         * Message what value used for the throttle; handleMessage acts on no other value.
         */
        const val ENTER_CONSUME = 1
    }


}
