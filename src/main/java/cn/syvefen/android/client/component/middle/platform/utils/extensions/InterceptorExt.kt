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

    // The chain starts at the first interceptor, with failed and success in handle signature order.
    interceptors.first().handle(failed, success)
}
