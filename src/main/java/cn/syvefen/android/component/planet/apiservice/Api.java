/*
 * Retrofit interface for the love bell switch, card expiry and remaining-times endpoints; each
 * method returns an RxJava Observable of HttpResult, which ApiService subscribes to. modifySwitch
 * sends form-encoded fields, and the other two are GET requests with query parameters or none. The
 * leading slash on the remaining-times path makes Retrofit resolve it against the host root rather
 * than below any base path.
 */
package cn.syvefen.android.component.planet.apiservice;

import cn.syvefen.android.component.planet.lovematch.api.bean.FateCardState;
import cn.syvefen.android.component.planet.videomatch.api.bean.RemainTimesModel;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

interface Api {
    /**
     * 修改小铃铛开关
     */
    @FormUrlEncoded
    @POST("loveBell/modifySwitchV2")
    Observable<HttpResult<FateCardState>> modifySwitch(@Field("targetState") int targetState, @Field("sourceType") int sourceType);

    /**
     * 命运之约卡/速配卡过期
     * @param type       卡类型，如 SPEED_UP、FATE_MATCH
     * @param cardType   卡的类别
     */
    @GET("expire/ace/card")
    Observable<HttpResult<Object>> expireAceCard(@Query("type") String type, @Query("cardType") int cardType);

    /**
     * 获取剩余次数和速配卡
     */
    @GET("/robot/call/remainTimesAndSpeedCards")
    Observable<HttpResult<RemainTimesModel>> remainTimesAndSpeedCards();

}
