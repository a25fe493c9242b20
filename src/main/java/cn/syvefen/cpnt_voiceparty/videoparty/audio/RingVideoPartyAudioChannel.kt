/*
 * Connects the current user to a video party room's audio through RoomChatEngineManager and
 * reports the join result to the caller. initAudio stores the join callback, configures the
 * engine, registers liveStatusCallback and roomCallback and joins; roomCallback then delivers
 * success or failure and clears the stored callback. During the session the engine's sound levels
 * flow through getLocalUserId into volumeMap, which is handed to the driver, while the blocks are
 * told at most once per SOUND_CYCLE. exit leaves the room and drops the cached ids, flags and
 * listeners, after which late join results and speaking notices reach no listener.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.audio

import android.text.TextUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.media.ResultCode
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.android.lib.media.zego.interfaces.IMusicPlayCallback
import cn.syvefen.android.lib.media.zego.interfaces.IRoomLiveStatusCallback
import cn.syvefen.android.lib.media.zego.interfaces.SimpleIRoomCallback
import cn.syvefen.cpnt_voiceparty.ChatRoomModule
import cn.syvefen.cpnt_voiceparty.bean.ChatRoomError
import cn.syvefen.cpnt_voiceparty.util.RoomResUtil
import cn.syvefen.cpnt_voiceparty.util.SwitchUtil
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.UserVolumeMap
import cn.syvefen.cpnt_voiceparty.videoparty.audioAuthInfo
import cn.syvefen.cpnt_voiceparty.videoparty.isOwner
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import cn.syvefen.cpnt_voiceparty.videoparty.roomId
import cn.syvefen.cpnt_voiceparty.videoparty.videoPartyLogE
import cn.syvefen.cpnt_voiceparty.videoparty.videoPartyLogI
import cn.syvefen.cpnt_voiceparty.videoparty.videoRoomModel
import cn.syvefen.cpnt_voiceparty.zego.ZegoDataCenter
import com.zego.chatroom.manager.room.FetchTokenResultBlock
import java.util.Collections

/**
 * Audio channel of a video party room: signs the RTC engine in to the room (Zego when the room's
 * rtcCode is "0", Agora otherwise), keeps the per-user speaking flags (UserVolumeMap) up to date
 * from the engine's sound levels and plays the room's background music. It is the video party
 * counterpart of the voice room's AudioChannel.
 */
class RingVideoPartyAudioChannel(private val driver: RingVideoPartyDriver) {

    /**
     * Failure from setup arrives with code A10000 and failure from the engine's login with code
     * A10001; success only comes from the login event.
     */
    interface AudioJoinCallback {
        fun onJoinSuccess()
        fun onJoinFailed(chatRoomError: ChatRoomError)
    }

    /** Told the id of each user heard speaking. */
    interface AudioSoundLevelCallback {
        fun onSoundLevelChange(userId: String)
    }

    /**
     * Join listener of the current initAudio; cleared after a login result, a setup failure or
     * exit.
     */
    private var callback: AudioJoinCallback? = null
    private var soundCallback: AudioSoundLevelCallback? = null
    /**
     * Time of the last MSG_SOUND_LEVEL_CHANGE sent; updated only when a message actually goes out.
     */
    private var lastSendTime = 0L

    /** Engine user ids (encrypted on Zego) mapped to local ids, for the whole room session. */
    private val cacheUserIdMap = mutableMapOf<String, String>()
    /**
     * Local user id to speaking flag, wrapped with Collections.synchronizedMap so that single
     * reads and writes from different threads are serialized.
     */
    private val volumeMap: MutableMap<String, Boolean> = Collections.synchronizedMap(HashMap())

    fun setSoundCallback(callback: AudioSoundLevelCallback?) {
        soundCallback = callback
    }

