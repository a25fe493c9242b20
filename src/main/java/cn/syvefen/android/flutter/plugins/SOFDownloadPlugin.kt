/*
 * Lets Dart download a file by URL into the app's internal files directory and reports the outcome
 * as a JSON string. onAttachedToEngine opens the "ring_channel_download" channel and routes
 * DOWNLOAD_FUN_NAME calls to doDownload. onDetachedFromEngine removes the handler again. Every
 * reply, including failures, goes through result.success as {"success":bool}, and success adds
 * "destUrl". Dart therefore checks the flag rather than catching a platform error.
 */
package cn.syvefen.android.flutter.plugins

import cn.quarolor.android.lib.download.MateDownload
import cn.quarolor.android.lib.download.listener.SimpleDownloadListener
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.syvefen.android.client.component.middle.platform.CornerStone
import com.alibaba.fastjson.JSONObject
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel
import java.io.File

class SOFDownloadPlugin : FlutterPlugin {

    /**
     * Both names must match the strings used on the Dart side.
     */
    val CHANNEL_NAME = "ring_channel_download"
    val DOWNLOAD_FUN_NAME = "ring_flutter_download_url"

    private var channel: MethodChannel? = null


    private fun doDownload(
        url: String?,
        result: MethodChannel.Result,
        binding: FlutterPlugin.FlutterPluginBinding,
    ) {
        // An empty or missing url replies to Dart with a result whose success is false.
        if (url.isNullOrEmpty()) {
            val json = JSONObject()
            json["success"] = false
            result.success(json.toJSONString())
            return
        }
        val downloadOption = DownloadOption()
        // Files land in the app-private directory from Context.getFilesDir, which needs no storage
        // permission.
        val path = CornerStone.getApplication().filesDir.path
        downloadOption.saveDir(path)
        downloadOption.checkLocalSameFile = true
        // The method returns without replying. The Dart future completes only when the listener
        // reports failure or success.
        MateDownload.builder()
            .url(url)
            .listener(object : SimpleDownloadListener() {
                // Failures reply to Dart with a result whose success is false.
                override fun onDownloadFailed(code: Int, msg: String) {
                    val json = JSONObject()
                    json["success"] = false
                    result.success(json.toJSONString())
                }

                override fun onDownloadSuccess(file: File) {
                    val json = JSONObject()
                    // destUrl holds the local absolute path of the saved file, not a remote URL.
                    json["destUrl"] = file.absolutePath
                    json["success"] = true
                    result.success(json.toJSONString())
                }
            })
            .config(downloadOption)
            .build()
            .start()
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val channel = MethodChannel(binding.binaryMessenger, CHANNEL_NAME)
        // Kept in the field so onDetachedFromEngine can clear the handler on the same channel.
        this.channel = channel
        channel.setMethodCallHandler { call, result ->
            when (call.method) {
                DOWNLOAD_FUN_NAME -> {  //下载
                    // A missing "url" key yields null, which doDownload answers at once with
                    // success false.
                    doDownload(call.argument<String>("url"), result, binding)
                }
                else -> {
                    result.notImplemented()
                }
            }
        }
    }

    /**
     * The channel handler is cleared here so it no longer stays set on the messenger.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
    }
}
