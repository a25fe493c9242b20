/*
 * Answers Flutter queries about the native environment on "ring_channel_env". It covers the API
 * environment flags from ApiEnv, screen metrics and two global config values. Each matched call is
 * answered synchronously with a Boolean or a map, and unknown names get notImplemented.
 * getScreenInfo reads the screen size and density from the application context on every
 * "getEnvInfo" call.
 */
package cn.syvefen.android.flutter.plugins

import android.content.Context
import cn.quarolor.android.nawa.util.MetaPlazaUtil
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.notchlib.ScreenUtil
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel

/**
 * 通过Platform Channel方案，将flutter侧的调用转移到native；
 * Flutter Back侧将数据返回回调flutter ui侧
 */
class RingEnvPlugin : FlutterPlugin {

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val channel =
            MethodChannel(binding.binaryMessenger, "ring_channel_env").apply {
                setMethodCallHandler { call, result ->
                    when (call.method) {
                        "isProd" -> {
                            result.success(ApiEnv.isProd())
                        }
                        "isTest" -> {
                            result.success(ApiEnv.isTest())
                        }
                        "isDev" -> {
                            result.success(ApiEnv.isDev())
                        }
                        "isPre" -> {
                            result.success(ApiEnv.isPre())
                        }
                        "isSuper" -> {
                            result.success(ApiEnv.isSuper())
                        }
                        "getEnvInfo" -> {
                            // Uses the application context of the binding that the handler lambda
                            // captured on attach.
                            val screenInfo = getScreenInfo(binding.applicationContext)
                            result.success(screenInfo)
                        }
                        "getGlobalConfig" -> {
                            // The video party name comes from RingConfigCenter, with "视频派对" passed
                            // as the fallback. The invite entry flag comes from MetaPlazaUtil.
                            val map = mapOf(
                                "video_party_name" to RingConfigCenter.getString(
                                    "video_party_name",
                                    "视频派对",
                                ),
                                "meta_invite_entry_visible" to MetaPlazaUtil.metaInviteEntryVisible()
                            )
                            result.success(map)
                        }
                        else -> {
                            result.notImplemented()
                        }
                    }
                }
            }
    }
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {

    }

    /**
     * Returns the size from ScreenUtil as Doubles, together with the display density, the status
     * bar height and a fixed 0.0 home indicator height. For example, a width of 1080 with density
     * 3.0 corresponds to 360 logical pixels on the Flutter side.
     */
    private fun getScreenInfo(context: Context): Map<String, Any> {
        val homeIndicatorBarHeight = 0.0
        val screenSize = ScreenUtil.getScreenSize(context)
        // Index 0 of the returned size is used as the width and index 1 as the height.
        val screenWidth = screenSize[0]
        val screenHeight = screenSize[1]
        val scale = context.resources.displayMetrics.density
        return mapOf(
            "screenWidth" to screenWidth.toDouble(), "screenHeight" to screenHeight.toDouble(),
            "density" to scale.toDouble(), "systemUITop" to ScreenUtils.getStatusBarHeight(),
            "homeIndicatorBarHeight" to homeIndicatorBarHeight
        )
    }
}
