/*
 * Prepares a video party room after the block's view is built. initView fires one-shot requests
 * for the room background, game list, activity info, gift box status, share tabs and game mode,
 * and starts two recurring loops: an Rx interval that waits for a normal room status and then
 * drives a background HandlerThread, which refreshes online users and the avatar every 20 seconds,
 * and a 60-second owner rank poll. Results are shared through RingVideoPartyDriver's
 * provide/remove and its fields, and other blocks are told through sendMessage. onDestroy stops
 * the handler thread and the room polling subscription.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.block

import android.annotation.SuppressLint
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.lib.download.MateDownload
import cn.quarolor.android.lib.download.bean.CustomUrl
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.download.strategy.DownloadMode
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.ui.NawaAvatarBundleViewModel
import cn.quarolor.android.nawa.ui.NawaAvatarResLoadViewModel
import cn.syvefen.android.chatroom.bean.RingVideoShareTabsModel
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.square.compoentservice.LoveBellingService
import cn.syvefen.android.utils.LogUtil
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.GiftActivityApi
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.AssistantManager
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.getMyAvatar
import cn.syvefen.cpnt_voiceparty.videoparty.getRoomId
import cn.syvefen.cpnt_voiceparty.videoparty.getVideoRoomModel
import cn.syvefen.cpnt_voiceparty.videoparty.isOwner
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.assistant.GameAssistant
import cn.syvefen.cpnt_voiceparty.videoparty.bean.BoxStatusBean
import cn.syvefen.cpnt_voiceparty.videoparty.bean.PlanetNightActivityBean
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyDetailModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyGameInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.VideoPartyAvatarDetailModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.VideoPartyAvatarInfo
import cn.syvefen.cpnt_voiceparty.videoparty.data.SeatUsers
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyIMUtil
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyManager
import cn.syvefen.cpnt_voiceparty.videoparty.util.VideoPartyTimeUtil
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.cast2Long
import com.talnodor.rxretrofit.HttpSubscriber
import app.rx.MainThreadScheduler
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Implements Handler.Callback so the handler built on its own HandlerThread calls handleMessage on
 * that thread, not on the main thread.
 */
