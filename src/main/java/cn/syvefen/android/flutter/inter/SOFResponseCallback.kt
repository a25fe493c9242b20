/*
 * Receives the outcome of a call that was sent to Dart.
 */
package cn.syvefen.android.flutter.inter

/**
 * 发送给 dart 侧后的 回调处理
 */
interface SOFResponseCallback {

    fun success(result: Any?)

    fun error(errorCode: String?,
              errorMessage: String?)

    fun notImplemented()

}
