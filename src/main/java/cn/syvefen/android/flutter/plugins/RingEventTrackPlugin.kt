/*
 * Forwards analytics events from Flutter to PlatformUBTRecorder over the "channel_event_track"
 * method channel. An "action_event_track" call reads type, eventId, pageId and params from its
 * arguments and picks the recorder method by type. Page views are wrapped in an anonymous
 * IPageParams, and the other types pass eventId and params straight through. Any exception is only
 * logged, so that method always answers success(null), and every other method name gets
 * notImplemented.
 */
package cn.syvefen.android.flutter.plugins

import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.lib.analyticsV2.IPageParams
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class RingEventTrackPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        MethodChannel(binding.binaryMessenger,"channel_event_track")
            .setMethodCallHandler { call: MethodCall, result: MethodChannel.Result ->
                when (call.method) {
                    "action_event_track" -> {
                        try {
                            // 从 call.arguments 中获取参数
                            val type = call.argument<String>("type")
                            val eventId = call.argument<String>("eventId")
                            // A missing pageId falls back to an empty string so that the
                            // IPageParams built below can return a non-null String from id().
                            val pageId = call.argument<String>("pageId") ?: ""
                            val params = call.argument<Map<String, Any>>("params")

                            // An unknown or null type is silently ignored.
                            when (type) {
                                "pv" -> {
                                    // The anonymous IPageParams captures pageId and params from
                                    // this call, and params() may return null when Flutter sent
                                    // none.
                                    PlatformUBTRecorder.onPvEvent(object : IPageParams {
                                        override fun id(): String {
                                            return pageId
                                        }
                                        override fun params(): Map<String, Any>? {
                                            return params
                                        }
                                    })
                                }
                                "performance" -> PlatformUBTRecorder.onPerfEvent(eventId, params)
                                "click" -> PlatformUBTRecorder.onClickEvent(eventId, params)
                                "expose" -> PlatformUBTRecorder.onExposureEvent(eventId, params)
                            }
                        } catch (e: Exception) {
                            SLogApi.e("RingEventTrackPlugin", "Flutter 埋点异常：${e.message}")
                        }
                        // This runs after both normal dispatch and a caught exception, so each
                        // "action_event_track" call is answered exactly once.
                        result.success(null)
                    }
                    else -> result.notImplemented()
                }
            }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    }
}
