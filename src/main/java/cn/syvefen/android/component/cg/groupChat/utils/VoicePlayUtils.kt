/*
 * Plays chat voice messages one after another, starting from the one the user tapped. The public
 * `startPlay` keeps a weak reference to the chat list and builds the `voiceMessages` queue on a
 * background thread. It then plays the tapped message on the UI thread. Each message plays from
 * its own `localUrl` or from a cached file named after its remote URL, and is downloaded when that
 * file is missing. When playback completes, `VoiceTaskHandler` stops playback and starts the next
 * queued message. `systemPause`/`systemStart` stash and restore `playMsgId`, and
 * `startPlayOtherAudio` plays an arbitrary URI outside the queue.
 */
package cn.syvefen.android.component.cg.groupChat.utils

import android.media.MediaPlayer
import android.net.Uri
import android.os.Message
import android.text.TextUtils

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chat.track.AppEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.event.EventMessage
import cn.syvefen.android.client.component.middle.platform.utils.AudioPlayManager
import cn.syvefen.android.client.component.middle.platform.utils.IAudioPlayListener
import cn.syvefen.android.client.component.middle.platform.utils.sp.SpUtil
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.chat.widget.RowAudio
import cn.syvefen.android.component.planet.lovematch.service.LoveMatchService
import cn.syvefen.android.lib.common.event.EventAction
import cn.syvefen.android.lib.common.utils.DownloadUtils
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.android.square.compoentservice.OriMusicService
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.AudioMsg
import cn.syvefen.imlib.msg.chat.ChatMessage
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.imlib.msg.group.GroupMsg
import cn.syvefen.lib.basic.app.MartianApp
import cn.syvefen.lib.basic.utils.FileUtil
import cn.syvefen.lib.basic.utils.TaskHandler
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.basic.utils.rxjava.RxUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import cn.syvefen.lib.storage.helper.PathHelper
import cn.quadavan.android.starringpower.StarringPowerful

import java.io.File
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL

import io.github.lizhangqu.coreprogress.ProgressUIListener

object VoicePlayUtils {
    /**
     * Held weakly so this singleton does not keep the chat list alive. `getVoiceMessages` stops
     * playback when the list has been collected. The non-null checks below test only whether a
     * list was ever set, not whether it is still reachable.
     */
    private var weakList: WeakReference<List<ChatMsgEntity>>? = null

    /**
     * Id of the message currently playing. Stopping and pausing set it to "" rather than null.
     * `stopPlayVoice` treats both null and "" as nothing playing.
     */
    var playMsgId: String? = null

    /**
     * Holds the id that `systemPause` took from `playMsgId`. `systemStart` puts it back and clears
     * it, so a second `systemStart` without a new pause returns false.
     */
    private var tempPlayMsgId: String? = null

    /**
     * The message most recently started. `startPlay(msg)` compares its id with the requested one,
     * so tapping the same message while it plays stops it.
     */
    private var message: ImMessage? = null

    /**
     * Filled on a background thread and read on the UI thread by `playNext`, so every access
     * synchronizes on the list itself.
     */
    private val voiceMessages = mutableListOf<ImMessage>()

    private var bubbleVoiceListener : RowAudio.BubbleVoiceListener? = null

    var isPause = false
        private set

    /**
     * True while audio from `startPlayOtherAudio` runs. Its own completion or stop clears it, and
     * so does the public `startPlay`, which also stops that audio.
     */
    internal var isPlayOtherAudio = false

    /**
     * Stays null until the posted `init` block runs. `onComplete` dereferences it with !!, inside
     * a catch that swallows the failure.
     */
    internal var taskHandler: VoiceTaskHandler? = null

    /**
     * Counts downloads of the current message's file. It resets to 0 once the file is found or
     * after giving up at 2.
     */
    private var retryCount = 0

    /**
     * Index into `voiceMessages`. Index 0 is the message started by the public `startPlay`.
     */
    private var playingPosition = 0

    /**
     * Handler creation is posted to the UI thread instead of running on whichever thread first
     * touches this object.
     */
    init {
        RxUtils.runOnUiThread {
            taskHandler = VoiceTaskHandler(VoicePlayUtils)
        }
    }