    fun initAudio(callback: AudioJoinCallback) {
        videoPartyLogI(TAG, "初始化 roomId = ${driver.roomId}")
        this.callback = callback
        // Any exception from init through joinRoom ends here: it is logged and reported as A10000
        // to the callback passed in, and the stored callback is cleared so a later login event
        // does not report again.
        kotlin.runCatching {
            // 0.zego 1.agora
            val channel = if (driver.audioAuthInfo.rtcCode == "0") 0 else 1
            RoomChatEngineManager.getInstance().init(
                true,
                ChatRoomModule.context,
                channel,
                RoomResUtil.getRoomSoPath(channel == 0),
                select(channel == 0, DataCenter.getUserIdEcpt(), DataCenter.getUserId()),
                DataCenter.getUser().signature,
                select(channel == 1, SwitchUtil.agoraAppId, "YOUR_ZEGO_APP_ID"),
                ZegoDataCenter.APP_SIGN, ApiEnv.isSuper()
            )
            RoomChatEngineManager.getInstance().addLiveStatusCallback(liveStatusCallback)
            RoomChatEngineManager.getInstance().addManagerCallback(roomCallback)
            // The same SOUND_CYCLE ms also throttles the block messages in onGetSoundLevel.
            RoomChatEngineManager.getInstance().setSoundCycle(SOUND_CYCLE)
            RoomChatEngineManager.getInstance().enablePublishAuth(true)
            // Zego turns the speaker on before joining; Agora does it only after a successful
            // login in onLoginEventOccur.
            if (channel == 0) {
                RoomChatEngineManager.getInstance().enableSpeaker(true)
            }
            val roomId = driver.roomId
            // The owner joins with the room topic, its signature and its user id (plain on Agora,
            // encrypted on Zego); everyone else passes empty strings, with only the plain id on
            // Agora.
            if (driver.isOwner()) {
                RoomChatEngineManager.getInstance().joinRoom(
                    roomId,
                    driver.videoRoomModel.topic ?: "",
                    select(channel == 1, DataCenter.getUserId(), DataCenter.getUserIdEcpt()),
                    DataCenter.getUser().signature
                )
            } else {
                RoomChatEngineManager.getInstance().joinRoom(
                    roomId, "", select(channel == 1, DataCenter.getUserId(), ""), ""
                )
            }
        }.exceptionOrNull()?.let {
            videoPartyLogE(TAG, "initAudio error :${it.message}")
            val error = ChatRoomError()
            error.code = "A10000"
            error.msg = it.localizedMessage ?: ""
            callback.onJoinFailed(error)
            this.callback = null
        }
    }

    /**
     * Engine failures are only logged, so the local caches and listeners are always cleared; a
     * login event arriving after this finds no callback.
     */
    fun exit() {
        kotlin.runCatching {
            RoomChatEngineManager.getInstance().pauseMusic()
            RoomChatEngineManager.getInstance().exitRoom()
        }.exceptionOrNull()?.let { videoPartyLogE(TAG, "exit error :${it.message}") }
        cacheUserIdMap.clear()
        volumeMap.clear()
        callback = null
        soundCallback = null
    }

    fun playMusic(url: String) {
        // Only one music stream plays at a time.
        RoomChatEngineManager.getInstance().stopMusic()
        RoomChatEngineManager.getInstance().playMusic(musicCallback, url)
    }

    /**
     * Plain ids pass through; encrypted ones are decoded once and cached for the session. A failed
     * decode is cached as an empty id, which makes onGetSoundLevel skip that stream on every later
     * report.
     */
    private fun getLocalUserId(userId: String?): String {
        if (userId.isNullOrEmpty()) return ""
        if (!DataCenter.isUserIdEncrypted(userId)) return userId
        return cacheUserIdMap.getOrPut(userId) { DataCenter.genUserIdFromEcpt(userId) ?: "" }
    }

