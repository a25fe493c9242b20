/*
 * Blocking GET and JSON POST helpers over the OkHttpClient from the library options. Both first
 * check connectivity and return the body only for HTTP 200 with non-empty content. Non-200 codes
 * and any thrown error are logged through LOGGER, and every failure path returns null instead of
 * throwing.
 */
package cn.quarolor.android.lib.dynamic.resources.util

import android.content.Context
import android.net.ConnectivityManager

import cn.quarolor.android.lib.dynamic.resources.initialization.RingResourcesInitialization

import java.io.IOException

import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody

internal object ResHttpUtil {
    /**
     * Captured when the object is first used, so options must already hold the client by then.
     */
    private val client = RingResourcesInitialization.options.okHttpClient

    /**
     * Returns true only when there is an active network and it reports isAvailable.
     */
    private fun isNetworkConnected(context: Context?): Boolean {
        context?.let {
            (it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                .activeNetworkInfo?.run {
                    return isAvailable
                }
        }
        return false
    }

    @Throws(IOException::class)
    operator fun get(url: String): String? {
        var result: String? = null
        try {
            if (!isNetworkConnected(RingResourcesInitialization.context.applicationContext)) {
                return null
            }
            val request: Request = Request.Builder()
                .url(url)
                .build()
            LOGGER.run {
                d("before request")
            }
            // execute() blocks the calling thread; on Android's main thread it throws
            // NetworkOnMainThreadException, which the catch below logs and turns into null.
            val response = client.newCall(request).execute()
            LOGGER.run {
                d("before get response code")
            }
            if (response.code() == 200) {
                LOGGER.run {
                    d("after get response code , code is ${response.code()}")
                }
                // string() reads the whole body and closes it.
                result = response.body()?.string()
                LOGGER.run {
                    d("after get response code , got result , result is $result response is $response")
                }
            } else {
                result = null
                // Closing releases the connection, since the body is never read on this path.
                response.close()
                LOGGER.run {
                    e(ResourceException("Incorrect connection! http response code is ${response.code()}"))
                }
            }
            // An empty body counts as a failure, the same as a missing one.
            if (result.isNullOrEmpty()) {
                return null
            }
            return result
        } catch (e: Throwable) {
            LOGGER.run {
                this.e(ResourceException("network error", e, url))
            }
        }
        return null
    }

    /**
     * Same flow as get but without the debug logging; the body is sent as UTF-8 JSON.
     */
    fun post(url: String, body: String): String? {
        var result: String? = null
        try {
            if (!isNetworkConnected(RingResourcesInitialization.context.applicationContext)) return null
            val request: Request = Request.Builder()
                .url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body))
                .build()
            val response = client.newCall(request).execute()
            if (response.code() == 200) {
                result = response.body()?.string()
            } else {
                result = null
                response.close()
                LOGGER.run {
                    e(ResourceException("Incorrect connection! http response code is ${response.code()}"))
                }
            }
            if (result.isNullOrEmpty()) {
                return null
            }
            return result
        } catch (e: Throwable) {
            LOGGER.run {
                this.e(ResourceException("network error", e, url))
            }
        }
        return null
    }
}
