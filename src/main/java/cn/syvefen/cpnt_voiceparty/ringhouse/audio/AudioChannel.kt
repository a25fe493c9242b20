/*
 * Connects one voice room to the shared RoomChatEngineManager singleton on behalf of a
 * RingHouseDriver. initAudio configures the engine for the room's channel code, registers the two
 * engine listeners and joins the room. The room listener reports the login result once through
 * AudioJoinCallback and supplies or refreshes tokens. The status listener writes per-user speaking
 * flags into a UserVolumeMap shared through the driver, while player-state events drive the KTV
 * song flow through container messages. requestAudioAuth fetches new tokens and stores them back
 * into the driver's my-info, where the login-token handler reads them; exit stops music, leaves
 * the room and resets local state.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.audio

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chatroom.bean.AudioAuthInfo
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.SoGuardUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.android.lib.media.ResultCode
import cn.syvefen.android.lib.media.SLMediaPlayerState
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.android.lib.media.zego.interfaces.IMusicPlayCallback
import cn.syvefen.android.lib.media.zego.interfaces.IRoomLiveStatusCallback
import cn.syvefen.android.lib.media.zego.interfaces.SimpleIRoomCallback
import cn.syvefen.cpnt_voiceparty.ChatRoomModule
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.ChatRoomError
import cn.syvefen.cpnt_voiceparty.bean.KtvNextSongBean
import cn.syvefen.cpnt_voiceparty.bean.MyKtvSongInfo
import cn.syvefen.cpnt_voiceparty.bean.ReqTokenBean
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseManager
import cn.syvefen.cpnt_voiceparty.ringhouse.data.ExitParamModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getJoinRoomBean
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.UserVolumeMap
import cn.syvefen.cpnt_voiceparty.util.IMUtil
import cn.syvefen.cpnt_voiceparty.util.RoomResUtil
import cn.syvefen.cpnt_voiceparty.util.SwitchUtil
import cn.syvefen.cpnt_voiceparty.zego.ZegoDataCenter
import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.basic.utils.MD5Utils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import cn.syvefen.lib.storage.helper.FileHelper
import com.talnodor.rxretrofit.HttpSubscriber
import com.zego.chatroom.manager.room.FetchTokenResultBlock
import java.io.File
import java.util.Collections

/**
 * Holds no engine of its own: every engine call goes through RoomChatEngineManager.getInstance(),
 * and room data is read from or provided to the driver passed in here.
 */
class AudioChannel(private val ringHouseDriver: RingHouseDriver) {

    companion object {
        const val TAG = "AudioChannel"
        const val AUDIO_TAG = "VoiceParty_Audio"
    }

    /**
     * Set by initAudio and cleared after the first success or failure login event, and again in
     * exit, so a join outcome is not reported a second time.
     */
    private var callback: AudioJoinCallback? = null
    /**
     * Time in milliseconds of the last sound-level broadcast to the container; starting at 0 lets
     * the first sound-level event send a message right away.
     */
    private var lastSendTime: Long = 0

    /**
     * Created lazily on the first sound-level event and then reused, with only its userId
     * overwritten on each event.
     */
    private var mRoomUser: RoomUser? = null

    //userId与 ecpteruserId 映射缓存
    private val cacheUserIdMap = mutableMapOf<String, String>()

    /**
     * Pauses music before leaving, inside runCatching, so an engine exception is only printed and
     * the cache, user and callback are still reset afterwards.
     */
    fun exit() {
        //退房之后需要停止播放音乐
        kotlin.runCatching {
            RoomChatEngineManager.getInstance().pauseMusic()
            RoomChatEngineManager.getInstance().exitRoom()
        }.exceptionOrNull()?.printStackTrace()

        cacheUserIdMap.clear()
        mRoomUser = null
        callback = null
    }

