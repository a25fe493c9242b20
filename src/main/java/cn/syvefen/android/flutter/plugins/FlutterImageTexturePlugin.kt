/*
 * A Flutter plugin on the channel "ring_channel_image" that routes loadUrl, release and
 * loadMaskColor to a FlutterImageTextureDelegate built with the application context. On attach it
 * also registers PowerImageNetworkLoader with PowerImageLoader under the name "network". The
 * lateinit fields are set only in onAttachedToEngine, so method calls and detach rely on attach
 * having run first.
 */
package cn.syvefen.android.flutter.plugins

import cn.syvefen.android.flutter.plugins.powerimage.PowerImageNetworkLoader
import com.taobao.power_image.loader.PowerImageLoader
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.view.TextureRegistry

class FlutterImageTexturePlugin : FlutterPlugin, MethodChannel.MethodCallHandler {

    private lateinit var channel: MethodChannel

    private lateinit var textures: TextureRegistry

    private lateinit var flutterImageTextureDelegate: FlutterImageTextureDelegate

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        PowerImageLoader.getInstance().registerImageLoader(PowerImageNetworkLoader(flutterPluginBinding.applicationContext), "network")
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "ring_channel_image")
        textures = flutterPluginBinding.textureRegistry
        flutterImageTextureDelegate = FlutterImageTextureDelegate(flutterPluginBinding.applicationContext)
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        // Disposes every texture and clears the delegate's context.
        flutterImageTextureDelegate.dispose()
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Method names other than these three fall through without any reply being sent.
        when (call.method) {
            "loadUrl" -> {
                flutterImageTextureDelegate.loadImage(textures, call, result)
            }
            "release" -> {
                flutterImageTextureDelegate.release(call)
                // Replies null at once, whether or not a texture with that id was found.
                result.success(null)
            }
            "loadMaskColor" -> {
                flutterImageTextureDelegate.loadMaskColor(call, result)
            }
        }
    }
}
