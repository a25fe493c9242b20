/*
 * Retrofit interface for the China lookup endpoint. Host gives the base URL, and getIps sends the
 * comma-joined domains and the business type as query parameters.
 */
package cn.syvefen.android.net.winter.api;

import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.net.annotation.Host;
import cn.syvefen.android.net.winter.dns.Domain;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;

@Host(url = "https://203.0.113.1")
public interface WFChinaProxyApi {

    @GET("/winterfell/getIpByDomain")
    Observable<HttpResult<Map<String, List<Domain>>>> getIps(@Query("domains") String domains, @Query("bizType") String bizType);
}
