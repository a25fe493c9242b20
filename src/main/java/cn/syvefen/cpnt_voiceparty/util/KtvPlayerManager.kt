/*
 * Tracks karaoke playback for a voice-party room and turns engine events into UI callbacks. The
 * init block registers a player callback with the room chat engine singleton. Position, pitch and
 * score events pass filters on pick id and role, then reach the KtvPlayerManagerCallBack on the
 * main thread through uiHandler. updateTime finds the current lyric line, adds each finished line
 * to lineScore, and at the last line sends that record to the server for a grade. Senders with
 * role 3 broadcast JSON score and pitch messages over the engine, and role 2 listeners apply them.
 * Callers set song info and lyrics before playback, call reset between songs, and call release
 * once.
 */
package cn.syvefen.cpnt_voiceparty.util

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Base64
import cn.quarolor.android.base.block_frame.frame.IObserver
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.media.IAudioPlayerCallBack
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.android.lib.media.zego.utils.GsonUtils
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.KTVMsgScoreInfo
import cn.syvefen.cpnt_voiceparty.bean.KtvScoreLevelBean
import cn.syvefen.cpnt_voiceparty.bean.KtvUpdatePositionBean
import cn.syvefen.cpnt_voiceparty.bean.MyKtvSongInfo
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyMicState
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ringhouse.plugin.KtvPlugin
import cn.syvefen.cpnt_voiceparty.ui.chatroom.MicState
import cn.syvefen.cpnt_voiceparty.widget.ktvPitch.MusicPitchStorageBean
import cn.syvefen.cpnt_voiceparty.widget.lrc.bean.LrcData
import cn.syvefen.lib.executors.LightExecutor
import cn.quadavan.android.starringpower.StarringCrypt
import com.talnodor.rxretrofit.HttpSubscriber
import java.io.File
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets

/**
 * ringHouseDriver may be null. Every driver access goes through getRingHouseDriver and a safe
 * call, so a null driver skips mic-state, song-info and room-id work instead of failing.
 */
class KtvPlayerManager(private val ringHouseDriver: RingHouseDriver?) {

    /**
     * Receives every UI event. It is set to null in release, so handler messages that arrive later
     * reach no listener.
     */
    internal var managerCallBack: KtvPlayerManagerCallBack? = null

    internal var lrcData: LrcData? = null
    private var myKtvSongInfo: MyKtvSongInfo? = null

    /**
     * Once true, position updates and lyric scoring stop. It is set at the last lyric line or by a
     * total-score message, and only reset clears it.
     */
    internal var isShowScore = false

    /**
     * Index of the last lyric line, which setLrcData sets to the entry count minus one. For
     * example, 30 entries give 29. While no lyrics are set it stays Int.MAX_VALUE, so the
     * last-line branch in lineUpdate cannot run.
     */
    private var songLineNum = Int.MAX_VALUE

    /**
     * 0 to 3 from grades S to C through getGradeByData, -1 when grading fails, and null until a
     * grade arrives. reset does not clear it.
     */
    internal var scoreGrade: Int? = null

    internal var totalScore: Int = 0

    /**
     * Index of the line that findShowLine last returned. lineUpdate scores nothing until this
     * index is above 0.
     */
    private var mCurrentLine = 0
    /**
     * Comes from setSongInfo and defaults to 2. Role 2 accepts remote positions and peer score
     * messages. Role 3 together with isPlayerUser sends messages. Role 4 always counts as a player
     * user.
     */
    private var role = 2

    /**
     * 保存唱歌时得到的每一句歌词的index和分数
     */
    private var lineScore: StringBuilder? = null
    /**
     * One-based counter written into lineScore with each scored line, kept apart from
     * mCurrentLine. After three lines the record reads like "1-0,2-0,3-0,".
     */
    private var currentLine = 1
    internal var preSongId: String? = null

    /**
     * Set through setPlaying and read by onAudioPrep as one of its gates.
     */
    private var playing = true

