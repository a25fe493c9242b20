package cn.syvefen.android.component.square.network

/**
 * A failed request that carries the server's (or the connectivity check's) code and message, so
 * netError can hand both on unchanged.
 */
class NetworkThrowable(val code: Int, message: String?) : Throwable(message)
