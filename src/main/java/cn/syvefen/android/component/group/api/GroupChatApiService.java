/*
 * Wraps group-chat HTTP endpoints as static calls: each method takes a service interface from a
 * factory, asks it for the request observable, and hands that with the caller's callback to the
 * factory for subscription. Most calls share one factory built at class load for IGroupChatApi. A
 * few go through the live, chat, user or api-a factories held in ApiConstants instead. Two
 * callback styles coexist: subscribe with a RingNetCallback, and toSubscribe with
 * SimpleHttpCallback or IHttpCallback; some toSubscribe calls return the HttpSubscriber. The
 * shared factory is the only state, and no method here depends on another having run first.
 */
package cn.syvefen.android.component.group.api;

import android.text.TextUtils;

import cn.melvono.lib.ring_entity.OperationModel;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.chat.bean.FollowGroupModel;
import cn.syvefen.android.chat.bean.NoticeInfoModel;
import cn.syvefen.android.chat.bean.SetCommonResult;
import cn.syvefen.android.chatroom.api.IGroupApi;
import cn.syvefen.android.chatroom.bean.ClassifyGroupCreateSuccessBean;
import cn.syvefen.android.chatroom.bean.GroupBaseResultBean;
import cn.syvefen.android.chatroom.bean.GroupCreateRoomConfigParamReq;
import cn.syvefen.android.chatroom.bean.GroupMatchRequest;
import cn.syvefen.android.chatroom.bean.GroupShareInfoModel;
import cn.syvefen.android.chatroom.bean.JoinGroupV2Bean;
import cn.syvefen.android.chatroom.bean.LimitCheckModel;
import cn.syvefen.android.chatroom.bean.MatchGroupResult;
import cn.syvefen.android.chatroom.bean.PartyGroupOperateModel;
import cn.syvefen.android.component.chat.api.IChatUserApi;
import cn.syvefen.android.component.chat.api.IUserApi;
import cn.syvefen.android.component.group.bean.ApplyRecordModel;
import cn.syvefen.android.component.group.bean.CheckGroupStatusBean;
import cn.syvefen.android.component.group.bean.ClassifyBean;
import cn.syvefen.android.component.group.bean.ClassifyContent;
import cn.syvefen.android.component.group.bean.CommonResult;
import cn.syvefen.android.component.group.bean.CreateInviteRecordBean;
import cn.syvefen.android.component.group.bean.GroupABValue;
import cn.syvefen.android.component.group.bean.GroupApplyModel;
import cn.syvefen.android.component.group.bean.GroupClassifyDetailResult;
import cn.syvefen.android.component.group.bean.GroupClassifySortBean;
import cn.syvefen.android.component.group.bean.GroupConfigParamReq;
import cn.syvefen.android.component.group.bean.GroupEditBean;
import cn.syvefen.android.component.group.bean.GroupExitCodeBean;
import cn.syvefen.android.component.group.bean.GroupInfoBean;
import cn.syvefen.android.component.group.bean.GroupMessageListModel;
import cn.syvefen.android.component.group.bean.GroupMessageTopChatListModel;
import cn.syvefen.android.component.group.bean.GroupNeedReviewBean;
import cn.syvefen.android.component.group.bean.GroupOpenInfoBean;
import cn.syvefen.android.component.group.bean.GroupSquareClassInfos;
import cn.syvefen.android.component.group.bean.GroupSquareClassItem;
import cn.syvefen.android.component.group.bean.RoomChatUserInfo;
import cn.syvefen.android.component.group.bean.UnFriendlyCommonResult;
import cn.syvefen.android.component.group.bean.UnFriendlyTabParentConfig;
import cn.syvefen.android.component.group.bean.UnFriendlyUserParentModel;
import cn.syvefen.android.component.group.bean.UnReviewApplyCountBean;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.RingApiFactory;
import cn.syvefen.android.net.RingApiManager;
import cn.syvefen.android.net.RingNetCallback;
import cn.syvefen.android.user.api.bean.MpUserFollowBean;
import cn.syvefen.android.user.api.bean.UserFollowBean;