    /**
     * The whole setup runs inside runCatching: any exception, including a channel code that does
     * not parse as an int, is logged and reported to the given callback as error A10000. A
     * successful join is reported later by onLoginEventOccur.
     */
    fun initAudio(callback: AudioJoinCallback) {
        vpLogI(this, "ringHouse", "${TAG} 初始化 roomId = ${ringHouseDriver.getRoomId()}")
        this.callback = callback
        kotlin.runCatching {
            val context = ChatRoomModule.context

            //0.zego 1.agora
            val channel = ringHouseDriver.getJoinRoomBean().chatRoomModel.voiceChannelCode.toInt()
            // The raw code string, or an empty string when null, is stored on the driver as
            // chatRoomEngine, while the parsed int above picks the engine branch.
            val voiceChannelCode = ringHouseDriver.getJoinRoomBean()
                .chatRoomModel.voiceChannelCode
                ?: ""

            ringHouseDriver.chatRoomEngine = voiceChannelCode
            // The .so existence and MD5 check runs on the IO executor, so hashing the file does
            // not block initAudio; its result is only logged.
            LightExecutor.executeIO(object : MateRunnable("checkSo") {
                override fun execute() {
                    checkSo(channel)
                }
            })

            // Channel 0 is given the encrypted user id and the room .so path for channel 0; any
            // other channel gets the plain user id, and channel 1 gets the Agora app id from
            // SwitchUtil.
            RoomChatEngineManager.getInstance().init(
                true,
                context,
                channel,
                RoomResUtil.getRoomSoPath(channel == 0),
                select(channel == 0, DataCenter.getUserIdEcpt(), DataCenter.getUserId()),
                DataCenter.getUser().signature,
                select(channel == 1, SwitchUtil.agoraAppId, "YOUR_ZEGO_APP_ID"),
                ZegoDataCenter.APP_SIGN, ApiEnv.isSuper()
            );
            // Both listeners are registered before joinRoom, so the login event and the token
            // request from the engine reach this object.
            RoomChatEngineManager.getInstance().addLiveStatusCallback(audioStatusCallback)
            RoomChatEngineManager.getInstance().addManagerCallback(audioRoomCallback)
            RoomChatEngineManager.getInstance().setSoundCycle(2000)
            RoomChatEngineManager.getInstance()
                .enableEarAudioEffect(Exp.getValue("210475", Boolean::class, true, false))
            // Publish auth is enabled before joining, which is what leads the engine to ask for
            // tokens through the callbacks below.
            toggleStreamAuth()
            // Only channel 0 turns on speaker and mic here; channel 1 turns on its speaker once
            // login succeeds.
            if (channel == 0) {
                RoomChatEngineManager.getInstance().enableSpeaker(true)
                RoomChatEngineManager.getInstance().enableMic(true)
                vpLogI(this, "token", "AudioChannel initAudio,call enableMic :true")
                // An owner publishes at 49152, anyone else at 24576.
                RoomChatEngineManager.getInstance()
                    .setAudioBitrate(select(ringHouseDriver.getMyInfoInRoom().isOwner,49152,24576))
            }

            // An owner joins with the room name, an id (plain on channel 1, encrypted otherwise)
            // and the signature. Others pass an empty room name and signature, and a user id only
            // on channel 1.
            if (ringHouseDriver.getMyInfoInRoom().isOwner) {
                RoomChatEngineManager.getInstance().joinRoom(
                    ringHouseDriver.getRoomId(),
                    ringHouseDriver.getJoinRoomBean()
                        .chatRoomModel.roomName,
                    select(channel == 1, DataCenter.getUserId(), DataCenter.getUserIdEcpt()),
                    DataCenter.getUser().signature
                )
            } else {
                RoomChatEngineManager.getInstance().joinRoom(
                    ringHouseDriver.getRoomId(),
                    "",
                    select(channel == 1, DataCenter.getUserId(), ""),
                    ""
                )
            }
        }.exceptionOrNull()?.let {
            // The parameter is used here rather than the field, so the failure reaches the caller
            // even though the field is not cleared on this path.
            it.printStackTrace()
            vpLogE(this, "join", "ringhouse initAudio error :${it.message}")
            val error = ChatRoomError()
            error.code = "A10000"
            error.msg = it.localizedMessage ?: ""
            callback.onJoinFailed(error)
        }
    }