    /**
     * 当前语音播放完毕后，停止并播放下一条
     */
    class VoiceTaskHandler(target: VoicePlayUtils?) : TaskHandler<VoicePlayUtils>(target) {
        /**
         * Reached through `sendSuccessMessage` in `playVoice`'s `onComplete`. It stops the
         * finished clip and then advances the queue.
         */
        override fun onTaskOk(target: VoicePlayUtils, msg: Message) {
            super.onTaskOk(target, msg)
            stopPlayVoice()
            playNext()
        }
    }

    /**
     * The prefix up to the first slash is dropped. For example, "outside/a.m4a" maps to external
     * files dir + "/.a.m4a.audio", while "a.m4a" maps to cache dir "ring/Video" + "/.a.m4a.audio".
     * The !! throws if the platform returns no directory.
     */
    private fun getLocalFilePath(remoteUrl: String): String {
        return if (remoteUrl.contains("/")) {
            //outside/SCHANGUP_a4110c039131d7b1.m4a
            // --->
            //<外部文件目录>/.SCHANGUP_a4110c039131d7b1.m4a.audio
            audioPathInDir(PathHelper.getExternalFileDir(CornerStone.getContext(), null)!!, remoteUrl.substring(remoteUrl.indexOf("/") + 1))
        } else {
            audioPathInDir(PathHelper.getExternalCacheDir(CornerStone.getContext(), "ring/Video")!!, remoteUrl)
        }
    }

    /**
     * If the built path resolves outside `dir`, only the last name segment is used. For example,
     * name "../x.m4a" gives "dir/../x.m4a.audio", which escapes `dir`, so the result becomes
     * "dir/.x.m4a.audio".
     */
    private fun audioPathInDir(dir: File, name: String): String {
        val path = dir.absolutePath + "/." + name + ".audio"
        val basePath = dir.canonicalPath + File.separator
        if (File(path).canonicalPath.startsWith(basePath)) {
            return path
        }
        return dir.absolutePath + "/." + File(name).name + ".audio"
    }


    /**
     * Rebuilds the queue from `position` to the end of the list. It keeps only entries with
     * `msgStatus` 2 whose chat message type is 5 or whose group message type is 4. A `position`
     * past the end leaves the queue empty.
     */
    private fun getVoiceMessages(position: Int) {
        synchronized(voiceMessages) {
        voiceMessages.clear()
        val list = weakList?.get()
        if (list == null) {
            stopPlayVoice()
            return
        }
        val size = list.size
        if (position > size - 1) {
            return
        }

        for (i in position until size) {
            val mChatMsgVo = list[i]
            mChatMsgVo?.data?.let { data ->

                if (data.msgStatus == 2) {
                    // The tapped entry is queued even if already acked. Later entries are queued
                    // only while still unacked, so playback continues through unheard messages
                    // only.
                    if (data.isAck == 0 || i == position) {
                        if (data.chatMessage != null && data.chatMessage.msgType == 5) {
                            voiceMessages.add(data)
                        }
                        if(data.groupMsg != null && data.groupMsg.type == 4){
                            voiceMessages.add(data)
                        }
                    }
                }
            }

        }
        }
    }

    /**
     * Once the index runs past the queue, it resets to 0 and playback stops. With a one-message
     * queue, index 1 is null, so playback stops after that message.
     */
    private fun playNext() {
        playingPosition += 1
        val next = synchronized(voiceMessages) { voiceMessages.getOrNull(playingPosition) }
        if (next == null) {
            playingPosition = 0
            stopPlayVoice()
        } else {
            startPlay(next)
        }
    }


