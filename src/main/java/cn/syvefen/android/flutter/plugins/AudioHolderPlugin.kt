/*
 * Offers the channel "audio_holder_service", through which Dart registers named audio holders with
 * AudioServiceManager, unregisters them and sets their running flag. Each register creates a
 * FlutterAudioHolderService and stores it by name in audioServiceMap, which is where the other two
 * methods look it up. All three methods reply "success" whether or not the name could be used. On
 * detach every stored service is unregistered and the map is cleared.
 */
package cn.syvefen.android.flutter.plugins

import cn.quarolor.android.service.audio_service.AudioServiceManager
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel

class AudioHolderPlugin :FlutterPlugin {
    private var channel: MethodChannel? = null
    /**
     * Keyed by holderName. Registering the same name twice replaces the map entry and registers a
     * second service, after which unregister and detach reach only the newer instance.
     */
    private val audioServiceMap = mutableMapOf<String, FlutterAudioHolderService>()
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {

        this.channel = MethodChannel(binding.binaryMessenger, "audio_holder_service")
        channel?.setMethodCallHandler { call, result ->
            when (call.method) {
                "register_audio_service" -> {
                    val holderName = call.argument<String>("holderName")
                    // A null or empty name skips registration, yet the call still replies
                    // "success".
                    holderName?.takeIf { it.isNotEmpty() }?.let { name ->
                        val audioService = FlutterAudioHolderService(name)
                        audioServiceMap[name] = audioService
                        AudioServiceManager.register(audioService)
                    }
                    result.success("success")
                }
                "unregister_audio_service" -> {
                    val holderName = call.argument<String>("holderName")
                    holderName?.takeIf { it.isNotEmpty() }?.let { name ->
                        val audioService = audioServiceMap[name]
                        if (audioService != null) {
                            AudioServiceManager.unregister(audioService)
                        }
                    }
                    result.success("success")
                }
                "change_running_state" -> {
                    val holderName = call.argument<String>("holderName")
                    val isAudioRunning = call.argument<Boolean>("isAudioRunning")
                    holderName?.takeIf { it.isNotEmpty() }?.let { name ->
                        val audioService = audioServiceMap[name]
                        if (audioService != null) {
                            // A missing isAudioRunning argument counts as running.
                            audioService.isAudioRunning = isAudioRunning ?: true
                        }
                    }
                    result.success("success")
                }
                else -> result.notImplemented()
            }
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Unregisters every service still in the map, including ones already unregistered by name.
        audioServiceMap.values.forEach {
            AudioServiceManager.unregister(it)
        }
        audioServiceMap.clear()
        this.channel = null
    }


}
