/*
 * Retrofit interface for lottery endpoints: both methods send form-encoded POST bodies and return
 * an RxJava Observable of HttpResult wrapping a SystemNotice. LotteryService builds and subscribes
 * to these calls.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.lottery;

import cn.syvefen.android.lib.common.bean.SystemNotice;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * address sends each queryMap entry as its own form field, while lottSwitch sends exactly three
 * named fields.
 */
public interface ILotteryApi {

    /**
     * 提交抽奖收货地址
     */
    @FormUrlEncoded
    @POST("actv/lottery/address")
    Observable<HttpResult<SystemNotice>> address(@FieldMap Map<String, Object> queryMap);

    /**
     * 中奖回复接口
     */
    @FormUrlEncoded
    @POST("system/lott/switch")
    Observable<HttpResult<SystemNotice>> lottSwitch(@Field("noticeId") long noticeId,
                                                    @Field("lottId") String lottId,
                                                    @Field("lottSwitch") boolean lottSwitch);

}