internal class RingVideoPartyEnterReadyWorkBlock(
    private val blockContainer: Container
) : RingVideoPartyBaseBlock(blockContainer), Handler.Callback {
    /**
     * Holds the current room polling subscription, either the 1-second waiting loop or the
     * 20-second regular loop. startPolling reassigns it, and onDestroy disposes it directly
     * instead of through register.
     */
    private var disposable: Disposable? = null
    /**
     * Activity-scoped view model, so it is null when the block has no activity; its load() is
     * started from initView.
     */
    private val nawaAvatarLoadViewModel: NawaAvatarResLoadViewModel? by lazy {
        activity?.let {
            ViewModelProvider(it).get(NawaAvatarResLoadViewModel::class.java)
        }
    }
    /**
     * Activity-scoped view model that receives every avatar switch; switchAvatar skips the call
     * when this is null.
     */
    private val nawaAvatarBundleViewModel: NawaAvatarBundleViewModel? by lazy {
        activity?.let {
            ViewModelProvider(it).get(NawaAvatarBundleViewModel::class.java)
        }
    }

    companion object {
        /**
         * What-code of the self-re-posting refresh message handled in handleMessage.
         */
        const val ENTER_CONSUME: Int = 1
        /**
         * Delay in milliseconds (20 s) between two refresh rounds on the handler thread.
         */
        const val ENTER_CONSUME_INTERVAL: Long = 20000L
    }

    /**
     * Uses the first atmosphere flagged isSelected; if the detail model, its list or a selected
     * entry is missing, no background message is sent.
     */
    private fun bindRoomBg() {
        val roomAtmosphere = RingVideoPartyDriver.instance?.get(RingVideoPartyDetailModel::class.java)?.partyAtmosphereList?.firstOrNull {
            it.isSelected
        }
        roomAtmosphere?.apply {
            sendMessage(RingVideoPartyBlockMessage.MSG_UPDATE_ROOM_BG, imageUrl)
        }
    }

    /**
     * The thread starts only when enterConsumeHandler is first read. The Lazy object is kept so
     * onDestroy can check isInitialized() and avoid creating a thread just to quit it.
     */
    private val enterConsumeHandlerLazy = lazy {
        val handlerThread = HandlerThread("video_enter_consume_handler")
        handlerThread.start()
        Handler(handlerThread.looper, this)
    }
    private val enterConsumeHandler by enterConsumeHandlerLazy

    /**
     * Clears every pending ENTER_CONSUME message so the self-re-posting chain stops, and quits the
     * handler thread if it was started. The room polling subscription is disposed and nulled.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (enterConsumeHandlerLazy.isInitialized()) {
            enterConsumeHandler.removeCallbacksAndMessages(null)
            enterConsumeHandler.looper.quitSafely()
        }
        disposable?.let {
            it.dispose()
            disposable = null
        }
    }

    /**
     * Queues two animation archives for parallel download into lottieDir, each saved under the
     * name that getFileName derives from its address.
     */
    private fun downloadBombLottie() {
        val customUrlList = ArrayList<CustomUrl>()
        val bombUrl = "https://res.example/android/res/video_party_bomb_blast.zip"
        customUrlList.add(CustomUrl().apply {
            url = bombUrl
            fileName = RingVideoPartyManager.getFileName(bombUrl)
        })
        val breathUrl = "https://res.example/android/res/c_vp_video_party_bomb_breath_lamp.zip"
        customUrlList.add(CustomUrl().apply {
            url = breathUrl
            fileName = RingVideoPartyManager.getFileName(breathUrl)
        })
        MateDownload.builder().urls(customUrlList).config(DownloadOption().apply {
            saveDir(RingVideoPartyManager.lottieDir)
            downloadMode = DownloadMode.PARALLEL
        }).build().start()
    }

    /**
     * With an active status, the bean is provided to the driver, the rank timer starts and the
     * top-value message is sent. A null model or inactive status removes any earlier bean from the
     * driver. Errors are ignored.
     */
    private fun getActivityInfo() {
        register(  GiftActivityApi.getActivityInfo("1001")
            .subscribeWith(object : HttpSubscriber<PlanetNightActivityBean>() {
                override fun success(model: PlanetNightActivityBean?) {
                    if (model == null || !model.activityStatus) {
                        RingVideoPartyDriver.instance?.remove(
                            PlanetNightActivityBean::class.java
                        )
                    }else{
                        RingVideoPartyDriver.instance?.apply {
                            provide(model)
                        }
                        RingVideoPartyDriver.instance?.startGetRankTimer()
                        // The beauty/best assistant message depends only on the current time
                        // checked by VideoPartyTimeUtil.
                        if(VideoPartyTimeUtil.canShowBeautyAndBestAssistant(Date())){
                            sendMessage(RingVideoPartyBlockMessage.SHOW_BEAUTY_AND_BEST_ASSITANT)
                        }
                        sendMessage(RingVideoPartyBlockMessage.VIDEO_PARTY_PLANET_NIGHT_TOP_VALUE)
                    }

                }

                override fun error(code: Int, msg: String?) {

                }
            }))
    }

    /**
     * handleMessage calls this every round, so the network request is made only while
     * getMyAvatar() still returns null.
     */
    private fun getAvatarInfo() {
        if (RingVideoPartyDriver.instance?.getMyAvatar() == null) {
            getAvatarInfoV3()
        }
    }

    /**
     * A non-null response is turned into a NawaAvatarMo, stored on the room detail model and
     * passed to handleAvatar. A null response or an error leaves the model unchanged.
     */
    private fun getAvatarInfoV3() {
        register(  RingVideoPartyApi.getMyAvatarInfo(1)
            .subscribeWith(object : HttpSubscriber<VideoPartyAvatarInfo>() {
                override fun success(info: VideoPartyAvatarInfo?) {
                    val roomModel = get(RingVideoPartyDetailModel::class.java)
                    info?.let {
                        val nawaAvatarMo = CommonUtil.toNawaAvatarMo(
                            it.avatarId.cast2Long(),
                            it.avatarUrl,
                            it.resType,
                            it.updateTime
                        )
                        roomModel?.nawaAvatarModel = nawaAvatarMo
                        handleAvatar(nawaAvatarMo)
                    }
                }

                override fun error(code: Int, msg: String?) {

                }
            }))
    }

    /**
     * The box is shown only if it ends at least 1000 ms from now. For example, boxEndTime = now +
     * 800 takes the else branch and hides it. Values are passed as strings, with a null boxId or
     * boxUrl sent as an empty string.
     */
    private fun getCurrentBoxStatus() {
        register(  GiftActivityApi.getCurrentBoxStatus(RingVideoPartyDriver.instance?.getRoomId())
            .subscribeWith(object: HttpSubscriber<BoxStatusBean>() {
                override fun success(bean: BoxStatusBean?) {
                    if( bean?.data != null && bean.data.boxEndTime - System.currentTimeMillis() >= 1000L) {
                       val map =  HashMap<String, String>();
                        map.put("boxStartTime", bean?.data?.boxStartTime.toString())
                        map.put("boxEndTime", bean?.data?.boxEndTime.toString())
                        map.put("boxId", bean?.data?.boxId ?: "")
                        map.put("boxUrl", bean?.data?.boxUrl ?: "")
                        map.put("surplusGiftCnt", bean?.data?.surplusGiftCnt.toString())
                        sendMessage(RingVideoPartyBlockMessage.SHOW_PLANET_NIGHT_GIFT_BOX, map)
                    }else {
                        sendMessage(RingVideoPartyBlockMessage.HIDE_PLANET_NIGHT_GIFT_BOX, null)
                    }
                }

                override fun error(code: Int, msg: String?) {

                }
            }))
    }

    /**
     * Skipped when there is no room id. A non-null list replaces myGameInfoList, and the bomb tip
     * is then sent through the driver's container.
     */
    private fun getGameInfoList() {
        val roomId = RingVideoPartyDriver.instance?.getRoomId()
        if (roomId != null) {
            register(  RingVideoPartyApi.getOfficialGameList(roomId)
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<ArrayList<RingVideoPartyGameInfoModel>>() {
                    override fun onNext(data: ArrayList<RingVideoPartyGameInfoModel>?) {
                        data?.let {
                            RingVideoPartyDriver.instance?.myGameInfoList = data
                            RingVideoPartyDriver.instance?.container?.sendMessage(RingVideoPartyBlockMessage.MSG_BOMB_GAME_TIP)
                        }
                    }
                })))
        }
    }

    /**
     * On success, seat users are provided and roomOwner becomes the list entry whose userId equals
     * ownerId, with a later match overwriting an earlier one. The list is then broadcast even when
     * it is null.
     */
    @SuppressLint("CheckResult")
    private fun getOnlineUserList() {
        val roomId = RingVideoPartyDriver.instance?.getRoomId()
        if (roomId != null) {
            register(  RingVideoPartyApi.getOnlineUserList(roomId).subscribeWith(HttpSubscriber.create(
                object : RingNetCallback<RequestResult<ArrayList<RingVideoPartyUserInfoModel>>?>() {
                    override fun onNext(data: RequestResult<ArrayList<RingVideoPartyUserInfoModel>>?) {
                        data?.let {
                            if (data.result) {
                                it.data?.let { list ->
                                    RingVideoPartyDriver.instance?.provide(SeatUsers(list))
                                    list?.forEach {
                                        if (it.userId == RingVideoPartyDriver.instance?.getVideoRoomModel()?.ownerId) {
                                            RingVideoPartyDriver.instance?.roomOwner = it
                                        }
                                    }

                                }
                                sendMessage(RingVideoPartyBlockMessage.MSG_LOAD_VIDEO_PARTY_LIST, data.data)
                            }else{
                                // Only failure codes 6 and 7 show the message and leave the room;
                                // any other failed result is ignored.
                                if(data.code == 6L || data.code == 7L){
                                    toast(data.failedMsg)
                                    RingVideoPartyDriver.instance?.exitRoom()
                                }
                            }
                        }
                    }
                })))
        }
    }

    /**
     * A non-null result is cached in ChatMKVUtil under a fixed key; a null result or an error
     * leaves the cache as it is.
     */
    private fun getShareTabs() {
        register(  RingVideoPartyApi.getShareTabs()
            .subscribeWith(object : HttpSubscriber<RingVideoShareTabsModel?>() {
                override fun success(model: RingVideoShareTabsModel?) {
                    model?.let {
                        ChatMKVUtil.putModelObject("video_party_share_tabs", it)
                    }
                }

                override fun error(code: Int, msg: String?) {

                }
            }))
    }

    private fun handleAvatar(nawaAvatarModel: NawaAvatarMo?){
        if(nawaAvatarModel != null) {
            requestAvatar(nawaAvatarModel)
        }
    }

    /**
     * Does nothing unless this user is the owner and a room id exists. The request carries the
     * current rankValue, with 0 used when the driver or value is null, and the returned rank is
     * forwarded.
     */
    private fun ownerPoll() {
        if (container?.isOwner() == true && container?.getRoomId() != null) {

            val params: MutableMap<String, Any?> = mutableMapOf<String, Any?>(
                "roomId" to container?.getRoomId()
            ).apply {
                put("ownerRank", RingVideoPartyDriver.instance?.rankValue ?: 0)
            }

            register(  RingVideoPartyApi.ownerPoll(params)
                .subscribeWith(object : HttpSubscriber<Int>() {
                    override fun success(rank: Int) {
                        sendMessage(RingVideoPartyBlockMessage.MSG_UPDATE_GIFT_RANK,  rank)
                    }

                    override fun error(code: Int, msg: String?) {

                    }
                }))
        }
    }

    /**
     * Needs avatarId > 0, where missing avatar info counts as 0. When checkAvatarDownloadReturn
     * gives a non-null result, the avatar is switched at once; otherwise the detail is fetched
     * first.
     */
    private fun requestAvatar(nawaAvatarMo: NawaAvatarMo?) {
        nawaAvatarMo ?: return

        if ((nawaAvatarMo?.userOwnAvatarInfo?.avatarId ?: 0L) > 0L) {
            val avatarBundlePrepareReturn =
                RingVideoPartyManager.checkAvatarDownloadReturn(nawaAvatarMo)
            if (avatarBundlePrepareReturn != null) {
                switchAvatar(nawaAvatarMo)
            } else {
                requestAvatarDetail(nawaAvatarMo)
            }
        }
    }

    /**
     * Caches the raw detail JSON under a key ending in the avatar id. It then parses the non-empty
     * avatarDetails string into RingCustomAvatarData, replaces userOwnAvatarInfo, and switches
     * only if parsing gave a non-null value.
     */
    private fun requestAvatarDetail(nawaAvatarMo: NawaAvatarMo?) {
        nawaAvatarMo ?: return
        register(  RingVideoPartyApi.getAvatarResourceDetailV3(
            1,
            nawaAvatarMo?.type,
            nawaAvatarMo?.userOwnAvatarInfo?.avatarId
        ).subscribeWith(object : HttpSubscriber<VideoPartyAvatarDetailModel?>() {
            override fun success(model: VideoPartyAvatarDetailModel?) {
                model?.let {
                    ChatMKVUtil.putString(
                        "avatar_data_detail_v3_" + it.avatarId,
                        JsonUtils.toJson(model)
                    )
                    it.avatarDetails?.let { details ->
                        if (details.isNotEmpty()) {
                            val details = GsonTool.jsonToEntity(
                                details,
                                RingCustomAvatarData::class.java
                            )
                            nawaAvatarMo?.userOwnAvatarInfo = details
                            if (nawaAvatarMo?.userOwnAvatarInfo != null) {
                                switchAvatar(nawaAvatarMo)
                            }
                        }
                    }
                }
            }

            override fun error(code: Int, msg: String?) {

            }
        }))
    }

    /**
     * When the room is already normal, the interval fires at once and then every 20 s. Otherwise a
     * 1-second check runs until the room is normal and then restarts this method. For example, if
     * the room becomes normal 3 s in, the third tick swaps in the regular loop, whose first
     * updateRoomInfo runs right away.
     */
    private fun startPolling() {
        disposable = if ( RingVideoPartyDriver.instance != null && RingVideoPartyDriver.instance?.roomStatusNormal() == true) {
            Observable.interval(0L, 20L, TimeUnit.SECONDS).observeOn(
                MainThreadScheduler.mainThread()
            ).subscribe {
                updateRoomInfo()
            }
        } else {
            // Wait until the room is normal, then switch to the regular polling
            Observable.interval( 0L,1L, TimeUnit.SECONDS).observeOn(
                MainThreadScheduler.mainThread()
            ).subscribe {
                if ( RingVideoPartyDriver.instance != null &&  RingVideoPartyDriver.instance?.roomStatusNormal() == true) {
                    // The waiting loop is disposed before the recursive call assigns disposable,
                    // so only one loop stays live.
                    disposable?.dispose()
                    startPolling()
                }
            }
        }
    }

    /**
     * Ticks at once and then every 60 s on the main thread; ownerPoll does its own owner check, so
     * for a non-owner the ticks send no request.
     */
    private fun startRankPolling() {
        register(  Observable.interval(0L,60L, TimeUnit.SECONDS).observeOn(
            MainThreadScheduler.mainThread()
        ).subscribe { ownerPoll() })
    }

    /**
     * Callable from any thread. Off the main looper, the switch is posted to the UI handler, so
     * the view model is only touched on the main thread.
     */
    internal fun switchAvatar(nawaAvatarMo: NawaAvatarMo?) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getUIHandler().post(object : Runnable {
                override fun run() {
                    nawaAvatarMo?.apply {
                        nawaAvatarBundleViewModel?.switchAvatar(this)
                    }
                }
            })
        } else {
            nawaAvatarMo?.apply {
                nawaAvatarBundleViewModel?.switchAvatar(this)
            }
        }
    }

    /**
     * Acts only when playCode equals 1001. It then marks that game as current with its mode open,
     * requests game metadata and the data packet from GameAssistant, and starts the animation
     * downloads.
     */
    private fun switchGameMode(){
        val curGame = getVideoRoomModel(blockContainer).playCode
        if(curGame == 1001) {
            getVideoRoomModel(blockContainer).curGameId = 1001
            getVideoRoomModel(blockContainer).curModeOpen = true
            val gameAssistant = AssistantManager.get<GameAssistant>(GameAssistant::class.java)
            gameAssistant?.getGameMetaData(
                1001
            )
            gameAssistant?.getBombGameDataPacket()
            downloadBombLottie()
        }
    }

    /**
     * The hasMessages check stops refresh chains from stacking, because handleMessage re-posts
     * itself every 20 s while polling also ticks every 20 s. A tick that finds a delayed message
     * pending sends nothing.
     */
    private fun updateRoomInfo() {
        if (!enterConsumeHandler.hasMessages(RingVideoPartyEnterReadyWorkBlock.ENTER_CONSUME)) {
            enterConsumeHandler.sendEmptyMessage(RingVideoPartyEnterReadyWorkBlock.ENTER_CONSUME)
        }
    }

    /**
     * Runs on the handler thread, so both network calls are subscribed from there. The next round
     * is queued whatever the outcome, and true is returned for every message.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == RingVideoPartyEnterReadyWorkBlock.ENTER_CONSUME) {
            getOnlineUserList()
            getAvatarInfo()
            enterConsumeHandler.sendEmptyMessageDelayed(
                RingVideoPartyEnterReadyWorkBlock.ENTER_CONSUME,
                RingVideoPartyEnterReadyWorkBlock.ENTER_CONSUME_INTERVAL
            )
        }
        return true
    }

    /**
     * Excludes this activity's page from LoveBellingService first. On a first entry as owner, a
     * local share prompt is queued. After that, polling and all one-shot requests start in the
     * order below.
     */
    override fun initView(root: ViewGroup) {
        RingRouter.instance().service(LoveBellingService::class.java)?.excludePage(
            activity
        )
        if (RingVideoPartyDriver.instance?.isFirstEnter == true) {
            LogUtil.log("第一次进房")
            if (RingVideoPartyDriver.instance?.isOwner() == true) {
                val params: MutableMap<String, String> =  mutableMapOf<String, String>().apply {
                    put("content", context.getString(R.string.c_vp_share_your_room))
                    put("actionText", context.getString(R.string.c_vp_share_now))
                }
                // The local IM message is appended 2000 ms later on the UI thread.
                runOnUIThread({
                    RingVideoPartyIMUtil.appendLocalMsg(
                        607,
                        params
                    )
                }, 2000)
            }
        } else {
            LogUtil.log("从小窗回来")
        }
        startPolling()
        bindRoomBg()
        getGameInfoList()
        startRankPolling()
        getActivityInfo()
        getCurrentBoxStatus()
        if (activity != null) {
            nawaAvatarLoadViewModel?.load()
        }

        // Share tabs are fetched only while the config-center flag is true.
        if (RingConfigCenter.getBoolean("video_party_share_enable")) {
            getShareTabs()
        }

        switchGameMode()

    }

    /**
     * Returns false for every message type, and onReceiveMessage below is left empty to match.
     */
    override fun canReceiveMessage(msgType: RingVideoPartyBlockMessage): Boolean {
        return false
    }

    override fun onReceiveMessage(
        msgType: RingVideoPartyBlockMessage,
        msgBody: Any?
    ) {
    }
}
