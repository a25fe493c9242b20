/*
 * Caches Retrofit API proxies, Retrofit instances and OkHttp clients, so repeated requests for the
 * same interface, base URL and configuration reuse one object. obtain builds a string key from
 * those three values. On a miss it asks getRetrofit, which asks getOkhttpClient for a client keyed
 * only by the configuration's hash code. Each LruCache holds at most 30 entries, and evicted
 * entries are rebuilt on the next request.
 */
package cn.syvefen.android.ringnet

import android.util.LruCache

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit

/**
 * Description: 缓存每个 api 对应的 Retrofit
 */
object SRetrofitManager {

    /**
     * Values are the proxies from Retrofit.create, cast back to the interface type in obtain.
     */
    private val apiMap = LruCache<String, Any>(30)
    private val retrofitMap = LruCache<String, Retrofit>(30)
    private val okhttpMap = LruCache<Int, OkHttpClient>(30)

    /**
     * Uses the same key string as obtain, so one Retrofit serves one interface, URL and config
     * combination.
     */
    private fun getRetrofit(key: String, url: String, sNetConfig: SNetConfig): Retrofit{
        if (retrofitMap[key] == null){
            retrofitMap.put(key, Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(sNetConfig.converterFactory)
                .addCallAdapterFactory(sNetConfig.callAdapterFactory)
                .client(getOkhttpClient(sNetConfig))
                .build())
        }
        return retrofitMap[key]!!
    }

    /**
     * Only the client for this config is dropped, but every cached Retrofit and proxy is cleared.
     */
    fun clearCache(sNetConfig: SNetConfig){
        okhttpMap.remove(sNetConfig.hashCode())
        retrofitMap.evictAll()
        apiMap.evictAll()
    }

    fun getOkhttpClient(config: SNetConfig): OkHttpClient{
        val configHash = config.hashCode()
        if (okhttpMap[configHash] == null){
            okhttpMap.put(configHash, createOkhttp(config))
        }
        return okhttpMap[configHash]!!
    }

    /**
     * Non-positive timeouts and an empty protocol list leave OkHttp's defaults in place.
     */
    private fun createOkhttp(config: SNetConfig): OkHttpClient{
        val builder = OkHttpClient.Builder()
        if (config.connectTimeout > 0){
            builder.connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
        }
        if (config.readTimeout > 0){
            builder.readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
        }
        if (config.writeTimeout > 0){
            builder.writeTimeout(config.writeTimeout, TimeUnit.MILLISECONDS)
        }
        if (config.protocols.isNotEmpty()){
            builder.protocols(config.protocols)
        }
        config.interceptors.forEach {
            builder.addInterceptor(it)
        }
        config.hostnameVerifier?.let {
            builder.hostnameVerifier(it)
        }
        config.dns?.let {
            builder.dns(it)
        }
        config.cache?.let {
            builder.cache(it)
        }
        return builder.build()
    }

    fun <T> obtain(api: Class<T>, url: String, sNetConfig: SNetConfig): T {
        // Two configs with equal hash codes share one cache entry.
        val key =  "${api.name}, $url, ${sNetConfig.hashCode()}"
        if (apiMap.get(key) == null){
            SNetLogUtil.log("API 创建 key=$key" )
            apiMap.put(key,getRetrofit(key, url, sNetConfig).create(api))
        }

        return apiMap[key] as T
    }
}
