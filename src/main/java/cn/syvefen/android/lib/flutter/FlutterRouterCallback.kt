/*
 * Receives a map of parameters keyed by string, whose values may be null.
 */
package cn.syvefen.android.lib.flutter

interface FlutterRouterCallback {
    fun onReceived(params: Map<String, Any?>)
}
