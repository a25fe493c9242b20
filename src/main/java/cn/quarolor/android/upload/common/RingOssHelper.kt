/*
 * Uploads one file to OSS synchronously and reports the outcome in an UploadResultMo. Failures
 * thrown by putObject are caught rather than passed on. upload first normalizes the token's
 * endpoint and then gets the shared OSSClient from getClient, which keeps one client for the
 * current endpoint in object-level state. Content Uris are read fully into memory by readFile and
 * sent as bytes, while plain paths are handed to the SDK as files. Progress goes to the optional
 * listener, and success or each kind of failure is reported through RingUploadAnalytics and
 * SLogApi.
 */
package cn.quarolor.android.upload.common

import android.net.Uri

import cn.daldedex.android.Mate
import cn.quarolor.android.upload.UploadListener
import cn.quarolor.android.upload.model.UploadResultMo
import cn.quarolor.android.upload.model.UploadTokenMo
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.storage.helper.PathHelper

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest

import okio.Okio

import okio.BufferedSource

import java.io.InputStream

object RingOssHelper {
    /**
     * Shared across calls. It is read and replaced only inside the synchronized getClient,
     * together with endPoint.
     */
    private var client: OSSClient? = null

    /**
     * When true, upload adds the https scheme to endpoints that lack one, before the client is
     * looked up.
     */
    var isGoogle = false

    private var endPoint: String? = ""

    /**
     * 获取OSSClient
     */
    @Synchronized
    private fun getClient(tokenMo: UploadTokenMo): OSSClient? {
        // A new client is built when none exists or when the token's endpoint differs from the
        // cached one, because the endpoint is fixed at construction. Otherwise the existing client
        // keeps its configuration and only receives the new STS credentials.
        if (client == null || tokenMo.publicEndPoint != endPoint) {
            endPoint = tokenMo.publicEndPoint
            val credentialProvider: OSSCredentialProvider = OSSStsTokenCredentialProvider(
                tokenMo.accessKeyId, tokenMo.accessKeySecret, tokenMo.token
            )
            val conf = ClientConfiguration()
            conf.apply {
                // Timeouts are in milliseconds: 10 s to connect and 15 s on the socket, with at
                // most 5 parallel requests and 2 retries.
                connectionTimeout = 10 * 1000
                socketTimeout = 15 * 1000
                maxConcurrentRequest = 5
                maxErrorRetry = 2
            }
            client = OSSClient(
                Mate.appContext,
                tokenMo.publicEndPoint,
                credentialProvider,
                conf
            )
        } else {
            client!!.updateCredentialProvider(
                OSSStsTokenCredentialProvider(
                    tokenMo.accessKeyId,
                    tokenMo.accessKeySecret,
                    tokenMo.token
                )
            )
        }
        return client
    }

    /**
     * 读取文件
     */
    private fun readFile(inputUri: Uri?): ByteArray? {
        if (inputUri == null) {
            return null
        }
        var source: BufferedSource? = null
        var stream: InputStream? = null
        return try {
            val contentResolver = Mate.appContext.contentResolver
            // A null stream from the resolver returns null at once. The finally block still runs,
            // with both handles null.
            stream = contentResolver.openInputStream(inputUri) ?: return null
            source = Okio.buffer(Okio.source(stream))
            source.readByteArray()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            // runCatching keeps a close failure from replacing the returned bytes. The buffered
            // source is closed before the raw stream.
            kotlin.runCatching {
                source?.close()
                stream?.close()
            }
        }
    }

