/*
 * Retrofit declarations for the account endpoints, each wrapping its payload in HttpResult. They
 * cover onboarding questions, nickname lists, phone registration, logout, SMS codes, cancelling a
 * give-up, OAuth login, phone binding and the complaint link. Some paths start with "/" and others
 * do not. In Retrofit a leading slash resolves from the host root and drops any path in the base
 * URL, while the others resolve relative to it. Query and form values are sent as given, and
 * Retrofit leaves out a @Query whose argument is null.
 */
package cn.syvefen.android.component.login.account.api;

import cn.syvefen.android.client.component.middle.platform.model.api.login.LoginResp;
import cn.syvefen.android.component.login.account.bean.BindPhoneParam;
import cn.syvefen.android.component.login.account.bean.CommonBean;
import cn.syvefen.android.component.login.account.bean.OauthLoginParam;
import cn.syvefen.android.component.login.account.bean.question.QuestionListBean;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.bean.api.ComplainUrlBean;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service for account calls; each method returns a lazy Observable that sends nothing until it
 * is subscribed.
 */
public interface IAccountApi {

    /**
     * Takes no arguments; the steps come back as a single QuestionListBean.
     */
    @GET("/increase/new/getTestSteps")
    Observable<HttpResult<QuestionListBean>> getTestQuestions();

    /**
     * A null gender leaves the query parameter out entirely.
     */
    @GET("/userInfo/virtual/name")
    Observable<HttpResult<ArrayList<String>>> getNickNames(@Query("gender") String gender);

    /**
     * The fields are sent form-encoded in the body, and the static UploadDI header is attached to
     * every call.
     */
    @FormUrlEncoded
    @Headers({"UploadDI: true"})
    @POST("/v8/account/register")
    Observable<HttpResult<LoginResp>> phoneRegister(@Field("area") String area, @Field("phone") String phone, @Field("sMDeviceId") String smDeviceId, @Field("validateChannel") String validateChannel);

    /**
     * 退出登陆
     *
     * @param tk token
     * @return resp
     */
    @GET("v3/account/logout")
    Observable<HttpResult<CommonBean>> logout(@Header("tk") String tk);

    /**
     * 发送验证码
     *
     * @param area  area
     * @param phone phone
     * @return resp
     */
    @GET("v4/account/smsCode")
    Observable<HttpResult<Object>> smsCode(@Query("area") String area, @Query("phone") String phone, @Query("type") String type, @Query("sliderType") String sliderType, @Query("sliderExtJson") String sliderExtJson);

    @POST("v3/account/giveUpCancel")
    Observable<HttpResult<String>> giveUpCancel(@Query("userIdEcpt") String userIdEcpt);

    /**
     * 三方登录
     */
    @Headers("Content-Type: application/json")
    @POST("/account/oauth/login")
    Observable<HttpResult<LoginResp>> oauthLogin(@Body OauthLoginParam param);

    /**
     * 绑定手机号
     */
    @Headers("Content-Type: application/json")
    @POST("/account/oauth/bindPhone")
    Observable<HttpResult<Object>> bindPhone(@Body BindPhoneParam param);

    /**
     * 绑定手机号上传h5打开采集动态验证码的sdk的返回信息
     */
    @FormUrlEncoded
    @POST("/account/oauth/bindPhone/callback")
    Observable<HttpResult<Object>> bindPhoneUpload(@Field("result") String result);

    /**
     * As with giveUpCancel, all four values travel as URL query parameters of a POST with no body.
     */
    @POST("v2/selfHelpAppeal/linkGet")
    Observable<HttpResult<ComplainUrlBean>> complainUrl(@Query("userIdEcpt") String userIdEcpt, @Query("area") String area, @Query("phone") String phone, @Query("failCode") String failCode);
}
