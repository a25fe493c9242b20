/*
 * Routes log calls from Flutter on "ring_channel_slog" to SLogApi, with the method name choosing
 * the level from verbose to error. The tag and content arguments are read once before dispatch and
 * shared by all five level branches. A private helper also estimates the status bar height of the
 * top FlutterBoost container's activity by trying several sources in turn.
 */
package cn.syvefen.android.flutter.plugins

import android.graphics.Rect
import cn.quarolor.insight.log.core.SLogApi
import com.idlefish.flutterboost.FlutterBoost
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class RingLogPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        MethodChannel(binding.binaryMessenger,"ring_channel_slog").setMethodCallHandler { call: MethodCall, result: MethodChannel.Result ->
            val tag = call.argument<String>("tag")
            val content = call.argument<String>("content")
            when (call.method) {
                "ring_flutter_verbose_log" -> {
                    // A call without a tag writes nothing, while null content is logged as an
                    // empty string; the same rule holds in each level branch below.
                    tag?.let {
                        SLogApi.v(tag, content ?: "")
                    }
                }
                "ring_flutter_debug_log" -> {
                    tag?.let {
                        SLogApi.d(tag, content ?: "")
                    }
                }
                "ring_flutter_info_log" -> {
                    tag?.let {
                        SLogApi.i(tag, content ?: "")
                    }
                }
                "ring_flutter_warn_log" -> {
                    tag?.let {
                        SLogApi.w(tag, content ?: "")
                    }
                }
                "ring_flutter_error_log" -> {
                    tag?.let {
                        SLogApi.e(tag, content ?: "")
                    }
                }
                else -> result.notImplemented()
            }

        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    }

    /**
     * Each fallback runs only when the previous source produced 0, and any exception from
     * reflection or a missing activity is swallowed.
     */
    private fun getStatusBarHeight(): Int {
        try {
            val activity = FlutterBoost.instance().topContainer.contextActivity
            if (activity != null) {
                val rect = Rect()
                activity.window.decorView.getWindowVisibleDisplayFrame(rect)
                // The top of the window's visible display frame is the space taken above the
                // content, which is 0 when the window extends under the status bar.
                var statusBarHeight = rect.top
                if (statusBarHeight == 0) {
                    // Reads the resource id from the platform's internal dimen class through
                    // reflection, and then resolves it to pixels through the activity's resources.
                    val c = Class.forName("com.android.internal.R\$dimen")
                    val o = c.newInstance()
                    val field = c.getField("status_bar_height")
                    val x = field[o].toString().toInt()
                    statusBarHeight = activity.resources.getDimensionPixelSize(x)
                }

                if (statusBarHeight == 0) {
                    // 最后的安卓获取方法
                    val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
                    if (resourceId > 0) {
                        statusBarHeight = activity.resources.getDimensionPixelSize(resourceId)
                    }
                }
            }
        } catch (e: Exception) {
        }
        return 40 // 默认状态栏高度
    }
}
