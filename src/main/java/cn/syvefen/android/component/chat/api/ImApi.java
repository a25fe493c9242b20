/*
 * Retrofit declarations for the chat feature's HTTP calls. Each method maps one path to an RxJava
 * Observable of HttpResult wrapping a response bean. The interface carries no host annotation, so
 * the host comes from whichever factory builds it. ImApiService builds it from several domains
 * (INCREASE, APIA, the chat user domain, PAY, USER, BUZZ), so the same interface reaches different
 * servers depending on the caller. Plain reads pass @Query values. Form posts combine
 * @FormUrlEncoded with @Field. The two complaint calls send a string map as a JSON body.
 */
package cn.syvefen.android.component.chat.api;

import cn.syvefen.android.chat.bean.BuzzRobotBean;
import cn.syvefen.android.chat.bean.ChatIncreaseSettingBean;
import cn.syvefen.android.client.component.middle.platform.bean.AppraiseResult;
import cn.syvefen.android.client.component.middle.platform.bean.DicePointSum;
import cn.syvefen.android.client.component.middle.platform.bean.HotEmotion;
import cn.syvefen.android.client.component.middle.platform.bean.ShowGiftRedRemind;
import cn.syvefen.android.component.chat.bean.ChatSceneReachBean;
import cn.syvefen.android.component.chat.bean.LimitGiftListInfo;
import cn.syvefen.android.component.chat.bean.MeetingDataBean;
import cn.syvefen.android.component.chat.bean.ThemeDayStatusBean;
import cn.syvefen.android.component.chat.bean.ThemeMatchNetDataBean;
import cn.syvefen.android.component.chat.bean.TopicAnswerQuestionDataBean;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * All paths here are relative except "/buzz", whose leading slash makes Retrofit resolve it from
 * the host root and drop any path segment of the base URL.
 */
public interface ImApi {

    /**
     * 查询优质用户场景触达数据
     */
    @GET("increase/recurring/highQuality")
    Observable<HttpResult<ChatSceneReachBean>> getHighQualityUser(@Query("targetUserIdEcpt") String targetUserIdEcpt);

    /**
     * Takes no parameters; ImApiService reads it on the INCREASE domain, the same domain that
     * saveSwitchStatus writes to.
     */
    @GET("increase/setting/querySwitchStatus")
    Observable<HttpResult<ChatIncreaseSettingBean>> getChatQuerySwitchStatus();

    /**
     * Although it stores a setting, this is a GET, so bizName and status travel in the query
     * string rather than a body; status is a String, not a boolean.
     */
    @GET("increase/setting/saveSwitchStatus")
    Observable<HttpResult<Object>> saveSwitchStatus(@Query("bizName") String bizName, @Query("status") String status);

    /**
     * 聊天背景图鉴定
     */
    @POST("chat/backgroundUrl/identify")
    @FormUrlEncoded
    Observable<HttpResult<AppraiseResult>> chatBgAppraise(@Field("imageUrl") String imgUrl);

    /**
     * 查询主题日匹配盒子状态
     */
    @GET("themeDay/queryStatus")
    Observable<HttpResult<ThemeDayStatusBean>> getThemeMatchStatus();

    /**
     * 开启主题日匹配盒子
     */
    @FormUrlEncoded
    @POST("themeDay/openBox")
    Observable<HttpResult<ThemeMatchNetDataBean>> getThemeMatch(@Field("chatUidEcpt") String uid);

    /**
     * 查询聊天问答案
     */
    @GET("chat/question/list")
    Observable<HttpResult<TopicAnswerQuestionDataBean>> getTopicAnswerQuestion(@Query("targetUserIdEcpt") String targetUserIdEcpt);

    /**
     * 用户举报
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("complaints/new")
    Observable<HttpResult<Object>> reportChatMsg(@Body Map<String, String> params);

    /**
     * 用户举报 v2
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("complaints/new/v2")
    Observable<HttpResult<Object>> reportChatMsgV2(@Body Map<String, String> params);

    /**
     * 关键词联想查询接口
     */
    @GET("chat/search/recommend")
    Observable<HttpResult<List<String>>> getRecommend();

    /**
     * 热门表情
     */
    @GET("expression/hot")
    Observable<HttpResult<List<HotEmotion>>> getHotEmotion();

    /**
     * 获取再见匹配数据
     */
    @POST("user/again/meet/info")
    Observable<HttpResult<MeetingDataBean>> getMeetUserInfo();

    /**
     * 上抛再见匹配数据
     */
    @FormUrlEncoded
    @POST("user/again/meet/record")
    Observable<HttpResult<Object>> recordAgainMeet(@Field("targetUserId") long targetUserId,
                                            @Field("type") int type);

    /**
     * 再见匹配错过
     */
    @POST("user/again/meet/miss")
    Observable<HttpResult<Object>> missAgainMeet();

    /**
     * 限制礼物列表
     */
    @GET("chat/limit/gift")
    Observable<HttpResult<LimitGiftListInfo>> getGiftsList(@Query("targetUserIdEcpt") String targetUserId);

    /**
     * 拆礼物包
     */
    @FormUrlEncoded
    @POST("giftmoji/giftPackage/updateState")
    Observable<HttpResult<Object>> unpackingGift(@Field("orderId") String orderId,
                                          @Field("state") int state);

    /**
     * Second version of the limited-gift query, with the same parameter and LimitGiftListInfo
     * result as getGiftsList; ImApiService sends it on the chat user domain.
     */
    @GET("v2/chat/limit/gift")
    Observable<HttpResult<LimitGiftListInfo>> getV2GiftsList(@Query("targetUserIdEcpt") String targetUserId);

    /**
     * Returns the dice rule list as DicePointSum entries; ImApiService calls it on the USER
     * domain.
     */
    @GET("dice/rules/random")
    Observable<HttpResult<List<DicePointSum>>> getDiceRole();

    /**
     * 获取 Buzz 机器人数据
     */
    @FormUrlEncoded
    @POST("/buzz")
    Observable<HttpResult<BuzzRobotBean>> getBuzzRobotData(@Field("targetUserIdEcpt") String targetUserIdEcpt,
                                                    @Field("triggerUserIdEcpt") String triggerUserIdEcpt,
                                                    @Field("roundType") int roundType,
                                                    @Field("round") int round,
                                                    @Field("inputType") String inputType,
                                                    @Field("msg") String msg,
                                                    @Field("docId") String docId,
                                                    @Field("source") String source);

    /**
     * sceneCodeList is a List, so Retrofit repeats the parameter once per element: ["a", "b"]
     * becomes sceneCodeList=a&sceneCodeList=b.
     */
    @GET("furion/position/content")
    Observable<HttpResult<ArrayList<ChatSceneReachBean>>> getChatOnBoardingData(@Query("sceneCodeList") List<String> sceneCodeList,
                                                                         @Query("targetUserIdEcpt") String targetUserIdEcpt);

    /**
     * The int source is sent as a query parameter next to the target user id.
     */
    @GET("chat/gift/red_remind")
    Observable<HttpResult<ShowGiftRedRemind>> showGiftRedRemind(@Query("targetUserIdEcpt") String targetUserIdEcpt, @Query("source") int source);
}