    /**
     * 上传文件
     */
    fun upload(tokenMo: UploadTokenMo, listener: UploadListener?): UploadResultMo {
        //Google渠道下endpoint没有协议时补全https
        if (isGoogle && !tokenMo.publicEndPoint.isNullOrEmpty()) {
            tokenMo.publicEndPoint?.let {
                // startsWith("http") also matches https, so only a bare host name without any
                // scheme gets the https prefix.
                if (!it.startsWith("http")) {
                    tokenMo.publicEndPoint = "https://${tokenMo.publicEndPoint}"
                }
            }
        }
        // This must run after the endpoint fix above. Otherwise getClient would compare and build
        // against the unprefixed endpoint.
        val client = getClient(tokenMo)
        //调试日志
        if (!tokenMo.isValid()) {
            val map = linkedMapOf<String, Any?>()
            map["aki"] = tokenMo.accessKeyId
            // The secret and the token are replaced by *** when present, so the event only shows
            // whether they were null.
            map["aks"] = tokenMo.accessKeySecret?.let { "***" }
            map["token"] = tokenMo.token?.let { "***" }
            RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaTokenNull", map)
        }
        // The SDK is given a path only for plain files. A content Uri's bytes are read through the
        // ContentResolver first, and the whole file is held in memory.
        val request = if (PathHelper.isContentUri(tokenMo.filePath)) {
            PutObjectRequest(tokenMo.bucketName, tokenMo.key, readFile(Uri.parse(tokenMo.filePath)))
        } else {
            PutObjectRequest(tokenMo.bucketName, tokenMo.key, tokenMo.filePath)
        }
        // Float math avoids integer division: 512 of 2048 bytes reports 0.25.
        request.progressCallback = OSSProgressCallback<PutObjectRequest> { _, currentSize, totalSize ->
            listener?.onProgress(1f * currentSize / totalSize)
        }
        val resultMo = UploadResultMo()
        resultMo.token = tokenMo

        try {
            val result = client?.putObject(request)
            result?.eTag
            result?.requestId
            // Codes set by this method: 200 when putObject returns, -1 for ClientException, and
            // -100 for service or any other error.
            resultMo.code = RingUploadConstant.UPLOAD_SUCCESS_CODE
            resultMo.message = "上传成功"
            resultMo.result = result

            //记录oss上传的流程
            val fileUrl = tokenMo.fileUrl
            if (fileUrl != null) {
                RingUploadAnalytics.trackOssUploadSuccess(fileUrl)
            }
        } catch (e: ClientException) {
            e.printStackTrace()
            resultMo.code = -1
            resultMo.message = e.message ?: "客户端异常"

            //记录oss上传的流程
            if (tokenMo.fileUrl != null) {
                // This overload also records the bucket, endpoint and key id from the token,
                // unlike the service and catch-all branches below.
                RingUploadAnalytics.trackOssUploadFail(
                    tokenMo,
                    "upload",
                    resultMo.code.toString(),
                    tokenMo.fileUrl!!,
                    resultMo.message,
                    tokenMo.filePath
                )
            }
            SLogApi.writeClientError(160000001, "msg: ${resultMo.message} ;url: ${tokenMo.fileUrl}")
        } catch (e: ServiceException) {
            e.printStackTrace()
            e.errorCode
            e.requestId
            e.hostId
            e.rawMessage
            resultMo.code = -100
            // The service error code comes before the message, e.g. an errorCode X gives
            // "serverCode:X," followed by the exception message or the fallback text.
            resultMo.message = "serverCode:" + e.errorCode + "," + (e.message ?: "服务端异常")

            //记录oss上传的流程
            if (tokenMo.fileUrl != null) {
                RingUploadAnalytics.trackOssUploadFail(
                    "upload",
                    e.errorCode,
                    tokenMo.fileUrl!!,
                    resultMo.message,
                    tokenMo.filePath
                )
            }
            SLogApi.writeClientError(160000001, "msg: ${resultMo.message} ;url: ${tokenMo.fileUrl}")
        } catch (e: Throwable) {//可能会有各种异常
            // The catch-all keeps any other failure from putObject from escaping upload, and
            // reports it to analytics with the string code "-100".
            resultMo.code = -100
            resultMo.message = e.message ?: "系统异常"

            //记录oss上传的流程
            if (tokenMo.fileUrl != null) {
                RingUploadAnalytics.trackOssUploadFail(
                    "upload",
                    "-100",
                    tokenMo.fileUrl!!,
                    resultMo.message,
                    tokenMo.filePath
                )
            }
            e.printStackTrace()
            SLogApi.writeClientError(160000001, "msg: ${resultMo.message} ;url: ${tokenMo.fileUrl}")
        }
        // The token is attached to the result in every case. Callers must check code to tell
        // success from failure.
        return resultMo
    }
}
