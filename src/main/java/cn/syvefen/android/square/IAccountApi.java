/*
 * Declares the account, login, device and verification HTTP endpoints as a Retrofit interface.
 * Each method returns an RxJava Observable wrapping HttpResult, and Retrofit issues the request
 * only when that Observable is subscribed. Methods marked @FormUrlEncoded send their @Field values
 * as a form body; @Query values go into the URL. The login and register calls also carry the
 * header UploadDI: true.
 */
package cn.syvefen.android.square;

import cn.syvefen.android.client.component.middle.platform.bean.UpdateResponse;
import cn.syvefen.android.client.component.middle.platform.model.api.account.FuncSetting;
import cn.syvefen.android.client.component.middle.platform.model.api.login.LoginResp;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.bean.UnregisterInfo;
import cn.syvefen.android.square.bean.api.ComplainUrlBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Package-private, so only code in this package can obtain an instance built by Retrofit.
 */
interface IAccountApi {
    /**
     * The value passed as aliQuickToken is sent under the form field sMDeviceId. The path is the
     * same one oneKeylogin posts to.
     */
    @Headers("UploadDI: true")
    @POST("v7/account/login")
    @FormUrlEncoded
    Observable<HttpResult<LoginResp>> loginByPwd(@Field("area") String area, @Field("phone") String phone, @Field("password") String pwd, @Field("sMDeviceId") String aliQuickToken);

    /**
     * Login by verification code; besides the device id it sends validateChannel.
     */
    @Headers("UploadDI: true")
    @FormUrlEncoded
    @POST("v7/account/codeLogin")
    Observable<HttpResult<LoginResp>> loginByCode(@Field("area") String area,
                                                  @Field("phone") String phone,
                                                  @Field("code") String code,
                                                  @Field("sMDeviceId") String smDeviceId,
                                                  @Field("validateChannel") String validateChannel);

    /**
     * Registration sends the same area, phone, device-id and validateChannel fields as code login,
     * with password in place of code.
     */
    @Headers("UploadDI: true")
    @POST("v7/account/register")
    @FormUrlEncoded
    Observable<HttpResult<LoginResp>> register(@Field("area") String area,
                                               @Field("phone") String phone,
                                               @Field("password") String password,
                                               @Field("sMDeviceId") String smDeviceId,
                                               @Field("validateChannel") String validateChannel);


    /**
     * Posts to the same path as loginByPwd. It differs in omitting password and adding
     * validateChannel, and the value passed as aliQuickToken again goes out as sMDeviceId.
     */
    @Headers("UploadDI: true")
    @FormUrlEncoded
    @POST("v7/account/login")
    Observable<HttpResult<LoginResp>> oneKeylogin(@Field("area") String area, @Field("phone") String phone,
                                                  @Field("sMDeviceId") String aliQuickToken, @Field("validateChannel") String validateChannel);

    /**
     * The result is an untyped map, so callers must read its keys and cast the values themselves.
     */
    @GET("v2/account/phoneRegistered")
    Observable<HttpResult<Map<String, Object>>> isRegistered(@Query("area") String area, @Query("phone") String phone);

    @FormUrlEncoded
    @POST("device/activate")
    Observable<HttpResult<Boolean>> activate(@Field("deviceId") String deviceId,
                                          @Field("os") String os, @Field("tdId") String tdId,
                                          @Field("androidId") String androidId, // 安卓ID
                                          @Field("macAdds") String macAdds, //mac地址
                                          @Field("ua") String ua, //ua
                                          @Field("afId") String afId,
                                          @Field("smdid") String smdId
    );

    /**
     * status is a primitive int, so it is always present in the form, unlike the nullable String
     * fields.
     */
    @FormUrlEncoded
    @POST("device/imei")
    Observable<HttpResult<Boolean>> activateIMEI(@Field("deviceId") String deviceId,
                                          @Field("imei") String imei, @Field("status") int status,
                                          @Field("tdId") String tdId, @Field("tdIdNew") String newTdId,
                                          @Field("afId") String afId
    );

    /**
     * The token comes back as a plain string in the HttpResult.
     */
    @GET("v3/account/token")
    Observable<HttpResult<String>> getToken();

