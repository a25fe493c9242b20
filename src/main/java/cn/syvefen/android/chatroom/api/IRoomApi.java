/*
 * Declares the chat-room feature's HTTP endpoints as a Retrofit service. They cover seats and
 * microphones, room creation, lists and status, topics, notices, reminders, admins, gifts, music
 * stations and identity verification. Retrofit generates the implementation, so each abstract
 * method becomes one request whose verb, path and parameters come only from its annotations. Every
 * method returns an RxJava Observable of HttpResult wrapping the decoded body. With Retrofit's
 * RxJava 2 adapter, the request is made when the Observable is subscribed. The methods share no
 * state, and the interface itself imposes no order between calls.
 */
package cn.syvefen.android.chatroom.api;

import cn.melvono.lib.ring_entity.chat.ChatRoomConfig;
import cn.syvefen.android.chatroom.bean.ApplySeatCheck;
import cn.syvefen.android.chatroom.bean.ChatRoom;
import cn.syvefen.android.chatroom.bean.CreateGiftConfig;
import cn.syvefen.android.chatroom.bean.CreateRoomModel;
import cn.syvefen.android.chatroom.bean.HotTopicBean;
import cn.syvefen.android.chatroom.bean.InviteInfo;
import cn.syvefen.android.chatroom.bean.JoinRoomBean;
import cn.syvefen.android.chatroom.bean.JoinRoomCheck;
import cn.syvefen.android.chatroom.bean.MusicStationBean;
import cn.syvefen.android.chatroom.bean.PartyHistoryName;
import cn.syvefen.android.chatroom.bean.RandomRoonNameModel;
import cn.syvefen.android.chatroom.bean.RecRoomModel;
import cn.syvefen.android.chatroom.bean.RingGiftListModel;
import cn.syvefen.android.chatroom.bean.RoomAds;
import cn.syvefen.android.chatroom.bean.RoomBoardNotice;
import cn.syvefen.android.chatroom.bean.RoomDismissFollow;
import cn.syvefen.android.chatroom.bean.RoomFinishModel;
import cn.syvefen.android.chatroom.bean.RoomLimitConfig;
import cn.syvefen.android.chatroom.bean.RoomRandomResultBean;
import cn.syvefen.android.chatroom.bean.RoomRandomTopicItemResultBean;
import cn.syvefen.android.chatroom.bean.RoomTopicBean;
import cn.syvefen.android.chatroom.bean.RoomTypeModel;
import cn.syvefen.android.chatroom.bean.RoomerRole;
import cn.syvefen.android.chatroom.bean.SetAdminBean;
import cn.syvefen.android.chatroom.bean.SetRemindResult;
import cn.syvefen.android.chatroom.bean.SimpleChatRoomBean;
import cn.syvefen.android.chatroom.bean.SimpleRoomModel;
import cn.syvefen.android.chatroom.bean.TopicBean;
import cn.syvefen.android.chatroom.bean.UpdateRoomTopicBean;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface IRoomApi {
    /*
     * 申请麦位校验
     * */
    @FormUrlEncoded
    @POST("chatroom/applyMicroCheck")
    Observable<HttpResult<ApplySeatCheck>> applyMicroCheck(@Field("roomId") String roomId);

    /*
     * 房主审批用户申请麦位
     * */
    @FormUrlEncoded
    @POST("chatroom/approvalMicro")
    Observable<HttpResult<Object>> approvalMicro(@Field("roomId") String roomId, @Field("targetUserIdEcpt") String targetUserIdEcpt);

    /*
     * 身份校验
     * */
    @POST("chatroom/auth")
    Observable<HttpResult<Boolean>> auth();

    /*
     * 获取房间礼物价值价格列表
     * */
    @GET("chatroom/calculateRingList")
    Observable<HttpResult<RingGiftListModel>> calculateRingList();

    /*
     * 切换房间
     * */
    @FormUrlEncoded
    @POST("chatroom/chatRoomSwitch")
    Observable<HttpResult<JoinRoomBean>> chatRoomSwitch(@Field("roomId") String roomId);

    /*
     * 判断是否派对新用户
     * */
    @POST("chatroom/chatNewUser")
    Observable<HttpResult<Boolean>> checkChatRoomNewUser();

    /*
     * 房间关麦
     * */
    @FormUrlEncoded
    @POST("chatroom/closeMicro")
    Observable<HttpResult<Object>> closeMicro(@Field("roomId") String roomId, @Field("targetUserId") String targetUserId);

    /*
     * 关闭主题
     * */
    @FormUrlEncoded
    @POST("chatroom/closeRoomTopic")
    Observable<HttpResult<RoomRandomResultBean>> closeRoomRandomTopic(@Field("roomId") String roomId);

    /*
     * 确认主题
     * */
    @FormUrlEncoded
    @POST("chatroom/updateRoomTopic")
    Observable<HttpResult<RoomRandomResultBean>> confirmRoomRandomTopic(@Field("roomId") String roomId, @Field("topicId") String topicId, @Field("topicName") String topicName);

    /*
     * 创建房间
     * */
    @FormUrlEncoded
    @POST("chatroom/create")
    Observable<HttpResult<CreateRoomModel>> createChatRoom(@Field("roomTopic") String topic, @Field("classifyCode") int tab, @Field("fansPush") int fansSend, @Field("hotTopicId") int hotTopicId, @Field("backgroundId") String backgroundId);

    /*
     * 清除房间历史名称记录
     * */
    @FormUrlEncoded
    @POST("live/config/clearHistoryName")
    Observable<HttpResult<Object>> deleteHistoryName(@Field("classifyCode") int classifyCode);

    /*
     * 关注用户
     * */
    @FormUrlEncoded
    @POST("chatroom/follow")
    Observable<HttpResult<Boolean>> followStatus(@Field("targetUserId") String targetUserId);

    /**
     * Posts the userIdEcpt field to v2/follow/users. followStatus instead posts targetUserId to
     * chatroom/follow and reads back a Boolean. This call declares HttpResult<Object>, so there is
     * no typed payload to inspect and callers can only check the HttpResult wrapper itself.
     * Retrofit skips null field values, so a null userIdEcpt does not fail on the client; the
     * request goes out with an empty form body. List-valued fields such as uploadRealName's imgs
     * repeat the name once per element, so two images become imgs=a&imgs=b.
     */
    @FormUrlEncoded
    @POST("v2/follow/users")
    Observable<HttpResult<Object>> followUser(@Field("userIdEcpt") String userIdEcpt);

    /*
     * 好友
     * */
    @POST("chatroom/friendly")
    Observable<HttpResult<Boolean>> friendly();

    /*
     * 获取我关注的房间列表
     * */
    @GET("chatroom/queryFollowRoomList")
    Observable<HttpResult<ChatRoom>> getChatRoomCareList(@Query("pageCursor") String pageCursor, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 获取房间配置
     */
    @GET("/chatroom/config/issue")
    Observable<HttpResult<ChatRoomConfig>> getChatRoomConfig();

    /*
     * 获取房间列表
     * */
    @GET("chatroom/chatClassifyRoomList")
    Observable<HttpResult<ChatRoom>> getChatRoomList(@QueryMap Map<String, Object> map);

    /*
     * 获取公告信息
     * */
    @FormUrlEncoded
    @POST("chatroom/getChatRoomNoticeInfo")
    Observable<HttpResult<RoomBoardNotice>> getChatRoomNoticeInfo(@Field("roomId") String roomId);

    /*
     * 派对关闭页信息接口
     * */
    @GET("chatroom/getCloseGroupPageData")
    Observable<HttpResult<RoomFinishModel>> getCloseGroupPageData(@Query("roomId") String roomId);

    /*
     * 获取提醒的房间列表
     * */
    @GET("chatroom/queryReminderRoomList")
    Observable<HttpResult<ChatRoom>> getCreateChatRoomList(@Query("pageCursor") String pageCursor, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /*
     * 提醒的房间简要列表
     * */
    @GET("chatroom/reminderList")
    Observable<HttpResult<List<SimpleRoomModel>>> getCreateRoomSimpleList(@Query("lastId") String lastId, @Query("pageSize") int pageSize);

    /*
     * 获取房间成员的关注状态
     * */
    @GET("group/roomers/info")
    Observable<HttpResult<List<RoomDismissFollow>>> getFollowedStatus(@Query("userIdEcpts") String userIds);

    /*
     * 获取音频下一个列表
     * */
    @GET("chatroom/musicStation/next")
    Observable<HttpResult<MusicStationBean>> getMusicListByStationId(@Query("musicStationId") long musicStationId, @Query("musicCursor") String musicCursor);

    /*
     * 获取音频随机列表
     * */
    @GET("chatroom/musicStation/random")
    Observable<HttpResult<MusicStationBean>> getMusicListRandomByStationId(@Query("musicStationId") long musicStationId, @Query("musicCursor") String musicCursor);

    /*
     * 获取随机房间名称
     * */
    @GET("chatroom/randomTopics")
    Observable<HttpResult<RandomRoonNameModel>> getRandomRoomName();

    /**
     * 获取推荐的房间主题
     */
    @GET("chatroom/getRecommendTopic")
    Observable<HttpResult<RoomRandomTopicItemResultBean>> getRandomTopics(@Query("roomId") String roomId);

    /**
     * A GET with a single query parameter, so getRank("x") requests
     * chatroom/getRank?targetUserIdEcpt=x. A null argument drops the parameter and the server
     * receives the bare path. The payload is declared as Integer, the same boxed type returned by
     * getRealNameVerify, jumpGuide and myRoomLimit, so it is read as a number rather than a model
     * object. List query parameters, as in judgeRoomStatusByOwnerId, repeat the name, giving
     * userIdEcptList=a&userIdEcptList=b.
     */
    @GET("chatroom/getRank")
    Observable<HttpResult<Integer>> getRank(@Query("targetUserIdEcpt") String targetUserIdEcpt);


    /*
     * 实名认证状态查询
     * */
    @GET("identityVerify/pass")
    Observable<HttpResult<Integer>> getRealNameVerify(@Query("source") int checkSpace);


    /*
     * 房间限制配置
     * */
    @GET("/chatroom/getRoomLimitConfig")
    Observable<HttpResult<RoomLimitConfig>> getRemainderCount();

    /*
     * 获取主题及内容、背景列表
     * */
    @GET("/chatroom/getRoomTagInfo")
    Observable<HttpResult<RoomTypeModel>> getRoomClassifyTag(
            @Query("showHot") boolean showHot);

    /*
     * 获取主题模版和封面列表
     *
     * @param showHot 是否展示热门
     * @param sourceType 来源类型
     * @param provinceName 省市名称
     * @param cityName  城市名称
     * @param districtName 区县名称
     * */
    @GET("/chatroom/getRoomTagInfo")
    Observable<HttpResult<RoomTypeModel>> getRoomClassifyTag(
            @Query("showHot") boolean showHot,
            @Query("sourceType") int sourceType,
            @Query("provinceName") String provinceName,
            @Query("cityName") String cityName,
            @Query("districtName") String districtName);

    /*
     * 房间配置
     * */
    @GET("chatroom/roomConfigList")
    Observable<HttpResult<cn.syvefen.android.chatroom.bean.Map>> getRoomConfigList();

    /*
     * 获取房间主题
     * */
    @GET("chatroom/getRoomTopic")
    Observable<HttpResult<RoomTopicBean>> getRoomHotTopic(@Query("roomId") String roomId);

    /*
     * 获取主播的房间信息
     * */
    @GET("live/getRoomInfoByMasterBatch")
    Observable<HttpResult<List<SimpleChatRoomBean>>> getRoomInfoByMasterBatch(@Query("userIdEcptList") String userIds);

    /*
     * 获取房间榜单
     * */
    @GET("group/billboard")
    Observable<HttpResult<Object>> getRoomRewardRank(@Query("roomId") String roomId, @Query("type") String type);

    /*
     * 获取房间token
     * */
    @POST("group/getRoomToken")
    Observable<HttpResult<String>> getRoomToken();

    /*
     * 房间成员关系信息
     * */
    @FormUrlEncoded
    @POST("chatroom/getRoomerRelationInfo")
    Observable<HttpResult<Boolean>> getRoomerRelationInfo(@Field("targetUserIdEcpt") String targetUserIdEcpt);

    /*
     * 派对公约
     * */
    @GET("chatroom/createNotice")
    Observable<HttpResult<RoomerRole>> getRoomerRole(@Query("type") int roomType);

    /**
     * Both arguments are strings sent as query parameters on shara/app/url. This path sits outside
     * the chatroom and group prefixes the neighbouring calls use. getShareCode("42", "1") would
     * request shara/app/url?roomId=42&type=1, with Retrofit percent-encoding the values.
     * getRoomerRole takes its type as an int, but this type goes out exactly as the caller's text,
     * with no numeric conversion on the client. The response is decoded into InviteInfo, and
     * either argument left null is dropped from the query string.
     */
    @GET("shara/app/url")
    Observable<HttpResult<InviteInfo>> getShareCode(@Query("roomId") String roomId, @Query("type") String type);

    /*
     * 送礼物
     * */
    @FormUrlEncoded
    @POST("chatroom/giveCreateGift")
    Observable<HttpResult<Object>> giveCreateGift(@Field("roomId") String roomId, @Field("giftCode") String giftCode);

    /**
     * 礼物信息
     */
    @GET("chatroom/giveCreateGiftConfig")
    Observable<HttpResult<CreateGiftConfig>> giveCreateGiftConfig();

    /*
     * 房间热门话题列表
     * */
    @GET("chatroom/hot-topic-list")
    Observable<HttpResult<List<HotTopicBean>>> hotTopicList();

    /*
     * 房间热门话题标题列表
     * */
    @GET("chatroom/hot-topic-title/list")
    Observable<HttpResult<List<TopicBean>>> hotTopicNameList();

    /*
     * 进房校验
     * */
    @Deprecated
    @POST("chatroom/joinCheck")
    Observable<HttpResult<JoinRoomCheck>> joinCheck();

    /*
     * 加入随机房
     * */
    @FormUrlEncoded
    @POST("chatroom/joinRandom")
    Observable<HttpResult<JoinRoomBean>> joinRandom(@Field("classifyCode") int type, @Field("hotTopicId") int hotTopicId);

    /*
     * 随机匹配进入房间
     * */
    @FormUrlEncoded
    @POST("chatroom/joinRandomV2")
    Observable<HttpResult<JoinRoomBean>> joinRandomV2(@Field("matchType") int matchType, @Field("classifyCode") int type, @Field("tabType") int tabType, @Field("hotTopicId") int hotTopicId, @Field("province") String province, @Field("city") String city);

    /*
     * 房间状态
     * */
    @GET("chatroom/getRoomStatus")
    Observable<HttpResult<JoinRoomBean>> judgeRoomStatus(@Query("roomId") String roomId);

    /*
     * 房间状态
     * */
    @GET("/live/getRoomInfoByMasterBatch")
    Observable<HttpResult<List<JoinRoomBean>>> judgeRoomStatusByOwnerId(@Query("userIdEcptList") List<String> userIdEcptList);

    /*
     * 是否跳过教程
     * */
    @GET("chatroom/jumpGuide")
    Observable<HttpResult<Integer>> jumpGuide();

    /*
     * 房主踢人
     * */
    @FormUrlEncoded
    @POST("chatroom/kickOutRoomer")
    Observable<HttpResult<Object>> kickOutRoomer(@Field("roomId") String roomId, @Field("targetUserId") String targetUserId);

    /*
     * 底部麦克风
     * */
    @FormUrlEncoded
    @POST("chatroom/microSwitchChange")
    Observable<HttpResult<Object>> microSwitchChange(@Field("roomId") String roomId, @Field("microSwitchState") String microSwitchState);

    /*
     * 点赞
     * */
    @FormUrlEncoded
    @POST("chatroom/musicStation/musicLike")
    Observable<HttpResult<Object>> musicLike(@Field("musicStationId") String musicStationId, @Field("musicId") String musicId);

    /*
     * 可创建房间数量
     * */
    @GET("group/myRoomLimit")
    Observable<HttpResult<Integer>> myRoomLimit();

    /*
     * 房主开启麦位
     * */
    @FormUrlEncoded
    @POST("chatroom/openMicro")
    Observable<HttpResult<Object>> openMicro(@Field("roomId") String roomId);

    /*
     * 运营活动配置
     * */
    @POST("chatroom/operationActivityConfig")
    Observable<HttpResult<List<RoomAds>>> operationActivityConfig();

    /*
     * 推荐房间
     * */
    @FormUrlEncoded
    @POST("chatroom/recRoom")
    Observable<HttpResult<Object>> recRoom(@Field("roomId") String roomId);

    /**
     * 推荐房间
     */
    @FormUrlEncoded
    @POST("chatroom/recRoomV2")
    Observable<HttpResult<RecRoomModel>> recRoomV2(@Field("roomId") String roomId);

    /*
     * 派对历史名称
     * */
    @GET("chatroom/name/history")
    Observable<HttpResult<PartyHistoryName>> partyHistory(@Query("classifyCode") int classifyCode);

    /*
     * 房主操作某人麦位
     * */
    @FormUrlEncoded
    @POST("chatroom/microCloseByMaster")
    Observable<HttpResult<Object>> remoteManageMic(@Field("roomId") String roomId, @Field("microSwitchState") String microSwitchState, @Field("targetUserIdEcpt") String targetUserIdEcpt);

    /*
     * 发送三叶草
     * */
    @FormUrlEncoded
    @POST("group/send/flclover")
    Observable<HttpResult<Object>> sendFlclover(@Field("targetUserIdEcpt") String targetUserIdEcpt);

    /*
     * 派对提醒
     * */
    @FormUrlEncoded
    @POST("chatroom/setReminder")
    Observable<HttpResult<SetRemindResult>> setReminder(@Field("roomId") String roomId, @Field("targetUserIdEcpt") String targetUserIdEcpt,
                                                 @Field("type") String type);

    /*
     * 设置房管
     * */
    @FormUrlEncoded
    @POST("chatroom/setRoomAdmin")
    Observable<HttpResult<SetAdminBean>> setRoomAdmin(@Field("roomId") String roomId, @Field("targetUserIdEcpt") String targetUserIdEcpt,
                                               @Field("type") String type);

    /*
     * 话题诉求
     * */
    @FormUrlEncoded
    @POST("chatroom/hot-topic-title/create")
    Observable<HttpResult<Object>> topicWant(@Field("hotTopicTitle") String hotTopicTitle);

    /*
     * 修改公告状态
     * */
    @FormUrlEncoded
    @POST("chatroom/updateChatRoomNoticeInfo")
    Observable<HttpResult<Object>> updateChatRoomNoticeInfo(@Field("roomId") String roomId,
                                                     @Field("noticeStatus") String noticeStatus,
                                                     @Field("noticeDesc") String noticeDesc);

    /*
     * 修改房间主题
     * */
    @FormUrlEncoded
    @POST("chatroom/updateTopic")
    Observable<HttpResult<UpdateRoomTopicBean>> updateTopic(@Field("roomId") String roomId, @Field("topic") String topic);

    /*
     * 实名认证提交资料
     * */
    @FormUrlEncoded
    @POST("identityVerify/submit")
    Observable<HttpResult<Object>> uploadRealName(@Field("imgs") List<String> list);

    /**
     * Posts the candidate text under the form field topic to chatroom/validate/room-name. It
     * declares an Object payload, so the outcome is read from the HttpResult wrapper rather than
     * from a typed body. The same kind of text reaches the server under other field names
     * elsewhere: createChatRoom sends it as roomTopic, while updateTopic sends it as topic
     * together with roomId. Passing a string here therefore needs no renaming. A null topic is
     * skipped, leaving the form body empty.
     */
    @FormUrlEncoded
    @POST("chatroom/validate/room-name")
    Observable<HttpResult<Object>> validateTopic(@Field("topic") String topic);
}
