@file:JvmName("RingRouterCallbackPluginKt")

package cn.syvefen.android.flutter.plugins

/**
 * Public, process-wide map of String keys to listener objects.
 */
val listenerMap = mutableMapOf<String, Any>()
