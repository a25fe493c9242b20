/*
 * Declares the HTTP endpoints for group chats as a Retrofit interface: creating, joining, leaving
 * and kicking, join review and invites, manager and room settings, square classification lists and
 * search, and school records. Retrofit generates the implementation, and each method turns its
 * arguments into query parameters, form fields or a JSON body for one request. Every response is
 * wrapped in HttpResult. Methods returning an RxJava Observable send nothing until subscribed, and
 * the two methods returning Call send only when execute or enqueue is called. The interface holds
 * no state and enforces no call order, so any sequencing, such as a check before an action, is
 * left to callers.
 */
package cn.syvefen.android.component.group.api;

import cn.melvono.lib.ring_entity.OperationModel;
import cn.syvefen.android.chat.bean.FollowGroupModel;
import cn.syvefen.android.chat.bean.GroupMessageParentModel;
import cn.syvefen.android.chat.bean.GroupUserInfo;
import cn.syvefen.android.chat.bean.GroupUserModel;
import cn.syvefen.android.chat.bean.NoticeInfoModel;
import cn.syvefen.android.chat.bean.SetCommonResult;
import cn.syvefen.android.chatroom.bean.ClassifyGroupCreateSuccessBean;
import cn.syvefen.android.chatroom.bean.GroupBaseResultBean;
import cn.syvefen.android.chatroom.bean.GroupMatchRequest;
import cn.syvefen.android.chatroom.bean.GroupShareInfoModel;
import cn.syvefen.android.chatroom.bean.LimitCheckModel;
import cn.syvefen.android.chatroom.bean.MatchGroupResult;
import cn.syvefen.android.chatroom.bean.PartyGroupOperateModel;
import cn.syvefen.android.component.cg.bean.GroupChatImageBean;
import cn.syvefen.android.component.group.bean.ApplyRecordModel;
import cn.syvefen.android.component.group.bean.CheckGroupStatusBean;
import cn.syvefen.android.component.group.bean.ClassifyBean;
import cn.syvefen.android.component.group.bean.ClassifyContent;
import cn.syvefen.android.component.group.bean.CloseGroupModel;
import cn.syvefen.android.component.group.bean.CommonResult;
import cn.syvefen.android.component.group.bean.CreateGroupModel;
import cn.syvefen.android.component.group.bean.CreateInviteRecordBean;
import cn.syvefen.android.component.group.bean.GmNoticeBoard;
import cn.syvefen.android.component.group.bean.GroupABValue;
import cn.syvefen.android.component.group.bean.GroupApplyModel;
import cn.syvefen.android.component.group.bean.GroupClassifyDetailResult;
import cn.syvefen.android.component.group.bean.GroupClassifySortBean;
import cn.syvefen.android.component.group.bean.GroupCloseFriendListModel;
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel;
import cn.syvefen.android.component.group.bean.GroupConfigParamReq;
import cn.syvefen.android.component.group.bean.GroupEditBean;
import cn.syvefen.android.component.group.bean.GroupExitCodeBean;
import cn.syvefen.android.component.group.bean.GroupExitRes;
import cn.syvefen.android.component.group.bean.GroupInfoBean;
import cn.syvefen.android.component.group.bean.GroupMessageListModel;
import cn.syvefen.android.component.group.bean.GroupMessageTopChatListModel;
import cn.syvefen.android.component.group.bean.GroupNeedReviewBean;
import cn.syvefen.android.component.group.bean.GroupOpenInfoBean;
import cn.syvefen.android.component.group.bean.GroupRemarkList;
import cn.syvefen.android.component.group.bean.GroupSquareClassInfos;
import cn.syvefen.android.component.group.bean.GroupSquareClassItem;
import cn.syvefen.android.component.group.bean.GroupUserListModel;
import cn.syvefen.android.component.group.bean.GroupUserPartyCard;
import cn.syvefen.android.component.group.bean.HistoryMessage;
import cn.syvefen.android.component.group.bean.HttpCommonResult;
import cn.syvefen.android.component.group.bean.JoinGroupModel;
import cn.syvefen.android.component.group.bean.ModifyGroupInfoBean;
import cn.syvefen.android.component.group.bean.MyGroupSettingModelList;
import cn.syvefen.android.component.group.bean.RoomChatUserInfo;
import cn.syvefen.android.component.group.bean.SetSchoolResult;
import cn.syvefen.android.component.group.bean.UnFriendlyCommonResult;
import cn.syvefen.android.component.group.bean.UnFriendlyUserParentModel;
import cn.syvefen.android.component.group.bean.UnReviewApplyCountBean;
import cn.syvefen.android.component.group.bean.UserEducationInfo;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.net.annotation.Host;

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
import retrofit2.http.QueryMap;

