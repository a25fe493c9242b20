/*
 * Declares the video party HTTP backend as a Retrofit interface covering room entry and exit, seat
 * requests, member lists and cards, mini games, avatars, reminders, follows, the bomb game and
 * room settings. Each method only builds a cold RxJava Observable: nothing is sent until it is
 * subscribed, and each subscription sends the request again. GET calls carry arguments as query
 * parameters, form POSTs as encoded fields and JSON POSTs as a serialized map; Retrofit drops null
 * @Query and @Field values. Paths resolve against the client's base URL, except the one with a
 * leading slash, which resolves from the host root.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.api

import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.syvefen.android.chatroom.bean.AudioAuthInfo
import cn.syvefen.android.chatroom.bean.RingVideoShareTabsModel
import cn.syvefen.android.chatroom.bean.SetRemindResult
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import cn.syvefen.cpnt_voiceparty.bean.HotBannerBean
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.bean.SendGiftPopBean
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RandomRoomInfoBean
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoAtmosphereModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoAvatarDetailModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyAuthPassModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyAvatarResourceModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBasicLinkedModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyCategoryBean
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyConfirmOnlineModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyDetailModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyGameInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyGameMetaData
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyOnlineUserModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyRemindUserListModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyRoomListModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyShareInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserCardInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.VideoPartyAvatarDetailModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.VideoPartyAvatarInfo
import cn.syvefen.cpnt_voiceparty.videoparty.bean.VideoPartyMedalConfig
import cn.syvefen.cpnt_voiceparty.videoparty.data.FollowModel
import cn.syvefen.cpnt_voiceparty.videoparty.data.RingVideoPartyDetailConfigModel
import cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyUserInfoBean

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

// 视频派对API
@Host(domainKey = "video-party-openapi")
interface IRingVideoParty {

    /**
     * Takes no arguments, so the server alone picks the room. The body is typed nullable, so a
     * successful response may still carry no room, and callers must check before reading it.
     */
    @GET("video/room/getRandomRoomInfo")
    fun getRandomRoomInfo(): Observable<HttpResult<RandomRoomInfoBean?>>

    //创建房间并进入
    @Headers("Content-Type: application/json")
    @POST("video/room/createAndJoin")
    fun createAndJoin(@Body data: @JvmSuppressWildcards Map<String, Any?>?): Observable<HttpResult<RequestResult<RingVideoPartyDetailModel?>?>?>

    //房间推（队列）
    @Headers("Content-Type: application/json")
    @POST("/video/poll/ownerPoll")
    fun ownerPoll(@Body data: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<Int?>?>

    //分享
    @GET("video/share/info")
    fun getShareInfo(@Query("roomId") roomId: String?): Observable<HttpResult<RingVideoPartyShareInfoModel?>?>

    //分享列表
    @GET("video/share/tabs")
    fun getShareTabs(): Observable<HttpResult<RingVideoShareTabsModel?>?>

    //红点
    @GET("video/room/getRedPoint")
    fun getRedPoint(@Query("type") type: Int): Observable<HttpResult<Boolean?>?>

    //一键审核
    @FormUrlEncoded
    @POST("video/config/oneClickAudit")
    fun fastAudit(@Field("roomId") roomId: String?): Observable<HttpResult<Any?>?>

    // 退出房间
    @GET("video/room/exit")
    fun exitVideoParty(@Query("roomId") roomId: String?): Observable<HttpResult<Any?>?>

    //加入房间
    @GET("video/room/join")
    fun joinVoiceParty(
        @Query("roomId") roomId: String?,
        @Query("source") source: Int? = 0
    ): Observable<HttpResult<RequestResult<RingVideoPartyDetailModel>>>

    /**
     * Given the current room, asks the server for the id of the room to switch to, wrapped in
     * RequestResult. A null roomId is not sent as an empty value; Retrofit leaves it out of the
     * query, so the server sees no current room at all.
     */
    @GET("video/room/queryNextRoomIdForSwitch")
    fun chatVideoPartySwitch(@Query("roomId") roomId: String?): Observable<HttpResult<RequestResult<String>>>

    //在线用户列表
    @GET("video/member/getOnlineMembers")
    fun getOnlineUserList(@Query("roomId") roomId: String?): Observable<HttpResult<RequestResult<ArrayList<RingVideoPartyUserInfoModel>>?>>

    // 关注列表
    @GET("video/room/queryFollowRoomList")
    fun queryFollowRoomList(
        @Query("pageCursor") pageCursor: String?,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<HttpResult<RingVideoPartyRoomListModel?>?>

    // 提醒列表
    @GET("video/room/queryReminderRoomList")
    fun queryReminderRoomList(
        @Query("pageCursor") pageCursor: String?,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<HttpResult<RingVideoPartyRoomListModel?>?>

    // 首页视频分类tabs列表
    @GET("video/config/getAllCategory")
    fun queryVideoPartyCategoryList(@Query("type") type: Int): Observable<HttpResult<ArrayList<RingVideoPartyCategoryBean?>?>>

    // 首页视频房间列表
    @GET("video/room/queryRoomListV2")
    fun queryRoomList(
        @Query("type") type: Int,
        @Query("pageCursor") pageCursor: String?,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("categoryId") categoryId: Int
    ): Observable<HttpResult<RingVideoPartyRoomListModel?>?>

    // 查询视频用户信息
    @GET("video/user/info")
    fun queryVideoPartyUserInfo(): Observable<HttpResult<RingVideoPartyUserInfoBean?>>

    // 用户点击同意上麦
    @GET("video/member/agreeOnlineApply")
    fun agreeConnection(
        @Query("roomId") roomId: String?,
        @Query("targetUidEcpt") userIdEcpt: String?
    ): Observable<HttpResult<Any?>>

    // 拒绝上麦
    @GET("video/member/rejectOnlineApply")
    fun rejectConnection(
        @Query("roomId") roomId: String?,
        @Query("targetUidEcpt") userIdEcpt: String?
    ): Observable<HttpResult<Any?>>

    //拒绝邀请上麦
    @GET("video/member/rejectOnlineInvitation")
    fun rejectInvitationConnection(
        @Query("roomId") roomId: String?,
        @Query("targetUidEcpt") userIdEcpt: String?
    ): Observable<HttpResult<Any?>>

    //上麦（邀请或申请）
    @GET("video/member/onlineRequest")
    fun inviteOrApplyConnection(
        @Query("roomId") roomId: String?,
        @Query("type") type: Int,
        @Query("targetUidEcpt") targetUidEcpt: String?
    ): Observable<HttpResult<Any?>>

    //下麦
    @GET("video/member/onlineConfirm")
    fun confirmVideoOnline(
        @Query("roomId") roomId: String?,
        @Query("onlineType") onlineType: Int?
    ): Observable<HttpResult<RequestResult<RingVideoPartyConfirmOnlineModel?>?>>

    //开麦关麦确认
    @GET("video/member/onlineConfirm")
    fun confirmVoiceOnline(
        @Query("roomId") roomId: String?,
        @Query("onlineType") onlineType: Int?
    ): Observable<HttpResult<RequestResult<RingVideoPartyConfirmOnlineModel?>?>>

    //申请上麦列表
    @GET("video/member/queryReminderList")
    fun queryReminderList(
        @Query("pageCursor") pageCursor: String?,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<HttpResult<RingVideoPartyRemindUserListModel?>?>

    //开启关闭视频
    @GET("video/config/setVideoSwitch")
    fun setVideoSwitch(
        @Query("roomId") roomId: String?,
        @Query("onlineType") onlineType: Int
    ): Observable<HttpResult<Any?>>

    //开启关闭麦克风
    @GET("video/config/setMicrophoneSwitch")
    fun setMicrophoneSwitch(
        @Query("roomId") roomId: String?,
        @Query("state") state: Int
    ): Observable<HttpResult<Any?>>

    // 游戏列表
    @GET("video/play/list")
    fun getOfficialGameList(@Query("roomId") roomId: String?): Observable<HttpResult<ArrayList<RingVideoPartyGameInfoModel>>>

    //房间在线人数列表
    @GET("video/member/queryMemberList")
    fun queryMemberList(
        @Query("roomId") roomId: String?,
        @Query("pageCursor") pageCursor: String?
    ): Observable<HttpResult<RingVideoPartyOnlineUserModel?>>

    //查询用户信息
    @GET("video/member/userCardInfo")
    fun queryUserInfoModel(
        @Query("roomId") roomId: String?,
        @Query("userIdEcpt") userIdEcpt: String?,
        @Query("scene") scene: Int
    ): Observable<HttpResult<RingVideoPartyUserCardInfoModel?>?>

    // 开始游戏
    @FormUrlEncoded
    @POST("video/play/open")
    fun openGame(
        @Field("roomId") roomId: String?,
        @Field("playCode") playCode: Int?
    ): Observable<HttpResult<Any?>>

    // 游戏参数配置信息
    @GET("video/play/metaData")
    fun getGameMetaData(@Query("playCode") playCode: Int?): Observable<HttpResult<RingVideoPartyGameMetaData?>?>

    @FormUrlEncoded
    @POST("video/play/apply")
    fun applyPlayGame(
        @Field("roomId") roomId: String?,
        @Field("playCode") playCode: Int?
    ): Observable<HttpResult<Any?>>


    // 结束游戏
    @FormUrlEncoded
    @POST("video/play/close")
    fun closeGame(
        @Field("roomId") roomId: String?,
        @Field("playCode") playCode: Int?
    ): Observable<HttpResult<Any?>>

    // 查询随机房间话题
    @GET("video/config/getRandomTopics")
    fun getRandomTopics(): Observable<HttpResult<ArrayList<String>?>>

    /**
     * Returns a list of strings selected by the type query. type is a plain Int, so it is always
     * present in the URL. The list is declared non-null here, while getRandomTopics declares its
     * list nullable.
     */
    @GET("video/config/getAppSystemList")
    fun getAppSystemList(@Query("type") type: Int): Observable<HttpResult<ArrayList<String>>>

    /**
     * Form POST whose type and source are plain Ints, so both are always in the body.
     * targetUserIdEcpt is left out when null. Both SetRemindResult and the HttpResult around it
     * are typed nullable, so callers check two levels before using the result.
     */
    @FormUrlEncoded
    @POST("video/member/setPartyReminder")
    fun setPartyReminder(
        @Field("type") type: Int,
        @Field("targetUserIdEcpt") targetUserIdEcpt: String?,
        @Field("source") source: Int
    ): Observable<HttpResult<SetRemindResult?>?>

    //头像相关
    //获取个人头像设置
    @GET("video/avatar/getAvatarInfoV2")
    fun getAvatarInfo(@Query("isRing") isRing: Int?): Observable<HttpResult<RingVideoPartyAvatarResourceModel?>?>

    //获取个人当前头像
    @GET("video/avatar/getAvatarInfoV3")
    fun getMyAvatarInfo(@Query("isRing") isRing: Int?): Observable<HttpResult<VideoPartyAvatarInfo>>

    //1.设置个人头像
    @FormUrlEncoded
    @POST("video/avatar/saveAvatarInfoV2")
    fun saveAvatarInfo(
        @Field("isRing") isRing: Int?,
        @Field("resType") type: Int?,
        @Field("avatarId") avatarId: Long?
    ): Observable<HttpResult<Any?>?>

    //2.设置用户头像信息
    @FormUrlEncoded
    @POST("video/avatar/saveAvatarInfoV3")
    fun saveAvatarInfoV3(
        @Field("source") source: Int?,
        @Field("isRing") isRing: Int?,
        @Field("resType") resType: Int?,
        @Field("avatarId") avatarId: Long?
    ): Observable<HttpResult<Any?>?>

    //头像资源列表
    @GET("video/avatar/getAvatarResourceListV3")
    fun getAvatarInfoList(
        @Query("isRing") isRing: Int?,
        @Query("avatarVersion") avatarVersion: Int?
    ): Observable<HttpResult<ArrayList<NawaAvatarMo>>>

    @GET("video/avatar/getAvatarResourceDetailV2")
    fun getAvatarResourceDetail(
        @Query(value = "isRing") isRing: Int?,
        @Query(value = "resType") type: Int?,
        @Query(value = "resId") resId: Long?
    ): Observable<HttpResult<RingVideoAvatarDetailModel?>?>

    /**
     * Takes the same three query parameters as getAvatarResourceDetail, but uses the V3 path and
     * returns VideoPartyAvatarDetailModel. Any of the three left null is dropped from the URL
     * rather than sent empty.
     */
    @GET("video/avatar/getAvatarResourceDetailV3")
    fun getAvatarResourceDetailV3(
        @Query(value = "isRing") isRing: Int?,
        @Query(value = "resType") resType: Int?,
        @Query(value = "resId") resId: Long?
    ): Observable<HttpResult<VideoPartyAvatarDetailModel?>?>

    //获取背景列表信息
    @GET("video/config/getBackgroundList")
    fun getBackgroundList(): Observable<HttpResult<ArrayList<RingVideoAtmosphereModel>>>

    //获取个人认证结果
    @GET("video/auth/queryVerifiedResult")
    fun queryVerifiedResult(@Query("roomId") roomId: String?): Observable<HttpResult<Boolean?>?>

    /**
     * Takes no arguments. The HttpResult is non-null here, but the RingVideoPartyAuthPassModel
     * inside it may be null, so a successful call can still yield no data.
     */
    @GET("video/auth/queryAuthPass")
    fun queryAuthPass(): Observable<HttpResult<RingVideoPartyAuthPassModel?>>

    // 视频切后台服务器踢流事件
    @FormUrlEncoded
    @POST("video/member/offlineConnectedUser")
    fun holdDownRoomUser(
        @Field("roomId") roomId: String?,
        @Field("targetUserIdEcpt") targetUserIdEcpt: String?
    ): Observable<HttpResult<RequestResult<Any?>?>>

    /**
     * Fetches RingVideoPartyBasicLinkedModel for one room. Both the wrapper and the body are
     * nullable, and a null roomId leaves the query parameter out rather than sending it empty.
     */
    @GET("video/member/getBasicLinkedData")
    fun getBasicLinkedData(@Query("roomId") roomId: String?): Observable<HttpResult<RingVideoPartyBasicLinkedModel?>?>

    //查询关注状态 (path named after the video/member siblings and the method; the code names none)
    @GET("video/member/queryUserFollowStatus")
    fun queryUserFollowStatus(@Query("targetUserIdEcpt") targetUserIdEcpt: String?): Observable<HttpResult<FollowModel?>?>

    //移除房间用户 (path named after the video/member siblings and the method; the code names none)
    @GET("video/member/removeRoomUser")
    fun removeRoomUser(
        @Query("roomId") roomId: String?,
        @Query("userIdEcpt") userIdEcpt: String?
    ): Observable<HttpResult<Any?>>

    //关注
    @GET("video/member/followUser")
    fun followUser(
        @Query("roomId") roomId: String?,
        @Query("targetUidEcpt") targetUidEcpt: String?
    ): Observable<HttpResult<Any?>?>


    //取关关注
    @GET("video/member/cancelFollowUser")
    fun cancelFollowUser(
        @Query("roomId") roomId: String?,
        @Query("targetUidEcpt") targetUidEcpt: String?
    ): Observable<HttpResult<Any?>?>

    //刷新视频权限
    @FormUrlEncoded
    @POST("video/member/refreshVideoAuth")
    fun refreshVideoAuth(@FieldMap data: @JvmSuppressWildcards Map<String, Any>?): Observable<HttpResult<RequestResult<AudioAuthInfo>>>

    //爆点获取用户今天每轮的数据
    @GET("play/digbomb/queryRoundDataPacket")
    fun getBombGameDataPacket(
            @Query("outerRoomType") outerRoomType: String?,
            @Query("outerRoomId") outerRoomId: String?,
    ): Observable<HttpResult<RingVideoPartyBombModel?>?>

    //爆点输入数字
    @Headers("Content-Type: application/json")
    @POST("play/digbomb/actionInput")
    fun bombGameInputNum(@Body request: @JvmSuppressWildcards Map<String, Any?>?): Observable<HttpResult<Any?>>

    //爆点自动续投
    @Headers("Content-Type: application/json")
    @POST("play/digbomb/autoActionInput")
    fun bombGameAutoInputNum(@Body request: @JvmSuppressWildcards Map<String, Any?>?): Observable<HttpResult<Any?>>

    //获取推荐位内容
    @GET("furion/position/content")
    fun getContentRecommend(@Query("sceneCodeList")userIds: List<String>?): Observable<HttpResult<List<HotBannerBean>>>?

    @GET("video/medal/config")
    fun requestMedalConfig(): Observable<HttpResult<VideoPartyMedalConfig?>?>

    //通知服务端加入结果
    @FormUrlEncoded
    @POST("video/room/joinCallback")
    fun notifyServerJoinStatus(@Field("roomId") roomId: String?, @Field("joinResult") joinResult: Int, @Field("source") source: Int, @Field("followedUserIdEcpts") followedUserIdEcpts: String?): Observable<HttpResult<Any?>>

    /**
     * A GET that changes room state: roomId and connectType go in the query string. connectType is
     * a plain Int and is always sent. Calling again with the same value sends the same request
     * again, since each subscription issues a new request.
     */
    @GET("video/config/updateRoomConnectType")
    fun updateRoomConnectType(@Query("roomId") roomId: String?, @Query("connectType") connectType: Int): Observable<HttpResult<Any?>>

    @Headers("Content-Type: application/json")
    @POST("video/config/updateRoomConfig")
    fun updateRoomConfig(@Body request: @JvmSuppressWildcards Map<String, Any?>?): Observable<HttpResult<Any?>>

    //开关麦解锁送礼弹窗信息
    @GET("video/config/sendGiftPopup")
    fun sendGiftPopup(): Observable<HttpResult<SendGiftPopBean?>>

    /**
     * Returns a map from string keys to RingVideoPartyDetailConfigModel. The map itself is typed
     * nullable, so callers must handle a successful response that has no map at all, not only an
     * empty one.
     */
    @GET("video/config/functionEntrySwitch")
    fun functionEntrySwitch(): Observable<HttpResult<HashMap<String, RingVideoPartyDetailConfigModel>?>>

    /**
     * Unlike the other methods here, roomId is a non-null String, so callers must have it resolved
     * before calling. msgCombineStatus is a plain Int and is always sent. The server's answer is
     * read as a nullable String.
     */
    @GET("video/config/updateMsgCombineStatus")
    fun setVideoPartyMsgMergeStatus(@Query("roomId") roomId: String, @Query("msgCombineStatus") msgCombineStatus: Int): Observable<HttpResult<String?>>

}
