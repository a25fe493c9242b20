/*
 * Callback contract for handling a method call arriving from Dart.
 */
package cn.syvefen.android.flutter.inter

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

interface MethodCallHandler {
    fun onHandler(methodCall: MethodCall, result: MethodChannel.Result)
}
