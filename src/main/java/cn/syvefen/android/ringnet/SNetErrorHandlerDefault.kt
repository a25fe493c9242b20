/*
 * Maps each known code to fixed Chinese text; CONNECT_ERROR is reported as a timeout.
 * NETWORK_ERROR has no branch, so it shares the generic message with every unlisted code.
 */
package cn.syvefen.android.ringnet

/**
 * Desc: 默认的网络错误处理
 */
class SNetErrorHandlerDefault : SNetErrorHandler() {
    override fun getMessage(code: Int): String {
        return when (code) {
            HTTP_ERROR -> {
                "HTTP错误"
            }
            PARSE_ERROR -> {
                "数据解析异常"
            }
            CONNECT_ERROR -> {
                "网络请求超时"
            }
            NO_NETWORK_ERROR -> {
                "网络已断开"
            }
            else -> {
                "网络错误"
            }
        }
    }
}
