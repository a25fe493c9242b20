/*
 * Declares the Retrofit endpoints of the group-message backend: entering, matching, joining,
 * creating and checking group chats, reporting users, and reading member, profile and school data.
 * Each method returns an RxJava Observable of HttpResult wrapping the response type, so no request
 * is sent until a caller subscribes. Form-encoded methods send @Field or @FieldMap values as the
 * request body, @Body methods send a serialized object, and GET methods put their arguments in the
 * query string. Retrofit leaves out any @Field or @Query argument that is null, so nullable ids
 * can produce requests without that parameter.
 */
package cn.syvefen.android.chatroom.api

import cn.syvefen.android.chat.bean.SetCommonResultPro
import cn.syvefen.android.chatroom.bean.BaseGroupResponse
import cn.syvefen.android.chatroom.bean.CheckGroupStatusBean
import cn.syvefen.android.chatroom.bean.ClassifyGroupCreateSuccessBean
import cn.syvefen.android.chatroom.bean.GroupBaseResultBean
import cn.syvefen.android.chatroom.bean.GroupChatEnterBean
import cn.syvefen.android.chatroom.bean.GroupCreateRoomConfigParamReq
import cn.syvefen.android.chatroom.bean.GroupMachineCheckResBean
import cn.syvefen.android.chatroom.bean.GroupManagerRequest
import cn.syvefen.android.chatroom.bean.GroupMatchRequest
import cn.syvefen.android.chatroom.bean.GroupModifyCheckParentModel
import cn.syvefen.android.chatroom.bean.GroupOperationModel
import cn.syvefen.android.chatroom.bean.GroupReportBatchRequest
import cn.syvefen.android.chatroom.bean.GroupUserModelInfo
import cn.syvefen.android.chatroom.bean.GroupWelcomeRequest
import cn.syvefen.android.chatroom.bean.JoinGroupV2Bean
import cn.syvefen.android.chatroom.bean.LimitCheckModel
import cn.syvefen.android.chatroom.bean.MatchGroupResult
import cn.syvefen.android.chatroom.bean.TagGroupModel
import cn.syvefen.android.chatroom.bean.UserKickOffRejoinParentInfo
import cn.syvefen.android.chatroom.bean.UserSchoolInfo
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

@Host(domainKey = "api-group-message")
interface IGroupApi {

    /**
     *  进入群聊上报
     */
    @POST("message/report")
    @FormUrlEncoded
    fun reportUserEnterGroup(
        @Field("groupId") groupId: String?,
        @Field("sceneId") sceneId: Int?): Observable<HttpResult<GroupChatEnterBean>>

    /**
     * Starts a group match from the request object; the reply has the same MatchGroupResult type
     * as the check call below.
     */
    @POST("messageMatch/matchGroup")
    fun matchGroup(@Body groupMatchRequest: GroupMatchRequest): Observable<HttpResult<MatchGroupResult>>

    /**
     * Takes the same request type and returns the same result type as matchGroup, so the request
     * used to start a match can also be sent here to ask for its outcome.
     */
    @POST("messageMatch/checkMatchGroupResult")
    fun checkMatchGroupResult(@Body groupMatchRequest: GroupMatchRequest): Observable<HttpResult<MatchGroupResult>>

    /**
     * The Kotlin parameter is named groupIds, but it is sent as the single query key groupId;
     * sortType is a non-null Int, so it is always sent.
     */
    @GET("message/getGroupUserList")
    fun getGroupUserList(@Query("groupId") groupIds: String?,
                         @Query("sortType") sortType: Int): Observable<HttpResult<GroupUserModelInfo>>


    /**
     * Takes no arguments, so nothing in the request itself chooses which user or group is checked.
     */
    @POST("message/userLimitCheck")
    fun userLimitCheck(): Observable<HttpResult<LimitCheckModel>>


    /**
     * Reads a GroupOperationModel for one group; a null groupId drops the query key entirely.
     */
    @GET("message/applyCheck")
    fun applyCheck(@Query("groupId") groupId:String?): Observable<HttpResult<GroupOperationModel>>


    /**
     * Sends groupId and imgUrl as form fields; if either is null, that field is left out of the
     * body. The result is typed Any, so callers get no structured data back.
     */
    @FormUrlEncoded
    @POST("message/setGroupHeadPortrait")
    fun setGroupHeadPortrait(@Field("groupId") groupId:String?,
                @Field("imgUrl") imgUrl:String?):Observable<HttpResult<Any>>


    /**
     * All requested ids travel in the one groupIds string, so the caller must join several ids
     * before calling.
     */
    @GET("message/getGroupProfilebatch")
    fun getGroupProfilebatch(@Query("groupIds")  groupIds: String?): Observable<HttpResult<TagGroupModel>>