    /**
     * 检查zego是否下载成功
     */
    private fun checkSo(rtcChannel: Int) {
        val context = CornerStone.getContext()
        val filePath = SoGuardUtils.ZEGO_SO
        val exists = FileHelper.isFileExists(context, filePath)
        val check = TextUtils.equals(SoGuardUtils.ZEGO_SO_MD5, MD5Utils.getFileMD5(File(filePath)))
        vpLogE(this, TAG, "SoGuardUtils.check zego so ，soExists = $exists , md5Check = $check , rtcChannel = $rtcChannel")
    }

    /**
     * Null or empty gives "". An id that DataCenter reports as encrypted is converted with
     * genUserIdFromEcpt and cached, so a second event for the same id is a map lookup. Any other
     * id is returned unchanged.
     */
    private fun getLocalUserId(userId: String?): String {
        if (userId.isNullOrEmpty()) {
            return ""
        }
        if (DataCenter.isUserIdEncrypted(userId)) {
            var user = cacheUserIdMap[userId]
            if (user.isNullOrEmpty()) {
                user = DataCenter.genUserIdFromEcpt(userId)
                cacheUserIdMap[userId] = user
            }
            return user ?: ""
        } else {
            return userId
        }
    }

    /**
     * Enables publish authentication unconditionally; it is called only from initAudio.
     */
    private fun toggleStreamAuth() {
        RoomChatEngineManager.getInstance().enablePublishAuth(true)
    }

    /**
     * Only onGetSoundLevel does work, and fetchPublishToken answers every request with an empty
     * string.
     */
    private val audioStatusCallback = object : IRoomLiveStatusCallback {
        override fun onLiveStatusChange(userId: String?, streamId: String?, code: ResultCode?) {
        }

        override fun onExtraInfoUpdate(userId: String?, streamId: String?, extraInfo: String?) {
        }

        override fun onLiveReconnectStop(userId: String?, streamId: String?, code: Int) {
        }

        override fun fetchPublishToken(fetchTokenResultBlock: FetchTokenResultBlock) {
            fetchTokenResultBlock.fetchTokenResult("")
        }

        // Events whose id cannot be mapped to a local id are dropped. A level above 5 counts as
        // speaking: 5.0 is false and 5.1 is true.
        override fun onGetSoundLevel(userId: String?, streamId: String?, soundLevel: Float) {
            val localUserId = getLocalUserId(userId)
            if (TextUtils.isEmpty(localUserId)) {
                return
            }

            if (mRoomUser == null) {
                mRoomUser = RoomUser()
            }

            mRoomUser?.userId = localUserId

            // The first event creates the map and provides it under KEY_USER_VOLUME_MAP, and later
            // events update that same map in place.
            val volumeMap: UserVolumeMap? = ringHouseDriver.getX<UserVolumeMap>(ProviderKey.KEY_USER_VOLUME_MAP)
            val isSound = soundLevel > 5
            if (volumeMap == null) {
                // The map is wrapped with Collections.synchronizedMap, so individual reads and
                // writes from different threads go through one lock.
                val volumeMap: MutableMap<String, Boolean> = Collections.synchronizedMap(
                    hashMapOf(
                        localUserId to isSound
                    )
                )
                ringHouseDriver.provideX(ProviderKey.KEY_USER_VOLUME_MAP, UserVolumeMap(volumeMap))
            } else {
                volumeMap.map[localUserId] = isSound
            }

            //通知上层刷新ui
            val curTime = System.currentTimeMillis()
            // Throttled to one MSG_SOUND_LEVEL_CHANGE per 2000 ms, while every event still updates
            // the map. With a send at t=0, events at 1500 ms only update flags, and the event at
            // 2001 ms sends again.
            if (curTime - lastSendTime > 2000) {
                ringHouseDriver.container
                    ?.sendMessage(BlockMessage.MSG_SOUND_LEVEL_CHANGE)
                lastSendTime = curTime
            }
        }

    }

