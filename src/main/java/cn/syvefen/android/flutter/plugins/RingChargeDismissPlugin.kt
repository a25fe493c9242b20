/*
 * Listens on "ring_channel_recharge_benefits_alert". When Flutter calls "hide", it calls
 * ChargePushHelper.getChargeBar(), and any other method gets notImplemented. The channel is kept
 * only in a local inside onAttachedToEngine.
 */
package cn.syvefen.android.flutter.plugins

import cn.syvefen.android.chat.chargepushhelper.ChargePushHelper
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel

class RingChargeDismissPlugin : FlutterPlugin {

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val channel =
            MethodChannel(binding.binaryMessenger, "ring_channel_recharge_benefits_alert").apply {
                setMethodCallHandler { call, result ->
                    when (call.method) {
                        "hide" -> {
                            ChargePushHelper.getChargeBar()
                        }

                        else -> result.notImplemented()
                    }
                }
            }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        listenerMap.clear()
    }
}
