/*
 * Bridges a bound TextureVideoPlayer to Flutter through two channels. The method channel
 * "videoplayer.engine" takes "call" requests. The event channel "events.videoplayer.engine" pushes
 * playback events back as maps with "methodName" and "data". A player must be attached through
 * bindVideoView before its completion and progress can reach Dart, and events only arrive once
 * Dart listens and the sink is stored. Incoming int types are compared to PlayerCallTypeEngine
 * ordinals: 3 restarts the bound player, and 4 unbinds it.
 */
package cn.syvefen.android.flutter.plugins.player

import cn.syvefen.lib.sensetime.view.TextureVideoPlayer

import com.quarolor.slmediasdkandroid.ui.SLMediaVideoView

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import org.json.JSONObject

class RingPlayerPlugin : FlutterPlugin {
    /**
     * Set by bindVideoView and cleared by a type-4 call.
     */
    private var ringVideoView: TextureVideoPlayer? = null
    /**
     * Stays null until Dart listens, so events sent earlier are dropped silently.
     */
    private var eventSink: EventChannel.EventSink? = null
    private var eventChannel: EventChannel? = null
    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        val channel = MethodChannel(binding.binaryMessenger, "videoplayer.engine")
        channel.setMethodCallHandler { call: MethodCall, result: MethodChannel.Result ->
            onMethodHandler(call, result, null, false)
        }

        //事件通知
        eventChannel =
            EventChannel(binding.binaryMessenger, "events" + ".videoplayer.engine")
        eventChannel?.setStreamHandler(object : EventChannel.StreamHandler {
            override fun onListen(arguments: Any?, sink: EventChannel.EventSink?) {
                eventSink = sink
            }

            // Cancelling does not clear the stored sink.
            override fun onCancel(arguments: Any?) {}
        })
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        if (eventSink != null) {
            // Closes the Dart stream before the player listeners are detached.
            eventSink?.endOfStream()
        }
        if (eventChannel != null) {
            eventChannel?.setStreamHandler(null)
        }

        ringVideoView?.setOnCompleteListener(null)
        ringVideoView?.setOnProgressListener(null)
    }


    /**
     * Replaces the current player reference, and passing null clears it. Listeners are attached
     * only to the new player.
     */
    fun bindVideoView(ringVideoView: TextureVideoPlayer?) {
        this.ringVideoView = ringVideoView
        this.ringVideoView?.setOnCompleteListener {
            sendEventData("DidPlayCompleted", null)
        }
        this.ringVideoView?.setOnProgressListener { progress ->
            val data = LinkedHashMap<String, Any>()
            // Progress is sent under the key "0", for example {"0": 42}, inside the
            // "UpdateProgress" event.
            data["0"] = progress
            sendEventData("UpdateProgress", data)
        }
    }

    //接收flutter消息
    fun onMethodHandler(
        call: MethodCall,
        result: MethodChannel.Result,
        ringVideoView: SLMediaVideoView?,
        isCollection: Boolean
    ) {
        try {
            if ("call" == call.method) {
                val type = call.argument<Int>("type")
                val params = call.argument<String>("params")
                params?.let {
                    // A malformed params string throws JSONException here, so the caller gets the
                    // error reply.
                    val jsonObject = JSONObject(params)
                }
                if (type != null) {
                    val methodType: PlayerCallTypeEngine = PlayerCallTypeEngine.kTypeReplay
                    // For example, type 3 matches kTypeReplay and calls start on the bound player.
                    // It still replies with success if no player is bound.
                    if (type == methodType.ordinal) {

                        this.ringVideoView?.start()
                        result.success(null)
                    }else {
                        val releaseType: PlayerCallTypeEngine = PlayerCallTypeEngine.kTypeRelease
                        // Type 4 clears listeners and drops the reference without stopping
                        // playback; any other type does nothing. Every type is answered.
                        if(type == releaseType.ordinal){
                            this.ringVideoView?.setOnCompleteListener(null)
                            this.ringVideoView?.setOnProgressListener(null)
                            this.ringVideoView = null
                        }
                        result.success(null)
                    }
                }
            } else if (!isCollection) {
                result.notImplemented()
            }
        } catch (e: Exception) {
            // On exception the error is returned to the Dart caller.
            e.printStackTrace()
            result.error("error", e.message, null)
        }
    }

    /**
     * The payload map is, for example, {"methodName": "DidPlayCompleted", "data": null}.
     */
    fun sendEventData(method: String, data: Any?) {
        val map = HashMap<String, Any?>()
        map["methodName"] = method
        map["data"] = data
        eventSink?.success(map)
    }
}