    /**
     * 麦克风是否打开状态
     */
    private var isOpenMic = true

    /**
     * Lazy, so the instance added in init is the same one release removes. On mute it sends pitch
     * 0 so listeners see silence. In both branches in-ear monitoring follows the new mic state.
     */
    private val micStateObserver by lazy {
        object : IObserver<MicState> {
            override fun onChanged(t: MicState?) {
                t ?: return
                if (t.localMute || t.remoteMute) {
                    isOpenMic = false
                    sendPitch(0f)
                    setEnableInEarState()
                    vpLogI("ktv player", "mic close pitch pause")
                } else {
                    isOpenMic = true
                    needResetPitchTime = true
                    setEnableInEarState()
                    vpLogI("ktv player", "mic open pitch open")
                }
            }
        }
    }

    private var needResetPitchTime = true
    private var pitchFilePath: String? = null
    private var pitchStorageBean: MusicPitchStorageBean? = null
    /**
     * Pick id of the current song. Events that carry a different non-empty pick id are dropped,
     * while a null or empty pick id passes.
     */
    private var pickId: String? = null
    /**
     * True when the current singer uid equals the local user id, or when role is 4.
     */
    private var isPlayerUser = false

    /**
     * 当前时间
     */
    private var mCurrentTime = 0L

    /**
     * 歌词一句结束时间
     */
    private var stopTime = 0L

    /**
     * Last engine position, written in the executor task and returned by getCurrentAudioPosition.
     */
    private var mPlayerCurrentPosition = 0L

    /**
     * Set once by initWithPitch after a sample rate is known, and cleared by reset.
     */
    private var isPitchPlayer = false
    /**
     * Captured in onAudioPrep. initWithPitch does nothing until this value is non-null.
     */
    private var sampleRate: Int? = null

