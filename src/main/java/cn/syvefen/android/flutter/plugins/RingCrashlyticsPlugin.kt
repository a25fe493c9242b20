/*
 * Receives Flutter errors on "channel_ring_crashlytics" and reports them to Bugly as native
 * exceptions. recordError wraps the Dart exception text and reason in a FlutterError and rebuilds
 * its stack trace from the frame maps Flutter sends. It posts the error with
 * CrashReport.postCatchedException, then attaches up to five page names and five image entries as
 * user data. This object is the handler: it is registered on attach and removed on detach, and
 * only "recordError" is handled.
 */
package cn.syvefen.android.flutter.plugins

import cn.syvefen.android.client.component.middle.platform.CornerStone
import com.tencent.bugly.crashreport.CrashReport
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class RingCrashlyticsPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {

    private var channel: MethodChannel? = null

    /**
     * Turns one Flutter frame map into a StackTraceElement. It returns null when "line" is missing
     * or not an integer, because line!! or toInt throws and the catch swallows it. For example,
     * {class:"A", method:"b", file:"a.dart", line:"12"} gives A.b(a.dart:12), while line "x" gives
     * null.
     */
    private fun generateStackTraceElement(errorElement: Map<String, String>): StackTraceElement? {
        try {
            val fileName = errorElement[KEY_FILE]
            val line = errorElement[KEY_LINE]
            val className = errorElement[KEY_CLASS]
            val methodName = errorElement[KEY_METHOD]

            val lineNumber = line!!.toInt()

            // A missing class becomes "" because StackTraceElement rejects a null declaring class.
            // A missing method name throws inside the constructor and also ends in null.
            return StackTraceElement(className ?: "", methodName, fileName, lineNumber)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun recordError(call: MethodCall, result: MethodChannel.Result) {
        try {
            // A null reason or exception shows up as the text "null" in the message. For example,
            // exception "StateError" with no reason gives "StateError. Error thrown null.".
            val reason = call.argument<String>(KEY_REASON)
            val exception = call.argument<String>(KEY_EXCEPTION)
            val trace = call.argument<List<Map<String, String>>>(KEY_STACKTRACE_ELEMENTS).orEmpty()

            val exceptionProxy =
                FlutterError(
                    "$exception. Error thrown $reason."
                )

            val targetTraces = ArrayList<StackTraceElement>()
            // Frames that fail to parse are dropped. The rebuilt trace can be shorter than the one
            // Flutter sent but keeps its order.
            trace.forEach { element ->
                val traceElement = generateStackTraceElement(element)
                if (traceElement != null) {
                    targetTraces.add(traceElement)
                }
            }

            // Replacing the stack trace makes the report show the Dart frames instead of the
            // native frames captured when FlutterError was created here.
            exceptionProxy.stackTrace = targetTraces.toTypedArray()

            CrashReport.postCatchedException(exceptionProxy)

            // 页面堆栈
            val stackPageNames: List<String> =call.argument<List<String>>(KEY_STACK_PAGE_NAMES).orEmpty()
            // Only the first five entries are stored, under the keys flutterPageStack0 to
            // flutterPageStack4. Every report uses this same fixed key set.
            stackPageNames.take(5).forEachIndexed { index, s ->
                CrashReport.putUserData(
                    CornerStone.getApplication(), "flutterPageStack$index", s )
            }

            // 图片堆栈
            val stackImageInfo: List<String> =call.argument<List<String>>(KEY_STACK_IMAGE_INFO).orEmpty()
            stackImageInfo.take(5).forEachIndexed { index, s ->
                CrashReport.putUserData(CornerStone.getApplication(), "flutterImageStack$index", s)
            }

            // The outcome is returned as the string "true" or "false", not as a boolean. Any
            // Throwable during parsing or reporting yields "false" rather than a channel error.
            result.success("true")
        } catch (e: Throwable) {
            e.printStackTrace()
            result.success("false")
        }
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "channel_ring_crashlytics")
        channel?.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "recordError" -> recordError(call, result)
            else -> result.notImplemented()
        }
    }

    /**
     * These keys must match the map keys the Dart side sends with "recordError".
     */
    companion object {
                private const val KEY_REASON = "reason"
        private const val KEY_EXCEPTION = "exception"
        private const val KEY_STACKTRACE_ELEMENTS = "stackTraceElements"
        private const val KEY_FILE = "file"
        private const val KEY_LINE = "line"
        private const val KEY_CLASS = "class"
        private const val KEY_METHOD = "method"
        private const val KEY_STACK_PAGE_NAMES = "stackPageNames"
        private const val KEY_STACK_IMAGE_INFO = "stackImageInfo"
    }
}
