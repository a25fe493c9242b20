/*
 * Retrofit declarations for the chat user service, one endpoint per method. They cover chat
 * settings and history backups, intimacy, mp accounts, maskMatch rooms and topics, link checks,
 * emoji and copy configuration, chat limits and interactions. Every method wraps its payload in
 * HttpResult and returns an RxJava Observable, except getUserIntimacy, which returns a Retrofit
 * Call. Methods using @Field all carry @FormUrlEncoded, as Retrofit requires. The rest send query
 * parameters, nothing, or, for getUserBatchData and getSimpleModelList, a @Body serialized by the
 * Retrofit instance's converter.
 */
package cn.syvefen.android.component.chat.api;

import androidx.annotation.NonNull;

import cn.melvono.lib.ring_entity.WishesInfoBean;
import cn.syvefen.android.chat.bean.WebLinkModel;
import cn.syvefen.android.client.component.middle.platform.bean.BackFlowBean;
import cn.syvefen.android.client.component.middle.platform.bean.BackupUser;
import cn.syvefen.android.client.component.middle.platform.bean.ChatUser;
import cn.syvefen.android.client.component.middle.platform.bean.SettingState;
import cn.syvefen.android.component.chat.bean.AssociateDataBean;
import cn.syvefen.android.component.chat.bean.AssociateVersionBean;
import cn.syvefen.android.component.chat.bean.ChatBatchBean;
import cn.syvefen.android.component.chat.bean.ChatBubbleBean;
import cn.syvefen.android.component.chat.bean.ChatLimitTimeInfo;
import cn.syvefen.android.component.chat.bean.ChatSimpleConfigData;
import cn.syvefen.android.component.chat.bean.ChatSpamBean;
import cn.syvefen.android.component.chat.bean.ChatUserCardContent;
import cn.syvefen.android.component.chat.bean.CloseSpeedBean;
import cn.syvefen.android.component.chat.bean.EmojiDataSetBean;
import cn.syvefen.android.component.chat.bean.ExternalLinkOpenModel;
import cn.syvefen.android.component.chat.bean.LoveBellInfoBean;
import cn.syvefen.android.component.chat.bean.MaskChatRoomState;
import cn.syvefen.android.component.chat.bean.MaskQuestionInfo;
import cn.syvefen.android.component.chat.bean.MaskTopicDataBean;
import cn.syvefen.android.component.chat.bean.MpPoolBean;
import cn.syvefen.android.component.chat.bean.PrivilegeExpireDataBean;
import cn.syvefen.android.component.chat.bean.RelieveCardBean;
import cn.syvefen.android.component.chat.bean.SearchEmojiDataBean;
import cn.syvefen.android.component.chat.bean.ShiningTextBean;
import cn.syvefen.android.component.chat.bean.SocialGraceScoreBean;
import cn.syvefen.android.component.chat.bean.UserExtInfoBean;
import cn.syvefen.android.component.chat.bean.UserVisibleClearTimeBean;
import cn.syvefen.android.component.home.api.user.user.bean.IntimacyRule;
import cn.syvefen.android.lib.common.bean.ChatLimitModel;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.user.api.bean.MpUserFollowBean;

