/*
 * For each Flutter request, builds a RingFlutterGLTextureView with this factory's engine, the view
 * id and the creation args decoded by StandardMessageCodec. It throws if the context is null.
 */
package cn.syvefen.android.flutter.platformview

import android.content.Context
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class RingFlutterGLTextureViewFactory(private val engine: FlutterEngine) :
    PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    override fun create(context: Context?, viewId: Int, args: Any?): PlatformView {
        return RingFlutterGLTextureView(context!!, engine, viewId, args)
    }
}
