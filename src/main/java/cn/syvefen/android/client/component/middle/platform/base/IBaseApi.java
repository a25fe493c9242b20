package cn.syvefen.android.client.component.middle.platform.base;

import cn.syvefen.android.client.component.middle.platform.bean.QuickCommentBean;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Base endpoints: the server time, the gender filter switch, the user config, the push token report
 * (through BaseApiService on the APIA host), and the measure list and stickers files on the resource
 * host (RRetrofit.createRes). The code names none of their paths; each is derived from its method's name.
 */
public interface IBaseApi {

    @GET("serverTime")
    Observable<HttpResult<Long>> getServerTime();

    @GET("gender/filterSwitch")
    Observable<HttpResult<Boolean>> getGenderFilterSwitch();

    @GET("user/config")
    Observable<HttpResult<QuickCommentBean>> getUserConfig();

    @FormUrlEncoded
    @POST("im/info")
    Observable<HttpResult<Object>> imInfo(@Field("token") String token, @Field("type") String type,
                                          @Field("deviceType") String deviceType, @Field("isLogin") int isLogin);

    @GET("measureList")
    Call<ResponseBody> getMeasureList();

    @GET("stickers")
    Call<ResponseBody> getStickers();
}
