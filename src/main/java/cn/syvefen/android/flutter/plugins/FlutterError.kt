/*
 * An exception that carries only a message; @Keep keeps code shrinking from removing or renaming
 * it.
 */
package cn.syvefen.android.flutter.plugins

import androidx.annotation.Keep

@Keep
class FlutterError(message: String?) : Exception(message)
