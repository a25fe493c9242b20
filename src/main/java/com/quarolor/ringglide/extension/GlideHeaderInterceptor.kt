package com.quarolor.ringglide.extension

import cn.brarilio.android.util.DomainsManager
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils
import cn.syvefen.android.lib.common.utils.env.ApiEnv

import com.quarolor.ringglide.config.RingGlideConfig

import java.io.IOException

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class GlideHeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Headers are added, not replaced, so a request that already carries one of these names
        // ends up with two values.
        // The token goes only to the app's own hosts, so images from other hosts never receive it.
        val builder = request.newBuilder()
            .addHeader("av", RingGlideConfig.av)
            .addHeader("ua", RingGlideConfig.ua)
        if (isAppHost(request.url().host())) {
            builder.addHeader("tk", RingGlideConfig.token)
        }
        request = builder
            .addHeader("an", "10011")
            .build()
        // Empty config values are still sent as empty headers.
        return chain.proceed(request)
    }

    private fun isAppHost(host: String): Boolean {
        return DomainsManager.validateDomain(host) ||
            DomainsManager.getDomainMap(ApiEnv.getEnv()).values.any { HttpUrl.parse(it)?.host() == host } ||
            host in listOf(
                CDNSwitchUtils.aliImgDomain, CDNSwitchUtils.qiniuImgDomain, CDNSwitchUtils.aliChatImgDomain,
                CDNSwitchUtils.qiniuChatImgDomain, CDNSwitchUtils.aliVideoDomain, CDNSwitchUtils.aliChatVideoDomain
            )
    }
}
