/*
 * Retrofit declarations for posting analytics reports, each returning an RxJava Observable of
 * HttpResult; the two upload overloads share one path, one form-encoded and one with a raw body,
 * while uploadV2 sends a raw body to the v2 path.
 */
package cn.syvefen.android.lib.analyticsV2.net.api;

import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IApi {

    // 表单提交形式
    @FormUrlEncoded
    @POST("api/data/report")
    Observable<HttpResult<Object>> upload(@Field("data") JSONObject data);

    // raw提交形式
    @POST("api/data/report")
    Observable<HttpResult<Object>> upload(@Body RequestBody body);

    // raw提交形式
    @POST("api/data/report/v2")
    Observable<HttpResult<Object>> uploadV2(@Body RequestBody body);

}
