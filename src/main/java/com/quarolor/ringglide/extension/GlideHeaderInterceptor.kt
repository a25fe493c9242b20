package com.quarolor.ringglide.extension

import com.quarolor.ringglide.config.RingGlideConfig

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class GlideHeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Headers are added, not replaced, so a request that already carries one of these names
        // ends up with two values.
        request = request.newBuilder()
            .addHeader("av", RingGlideConfig.av)
            .addHeader("ua", RingGlideConfig.ua)
            .addHeader("tk", RingGlideConfig.token)
            .addHeader("an", "10011")
            .build()
        // Empty config values are still sent as empty headers.
        return chain.proceed(request)
    }
}