    /**
     *
     * 播放本地音频
     * @param localUrl
     */
    private fun playVoice(localUrl: String) {
        isPause = false
        // Music from the love-match service is stopped, not paused. Other music is paused in
        // `onStart` and resumed on complete or stop.
        RingRouter.instance().service(LoveMatchService::class.java)!!.stopMusic()

        try {
            // A missing file returns without touching `playMsgId`, so nothing is marked as playing
            // and the queue does not advance.
            if (!File(localUrl).exists()) {
                return
            }
            // Set before `startPlay` so the list refresh sent below already sees this message as
            // playing. A null `message` throws here and is swallowed by the catch.
            playMsgId = message!!.msgId

            AudioPlayManager.getInstance().startPlay(
                MartianApp.getInstance(), Uri.fromFile(File(localUrl)), SpUtil.getNotifyOpenState("SPEAKER") == 0,
                object : IAudioPlayListener {
                    override fun onStart(mediaPlayer: MediaPlayer) {
                        RingRouter.instance().service(OriMusicService::class.java)!!.pauseWithStatus()
                    }

                    override fun onComplete(mediaPlayer: MediaPlayer) {
                        // Hands off to `VoiceTaskHandler`, which stops this clip and plays the
                        // next one in the queue.
                        taskHandler!!.sendSuccessMessage()
                        //语音播放完毕
                        RingRouter.instance().service(OriMusicService::class.java)!!.resumeWithStatus()
                        GroupChatDriver.instance?.sendMessage(BizMessage.VOICE_PLAY_COMPLETE)

                    }

                    override fun onStop(mp: MediaPlayer) {
                        RingRouter.instance().service(OriMusicService::class.java)!!.resumeWithStatus()
                    }
                }
            )
            if (weakList != null) {
                GroupChatDriver.instance?.sendMessage(BizMessage.LIST_REFRESH);
            }
            // Marks the message read only when it has status 2 and is still unacked.
            if (message?.msgStatus == 2 && message?.isAck == 0) {
                ImManager.getInstance().chatManager.ackMsgRead(message?.from, message)
            }

        } catch (e: Exception) {
        }
    }

    /**
     *
     * 根据音频状态选择播放地址
     * @param msg
     */
    private fun startPlay(msg: ImMessage) {
        // This overload plays one message. The public overload with a list calls it first, and
        // `playNext` and the download callback call it again.
        isPause = false
        RingRouter.instance().service(OriMusicService::class.java)!!.pauseWithStatus()

        // Same message and a URI still playing means a second tap, so the clip stops instead of
        // restarting. After a download finishes, no URI is playing, so this check lets the retry
        // proceed.
        if (this.message != null && this.message!!.msgId == msg.msgId && AudioPlayManager.getInstance().playingUri != null) {
            stopPlayVoice()
            return
        }
        this.message = msg
        // Type 10 is read as a group message and converted. Other types cast the chat content. A
        // null result returns silently with other music already paused.
        val audioMsg = if (msg.msgType == 10) {
            GroupBizUtil.converAudioMsgByImMessage(msg)
        } else {
            msg.chatMessage.msgContent as AudioMsg?
        } ?: return
        // A message with status other than 2 and a non-empty `localUrl` plays that file directly.
        // Every other case goes through the remote-URL cache.
        if (msg.msgStatus != 2) {
            if (!StringUtils.isEmpty(audioMsg.localUrl)) {
                val localUrl = audioMsg.localUrl
                playVoice(localUrl)
            } else {
                startPlayVoice(msg, audioMsg)
            }
        } else {
            startPlayVoice(msg, audioMsg)
        }
    }

    /**
     * 播放缓存文件，不存在时下载（最多重试两次）
     */
    private fun startPlayVoice(msg: ImMessage, audioMsg: AudioMsg) {
        // Example: the file is missing and `retryCount` is 0, so it becomes 1 and a download
        // starts. When the download finishes, `startPlay` runs again. If the file is still
        // missing, the count becomes 2 and a second download starts. After that, the check at 2
        // resets the count and skips to `playNext`.
        val mAudioUrl = audioMsg.url
        val localUrl = getLocalFilePath(mAudioUrl)
        val f = File(localUrl)
        if (!f.exists()) {
            //缓存文件不存在,下载
            if (retryCount >= 2) {
                retryCount = 0
                playNext()
            } else {
                retryCount++
                val remoteUrl = audioMsg.url
                DownloadUtils.download(
                    remoteUrl, getLocalFilePath(remoteUrl), object : ProgressUIListener() {
                        override fun onUIProgressChanged(numBytes: Long, totalBytes: Long, percent: Float, speed: Float) {}

                        /**
                         * on ui progress finish.
                         */
                        override fun onUIProgressFinish() {
                            //进度完成了
                            startPlay(msg)
                            // Runs after `startPlay` has been called again, so the signature check
                            // reads the file just downloaded. `msgType` 10 picks the group
                            // overload.
                            if (msg.msgType == 10) {
                                vertifyAudioSign(msg.groupMsg, audioMsg)
                            } else {
                                vertifyAudioSign(msg.chatMessage, audioMsg)
                            }
                        }
                    }
                )
            }
        } else {
            //播放本地文件
            retryCount = 0
            playVoice(getLocalFilePath(audioMsg.url))
        }
    }

