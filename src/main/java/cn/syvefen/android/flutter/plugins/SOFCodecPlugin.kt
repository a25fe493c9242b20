/*
 * Exposes user-id encryption and decryption plus URL encoding and decoding to Dart over the
 * "ring_channel_codec" channel. initSOFPlugin must run first: it creates the shared
 * SOFMethodChannelPlugin and then installs the handler. Before that, every invoke or register call
 * does nothing, because each forwards through a null-safe call. Each incoming call has its
 * arguments turned into a string and is dispatched on the method name.
 */
package cn.syvefen.android.flutter.plugins

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.flutter.inter.MethodCallHandler
import cn.syvefen.android.flutter.inter.SOFMethodChannelInterface
import cn.syvefen.android.flutter.inter.SOFResponseCallback
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.net.URLDecoder
import java.net.URLEncoder

object SOFCodecPlugin : SOFMethodChannelInterface {

    /**
     * Null until initSOFPlugin runs, and replaced by a new wrapper each time it runs again.
     */
    var mSOFMethodChannelPlugin: SOFMethodChannelPlugin? = null


    /**
     * The wrapper keeps one handler per channel, so a later registerMethodCallHandler call would
     * replace this one.
     */
    private fun registerDefaultHandler() {
        registerMethodCallHandler(object : MethodCallHandler {
            override fun onHandler(call: MethodCall, result: MethodChannel.Result) {
                // A call with no arguments is answered with an error, so the Dart future for it
                // still completes.
                val paramsJson = call.arguments
                    ?: return result.error("INVALID_ARGUMENT", "Missing arguments", null)
                // Any argument type is reduced with toString, so an int 42 from Dart is encoded as
                // the text "42".
                val params = paramsJson.toString()
                when (call.method) {
                    "userIdEncode" -> {//用户id加密
                        result.success(DataCenter.genUserIdEcpt(params))
                    }
                    "userIdDecode" -> {//用户id解密
                        result.success(DataCenter.genUserIdFromEcpt(params))
                    }
                    "urlDecode" -> {//url解码
                        // The one-argument form uses the platform default charset and turns "+"
                        // into a space, so "a+b%21" decodes to "a b!".
                        result.success(URLDecoder.decode(params))
                    }
                    "urlEncode" -> {//url编码
                        // Spaces become "+", so "a b!" encodes to "a+b%21".
                        result.success(URLEncoder.encode(params))
                    }
                    else -> {
                        // Flutter surfaces this on the Dart side as a MissingPluginException.
                        result.notImplemented()
                    }
                }
            }
        })
    }


    override fun initSOFPlugin(binding: FlutterPlugin.FlutterPluginBinding) {
        // The channel name must match the one the Dart side opens.
        mSOFMethodChannelPlugin = SOFMethodChannelPlugin("ring_channel_codec", binding)
        registerDefaultHandler()
    }

    /**
     * Does nothing if initSOFPlugin has not run yet.
     */
    override fun invokeMethod(methodName: String) {
        mSOFMethodChannelPlugin?.invokeMethod(methodName)
    }

    override fun registerMethodCallHandler(methodCallHandler: MethodCallHandler) {
        mSOFMethodChannelPlugin?.registerMethodCallHandler(methodCallHandler)
    }

    override fun invokeMethod(methodName: String, params: String?) {
        mSOFMethodChannelPlugin?.invokeMethod(methodName, params)
    }

    override fun invokeMethod(
        methodName: String,
        params: String?,
        callback: SOFResponseCallback?
    ) {
        mSOFMethodChannelPlugin?.invokeMethod(methodName, params, callback)
    }
}
