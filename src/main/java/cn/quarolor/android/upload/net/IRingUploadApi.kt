/*
 * Declares the Retrofit endpoints for getting upload tokens and for the upload itself;
 * RingUploadApiService builds implementations of it and wraps each call. The token endpoints are
 * GETs that send their arguments only as query parameters, and each returns an Observable of
 * HttpResult wrapping RingUploadTokenResultMo. A caller first asks for a token, then posts the
 * bytes through uploadFile. Each overload that takes targetUserIdEcpt adds only that query
 * parameter and calls the same path.
 */
package cn.quarolor.android.upload.net

import cn.quarolor.android.upload.model.RingOssUploadResponse
import cn.quarolor.android.upload.model.RingUploadTokenResultMo
import cn.syvefen.android.net.HttpResult
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface IRingUploadApi {

    /**
     * 获取上传token V2
     */
    @GET("/file/batch_get/token/v2")
    fun batchGetTokenV2(
        @Query("source") source: String,
        @Query("types") types: String,
        @Query("fileNames") fileNames: String
    ): Observable<HttpResult<RingUploadTokenResultMo>>

    /**
     * 获取单个上传token
     */
    @GET("file/single/get_token")
    fun getToken(
        @Query("source") source: String, @Query("type") type: String,
        @Query("fileName") fileName: String
    )
            : Observable<HttpResult<RingUploadTokenResultMo>>

    /**
     * 获取上传token
     * 支持不同目标用户
     */
    @GET("file/single/get_token")
    fun getToken(
        @Query("targetUserIdEcpt") targetUserIdEcpt: String,
        @Query("source") source: String, @Query("type") type: String,
        @Query("fileName") fileName: String
    )
            : Observable<HttpResult<RingUploadTokenResultMo>>

    /**
     * 批量上传
     */
    @GET("file/batch_get/token")
    fun batchGetToken(
        @Query("source") source: String, @Query("type") type: String,
        @Query("fileName") fileNames: Array<String>
    ): Observable<HttpResult<RingUploadTokenResultMo>>

    /**
     * 批量上传
     * 支持不同目标用户
     */
    @GET("file/batch_get/token")
    fun batchGetToken(
        @Query("targetUserIdEcpt") userIdEcpt: String,
        @Query("source") source: String, @Query("type") type: String,
        @Query("fileName") fileNames: Array<String>
    ): Observable<HttpResult<RingUploadTokenResultMo>>


    /**
     * 获取未登录用户的上传token
     */
    @GET("file/single/get_tokenV2")
    fun getTokenWithoutLogin(
        @Query("type") type: String,
        @Query("fileName") fileName: String
    ): Observable<HttpResult<RingUploadTokenResultMo>>

    /**
     * When pubKey is null, Retrofit leaves out the ring-oss-encode header. The reply is parsed
     * directly as RingOssUploadResponse, not through HttpResult.
     */
    @Multipart
    @POST("app/upload")
    fun uploadFile(
        @Header("ring-oss-business") business: String,
        @Header("ring-oss-encode") pubKey: String?,
        @Part("filename") photo: RequestBody,
        @Part file: MultipartBody.Part
    ): Observable<RingOssUploadResponse>


}
