/*
 * Static facade over ImApi and IChatUserApi. Each method builds a Retrofit service from a domain
 * factory, either an ApiConstants entry or ChatDomainUtils.getChatUserDomain(). It invokes one
 * endpoint and hands the resulting Observable to that same factory's toSubscribe along with the
 * caller's callback. The class keeps no state, and the domain picked per method decides which host
 * gets the request, so changing it retargets the call. Some methods pass an extra false to
 * toSubscribe while others use the two-argument form. Id arrays are comma-joined before sending,
 * and the complaint methods assemble a string map that becomes a JSON body.
 */
package cn.syvefen.android.component.chat.api;

import android.text.TextUtils;

import cn.syvefen.android.chat.bean.BuzzRobotBean;
import cn.syvefen.android.chat.bean.ChatIncreaseSettingBean;
import cn.syvefen.android.client.component.middle.platform.bean.AppraiseResult;
import cn.syvefen.android.client.component.middle.platform.bean.DicePointSum;
import cn.syvefen.android.client.component.middle.platform.bean.HotEmotion;
import cn.syvefen.android.client.component.middle.platform.bean.ShowGiftRedRemind;
import cn.syvefen.android.component.chat.bean.ChatSceneReachBean;
import cn.syvefen.android.component.chat.bean.LimitGiftListInfo;
import cn.syvefen.android.component.chat.bean.MeetingDataBean;
import cn.syvefen.android.component.chat.bean.ThemeDayStatusBean;
import cn.syvefen.android.component.chat.bean.ThemeMatchNetDataBean;
import cn.syvefen.android.component.chat.bean.TopicAnswerQuestionDataBean;
import cn.syvefen.android.component.chat.bean.UserExtInfoBean;
import cn.syvefen.android.component.chat.utils.ChatDomainUtils;
import cn.syvefen.android.lib.common.api.ApiConstants;

import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every method returns void, so the caller sees the outcome only through the callback it passes
 * in.
 */
public class ImApiService {

    /**
     * The target user id goes through unchanged as the targetUserIdEcpt query value, and the
     * request is sent on the INCREASE domain.
     */
    public static void getHighQualityUser(String targetUserIdEcpt, SimpleHttpCallback<ChatSceneReachBean> callback) {
        ApiConstants.INCREASE.toSubscribe(ApiConstants.INCREASE.service(ImApi.class).getHighQualityUser(targetUserIdEcpt), callback);
    }

    public static void getChatQuerySwitchStatus(SimpleHttpCallback<ChatIncreaseSettingBean> callback) {
        ApiConstants.INCREASE.toSubscribe(ApiConstants.INCREASE.service(ImApi.class).getChatQuerySwitchStatus(), callback);
    }


    public static void saveSwitchStatus(String bizName,String status,SimpleHttpCallback<Object> callback) {
        ApiConstants.INCREASE.toSubscribe(ApiConstants.INCREASE.service(ImApi.class).saveSwitchStatus(bizName,status), callback);
    }

