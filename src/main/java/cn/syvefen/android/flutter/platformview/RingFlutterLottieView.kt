/*
 * Hosts a Lottie animation loaded from app assets as a Flutter platform view. The view is built on
 * the first getView call and cached after that. Each instance listens on its own channel, named
 * ring_lottie_view_ plus the view id. A ViewDispose call on that channel removes the view through
 * RingPlatformViewUtil and detaches the handler.
 */
package cn.syvefen.android.flutter.platformview

import android.content.Context
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView
import logging.Logger2
import org.json.JSONObject

class RingFlutterLottieView(
    private val context: Context, private val engine: FlutterEngine,
    private val id: Int?,
    private val args: Any?
) : PlatformView, MethodChannel.MethodCallHandler {

    /**
     * This field is set as soon as the view is constructed, so if a later step throws, the next
     * getView returns this partly set up view.
     */
    private var platFormView: LottieAnimationView? = null

    private var methodChannel =
            MethodChannel(engine.dartExecutor.binaryMessenger, "ring_lottie_view_" + id)

    init {
        methodChannel.setMethodCallHandler(this)
    }

    override fun getView(): View {
        try {
            // 缓存控件
            if (platFormView != null) {
                return platFormView!!
            }

            // The args are expected to be a map whose "call" map holds a "type" Int and a "params"
            // JSON string. A wrong type throws and ends in the fallback.
            val viewParamsMap = args as Map<String, Any>

            val callMap = viewParamsMap["call"] as Map<String, Any>

            val viewType = callMap["type"] as Int

            val params = callMap["params"] as String
            val viewParamsJson = JSONObject(params)
            var lottieName = viewParamsJson.optString("lottieName", "")
            val assetName = viewParamsJson.optString("assetName", "")
            val isLoop = viewParamsJson.optString("isLoop", "")
            Logger2.log("RingFlutterLottieView viewParamsJson = $viewParamsJson")
            platFormView = LottieAnimationView(context)
            // For example, lottieName "fire" with assetName "pack.zip" loads "zip/fire.zip". Any
            // other assetName is used as the image assets folder instead.
            if (assetName.endsWith("zip")) {
                lottieName = "zip/$lottieName.zip"
            } else {
                platFormView?.imageAssetsFolder = assetName
            }
            // Only the exact string "1" turns on looping. An empty or missing value plays once.
            if ("1" == isLoop) {
                // 设置循环播放
                platFormView?.repeatCount = LottieDrawable.INFINITE
            }
            // Lottie json 数据文件路径，这样写拿到的是 assets 文件夹下的资源文件的 InputStream
            // 注意：与 setAnimation(String lottieUrl)不同
            platFormView?.setAnimation(lottieName)
            // 播放
            platFormView?.playAnimation()

            return platFormView!!
        } catch (e: Exception) {
            // Any failure in parsing or in setting up the animation ends up here.
            e.printStackTrace()
            // 构建一个兜底空对象
            return View(context)
        }
    }

    override fun dispose() {
        Logger2.log("RingFlutterVideoView dispose")
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if ("ViewDispose" == call.method) {
            RingPlatformViewUtil.dispose(engine, id!!)
            methodChannel.setMethodCallHandler(null)
            result.success(null)
        } else {
            result.notImplemented()
        }
    }
}