    /**
     * Handles login, user join, local player state and token events from the engine; the remaining
     * overrides are empty.
     */
    private val audioRoomCallback = object : SimpleIRoomCallback() {

        // Event 1 is success, events 0 and 5 are ignored, and any other code is a failure
        // (A10001). Both outcome branches null the callback, so only the first outcome is
        // delivered.
        override fun onLoginEventOccur(eventCode: Int, status: Int, resultCode: ResultCode?) {
            when (eventCode) {
                1 -> {
                    vpLogI(
                        this,
                        "ringHouse",
                        "音频通道初始化成功,onLoginEventOccur audio login success,roomId = ${ringHouseDriver.getRoomId()}"
                    )
                    val chatRoomModel = ringHouseDriver.getJoinRoomBean().chatRoomModel
                    //声网通道打开扬声器
                    if (chatRoomModel?.voiceChannelCode?.toInt() == 1) {
                        RoomChatEngineManager.getInstance().enableSpeaker(true)
                    }

                    callback?.onJoinSuccess()
                    callback = null
                }
                0,
                5 -> {

                }
                else -> {
                    vpLogE(
                        this,
                        "ringHouse",
                        "音频通道初始化失败 audio login failed \uFF0Cevent = $eventCode, status=$status , resultCode = $resultCode,roomId = ${ringHouseDriver.getRoomId()}"
                    )
                    callback?.let {
                        val error = ChatRoomError()
                        error.code = "A10001"
                        error.msg = "语音加入失败,resultCode:$resultCode"
                        it.onJoinFailed(error)
                    }
                    callback = null
                }
            }
        }

        // Each joining user's playback volume is set to 90. A NumberFormatException thrown by
        // setVolumeForUser for the given userId is caught and only logged, so a bad id does not
        // break the callback.
        override fun onLiveUserJoin(userId: String?, roomId: String?) {
            if (userId.isNullOrEmpty()) {
                vpLogE(this, "AudioChannel", "onLiveUserJoin userId is null")
                return
            }
            try {
                RoomChatEngineManager.getInstance().setVolumeForUser(userId, roomId, 90)
            } catch (e: NumberFormatException) {
                vpLogE(
                    this,
                    "AudioChannel",
                    "onLiveUserJoin,setVolumeForUser  NumberFormatException: userId is $userId"
                )
            }

        }

        override fun onLocalAudioStateChanged(state: SLMediaPlayerState?) {
            // State handling is posted to the main looper because updateState sends container
            // messages and changes the KTV player.
            Handler(Looper.getMainLooper()).post { updateState(state) }
        }

        override fun onLocalVideoStateChanged(state: SLMediaPlayerState?) {
            Handler(Looper.getMainLooper()).post { updateState(state) }
        }

        override fun onAudioPositionChanged(userId: String?, position: Long) {
        }

        override fun onVideoPositionChanged(userId: String?, position: Long) {
        }

        override fun onError(code: Int) {
        }

        // Uses reason code 3. The token is renewed only when the response carries a non-empty
        // token, and requestAudioAuth has already stored that token in my-info.
        override fun onTokenWillExpired() {
            requestAudioAuth(3) { success, result ->

                if (success) {
                    val token = result?.data?.token ?: return@requestAudioAuth

                    if (!token.isNullOrEmpty()) {
                        RoomChatEngineManager.getInstance().renewToken(token)
                        val message =
                            "onTokenWillExpired  renewToken success"
                        vpLogI(this, "token", message)
                    }
                } else {
                    val message =
                        "onTokenWillExpired refreshAudioAuth 刷新token失败: ${result?.failedMsg}"
                    vpLogE(this, "token", message)
                }
            }
        }

        // Reads the token cached in my-info, either from the join data or from the last successful
        // refresh. Without a token the user is told, a client error is recorded, the room is
        // exited, and the UI and data are cleared. The UI clear is full unless isSlideRoom is
        // true.
        override fun onRequestLoginToken() {
            val audioAuthInfo = ringHouseDriver.getMyInfoInRoom().audioAuthInfo
            val token = audioAuthInfo?.token
            val rtcCode = audioAuthInfo?.rtcCode
            if (!token.isNullOrEmpty()) {
                RoomChatEngineManager.getInstance().setLoginToken(token)
                vpLogI(
                    this,
                    "token",
                    "onRequestLoginToken setLoginToken success,channel = ${if (rtcCode != "0") "agora" else "zego"}"
                )
            } else {
                vpLogE(
                    this,
                    "token",
                    "onRequestLoginToken zego setLoginToken failed ,channel = ${if (rtcCode != "0") "agora" else "zego"},token = $token "
                )
                toast("token is null ,exit room")
                SLogApi.writeClientError(100701015, "登陆token为空，退出房间 channel = $rtcCode ")
                vpLogI(this, "ringHouse", "登陆token为空，退出房间 channel = $rtcCode ")
                RingHouseManager.exitRoom(
                    ExitParamModel(
                        ringHouseDriver.getRingHouseDriver(),
                        ringHouseDriver.getRingHouseDriver()?.getRoomId()
                    )
                )
                ringHouseDriver.getRingHouseDriver()
                    ?.clearUI(!(ringHouseDriver.getRingHouseDriver()?.isSlideRoom ?: false))
                ringHouseDriver.getRingHouseDriver()?.clearData()
            }
        }
    }