import com.quarolor.component.componentlib.service.msg.bean.UserIntimacy;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IChatUserApi {

    /**
     * Reads the list of BackupUser entries. setBackupUserState, further down on the same
     * chat/history prefix, is the write side: it takes a target id to set and one to cancel.
     */
    @GET("chat/history/userList")
    Observable<HttpResult<List<BackupUser>>> getBackupList();

    /**
     * Fetches SettingState for one peer, identified like most per-peer endpoints here by the
     * targetUserIdEcpt query parameter. Retrofit omits a query parameter whose value is null, so a
     * null id sends the request with no target at all.
     */
    @GET("chat/setting")
    Observable<HttpResult<SettingState>> getSetState(@Query("targetUserIdEcpt") String targetUserIdEcpt);

    @POST("chat/behavior/batch")
    Observable<HttpResult<ChatBatchBean>> getUserBatchData(@Body Map<String, Object> userIds);

    /**
     * 批量获取当前用户对chatlist用户的亲密度等级和有回忆标签
     *
     * @param userIds userIds
     */
    @GET("user/intimacyinfo")
    Call<HttpResult<UserIntimacy>> getUserIntimacy(@Query("targetUserIdEcpt") String userIds);

    /**
     * The form field is named userIdEcpt although the parameter is targetUserIdEcpt. The wire name
     * comes from the annotation, so renaming the parameter changes nothing, but editing the
     * annotation string changes the request. An empty alias is still sent as alias=, because
     * Retrofit only drops null field values.
     */
    @FormUrlEncoded
    @POST("v2/user/remark")
    Observable<HttpResult<Object>> updateRemark(@Field("userIdEcpt") String targetUserIdEcpt, @Field("alias") String alias);

    /**
     * A GET that reads a CloseSpeedBean for the target. It shares the user/ringmate path prefix
     * with ringmateAgree below.
     */
    @GET("user/ringmate/close")
    Observable<HttpResult<CloseSpeedBean>> closeSpeedState(@Query("targetUserIdEcpt") String targetUserIdEcpt);

    /**
     * The int isAgree is sent under the field name type, and the target id under targetId.
     * Retrofit turns the int into its decimal string, for example type=1. This declaration does
     * not fix which values mean agree.
     */
    @FormUrlEncoded
    @POST("user/ringmate")
    Observable<HttpResult<Object>> ringmateAgree(@Field("targetId") String targetUserIdEcpt, @Field("type") int isAgree);

    /**
     * Posts a single isMatch form field built from the int status; status 0, for example, is sent
     * as isMatch=0. The response carries no typed payload.
     */
    @FormUrlEncoded
    @POST("me/isMatch")
    Observable<HttpResult<Object>> robotMatch(@Field("isMatch") int status);

    /**
     * Retrofit expands an array query parameter into one userIds pair per element, so {a, b}
     * produces userIds=a&userIds=b. Null elements are skipped. The leading slash resolves the path
     * from the host root.
     */
    @GET("/users/info")
    Observable<HttpResult<List<ChatUser>>> getUserList(@Query("userIds") String[] userIds);

    /**
     * 查询 IM用户信息
     */
    @GET("/chat/mp/getUserInfo")
    Observable<HttpResult<ChatUser>> getMpUser(@Query("userIdEcpt") String userIdEcpt);



    /**
     * 获取 IM用户信息的扩展信息（头像和文保属性）
     *
     * @param encryptUserIds 以逗号分隔的加密用户id字符串
     */
    @FormUrlEncoded
    @POST("/chat/extUserInfoList")
    Observable<HttpResult<Map<String, UserExtInfoBean>>> getUserInfoExt(@Field("userIdEcpts") String encryptUserIds);

    /**
     * 订阅用户扩展信息，返回会话id
     */
    @FormUrlEncoded
    @POST("batch/online/userIdsToSessionId")
    Observable<HttpResult<String>> subscribeUserInfoExt(@Field("encryptUserIds") String encryptUserIds, @Field("fetchType") int fetchType);

    /**
     * 获取所有的头像信息
     * 在线状态信息、头像信息
     */
    @POST("user/info/extBySessionId")
    Observable<HttpResult<Map<String, UserExtInfoBean>>> getUserInfoExtBySession();

    /**
     * 检查点击的外部链接
     */
    @FormUrlEncoded
    @POST("chat/ring/link/r/content")
    Observable<HttpResult<ExternalLinkOpenModel>> checkClickLink(@Field("externalLink") String externalLink);



    /**
     * 获取最新的白名单版本
     */
    @GET("/chat/config/whiteVersion")
    Observable<HttpResult<String>> getDataVersion();

    /**
     * 获取白名单数据
     */
    @GET("/chat/config/whiteList")
    Observable<HttpResult<EmojiDataSetBean>> getWhiteListData(@Query("page") String page);


    /**
     * 获取镜像版本信息
     */
    @GET("chat/mp/version")
    Observable<HttpResult<String>> getMpVersion(@Query("targetUserId") String targetUserId);

    /**
     * 更新镜像关注状态
     */
    @GET("chat/mp/updateFollowStatus")
    Observable<HttpResult<Object>> updateMpFollowStatus(@Query("targetUserIdEcpt") String targetUserId, @Query("status") int status);

    /**
     * 创建聊天互动
     */
    @FormUrlEncoded
    @POST("/chat/interact/create")
    Observable<HttpResult<Boolean>> likeInteract(@Field("targetUserIdEcpt") String targetUserIdEcpt,
                                                   @Field("triggerUserIdEcpt") String triggerUserIdEcpt,
                                                   @Field("msgType") String msgType,
                                                   @Field("msgBodyStr") String msgBodyStr);

    /**
     * 获取缘分卡片弹窗信息
     */
    @GET("chat/fateCard/popup")
    Observable<HttpResult<LoveBellInfoBean>> getFateCardInfo(@Query("targetUserId") String targetUserId, @Query("targetUserIdEcpt") String targetUserIdEcpt);

    /**
     * 清除聊天背景
     */
    @GET("v3/user/bgImg/clean")
    Observable<HttpResult<WishesInfoBean>> cleanBackground(@Query("targetUserIdEcpt") String targetUserIdEcpt);

    /**
     * 是否能报名联谊匹配
     */
    @GET("chat/maskMatch/queryRoomState")
    Observable<HttpResult<MaskChatRoomState>> queryRoomState();

    /**
     * 查询今天是否开启匹配或者是否有未结束的会话
     */
    @GET("chat/maskMatch/queryHasOpenAndRoomState")
    Observable<HttpResult<MaskChatRoomState>> queryHasOpenAndRoomState(@Query("matchId") String matchId);

    /**
     * Starts a maskMatch game with the target and returns an Integer whose meaning this
     * declaration does not fix. confirmStarGame, roomClose and reportState below post to the same
     * chat/maskMatch prefix with only the target field.
     */
    @FormUrlEncoded
    @POST("chat/maskMatch/startGame")
    Observable<HttpResult<Integer>> starGame(@Field("targetUserIdEcpt") String targetUserIdEcpt);

    /**
     * Takes the same single targetUserIdEcpt form field as starGame, but reads the payload as
     * untyped Object, so no typed result reaches callers.
     */
    @FormUrlEncoded
    @POST("chat/maskMatch/confirmStartGame")
    Observable<HttpResult<Object>> confirmStarGame(@Field("targetUserIdEcpt") String targetUserIdEcpt);

    /**
     * 匹配结束、
     */
    @FormUrlEncoded
    @POST("chat/maskMatch/roomClose")
    Observable<HttpResult<Object>> roomClose(@Field("targetUserIdEcpt") String targetUserIdEcpt);

    /**
     * The Java name is reportState while the path ends in reportOpenState. Callers bind to the
     * method name and the server to the path, so each must stay as written.
     */
    @FormUrlEncoded
    @POST("chat/maskMatch/reportOpenState")
    Observable<HttpResult<Object>> reportState(@Field("targetUserIdEcpt") String targetUserIdEcpt);

    /**
     * 获取等级规则详情
     */
    @GET("user/intimacyinfo/chatCount")
    Observable<HttpResult<IntimacyRule>> getIntimacyRule();

    /**
     * Reads a ChatSpamBean for one target. As a GET with no body, the id travels in the URL as a
     * query parameter.
     */
    @GET("chat/spam/check")
    Observable<HttpResult<ChatSpamBean>> checkChatSpam(@Query("targetUserIdEcpt") String targetUserIdEcpt);

    /**
     * The message text goes into the msgContent query parameter, where Retrofit URL-encodes it, so
     * longer texts make the URL itself longer. The leading slash resolves /buzz/suggest from the
     * host root, unlike the chat/ paths.
     */
    @GET("/buzz/suggest")
    Observable<HttpResult<AssociateDataBean>> searchBuzz(@Query("sessionId") String sessionId,
                                                         @Query("targetUid") String targetUid,
                                                         @Query("msgContent") String msgContent);

    /**
     * 获取聊天轮次配置
     */
    @GET("chat/config/rounds")
    Observable<HttpResult<HashMap<String, Integer>>> checkConfigRounds();

    /**
     * 根据场景获取聊天信鸽降级数据
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("chat/config/simple")
    Observable<HttpResult<ChatSimpleConfigData>> getSimpleModelList(@Body Map<String, Boolean> map);

    /**
     * 检测是否可以解封
     */
    @GET("chat/canBeUnban")
    Observable<HttpResult<Boolean>> canBeUnBan(@Query("targetUid") String targetUid);

    /**
     * 查询话题玩法信息
     */
    @GET("chat/maskmatch/queryPlayTypeInfo")
    Observable<HttpResult<MaskTopicDataBean>> getTopicGameResByTopicType(@Query("targetUserIdEcpt") String targetUserId,
                                                                      @Query("topicType") int topicType,
                                                                      @Query("sessionId") String sessionId,
                                                                         @Query("playId") long playId);

    /**
     * 获取当前发布话题问题列表
     */
    @GET("chat/maskmatch/queryRecBistroTopicList")
    Observable<HttpResult<List<String>>> queryRecBistroTopicList(@Query("targetUserIdEcpt") String targetUserId);

    /**
     * 获取当前发布话题问题列表
     */
    @GET("chat/maskmatch/queryRecBistroTopicListV2")
    Observable<HttpResult<ArrayList<MaskQuestionInfo>>> queryRecBistroTopicListV2(@Query("targetUserIdEcpt") String targetUserId);

    /**
     * 上报进入聊天的来源
     */
    @POST("/chat/enter")
    Observable<HttpResult<Boolean>> uploadSource(@Query("targetUserIdEcpt") String targetUserId, @Query("source") String source);

    /**
     * 获取全光谱土味文案
     */
    @GET("chat/config/trembling")
    Observable<HttpResult<ShiningTextBean>> getShiningTextData(@Query("version") String version);

    /**
     * 获取用户聊天气泡
     */
    @GET("chat/config/commodityList")
    Observable<HttpResult<List<ChatBubbleBean>>> getChatBubble(@Query("firstCategory") String firstCategory);

    /**
     * 获取聊天卡片
     */
    @GET("user/matchRelation/getChatCard")
    Observable<HttpResult<ChatUserCardContent>> getChatCard(@Query("targetUserIdEcpt") String targetUserIdEcpt,
                                                            @Query("chatSourceType") String chatSourceType);

    /**
     * 获取活动结果
     */
    @GET("chat/biz/disney/ticket")
    Observable<HttpResult<Boolean>> getCampaignResult(@Query("targetUserId") String targetUserId);
    /**
     * 获取首页消息Tab的土味文案
     */
    @GET("/increase/buzz/whiteInfo")
    Observable<HttpResult<AssociateVersionBean>> getBuzzVersion();

    /**
     * 获取镜像关注状态
     */
    @GET("chat/mp/getFollowInfo")
    Observable<HttpResult<Integer>> getMpFollowInfo(@Query("targetUserIdEcpt") String targetUserId);


    /**
     * 聊天中问题话题和分享点击上报
     */
    @FormUrlEncoded
    @POST("chat/maskMatch/reportTopicEvent")
    Observable<HttpResult<Object>> reportTopicEvent(@Field("targetUserIdEcpt") @NonNull String targetUserIdEcpt,
                                                    @Field("docId") @NonNull String docId);

    /**
     * 上报客户端跳转镜像落地页来源
     */
    @FormUrlEncoded
    @POST("chat/source/report")
    Observable<HttpResult<Object>> uploadMaskedMatchSource(@Field("targetUserIdEcpt") @NonNull String targetUserIdEcpt,
                                                           @Field("source") @NonNull String source);

    /**
     * 查询用户是否可以设为免打扰
     */
    @GET("user/delete/function")
    Observable<HttpResult<Object>> unFriendly(@Query("targetUid") String userIdEcpt, @Query("functionCode") String functionCode);

    /**
     * 女方回复免打扰解除
     */
    @FormUrlEncoded
    @POST("chat/limit/femaleConfirmFriendly")
    Observable<HttpResult<Boolean>> femaleConfirmFriendly(@NonNull @Field("targetUserIdEcpt") String userIdEcpt);

    /**
     * 获取聊天限制信息
     */
    @GET("chat/limitInfo")
    Observable<HttpResult<ChatLimitModel>> getLimitInfo(@Query("targetUserIdEcpt") String targetUserIdEcpt, @Query("source") String source);

    /**
     * 获取聊天限制信息
     */
    @GET("chat/limitInfo")
    Observable<HttpResult<ChatLimitModel>> getLimitInfo(@Query("targetUserIdEcpt") String targetUserIdEcpt, @Query("source") String source,
                                                        @Query("postId") Long postId);

    /**
     * 获取聊天限时信息
     */
    @GET("/chat/limitTime/info")
    Observable<HttpResult<ChatLimitTimeInfo>> getLimitTimeInfo(@Query("targetUserIdEcpt") String targetUserIdEcpt);

    /**
     * 查询社交礼仪分
     */
    @GET("/chat/limit/socialGraceScore")
    Observable<HttpResult<SocialGraceScoreBean>> querySocialGraceScore(@Query("targetUserIdEcpt") String targetUserIdEcpt);

    /**
     * 更新历史聊天设置
     */
    @FormUrlEncoded
    @POST("chat/history/setting")
    Observable<HttpResult<Object>> setBackupUserState(@Field("targetUserIdEcpt") String targetaUserId,
                                                      @Field("cancelTargetUserIdEcpt") String cancelTargetaUserIdEcpt);

    /**
     * 查询镜像关注用户列表
     */
    @GET("chat/mp/follow/list")
    Observable<HttpResult<MpUserFollowBean>> getMpFollowList(@Query("current") String cursor, @Query("size") int pageSize, @Query("rec") boolean rec);

    /**
     * 检查特权到期提醒
     */
    @GET("chat/check/privilegeExpireRemind")
    Observable<HttpResult<PrivilegeExpireDataBean>> checkPrivilegeExpireRemind();

    /**
     * 查询镜像号池
     */
    @GET("chat/mp/pool")
    Observable<HttpResult<MpPoolBean>> getMpBindUserbean(@Query("version") String remindVersion);

    /**
     * 查询IM镜像头像页加热度数据
     */
    @GET("chat/mp/getChatCard")
    Observable<HttpResult<ChatUserCardContent>> getRingMpNewsChatCard(@Query("targetUserIdEcpt") String targetUserIdEcpt);


    /**
     * Posts the link as a form field to the s/content variant and returns a WebLinkModel.
     * checkClickLink, earlier, posts the same externalLink field to r/content and returns an
     * ExternalLinkOpenModel instead.
     */
    @FormUrlEncoded
    @POST("chat/ring/link/s/content")
    Observable<HttpResult<WebLinkModel>> recognizeLink(@Field("externalLink") String externalLink);

    /**
     * 接口名: 根据emoji code获取动态表情信息
     * 功能描述: 根据emoji code获取动态表情信息
     */
    @GET("chat/emoji/recommend")
    Observable<HttpResult<SearchEmojiDataBean>> searchEmoji(@Query("query") String emojiCode, @Query("searchCursor") String searchCursor);

    /**
     * 获取解除卡片信息
     **/
    @GET("miracle/house/user/card")
    Observable<HttpResult<RelieveCardBean>> getRelieveCard(@Query("targetUserIdEcpt") String userid,@Query("source") String source);

    /**
     * 查询与用户的关系
     */
    @GET("/follow/user/detail")
    Observable<HttpResult<Object>> queryUserRelation(@Query("targetUserIdEcpt") String userid);

    /**
     * Hits the same /chat/interact/create endpoint with the same four form fields as likeInteract.
     * The only difference is that it reads the payload as Object instead of Boolean, so any change
     * to the request shape has to be made in both.
     */
    @FormUrlEncoded
    @POST("/chat/interact/create")
    Observable<HttpResult<Object>> relieveChatInteract(@Field("targetUserIdEcpt") String userid,
                                                       @Field("triggerUserIdEcpt") String triggerUserIdEcpt,
                                                       @Field("msgType") String msgType,
                                                       @Field("msgBodyStr") String msgBodyStr);

    /**
     * 获取回流用户欢迎数据
     */
    @GET("return/user/welcome")
    Observable<HttpResult<BackFlowBean>> getBackFlowData();

    /**
     * 获取用户可见性重置时间
     */
    @GET("user/visible/reset/time")
    Observable<HttpResult<UserVisibleClearTimeBean>> getUserVisibleClearTime();

    /**
     * 发送礼物推送
     */
    @GET("increase/push/sendGift")
    Observable<HttpResult<Object>> sendGift(@Query("gender") int gender);

}