    /**
     * The whole GroupWelcomeRequest goes as the serialized request body.
     */
    @POST("push/sendNewUserWelcomePush")
    fun sendNewUserWelcomePush(@Body groupWelcomeRequest: GroupWelcomeRequest): Observable<HttpResult<SetCommonResultPro>>

    // 提交入群申请
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("message/submitApply")
    fun submitJoinGroupApply(@Body map: @JvmSuppressWildcards Map<String, Any>?): Observable<HttpResult<BaseGroupResponse>>

    /**
     * Takes a non-null groupId, unlike checkGroupStatus2, which uses a different path and returns
     * CheckGroupStatusBean.
     */
    @GET("message/checkGroupStatus")
    fun checkGroupStatus(@Query("groupId") groupId: String): Observable<HttpResult<BaseGroupResponse>>

    /**
     * 校验分类群聊权限
     */
    @GET("message/checkGroupMessageClassify")
    fun checkGroupAuthority(@QueryMap map:@JvmSuppressWildcards Map<String,Any>?): Observable<HttpResult<GroupOperationModel>>

    /**
     * 分类获取群聊列表
     */
    @GET("tagSquare/getMessageGroupListV2")
    fun getMessageGroupList(@Query("searchId") searchId:String,
                                 @Query("pageSize") pageSize: String,
                                 @Query("tagId") tagId:String):Observable<HttpResult<TagGroupModel>>
    /**
     * Accepts a null groupId, which sends the request with no groupId parameter.
     */
    @GET("message_square/checkGroupInfoStatus")
    fun checkGroupStatus2(@Query("groupId") groupId: String?): Observable<HttpResult<CheckGroupStatusBean>>

    /**
     *  举报房间内的不活跃用户
     */
    @POST("message/reportBatch")
    fun reportBatch(@Body groupReportBatchRequest: java.util.ArrayList<GroupReportBatchRequest>): Observable<HttpResult<SetCommonResultPro>>

    /**
     * 加入群聊
     */
    @FormUrlEncoded
    @POST("message/joinGroupV2")
    fun joinGroupV2(@Field("groupId") groupId: String?,@Field("applyId") applyId: String? = null,@Field("source") source: Int?): Observable<HttpResult<JoinGroupV2Bean>>

    /**
     * 群聊创建校验
     */
    @GET("message/chat/create/check")
    fun chatCreateCheck(@Query("groupId") groupId: String?): Observable<HttpResult<GroupBaseResultBean>>


    /**
     * Returns a GroupModifyCheckParentModel for one group; a null id leaves out the query key.
     */
    @GET("messageMatch/groupModifyCheck")
    fun groupModifyCheck(@Query("groupId") groupId: String?): Observable<HttpResult<GroupModifyCheckParentModel>>

    /**
     * 创建群聊
     */
    @POST("message/chat/create")
    fun createChatRoom(@Body paramReq: GroupCreateRoomConfigParamReq?): Observable<HttpResult<GroupBaseResultBean>>

    /**
     * 校验用户学校身份
     */
    @GET("message_square/check_user_school")
    fun checkUserSchool():Observable<HttpResult<GroupOperationModel>>

    /**
     * 获取用户学校信息
     */
    @GET("message_square/get_user_school_list")
    fun getUserSchoolInfo():Observable<HttpResult<UserSchoolInfo>>


    /**
     * Both locator and content are nullable query values, and any null one is left out of the URL.
     */
    @GET("message/getMachineCheckRes")
    fun getMachineCheckRes(@Query("locator") locator:String?, @Query("content") content:String ?):Observable<HttpResult<GroupMachineCheckResBean>>


    /**
     * Sends a GroupManagerRequest as the body and reads a SetCommonResultPro back.
     */
    @POST("message/manager/setup")
    fun managerSetup(@Body groupManagerRequest: GroupManagerRequest): Observable<HttpResult<SetCommonResultPro>>


    /**
     * Fetches kick-off and rejoin data for one group id as a UserKickOffRejoinParentInfo.
     */
    @GET("message/user/getUserKickOffRejoinInfo")
    fun getUserKickOffRejoinInf(@Query("groupId") groupId: String?):Observable<HttpResult<UserKickOffRejoinParentInfo>>


    /**
     * 创建分类群聊
     */
    @FormUrlEncoded
    @POST("message/createGroupMessageClassify")
    fun createGroupMessageClassify(@FieldMap map: @JvmSuppressWildcards Map<String, Any>): Observable<HttpResult<ClassifyGroupCreateSuccessBean>>
}
