/*
 * Retrofit interface whose calls return RxJava Observables wrapping HttpResult; VersionService
 * builds it from the APIA factory and subscribes to each call.
 */
package cn.syvefen.android.client.component.middle.platform.version;

import cn.syvefen.android.client.component.middle.platform.version.bean.LYBVersionUpdateBean;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Version query, update report and client-info endpoints of VersionService. The code names none
 * of their paths; each is derived from its method's name.
 */
public interface IVersionApi {

    /**
     * GET request that sends the version as the query parameter "version"; the result parses as
     * LYBVersionUpdateBean.
     */
    @GET("version/lyb/query")
    Observable<HttpResult<LYBVersionUpdateBean>> lYBVersionQuery(@Query("version") String version);

    /**
     * Form-encoded POST of four fields; VersionService.reportUpdate passes no callback, so the
     * result is not used.
     */
    @FormUrlEncoded
    @POST("version/update/report")
    Observable<HttpResult<Object>> reportUpdate(@Field("uid") String uid,
                                                @Field("planId") long planId,
                                                @Field("versionCode") int versionCode,
                                                @Field("version") String version);

    /**
     * Form-encoded POST that sends each entry of the caller's map as one field.
     */
    @FormUrlEncoded
    @POST("client/info")
    Observable<HttpResult<Object>> clientInfo(@FieldMap Map<String, Object> params);
}