    /**
     * Stopping first keeps only one track playing; when playback ends, mediaCallback posts
     * MSG_PLAY_NEXT_MUSIC.
     */
    fun playMusic(url: String) {
        RoomChatEngineManager.getInstance().stopMusic()
        RoomChatEngineManager.getInstance().playMusic(mediaCallback, url)
    }

    /**
     * Maps the local player state to KTV actions. START broadcasts the state, PAUSED marks the KTV
     * player as not playing, COMPLETE clears the song info and asks for the next song, and FAILED
     * skips or reports depending on role. Other states are ignored.
     */
    private fun updateState(state: SLMediaPlayerState?) {

        when (state) {
            SLMediaPlayerState.PLAYER_STATE_START -> {
                ringHouseDriver.container
                    ?.sendMessage(
                        BlockMessage.MSG_KTV_SONG_STATE_CHANGE,
                        SLMediaPlayerState.getValue(state).toString()
                    )
                val myKtvSongInfo =
                    ringHouseDriver.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO) ?: return
                // Only when this user is the current singer with role 3 is notify message 118 sent
                // with the numeric state.
                if (myKtvSongInfo.curSingerUid == DataCenter.getUserId()
                    && myKtvSongInfo.role == 3
                ) {
                    IMUtil.sendNotifyMsg(
                        ringHouseDriver,
                        118,
                        hashMapOf("state" to SLMediaPlayerState.getValue(state).toString()),
                        null,
                        false
                    )
                }
            }
            SLMediaPlayerState.PLAYER_STATE_PAUSED -> {
                vpLogE(this, "setPlaying", "playing:sourceAudioChannel")
                ringHouseDriver.getRingHouseDriver()?.ktvPlayerManager?.setPlaying(false)
            }
            SLMediaPlayerState.PLAYER_STATE_COMPLETE -> {
                val myKtvSongInfo =
                    ringHouseDriver.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO) ?: return
                // curSong is kept before the fields are cleared, so the next-song request still
                // carries its songId and pickId.
                val curSong = myKtvSongInfo.curSong
                myKtvSongInfo.playing = false
                myKtvSongInfo.curSong = null
                myKtvSongInfo.curSingerUid = ""
                // A KtvNextSongBean with reason 1 is sent for any role except 4, and the player is
                // reset in every case.
                if (myKtvSongInfo.role != 4) {
                    //如果是伴奏，播放结束，不发送请求
                    ringHouseDriver.container
                        ?.sendMessage(
                            BlockMessage.MSG_NEXT_SONG,
                            KtvNextSongBean(
                                curSong?.songId, curSong?.pickId,
                                //播放完成，播放下一首
                                1
                            )
                        )
                }
                ringHouseDriver.getRingHouseDriver()?.ktvPlayerManager?.reset()
            }
            SLMediaPlayerState.PLAYER_STATE_FAILED -> {
                // An empty MyKtvSongInfo is the fallback, so the failure is still logged when no
                // song info is provided.
                val myKtvSongInfo =
                    ringHouseDriver.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO) ?: MyKtvSongInfo()
                // Role 3 sends an empty-next-song notice and then a next-song request with reason
                // 4; role 4 only reports an accompaniment failure.
                if (myKtvSongInfo.role == 3) {
                    ringHouseDriver.container?.sendMessage(BlockMessage.MSG_NEXT_KTV_SONG_EMPTY)
                    val curSong = myKtvSongInfo.curSong
                    ringHouseDriver.container
                        ?.sendMessage(
                            BlockMessage.MSG_NEXT_SONG,
                            KtvNextSongBean(
                                curSong?.songId, curSong?.pickId,
                                //异常跳过，播放失败
                                4
                            )
                        )
                } else if (myKtvSongInfo.role == 4) {
                    //伴奏播放失败，提示伴奏主播重唱
                    ringHouseDriver.container?.sendMessage(BlockMessage.MSG_ACCOMPANY_PLAY_FAIL)
                }
                vpLogE(this, "room ktv", "player failed")

            }
            else -> {
            }
        }
    }

    //播放结束后通知播放下一首
    private val mediaCallback = object : IMusicPlayCallback {
        // Only the end of playback is acted on; the pause, resume and start callbacks are empty.
        override fun onPlayEnd() {
            ringHouseDriver.container?.sendMessage(BlockMessage.MSG_PLAY_NEXT_MUSIC)
        }

        override fun onPlayPaused() {
        }

        override fun onPlayResumed() {
        }

        override fun onPlayStart() {
        }

    }

    /**
     * Requests a token with reason code 2 and calls leaveSeat only if the request succeeded. The
     * token passed on can still be null when the response has none.
     */
    fun checkTokenAndLeaveSeat() {
        requestAudioAuth(2) { s, it ->
            if (s) {
                val token = it?.data?.token
                RoomChatEngineManager.getInstance().leaveSeat(token)
            }
        }
    }

    fun stopMusic() {
        RoomChatEngineManager.getInstance().stopMusic()
    }

    fun pauseMusic() {
        RoomChatEngineManager.getInstance().pauseMusic()
    }

    fun resumeMusic() {
        RoomChatEngineManager.getInstance().resumeMusic()
    }

    /**
     * Builds the request from room id, channel code, reason code and the current auth info. A
     * transport error calls function(false, null), a result that is not true calls function(false,
     * result), and a true result calls function(true, result) before the token is checked or
     * stored.
     */
    fun requestAudioAuth(
        reasonCode: Int,
        function: ((Boolean, RequestResult<AudioAuthInfo?>?) -> Unit)? = null
    ) {
        val reqTokenBean = ReqTokenBean(
            ringHouseDriver.getRoomId(),
            ringHouseDriver.getChatRoomModel()?.voiceChannelCode,
            reasonCode,
            ringHouseDriver.getMyInfoInRoom().audioAuthInfo
        )

        RingHouseApi.refreshAudioAuth(reqTokenBean).subscribe(
            object : HttpSubscriber<RequestResult<AudioAuthInfo?>?>() {
                override fun error(code: Int, message: String?) {
                    vpLogE(
                        this,
                        "token",
                        "refreshAudioAuth 刷新token失败,reasonCode=$reasonCode, code=$code ,message=$message"
                    )
                    function?.invoke(false, null)
                }

                override fun success(result: RequestResult<AudioAuthInfo?>?) {
                    if (result?.result == true) {
                        function?.invoke(true, result)
                        val token = result.data?.token

                        // An empty token is only logged; the caller has already been told the
                        // request succeeded.
                        if (token.isNullOrEmpty()) {
                            vpLogE(
                                this,
                                "token",
                                "refreshAudioAuth 刷新token失败, reasonCode=$reasonCode, token is null "
                            )
                        } else {
                            //保存一份最新的
                            ringHouseDriver.provideX(
                                ProviderKey.KEY_MY_INFO_IN_ROOM,
                                ringHouseDriver.getMyInfoInRoom().apply {
                                    audioAuthInfo = result.data
                                })
                        }
                    } else {
                        vpLogE(
                            this,
                            "token",
                            "refreshAudioAuth 刷新token失败,reasonCode=$reasonCode, result==false"
                        )
                        function?.invoke(false, result)
                    }
                }
            }
        )
    }

    /**
     * Receives the join outcome for initAudio: success from login event 1, failure from an
     * exception during setup or from any login event other than 0, 1 or 5.
     */
    interface AudioJoinCallback {
        fun onJoinSuccess()
        fun onJoinFailed(error: ChatRoomError)
    }
}