    /**
     * 校验本地音频文件签名并上报
     */
    private fun vertifyAudioSign(message: ChatMessage, audioMsg: AudioMsg) {
        //本地路径
        val filePath = getLocalFilePath(audioMsg.url)
        //本地文件byte数组，用于audioSign计算
        val fileData = FileUtil.fileConvertToByteArray(filePath)
        //后端返回的文件生成时间，计算audioSign的入参
        val audioMsgTime = message.getLongTransExt("audioMsgTime")
        //本地计算audioSign
        val localAudioSign = if (fileData != null) {
            // An unreadable file gives an empty local sign, which is still reported next to the
            // sign the server sent.
            StarringPowerful.gen04Sign(fileData, audioMsgTime)
        } else {
            ""
        }
        //后端返回的文件audioSign
        val audioSign = message.getStringTransExt("audioFileSign")
        //上报校验结果
        AppEventUtilsV2.trackChatDetailVoiceFileReplace(audioMsg.url, localAudioSign ?: "", audioSign ?: "")
    }

    /**
     * Runs the request on the IO executor and calls `callback` from inside that runnable. It
     * passes true only for 404 or 403 and false for any other code. Any exception is printed and
     * the callback is never called.
     */
    fun getResponseCode(url : String, callback : (Boolean) -> Unit){
        LightExecutor.executeIO(object : MateRunnable("getResponseCode"){
            override fun execute() {
                try {
                    val url = URL(url)
                    val connection = url.openConnection() as HttpURLConnection
                    connection.requestMethod = "GET"
                    connection.connect()
                    val responseCode = connection.responseCode
                    connection.disconnect()
                    callback.invoke(responseCode == HttpURLConnection.HTTP_NOT_FOUND ||
                            responseCode == HttpURLConnection.HTTP_FORBIDDEN)
                }catch (e : Exception){
                    e.printStackTrace()
                }

            }
        })
    }

    /**
     *
     * 播放其他地址音频
     * @param mAudioUrl
     */
    fun startPlayOtherAudio(message : ImMessage,position : Int, mAudioUrl: String, audioPlayListener: IAudioPlayListener) {
        // Plays a URI that is parsed and passed straight to the player, bypassing the queue and
        // the cache. Its completion does not go through `taskHandler`, so no next message plays.
        RingRouter.instance().service(OriMusicService::class.java)!!.pauseWithStatus()
        isPlayOtherAudio = true
        isPause = false
        // Stops any queued voice first. That clears `playMsgId`, so it is set again below for this
        // message.
        stopPlayVoice()
        this.message = message
        RingRouter.instance().service(LoveMatchService::class.java)!!.stopMusic()
        playMsgId = message.msgId

        AudioPlayManager.getInstance().startPlay(
            MartianApp.getInstance(), Uri.parse(mAudioUrl), true,
            object : IAudioPlayListener {
                override fun onStart(mediaPlayer: MediaPlayer) {
                    audioPlayListener.onStart(mediaPlayer)
                    RingRouter.instance().service(OriMusicService::class.java)!!.pauseWithStatus()

                }

                override fun onComplete(mediaPlayer: MediaPlayer) {
                    isPlayOtherAudio = false
                    RingRouter.instance().service(OriMusicService::class.java)!!.resumeWithStatus()
                    audioPlayListener.onComplete(mediaPlayer)

                }

                override fun onStop(mp: MediaPlayer) {
                    isPlayOtherAudio = false
                    RingRouter.instance().service(OriMusicService::class.java)!!.resumeWithStatus()
                    audioPlayListener.onStop(mp)

                }
            }
        )
    }