    /**
     * Bound to the main looper, so every managerCallBack call it makes runs on the main thread.
     * reset removes all pending messages.
     */
    private val uiHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // The checks run again here because a message queued before the pick id, role or
                // isShowScore changed can be handled after the change.
                ACTION_UPDATE_TIME -> {
                    if (isShowScore) return
                    val bean = msg.obj as? KtvUpdatePositionBean
                    if (bean != null) {
                        val pickId = bean.pickId
                        if (!pickId.isNullOrEmpty() && pickId != this@KtvPlayerManager.pickId) return
                        // Role 2 takes only remote positions. Every other role takes only local
                        // ones.
                        if (bean.isRemoteSource && role != 2) return
                        if (!bean.isRemoteSource && role == 2) return
                        managerCallBack?.onAudioPositionChange(bean.position, bean.pickId)
                    }
                }
                ACTION_UPDATE_PITCH -> {
                    if (msg.obj is Float) {
                        managerCallBack?.onPitchUpdate(msg.obj as Float)
                    }
                }
                ACTION_UPDATE_SCORE -> {
                    // arg1 carries the sentence score and arg2 the running total.
                    managerCallBack?.onLineUpdate(msg.arg1, msg.arg2)
                }
            }
        }
    }

    init {
        // The mic counts as open unless a known state shows a local or remote mute. A missing
        // driver or missing state therefore means open.
        val myMicState = getRingHouseDriver(ringHouseDriver)?.let { getMyMicState(it) }
        isOpenMic = !(myMicState != null && (myMicState.localMute || myMicState.remoteMute))

        getRingHouseDriver(ringHouseDriver)?.container?.observeX(ProviderKey.KEY_MIC_STATE)?.addObserver(micStateObserver)

        // 打开ktv开关
        RoomChatEngineManager.getInstance().enableKtv(true)
        // 背景音播放回调
        RoomChatEngineManager.getInstance().setAudioPlayerCallBack(object : IAudioPlayerCallBack {
            // Runs only while the pitch switch is on and no total score is shown. It records the
            // sample rate that initWithPitch waits for.
            override fun onAudioPrep(buffer: ByteBuffer?, sampleRate: Int?) {
                if (!isSwitchPitch()) return
                if (isShowScore) return

                this@KtvPlayerManager.sampleRate = sampleRate
                // 如果声音打开状态下
                if (isPitchPlayer && isOpenMic && playing) {
                    // 从缓存中取出声音的播放位置
                    val position = mPlayerCurrentPosition
                }
            }

            // The pick id and role filters run on the calling thread. The rest runs as a task on a
            // single executor, so lyric scoring and position posts keep their order. The task
            // checks again because the state can change before it runs.
            override fun onAudioPositionChanged(uid: String?, position: Long, pickId: String?, remote: Boolean) {
                if (pickId?.isNotEmpty() == true && pickId != this@KtvPlayerManager.pickId) return
                if (remote && role != 2) return
                if (!remote && role == 2) return
                LightExecutor.single().scheduleDirect {
                    if (isShowScore) return@scheduleDirect
                    if (pickId?.isNotEmpty() == true && pickId != this@KtvPlayerManager.pickId) return@scheduleDirect
                    // Only player users and role 4 score lyrics locally. Other roles only forward
                    // the position.
                    if ((isPlayerUser || role == 4) && isSwitchPitch()) {
                        updateTime(position)
                    }
                    mPlayerCurrentPosition = position
                    uiHandler.obtainMessage(ACTION_UPDATE_TIME, KtvUpdatePositionBean(position, pickId, remote)).sendToTarget()
                }
            }

            override fun onReceiveCustomMsg(msg: String?) {
                // A message that fails to parse is dropped here, and role 4 ignores all peer
                // messages.
                val msgScoreInfo = GsonUtils.jsonToEntity(msg, KTVMsgScoreInfo::class.java) ?: return
                if (role == 4) return
                when {
                    TextUtils.equals(msgScoreInfo.action, SENTENCE_SCORE) -> onSentenceScoreChange(msgScoreInfo.sentenceScore?.toInt(), msgScoreInfo.totalScore?.toInt())
                    TextUtils.equals(msgScoreInfo.action, TOTAL_SCORE) -> onTotalScoreShow(msgScoreInfo.scoreLevel?.toInt(), msgScoreInfo.totalScore?.toInt())
                    TextUtils.equals(msgScoreInfo.action, CURRENT_PITCH) -> onPitchChange(msgScoreInfo.currentPitch?.toFloat())
                }
            }

            // Applies only on a role 2 client that is not the player, and only when both scores
            // are present. It stores the total, then posts the line update to the main thread.
            private fun onSentenceScoreChange(sentenceScore: Int?, totalScore: Int?) {
                if (!isSwitchPitch()) return
                if (sentenceScore == null || totalScore == null || isPlayerUser || role != 2) return
                this@KtvPlayerManager.totalScore = totalScore
                uiHandler.obtainMessage(ACTION_UPDATE_SCORE, sentenceScore, totalScore).sendToTarget()
                vpLogI("ktv player", "sentence update sentenceScore:$sentenceScore totalScore: $totalScore")
            }

            // Writes the grade state on the main thread, posting first when called from another
            // thread, so it matches the thread where uiHandler reads isShowScore.
            private fun onTotalScoreShow(scoreLevel: Int?, totalScore: Int?) {
                if (!isSwitchPitch()) return
                if (scoreLevel == null || totalScore == null || isPlayerUser || role != 2) return
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    LightExecutor.getUIHandler().post {
                        isShowScore = true
                        this@KtvPlayerManager.totalScore = totalScore
                        this@KtvPlayerManager.scoreGrade = scoreLevel
                        managerCallBack?.onLineFinish(scoreLevel, totalScore)
                    }
                } else {
                    isShowScore = true
                    this@KtvPlayerManager.totalScore = totalScore
                    this@KtvPlayerManager.scoreGrade = scoreLevel
                    managerCallBack?.onLineFinish(scoreLevel, totalScore)
                }
                vpLogI("ktv player", "line finish scoreLevel:${this@KtvPlayerManager.scoreGrade} totalScore: ${this@KtvPlayerManager.totalScore}")
            }

            // Pitch messages are applied only on role 2 clients that are not the player.
            private fun onPitchChange(pitch: Float?) {
                if (!isSwitchPitch()) return
                if (isPlayerUser || role != 2 || pitch == null) return
                uiHandler.obtainMessage(ACTION_UPDATE_PITCH, pitch).sendToTarget()
            }
        })
    }

    /**
     * Returns false when KtvPlugin reports the driver's engine as unsupported. Otherwise it needs
     * the pitch switch plus either Android O or later, or the separate V8 switch. For example, API
     * 24 with the pitch switch on but the V8 switch off gives false.
     */
    private fun isSwitchPitch(): Boolean {
        // 声网暂不支持
        if (KtvPlugin.isAgora(ringHouseDriver)) return false
        if (SwitchUtil.ktvSwitchPitch() && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O || SwitchUtil.ktvSwitchV8Pitch())) {
            return true
        }
        return false
    }

    /**
     * Acts only when the current song info enables in-ear monitoring. It then turns monitoring on
     * or off to match the mic.
     */
    private fun setEnableInEarState() {
        val info = getRingHouseDriver(ringHouseDriver)?.getX(ProviderKey.KEY_MY_KTV_SONG_INFO) ?: return
        if (info.inEarMonitoring) {
            RoomChatEngineManager.getInstance().enableInEarMonitoring(isOpenMic)
        }
    }

    @Synchronized
    fun initWithPitch() {
        if (!isSwitchPitch()) return
        if (isPlayerUser || role == 4) {
            if (!isPitchPlayer) {
                if (this.sampleRate != null) {
                    isPitchPlayer = true
                    pitchFilePath?.let { File(it).exists() }
                }
            }
            vpLogI("ktv player", "initWithPitch")
        }
    }

    private fun initPitchHelper() {
    }

    /**
     * Posts roomId, songId, lineTotal 100 and result, the NO_WRAP Base64 of the AES-encrypted line
     * record. Without a room id it returns without calling onLineFinish.
     */
    private fun calKtvScoreLevel(songId: String, score: Int) {
        val params: MutableMap<String, Any> = mutableMapOf()
        val driver = getRingHouseDriver(ringHouseDriver) ?: return
        val roomId = getRoomId(driver)
        if (roomId == null) {
            return
        }
        params["roomId"] = roomId
        params["songId"] = songId
        params["lineTotal"] = 100
        // AES 加密所用的 key 与 iv
        val key: ByteArray = "YOUR_AES_KEY_16B".toByteArray()
        val iv: ByteArray = "YOUR_AES_IV_16B_".toByteArray()
        // Appending here changes lineScore itself. For example, "1-0,2-0,3-0" becomes
        // "1-0,2-0,3-0:" followed by the pick id. A null record encrypts an empty array.
        val sourceByte: ByteArray = lineScore?.append(":")?.append(pickId)?.toString()?.toByteArray() ?: ByteArray(0)
        val resultEncry: ByteArray = StarringCrypt.AesEncrypt(key, iv, sourceByte)
        val base64 = Base64.encodeToString(resultEncry, Base64.NO_WRAP)
        params["result"] = base64
        RingHouseApi.calKtvScoreLevel(params).subscribe(object : HttpSubscriber<RequestResult<KtvScoreLevelBean?>>() {
            override fun error(code: Int, msg: String?) {
                calKtvScoreLevelFail(songId)
                vpLogI("ktv player", "calKtvScoreLevel error")
            }

            // The result is ignored if the current song has changed since the request. Otherwise
            // the letter grade is mapped and passed to onLineFinish, then broadcast as a
            // total-score message; sendScoreInfo sends it only for a role 3 player.
            override fun success(result: RequestResult<KtvScoreLevelBean?>?) {
                val curSong = myKtvSongInfo?.curSong
                if (curSong != null && songId == curSong.songId) {
                    if (result == null || !result.result) {
                        calKtvScoreLevelFail(songId)
                    } else {
                        val gradeBean = result.data
                        if (gradeBean != null) {
                            scoreGrade = getGradeByData(gradeBean.levelShow)
                            managerCallBack?.onLineFinish(scoreGrade, totalScore)
                            sendScoreInfo(sentenceScore = score, totalScore = totalScore, scoreLevel = scoreGrade ?: -1, action = TOTAL_SCORE)
                        } else {
                            calKtvScoreLevelFail(songId)
                        }
                    }
                }
                vpLogI("ktv player", "calKtvScoreLevel success songId:$songId result:${result?.result} levelShow:${result?.data?.levelShow}")
            }
        })
        vpLogI("ktv player", "start calKtvScoreLevel")
    }

    // 总分等级计算失败时，当前歌曲仍为该歌曲则以无等级结束
    private fun calKtvScoreLevelFail(songId: String) {
        val curSong = myKtvSongInfo?.curSong ?: return
        if (songId == curSong.songId) {
            scoreGrade = -1
            managerCallBack?.onLineFinish(-1, totalScore)
        }
    }

    /**
     * Does nothing without lyrics or after the total score is shown. When the found line differs
     * from mCurrentLine, the old line is scored as left behind. Otherwise it is scored only once
     * the time passes the line's end.
     */
    fun updateTime(mCurrentTime: Long) {
        if (!hasLrc()) {
            return
        }
        if (isShowScore) return
        this.mCurrentTime = mCurrentTime
        val line = findShowLine(mCurrentTime.toFloat())

        if (line != mCurrentLine) {
            lineUpdate(true, mCurrentLine)
            mCurrentLine = line
        } else {
            lineUpdate(false, mCurrentLine)
        }
    }

    private fun hasLrc() = lrcData?.hasLyric() ?: false

    /**
     * Binary search for the last line whose start time is at or before time. With starts 0, 5000
     * and 9000 and time 6000: middle 1 has 6000 ≥ 5000 and 6000 < 9000, so it returns 1. A time
     * before the first start ends the loop and returns 0.
     */
    private fun findShowLine(time: Float): Int {
        val lrcData = lrcData ?: return 0
        var left = 0
        var right = lrcData.getEntrySize()
        while (left <= right) {
            val middle = (left + right) / 2

            if (time < lrcData.getLyricInfo(middle).getStartTime()) {
                right = middle - 1
            } else {
                if (middle + 1 >= lrcData.getEntrySize() || time < lrcData.getLyricInfo(middle + 1).getStartTime()) {
                    return middle
                }
                left = middle + 1
            }
        }
        left = 0
        return left
    }


    /**
     * stopTime holds the end time of the last scored line, so repeated calls score each line once.
     * For example, with end 8000 and time 8100 the line is scored and stopTime becomes 8000. A
     * call at 8200 then sees equal end times and skips. The end time comes from the first
     * lyricLineInfo entry, or 0 when that entry is missing.
     */
    private fun lineUpdate(isSlip: Boolean, centerLine: Int, end: Boolean = false) {
        if (mCurrentLine > 0) {
            val lineInfo = lrcData?.getLyricInfo(centerLine)?.lyricLineInfo?.get(0)
            if (stopTime != lineInfo?.endTime ?: 0L && (isSlip || mCurrentTime > lineInfo?.endTime ?: 0L)) {
                stopTime = lineInfo?.endTime ?: 0L
                val currentScore = 0
                totalScore += currentScore
                val score = totalScore

                // 歌曲最后一句显示总分
                if (centerLine >= songLineNum) {
                    isShowScore = true
                    lineScore?.append(currentLine)?.append(LINE_SCORE_SPLIT)?.append(currentScore)
                    // 计算总分 开启总分计算
                    myKtvSongInfo?.curSong?.let {
                        calKtvScoreLevel(it.songId ?: "", currentScore)
                    }
                } else {
                    uiHandler.obtainMessage(ACTION_UPDATE_SCORE, currentScore, score).sendToTarget()
                    sendScoreInfo(currentScore, score)
                    lineScore?.append(currentLine)?.append(LINE_SCORE_SPLIT)?.append(currentScore)?.append(",")
                    currentLine++
                }
            }
        }
    }

    /**
     * Only a player user with role 3 sends. The message is JSON with action currentPitch, sent as
     * UTF-8 bytes.
     */
    private fun sendPitch(pitch: Float) {
        if (!isPlayerUser || role != 3) return
        val msgScoreInfo = KTVMsgScoreInfo()
        msgScoreInfo.currentPitch = pitch.toString()
        msgScoreInfo.action = CURRENT_PITCH
        val json = GsonUtils.entityToJson(msgScoreInfo)
        RoomChatEngineManager.getInstance().sendMessage(json.toByteArray(StandardCharsets.UTF_8))
    }

    /**
     * Receivers pick their handler by the action field in onReceiveCustomMsg. Sentence updates use
     * the defaults: grade 3 and action sentenceScore.
     */
    private fun sendScoreInfo(sentenceScore: Int, totalScore: Int, scoreLevel: Int = 3, action: String = SENTENCE_SCORE) {
        if (!isPlayerUser || role != 3) return
        val msgScoreInfo = KTVMsgScoreInfo()
        msgScoreInfo.action = action
        msgScoreInfo.scoreLevel = scoreLevel.toString()
        msgScoreInfo.totalScore = totalScore.toString()
        msgScoreInfo.sentenceScore = sentenceScore.toString()
        val json = GsonUtils.entityToJson(msgScoreInfo)
        RoomChatEngineManager.getInstance().sendMessage(json.toByteArray(StandardCharsets.UTF_8))
        vpLogI("ktv player", "send score sentenceScore:$sentenceScore totalScore:$totalScore")
    }

    /**
     * Stores the pitch path and bean for a player or role 4, then tries initWithPitch. That
     * attempt needs a sample rate already captured from onAudioPrep.
     */
    fun initPitch(pitchStorageBean: MusicPitchStorageBean?, pitchFilePath: String?) {
        if (!isSwitchPitch()) return
        if (isPlayerUser || role == 4) {
            this.pitchFilePath = pitchFilePath
            this.pitchStorageBean = pitchStorageBean
            initPitchHelper()
            initWithPitch()
        }
    }

    fun getMusicPitchBean() = pitchStorageBean

    fun getCurrentAudioPosition() = mPlayerCurrentPosition

    fun setKtvPlayerManagerCallBack(managerCallBack: KtvPlayerManagerCallBack?) {
        this.managerCallBack = managerCallBack
    }

    fun getLrcData() = lrcData

    /**
     * Starts a fresh empty line record and recomputes the last-line index for the new lyrics.
     */
    fun setLrcData(lrcData: LrcData?) {
        lineScore = StringBuilder()
        this.lrcData = lrcData
        songLineNum = (lrcData?.getEntrySize() ?: Int.MAX_VALUE) - 1
    }

    fun isShowScore() = isShowScore

    fun getScoreGrade() = scoreGrade

    fun getTotalScore() = totalScore

    fun getPreSongId() = preSongId

    fun setPreSongId(preSongId: String?) {
        this.preSongId = preSongId
    }

    /**
     * Notifies the callback on the caller's thread before logging.
     */
    fun setPlaying(playing: Boolean) {
        this.playing = playing
        managerCallBack?.onPlayingStateChange(playing)
        if (playing) {
            needResetPitchTime = true
        }
        vpLogI("ktv player", "setPlaying:$playing")
    }

    fun getPatchState() = false

    fun getPlayerState() = playing

    /**
     * A null song info resets role to 2 and clears the pick id and player flag.
     */
    fun setSongInfo(myKtvSongInfo: MyKtvSongInfo?) {
        this.myKtvSongInfo = myKtvSongInfo
        this.role = myKtvSongInfo?.role ?: 2
        this.pickId = myKtvSongInfo?.curSong?.pickId
        isPlayerUser = myKtvSongInfo?.curSingerUid == DataCenter.getUserId() || this.role == 4
    }

    /**
     * Maps grade letters S, A, B and C to 0 to 3. Any other value, including null, gives -1.
     */
    private fun getGradeByData(data: String?) = when (data) {
        "S" -> 0
        "A" -> 1
        "B" -> 2
        "C" -> 3
        else -> -1
    }

    /**
     * Clears per-song state and pending handler messages so old positions do not reach the UI. The
     * callback, role, scoreGrade, sampleRate, songLineNum and playing keep their values. While
     * lineScore is null, appends do nothing until setLrcData runs.
     */
    fun reset() {
        isPitchPlayer = false
        lrcData = null
        stopTime = 0L
        pitchFilePath = null
        pitchStorageBean?.pitches?.clear()
        pitchStorageBean?.showPitches?.clear()
        pitchStorageBean = null
        uiHandler.removeCallbacksAndMessages(null)
        mPlayerCurrentPosition = 0
        mCurrentLine = 0
        totalScore = 0
        isShowScore = false
        myKtvSongInfo = null

        isPlayerUser = false
        pickId = null

        needResetPitchTime = true

        lineScore = null
        currentLine = 1
    }


    /**
     * Detaches everything init attached. It removes the mic observer and the engine callback,
     * turns KTV off in the engine, and clears the driver's challenge manager and its reference to
     * this manager.
     */
    fun release() {
        reset()
        getRingHouseDriver(ringHouseDriver)?.container?.observeX(ProviderKey.KEY_MIC_STATE)?.removeObserver(this.micStateObserver)
        getRingHouseDriver(ringHouseDriver)?.ktvChallengeManager?.reset()
        getRingHouseDriver(ringHouseDriver)?.ktvChallengeManager = null

        managerCallBack = null
        RoomChatEngineManager.getInstance().enableKtv(false)
        RoomChatEngineManager.getInstance().setAudioPlayerCallBack(null)

        getRingHouseDriver(ringHouseDriver)?.ktvPlayerManager = null
    }

    companion object {
        /**
         * Values of the message action field. Sender and receiver match on these exact strings.
         */
        private const val SENTENCE_SCORE = "sentenceScore"
        private const val TOTAL_SCORE = "totalScore"
        private const val CURRENT_PITCH = "currentPitch"

        /**
         * Separates a line index from its score in each record entry.
         */
        private const val LINE_SCORE_SPLIT = "-"

        // 播放位置
        private const val ACTION_UPDATE_TIME = 0

        // 音调更新
        private const val ACTION_UPDATE_PITCH = 1

        // 分数更新
        private const val ACTION_UPDATE_SCORE = 2
    }

    /**
     * Calls from uiHandler arrive on the main thread. onLineFinish from the server result or
     * calKtvScoreLevelFail runs on the thread that delivers the HTTP result. onPlayingStateChange
     * runs on the caller of setPlaying.
     */
    interface KtvPlayerManagerCallBack {

        /**
         * 音调更新
         */
        fun onPitchUpdate(pitch: Float)

        fun onAudioPositionChange(position: Long, pickId: String?)

        fun onPlayingStateChange(isPlaying: Boolean)

        /**
         * scoreLevel is 0 to 3 for a grade and -1 when grading fails.
         */
        fun onLineFinish(scoreLevel: Int?, totalScore: Int)

        /**
         * Receives the score of the finished line and the running total.
         */
        fun onLineUpdate(currentScore: Int, totalScore: Int)
    }
}
