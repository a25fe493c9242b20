/*
 * Declares a Retrofit GET call whose Observable emits the recharge bar info wrapped in HttpResult.
 */
package cn.syvefen.android.chat.chargepushhelper;

import cn.syvefen.android.chat.bean.ChargeBarBean;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface IChargeBarApi {

    @GET("/recharge/activity/bar/info")
    Observable<HttpResult<ChargeBarBean>> getChargeBar();
}
