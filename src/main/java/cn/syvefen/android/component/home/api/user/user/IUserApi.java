/*
 * Declares the user-facing HTTP endpoints as a Retrofit service interface; an implementation
 * generated by Retrofit turns each call into a request built from the method's annotations. Every
 * method returns an RxJava Observable: all but the two protobuf login and user-info calls wrap
 * their payload in HttpResult, and those two emit the protobuf response type directly. The
 * interface holds no state, and no method calls another, so callers may invoke them in any order.
 * Parameters reach the server in three ways: as URL query strings (@Query, @QueryMap), as form
 * fields (@Field, @FieldMap), or as a serialized body (@Body).
 */
package cn.syvefen.android.component.home.api.user.user;

import cn.melvono.lib.ring_entity.DustingRecord;
import cn.melvono.lib.ring_entity.WishesInfoBean;
import cn.syvefen.android.client.component.middle.platform.bean.AgeCheck;
import cn.syvefen.android.client.component.middle.platform.bean.BlackUserResult;
import cn.syvefen.android.client.component.middle.platform.bean.BlockPost;
import cn.syvefen.android.client.component.middle.platform.bean.BlockedUserList;
import cn.syvefen.android.client.component.middle.platform.bean.ChatUser;
import cn.syvefen.android.client.component.middle.platform.bean.DefaultAvatar;
import cn.syvefen.android.client.component.middle.platform.bean.Feedback;
import cn.syvefen.android.client.component.middle.platform.bean.HeadImgToolPopBean;
import cn.syvefen.android.client.component.middle.platform.bean.MeasureResult2;
import cn.syvefen.android.client.component.middle.platform.bean.MettingPopupBean;
import cn.syvefen.android.client.component.middle.platform.bean.ModifySignLimitBean;
import cn.syvefen.android.client.component.middle.platform.bean.RegisterAvatarList;
import cn.syvefen.android.client.component.middle.platform.bean.SsrSignResponse;
import cn.syvefen.android.client.component.middle.platform.bean.UpdateResponse;
import cn.syvefen.android.client.component.middle.platform.bean.UserextinfoDto;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.component.home.api.bean.BgImageLimitBean;
import cn.syvefen.android.component.home.api.bean.BubbleBean;
import cn.syvefen.android.component.home.api.bean.HomePageMedalListBean;
import cn.syvefen.android.component.home.api.bean.LikeDataBean;
import cn.syvefen.android.component.home.api.bean.MuseumMo;
import cn.syvefen.android.component.home.api.bean.OverdueAvatarInfo;
import cn.syvefen.android.component.home.api.bean.PersonalizeShopStateBean;
import cn.syvefen.android.component.home.api.bean.SendGiftBean;
import cn.syvefen.android.component.home.api.user.user.bean.CardContent;
import cn.syvefen.android.component.home.api.user.user.bean.ChatWarning;
import cn.syvefen.android.component.home.api.user.user.bean.FollowCount;
import cn.syvefen.android.component.home.api.user.user.bean.GiveKneadFaceImageInfo;
import cn.syvefen.android.component.home.api.user.user.bean.GiveKneadFaceImageResponse;
import cn.syvefen.android.component.home.api.user.user.bean.GuideTipData;
import cn.syvefen.android.component.home.api.user.user.bean.IntimacyRule;
import cn.syvefen.android.component.home.api.user.user.bean.MatchValue;
import cn.syvefen.android.component.home.api.user.user.bean.MetaAssets;
import cn.syvefen.android.component.home.api.user.user.bean.MetaData;
import cn.syvefen.android.component.home.api.user.user.bean.RingMateInfo;
import cn.syvefen.android.component.home.api.user.user.bean.ScoreMarketShow;
import cn.syvefen.android.component.home.api.user.user.bean.SendRingCoin;
import cn.syvefen.android.component.home.api.user.user.bean.StarData;
import cn.syvefen.android.component.home.api.user.user.bean.UserFollowCount;
import cn.syvefen.android.component.home.api.user.user.bean.UserRelateTagInfo;
import cn.syvefen.android.component.home.me.HeadInfo;
import cn.syvefen.android.component.home.user.model.MatchUserInfo;
import cn.syvefen.android.component.usercenter.bean.TopicList;
import cn.syvefen.android.lib.common.bean.AddressInfo;
import cn.syvefen.android.lib.common.bean.ChatLimitModel;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.net.annotation.Protobuf;
import cn.syvefen.android.square.api.tag.bean.CardInfo;
import cn.syvefen.android.square.bean.GetAddExcellentBean;
import cn.syvefen.android.square.bean.HomePagePostInfo;
import cn.syvefen.android.square.bean.UserInvisiableInfo;
import cn.syvefen.android.square.post.bean.UserSelectTags;
import cn.syvefen.android.user.api.bean.CallBackH5Bean;
import cn.syvefen.android.user.api.bean.CheckBackFlowBean;
import cn.syvefen.android.user.api.bean.QuerySuggestBean;
import cn.syvefen.android.user.api.bean.SearchUserResult;
import cn.syvefen.android.user.api.bean.UserFollowBean;