/**
 * The Host annotation attaches the domainKey to every endpoint below. The paths carry no leading
 * slash, so Retrofit resolves them relative to the base URL the interface is built with. Group ids
 * are typed as long, Long or String in different methods, but Retrofit sends each of them as its
 * string form, so 123L and "123" go out identically.
 */
@Host(domainKey = "api-group-message")
public interface IGroupChatApi {

    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("message/reviewApply")
    Observable<HttpResult<UnFriendlyCommonResult>> reviewApply(@Body Map<String, Object> params);

    /**
     * Sends the same way as reviewApply, as a JSON object built from whatever keys the caller puts
     * in the map.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("message/createInviteRecord")
    Observable<HttpResult<CreateInviteRecordBean>> createInviteRecord(@Body Map<String, Object> params);

    /**
     * 公开房间设置
     * type 0-不公开 1-公开
     * groupId 群圈子id
     */
    @POST("message/manager/setup/public")
    Observable<HttpResult<GroupOpenInfoBean>> setGroupOpen(@Query("groupId") Long groupId, @Query("type") int type);

    /**
     * 房主开启或关闭 审核申请加入群聊 开关
     *
     * @param groupId    群Id
     * @param needReview 是否需要被房主审核(1 是; 0 否)
     */

    @POST("message/setGroupNeedReview")
    Observable<HttpResult<GroupNeedReviewBean>> setGroupNeedReview(@Query("groupId") long groupId, @Query("needReview") int needReview);

    /**
     * Has no parameters, so Retrofit still sends a POST, with an empty request body.
     */
    @POST("message/getGroupConfigLimit")
    Observable<HttpResult<GroupConfigLimitModel>> getGroupConfigLimit();

    /**
     * A GET, so groupId travels in the query string, for example
     * message/chat/create/check?groupId=42.
     */
    @GET("message/chat/create/check")
    Observable<HttpResult<GroupBaseResultBean>> chatCreateCheck(@Query("groupId") long groupId);

    //广场设置
    @GET("message_square/get_classify_list")
    Observable<HttpResult<List<GroupClassifySortBean>>> getGroupClassifyList();

    /**
     * night is a long here, while getGroupClassfyList takes an int. Both serialise to the same
     * decimal text, so 1 and 1L are equivalent on the wire.
     */
    @GET("messageMatch/getIconList")
    Observable<HttpResult<GroupSquareClassInfos>> getIconList(@Query("night") long night);

    //获取群聊详情列表
    @POST("message_square/get_classify_group_list")
    Observable<HttpResult<GroupClassifyDetailResult>> getGroupDetailList(@Body Map<String, Object> params);

    /**
     * 查询聊天室房主创建聊天室开关
     */
    @GET("message/chat/createOpenClose")
    Observable<HttpResult<Boolean>> getGroupCreateRoompenClose();

    /**
     * 查询聊天室房主语音开关
     */
    @GET("message/voiceOpenClose")
    Observable<HttpResult<Boolean>> getGroupVoiceOpenClose();


    /**
     * 房主修改房间限制
     */
    @POST("message/setGroupConfig")
    Observable<HttpResult<ModifyGroupInfoBean>> setGroupConfig(@Body GroupConfigParamReq groupConfigParamReq);

