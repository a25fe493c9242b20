/*
 * Declares the voice party HTTP endpoints as a Retrofit interface. Every method returns an RxJava
 * Observable of HttpResult wrapping the typed payload. Callers get an implementation from a
 * factory's service(IVoiceParty.class), as VoicePartyService does, and subscribe to the Observable
 * to send the request. The fully written io.reactivex.Observable and the imported Observable are
 * the same type.
 */
package cn.syvefen.cpnt_voiceparty.api;

import cn.syvefen.android.square.complaint.bean.Complaint;
import cn.melvono.lib.ring_entity.OperationModel;
import cn.syvefen.android.chatroom.bean.JoinRoomBean;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.cpnt_voiceparty.bean.AnnouncementListModel;
import cn.syvefen.cpnt_voiceparty.bean.AnnouncementModel;
import cn.syvefen.cpnt_voiceparty.bean.AuthenticationStateBean;
import cn.syvefen.cpnt_voiceparty.bean.BuffStateModel;
import cn.syvefen.cpnt_voiceparty.bean.FieldLevelConfigs;
import cn.syvefen.cpnt_voiceparty.bean.GroupConfigLimitModel;
import cn.syvefen.cpnt_voiceparty.bean.GroupMessageListModel;
import cn.syvefen.cpnt_voiceparty.bean.HotBannerBean;
import cn.syvefen.cpnt_voiceparty.bean.HotSearchWord;
import cn.syvefen.cpnt_voiceparty.bean.JoinGroupModel;
import cn.syvefen.cpnt_voiceparty.bean.OpenBuffResult;
import cn.syvefen.cpnt_voiceparty.bean.OperationResult;
import cn.syvefen.cpnt_voiceparty.bean.OptFavoriteMusicBean;
import cn.syvefen.cpnt_voiceparty.bean.RoomFinishModel;
import cn.syvefen.cpnt_voiceparty.bean.SearchChatRoomListResult;
import cn.syvefen.cpnt_voiceparty.bean.SendGiftPopBean;
import cn.syvefen.cpnt_voiceparty.bean.UserCardHelpContent;
import cn.syvefen.cpnt_voiceparty.bean.VoicePartyRetainBean;
import cn.syvefen.cpnt_voiceparty.ringhouse.data.MelancholyMasterModel;

