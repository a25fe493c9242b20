/*
 * Declares a single Retrofit GET that sends a QR code string as a query parameter, routed to the
 * api-account domain key by the Host annotation.
 */
package cn.syvefen.android.component.chat.api;

import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.net.annotation.Host;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

@Host(domainKey = "api-account")
public interface IWebImApi {

    @GET("validate/qrCode")
    Observable<HttpResult<Object>> valeQrCode(@Query("qrCode") String qrCode);

}
