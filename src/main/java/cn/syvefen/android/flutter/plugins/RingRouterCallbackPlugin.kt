/*
 * Receives page events from Flutter and dispatches them to listeners kept in the file-level
 * listenerMap, which is keyed by page uniqueId. A "callback" passes the data map to the
 * FlutterRouterCallback stored under that id. When the data also carries a card price, it first
 * calls the five-argument function stored under "1028". A "pop" removes both of those entries, and
 * detaching from the engine clears the whole map. A "onPageShow" records the visible page id per
 * user and refreshes the charge bar.
 */
package cn.syvefen.android.flutter.plugins

import cn.syvefen.android.chat.chargepushhelper.ChargePushHelper
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt
import cn.syvefen.android.lib.flutter.FlutterRouterCallback

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel

/**
 * 回调 plugin
 */
@Suppress("UNCHECKED_CAST")
class RingRouterCallbackPlugin : FlutterPlugin {

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        MethodChannel(binding.binaryMessenger, "ring_channel_router_callback").setMethodCallHandler { method, result ->
            when (method.method) {
                "callback" -> {
                    val uniqueId = method.argument<String>("uniqueId") ?: ""
                    val data = method.argument<Map<String, Any>>("data") ?: emptyMap()

                    // The price must survive a round trip through toString and toIntOrNull, so 30
                    // or "30" gives 30, while 30.5 gives "30.5" and then null, and no "1028" call
                    // is made.
                    val price = (data["card"] as? Map<String, Any?>)?.get("price")
                        ?.toString()
                        ?.toIntOrNull()
                    // The first two arguments are always null, and the flags report whether the
                    // types list contains SPEEDUP or SAMECITY, so a missing list gives false for
                    // both.
                    if (price != null) {
                        (listenerMap["1028"] as? ((String?, String?, Boolean, Boolean, Int) -> Unit))?.invoke(
                            null,
                            null,
                            (data["types"] as? List<String>)?.contains("SPEEDUP") == true,
                            (data["types"] as? List<String>)?.contains("SAMECITY") == true,
                            price
                        )
                    }
                    (listenerMap[uniqueId] as? FlutterRouterCallback)?.onReceived(data)
                }
                "pop" -> {
                    val uniqueId = method.argument<String>("uniqueId") ?: ""

                    // The "1028" entry is dropped on every pop, whichever page is leaving.
                    listenerMap.remove("1028")
                    listenerMap.remove(uniqueId)
                }
                "onPageShow" -> {
                    val pageId = method.argument<String>("pageId") ?: ""
                    // flutter页面的resume kv中关于flutter页面的标记
                    SKVExt.putStringWithUser("flutter_page_showing",pageId)

                    ChargePushHelper.getChargeBar()
                }
                else -> {
                    result.notImplemented()
                }
            }
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Drops every listener, so callbacks arriving from a later engine find nothing until
        // listeners are stored again.
        listenerMap.clear()
    }
}

/**
 * Keys are page uniqueIds plus the fixed key "1028", and values are read back through as? casts,
 * so a value of any other type is skipped without error.
 */
val listenerMap = mutableMapOf<String, Any>()
