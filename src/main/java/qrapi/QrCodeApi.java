package qrapi;

import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.HttpResult;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Asks the server what kind of in-app code a scanned QR url is: 1 H5 / short link, 2 a user's home
 * page (targetUserIdEcpt=), 3 a router path; anything else is not the app's code. It is the
 * "url/map" lookup of IShareApi.checkUrl; the caller hands the url already URL-encoded, so it goes
 * into the query as it is.
 */
public class QrCodeApi {

    interface IQrCodeApi {
        @GET("url/map")
        Observable<HttpResult<Integer>> checkQrUrl(@Query(value = "url", encoded = true) String encodedUrl);
    }

    public static void checkQrUrl(String encodedUrl, SimpleHttpCallback<Integer> callback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IQrCodeApi.class).checkQrUrl(encodedUrl), callback);
    }
}
