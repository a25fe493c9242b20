package cn.syvefen.lib.utils.ext

/**
 * Outcome of an interceptor chain: success, or failure with the message and the result object
 * (e.g. a permission result) that stopped it.
 */
class Response private constructor(
    val isSuccess: Boolean,
    val msg: String?,
    val result: Any?
) {
    /**
     * A result by code: 0 is success, any other code (such as 1) a failure.
     */
    constructor(code: Int, msg: String?, result: Any?) : this(code == 0, msg, result)

    companion object {
        @JvmStatic
        @JvmOverloads
        fun buildSuccess(msg: String? = null): Response = Response(true, msg, null)

        @JvmStatic
        @JvmOverloads
        fun buildFailed(msg: String? = null, result: Any? = null): Response = Response(false, msg, result)
    }
}
