/*
 * Wraps each chat-room HTTP endpoint declared on IRoomApi in a static method, so callers pass
 * plain arguments and a SimpleHttpCallback instead of building requests themselves. Every method
 * follows the same path: get an IRoomApi implementation from an ApiConstants client, call the
 * matching endpoint method to build the request, then hand that request and the callback to the
 * same client's toSubscribe. Most methods use ApiConstants.APIA. The three that take the
 * five-argument tag query, the master-id batch lookup and the owner-id status check use
 * ApiConstants.LIVE_API instead. No state is kept between calls, so the methods can be called in
 * any order, and results come back only through the callbacks.
 */
package cn.syvefen.android.chatroom.api;

import cn.melvono.lib.ring_entity.chat.ChatRoomConfig;
import cn.syvefen.android.chatroom.bean.CreateGiftConfig;
import cn.syvefen.android.chatroom.bean.HotTopicBean;
import cn.syvefen.android.chatroom.bean.InviteInfo;
import cn.syvefen.android.chatroom.bean.JoinRoomCheck;
import cn.syvefen.android.chatroom.bean.PartyHistoryName;
import cn.syvefen.android.chatroom.bean.RecRoomModel;
import cn.syvefen.android.chatroom.bean.RoomBoardNotice;
import cn.syvefen.android.chatroom.bean.RoomDismissFollow;
import cn.syvefen.android.chatroom.bean.RoomFinishModel;
import cn.syvefen.android.chatroom.bean.RoomLimitConfig;
import cn.syvefen.android.chatroom.bean.RoomRandomResultBean;
import cn.syvefen.android.chatroom.bean.RoomRandomTopicItemResultBean;
import cn.syvefen.android.chatroom.bean.RoomTopicBean;
import cn.syvefen.android.chatroom.bean.RoomTypeModel;
import cn.syvefen.android.chatroom.bean.SetRemindResult;
import cn.syvefen.android.chatroom.bean.SimpleRoomModel;
import cn.syvefen.android.chatroom.bean.TopicBean;
import cn.syvefen.android.chatroom.bean.UpdateRoomTopicBean;
import cn.syvefen.android.lib.common.api.ApiConstants;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;

/**
 * 聊天室接口类
 */