import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface IVoiceParty {

    /**
     * 获取广场界面下方置顶和运营群
     */
    @GET("official/scene/module")
    io.reactivex.Observable<HttpResult<List<OperationModel>>> getSceneModuleConfig(@Query("sceneCode") int sceneCode);

    /**
     * 获取开关开启的列表
     */
    @GET("chatroom/groupChatServiceSwitch")
    io.reactivex.Observable<HttpResult<Object>> chatRoomSwitches(@Query("typeCode") String typeCode);

    /**
     * 设置房间分发
     *
     * @param type type 类型：1公聊大厅 2房间广场等
     * @param code 多个用逗号分隔
     */
    @POST("chatroom/setRoomDistribute")
    io.reactivex.Observable<HttpResult<Boolean>> setRoomDistribute(@Query("type") String type, @Query("code") String code);

    /**
     * 新版房间搜索
     *
     * @param query    搜索关键字 用户昵称、群昵称、群唯一id、创建人昵称、创建人唯一id
     * @param ucode    群唯一id
     * @param searchId 关联的searchId
     * @param tab      tabId
     * @return SearchChatRoomListResult
     */
    @FormUrlEncoded
    @POST("/search/chatroom")
    io.reactivex.Observable<HttpResult<SearchChatRoomListResult>> searchRoom(@Field("query") String query,
                                                                      @Field("ucode") String ucode,
                                                                      @Field("searchId") String searchId,
                                                                      @Field("pageSize") int pageSize,
                                                                      @Field("tab") String tab);

    /**
     * 查询群聊配置信息
     */
    @POST("message/getGroupConfigLimit")
    io.reactivex.Observable<HttpResult<GroupConfigLimitModel>> getGroupConfigLimit();

    /**
     * Returns a Boolean flag for the given room; VoicePartyService.checkSquareImMessage calls this
     * through the LIVE_API factory.
     */
    @GET("square/checkSquareImMessage")
    io.reactivex.Observable<HttpResult<Boolean>> checkSquareImMessage(@Query("roomId") String roomId);

    /**
     * 查询热搜词
     */
    @POST("chatroom/hotSearchTermsList")
    io.reactivex.Observable<HttpResult<HotSearchWord>> hotSearchTermsList();

    /**
     * Reports a popup operation with its name, operation and page id; the payload is an untyped
     * Object, so callers get no structured result.
     */
    @GET("popup/report")
    io.reactivex.Observable<HttpResult<Object>> sendLevitateOperator(@Query("name") String name, @Query("operation") String operation, @Query("recPageId") String recPageId);

    /**
     * 拆礼盒
     */
    @FormUrlEncoded
    @POST("chatroom/openBuff")
    io.reactivex.Observable<HttpResult<OpenBuffResult>> openBuff(@Field("roomId") String roomId);

    /**
     * 获取背景图
     */
    @GET("chatroom/getBubbleBackground")
    io.reactivex.Observable<HttpResult<Map<String, String>>> getBubbleBackground();

    /**
     * 收藏歌曲
     *
     * @param payload 歌曲id 歌单id(如果是发起收藏，不需要该项；如果在取消/添加收藏，该项为需要取消收藏的歌单id) 是否收藏 is_add=1表示收藏 is_add=0 表示取消
     */
    @POST("chatroom/playMusic")
    io.reactivex.Observable<HttpResult<OptFavoriteMusicBean>> playMusic(@QueryMap Map<String, Object> payload);


    /**
     * 点赞歌曲
     *
     * @param payload 歌曲id
     */
    @GET("song/praised")
    io.reactivex.Observable<HttpResult<List<SongInfoModel>>> songPraised(@QueryMap Map<String, Object> payload);

    /**
     * 计算buff释放数据
     */
    @FormUrlEncoded
    @POST("chatroom/buffStatus")
    io.reactivex.Observable<HttpResult<BuffStateModel>> getBuffState(@Field("roomId") String roomId);

    /**
     * 群结束页
     */
    @GET("chatroom/getCloseGroupPageData")
    io.reactivex.Observable<HttpResult<RoomFinishModel>> getCloseGroupPageData(@Query("roomId") String roomId);

    /**
     * 结算礼物积分接口
     *
     * @param lastDate 上次结算的日期
     * @return 清空是否成功
     */
    @GET("chatroom/cleanSettleGiftData")
    io.reactivex.Observable<HttpResult<Boolean>> eraseGiftRank(@Query("lastDate") String lastDate);

    /**
     * 聊天室活动推荐查询接口
     */
    @GET("furion/position/content")
    io.reactivex.Observable<HttpResult<List<HotBannerBean>>> getContentRecommend(@Query("sceneCodeList") List<String> sceneCodeList);

    /**
     * 校验 新用户 是否显示结构中图
     */
    @POST("chatroom/chatNewUser")
    io.reactivex.Observable<HttpResult<Boolean>> checkChatRoomNewUser();

    /**
     * A path starting with a slash resolves against the host root and drops any path in the base
     * URL; searchRoom's path behaves the same way. Paths without a leading slash are appended to
     * the base URL's path.
     */
    @GET("/query/backWindow")
    io.reactivex.Observable<HttpResult<VoicePartyRetainBean>> queryBackWindow();

    /**
     * Looks up the card for the target user id; it uses the imported Observable, the same RxJava
     * type as the other methods.
     */
    @GET("miracle/house/user/card")
    Observable<HttpResult<MelancholyMasterModel>> getMelancholyMasterInfo(@Query("targetUserIdEcpt") String targetUserIdEcpt);

    /**
     * The payload is an untyped Object, so the caller must know its shape for each type value.
     */
    @GET("group/red/point")
    Observable<HttpResult<Object>> getRedPointInfo(@Query("type") String type);

    /**
     * 查询群公告
     */
    @GET("group/notice/getPartyNoticeDetail")
    Observable<HttpResult<AnnouncementListModel>> getAnnouncementList();

    /**
     * 查询群公告
     */
    @GET("group/notice/getPartyNotice")
    Observable<HttpResult<AnnouncementModel>> getRoomAnnouncement();

    /**
     * 编辑群公告
     *
     * @param content 编辑内容
     * @return 操作结果
     */
    @FormUrlEncoded
    @POST("group/notice/saveMyPartyNotice")
    Observable<HttpResult<OperationResult>> operateMyAnnouncement(@Field("content") String content);

    /**
     * 全量配置数据(群聊绑定banner)查询
     *
     * @param configType 配置类型,config_type=1 是指试玩场/群聊绑定banner
     * @return 操作结果
     */
    @GET("fieldLevel/getConfig")
    Observable<HttpResult<FieldLevelConfigs>> getFieldConfig(@Query("field") int configType);

    /**
     * 获取礼物弹窗数据
     *
     * @return 操作结果
     */
    @GET("chatroom/sendGiftPopup")
    Observable<HttpResult<SendGiftPopBean>> sendGiftPopup();
    /**
     * 群聊中添加搜索入口开关，1开启，0关闭
     */
    @GET("chatroom/groupChatSearchSwitch")
    Observable<HttpResult<Boolean>> groupChatSearchSwitch();

    /**
     * 推荐图搜索
     */
    @GET("song/word/search/image")
    Observable<HttpResult<List<String>>> getAssociateData(@Query("keyword") String keyword);

    /**
     * Keyword search with paging; all three values go in the query string.
     */
    @GET("song/search")
    Observable<HttpResult<List<SongInfoModel>>> getSongSearch(@Query("keyword") String keyword, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * The complaint is sent as the request body, serialized by the converter configured on the
     * Retrofit instance.
     */
    @POST("complaints/new")
    Observable<HttpResult<Object>> add(@Body Complaint complaint);

    /**
     * 获取用户认证状态
     */
    @GET("realName/getAuthenticationState")
    Observable<HttpResult<AuthenticationStateBean>> getAuthenticationState();

    /**
     * 批量查询群聊信息
     * @param groupIds 群聊ID，类型list，单个也传list
     * @return 操作结果
     */
    @FormUrlEncoded
    @POST("message/getGroupInfo")
    Observable<HttpResult<GroupMessageListModel>> getGroupLists(@Field("groupIds") String groupIds);


    /**
     *加群
     */
    @FormUrlEncoded
    @POST("message/joinGroupMessageForGroup")
    Observable<HttpResult<JoinGroupModel>> joinGroupMessage(@Field("groupId") String groupId, @Field("inviteeTargetUserIds") String inviteeTargetUserIds, @Field("invitedUserIdEcpt") String invitedUserIdEcpt);

    /**
     * 根据标签分类进聊天室 或 随机进聊天
     */
    @FormUrlEncoded
    @POST("chatroom/joinRandom")
    Observable<HttpResult<JoinRoomBean>> joinRandom(@Field("classifyCode") int classifyCode, @Field("hotTopicId") int hotTopicId);

    /**
     * Takes no parameters and returns a UserCardHelpContent.
     */
    @GET("group/gift/explain")
    Observable<HttpResult<UserCardHelpContent>> getRoomUserCardHelpContent();
}
