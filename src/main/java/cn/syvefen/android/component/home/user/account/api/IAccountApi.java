/*
 * Retrofit declarations for two account GET endpoints. Each sends the token in the "tk" header and
 * returns an RxJava Observable of a wrapped HttpResult.
 */
package cn.syvefen.android.component.home.user.account.api;

import cn.syvefen.android.component.home.user.account.api.bean.CommonBean;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface IAccountApi {
    @GET("v3/account/logout")
    Observable<HttpResult<CommonBean>> logout(@Header("tk") String tk);
    @GET("v3/account/token")
    Observable<HttpResult<String>> getToken(@Header("tk") String tk);

}
