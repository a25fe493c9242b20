/*
 * Builds a RingFlutterTestView for each platform view request, with creation arguments decoded by
 * the standard message codec.
 */
package cn.quarolor.sa.common.kit.subkit.flutter.demo

import android.content.Context

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class RingTestViewFactory(private val engine: FlutterEngine) :
    PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    override fun create(context: Context?, viewId: Int, args: Any?): PlatformView {
        // The context is asserted non-null, so a null context throws here.
        return RingFlutterTestView(context!!, engine, viewId, args)
    }
}