    /**
     * 创建群id
     *
     * @param targetUserIds 当前登录的标签（头部） 传顺序必须跟群ID顺序对应，该字段必传
     * @param groupName     创建群公圈时群名称
     * @return 创建群对象
     */
    @FormUrlEncoded
    @POST("message/createGroupMessage")
    Observable<HttpResult<CreateGroupModel>> createGroupMessage(@Field("targetUserIds") String targetUserIds, @Field("groupName") String groupName);

    /**
     * 创建群id
     *
     * @param targetUserIds 当前登录的标签（头部） 传顺序必须跟群ID顺序对应，该字段必传
     * @return 创建群对象
     */
    @FormUrlEncoded
    @POST("message/createGroupMessageV2")
    Observable<HttpResult<ClassifyGroupCreateSuccessBean>> createGroupMessageV2(@Field("targetUserIds") String targetUserIds);

    @FormUrlEncoded
    @POST("message/createGroupMessageV2")
    Observable<HttpResult<ClassifyGroupCreateSuccessBean>> createGroupMessageV2(@Field("targetUserIds") String targetUserIds,
                                                                         @Field("source") String source);

    /**
     * 申请加入群聊
     *
     * @return JoinGroupModel
     */
    @FormUrlEncoded
    @POST("message/joinGroupMessage")
    Observable<HttpResult<JoinGroupModel>> joinGroupMessage(@Field("groupId") String groupId, @Field("inviteeTargetUserIds") String inviteeTargetUserIds);

    /**
     * The data type is Object, so the converter yields an untyped structure and callers cannot
     * rely on any typed fields from this response.
     */
    @FormUrlEncoded
    @POST("message/exitGroupMessage")
    Observable<HttpResult<Object>> exitGroupMessage(@Field("groupId") String groupId);

    /**
     * Posts the whole GroupMatchRequest as the body, serialised by the configured converter,
     * unlike the form-encoded exitGroupMessage above.
     */
    @POST("messageMatch/exitMatchGroup")
    Observable<HttpResult<MatchGroupResult>> exitMatchGroup(@Body GroupMatchRequest request);

    /**
     * Form-encoded, so both values go into the request body as form fields, not the URL.
     * targetUserIdEcpt is used here exactly as the server names it.
     */
    @FormUrlEncoded
    @POST("message/kickOutUser")
    Observable<HttpResult<GroupExitRes>> kickOutUser(@Field("groupId") String groupId, @Field("targetUserIdEcpt") String targetUserIdEcpt);

    /**
     * 群信息列表
     */
    @FormUrlEncoded
    @POST("message/getGroupInfo")
    Observable<HttpResult<GroupMessageListModel>> getGroupLists(@Field("groupIds") String groupIds);

    /**
     * 获取用户群信息列表
     *
     * @param groupIdList ，分隔
     */
    @GET("message/gm/getGroupList")
    Call<HttpResult<GroupMessageParentModel>> getGroupList(@Query("groupIdList") String groupIdList);

    /**
     * Hits the same endpoint as getGroupList but returns an Observable instead of a Call. It suits
     * reactive chains, while getGroupList suits a blocking execute on a background thread.
     */
    @GET("message/gm/getGroupList")
    Observable<HttpResult<GroupMessageParentModel>> getGroupList2(@Query("groupIdList") String groupIdList);


    /**
     * The field key targetUserIdS is sent exactly as written, including its capital S, and the
     * server matches form keys by exact name. The result is untyped Object.
     */
    @FormUrlEncoded
    @POST("message/getGroupUserCard")
    Observable<HttpResult<Object>> getGroupUserCard(@Field("groupId") String groupId, @Field("targetUserIdS") String targetUserIdS);


