/*
 * Declares the Retrofit endpoints for upload tokens, screenshot reports and log-upload reports.
 * Each call returns an RxJava Observable of the server's HttpResult wrapper, and the request is
 * only sent when the Observable is subscribed. Paths without a leading slash resolve against the
 * base URL's path. The screenshot path starts with a slash, so it resolves from the host root.
 */
package cn.syvefen.android.lib.common.upload;

import cn.syvefen.android.lib.common.bean.cdn.UploadToken;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface IUploadApi {
    /**
     * Only this variant uses the V2 token path. The local path argument is sent as the fileName
     * parameter.
     */
    @GET("file/single/get_tokenV2")
    Observable<HttpResult<UploadToken>> getNewUploadTokenNoLogin(@Query("fileName") String localUrl, @Query("type") String type);

    @GET("file/single/get_token")
    Observable<HttpResult<UploadToken>> getNewUploadTokenNoSource(@Query("fileName") String localUrl, @Query("type") String type);

    @GET("file/single/get_token")
    Observable<HttpResult<UploadToken>> getNewUploadToken(@Query("source") String source, @Query("fileName") String localUrl, @Query("type") String type);

    @GET("file/single/get_token")
    Observable<HttpResult<UploadToken>> getNewUploadToken(@Query("source") String source, @Query("fileName") String localUrl, @Query("type") String type, @Query("targetUserIdEcpt") String targetUserIdEcpt);

    @FormUrlEncoded
    @POST("/app/screen_shot/report")
    Observable<HttpResult<Object>> screenShotUpload(@Field("url") String url);

    /**
     * Each array element becomes its own fileName parameter. For example, {"a.jpg","b.jpg"} gives
     * fileName=a.jpg&fileName=b.jpg, and an empty array sends none.
     */
    @GET("file/batch_get/token")
    Observable<HttpResult<UploadToken>> getNewUploadTokens(@Query("source") String source, @Query("type") String type,
                                                    @Query("fileName") String... fileNames);

    @GET("file/batch_get/token")
    Observable<HttpResult<UploadToken>> getNewUploadTokens(@Query("targetUserIdEcpt") String targetUserIdEcpt, @Query("source") String source, @Query("type") String type,
                                                    @Query("fileName") String... fileNames);

    @FormUrlEncoded
    @POST("app/log/upload")
    Observable<HttpResult<String>> logUpload(@Field("fileUrl") String fileUrl, @Field("src") String src);


    /**
     * Each map entry becomes one query parameter, so callers can send any mix of token fields.
     * Retrofit rejects a null key or value in a QueryMap.
     */
    @GET("file/single/get_token")
    Observable<HttpResult<UploadToken>> getNewUploadToken(@QueryMap Map<String, Object> map);
}
