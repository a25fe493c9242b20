/*
 * Creates one RingFlutterVideoPartyPermissionView for each platform view Flutter asks for, passing
 * along the shared engine, the view id and the creation args decoded with StandardMessageCodec.
 */
package cn.syvefen.android.flutter.platformview

import android.content.Context

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class RingFlutterVideoPartyPermissionViewFactory(
    private val engine: FlutterEngine
): PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    override fun create(context: Context?, viewId: Int, args: Any?): PlatformView {
        // context!! throws if Flutter passes a null context.
        return RingFlutterVideoPartyPermissionView(context!!, engine, viewId, args)
    }
}
