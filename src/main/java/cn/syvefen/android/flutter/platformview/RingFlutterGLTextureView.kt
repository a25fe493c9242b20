/*
 * Hosts a GLTextureView as a Flutter platform view. The view is built on the first getView call
 * and cached after that. Each instance listens on its own channel, named surface_view_ plus the
 * view id. When scene is 0, RingMetaPlugin binds the view on creation and destroys its GL view on
 * ViewDispose.
 */
package cn.syvefen.android.flutter.platformview

import android.content.Context
import android.view.View
import cn.syvefen.android.core.GLTextureView
import cn.syvefen.android.flutter.plugins.RingMetaPlugin
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView
import logging.Logger2
import org.json.JSONObject

class RingFlutterGLTextureView(
    private val context: Context, private val engine: FlutterEngine,
    private val id: Int?,
    private val args: Any?
) : PlatformView, MethodChannel.MethodCallHandler {
    /**
     * This field is null until the first successful getView, and it is returned as-is afterwards.
     */
    private var platFormView: GLTextureView? = null

    /**
     * 0 时绑定 RingMetaPlugin
     */
    private var scene: Int = 0

    private var methodChannel =
        MethodChannel(engine.dartExecutor.binaryMessenger, "surface_view_" + id)

    init {
        methodChannel.setMethodCallHandler(this)
    }


    override fun getView(): View {
        try {
            // 缓存控件
            if (platFormView != null) {
                return platFormView!!
            }

            // The args are expected to be a map with "call" holding a map whose "params" entry is
            // a JSON string. Any other shape throws and ends in the fallback view.
            val viewParamsMap = args as Map<String, Any>

            val callMap = viewParamsMap["call"] as Map<String, Any>


            val params = callMap["params"] as String

            val viewParamsJson = JSONObject(params)
            Logger2.log("RingFlutterGLTextureView viewParamsJson = $viewParamsJson")

            scene = viewParamsJson.optInt("scene", 0)

            val glView = GLTextureView(context)

            if (scene == 0) {
                (engine.plugins.get(RingMetaPlugin::class.java) as RingMetaPlugin).bindGLTextureView(
                    glView
                )
            }

            platFormView = glView
            return glView
        } catch (e: Exception) {
            e.printStackTrace()
            // The fallback is an empty View that is not cached, so the next getView tries again.
            return View(context)
        }
    }

    override fun dispose() {
        Logger2.log("RingFlutterVideoView dispose")
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if ("ViewDispose" == call.method) {
            if (scene == 0) {
                (engine.plugins.get(RingMetaPlugin::class.java) as RingMetaPlugin).destroyGLView()
            }
            // This throws if the view was created without an id.
            RingPlatformViewUtil.dispose(engine, id!!)
            methodChannel.setMethodCallHandler(null)
            result.success(null)
        } else {
            result.notImplemented()
        }
    }
}
