/*
 * Wraps one Flutter MethodChannel, opened by name on the binding's messenger when the wrapper is
 * constructed. Incoming calls go to a single MethodCallHandler, and each registration replaces the
 * previous one. Outgoing calls funnel through the one- and two-argument overloads into the
 * three-argument form. That form adapts Flutter's MethodChannel.Result to SOFResponseCallback, so
 * a null callback means replies are ignored.
 */
package cn.syvefen.android.flutter.plugins

import cn.syvefen.android.flutter.inter.MethodCallHandler
import cn.syvefen.android.flutter.inter.SOFMethodChannelInterface
import cn.syvefen.android.flutter.inter.SOFResponseCallback
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel

class SOFMethodChannelPlugin(
    channelName: String,
    binding: FlutterPlugin.FlutterPluginBinding
) : SOFMethodChannelInterface {

    /**
     * Set in init and not reassigned here, so the null-safe calls below always reach the channel.
     */
    var methodChannel: MethodChannel? = null

    init {
        methodChannel = MethodChannel(binding.binaryMessenger, channelName)
    }

    /**
     * Left empty; the channel is already set up by the constructor.
     */
    override fun initSOFPlugin(binding: FlutterPlugin.FlutterPluginBinding) {

    }

    override fun invokeMethod(methodName: String) {
        invokeMethod(methodName, null)
    }

    override fun registerMethodCallHandler(methodCallHandler: MethodCallHandler) {
        // setMethodCallHandler replaces any handler installed earlier on this channel.
        methodChannel?.setMethodCallHandler { methodCall, result ->
            methodCallHandler.onHandler(methodCall, result)
        }
    }

    override fun invokeMethod(methodName: String, params: String?) {
        invokeMethod(methodName, params, null)
    }

    override fun invokeMethod(
        methodName: String,
        params: String?,
        callback: SOFResponseCallback?
    ) {
        methodChannel?.invokeMethod(methodName, params, object : MethodChannel.Result {
            override fun success(result: Any?) {
                callback?.success(result)
            }

            override fun error(
                errorCode: String,
                errorMessage: String?,
                errorDetails: Any?
            ) {
                // errorDetails is dropped; the callback only receives the code and message.
                callback?.error(errorCode, errorMessage)
            }

            override fun notImplemented() {
                callback?.notImplemented()
            }

        })
    }
}
