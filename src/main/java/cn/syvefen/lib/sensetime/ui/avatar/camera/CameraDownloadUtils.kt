/*
 * Downloads a URL to a file with OkHttp, either blocking on the calling thread or asynchronously.
 * Both paths share one lazily built client and follow the same steps. They remove any old file and
 * create its parent folder. Then they stream the response body through a progress wrapper into
 * "<path>.temp", rename that onto the target and delete any leftover temp file. The async path
 * reports errors and completion through OnAsyncDownloadCallback, posting most calls to the main
 * thread through the shared handler.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import io.github.lizhangqu.coreprogress.ProgressHelper
import io.github.lizhangqu.coreprogress.ProgressListener
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import logging.Logger2
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.Okio

/**
 * 下载文件
 */
class CameraDownloadUtils {

    companion object {
        /**
         * Built on first use and shared by every instance, with a 10-second connect timeout and
         * 60-second read and write timeouts.
         */
        private val okHttpClient: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .build()
        }
        /**
         * Bound to the main looper, so runnables posted from OkHttp worker threads run on the UI
         * thread.
         */
        val handler = Handler(Looper.getMainLooper())
    }


    /**
     * Queues the request and returns at once. No request is made and no callback fires when url or
     * filePath is empty or url does not start with "http". The listener gets progress as the body
     * is read.
     */
    @JvmOverloads
    fun asyncDownload(
        url: String,
        filePath: String,
        listener: ProgressListener,
        callback: OnAsyncDownloadCallback? = null
    ) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(filePath) && url.startsWith("http")) {
            val file = File(filePath)
            if (file.exists()) {
                file.delete()
            }
            val parentFile = file.parentFile
            parentFile?.mkdirs()
            val tempFilePath = "$filePath.temp"
            val tempFile = File(tempFilePath)
            if (tempFile.exists()) {
                tempFile.delete()
            }

            val requestBuilder = Request.Builder().url(url).get()
            okHttpClient.newCall(requestBuilder.build()).enqueue(object : Callback {
                // Runs on an OkHttp thread for connection-level failures. onError is invoked there
                // directly rather than through the handler, and onFinish is not called on this
                // path.
                override fun onFailure(call: Call, e: IOException) {
                    Logger2.d("onFailure" + Log.getStackTraceString(e))
                    callback?.onError(e)
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    val body = response.body()
                    if (!response.isSuccessful) {
                        body?.close()
                        handler.post {
                            callback?.onError(IOException("HTTP " + response.code()))
                        }
                    } else if (body != null) {
                        // The wrapper forwards read progress to listener while readAll drains the
                        // source into the temp file.
                        val bridgeBody = ProgressHelper.withProgress(body, listener)
                        bridgeBody.source().also {
                            try {
                                tempFile.createNewFile()
                                val sink = Okio.buffer(Okio.sink(tempFile))
                                // An IOException here is reported through onError; onFinish
                                // still follows.
                                try {
                                    it.readAll(sink)
                                    sink.flush()
                                } finally {
                                    sink.close()
                                }
                                tempFile.renameTo(file)
                            } catch (e: IOException) {
                                handler.post {
                                    callback?.onError(e)
                                }
                            } finally {
                                it.close()
                            }
                        }
                    } else {
                        handler.post {
                            callback?.onError(IOException("body is null"))
                        }
                    }
                    // Left over if the read or renameTo failed. In that case the downloaded data
                    // is discarded.
                    if (tempFile.exists()) {
                        tempFile.delete()
                    }
                    handler.post {
                        callback?.onFinish()
                    }
                }

            })
        }
    }

    /**
     * Blocking variant for use off the main thread. Returns false only for an empty url or path or
     * a non-http url. An HTTP error throws IOException and a missing body throws
     * IllegalStateException. Read or write errors propagate once the source and sink are closed.
     */
    @Throws(IOException::class)
    fun download(url: String, filePath: String, listener: ProgressListener): Boolean {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(filePath) && url.startsWith("http")) {
            val file = File(filePath)
            if (file.exists()) {
                file.delete()
            }
            val parentFile = file.parentFile
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs()
            }

            val tempFilePath = "$filePath.temp"
            val tempFile = File(tempFilePath)
            if (tempFile.exists()) {
                tempFile.delete()
            }
            val requestBuilder = Request.Builder().url(url).get()

            val call = okHttpClient.newCall(requestBuilder.build())
            val response = call.execute()
            // Only the body of a successful response is saved as the file.
            if (!response.isSuccessful) {
                response.body()?.close()
                throw IOException("HTTP " + response.code())
            }
            val body = response.body() ?: throw IllegalStateException("body is null")
            val bridgeBody = ProgressHelper.withProgress(body, listener)
            bridgeBody.source().also {
                try {
                    tempFile.createNewFile()

                    val sink = Okio.buffer(Okio.sink(tempFile))
                    try {
                        it.readAll(sink)
                        sink.flush()
                    } finally {
                        sink.close()
                    }
                    tempFile.renameTo(file)
                } finally {
                    it.close()
                }
            }
            if (tempFile.exists()) {
                tempFile.delete()
            }
            return true
        }
        return false
    }

    /**
     * Receives asyncDownload results; onError can be followed by onFinish for the same download.
     */
    interface OnAsyncDownloadCallback {
        fun onError(e: IOException)
        fun onFinish()
    }
}