    /**
     * Form-posts the image URL on the APIA domain and delivers the AppraiseResult to the callback.
     */
    public static void chatBgAppraise(String imgUrl, SimpleHttpCallback<AppraiseResult> callback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(ImApi.class).chatBgAppraise(imgUrl), callback);
    }

    public static void getThemeMatchStatus(SimpleHttpCallback<ThemeDayStatusBean> callback) {
        ApiConstants.INCREASE.toSubscribe(ApiConstants.INCREASE.service(ImApi.class).getThemeMatchStatus(), callback);
    }

    public static void getThemeMatch(String uid, SimpleHttpCallback<ThemeMatchNetDataBean> callback) {
        ApiConstants.INCREASE.toSubscribe(ApiConstants.INCREASE.service(ImApi.class).getThemeMatch(uid), callback);
    }

    public static void getTopicAnswerQuestion(String targetUserIdEcpt, SimpleHttpCallback<TopicAnswerQuestionDataBean> callback) {
        // Uses the chat user domain returned by ChatDomainUtils instead of a fixed ApiConstants
        // entry.
        ChatDomainUtils.getChatUserDomain().toSubscribe(ChatDomainUtils.getChatUserDomain().service(ImApi.class).getTopicAnswerQuestion(targetUserIdEcpt), callback);
    }

    /**
     * 热门表情
     */
    public static void getHotEmotion(SimpleHttpCallback<List<HotEmotion>> callback) {
        // Passes false as a third toSubscribe argument, unlike chatBgAppraise, showGiftRedRemind
        // and the complaint calls on the same APIA domain.
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(ImApi.class).getHotEmotion(), callback,false);
    }

    /**
     * 订阅用户扩展信息
     */
    public static void subscribeUserInfoExt(String[] txtList, int itemCnt, SimpleHttpCallback<String> callback) {
        // Joins the ids with commas, so {"a","b","c"} becomes "a,b,c", and an empty array yields
        // an empty string.
        String ecptULs = TextUtils.join(",", txtList);
        // itemCnt is forwarded unchanged alongside the joined string.
        ChatDomainUtils.getChatUserDomain().toSubscribe(ChatDomainUtils.getChatUserDomain().service(IChatUserApi.class).subscribeUserInfoExt(ecptULs, itemCnt), callback,false);
    }

    /**
     * Uses the same comma joining as subscribeUserInfoExt, and the map of UserExtInfoBean is
     * delivered to the callback as returned.
     */
    public static void getUserInfoExt(String[] encodeUserId, SimpleHttpCallback<Map<String, UserExtInfoBean>> simpleHttpCallback) {
        String ecptULs = TextUtils.join(",", encodeUserId);
        // The user info extension is fetched from the BRARILIO domain, while the subscribe and
        // by-session variants use the chat user domain.
        ApiConstants.BRARILIO.toSubscribe(ApiConstants.BRARILIO.service(IChatUserApi.class).getUserInfoExt(ecptULs), simpleHttpCallback,false);
    }

    /**
     * Sends no id list, unlike getUserInfoExt, and goes to the chat user domain.
     */
    public static void getUserInfoExtBySession(SimpleHttpCallback<Map<String, UserExtInfoBean>> simpleHttpCallback) {
        ChatDomainUtils.getChatUserDomain().toSubscribe(ChatDomainUtils.getChatUserDomain().service(IChatUserApi.class).getUserInfoExtBySession(), simpleHttpCallback,false);
    }

    /**
     * getMeetUserInfo, recordAgainMeet and missAgainMeet all share the chat user domain and the
     * two-argument toSubscribe.
     */
    public static void getMeetUserInfo(SimpleHttpCallback<MeetingDataBean> callback) {
        ChatDomainUtils.getChatUserDomain().toSubscribe(ChatDomainUtils.getChatUserDomain().service(ImApi.class).getMeetUserInfo(), callback);
    }

    /**
     * targetUserId here is a raw long form field, not an id string like the other target-user
     * parameters.
     */
    public static void recordAgainMeet(long targetUserId, int type, SimpleHttpCallback<Object> callback) {
        ChatDomainUtils.getChatUserDomain().toSubscribe(ChatDomainUtils.getChatUserDomain().service(ImApi.class).recordAgainMeet(targetUserId, type), callback);
    }

    public static void missAgainMeet(SimpleHttpCallback<Object> callback) {
        ChatDomainUtils.getChatUserDomain().toSubscribe(ChatDomainUtils.getChatUserDomain().service(ImApi.class).missAgainMeet(), callback);
    }

    public static void getRecommend(SimpleHttpCallback<List<String>> callback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(ImApi.class).getRecommend(), callback, false);
    }

    public static void reportChatMsg(String targetUserId, String reason, String targetType, String content, IHttpCallback<Object> callback) {
        // The map keys become the JSON property names of the body that ImApi posts with the JSON
        // content-type header.
        HashMap<String, String> params = new HashMap<>();
        params.put("reason", reason);
        params.put("targetType", targetType);
        // The caller's targetUserId is stored under the key targetUserIdEcpt.
        params.put("targetUserIdEcpt", targetUserId);
        params.put("content", content);
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(ImApi.class).reportChatMsg(params), callback);
    }

    public static void reportChatMsgV2(String targetUserId, String reason, String content, IHttpCallback<Object> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("reason", reason);
        // The v2 call fixes targetType to CHAT instead of taking it as a parameter; otherwise the
        // map matches reportChatMsg but is posted to complaints/new/v2.
        params.put("targetType", "CHAT");
        params.put("targetUserIdEcpt", targetUserId);
        params.put("content", content);
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(ImApi.class).reportChatMsgV2(params), callback);
    }

    /**
     * Like the complaint methods, this accepts an IHttpCallback rather than a SimpleHttpCallback,
     * and it reads the v2 gift list from the chat user domain.
     */
    public static void getV2GiftsList(String targetUserId, IHttpCallback<LimitGiftListInfo> simpleHttpCallback) {
        ChatDomainUtils.getChatUserDomain().toSubscribe(ChatDomainUtils.getChatUserDomain().service(ImApi.class).getV2GiftsList(targetUserId),
                simpleHttpCallback, false);
    }

    /**
     * Goes to the PAY domain, with the order id and the target state as form fields.
     */
    public static void unpackingGift(String orderId, int state, SimpleHttpCallback<Object> callback) {
        ApiConstants.PAY.toSubscribe(ApiConstants.PAY.service(ImApi.class).unpackingGift(orderId, state), callback, false);
    }

    /**
     * Reads the dice rules from the USER domain.
     */
    public static void getDiceRole(SimpleHttpCallback<List<DicePointSum>> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(ImApi.class).getDiceRole(), callback, false);
    }

    public static void getBuzzChatData(String targetUserIdEcpt,
                                       String triggerUserIdEcpt,
                                       int roundType,
                                       int round,
                                       String inputType,
                                       String msg,
                                       String docId,
                                       String source,
                                       SimpleHttpCallback<BuzzRobotBean> simpleHttpCallback) {
        // All eight arguments are forwarded in order as form fields to /buzz on the BUZZ domain;
        // nothing is validated, and Retrofit skips a null @Field value.
        ApiConstants.BUZZ.toSubscribe(ApiConstants.BUZZ.service(ImApi.class).getBuzzRobotData(targetUserIdEcpt, triggerUserIdEcpt, roundType, round, inputType, msg, docId, source),
                simpleHttpCallback, false);
    }

    public static void getChatOnBoardingData(List<String> sceneCodes, String targetUserIdEcpt, SimpleHttpCallback<ArrayList<ChatSceneReachBean>> callback) {
    }

    /**
     * Delivers ShowGiftRedRemind from the APIA domain using the two-argument toSubscribe.
     */
    public static void showGiftRedRemind(String targetUserIdEcpt, int source, SimpleHttpCallback<ShowGiftRedRemind> callback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(ImApi.class).showGiftRedRemind(targetUserIdEcpt, source), callback);
    }
}
