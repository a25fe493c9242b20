/*
 * Defines negative error codes and requires each subclass to turn any code into a message through
 * getMessage.
 */
package cn.syvefen.android.ringnet

/**
 * Desc: 网络错误处理
 */
abstract class SNetErrorHandler {
    companion object {
        // HTTP请求错误
        const val HTTP_ERROR = -100
        // 解析数据失败
        const val PARSE_ERROR = -101
        //连接请求失败
        const val CONNECT_ERROR = -102
        //网络错误
        const val NETWORK_ERROR = -103
        // 无网络错误
        const val NO_NETWORK_ERROR = -110
    }

    abstract fun getMessage(code: Int): String
}
