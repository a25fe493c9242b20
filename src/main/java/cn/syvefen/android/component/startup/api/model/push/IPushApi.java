/*
 * Retrofit declaration of a single GET request that returns a PushPolicyBean wrapped in HttpResult
 * as an Observable.
 */
package cn.syvefen.android.component.startup.api.model.push;

import cn.syvefen.android.component.startup.api.PushPolicyBean;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface IPushApi {

    @GET("pushPolicy/validatePushPolicy")
    Observable<HttpResult<PushPolicyBean>> validatePushPolicy();

}
