/*
 * Uploads a local file or content URI to an OSS bucket using short-lived STS credentials carried
 * in an UploadToken.Token, and reports the outcome through OnUploadCallback, tracking events and
 * client-error logs. One shared instance keeps a single OSSClient and the endpoint it was built
 * for. Each upload either reuses that client with fresh credentials or rebuilds it when the
 * endpoint differs. Both simpleUpload overloads run the same steps inside RxUtils.runSingleThread:
 * normalise the endpoint, prepare the client, build a PutObjectRequest, then start an asynchronous
 * put whose callbacks forward the result.
 */
package cn.syvefen.android.lib.common.utils.cdn

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.bean.cdn.UploadToken
import cn.syvefen.android.lib.common.callback.UploadCallBack
import cn.syvefen.android.lib.common.track.CommonEventUtils
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.lib.basic.app.MartianApp
import cn.syvefen.lib.basic.utils.rxjava.RxUtils
import cn.syvefen.lib.storage.helper.FileHelper
import cn.syvefen.lib.storage.helper.PathHelper
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult

class OssUploadManager private constructor() {
    /**
     * Null until the first upload; every upload path sets it through createClient or refreshes its
     * credentials before it is dereferenced.
     */
    private var client: OSSClient? = null
    /**
     * Endpoint the current client was built with, compared against the incoming token to decide
     * between reusing and rebuilding the client.
     */
    private var endPoint: String = ""

    /**
     * Replaces any existing client and records its endpoint, so later calls with the same endpoint
     * take the credential-refresh path instead of rebuilding.
     */
    private fun createClient(writeParams: UploadToken.Token) {
        endPoint = writeParams.publicEndPoint
        val tokenProvider = OSSStsTokenCredentialProvider(writeParams.accessKeyId, writeParams.accessKeySecret, writeParams.token)
        val conf = ClientConfiguration()
        conf.connectionTimeout = 10 * 1000 // 连接超时
        conf.socketTimeout = 15 * 1000 // socket超时
        conf.maxConcurrentRequest = 5 // 最大并发请求数
        conf.maxErrorRetry = 2 // 失败后最大重试次数
        // Built with the application context from MartianApp rather than the caller's context.
        client = OSSClient(MartianApp.getInstance(), writeParams.publicEndPoint, tokenProvider, conf)
    }

