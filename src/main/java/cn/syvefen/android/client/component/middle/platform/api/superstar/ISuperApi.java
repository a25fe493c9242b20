/*
 * Retrofit interface of the super-star endpoints, with paths relative to the base URL of the
 * factory that creates it. Each call returns an RxJava Observable of the HttpResult wrapper. The
 * GET calls carry their input as a query parameter, setConcernState sends a SpecialConcern as the
 * request body, and the FormUrlEncoded posts send form fields.
 */
package cn.syvefen.android.client.component.middle.platform.api.superstar;

import cn.syvefen.android.client.component.middle.platform.bean.RightInfo;
import cn.syvefen.android.client.component.middle.platform.bean.SetConcern;
import cn.syvefen.android.client.component.middle.platform.bean.SpecialConcern;
import cn.syvefen.android.client.component.middle.platform.bean.SpeedState;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Super-star (VIP) endpoints of SuperApiService: rights, special concern, speed state and the
 * backup password check. The code names none of their paths; each is derived from its method's
 * name.
 */
public interface ISuperApi {

    @GET("superstar/user/right")
    Observable<HttpResult<RightInfo>> checkUserRight();

    @GET("superstar/concern/users")
    Observable<HttpResult<List<SpecialConcern>>> getConcernUsers();

    /**
     * The whole SpecialConcern is serialized into the request body by the factory's converter.
     */
    @POST("superstar/concern/state")
    Observable<HttpResult<SetConcern>> setConcernState(@Body SpecialConcern specialConcern);

    @GET("superstar/speed/state")
    Observable<HttpResult<SpeedState>> getSpeedState(@Query("targetUserIdEcpt") String targetUserIdEcpt);

    @FormUrlEncoded
    @POST("superstar/speed/open")
    Observable<HttpResult<SpeedState>> openSpeedState(@Field("targetUserIdEcpt") String targetUserIdEcpt,
                                                      @Field("itemIdentity") String itemIdentity);

    /**
     * The payload is typed as Object, so callers get no typed data back from a check.
     */
    @FormUrlEncoded
    @POST("superstar/password/valid")
    Observable<HttpResult<Object>> validPassword(@Field("password") String password);
}
