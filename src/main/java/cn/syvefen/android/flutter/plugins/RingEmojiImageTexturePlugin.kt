/*
 * Renders text sent from Flutter into Flutter textures. "loadText" creates a SurfaceTexture entry
 * and builds a RingEmojiImageTexture with the context, text, size, entry and pending result. It
 * stores that object in a map keyed by the texture id. "release" disposes one entry by id, and
 * detach disposes every entry still in the map. The reply to "loadText" is handed to
 * RingEmojiImageTexture, except for -1 when its construction throws.
 */
package cn.syvefen.android.flutter.plugins

import android.content.Context
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.view.TextureRegistry

/**
 * 将flutter端传来的文本渲染到纹理中，纹理按textureId保存，直到release时释放
 */
class RingEmojiImageTexturePlugin : FlutterPlugin, MethodChannel.MethodCallHandler {

    private lateinit var channel: MethodChannel
    private var context: Context? = null
    private lateinit var textures: TextureRegistry


    /**
     * Keyed by textureEntry.id().toString(), so "release" must send the id as a string. For
     * example, texture id 7 is stored under "7".
     */
    private val flutterImageHashMap = HashMap<String, RingEmojiImageTexture>()



    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "ring_channel_text")
        context = flutterPluginBinding.applicationContext
        textures = flutterPluginBinding.textureRegistry
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        // The keys are copied first because release removes entries from the map. Removing while
        // iterating the live key set would throw ConcurrentModificationException.
        flutterImageHashMap.keys.toList().forEach { release(it) }
        context = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "loadText" -> {

                val textureEntry = textures.createSurfaceTexture()

                val text = call.argument<String>("text")
                // Width and height arrive as strings and are parsed to Double. For example,
                // "120.5" becomes 120.5, and a missing value becomes 0.0.
                val width = call.argument<String>("width")?.toDouble() ?: 0.0
                val height = call.argument<String>("height")?.toDouble() ?: 0.0
                try {
                    // 创建ImageTexture
                    val flutterEmojiImageTexture = RingEmojiImageTexture(context, text, width, height, textureEntry, result)
                    // textureEntry.id().toString(), 生成图片texture的id
                    flutterImageHashMap[textureEntry.id().toString()] = flutterEmojiImageTexture
                } catch (e: Exception) {
                    // -1 tells Flutter that no texture object was made.
                    result.success(-1)
                    e.printStackTrace()
                }
            }
            "release" -> {
                release(call.argument<String>("id"))
                result.success(null)
            }
            "getSize" -> {
                // Always reports a 14 by 14 size, whatever arguments are sent.
                result.success(mapOf("w" to "14".toDouble(), "h" to "14".toDouble()))
            }
        }
    }

    /**
     * A null or unknown id does nothing. An entry is removed from the map only after its dispose
     * returns, and any exception is printed.
     */
    fun release(id: String?) {
        try {
            id?.let { i ->
                flutterImageHashMap[i]?.let { imageTexture ->
                    imageTexture.dispose()
                    flutterImageHashMap.remove(id)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
