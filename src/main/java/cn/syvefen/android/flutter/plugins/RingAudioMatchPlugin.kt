/*
 * Lets the Flutter side open the native report page. The "toReport" call reads four string
 * arguments and builds an H5 report URL with them as parameters. It then routes to the H5 activity
 * with audio paused and answers the call. Method names not matched by the when block get
 * notImplemented.
 */
package cn.syvefen.android.flutter.plugins

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel

class RingAudioMatchPlugin : FlutterPlugin {

    /**
     * The channel name must match the one the Dart side opens. Otherwise no call reaches this
     * handler.
     */
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val channel =
            MethodChannel(binding.binaryMessenger, "ring_audio_match_end_channel").apply {
                setMethodCallHandler { call, result ->
                    when (call.method) {
                        "isSameCitySelected" -> {
                        }

                        "toReport" -> {
                            // Each missing argument becomes an empty string through orEmpty, so no
                            // parameter value is null. For example, a call without "source" puts
                            // source="" into the map.
                            val channel = call.argument<String>("channel").orEmpty()
                            val uuid = call.argument<String>("uuid").orEmpty()
                            val targetUserIdEcpt =
                                call.argument<String>("targetUserIdEcpt").orEmpty()
                            val source = call.argument<String>("source").orEmpty()
                            // The initial capacity of 10 leaves room for the four entries put
                            // below without the map resizing.
                            val params = HashMap<String, String?>(10)
                            params["channel"] = channel
                            params["targetUserIdEcpt"] = targetUserIdEcpt
                            params["source"] = source
                            params["uuid"] = uuid
                            // H5Helper.buildUrl combines the REPORT_H5 base with the four
                            // parameters. The resulting string is the only data handed to the H5
                            // page.
                            val url: String = H5Helper.buildUrl(Const.H5URL.REPORT_H5, params)
                            // The extras are passed by key to the H5 activity: the URL,
                            // isShare=false and pauseAudio=true. How they are used is up to that
                            // activity.
                            RingRouter.instance().route("/H5/H5Activity")
                                .withString("url", url)
                                .withBoolean("isShare", false)
                                .withBoolean("pauseAudio", true)
                                .navigate()
                            // The Flutter call is answered once the report page has been opened.
                            result.success(null)
                        }

                        "sayHello" -> {
                            val targetUserIdEcpt =
                                call.argument<String>("targetUserIdEcpt")
                            val uuid = call.argument<String>("uuid")
                        }

                        else -> result.notImplemented()
                    }
                }
            }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {

    }

    private var repostResult: MethodChannel.Result? = null
}