import com.quarolor.component.componentlib.service.msg.bean.UserIntimacy;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.quarolor.component.componentlib.service.user.bean.WindowConfig;
import cn.syvefen.android.component.home.proto.FastUserInfo;
import com.quarolor.responses.UserHomePageInfoRsp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Paths without a leading slash resolve under the base URL's path, while paths starting with "/"
 * (for example "/users/info" or "/meet/invisible/queryByUserId") resolve from the host root and
 * drop any base path, so moving a path between the two forms changes the URL actually hit.
 */
public interface IUserApi {
    /**
     * The host-side record list is paged by pageCursor alone and names no user; a null cursor is
     * left out of the URL by Retrofit rather than sent as an empty value.
     */
    @GET("user/bgImg/be/brightRecord")
    Observable<HttpResult<DustingRecord>> queryHostDustingRecord(@Query("pageCursor") String pageCursor);

    /**
     * The guest-side counterpart names the viewed user through targetUserIdEcpt and takes no
     * cursor, so it can only fetch what one request returns.
     */
    @GET("user/bgImg/brightRecord")
    Observable<HttpResult<DustingRecord>> queryGuestDustingRecord(@Query("targetUserIdEcpt") String targetUserIdEcpt);

    /**
     * Sent as an application/x-www-form-urlencoded body with three fields; any field passed as
     * null is dropped from the body instead of being sent empty.
     */
    @FormUrlEncoded
    @POST("user/bgImg/addWish")
    Observable<HttpResult<Object>> addDustingWish(@Field("targetUserIdEcpt") String targetUserIdEcpt, @Field("brightNo") String brightNo, @Field("wishWord") String wishWord);

    @GET("v3/user/bgImg/clean")
    Observable<HttpResult<WishesInfoBean>> cleanBackground(@Query("targetUserIdEcpt") String targetUserIdEcpt);

    @GET("user/intimacyinfo/chatCount")
    Observable<HttpResult<IntimacyRule>> getIntimacyRule();

    /**
     * The Java parameter is called userId, but the server only sees the query key
     * targetUserIdEcpt, so callers must pass the same kind of value as the other targetUserIdEcpt
     * methods.
     */
    @GET("user/intimacyinfo")
    Observable<HttpResult<UserIntimacy>> getUserIntimacy(@Query("targetUserIdEcpt") String userId);
    /**
     * The int gender is written into the query as its decimal text, e.g. gender=1.
     */
    @GET("user/free/avatar")
    Observable<HttpResult<List<DefaultAvatar>>> getAvatar(@Query("gender") int gender);
    /**
     * Both ints are sent as decimal text, e.g. gender=0 and type=2 give
     * random/avatar?gender=0&type=2.
     */
    @GET("random/avatar")
    Observable<HttpResult<List<DefaultAvatar>>> getRandomAvatar(@Query("gender") int gender, @Query("type") int type);

    @GET("cuteface/getChangeRecAvatar")
    Observable<HttpResult<HeadInfo>> getRecommendAvatar(@Query("gender") int gender);

    @GET("cuteface/getRegisterRecAvatar")
    Observable<HttpResult<RegisterAvatarList>> getRegisterAvatars();

    /**
     * This is the protobuf variant of getUserLogin below: it uses the same sMDeviceId query and
     * static UploadDI header, but it emits FastUserInfo.Response unwrapped, so callers cannot read
     * an HttpResult code from it.
     */
    @GET("v6/account/fastLogin/protobuf")
    @Headers("UploadDI: true")
    @Protobuf(responseConvert = true)
    Observable<FastUserInfo.Response> getUserLoginByProto(@Query("sMDeviceId") String deviceId);

