/*
 * Handles the "ring_channel_match" channel from Flutter. A "chooseLocation" call opens the H5
 * address page through RingRouter, with type and cityCode added as URL params. It does not reply
 * at once; instead it keeps the MethodChannel.Result in tmpChooseLocationResult so that the chosen
 * location can be sent back later. Unknown method names get notImplemented.
 */
package cn.syvefen.android.flutter.plugins

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class RingMatchPlugin : FlutterPlugin {
    /**
     * Holds only the Result of the most recent chooseLocation call, and a second call replaces it
     * before the first is answered.
     */
    var tmpChooseLocationResult: MethodChannel.Result? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        MethodChannel(binding.binaryMessenger,"ring_channel_match").setMethodCallHandler { call: MethodCall, result: MethodChannel.Result ->
            when (call.method) {
                "saveLocationConfig" -> {
                    // 保存配置

                }
                "getLocationConfig" -> {
                } // 获取配置
                "chooseLocation" -> {
                    // Missing arguments become empty strings, so both keys are always present in
                    // the built URL.
                    val params = HashMap<String, String>()
                    params["type"] = call.argument<String>("type") ?: "";
                    params["cityCode"] = call.argument<String>("cityCode") ?: "";
                  // The page is opened with isShare set to false before the Result is stored.
                  RingRouter.instance()
                      .route("/H5/H5Activity")
                      .withString("url", H5Helper.buildUrl(Const.H5URL.ADDRESS, params))
                      .withBoolean("isShare", false)
                      .navigate()

                    tmpChooseLocationResult = result // 暂时缓存，等回传数据
                } // 选地点
                else -> result.notImplemented()
            }
        }

    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    }
}