    /**
     * Upload variant with progress: back receives the fraction of bytes sent, and callback
     * receives the final success URL or failure.
     */
    fun simpleUpload(context: Context, params: UploadToken.Token, objectKey: String?, filePath: String?,
                     callback: OnUploadCallback, back: UploadCallBack?) {
        RxUtils.runSingleThread {
            /* 谷歌海外版域名强制使用https 此处加时强制追加*/
            if (isGoogle && !TextUtils.isEmpty(params.publicEndPoint) && !params.publicEndPoint.startsWith("http")) {
                params.publicEndPoint = "https://" + params.publicEndPoint
            }
            if (client != null && params.publicEndPoint == endPoint) {
                // Same endpoint: keep the client and its configuration, and only swap in the new
                // STS key, secret and token.
                client!!.updateCredentialProvider(
                    OSSStsTokenCredentialProvider(
                        params.accessKeyId,
                        params.accessKeySecret,
                        params.token
                    )
                )
            } else {
                createClient(params)
            }
            // Empty credentials are only reported as an analytics event; the upload still proceeds
            // with them.
            if (TextUtils.isEmpty(params.accessKeyId)
                || TextUtils.isEmpty(params.accessKeySecret)
                || TextUtils.isEmpty(params.token)
            ) {
                // only report whether the secret parts are missing, never their values
                RingAnalyticsV2.getInstance().onEvent("pef",
                    "PbMediaTokenNull", mutableMapOf<String,Any?>().apply {
                        put("aki", params.accessKeyId)
                        // For the secret and the token, only a boolean "is empty" flag is sent.
                        put("aks", TextUtils.isEmpty(params.accessKeySecret))
                        put("token", TextUtils.isEmpty(params.token))
                    })
            }

            // select receives the content-URI test and two candidate requests, the byte-array form
            // for content URIs and the path form for plain file paths. Both are constructed as
            // arguments before select runs.
            val put = select(
                PathHelper.isContentUri(filePath),
                PutObjectRequest(
                    params.bucketName, objectKey,
                    FileHelper.readFile2Byte(context, Uri.parse(filePath))
                ),
                PutObjectRequest(
                    params.bucketName, objectKey,
                    filePath
                )
            )
            put.setProgressCallback { _, currentSize, totalSize ->
                back?.let {
                    // Fraction sent, e.g. 512 of 2048 bytes gives 0.25.
                    it.onProgress(currentSize.toFloat() / totalSize)
                }
            }
            try {
                Thread.currentThread().stackTrace[1].methodName
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // client is non-null here because one of the two branches above either kept it or
            // built it.
            client!!.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
                    result.eTag
                    result.requestId

                    // Success reports the fileUrl already assigned in the token, not anything read
                    // from the result.
                    callback.onUploadSuccess(params.fileUrl)
                    CommonEventUtils.trackOssUploadSuccess(params.fileUrl)
                }

                override fun onFailure(
                    request: PutObjectRequest?,
                    clientExcepion: ClientException?,
                    serviceException: ServiceException?
                ) {
                    clientExcepion?.printStackTrace()
                    if (serviceException != null) {
                        serviceException.errorCode
                        serviceException.requestId
                        serviceException.hostId
                        serviceException.rawMessage
                    }
                    // With only a client exception, errorCode is "-1" and msg is that exception's
                    // text. A service exception overrides both with its own code and text. With
                    // neither, msg stays "upload failed".
                    val errorCode = if (serviceException == null) "-1" else serviceException.errorCode
                    var msg = if (clientExcepion != null) clientExcepion.toString() else "upload failed"
                    msg = if (serviceException == null) msg else serviceException.toString()
                    CommonEventUtils.trackOssUploadFail(params, "upload", errorCode, params.fileUrl, msg, filePath)
                    // Without a service exception, the status code falls back to -1 and the
                    // message to the fixed Chinese text, so callers see -1 for client-side
                    // failures.
                    callback.onUploadFailed(
                        serviceException?.statusCode ?: -1,
                        if (serviceException == null) "上传失败！" else serviceException.toString()
                    )
                    // Logged under the fixed OSS_ERROR_ID1 id, with the same msg that was sent to
                    // tracking.
                    SLogApi.writeClientError(OSS_ERROR_ID1, "msg: " + msg + " ; url: " + params.fileUrl)
                }
            })
        }
    }

    /**
     * Same flow as the overload above, without progress reporting and without the empty-credential
     * analytics event.
     */
    fun simpleUpload(
        context: Context,
        params: UploadToken.Token,
        objectKey: String?,
        filePath: String?,
        callback: OnUploadCallback
    ) {
        RxUtils.runSingleThread {
            /* 谷歌海外版域名强制使用https 此处加时强制追加*/
            if (isGoogle && !TextUtils.isEmpty(params.publicEndPoint) && !params.publicEndPoint.startsWith("http")) {
                params.publicEndPoint = "https://" + params.publicEndPoint
            }
            // Same reuse rule as above: a matching endpoint refreshes credentials, otherwise a new
            // client is built.
            if (client != null && params.publicEndPoint == endPoint) {
                client!!.updateCredentialProvider(
                    OSSStsTokenCredentialProvider(
                        params.accessKeyId,
                        params.accessKeySecret,
                        params.token
                    )
                )
            } else {
                createClient(params)
            }

            // Chooses between an in-memory byte request for content URIs and a path-based request,
            // as in the progress variant.
            val put = select(
                PathHelper.isContentUri(filePath),
                PutObjectRequest(
                    params.bucketName, objectKey,
                    FileHelper.readFile2Byte(context, Uri.parse(filePath))
                ),
                PutObjectRequest(
                    params.bucketName, objectKey,
                    filePath
                )
            )
            try {
                Thread.currentThread().stackTrace[1].methodName
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Callbacks mirror the progress variant: success forwards fileUrl, while failure
            // tracks, notifies and logs.
            client!!.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
                    result.eTag
                    result.requestId

                    callback.onUploadSuccess(params.fileUrl)
                    CommonEventUtils.trackOssUploadSuccess(params.fileUrl)
                }

                override fun onFailure(
                    request: PutObjectRequest?,
                    clientExcepion: ClientException?,
                    serviceException: ServiceException?
                ) {
                    clientExcepion?.printStackTrace()
                    if (serviceException != null) {
                        serviceException.errorCode
                        serviceException.requestId
                        serviceException.hostId
                        serviceException.rawMessage
                    }
                    // Same mapping as above: "-1" without a service exception, otherwise its error
                    // code and text win.
                    val errorCode = if (serviceException == null) "-1" else serviceException.errorCode
                    var msg = if (clientExcepion != null) clientExcepion.toString() else "upload failed"
                    msg = if (serviceException == null) msg else serviceException.toString()
                    CommonEventUtils.trackOssUploadFail(params, "upload", errorCode, params.fileUrl, msg, filePath)
                    callback.onUploadFailed(
                        serviceException?.statusCode ?: -1,
                        if (serviceException == null) "上传失败！" else serviceException.toString()
                    )
                    SLogApi.writeClientError(OSS_ERROR_ID1, "msg: " + msg + " ; url: " + params.fileUrl)
                }
            })
        }
    }


    companion object {
        /**
         * Fixed id under which both failure handlers write to SLogApi.
         */
        private const val OSS_ERROR_ID1 = 160_000_001

        /**
         * Every caller shares one manager, and so one client and one remembered endpoint.
         */
        val instance: OssUploadManager
            get() = SingletonHolder.instance
        var isGoogle = false
    }

    private object SingletonHolder {
        /**
         * Created when SingletonHolder is first accessed, on the first read of instance.
         */
        internal var instance = OssUploadManager()
    }

    /**
     * Implemented by callers and invoked from the OSS completion callback of each upload.
     */
    interface OnUploadCallback {
        fun onUploadSuccess(fileUrl: String)
        /**
         * errorCode is the service status code, or -1 when there was no service exception.
         */
        fun onUploadFailed(errorCode: Int, errorMsg: String)
    }
}
