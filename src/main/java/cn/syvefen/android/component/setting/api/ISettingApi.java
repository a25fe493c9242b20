/*
 * Declares the Retrofit endpoints for customization, privacy, visibility and secret-friend SMS
 * settings. Each method returns an RxJava Observable wrapping HttpResult, and the request runs
 * only when something subscribes, which SettingApiService does by handing the Observable to a
 * RingApiFactory. Paths are relative, so the host comes from the factory that builds the service.
 */
package cn.syvefen.android.component.setting.api;

import cn.syvefen.android.component.setting.bean.SecretSmsBody;
import cn.syvefen.android.component.setting.bean.SendSecretSms;
import cn.syvefen.android.component.setting.bean.SettingBean;
import cn.syvefen.android.component.setting.bean.UserPrivateBean;
import cn.syvefen.android.component.setting.bean.UserVisibleStatusBean;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ISettingApi {
    /**
     * 换装状态
     */
    @GET("user/setting/get")
    Observable<HttpResult<SettingBean>> getCustomization();

    /**
     * 换装状态
     */
    @POST("setting/customization/save")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<HttpResult<Boolean>> setCustomization(@Query("customization") int customization);

    @GET("setting/user-private")
    Observable<HttpResult<UserPrivateBean>> getUserPrivate();

    @POST("setting/update-user-private")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<HttpResult<Boolean>> updateUserPrivate(@Query("settingKey") String settingKey, @Query("settingValue") int settingValue);

    @POST("setting/visible/save")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<HttpResult<Object>> setUserOnlineStatus(@Query("isVisible") boolean isVisible);

    @GET("user/visible/get")
    Observable<HttpResult<UserVisibleStatusBean>> getUserVisibleSetting();

    /**
     * 获取可发短信的次数
     */
    @GET("increase/secretFriend/getSmsRemainTimes")
    Observable<HttpResult<Integer>> getSmsRemainTimes();

    /**
     * 发送短信
     */
    @POST("increase/secretFriend/sendSms")
    Observable<HttpResult<SendSecretSms>> sendSms(@Body SecretSmsBody body);

}
