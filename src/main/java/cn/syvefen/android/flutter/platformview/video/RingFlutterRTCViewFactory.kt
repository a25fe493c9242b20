/*
 * Builds a RingFlutterRTCView for each platform view Flutter requests, passing the shared engine,
 * the view id and the creation arguments decoded with the standard message codec.
 */
package cn.syvefen.android.flutter.platformview.video

import android.content.Context
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class RingFlutterRTCViewFactory(private val engine: FlutterEngine) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    override fun create(context: Context?, viewId: Int, args: Any?): PlatformView {
        return RingFlutterRTCView(context!!, engine, viewId, args)
    }

}