public class RoomApiService {
    /**
     * Returns nothing. The result and any failure reach the caller only through the callback, and
     * the request is built and handed off in this one statement.
     */
    public static void hotTopicList(SimpleHttpCallback<List<HotTopicBean>> simpleHttpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).hotTopicList(), simpleHttpCallback);
    }

    public static void hotTopicNameList(SimpleHttpCallback<List<TopicBean>> simpleHttpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).hotTopicNameList(), simpleHttpCallback);
    }

    /**
     * The topic id and name are forwarded in this order. Both are Strings, so swapping them still
     * compiles and would send the wrong values.
     */
    public static void updateTopic(String topicId, String topicName, SimpleHttpCallback<UpdateRoomTopicBean> simpleHttpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).updateTopic(topicId, topicName), simpleHttpCallback);
    }

    /**
     * The callback is a raw SimpleHttpCallback, so the compiler does not check the response type.
     * The caller's handler must match whatever IRoomApi.topicWant declares.
     */
    public static void topicWant(String topicName, SimpleHttpCallback simpleHttpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).topicWant(topicName), simpleHttpCallback);
    }

    /**
     * Like topicWant, it sends only the topic name and uses a raw callback, so a handler written
     * for one of them is not type-checked against the other.
     */
    public static void validateTopic(String topicName, SimpleHttpCallback simpleHttpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).validateTopic(topicName), simpleHttpCallback);
    }

    public static void getChatRoomConfig(SimpleHttpCallback<ChatRoomConfig> callback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).getChatRoomConfig(), callback);
    }

    public static void giveCreateGiftConfig(SimpleHttpCallback<CreateGiftConfig> callback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).giveCreateGiftConfig(), callback);
    }

    /**
     * Reports through an Object-typed callback, so the caller can only use the response after
     * casting it.
     */
    public static void giveCreateGift(String roomId, String giftId, SimpleHttpCallback<Object> callback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).giveCreateGift(roomId, giftId), callback);
    }

    public static void getCloseGroupPageData(String roomId, SimpleHttpCallback<RoomFinishModel> simpleHttpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).getCloseGroupPageData(roomId), simpleHttpCallback);
    }

    /**
     * The three String arguments go to IRoomApi.setReminder in the same order. All are Strings, so
     * a swapped reminderId, setRemind or status compiles and sends the wrong values.
     */
    public static void setReminder(String reminderId, String setRemind, String status, SimpleHttpCallback<SetRemindResult> simpleHttpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).setReminder(reminderId, setRemind, status), simpleHttpCallback);
    }

    /**
     * Both int flags are passed through unchanged, with no range check here.
     */
    public static void joinRandomRoom(int isMicroFull, int isMy, SimpleHttpCallback simpleHttpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).joinRandom(isMicroFull, isMy), simpleHttpCallback);
    }

    /**
     * Adds the caller's age, gender, city and tag string and sends them to joinRandomV2, a
     * different endpoint from joinRandom. Moving a caller between the two wrappers changes which
     * request is sent, not just its parameters.
     */
    public static void joinRandomRoomV2(int isMicroFull, int isMy, int userAge, int userGender, String userCity, String userTags, SimpleHttpCallback simpleHttpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).joinRandomV2(isMicroFull, isMy, userAge, userGender, userCity, userTags), simpleHttpCallback);
    }

    /**
     * Takes no arguments, so the request carries only what the ApiConstants client adds itself.
     */
    public static void joinCheck(SimpleHttpCallback<JoinRoomCheck> simpleHttpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).joinCheck(), simpleHttpCallback);
    }

    public static void approvalMicro(String roomId, String destId, SimpleHttpCallback simpleHttpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).approvalMicro(roomId, destId), simpleHttpCallback);
    }

    /**
     * Calls IRoomApi.partyHistory, not a method named after this wrapper. The page number is
     * forwarded without bounds checks.
     */
    public static void partyHistoryNameList(int page, SimpleHttpCallback<PartyHistoryName> simpleHttpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).partyHistory(page), simpleHttpCallback);
    }

    /**
     * The id is an int, while most other wrappers take String ids.
     */
    public static void deleteHistoryName(int id, SimpleHttpCallback<Object> simpleHttpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).deleteHistoryName(id), simpleHttpCallback);
    }

    public static void recRoom(String id, SimpleHttpCallback<Object> simpleHttpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).recRoom(id), simpleHttpCallback);
    }

    /**
     * Sends the same id as recRoom, but to recRoomV2, and delivers a typed RecRoomModel instead of
     * an Object.
     */
    public static void recRoomV2(String id, SimpleHttpCallback<RecRoomModel> simpleHttpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).recRoomV2(id), simpleHttpCallback);
    }

    /**
     * Delivers a boxed Integer. Unboxing it in the handler without a null check fails if the
     * response carries no value.
     */
    public static void getRank(String id, SimpleHttpCallback<Integer> simpleHttpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).getRank(id), simpleHttpCallback);
    }

    public static void myRoomLimit(SimpleHttpCallback<Integer> simpleHttpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).myRoomLimit(), simpleHttpCallback);
    }

    public static void jumpGuide(SimpleHttpCallback<Integer> simpleHttpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).jumpGuide(), simpleHttpCallback);
    }

    /**
     * Delivers a Boolean, so the same caution about unboxing a possible null applies.
     */
    public static void auth(SimpleHttpCallback<Boolean> simpleHttpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).auth(), simpleHttpCallback);
    }

    public static void getRealNameVerify(int speechStatus, SimpleHttpCallback simpleHttpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).getRealNameVerify(speechStatus), simpleHttpCallback);
    }

    public static void getRoomHotTopic(String typeIds, SimpleHttpCallback<RoomTopicBean> simpleHttpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).getRoomHotTopic(typeIds), simpleHttpCallback);
    }

    /**
     * Forwards to IRoomApi.getRandomTopics, whose name differs from this wrapper's.
     */
    public static void getRoomRandomTopicList(String roomId, SimpleHttpCallback<RoomRandomTopicItemResultBean> simpleHttpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).getRandomTopics(roomId), simpleHttpCallback);
    }

    public static void confirmRoomRandomTopic(String chatRoomId, String topicId, String topicContent, SimpleHttpCallback<RoomRandomResultBean> simpleHttpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).confirmRoomRandomTopic(chatRoomId, topicId, topicContent), simpleHttpCallback);
    }

    /**
     * Calls closeRoomRandomTopic and reports the same RoomRandomResultBean type as
     * confirmRoomRandomTopic, so one handler type can serve both.
     */
    public static void closeRandomTopic(String chatRoomId, SimpleHttpCallback<RoomRandomResultBean> simpleHttpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).closeRoomRandomTopic(chatRoomId), simpleHttpCallback);
    }

    public static void getChatRoomNoticeInfo(String chatRoomId, SimpleHttpCallback<RoomBoardNotice> simpleHttpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).getChatRoomNoticeInfo(chatRoomId), simpleHttpCallback);
    }

    public static void getRoomerRelationInfo(String relationId, SimpleHttpCallback<Boolean> simpleHttpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).getRoomerRelationInfo(relationId), simpleHttpCallback);
    }

    public static void getFollowedStatus(String roomId, SimpleHttpCallback<List<RoomDismissFollow>> simpleHttpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).getFollowedStatus(roomId), simpleHttpCallback);
    }

    /**
     * The argument order changes here. This wrapper takes roomType before isPrivate, but the
     * endpoint receives isPrivate, roomType, a fixed 0, groundId, then params. For example,
     * createChatRoom(2, "1", 5, p, cb) sends createChatRoom("1", 2, 0, 5, p). Changing either
     * signature must keep this mapping.
     */
    public static void createChatRoom(int roomType, String isPrivate, int groundId, String params, SimpleHttpCallback simpleHttpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).createChatRoom(isPrivate, roomType, 0, groundId, params), simpleHttpCallback);
    }

    /**
     * The station id is a long and the tag id a String, and both are forwarded unchanged.
     */
    public static void getMusicListRandomByStationId(long stationId, String tagId, SimpleHttpCallback simpleHttpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).getMusicListRandomByStationId(stationId, tagId), simpleHttpCallback);
    }

    public static void getRemainderCount(SimpleHttpCallback<RoomLimitConfig> simpleHttpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).getRemainderCount(), simpleHttpCallback);
    }

    public static void followStatus(String originId, SimpleHttpCallback<Boolean> simpleHttpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).followStatus(originId), simpleHttpCallback);
    }

    /**
     * This one-argument overload uses APIA, while the five-argument overload below uses LIVE_API.
     * Both deliver RoomTypeModel, but they send through different clients.
     */
    public static void getRoomClassifyTag(boolean isH5, SimpleHttpCallback<RoomTypeModel> simpleHttpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).getRoomClassifyTag(isH5), simpleHttpCallback);
    }

    /**
     * The paging values loadMode, lastId and pageId, along with flag, are forwarded untouched. Any
     * rule about what a first page or a following page looks like lives with the caller and the
     * endpoint.
     */
    public static void getRoomClassifyTag(boolean withRoom, int loadMode, String lastId, String pageId, String flag, SimpleHttpCallback<RoomTypeModel> simpleHttpCallback) {
        ApiConstants.LIVE_API.toSubscribe(ApiConstants.LIVE_API.service(IRoomApi.class).getRoomClassifyTag(withRoom, loadMode, lastId, pageId, flag), simpleHttpCallback);
    }

    /**
     * The master ids travel as one String, so any joining of several ids must happen before this
     * call.
     */
    public static void getRoomInfoByMasterBatch(String masterIds, SimpleHttpCallback simpleHttpCallback) {
        ApiConstants.LIVE_API.toSubscribe(ApiConstants.LIVE_API.service(IRoomApi.class).getRoomInfoByMasterBatch(masterIds), simpleHttpCallback);
    }

    /**
     * Unlike getRoomInfoByMasterBatch, takes the ids as a List<String> and passes the list to the
     * endpoint as is.
     */
    public static void judgeRoomStatusByOwnerId(List<String> masterIds, SimpleHttpCallback simpleHttpCallback) {
        ApiConstants.LIVE_API.toSubscribe(ApiConstants.LIVE_API.service(IRoomApi.class).judgeRoomStatusByOwnerId(masterIds), simpleHttpCallback);
    }

    /**
     * The roomId is an int here, while most room wrappers in this class take a String id. A caller
     * holding a String id must convert it first.
     */
    public static void getRoomerRole(int roomId, SimpleHttpCallback simpleHttpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).getRoomerRole(roomId), simpleHttpCallback);
    }

    public static void judgeRoomStatus(String roomId, SimpleHttpCallback simpleHttpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).judgeRoomStatus(roomId), simpleHttpCallback);
    }

    /**
     * Always sends the fixed "ROOM_INVITE" as the second endpoint argument, so this method cannot
     * request any other kind of share code.
     */
    public static void getShareCode(String roomId, SimpleHttpCallback<InviteInfo> callback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).getShareCode(roomId, "ROOM_INVITE"), callback);
    }

    public static void friendly(SimpleHttpCallback<Boolean> callback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).friendly(), callback);
    }

    /**
     * Forwards to IRoomApi.getCreateRoomSimpleList, without the New suffix, passing friendId and
     * page in that order.
     */
    public static void getCreateRoomSimpleListNew(String friendId, int page, SimpleHttpCallback<List<SimpleRoomModel>> simpleHttpCallback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IRoomApi.class).getCreateRoomSimpleList(friendId, page), simpleHttpCallback);
    }

}
