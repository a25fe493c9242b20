/*
 * Retrofit endpoints, relative to the base URL of whichever factory builds the service, each
 * returning an HttpResult inside an Observable.
 */
package cn.syvefen.android.lib.common.api.game.api;

import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;

public interface IGameApi {

    @GET("switch/entrance")
    Observable<HttpResult<Boolean>> entrance();

    @POST("GamePlayer/checkEnterRoom")
    Observable<HttpResult<String>> checkEnterWolfRoom();
}