    /**
     * 群列表 (全部)
     */
    @FormUrlEncoded
    @POST("message/getGroupMessageList")
    Observable<HttpResult<GroupMessageListModel>> getGroupMessageList(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * groupIds is sent as one string field, like groupIdList in getGroupList. Joining several ids
     * into that string is the caller's job, and type is passed through as an integer.
     */
    @FormUrlEncoded
    @POST("message/batchTop")
    Observable<HttpResult<Object>> batchTopConversations(@Field("groupIds") String groupIds, @Field("type") int type);


    /**
     * 群设置 （是否开启自动关闭群聊天窗口）
     *
     * @param optCode 0 不展示 1展示 2开启
     */
    @FormUrlEncoded
    @POST("message/group/save")
    Observable<HttpResult<Boolean>> groupSave(@Field("groupId") long groupId, @Field("optCode") int optCode);


    /**
     * 群设置 （群聊关闭逻辑信息详情）
     */
    @GET("message/groupMessageOnClose")
    Observable<HttpResult<CloseGroupModel>> groupMessageOnClose();


    /**
     * 查询用户面临的限制接口
     */
    @POST("message/userLimitCheck")
    Observable<HttpResult<LimitCheckModel>> userLimitCheck();

    /**
     * 查询用户面临的具体限制接口
     */
    @FormUrlEncoded
    @POST("message/userLimitCheck")
    Observable<HttpResult<LimitCheckModel>> userLimitCheckByGroupId(@Field("groupId") long groupId);

    /**
     * 查询用户接受什么类型的限制，goodPerson-正缘、badPerson-黑名单、 bothDirectionFollow-互相关注、follow-关注、like-喜欢、recommend-推荐、noLimit-无限制
     */
    @GET("message/userLimitType")
    Observable<HttpResult<LimitCheckModel>> userLimitType(@Query("targetUserIdEcpt") String targetUserIdEcpt);


    /**
     * 我关注的群列表
     */
    @GET("message/group/my-follows")
    Observable<HttpResult<ArrayList<FollowGroupModel>>> myGroupFollows(@Query("lastId") long lastId, @Query("pageSize") int pageSize);

    /**
     * 获取群用户列表
     */
    @GET("message/gmUser/getGroupUserList")
    Call<HttpResult<GroupUserListModel>> getGroupMemberList(@QueryMap Map<String, Object> map);

    /**
     * 搜索群下用户
     */
    @GET("message/gmUser/searchUserInGroup")
    Observable<HttpResult<GroupUserListModel>> searchGroupUser(@Query("groupId") String groupId, @Query("searchKey") String searchKey);


    /**
     * 获取用户在群里的相关信息
     */
    @GET("message/gmUser/userInfo")
    Observable<HttpResult<GroupUserInfo>> getGroupUserInfo(@Query("groupId") String groupId, @Query("targetUidEcpt") String targetUidEcpt);


    /**
     * 获取群GM信息
     */
    @GET("message/gmUser/enterGroup")
    Observable<HttpResult<GmNoticeBoard>> enterGroup(@Query("groupId") String groupId);

    /**
     * groupId is a primitive long, so it can never be left out of the query string the way a null
     * boxed value would be.
     */
    @GET("message/noticeInfo")
    Observable<HttpResult<NoticeInfoModel>> noticeInfo(@Query("groupId") long groupId);


    /**
     * 设置历史消息开关
     */
    @FormUrlEncoded
    @POST("message/manager/setup/historyMessage")
    Observable<HttpResult<HistoryMessage>> getHistoryMessage(@Field("groupId") long groupId, @Field("historyMessage") int historyMessage);

    /**
     * 获取聊天室设置信息
     */
    @GET("message/profile/showV2")
    Observable<HttpResult<GroupInfoBean>> getGroupInfo(@QueryMap HashMap<String, Object> params);

    /**
     * Uses a square/ path under the same host key as the message/ endpoints. roomId is a String
     * and roomerRecommendType an int, and both go in the query string.
     */
    @GET("square/sendCreateGroupNotice")
    Observable<HttpResult<PartyGroupOperateModel>> remindCreatePartyGroup(@Query("roomId") String roomId, @Query("roomerRecommendType") int roomerRecommendType);

    /**
     * Takes only the group id and returns a GroupExitCodeBean, in contrast to exitGroupMessage,
     * which performs the exit and returns untyped data.
     */
    @GET("message/getGroupExitInfo")
    Observable<HttpResult<GroupExitCodeBean>> getGroupExitTitle(@Query("groupId") long groupId);


    /**
     * This is the only path with a leading slash. Retrofit therefore resolves it against the host
     * root and drops any path segment in the base URL, while every other method here keeps that
     * segment.
     */
    @Deprecated
    @GET("/official/scene/module")
    Observable<HttpResult<ArrayList<OperationModel>>> getSceneModuleConfig(@Query("sceneCode") int sceneCode);


    /**
     * The response data is untyped Object, so callers can only test the HttpResult wrapper and not
     * a typed payload.
     */
    @GET("message/activationGroup")
    Observable<HttpResult<Object>> activationGroup(@Query("groupId") String groupId);

    /**
     * Returns every remark for the given group in one response. No paging parameters are sent.
     */
    @GET("message/allRemark")
    Observable<HttpResult<GroupRemarkList>> getGroupAllRemark(@Query("groupId") long groupId);


    /**
     * Fetches the list using the same message/.../interactive naming as the unFriendlyJoin
     * endpoints below, keyed only by groupId.
     */
    @GET("message/friend/interactive")
    Observable<HttpResult<UnFriendlyUserParentModel>> getUnFriendlyUserList(@Query("groupId") long groupId);

    /**
     * 群聊邀请陌生人开关修改
     */
    @FormUrlEncoded
    @POST("message/manager/setup/invite")
    Observable<HttpResult<UnFriendlyCommonResult>> inviteUnFriendlySwitch(@Field("groupId") long groupId, @Field("type") long type);


    /**
     * Posts the group id with a targetUserIds string as form fields. The follow-up confirm and
     * check endpoints below key on an inviter id instead.
     */
    @FormUrlEncoded
    @POST("message/join/interactive")
    Observable<HttpResult<UnFriendlyCommonResult>> unFriendlyJoin(@Field("groupId") long groupId, @Field("targetUserIds") String targetUserIds);


    /**
     * Posts to the confirm path with the same groupId and inviterUserIdEcpt pair that inviteCheck
     * sends, here as form fields rather than query parameters.
     */
    @FormUrlEncoded
    @POST("message/join/interactive/confirm")
    Observable<HttpResult<UnFriendlyCommonResult>> unFriendlyJoinConfirm(@Field("groupId") long groupId, @Field("inviterUserIdEcpt") String inviterUserIdEcpt);

    /**
     * A GET to the confirm/check path with the same two values as unFriendlyJoinConfirm, sent in
     * the query string. Callers decide whether to run it before confirming.
     */
    @GET("message/join/interactive/confirm/check")
    Observable<HttpResult<UnFriendlyCommonResult>> inviteCheck(@Query("groupId") long groupId, @Query("inviterUserIdEcpt") String inviterUserIdEcpt);

    @GET("message/getApplyDetail")
    Observable<HttpResult<ApplyRecordModel>> getApplyDetail(@Query("groupId") Long groupId, @Query("applyId") Long applyId);

    /**
     * Takes no parameters, so every caller receives the same image list for the session.
     */
    @GET("message/gm/static/getBgUrlList")
    Observable<HttpResult<GroupChatImageBean>> getOfficialImage();

    /**
     * 查询当前群是否禁止群主AT所有人
     */
    @GET("message/manager/show/at-others")
    Observable<HttpResult<Boolean>> showAtOthers(@Query("groupId") long groupId);

    /**
     * 群主 设置禁止所有人AT所有人
     */
    @FormUrlEncoded
    @POST("message/manager/setup/at-others")
    Observable<HttpResult<SetCommonResult>> setupAtOthers(@Field("groupId") long groupId, @Field("type") int type);

    /**
     * Form-encoded with three fields. targetUserIds is a single string, and type is passed
     * straight through as an integer.
     */
    @FormUrlEncoded
    @POST("message/setup/manager")
    Observable<HttpResult<SetCommonResult>> setupManager(@Field("groupId") long groupId, @Field("targetUserIds") String targetUserIds,
                                                  @Field("type") int type);

    /**
     * 获取所有申请信息
     *
     * @param groupId 群Id
     * @return GroupApplyModel
     */
    @GET("message/getAllApplyList")
    Observable<HttpResult<GroupApplyModel>> getAllApplyList(@Query("groupId") Long groupId, @Query("pageIndex") int pageIndex);

    /**
     * 广场类别接口
     */
    @GET("message/classify")
    Observable<HttpResult<List<ClassifyBean>>> getClassify(@Query("classifyType") int classifyType);

    /**
     * Fetches the data for the edit page of one group. Changes made there are sent back through
     * updateEditInfo as a JSON map.
     */
    @GET("message/profile/edit-page")
    Observable<HttpResult<GroupEditBean>> getEditInfo(@Query("groupId") long groupId);

    /**
     * 群主/管理员修改群信息
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("message/profile/update")
    Observable<HttpResult<GroupOpenInfoBean>> updateEditInfo(@Body Map<String, Object> request);

    @POST("message/manager/setup")
    Observable<HttpResult<HttpCommonResult>> upLoadGroupImage(@Body Map<String, Object> request);

    /**
     * Sends the same kind of map body as upLoadGroupImage, to the setup/preCheck path. The result
     * type is the same HttpCommonResult, so both can be handled by one code path.
     */
    @POST("message/manager/setup/preCheck")
    Observable<HttpResult<HttpCommonResult>> checkUserCanUpLoadImage(@Body Map<String, Object> request);

    /**
     * Query carries only groupId. The overload checkGroupStatusBean below reaches the same
     * endpoint with an extra applyId.
     */
    @GET("message/checkGroupStatus")
    Observable<HttpResult<CheckGroupStatusBean>> checkGroupStatus(@Query("groupId") long groupId);

    /**
     * The same endpoint as checkGroupStatus plus applyId. Because applyId is a primitive long, it
     * is always sent, even when zero.
     */
    @GET("message/checkGroupStatus")
    Observable<HttpResult<CheckGroupStatusBean>> checkGroupStatusBean(@Query("groupId") long groupId, @Query("applyId") long applyId);

    /**
     * groupId is a String here, but it reaches the server in the same form as the long ids used
     * elsewhere.
     */
    @GET("message/public/share_info")
    Observable<HttpResult<GroupShareInfoModel>> getGroupShareInfo(@Query("groupId") String groupId);

    // 获取主题信息
    @GET("message/getGroupClassfyList")
    Observable<HttpResult<ClassifyContent>> getGroupClassfyList(@Query("night") int night);

    /**
     * A plain GET keyed by the long group id, returning the chat user info as a RoomChatUserInfo.
     */
    @GET("message/chat/query")
    Observable<HttpResult<RoomChatUserInfo>> queryChatUserInfo(@Query("groupId") long groupId);

    /**
     * Form-encoded POST with groupId and an integer type, returning the same SetCommonResult as
     * the other manager setup calls.
     */
    @FormUrlEncoded
    @POST("message/manager/chat/create/limit")
    Observable<HttpResult<SetCommonResult>> setChatCreateLimit(@Field("groupId") long groupId, @Field("type") int type);

    /**
     * 获取用户所在小房间的的群拓展名片信息
     */
    @GET("message/gmUser/partyInfo")
    Observable<HttpResult<List<GroupUserPartyCard>>> getGroupPartyInfo(@Query("groupId") String groupId);

    /**
     * @return 用户能否在群的面板里去私聊
     * data -1网络错误(表示私聊校验失败,不允许),0可以私聊，1不能私聊
     */
    @GET("message/join/private-chat/check")
    Observable<HttpResult<CommonResult>> privateChatCheck(@Query("targetUserIdEcpt") String targetUserIdEcpt);


    /**
     * 获取热门群聊列表
     */
    @POST("message_square/get_hot_group_list")
    Observable<HttpResult<GroupClassifyDetailResult>> getHotGroupList(@Body Map<String, Object> params);

    /**
     * 搜索群聊
     */
    @POST("message_square/search_by_searchKey")
    Observable<HttpResult<GroupClassifyDetailResult>> onSearchGroupList(@Body HashMap<String, Object> params);

    /**
     * Combines a search key with size and pageNum paging values. A null searchKey is dropped from
     * the query string by Retrofit.
     */
    @GET("message_square/get_school_list")
    Observable<HttpResult<UserEducationInfo>> getSchoolList(@Query("searchKey") String searchKey, @Query("size") int size, @Query("pageNum") int pageNum);


    /**
     * Sends the caller's map as a JSON object, and updateUserSchool below uses the same format.
     * The keys must match what the server expects.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("message_square/add_user_school")
    Observable<HttpResult<SetSchoolResult>> addUserSchool(@Body Map<String, Object> request);


    /**
     * Same JSON map format as addUserSchool, sent to the update path, returning SetSchoolResult.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("message_square/update_user_school")
    Observable<HttpResult<SetSchoolResult>> updateUserSchool(@Body Map<String, Object> request);

    /**
     * Unlike add and update, delete sends only the record id as a form field and not as JSON.
     */
    @FormUrlEncoded
    @POST("message_square/delete_user_school")
    Observable<HttpResult<SetSchoolResult>> deleteUserSchool(@Field("id") String id);

    /**
     * Takes no parameters and returns UserEducationInfo, the same type as getSchoolList.
     */
    @GET("message_square/get_major_and_year")
    Observable<HttpResult<UserEducationInfo>> getMajorAndYear();

    /**
     * Each map entry becomes one query parameter. Retrofit rejects a null map, a null key or a
     * null value with an IllegalArgumentException when the request is built.
     */
    @GET("message/gmUser/getGMCloseFriendList")
    Observable<HttpResult<GroupCloseFriendListModel>> getGMCloseFriendList(@QueryMap Map<String, Object> params);

    /**
     * Takes the same long night parameter as getIconList.
     */
    @GET("message_square/get_classify_limit_list")
    Observable<HttpResult<ArrayList<GroupSquareClassItem>>> getGroupClassifyLimitList(@Query("night") long night);


    /**
     * Both strings go in the query string, and the untyped Object result leaves callers only the
     * HttpResult wrapper to inspect.
     */
    @GET("popup/report")
    Observable<HttpResult<Object>> sendLevitateOperator(@Query("name") String name,@Query("operation") String operation);


    /**
     * The data is deserialised into a map from String keys to GroupUserModel. userIdEcptList
     * travels as one query string.
     */
    @GET("message/gmUser/getUserModelByUserList")
    Observable<HttpResult<Map<String, GroupUserModel>>> getUserModelByUserList(@Query("groupId") String groupId, @Query("userIdEcptList") String userIdEcptList);

    /**
     * groupIds is one string, so counts for several groups come back in a single
     * UnReviewApplyCountBean.
     */
    @GET("message/getUnReviewApplyCount")
    Observable<HttpResult<UnReviewApplyCountBean>> getUnReviewApplyCount(@Query("groupIds") String groupIds);

    /**
     * Takes no parameters, so the result depends only on the requesting session.
     */
    @GET("message/getTopChatList")
    Observable<HttpResult<GroupMessageTopChatListModel>> getTopChatList();

    /**
     * userId is a String query parameter, and a null value is omitted from the request.
     */
    @GET("message/user/ab")
    Observable<HttpResult<GroupABValue>> getGroupAB(@Query("userId") String userId);

    /**
     * groupIdList is one string, as in getGroupList.
     */
    @GET("message/gmUser/getMyGroupUserList")
    Observable<HttpResult<MyGroupSettingModelList>> getMyGroupSetting(@Query("groupIdList") String groupIdList);

}