    private val liveStatusCallback = object : IRoomLiveStatusCallback {
        override fun onLiveStatusChange(roomId: String?, streamId: String?, code: ResultCode?) {}

        override fun onExtraInfoUpdate(roomId: String?, streamId: String?, extraInfoJson: String?) {}

        override fun onLiveReconnectStop(roomId: String?, streamId: String?, error: Int) {}

        override fun fetchPublishToken(block: FetchTokenResultBlock) {
            block.fetchTokenResult("")
        }

        // A user counts as speaking above level 5. The flags are shared with the blocks as a
        // UserVolumeMap; the blocks are told at most once per sound cycle.
        override fun onGetSoundLevel(roomId: String?, streamId: String?, soundLevel: Float) {
            // The stream id is treated as the user id of the speaker.
            val userId = getLocalUserId(streamId)
            if (TextUtils.isEmpty(userId)) return
            // A level of 5.0 counts as silent, 5.1 as speaking.
            val isSound = soundLevel > 5
            volumeMap[userId] = isSound
            // The map is handed to the driver on every level report, changed or not, while the
            // sound callback hears only about speaking users.
            driver.provide(UserVolumeMap(volumeMap))
            if (isSound) soundCallback?.onSoundLevelChange(userId)
            val now = System.currentTimeMillis()
            // With SOUND_CYCLE 2000, a report 1500 ms after the last send is dropped and one at
            // 2001 ms sends; the first report always sends because lastSendTime starts at 0.
            if (now - lastSendTime > SOUND_CYCLE) {
                driver.container?.sendMessage(RingVideoPartyBlockMessage.MSG_SOUND_LEVEL_CHANGE)
                lastSendTime = now
            }
        }
    }

    private val roomCallback = object : SimpleIRoomCallback() {
        // Event 1 is a successful login, 0 and 5 are intermediate states, anything else a failure.
        // The join result is delivered once.
        override fun onLoginEventOccur(roomId: Int, roomState: Int, errorCode: ResultCode?) {
            // The first parameter carries the login event code and is matched as such.
            when (roomId) {
                1 -> {
                    videoPartyLogI(TAG, "音频通道初始化成功 roomId = ${driver.roomId}")
                    // Agora's speaker is enabled here, after login; Zego's was enabled in
                    // initAudio.
                    if (driver.audioAuthInfo.rtcCode != "0") {
                        RoomChatEngineManager.getInstance().enableSpeaker(true)
                    }
                    callback?.onJoinSuccess()
                    callback = null
                }
                0, 5 -> {
                }
                else -> {
                    videoPartyLogE(TAG, "音频通道初始化失败 event = $roomId, status = $roomState, resultCode = $errorCode")
                    callback?.onJoinFailed(ChatRoomError().apply {
                        code = "A10001"
                        msg = "语音加入失败,resultCode:$errorCode"
                    })
                    callback = null
                }
            }
        }

        override fun onLiveUserJoin(userId: String?, userName: String?) {
            if (userId.isNullOrEmpty()) return
            try {
                // Every joining user's playback volume is set to 90; only NumberFormatException is
                // caught, so other exceptions from setVolumeForUser propagate.
                RoomChatEngineManager.getInstance().setVolumeForUser(driver.roomId, userId, 90)
            } catch (e: NumberFormatException) {
                videoPartyLogE(TAG, "onLiveUserJoin setVolumeForUser NumberFormatException: userId is $userId")
            }
        }

        // The login token is the video auth token received with the room detail.
        override fun onRequestLoginToken() {
            // With an empty token nothing is set and only an error is logged.
            val token = driver.audioAuthInfo.token
            if (!token.isNullOrEmpty()) {
                RoomChatEngineManager.getInstance().setLoginToken(token)
            } else {
                videoPartyLogE(TAG, "onRequestLoginToken token is empty, roomId = ${driver.roomId}")
            }
        }
    }

    private val musicCallback = object : IMusicPlayCallback {
        override fun onPlayStart() {}
        override fun onPlayResumed() {}
        override fun onPlayPaused() {}
        override fun onPlayEnd() {}
    }

    /**
     * SOUND_CYCLE is in ms and serves both as the engine's sound report cycle and as the block
     * message throttle.
     */
    private companion object {
        const val TAG = "VideoPartyAudio"
        const val SOUND_CYCLE = 2000
    }
}
