/*
 * Builds a storage request for one input. Each load overload builds AndroidQRequest when
 * MediaHelper.checkAndroid_Q() is true and LegacyRequest otherwise, with the application context
 * in both cases. It then stores the input in mInputModel and returns the request for the caller to
 * continue with.
 */
package cn.syvefen.lib.storage.request

import android.content.Context
import android.graphics.Bitmap
import cn.syvefen.lib.storage.helper.MediaHelper
import java.io.File
import okio.Source

/**
 * 请求管理者
 * <p>
 * Android Q 及以上使用 AndroidQRequest，否则使用 LegacyRequest
 */
class RequestManager(private var context: Context) {
    fun load(file: File?): BaseRequest<File> {
        val baseRequest: BaseRequest<File> = if (MediaHelper.checkAndroid_Q()) {
            // Requests are given the application context rather than the caller's context, so an
            // Activity passed to RequestManager is not handed on to them.
            AndroidQRequest(context.applicationContext)
        } else {
            LegacyRequest(context.applicationContext)
        }
        // A null file is stored as it is; nothing here rejects it.
        baseRequest.mInputModel = file
        return baseRequest
    }

    fun load(bitmap: Bitmap?): BaseRequest<Bitmap> {
        val baseRequest: BaseRequest<Bitmap> = if (MediaHelper.checkAndroid_Q()) {
            AndroidQRequest(context.applicationContext)
        } else {
            LegacyRequest(context.applicationContext)
        }
        baseRequest.mInputModel = bitmap
        return baseRequest
    }

    fun load(source: Source?): BaseRequest<Source> {
        val baseRequest: BaseRequest<Source> =  if (MediaHelper.checkAndroid_Q()) {
            AndroidQRequest(context.applicationContext)
        } else {
            LegacyRequest(context.applicationContext)
        }
        baseRequest.mInputModel = source
        return baseRequest
    }

    /**
     * This is the catch-all overload. The input is stored untyped, so the caller gets a request
     * whose type parameter is unknown.
     */
    fun load(model: Any?): BaseRequest<*> {
        val baseRequest: BaseRequest<Any?> = if (MediaHelper.checkAndroid_Q()) {
            AndroidQRequest(context.applicationContext)
        } else {
            LegacyRequest(context.applicationContext)
        }
        baseRequest.mInputModel = model
        return baseRequest
    }

}
