/*
 * Bridges audio recording and playback between Flutter and a RecordPlayVoiceControl over one
 * channel wrapper named "ring_channel_audio". initSOFPlugin creates the wrapper and then registers
 * the handler, and that order matters because every forwarding method returns early while the
 * wrapper is null. Incoming calls carry the method name AUDIO_RECORDER or AUDIO_PLAYER plus an
 * "action" argument, which the handler maps to control calls and answers at once. Progress flows
 * the other way: the control's callback turns each event into a JSON map with a "state" and "url".
 * It sends that map to Flutter under RECORDER_BACK or PLAY_BACK. The object is a singleton, so
 * this wrapper and handler are shared across callers.
 */
package cn.syvefen.android.flutter.plugins

import android.os.Looper
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper
import cn.syvefen.android.client.component.middle.platform.utils.FileUtils
import cn.syvefen.android.component.home.voiceintro.fluttervoicecard.RecordPlayVoiceCallBack
import cn.syvefen.android.component.home.voiceintro.fluttervoicecard.RecordPlayVoiceControl
import cn.syvefen.android.flutter.inter.MethodCallHandler
import cn.syvefen.android.flutter.inter.SOFMethodChannelInterface
import cn.syvefen.android.flutter.inter.SOFResponseCallback
import cn.syvefen.android.middle.media.MediaControllerUtils
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.basic.utils.MD5Utils
import cn.syvefen.lib.executors.LightExecutor
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object SOFAudioPlugin : SOFMethodChannelInterface {

    /**
     * AUDIO_RECORDER and AUDIO_PLAYER name incoming calls; RECORDER_BACK and PLAY_BACK name the
     * calls this object makes back to Flutter.
     */
    const val AUDIO_RECORDER = "ring_flutter_audio_recorder"
    const val AUDIO_PLAYER = "ring_flutter_audio_player"
    const val RECORDER_BACK = "ring_flutter_audio_recorder_back"
    const val PLAY_BACK = "ring_flutter_audio_player_back"
    /**
     * Null until initSOFPlugin runs; while null, every invokeMethod and registerMethodCallHandler
     * call is dropped silently.
     */
    var mSOFAudioChannelPlugin: SOFMethodChannelPlugin? = null

    /**
     * 注册默认的处理事件
     */
    private fun registerDefaultHandler() {
        // Each call to registerDefaultHandler builds a fresh control and registers a fresh
        // handler.
        val control = RecordPlayVoiceControl(object : RecordPlayVoiceCallBack {
            // State "stop" is also sent by stopAudio; Flutter tells them apart by the method name,
            // RECORDER_BACK here and PLAY_BACK there.
            override fun stopRecord(recordUrl: String, duration: Int) {
                val map = mutableMapOf<String, Any?>()
                map["state"] = "stop"
                map["url"] = recordUrl
                map["duration"] = duration
                invokeMethod(RECORDER_BACK, JsonUtils.toJson(map))
                SLogApi.iOnlyPrint(
                    "SOFAudioPlugin",
                    "stopRecord   recordUrl:$recordUrl    duration:$duration"
                )
            }

            override fun uploaderror(recordUrl: String, errorMessage: String) {
                val map = mutableMapOf<String, Any?>()
                map["state"] = "uploaderror"
                map["url"] = recordUrl
                map["message"] = errorMessage
                // Flutter platform channels must be called on the main thread, so this event is
                // reposted there when it arrives on another thread.
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    LightExecutor.UIHandler.post(Runnable {
                        invokeMethod(RECORDER_BACK, JsonUtils.toJson(map))
                    })
                } else {
                    invokeMethod(
                        RECORDER_BACK, JsonUtils.toJson(
                            map
                        )
                    )
                }
                SLogApi.iOnlyPrint("SOFAudioPlugin", "uploaderror   recordUrl:$recordUrl")
            }

            override fun recording(recordUrl: String, duration: Int) {
                val map = mutableMapOf<String, Any?>()
                map["state"] = "recording"
                map["url"] = recordUrl
                map["duration"] = duration
                invokeMethod(RECORDER_BACK, JsonUtils.toJson(map))
                SLogApi.iOnlyPrint("SOFAudioPlugin", "recording   recordUrl:$recordUrl    duration:$duration")
            }

            // "url" holds the local file and "remoteURL" the uploaded address; the send and the
            // log both run on the UI thread.
            override fun uploaded(remoteUrl: String, localUrl: String) {

                val map = mutableMapOf<String, Any?>()
                map["state"] = "uploaded"
                map["url"] = localUrl
                map["remoteURL"] = remoteUrl
                AsyncHelper.runOnUiThread {
                    invokeMethod(RECORDER_BACK, JsonUtils.toJson(map))
                    SLogApi.iOnlyPrint("SOFAudioPlugin", "uploaded   remoteUrl:$remoteUrl    localUrl:$localUrl")
                }
            }

            override fun stopAudio(playUrl: String) {
                val map = mutableMapOf<String, Any?>()
                map["state"] = "stop"
                map["url"] = playUrl
                invokeMethod(PLAY_BACK, JsonUtils.toJson(map))
                SLogApi.iOnlyPrint("SOFAudioPlugin", "stopAudio   playUrl:$playUrl")
            }

            // The total length goes under "duration" beside "currentTime", letting Flutter compute
            // progress.
            override fun playingAudio(playUrl: String, totalDuration: Int, currentTime: Int) {

                val map = mutableMapOf<String, Any?>()
                map["state"] = "playing"
                map["url"] = playUrl
                map["duration"] = totalDuration
                map["currentTime"] = currentTime
                invokeMethod(PLAY_BACK, JsonUtils.toJson(map))
                SLogApi.iOnlyPrint("SOFAudioPlugin",
                    "playingAudio   playUrl:$playUrl  totalDuration:$totalDuration   currentTime:$currentTime"
                )
            }

            override fun pauseAudio(playUrl: String) {
                val map = mutableMapOf<String, Any?>()
                map["state"] = "pause"
                map["url"] = playUrl
                invokeMethod(PLAY_BACK, JsonUtils.toJson(map))
                SLogApi.iOnlyPrint("SOFAudioPlugin", "pauseAudio   playUrl:$playUrl")
            }

            override fun audioLoaded(playUrl: String) {
                val map = mutableMapOf<String, Any?>()
                map["state"] = "loaded"
                map["url"] = playUrl
                invokeMethod(PLAY_BACK, JsonUtils.toJson(map))
                SLogApi.iOnlyPrint("SOFAudioPlugin", "audioLoaded   playUrl:$playUrl")
            }
        })

        // Dispatch is by method name, then by "action". An unknown method name or action returns
        // without calling result.
        registerMethodCallHandler(object : MethodCallHandler {
            override fun onHandler(call: MethodCall, result: MethodChannel.Result) {
                when (call.method) {
                    AUDIO_RECORDER -> {

                        val action = call.argument<String>("action")
                        val url = call.argument<String>("url")
                        // Milliseconds, turned into whole seconds for startRecord below.
                        val maxDuration = call.argument<Int>("maxDuration")

                        SLogApi.iOnlyPrint(
                            "SOFAudioPlugin",
                            "AUDIO_RECORDER   onHandler   action:$action    url:  $url"
                        )
                        when (action) {
                            "upload" -> {//上传音频
                                // With a null url nothing is uploaded and result is not called.
                                if (url != null) {
                                    control.uploadAudio(url)
                                    result.success(true)
                                }
                            }
                            "delete" -> {//删除本地录音
                                control.deleteRecord()
                                result.success(true)
                            }
                            "record" -> {//录制音频
                                // Integer division drops the remainder: 60000 ms becomes 60 and
                                // 1500 ms becomes 1; a missing value becomes 0.
                                control.startRecord(
                                    (maxDuration ?: 0) / 1000
                                )
                                result.success(true)
                            }
                            "stop" -> {//停止录制音频
                                control.stopRecord()
                                result.success(true)
                            }
                            "checkPermission" -> {
                                // Answered later from the control's callback with the value it
                                // passes; the trailing null is that lambda's return value.
                                control.checkPermission {
                                    result.success(it)
                                    null
                                }
                            }
                        }
                    }
                    AUDIO_PLAYER -> {

                        val action = call.argument<String>("action")
                        val url = call.argument<String>("url")
                        // Both flags arrive as strings, and only "1" counts as true.
                        val supportMuteControl = call.argument<String>("supportMuteControl")
                        val isSoloAmbient = call.argument<String>("isSoloAmbient")
                        SLogApi.iOnlyPrint("SOFAudioPlugin", "AUDIO_PLAYER   onHandler   action:$action    url:  $url")
                        when (action) {
                            "play" -> {//播放音频


                                // Unless solo ambient is requested, playback is skipped while
                                // other media is playing. The early return answers false, as
                                // nothing is playing.
                                if (isSoloAmbient != "1" && MediaControllerUtils.isMediaPlaying()) {
                                    result.success(false)
                                    // Returns from onHandler, so nothing below runs for this call.
                                    return
                                }


                                url?.let {
                                    // Anything not starting with "http" is treated as a local path
                                    // and played directly with an empty remote url.
                                    if (!url.startsWith("https") && !url.startsWith("http")) {
                                        control.playAudio(url, "", supportMuteControl =="1" ,   isSoloAmbient == "1")
                                        result.success(true)
                                    } else {
                                        // A remote url maps to a cache path made from
                                        // KEY_AUDIO_CARD and the MD5 of the url, so the same url
                                        // always finds the same file.
                                        val local: String = control.KEY_AUDIO_CARD + MD5Utils.md5String(url)
                                        if (FileUtils.isFileExist(local)) {
                                            control.playAudio(local, url, supportMuteControl =="1", isSoloAmbient == "1")
                                            result.success(true)
                                        } else {
                                            // Not cached yet: loading is started, nothing plays,
                                            // and the answer is false.
                                            control.preAudio(it)
                                            result.success(false)
                                        }
                                    }
                                }
                            }
                            "stop" -> {//停止播放音频
                                control.stopAudio()
                                result.success(true)
                            }
                            "pre" -> {
                                // Answers true as soon as loading is started, without waiting for
                                // it; a null url leaves result uncalled.
                                url?.let {
                                    control.preAudio(it)
                                    result.success(true)
                                }
                            }
                            "pause" -> {
                                control.pauseAudio()
                                result.success(true)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * The wrapper must exist before registerDefaultHandler, or its registration would be dropped
     * by the null check.
     */
    override fun initSOFPlugin(binding: FlutterPlugin.FlutterPluginBinding) {
        mSOFAudioChannelPlugin = SOFMethodChannelPlugin("ring_channel_audio", binding)
        registerDefaultHandler()
    }

    /**
     * These overloads pass calls to the wrapper unchanged; they differ only in the argument and
     * optional response callback.
     */
    override fun invokeMethod(methodName: String) {
        if (mSOFAudioChannelPlugin == null) {
            return
        }
        mSOFAudioChannelPlugin!!.invokeMethod(methodName)
    }

    override fun registerMethodCallHandler(methodCallHandler: MethodCallHandler) {
        if (mSOFAudioChannelPlugin == null) {
            return
        }
        mSOFAudioChannelPlugin!!.registerMethodCallHandler(methodCallHandler)
    }

    /**
     * The callbacks above use this overload to send their JSON state strings.
     */
    override fun invokeMethod(methodName: String, arg: String?) {
        if (mSOFAudioChannelPlugin == null) {
            return
        }
        mSOFAudioChannelPlugin!!.invokeMethod(methodName, arg)
    }

    override fun invokeMethod(methodName: String, arg: String?, callback: SOFResponseCallback?) {
        if (mSOFAudioChannelPlugin == null) {
            return
        }
        mSOFAudioChannelPlugin!!.invokeMethod(methodName, arg, callback)
    }
}
