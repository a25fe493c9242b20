/*
 * Channel contract for the native side: it calls Dart methods with optional string arguments and
 * an optional response callback, registers handlers for incoming calls, and is set up from a
 * plugin binding.
 */
package cn.syvefen.android.flutter.inter

import io.flutter.embedding.engine.plugins.FlutterPlugin

interface SOFMethodChannelInterface {
    fun invokeMethod(methodName: String)

    fun invokeMethod(methodName: String, arguments: String? = null)

    fun invokeMethod(methodName: String, arguments: String? = null,
                     listener: SOFResponseCallback? = null)

    fun registerMethodCallHandler(handler: MethodCallHandler)

    fun initSOFPlugin(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding)
}
