/*
 * Base for a chain of handlers, each holding an optional next link, where handle receives failure
 * and success callbacks.
 */
package cn.syvefen.android.client.component.middle.platform.utils.extensions

/**
 * @param failed   解析到失败则执行该回调
 */
@Deprecated("废弃")
abstract class Interceptor {
    /**
     * Null marks the last link in the chain.
     */
    protected var mInterceptor: Interceptor? = null

    fun setNextInterceptor(interceptor: Interceptor?) {
        mInterceptor = interceptor
    }

    abstract fun handle(
        failed: ((Any?) -> Unit)?,
        success: ((Any?) -> Unit)?
    )
}