    @GET("v6/account/fastLogin")
    @Headers("UploadDI: true")
    Observable<HttpResult<Mine>> getUserLogin(@Query("sMDeviceId") String deviceId);

    /**
     * The boolean meta flag is sent as the literal text "true" or "false"; a null from is omitted
     * from the URL.
     */
    @GET("v2/user/info")
    Observable<HttpResult<User>> getUserInfo(@Query("userIdEcpt") String userIdEcpt, @Query("from") String from, @Query("meta") boolean isIncludeMeta);

    /**
     * Protobuf twin of getUserInfo that takes the same three queries, in the same order.
     */
    @GET("v2/user/info/protobuf")
    @Protobuf(responseConvert = true)
    Observable<UserHomePageInfoRsp.V2UserInfoResp> getUserInfoByProto(@Query("userIdEcpt") String userIdEcpt, @Query("from") String from, @Query("meta") boolean isIncludeMeta);

    /**
     * Retrofit expands the array into one repeated parameter per element, so {"a","b"} becomes
     * /users/info?userIds=a&userIds=b, and an empty array adds no userIds parameter at all.
     */
    @GET("/users/info")
    Observable<HttpResult<List<ChatUser>>> getUserList(@Query("userIds") String[] userIds);

    /**
     * The leading slash makes this path resolve from the host root.
     */
    @GET("/user/queryQualityPics")
    Observable<HttpResult<MatchUserInfo>> getUserMatch(@Query("userIdEcpt") String userIdEcpt);

    /**
     * Every map entry becomes a form field in a PUT body; Retrofit throws IllegalArgumentException
     * before sending if any key or value is null.
     */
    @FormUrlEncoded
    @PUT("v3/update/user/info")
    Observable<HttpResult<UpdateResponse>> updateUserInfo(@FieldMap Map<String, String> map);

    /**
     * 清除关注用户
     */
    @FormUrlEncoded
    @POST("/clean/follow/users")
    Observable<HttpResult<Object>> cleanFollowUsers(@Field("followType") String type);


    /**
     * The map overload hits the same endpoint as the typed overload below, but it sends whatever
     * keys the caller supplies, with each value converted by toString.
     */
    @GET("users/search")
    Observable<HttpResult<SearchUserResult>> getUserSearch(@QueryMap Map<String, Object> map);


