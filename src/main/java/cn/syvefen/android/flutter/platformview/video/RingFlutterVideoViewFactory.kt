/*
 * Creates one RingFlutterVideoView for each platform-view request and hands it the engine, which
 * the view needs to open its channel and look up RingPlayerPlugin. Creation arguments are decoded
 * with StandardMessageCodec, so Dart maps arrive as Java Maps.
 */
package cn.syvefen.android.flutter.platformview.video

import android.content.Context
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class RingFlutterVideoViewFactory(private val engine: FlutterEngine) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    override fun create(context: Context?, viewId: Int, args: Any?): PlatformView {
        // context!! throws if Flutter passes a null context.
        return RingFlutterVideoView(context!!, engine, viewId, args)
    }
}
