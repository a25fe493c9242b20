/*
 * Placeholder platform view: it keeps its constructor arguments, returns a blank View from
 * getView, and does nothing on dispose or on any method call.
 */
package cn.quarolor.sa.common.kit.subkit.flutter.demo

import android.content.Context
import android.view.View

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView

class RingFlutterTestView : PlatformView, MethodChannel.MethodCallHandler {
    private val context: Context
    private val engine: FlutterEngine
    private val id: Int?
    private val args: Any?

    constructor(context: Context, engine: FlutterEngine, id: Int?, args: Any?) {
        this.context = context
        this.engine = engine
        this.id = id
        this.args = args
    }

    /**
     * A new View is built on every call, so no instance is shared between calls.
     */
    override fun getView(): View {
        return View(context)
    }

    override fun dispose() {}

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {}
}