    /**
     * A POST with no parameters and no form encoding sends an empty body.
     */
    @POST("v4/account/affirmCancel")
    Observable<HttpResult<UnregisterInfo>> affirmCancel1();

    /**
     * Like affirmCancel1, a bodiless POST whose result is a Boolean.
     */
    @POST("v3/account/withdrawCancel")
    Observable<HttpResult<Boolean>> withdrawCancel();

    /**
     * 根据 accessToken 获取手机号
     *
     * @param token token
     * @return res
     */
    @GET("v2/get/mobile")
    Observable<HttpResult<String>> getMobile(@Query("accessToken") String token);

    /**
     * 校验码
     *
     * @param area
     * @param phone
     * @param code
     * @param deviceId
     * @return
     */
    @POST("v4/account/validateCode")
    @FormUrlEncoded
    Observable<HttpResult<Boolean>> validateCode(@Field("area") String area,
                                                 @Field("phone") String phone,
                                                 @Field("code") String code,
                                                 @Field("type") String deviceId);

    /**
     * 短信验证码
     *
     * @param area  区号
     * @param phone
     * @return
     */
    @GET("v4/account/smsCode")
    Observable<HttpResult<Object>> smsCode(@Query("area") String area, @Query("phone") String phone, @Query("type") String type,
                                           @Query("sliderExtJson") String sliderExtJson, @Query("sliderType") String sliderType);

    /**
     * 设置密码
     *
     * @param area 区号
     * @param phone
     * @param pwd
     * @return
     */
    @POST("v4/account/password")
    @FormUrlEncoded
    Observable<HttpResult<Boolean>> updatePassword(@Field("area") String area, @Field("phone") String phone, @Field("newPassword") String pwd);

    /**
     * 更新用户信息
     *
     * @return
     */
    @POST("v6/user/register")
    @FormUrlEncoded
    Observable<HttpResult<UpdateResponse>> updateUserInfoV2(@FieldMap Map<String, String> params);

    /**
     * 登出.
     *
     * @return
     */
    @GET("v3/account/logout")
    Observable<HttpResult<Object>> logout();

    /**
     * 刷新token.
     *
     * @return
     */
    @GET("v3/account/refurbishToken")
    Observable<HttpResult<Object>> refurbishToken();

    /**
     * Sends only the new device id as a form field.
     */
    @FormUrlEncoded
    @POST("device/deviceInfo")
    Observable<HttpResult<Boolean>> deviceInfo(@Field("newDeviceId") String newDeviceId);

    /**
     * The invite code goes out under the form field code.
     */
    @POST("validate/invite-code")
    @FormUrlEncoded
    Observable<HttpResult<Object>> validateInviteCode(@Field("code") String inviteCode);

    /**
     * 校验用户是否可以使用，不允许多端登录
     *
     * @return
     */
    @GET("validate/user/one/login")
    Observable<HttpResult<Boolean>> validateUserNew();

    /**
     * Requests a code for the given mail address via a query parameter.
     */
    @GET("account/mailCode")
    Observable<HttpResult<Object>> smsEmailCode(@Query("mailAddress") String email);

    /**
     * Posts the address and code together as form fields; the Boolean result carries the server's
     * verdict.
     */
    @FormUrlEncoded
    @POST("account/mailCode/validate")
    Observable<HttpResult<Boolean>> validateEmailCode(@Field("mailAddress") String email, @Field("code") String code);


    /**
     * Fetches the teenager-mode configuration as a FuncSetting.
     */
    @GET("teenager/config")
    Observable<HttpResult<FuncSetting>> getTeenagerConfig();

    /**
     * Posts only sessionId as a form field.
     */
    @FormUrlEncoded
    @POST("v3/account/validateAliCode")
    Observable<HttpResult<Boolean>> validateAliCode(@Field("sessionId") String sessionId);

    /**
     * A POST without form encoding, so area, phone and failCode all travel in the URL query string
     * and the body is empty.
     */
    @POST("v2/selfHelpAppeal/linkGet")
    Observable<HttpResult<ComplainUrlBean>> getComplainUrl(@Query("area") String areaCode, @Query("phone") String phone, @Query("failCode") String failCode);
}