    /**
     * The typed overload fixes the four keys; for example ("1", "abc", 0, 20) yields
     * users/search?type=1&keyWord=abc&pageIndex=0&pageSize=20.
     */
    @GET("users/search")
    Observable<HttpResult<SearchUserResult>> getUserSearch(@Query("type") String type, @Query("keyWord") String keyWord, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 获取关注列表 or 粉丝列表
     */
    @GET("follow/users/{type}")
    Observable<HttpResult<List<User>>> getFollowUserList(@Path("type") String type, @QueryMap Map<String, Object> map);

    /**
     * 搜索关注列表 or 粉丝列表
     */
    @GET("follow/users/{type}")
    Observable<HttpResult<List<User>>> searchFollowUserList(@Path("type") String type, @QueryMap Map<String, Object> map);

    /**
     * The avatar string goes in the avatarSvg form field, and the response carries a single String
     * payload.
     */
    @FormUrlEncoded
    @POST("avatar/composite")
    Observable<HttpResult<String>> avatarComposite(@Field("avatarSvg") String avatar);

    /**
     * This is a GET from the host root with two queries; its payload type is Object, so callers
     * receive whatever the converter produces without a typed model.
     */
    @GET("/avatar/source")
    Observable<HttpResult<Object>> avatarSource(@Query("userIdEcpt") String userIdEcpt, @Query("avatarName") String avatarName);

    @GET("avatar/user/popover")
    Observable<HttpResult<UserextinfoDto>> getAvatarPopover(@Query("targetUserIdEcpt") String targetUserIdEcpt);

    /**
     * Form fields mix an int code with two strings; the int is always sent, while a null errDesc
     * or passwd is omitted.
     */
    @FormUrlEncoded
    @POST("user/chatUsername/info")
    Observable<HttpResult<Object>> hxInfo(@Field("code") int code, @Field("errorDescription") String errDesc
            , @Field("passwd") String passwd);

    /**
     * This reuses the users/search endpoint but pages by lastIdEcpt instead of pageIndex/pageSize
     * and decodes the reply as BlackUserResult instead of SearchUserResult.
     */
    @GET("users/search")
    Observable<HttpResult<BlackUserResult>> searchBlockedUserList(@Query("type") String type, @Query("keyWord") String keyWord, @Query("lastIdEcpt") String lastIdEcpt);

    /**
     * Map values are sent as query strings via toString; a null key or value makes Retrofit throw
     * before the request goes out.
     */
    @GET("blocks")
    Observable<HttpResult<BlockedUserList>> listBlocks(@QueryMap Map<String, Object> map);

    /**
     * Adding a block sends the whole BlockPost as a request body serialized by the configured
     * converter, whereas removal below uses a single form field on v2/blocks.
     */
    @POST("blocks")
    Observable<HttpResult<Object>> addBlock(@Body BlockPost post);

    //取消屏蔽
    @FormUrlEncoded
    @POST("v2/blocks")
    Observable<HttpResult<Object>> deleteBlock(@Field("userIdEcpt") String userIdEcpt);

    /**
     * The path is sent exactly as written, including its capital letters.
     */
    @GET("MeasureResult/New1")
    Observable<HttpResult<MeasureResult2>> getMeasureResult(@Query("userIdEcpt") String userIdEcpt);

    /**
     * This takes no parameters and shares its UserextinfoDto payload type with getAvatarPopover,
     * which instead asks about a target user.
     */
    @GET("user/ext/info")
    Observable<HttpResult<UserextinfoDto>> getAvatarParam();

    //关注用户
    @FormUrlEncoded
    @POST("v2/follow/users")
    Observable<HttpResult<Object>> followUser(@Field("userIdEcpt") String userIdEcpt);

    //取消关注
    @FormUrlEncoded
    @POST("v2/cancel/follow/users")
    Observable<HttpResult<Object>> unFollowUser(@Field("userIdEcpt") String userIdEcpt);

    /**
     * 更新会话列表（增删改）
     */
    @POST("v2/user/chatlist")
    Observable<HttpResult<Object>> updateConversationList(@Query("ids") List<String> ids, @Query("top") boolean top, @Query("isDelete") boolean isDelete);

    /**
     * 获取会话列表
     */
    @GET("user/chatlist")
    Observable<HttpResult<List<ChatUser>>> conversationList();

    /**
     * The three form fields go in a PUT body; a null value drops that field rather than sending it
     * empty.
     */
    @FormUrlEncoded
    @PUT("me/username")
    Observable<HttpResult<Object>> updatePhone(@Field("area") String area, @Field("phone") String phone, @Field("code") String code);

    /**
     * This is a PUT with a caller-built form map; null keys or values throw
     * IllegalArgumentException before anything is sent.
     */
    @FormUrlEncoded
    @PUT("me/password")
    Observable<HttpResult<Object>> updatePassword(@FieldMap Map<String, String> map);

    /**
     * This has the same map rules as updatePassword but targets me/setPassword.
     */
    @FormUrlEncoded
    @PUT("me/setPassword")
    Observable<HttpResult<Object>> setPassword(@FieldMap Map<String, String> map);

    /**
     * The birthday string is passed through unchanged, so its format is set entirely by the
     * caller.
     */
    @GET("user/birthday/check")
    Observable<HttpResult<AgeCheck>> checkAge(@Query("birthday") String birthday);

    @GET("meet/see/me/guide-popup")
    Observable<HttpResult<MettingPopupBean>> getMettingShowPromt();

    //修改见面状态
    @GET("meet/update/invisible")
    Observable<HttpResult<Object>> updateMeet(@Query("targetUserIdEcpt") String userIdEcpt, @Query("invisible") boolean invisible);

    //获取隐身信息
    @GET("/meet/invisible/queryByUserId")
    Observable<HttpResult<UserInvisiableInfo>> getInvisibleInfo(@Query("targetUserIdStr") String userId);

    //保存隐身信息
    @FormUrlEncoded
    @POST("/meet/invisible/saveByUserId")
    Observable<HttpResult<Boolean>>saveHideStateByUserId(@Field("targetUserIdStr")String userId, @Field("sources")String avatars);

    //头像过期信息
    @GET("/homePage/avatar/renewInfo")
    Observable<HttpResult<OverdueAvatarInfo>> getAvatarOverdueInfo();

    @POST("feedbackSome")
    Observable<HttpResult<Object>> feedback(@Body Feedback feedback);

    //获取修改签名次数限制
    @GET("update/signature/limit")
    Observable<HttpResult<ModifySignLimitBean>> getModifySignLimit();

    /**
     * The query keys come only from the caller's map, so paging and filtering depend on what the
     * caller puts in it.
     */
    @GET("v2/user/follow/getList")
    Observable<HttpResult<UserFollowBean>> getNewFollowUserLists(@QueryMap Map<String, Object> map);


    //获取聊天警告
    @GET("user/chat/warning")
    Observable<HttpResult<List<ChatWarning>>> chatWarning();

    //获取搭讪Title
    @GET("chat/chatTitle")
    Observable<HttpResult<List<String>>> chatTitle();

    /**
     * The age and faceScore ints are always sent as decimal text, while a null imageUrl or gender
     * is omitted.
     */
    @FormUrlEncoded
    @POST("user/ringPower/info")
    Observable<HttpResult<Object>> ringPowerInfo(@Field("imageUrl") String avatarUrl, @Field("gender") String gender, @Field("age") int age, @Field("faceScore") int score);

    /**
     * The parameter is named userId, but it is sent under the key userIdEcpt.
     */
    @GET("chat/user/info")
    Observable<HttpResult<ImUserBean>>getChatUserInfo(@Query("userIdEcpt") String userId);

    /**
     * The host-root path and the int nativeOrH5 are both sent; for example 1 gives
     * /increase/recall/v2/getRecallH5?nativeOrH5=1.
     */
    @GET("/increase/recall/v2/getRecallH5")
    Observable<HttpResult<CallBackH5Bean>>getRecallH5(@Query("nativeOrH5") int nativeOrH5);
    /**
     * postId is a primitive long, so it is always present in the query, whereas a null
     * targetUserIdEcpt or source is left out.
     */
    @GET("chat/limitInfo")
    Observable<HttpResult<ChatLimitModel>>getLimitInfo(@Query("targetUserIdEcpt") String userId,@Query("source") String source,@Query("postId") long postId);

    @POST("invite/add/post")
    Observable<HttpResult<Object>>inviteUserPostMoment(@Query("userIdEcpt")String userIdEcpt);


    @GET("follow/users/count")
    Observable<HttpResult<FollowCount>> getFollowCounts();

    /**
     * This is a GET from the host root with postId as a query; its reply is untyped Object.
     */
    @GET("/ringreal/post/highlight/apply")
    Observable<HttpResult<Object>>addExcellent(@Query("postId") String postId);

    /**
     * This reads from the same host-root highlight path family as addExcellent and returns the
     * typed quota bean.
     */
    @GET("/ringreal/post/highlight/quota")
    Observable<HttpResult<GetAddExcellentBean>>getAddExcellentInfo();

    /**
     * This is a POST with no parameters at all, so the request body is empty.
     */
    @POST("me/resetbackground")
    Observable<HttpResult<Object>> resetBackground();

    @GET("return/user/check")
    Observable<HttpResult<CheckBackFlowBean>>checkUserBackFlow();

    /**
     * The target id goes in the targetUserIdEcpt query even though the parameter is named userId.
     */
    @GET("notice/card")
    Observable<HttpResult<CardInfo>>getCardInfo(@Query("targetUserIdEcpt") String userId);

    /**
     * The parameter is declared as HashMap rather than Map, so callers must pass a HashMap; other
     * map types will not compile against it.
     */
    @GET("v1/selected/posts")
    Observable<HttpResult<TopicList>>getTopicPosts(@QueryMap HashMap<String, Object> map);

    /**
     * This reads a Boolean state for a given target user, while its setter below takes no user and
     * sends only an int status.
     */
    @GET("group/status/switch/info")
    Observable<HttpResult<Boolean>>getRoomNoticeState(@Query("targetUserIdEcpt") String userId);

    /**
     * The signature text travels as a form field, and the typed SsrSignResponse comes back.
     */
    @FormUrlEncoded
    @POST("ssr/user/modifySsrSignature")
    Observable<HttpResult<SsrSignResponse>> modifySsrSignature(@Field("ssrSignature") String ssrSignature);

    /**
     * status is an int form field that is always sent, and the reply is a Boolean payload.
     */
    @FormUrlEncoded
    @POST("group/status/switch/update")
    Observable<HttpResult<Boolean>>setRoomNoticeState(@Field("status") int status);

    /**
     * showVIP is sent as an int form field, so callers encode the on/off choice as a number.
     */
    @FormUrlEncoded
    @POST("me/showVIP")
    Observable<HttpResult<Object>> setShowVIPIdentification(@Field("showVIP") int showVIP);

    /**
     * 获取指数市场显示状态
     */
    @GET("user/special/popup")
    Observable<HttpResult<ScoreMarketShow>> getScoreMarketDialogShow();

    /**
     * 获取用户地址信息
     */
    @GET("v2/user/address/info")
    Observable<HttpResult<AddressInfo>> getUserAddress();

    /**
     * 设置用户地址信息
     */
    @POST("v2/user/address/info")
    Observable<HttpResult<Object>> setUserAddress(@Body AddressInfo addressInfo);

    /**
     * 获取用户筛选关键词
     */
    @GET("v1/selected/tags")
    Observable<HttpResult<UserSelectTags>> getUserTopics(@Query("userIdEcpt") String userId);

    /**
     * This POST carries the target only in the query string with an empty body; its cancel
     * counterpart postCancelLikeUserHomePage uses the same shape but returns Boolean instead of
     * LikeDataBean.
     */
    @POST("/user/homepage/liked/add")
    Observable<HttpResult<LikeDataBean>>postLikeUserHomePage(@Query("targetUserIdEcpt") String userIdEcpt);

    /**
     * 批量关注用户
     */
    @FormUrlEncoded
    @POST("follow/user/batch")
    Observable<HttpResult<Object>> batchUserFollow(@Field("users") String str);

    /**
     * The caller's map supplies every query key; values are sent via toString.
     */
    @GET("furion/querySuggestAction")
    Observable<HttpResult<QuerySuggestBean>> querySuggestAction(@QueryMap Map<String, Object> map);
    /**
     * 获取会员气泡
     */
    @GET("/bubbling/queryByUserId")
    Observable<HttpResult<BubbleBean>> getUserBubble(@Query("targetUserIdEcpt")String userIdStr);

    /**
     * 获取自在星球列表
     */
    @GET("planet/getStarsTmp")
    Observable<HttpResult<StarData>> getPlanetUsers(@QueryMap Map<String, Object> map);

    /**
     * 获取匹配数据
     */
    @GET("v2/planet/getMatchValue")
    Observable<HttpResult<MatchValue>> giveABMatchValue(@Query("userIdEcpt")String userIdStr);

    /**
     * 获取数字博物馆
     */
    @GET("/homePage/digitalMuseum")
    Observable<HttpResult<MuseumMo>> getDigitalMuseum(@Query("targetUserIdEcpt")String targetUserIdEcpt);


    /**
     * The whole GiveKneadFaceImageInfo object is serialized as the request body by the configured
     * converter.
     */
    @POST("cuteface/gift")
    Observable<HttpResult<GiveKneadFaceImageResponse>> giveKneadFaceImage(@Body GiveKneadFaceImageInfo giveKneadFaceImageInfo);

    /**
     * 获取赠送环币前置数据
     */
    @GET("earn/config")
    Observable<HttpResult<SendRingCoin>> getSendRingCoin();

    /**
     * 更新个性化商品使用状态
     */
    @FormUrlEncoded
    @POST("personalizeMall/changeUseState")
    Observable<HttpResult<PersonalizeShopStateBean>> personalizeShopChangeUseState(@Field("id") String id,@Field("commodityIdentity") String commodityIdentity,@Field("useState") int useState);

    /**
     * 检查背景设置次数
     */
    @GET("me/background/updateLimit")
    Observable<HttpResult<BgImageLimitBean>> getBgImageUpdateLimit();

    /**
     * 设置主页背景图
     */
    @FormUrlEncoded
    @POST("me/background")
    Observable<HttpResult<String>> setHomePageBackground(@Field("backgroundUrl") String backgroundUrl,@Field("domain")String domain);

    /**
     * 获取用户卡片
     */
    @GET("user/matchRelation/getChatCard")
    Observable<HttpResult<CardContent>> getChatCard(@Query("targetUserIdEcpt")String targetUserId);

    /**
     * This returns the same CardContent type as getChatCard but reads it from a different path, so
     * each method can be changed without affecting the other.
     */
    @GET("v2/user/chatCard/info")
    Observable<HttpResult<CardContent>> chatCard(@Query("targetUserIdEcpt")String targetUserId);

    /**
     *  获取用户的relationTag
     */
    @GET("/brandUser/relateTagInfo")
    Observable<HttpResult<UserRelateTagInfo>> getRelateTagInfo(@Query("brandRelateTags")String brandRelateTags);

    /**
     * 检查是否弹出头像弹层
     */
    @GET("headImgTool/queryLastHeadImgToolPop")
    Observable<HttpResult<HeadImgToolPopBean>>  queryLastHeadImgToolPop();

    /**
     * 获取元宇宙资产
     */
    @GET("/meta/assets")
    Observable<HttpResult<MetaAssets>> getMetaAssets();

    /**
     * 获取元宇宙头像
     */
    @GET("/user/show/meta")
    Observable<HttpResult<MetaData>> getMeta(@Query("targetUserIdEcpt")String targetUserId);

    /**
     * 获取运营窗配置
     */
    @GET("operation/window/config")
    Observable<HttpResult<WindowConfig>> getWindowConfig(@Query("source")String source);

    /**
     * 获取礼物榜单
     */
    @GET("user/gift/rankList")
    Observable<HttpResult<UserFollowBean>> getRankList(@QueryMap Map<String, Object> map);

    /**
     * 获取礼物墙开关状态
     */
    @GET("fetch/gift/wall/setting")
    Observable<HttpResult<Boolean>>getGiftWallState(@Query("targetUserIdEcpt") String userId);

    /**
     * 设置礼物墙开关状态
     */
    @FormUrlEncoded
    @POST("gift/wall/setting")
    Observable<HttpResult<Boolean>>setGiftWallState(@Field("enable") boolean enable);


    /**
     * This is the undo counterpart of postLikeUserHomePage: a body-less POST from the host root
     * keyed by targetUserIdEcpt.
     */
    @POST("/user/homepage/liked/cancel")
    Observable<HttpResult<Boolean>>postCancelLikeUserHomePage(@Query("targetUserIdEcpt") String userIdEcpt);

    /**
     * The target id is sent under targetUserIdEcpt, and a null argument drops the key entirely.
     */
    @GET("user/homepage/metrics")
    Observable<HttpResult<UserFollowCount>>getUserFollowCounts(@Query("targetUserIdEcpt") String userId);

    /**
     * 主页送礼接口
     */
    @Headers("Content-Type: application/json")
    @POST("homepage/activity/sendGiftProcessor")
    Observable<HttpResult<SendGiftBean>>sendGiftProcessor(@Body SendGiftInfo sendGiftInfo);

    /**
     * 隐身引导tip
     */
    @GET("/user/homepage/invisibleGuideTip")
    Observable<HttpResult<GuideTipData>>invisibleGuideTip(@Query("targetUserIdEcpt") String userId);

    /**
     * 添加元宇宙信息
     */
    @FormUrlEncoded
    @POST("user/ringmate")
    Observable<HttpResult<Object>>ringmate(@Field("targetId")String userId, @Field("type")int type);

    /**
     * 添加元宇宙背景
     */
    @FormUrlEncoded
    @POST("user/ringmate/image")
    Observable<HttpResult<Object>>ringmateBg(@Field("targetId")String userId, @Field("url")String url);

    /**
     * 获取元宇宙信息
     */
    @GET("user/ringmate/info")
    Observable<HttpResult<RingMateInfo>>ringmateInfo(@Query("userIdEcpt")String userId);

    /**
     * 主页扩展信息
     */
    @GET("/homePage/ext/info")
    Observable<HttpResult<HomePageMedalListBean>>getUserHomePageAttachments(@Query("targetUserIdEcpt") String user);

    /**
     * All paging and filter keys for the post list come from the caller's map; a null key or value
     * throws before the request is made.
     */
    @GET("v5/post/homepage")
    Observable<HttpResult<HomePagePostInfo>>getUserHomeList(@QueryMap Map<String, Object> map);
}
