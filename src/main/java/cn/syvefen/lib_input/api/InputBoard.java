/*
 * Retrofit declarations for two GET requests, each returning an RxJava Observable of HttpResult;
 * the relative paths resolve against the base URL of whichever factory builds the service.
 */
package cn.syvefen.lib_input.api;

import cn.syvefen.android.net.HttpResult;
import cn.syvefen.lib_input.bean.ScreenshotShareInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface InputBoard {

    /**
     * Sends the target user id as the targetUserIdEcpt query parameter; the result body stays
     * untyped as Object.
     */
    @GET("chat/config/queryFunctionSwitch")
    Observable<HttpResult<Object>> queryShowGame(@Query("targetUserIdEcpt") String target);

    /**
     * 获取截屏分享内容
     */
    @GET("shara/app/url")
    Observable<HttpResult<ScreenshotShareInfo>> shareChatScreenshot(@Query("type") String type);
}