    /**
     * `VOICE_PLAY_COMPLETE` is sent on every call, even when nothing plays. The rest runs only
     * while `playMsgId` is set, so repeated calls stop the player once. After `systemPause` the id
     * is "", so this returns before calling `stopPlay`.
     */
    fun stopPlayVoice() {
        GroupChatDriver.instance?.sendMessage(BizMessage.VOICE_PLAY_COMPLETE);
        if (StringUtils.isEmpty(playMsgId)) {
            return
        }
        playMsgId = ""
        try {
            AudioPlayManager.getInstance().stopPlay()
            if (weakList != null) {
                GroupChatDriver.instance?.sendMessage(BizMessage.LIST_REFRESH);
            }
            MartianEvent.post(EventMessage(EventAction.ACTION_REFRESH_VOICE))

        } catch (e: Exception) {

        }
    }

    /**
     * Moves the playing id into the stash so that `systemStart` can resume it. Meanwhile the list
     * shows nothing as playing.
     */
    fun systemPause() {
        tempPlayMsgId = playMsgId
        playMsgId = ""
        isPause = true
        try {
            AudioPlayManager.getInstance().pause()
            if (weakList != null) {
                GroupChatDriver.instance?.sendMessage(BizMessage.LIST_REFRESH);
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Returns false when no pause was stashed. It returns true even if the player's start threw,
     * since that exception is swallowed.
     */
    fun systemStart():Boolean {
        if (TextUtils.isEmpty(tempPlayMsgId))
            return false;
        isPause = false
        playMsgId = tempPlayMsgId
        tempPlayMsgId = ""
        try {
            AudioPlayManager.getInstance().start()
            if (weakList != null) {
                GroupChatDriver.instance?.sendMessage(BizMessage.LIST_REFRESH);
            }
        } catch (e: Exception) {
        }
        return true
    }

    /**
     * 校验群聊本地音频文件签名并上报
     */
    private fun vertifyAudioSign(groupMsg: GroupMsg, audioMsg: AudioMsg) {
        // Unlike the chat overload, nothing is reported when `dataMap` or `audioMsgTime` is
        // missing. A non-numeric time throws in `toLong` and is only printed.
        if(groupMsg.dataMap == null){
            return
        }
        try {
            //本地路径
            val filePath = getLocalFilePath(audioMsg.url)
            //本地文件byte数组，用于audioSign计算
            val fileData = FileUtil.fileConvertToByteArray(filePath)
            //后端返回的文件生成时间，计算audioSign的入参
            val audioMsgTimeStr = groupMsg.dataMap["audioMsgTime"]
            if(TextUtils.isEmpty(audioMsgTimeStr)){
                return
            }
            //本地计算audioSign
            val localAudioSign = if (fileData != null) {
                StarringPowerful.gen04Sign(fileData, audioMsgTimeStr!!.toLong())
            } else {
                ""
            }
            //后端返回的文件audioSign
            val audioSign = groupMsg.dataMap["audioFileSign"]
            //上报校验结果
            AppEventUtilsV2.trackChatDetailVoiceFileReplace(audioMsg.url, localAudioSign ?: "", audioSign ?: "")
        }catch (e : Exception){
            e.printStackTrace()
        }

    }

    /**
     *
     * 点击布局播放音频
     * @param message
     * @param position
     * @param list
     */
    fun startPlay(message: ImMessage, position: Int, list: MutableList<ChatMsgEntity>?,bubbleVoiceListener: RowAudio.BubbleVoiceListener?) {
        // Entry point for a tap on a voice row. The list reference is replaced on every call, so
        // later refreshes and queue builds use this list.
        weakList = WeakReference(list)
        this.bubbleVoiceListener = bubbleVoiceListener
        // Audio started by `startPlayOtherAudio` is stopped before queue playback begins.
        if (isPlayOtherAudio) {
            isPlayOtherAudio = false
            stopPlayVoice()
        }
        // The queue is built off the UI thread. The tapped message then starts on the UI thread,
        // with the index reset to 0 so `playNext` continues from index 1.
        RxUtils.runThread {
            //正常对应播放去加载
            getVoiceMessages(position)
            RxUtils.runOnUiThread {
                playingPosition = 0
                startPlay(message)
            }
        }
    }


}
