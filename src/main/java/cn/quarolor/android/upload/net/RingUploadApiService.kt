/*
 * Wraps the token endpoints and the multipart upload into Observables that subscribe on the IO
 * scheduler, so callers can compose them without blocking their own thread. Each token method
 * builds the API through ApiConstants.APIA and passes its arguments straight through, turning a
 * path list into an array for the batch calls. It then maps the HttpResult through
 * DataCheckFunction into an IHttpResult. uploadFile instead gets its client by domain, with its
 * own timeouts and with settings copied from SNet's default config. It takes the body from
 * in-memory bytes or from a file path.
 */
package cn.quarolor.android.upload.net

import cn.quarolor.android.upload.model.RingOssUploadRequest
import cn.quarolor.android.upload.model.RingOssUploadResponse
import cn.quarolor.android.upload.model.RingUploadTokenResultMo
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.RingNet
import cn.syvefen.android.ringnet.SNet
import cn.syvefen.android.ringnet.SNetConfig
import com.talnodor.rxretrofit.interfaces.IHttpResult
import com.talnodor.rxretrofit.obserable.DataCheckFunction
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

object RingUploadApiService {

    /**
     * 获取上传token V2
     */
    fun batchGetToken(
        source: String, types: String,
        fileNames: String
    ): Observable<IHttpResult<RingUploadTokenResultMo>> {
        // Nothing is sent until someone subscribes. subscribeOn moves the request onto an IO
        // thread, and DataCheckFunction converts the wrapped result into the IHttpResult type
        // returned here.
        return ApiConstants.APIA.service(IRingUploadApi::class.java)
            .batchGetTokenV2(source, types, fileNames)
            .map(DataCheckFunction<RingUploadTokenResultMo>())
            .subscribeOn(Schedulers.io())
    }

    /**
     * 获取单个上传token
     */
    fun getToken(source: String, type: String, fileName: String): Observable<IHttpResult<RingUploadTokenResultMo>> {
        return ApiConstants.APIA.service(IRingUploadApi::class.java)
            .getToken(source, type, fileName)
            .map(DataCheckFunction<RingUploadTokenResultMo>())
            .subscribeOn(Schedulers.io())
    }

    /**
     * 获取上传token
     */
    fun getToken(
        userIdEcpt: String, source: String, type: String,
        fileName: String
    ): Observable<IHttpResult<RingUploadTokenResultMo>> {
        return ApiConstants.APIA.service(IRingUploadApi::class.java)
            .getToken(userIdEcpt, source, type, fileName)
            .map(DataCheckFunction<RingUploadTokenResultMo>())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Each path becomes one repeated fileName query value, in list order, so an empty list sends
     * none.
     */
    fun batchGetToken(
        source: String, type: String,
        filePaths: List<String>
    ): Observable<IHttpResult<RingUploadTokenResultMo>> {
        return ApiConstants.APIA.service(IRingUploadApi::class.java)
            .batchGetToken(source, type, filePaths.toTypedArray())
            .map(DataCheckFunction<RingUploadTokenResultMo>())
            .subscribeOn(Schedulers.io())
    }

    /**
     * 批量上传token
     * 支持不同目标用户
     */
    fun batchGetToken(
        userIdEcpt: String, source: String,
        type: String, filePaths: List<String>
    ): Observable<IHttpResult<RingUploadTokenResultMo>> {
        return ApiConstants.APIA.service(IRingUploadApi::class.java)
            .batchGetToken(userIdEcpt, source, type, filePaths.toTypedArray())
            .map(DataCheckFunction<RingUploadTokenResultMo>())
            .subscribeOn(Schedulers.io())
    }

    /**
     * 获取未登录用户的上传token
     */
    fun getTokenWithoutLogin(type: String, fileName: String): Observable<IHttpResult<RingUploadTokenResultMo>> {
        return ApiConstants.APIA.service(IRingUploadApi::class.java)
            .getTokenWithoutLogin(type, fileName)
            .map(DataCheckFunction<RingUploadTokenResultMo>())
            .subscribeOn(Schedulers.io())

    }

    /**
     * 上传文件
     */
    fun uploadFile(request: RingOssUploadRequest): Observable<RingOssUploadResponse> {
        // Bytes already held in the request take priority over the file path. A null or empty
        // array falls through to reading outputFile, so an empty array is handled the same as no
        // array.
        val fileRequestBody: RequestBody = if (request.outputFileBytes?.isNotEmpty() == true) {
            val mediaType: MediaType? = MediaType.parse("multipart/form-data")
            RequestBody.create(mediaType, request.outputFileBytes!!)
        } else {
            val file = File(request.outputFile)
            RequestBody.create(MediaType.parse("multipart/form-data"), file)
        }

        // The payload goes in the part named file, with request.filename as its multipart
        // filename. The same name is also sent as the separate filename text part built next.
        val part: MultipartBody.Part = MultipartBody.Part.createFormData("file", request.filename, fileRequestBody)
        val filenameRB: RequestBody = RequestBody.create(MultipartBody.FORM, request.filename)

        // Connect, read and write timeouts are each set to 60 * 1000 = 60000 on this config,
        // separate from the shared default client.
        val config = SNetConfig.Builder()
            .connectTimeout(60 * 1000)
            .readTimeout(60 * 1000)
            .writeTimeout(60 * 1000)
        val defaultNetConfig = SNet.defaultNetConfig
        // Copying the default interceptors makes anything the shared client adds to each request
        // also apply to this dedicated client.
        config.addInteceptors(defaultNetConfig.interceptors)
        // The verifier and converter factory are optional in the default config, so each is copied
        // only when present and the builder keeps its own setting otherwise.
        if (defaultNetConfig.hostnameVerifier != null) {
            config.hostnameVerifier(defaultNetConfig.hostnameVerifier!!)
        }
        if (defaultNetConfig.converterFactory != null) {
            config.converterFactory(defaultNetConfig.converterFactory!!)
        }

        // The service is obtained for the domain key bratro with the config built above. The
        // business and pubKey values become the two request headers.
        return RingNet.obtainByDomain(IRingUploadApi::class.java, "bratro", config.build())
            .uploadFile(request.business, request.pubKey, filenameRB, part)
            .subscribeOn(Schedulers.io())
    }
}
