/*
 * Base link of an interceptor chain; each one holds its successor, which is null for the last.
 */
package cn.syvefen.lib.utils.ext

/**
 * 拦截器
 */
abstract class Interceptor {
    protected var mInterceptor: Interceptor? = null
    fun setNextInterceptor(interceptor: Interceptor?) {
        this.mInterceptor = interceptor
    }

    abstract fun handle(callback: ((response: Response) -> Unit)?)
}
