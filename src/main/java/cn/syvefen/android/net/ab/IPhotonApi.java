/*
 * Retrofit interface, tagged with the api-exp host key, whose listConfig call issues a GET for the
 * AB configuration table.
 */
package cn.syvefen.android.net.ab;

import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.net.annotation.Host;

import io.reactivex.Observable;

import retrofit2.http.GET;

@Host(domainKey = "api-exp")
public interface IPhotonApi {

    /**
     * 获取ab实验的配置表。
     */
    @GET("/experiment/listConfig")
    Observable<HttpResult<ABResult>> listConfig();

}
