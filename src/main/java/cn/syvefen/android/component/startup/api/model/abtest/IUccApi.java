/*
 * Retrofit declarations for three GET requests, each returning an Observable of an HttpResult that
 * wraps a raw JsonObject; the Host annotation selects the base address by its domain key.
 */
package cn.syvefen.android.component.startup.api.model.abtest;

import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.net.annotation.Host;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.GET;

@Host(domainKey = "api-ucc")
interface IUccApi {
    @GET("/config/abtest/getConfigNoLogin")
    Observable<HttpResult<JsonObject>> getConfigNoLogin();

    @GET("/config/abtest/getConfigV2")
    Observable<HttpResult<JsonObject>> getConfig();

    @GET("app/apollo/config")
    Observable<HttpResult<JsonObject>> getApolloConfig();
}
