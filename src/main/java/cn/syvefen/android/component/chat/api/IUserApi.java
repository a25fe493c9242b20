/*
 * Retrofit declarations for user-service endpoints that chat uses: history sync, follow, remark
 * and address book lists, entrance configuration, mp settings and messages, intimate friends,
 * voice hits and gift ignoring. The interface carries a @Host domain key of api-user, yet
 * FollowService builds it from three domain objects: the chat user domain, ApiConstants.APIA and
 * ApiConstants.USER. Each method returns an Observable of HttpResult except getAddressBookInfo,
 * which returns a Call that FollowService passes to subscribeWithCache.
 */
package cn.syvefen.android.component.chat.api;

import cn.syvefen.android.client.component.middle.platform.bean.ChatUser;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.bean.ChatEntranceConfig;
import cn.syvefen.android.component.chat.bean.FollowDataBean;
import cn.syvefen.android.component.chat.bean.FollowListBean;
import cn.syvefen.android.component.chat.bean.FriendInfoList;
import cn.syvefen.android.component.chat.bean.MPSettingBean;
import cn.syvefen.android.component.chat.bean.NoReplyList;
import cn.syvefen.android.component.chat.bean.VoiceHitRequest;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.net.annotation.Host;
import cn.syvefen.android.user.api.bean.OfficialEntranceInfo;
import cn.syvefen.android.user.api.bean.UserFollowBean;

import io.reactivex.Observable;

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
import retrofit2.http.QueryMap;

/**
 * 接口 User
 *
 */
@Host(domainKey = "api-user")
public interface IUserApi {

    /**
     * 历史聊天
     */
    @GET("chat/synchronize/userList")
    Observable<HttpResult<List<ChatUser>>> conversationChatHistoryList();

    /**
     * 用户关系list
     */
    @GET("user/follow/getList")
    Observable<HttpResult<UserFollowBean>> getFollowUserLists(@QueryMap Map<String, Object> userIds);


    /**
     * Takes no parameters and returns a FollowListBean. The path uses the users/ prefix shared
     * with getAddressBookInfo, not the user/ prefix of the follow list.
     */
    @GET("users/getSpConcernInfo")
    Observable<HttpResult<FollowListBean>> getSpConcernInfo();

    /**
     * 通讯录
     * @param pageCursor 分页cursor
     * @param pageSize 分页数量
     */
    @GET("users/getAddressBookInfo")
    Call<HttpResult<FollowDataBean>> getAddressBookInfo(@Query("pageCursor") String pageCursor, @Query("pageSize") int pageSize, @Query("queryMetric") boolean queryMetric, @Query("type") int type);

    /**
     * 获取首次进入用户的配置信息
     * @param officialVersion 官方版本号
     */
    @GET("/chat/entrance/first")
    Observable<HttpResult<ChatEntranceConfig>> getEntranceConfigInfo(@Query("officialVersion") String officialVersion);

    /**
     * 新增聊天和关注的入口数据
     */
    @GET("/official/entrance/info")
    Observable<HttpResult<OfficialEntranceInfo>> getOfficialEntranceInfo();

    // 备注
    @GET("user/remarks/getList")
    Observable<HttpResult<UserFollowBean>> getRemarkListInfo(@Query("pageCursor") String pageCursor, @Query("pageSize") int pageSize);

    /**
     * 获取镜像账号的设置信息
     * @param targetUserIdEcpt 加密ID
     */
    @GET("/chat/mp/getSetting")
    Observable<HttpResult<MPSettingBean>> getMPSetting(@Query("targetUserIdEcpt") String targetUserIdEcpt);

    /**
     * 未回复消息列表
     */
    @GET("/msg/noReplyList")
    Observable<HttpResult<NoReplyList>> noReplyList();

    /**
     * 触发镜像消息
     */
    @FormUrlEncoded
    @POST("/chat/mp/trigger")
    Observable<HttpResult<Object>> triggerMpInitMessage(@Field("type") String type,@Field("accountIdEcpt") String accountIdEcpt);

    /**
     * 亲密好友列表
     */
    @GET("/intimate/friendList")
    Observable<HttpResult<FriendInfoList>> intimateFriendList();

    /**
     * 用户隐藏或显示镜像消息
     * @param targetUserIdEcpt 镜像用户id
     * @param displayMsg 作为 hideMsg 参数上报
     */
    @GET("/chat/mp/updateHideMsg")
    Observable<HttpResult<String>> updateHideMsg(@Query("targetUserIdEcpt") String targetUserIdEcpt, @Query("hideMsg") Boolean displayMsg);

    /**
     * 获取镜像聊天信息卡片扩展信息
     */
    @GET("chat/mp/getUserInfo")
    Observable<HttpResult<ImUserBean>> getChatRingMpNewsUserInfo(@Query("userIdEcpt") String targetUserIdEcpt);

    /**
     * Unlike the form-encoded methods, this sends the VoiceHitRequest as a body with an explicit
     * JSON content type. FollowService calls it only after both ids pass its non-blank check, and
     * it ignores the response.
     */
    @POST("user/voice/hit")
    @Headers("Content-Type: application/json")
    Observable<HttpResult<Object>> sendVoiceHit(@Body VoiceHitRequest voiceHitRequest);

    /**
     * A POST whose only argument is a query parameter, so the id goes in the URL and no form or
     * JSON body is declared. The leading slash resolves the path from the host root.
     */
    @POST("/chat/ignore/haowu")
    Observable<HttpResult<Boolean>> ignoreGift(@Query("userIdEcpt") String userIdEcpt);

}
