/*
 * Declares one lazy Retrofit POST to the host-root /resolveCode. It sends a ResolveCodeRequest as
 * the body and returns ResolveCodeData wrapped in HttpResult.
 */
package cn.syvefen.android.component.login.account.api;

import cn.syvefen.android.component.login.account.bean.ResolveCodeData;
import cn.syvefen.android.component.login.account.bean.ResolveCodeRequest;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IDiscernApi {

    /**
     * 在线接口
     *
     * @param resolveCodeRequest 请求参数
     * @return 结果
     */
    @POST("/resolveCode")
    Observable<HttpResult<ResolveCodeData>> resolveCode(@Body ResolveCodeRequest resolveCodeRequest);
}
