/*
 * Links the interceptors in array order and starts the first; an empty array reports success at
 * once without calling any interceptor.
 */
@file:JvmName("InterceptorExtKt")

package cn.syvefen.lib.utils.ext

/**
 * 拦截器的拓展：依次串联拦截器，并从第一个开始处理
 */
fun doIntercept(interceptors: Array<Interceptor>, callback: ((response: Response) -> Unit)?) {
    if (interceptors.isEmpty()) {
        callback?.invoke(Response.buildSuccess("interceptors size is 0"))
        return
    }
    // For [a, b, c], a points to b, b points to c, and c gets null.
    var index = 0
    interceptors.forEach {
        if (index == interceptors.size - 1) {
            it.setNextInterceptor(null)
        } else {
            it.setNextInterceptor(interceptors[index + 1])
        }
        index++
    }
    interceptors.first().handle(callback)
}
