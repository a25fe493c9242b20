/*
 * Declares one config request for the unfriendly-group tabs: a GET on common/config carrying the
 * requested keys, routed to the host registered under api-a.
 */
package cn.syvefen.android.component.group.api;

import cn.syvefen.android.component.group.bean.UnFriendlyTabParentConfig;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.net.annotation.Host;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

@Host(domainKey = "api-a")
public interface IApi {

    /**
     * 不友好群功能 tab获取
     */
    @GET("common/config")
    Observable<HttpResult<UnFriendlyTabParentConfig>> unFriendlyTabConfig(@Query("keys") String keys);
}