import com.talnodor.rxretrofit.HttpSubscriber;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;
import com.talnodor.rxretrofit.obserable.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupChatApiService {
    /**
     * Obtained once, when the class is first initialized, and reused by most methods below.
     * Calling service(X) on it returns the interface whose methods build the request observables.
     * It serves IGroupApi as well as IGroupChatApi.
     */
    private static final RingApiFactory api = RingApiManager.getInstance().obtainApi(IGroupChatApi.class);

    //region 群广场
    public static void getGroupClassfyList(int classifyId, RingNetCallback<ClassifyContent> callback) {
        // Builds the request through the shared factory's IGroupChatApi service and lets subscribe
        // deliver the parsed result to the RingNetCallback. The other square calls keep this shape
        // and differ only in endpoint and result type.
        api.subscribe(api.service(IGroupChatApi.class).getGroupClassfyList(classifyId), callback);
    }

    public static void getGroupClassifyLimitList(int classifyId, RingNetCallback<ArrayList<GroupSquareClassItem>> callback) {
        api.subscribe(api.service(IGroupChatApi.class).getGroupClassifyLimitList(classifyId), callback);
    }

    public static void getIconList(int classifyId, RingNetCallback<GroupSquareClassInfos> callback) {
        api.subscribe(api.service(IGroupChatApi.class).getIconList(classifyId), callback);
    }

    /**
     * Takes a raw SimpleHttpCallback, so no result type is fixed here and the value reaches the
     * caller untyped.
     */
    public static void getGroupConfigLimit(SimpleHttpCallback callback) {
        api.toSubscribe(api.service(IGroupChatApi.class).getGroupConfigLimit(), callback);
    }

    /**
     * Delivers a Boolean flag through toSubscribe, so it uses the SimpleHttpCallback style rather
     * than RingNetCallback; getVoiceOpenClose below works the same way.
     */
    public static void getCreateRoomOpenClose(SimpleHttpCallback<Boolean> callback) {
        api.toSubscribe(api.service(IGroupChatApi.class).getGroupCreateRoompenClose(), callback);
    }

    public static void getVoiceOpenClose(SimpleHttpCallback<Boolean> callback) {
        api.toSubscribe(api.service(IGroupChatApi.class).getGroupVoiceOpenClose(), callback);
    }

    public static void getGroupClassifyList(RingNetCallback<List<GroupClassifySortBean>> callback) {
        api.subscribe(api.service(IGroupChatApi.class).getGroupClassifyList(), callback);
    }
    //endregion

    //region 群组
    public static void getGroupDetailList(HashMap<String, Object> params, RingNetCallback<GroupClassifyDetailResult> callback) {
        // The params map is handed to the endpoint unchanged, so key names and paging are decided
        // by callers. getHotGroupList and onSearchGroupList take the same kind of map and return
        // the same result type.
        api.subscribe(api.service(IGroupChatApi.class).getGroupDetailList(params), callback);
    }

    public static void getHotGroupList(HashMap<String, Object> params, RingNetCallback<GroupClassifyDetailResult> callback) {
        api.subscribe(api.service(IGroupChatApi.class).getHotGroupList(params), callback);
    }

    public static void onSearchGroupList(HashMap<String, Object> params, RingNetCallback<GroupClassifyDetailResult> callback) {
        api.subscribe(api.service(IGroupChatApi.class).onSearchGroupList(params), callback);
    }

    public static void getEditInfo(long groupId, RingNetCallback<GroupEditBean> callback) {
        api.subscribe(api.service(IGroupChatApi.class).getEditInfo(groupId), callback);
    }

    public static void updateEditInfo(HashMap<String, Object> params, RingNetCallback<GroupOpenInfoBean> callback) {

        // A null map logs an error and returns without touching the callback, so a caller waiting
        // on that callback is never notified.
        if (params == null) {
            SLogKt.SLogApi.e("GroupChatApiService", "updateEditInfo groupEditParamReq is null");
            return;
        }
        api.subscribe(api.service(IGroupChatApi.class).updateEditInfo(params), callback);
    }

    public static void setGroupNeedReview(Long groupId, int needReview, RingNetCallback<GroupNeedReviewBean> callback) {
        // needReview is forwarded as an int with no range check here, next to a boxed Long
        // groupId; setGroupOpen below follows the same pattern.
        api.subscribe(api.service(IGroupChatApi.class).setGroupNeedReview(groupId,needReview), callback);
    }

    public static void setGroupOpen(Long groupId, int open, RingNetCallback<GroupOpenInfoBean> callback) {
        api.subscribe(api.service(IGroupChatApi.class).setGroupOpen(groupId,open), callback);
    }

    public static HttpSubscriber<LimitCheckModel> userLimitCheck(SimpleHttpCallback<LimitCheckModel> callback) {
        // Returns the HttpSubscriber from toSubscribe, so the caller keeps a handle on the request
        // it started; userLimitCheckByGroupId and activationGroup do the same.
        return api.toSubscribe(api.service(IGroupChatApi.class).userLimitCheck(), callback);
    }

    public static void userLimitType(String limitType,RingNetCallback<LimitCheckModel> callback) {
        api.subscribe(api.service(IGroupChatApi.class).userLimitType(limitType), callback);
    }
    //endregion

    //region 群聊
    public static HttpSubscriber<GroupMessageListModel> getGroupListByGroupIds(String ids, SimpleHttpCallback<GroupMessageListModel> callback) {
        // ids is one String passed as is; any joining of several group ids into it is left to the
        // caller.
        return api.toSubscribe(api.service(IGroupChatApi.class).getGroupLists(ids), callback);
    }
    public static void getGroupMessageList(int isMember, int status, SimpleHttpCallback callback) {
        api.toSubscribe(api.service(IGroupChatApi.class).getGroupMessageList(isMember, status), callback);
    }

    public static void setGroupHeadPortrait(String groupId, String avatarUrl, SimpleHttpCallback callback) {
        // Goes through the IGroupApi service on the shared factory rather than IGroupChatApi;
        // groupId is already a String here.
        api.toSubscribe(api.service(IGroupApi.class).setGroupHeadPortrait(groupId, avatarUrl), callback);
    }

    public static void createChatRoom(long groupId, String topic, int classifyCode, int fansPush, int hotTopicId,
                                      boolean allToSee, String backgroundId, IHttpCallback<GroupBaseResultBean> callback) {
        // Copies every argument into one request object so the service receives a single
        // parameter. groupId becomes its decimal text, so 1024L is sent as "1024".
        GroupCreateRoomConfigParamReq req = new GroupCreateRoomConfigParamReq();
        req.topic = topic;
        req.classifyCode = classifyCode;
        req.fansPush = fansPush;
        req.hotTopicId = hotTopicId;
        req.allToSee = allToSee;
        req.groupId = "" + groupId;
        req.backgroundId = backgroundId;
        api.toSubscribe(api.service(IGroupApi.class).createChatRoom(req), callback);
    }

    public static void joinGroupV2(long groupId, String code, int source, RingNetCallback<JoinGroupV2Bean> callback) {
        // 空值或 "0" 视为未传
        String realCode = TextUtils.isEmpty(code) || code.equals("0") ? null : code;
        // Converts arguments to the types the IGroupApi method takes: groupId 88 becomes "88" and
        // source is boxed with Integer.valueOf. realCode may be null at this point.
        api.subscribe(api.service(IGroupApi.class).joinGroupV2("" + groupId, realCode, Integer.valueOf(source)), callback);
    }

    public static void createGroupMessage(String groupId, String entrance, SimpleHttpCallback callback) {
        // Unlike its neighbours, this fetches the service straight from RingApiManager instead of
        // api.service, then still subscribes through the shared factory.
        api.toSubscribe(RingApiManager.getInstance().obtainService(IGroupChatApi.class).createGroupMessage(groupId, entrance), callback);
    }

    public static void createGroupMessageV2(String groupId, RingNetCallback<ClassifyGroupCreateSuccessBean> callback) {
        api.subscribe(api.service(IGroupChatApi.class).createGroupMessageV2(groupId), callback);
    }

    public static void setGroupConfig(GroupConfigParamReq groupConfigParamReq, SimpleHttpCallback callback) {
        api.toSubscribe(api.service(IGroupChatApi.class).setGroupConfig(groupConfigParamReq), callback);
    }

    public static void exitGroupMessage(String groupId, SimpleHttpCallback callback) {
        api.toSubscribe(api.service(IGroupChatApi.class).exitGroupMessage(groupId), callback);
    }

    public static void joinGroupMessage(String groupId, String entrance, SimpleHttpCallback callback) {
        api.toSubscribe(api.service(IGroupChatApi.class).joinGroupMessage(groupId, entrance), callback);
    }

    public static void getGroupUserCard(String groupId, String secretId, SimpleHttpCallback callback) {
        api.toSubscribe(api.service(IGroupChatApi.class).getGroupUserCard(groupId, secretId), callback);
    }

    /**
     * The callback comes first and groupId second, the reverse of the other methods, so call sites
     * must keep this order.
     */
    public static void getGroupAllRemark(SimpleHttpCallback callback, long groupId) {
        api.toSubscribe(api.service(IGroupChatApi.class).getGroupAllRemark(groupId), callback);
    }

    public static void getGroupAB(String abTestKeySlot, RingNetCallback<GroupABValue> callback) {
        api.subscribe(api.service(IGroupChatApi.class).getGroupAB(abTestKeySlot), callback);
    }

    public static void getGroupInfo(HashMap<String, Object> params, RingNetCallback<GroupInfoBean> callback) {
        api.subscribe(api.service(IGroupChatApi.class).getGroupInfo(params), callback);
    }

    public static void groupMessageOnClose(SimpleHttpCallback callback) {
        api.toSubscribe(api.service(IGroupChatApi.class).groupMessageOnClose(), callback);
    }

    public static void checkGroupStatus(Long groupId, RingNetCallback<CheckGroupStatusBean> callback) {
        api.subscribe(api.service(IGroupChatApi.class).checkGroupStatus(groupId), callback);
    }

    public static void checkGroupStatusBean(Long groupId,Long groupUserId, RingNetCallback<CheckGroupStatusBean> callback) {
        api.subscribe(api.service(IGroupChatApi.class).checkGroupStatusBean(groupId,groupUserId), callback);
    }

    public static void getGroupShareInfo(String groupId, RingNetCallback<GroupShareInfoModel> callback) {
        // The only call here that composes RxSchedulers.observableToMain() onto the request before
        // subscribing; every other method passes the observable unchanged.
        api.subscribe(api.service(IGroupChatApi.class).getGroupShareInfo(groupId).compose(RxSchedulers.observableToMain()), callback);
    }

    public static void getGroupExitTitle(long groupId, SimpleHttpCallback<GroupExitCodeBean> callback) {
        api.toSubscribe(api.service(IGroupChatApi.class).getGroupExitTitle(groupId), callback);
    }

    /**
     * The group square's banner; its view model waits for this answer with the group list's.
     */
    @Deprecated
    public static void getSceneModuleConfig(int sceneType, RingNetCallback<ArrayList<OperationModel>> callback) {
        api.subscribe(api.service(IGroupChatApi.class).getSceneModuleConfig(sceneType), callback);
    }

    public static void createInviteRecord(Long groupId, ArrayList<String> encrUserIdList, RingNetCallback<CreateInviteRecordBean> callback){
        // The request map has exactly the keys groupId and encrUserIdList; renaming either key
        // changes what the endpoint receives.
        HashMap<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("encrUserIdList", encrUserIdList);
        api.subscribe(api.service(IGroupChatApi.class).createInviteRecord(map), callback);
    }

    public static void privateChatCheck(String encUserId, IHttpCallback<CommonResult> callback) {
        api.toSubscribe(api.service(IGroupChatApi.class).privateChatCheck(encUserId), callback);
    }

    public static void remindCreatePartyGroup(String chatGroupId, int operator, SimpleHttpCallback<PartyGroupOperateModel> callback) {
        // Routed through ApiConstants.LIVE_API instead of the shared factory, while the service
        // interface is still IGroupChatApi.
        ApiConstants.LIVE_API.toSubscribe(ApiConstants.LIVE_API.service(IGroupChatApi.class).remindCreatePartyGroup(chatGroupId, operator), callback);
    }

    public static void getTopChatList(SimpleHttpCallback<GroupMessageTopChatListModel> callback){
        api.toSubscribe(api.service(IGroupChatApi.class).getTopChatList(), callback);

    }

    public static HttpSubscriber<LimitCheckModel> userLimitCheckByGroupId(long groupId, SimpleHttpCallback<LimitCheckModel> callback){
        return api.toSubscribe(api.service(IGroupChatApi.class).userLimitCheckByGroupId(groupId),callback);

    }

    public static void batchTopConversations(String groupIds, int top){
        // The caller passes no callback and gets nothing back. The inline SimpleHttpCallback
        // leaves onNext empty, so the response is dropped; top is forwarded as an int.
        api.toSubscribe(api.service(IGroupChatApi.class).batchTopConversations(groupIds,top), new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object o) {

            }
        });

    }

    /**
     * Hands the subscriber back like userLimitCheck, but the result arrives as an untyped Object.
     */
    public static  HttpSubscriber<Object> activationGroup(String fromGroupId, SimpleHttpCallback<Object> callback){
        return api.toSubscribe(api.service(IGroupChatApi.class).activationGroup(fromGroupId), callback);
    }

    /**
     * 获取群审批数量
     */
    public static void getUnReviewApplyCount(String groupId,RingNetCallback<UnReviewApplyCountBean> callback){
        api.subscribe(api.service(IGroupChatApi.class).getUnReviewApplyCount(groupId),callback);
    }

    /**
     * 获取群申请列表
     */
    public static void getAllApplyList(Long groupId, int type, RingNetCallback<GroupApplyModel> callback){
        // type is forwarded unchanged alongside groupId; no values are checked here.
        api.subscribe(api.service(IGroupChatApi.class).getAllApplyList(groupId,type),callback);
    }

    public static void getApplyDetail(Long applyId,Long groupId, RingNetCallback<ApplyRecordModel> callback){
        api.subscribe(api.service(IGroupChatApi.class).getApplyDetail(applyId,groupId),callback);
    }

    /**
     * 审批申请
     */
    public static void reviewApply(HashMap<String,Object> request, RingNetCallback<UnFriendlyCommonResult> callback){
        // Uses the same null guard as updateEditInfo: a null request logs an error and returns, so
        // the callback is never called.
        if (request == null) {
            SLogKt.SLogApi.e("GroupChatApiService", "reviewApply params map is null");
            return;
        }
        api.subscribe(api.service(IGroupChatApi.class).reviewApply(request),callback);
    }

    public static void getClassify1(int type, RingNetCallback<List<ClassifyBean>> callback) {
        // Forwards to the service method getClassify, passing type unchanged.
        api.subscribe(api.service(IGroupChatApi.class).getClassify(type),callback);
    }

    //endregion

    //region 成员管理
    public static void kickOutUser(String groupId, String secretId, SimpleHttpCallback callback) {
        api.toSubscribe(api.service(IGroupChatApi.class).kickOutUser(groupId, secretId), callback);
    }

    public static void setupManager(long groupId, String encUserId, int operator, IHttpCallback<SetCommonResult> callback) {
        // operator is forwarded as an int with no check here. The answer is a SetCommonResult, as
        // for setupAtOthers and setChatCreateLimit.
        api.toSubscribe(api.service(IGroupChatApi.class).setupManager(groupId, encUserId, operator), callback);
    }

    public static void setupAtOthers(long groupId, int allowOthers, IHttpCallback<SetCommonResult> callback) {
        api.toSubscribe(api.service(IGroupChatApi.class).setupAtOthers(groupId, allowOthers), callback);
    }

    public static void exitMatchGroup(GroupMatchRequest groupMatchRequest, RingNetCallback<MatchGroupResult> callback) {
        // Takes a prepared GroupMatchRequest and forwards it unchanged.
        api.subscribe(api.service(IGroupChatApi.class).exitMatchGroup(groupMatchRequest), callback);
    }

    public static void showAtOthers(long groupId, IHttpCallback<Boolean> callback) {
        api.toSubscribe(api.service(IGroupChatApi.class).showAtOthers(groupId), callback);
    }

    public static void queryChatUserInfo(long encUserId, IHttpCallback<RoomChatUserInfo> callback) {
        // encUserId is a long here, unlike the String encUserId taken by the other methods in this
        // class.
        api.toSubscribe(api.service(IGroupChatApi.class).queryChatUserInfo(encUserId), callback);
    }
    //endregion

    //region MP
    public static void getMpFollowUserLists(String userId, int isFilter, IHttpCallback<MpUserFollowBean> callback) {
        // When ApiConstants.CHAT is null, the method returns at once and the callback is never
        // called, so the caller gets no response at all.
        if (ApiConstants.CHAT == null) {
            return;
        }
        // Uses the IChatUserApi service on the chat factory, and the third argument is always
        // true.
        ApiConstants.CHAT.toSubscribe(ApiConstants.CHAT.service(IChatUserApi.class).
                getMpFollowList(userId, isFilter, true), callback);
    }
    //endregion

    //region 不友好群
    public static void getFollowUserLists(String followType, String cursorTime, int pageSize, String keyWord, int source,
                                          IHttpCallback<UserFollowBean> callback) {
        // Same early return as the MP call: without a USER factory, the callback is skipped
        // silently.
        if (ApiConstants.USER == null) {
            return;
        }

        // Parameter names differ from the request keys: cursorTime is sent as pageCursor and
        // keyWord as searchKeyword. A page size of 20 goes out under pageSize as 20, and source is
        // sent as given.
        Map<String, Object> map = new HashMap<>();
        map.put("followType", followType);
        map.put("pageCursor", cursorTime);
        map.put("pageSize", pageSize);
        map.put("searchKeyword", keyWord);
        map.put("source", source);

        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).getFollowUserLists(map), callback);
    }

    public static void unFriendlyJoin(long groupId, String encUserId, IHttpCallback<UnFriendlyCommonResult> callback) {
        // unFriendlyJoin and unFriendlyJoinConfirm take the same arguments and return the same
        // result type; they differ only in the endpoint they call.
        api.toSubscribe(api.service(IGroupChatApi.class).unFriendlyJoin(groupId, encUserId), callback);
    }

    public static void unFriendlyJoinConfirm(long groupId, String encUserId, IHttpCallback<UnFriendlyCommonResult> callback) {
        api.toSubscribe(api.service(IGroupChatApi.class).unFriendlyJoinConfirm(groupId, encUserId), callback);
    }

    public static void unFriendlyTabConfig(String keys, IHttpCallback<UnFriendlyTabParentConfig> callback) {
        // Uses the IApi interface on the APIA factory, not the shared group factory.
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IApi.class).unFriendlyTabConfig(keys), callback);
    }

    public static void getUnFriendlyUserList(long groupId, final IHttpCallback<UnFriendlyUserParentModel> callback) {
        api.toSubscribe(api.service(IGroupChatApi.class).getUnFriendlyUserList(groupId), callback);
    }
    //endregion

    public static void myGroupFollows(long userId, int pageNum, IHttpCallback<ArrayList<FollowGroupModel>> callback) {
        // pageNum is forwarded unchanged, so paging is driven entirely by the caller.
        api.toSubscribe(api.service(IGroupChatApi.class).myGroupFollows(userId, pageNum), callback);
    }

    public static void inviteCheck(long groupId, String encUserId, IHttpCallback<UnFriendlyCommonResult> callback) {
        api.toSubscribe(api.service(IGroupChatApi.class).inviteCheck(groupId, encUserId), callback);
    }

    public static void noticeInfo(long groupId, IHttpCallback<NoticeInfoModel> callback) {
        api.toSubscribe(api.service(IGroupChatApi.class).noticeInfo(groupId), callback);
    }

    public static void inviteUnFriendlySwitch(long groupId, int isOpen, IHttpCallback<UnFriendlyCommonResult> callback) {
        api.toSubscribe(api.service(IGroupChatApi.class).inviteUnFriendlySwitch(groupId, isOpen), callback);
    }

    public static void setChatCreateLimit(long groupId, int limit, IHttpCallback<SetCommonResult> callback) {
        api.toSubscribe(api.service(IGroupChatApi.class).setChatCreateLimit(groupId, limit), callback);
    }

    public static void groupSave(long groupId, int onOff,
                                 IHttpCallback<Boolean> callback) {
        // onOff is forwarded as an int, and the answer is a Boolean.
        api.toSubscribe(api.service(IGroupChatApi.class).groupSave(groupId, onOff), callback);
    }
}
