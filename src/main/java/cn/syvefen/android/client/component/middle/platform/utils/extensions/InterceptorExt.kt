package cn.syvefen.android.client.component.middle.platform.utils.extensions

@Deprecated("废弃")
fun doIntercept(
    interceptors: Array<Interceptor>,
    failed: ((Any?) -> Unit)? = null,
    success: ((Any?) -> Unit)?
) {
    // With no interceptors, success runs at once with null.
    if (interceptors.size == 0) {
        success?.invoke(null)
        return
    }

    interceptors.forEachIndexed { index, it ->
        if (index == interceptors.size - 1) {
            it.setNextInterceptor(null)
        } else {
            it.setNextInterceptor(interceptors[index + 1])
        }
    }

    // Only the last interceptor is called, and success and failed go in swapped positions against
    // the handle signature.
    interceptors.last().handle(success, failed)
}
