/*
 * Turns a push notification payload, held as a JSONObject, into navigation inside the app. A
 * payload is stored in the shared static mPushParams by handlerNotify or trackPushClick.
 * handlePush then compares the payload's "receiver" with the logged-in user, switches account when
 * they differ, and calls jumpToTargetActivity. That method tries a visitor redirect first, then a
 * direct brarilioUrl route, and otherwise asks getLaunchIntent for an Intent chosen by the "from"
 * and "type" fields before starting it. trackPushClick and trackClick separately report the click
 * to one of two analytics calls, depending on whether the payload targets the current user.
 */
package cn.syvefen.android.client.component.middle.platform.utils.push;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.melvono.lib.ring_interface.account.IAccountService;
import cn.melvono.lib.ring_interface.chat.IChatH5Service;
import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.melvono.lib.ring_interface.voiceparty.IVoicePartyService;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.common.Trustee;
import cn.quarolor.android.service.audio_service.AudioServiceManager;
import cn.quarolor.android.service.audio_service.HolderType;
import cn.quarolor.android.service.audio_service.IAudioService;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.event.msg.OfficialNoticeEvent;
import cn.syvefen.android.client.component.middle.platform.event.square.SwitchMainTabEvent;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.post.ImageRecognizeTag;
import cn.syvefen.android.client.component.middle.platform.service.SquareService;
import cn.syvefen.android.client.component.middle.platform.service.chatroom.ChatRoomService;
import cn.syvefen.android.client.component.middle.platform.utils.DataBaseName;
import cn.syvefen.android.client.component.middle.platform.utils.NumberUtils;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.audio.play.SoundManager;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.client.component.middle.platform.utils.track.AppEventUtils;
import cn.syvefen.android.client.component.middle.platform.utils.track.AppEventUtilsV2;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.utils.RxUtils;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;
import logging.Logger2;


/**
 * Singleton whose instance methods all read and write one static payload field; the routing
 * helpers are static and take the payload as an argument.
 */
public class PushJumpHelper {

    private PushJumpHelper() {
    }

    /**
     * Holder idiom: the instance is created when this nested class is first loaded, which happens
     * on the first getInstance call, and JVM class initialisation makes that happen once.
     */
    private static class SingletonHolder {
        static PushJumpHelper instance = new PushJumpHelper();
    }

    public static PushJumpHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Used by switchUserIfNeededBeforeJump when the payload's receiver differs from the logged-in
     * user; it receives the receiver id after DataCenter.genUserIdEcpt has converted it.
     */
    public interface SwitchUserCallBack {
        void onSwitchUser(String userIdEcpt);
    }

    /**
     * Routes by the payload's brarilioUrl and does nothing when the key is missing or empty,
     * because optString returns an empty string in both cases.
     */
    private static void dealPushMessage(JSONObject json) {
        final String brarilioUrl = json.optString("brarilioUrl");
        if (!TextUtils.isEmpty(brarilioUrl)) {
            // A URL containing "homepage" reuses an existing home screen: CLEAR_TOP with
            // SINGLE_TOP removes the activities above it instead of stacking a new copy, and
            // navigation starts from the bottom activity of the app's stack.
            if (brarilioUrl.contains("homepage")) {
                RingRouter.instance()
                        .build(brarilioUrl)
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigate(AppListenerHelper.getBottomActivity());
            } else {
                // Any other route gets the push title and text plus a "PUSH" source marker, so the
                // target page receives the notification text and its origin.
                RingRouter.instance()
                        .build(brarilioUrl)
                        .withString("title", json.optString("title"))
                        .withString("text", json.optString("text"))
                        .withString("sourcePush", "PUSH")
                        .navigate();
            }
        }
    }

    /**
     * Shared pending payload. handlerNotify and trackPushClick set it, handlePush and
     * switchUserIfNeededBeforeJump read it, and jumpToTargetActivity clears it when its try block
     * completes or throws; the return statements inside that try leave it set.
     */
    public static JSONObject mPushParams;//存放json

    /**
     * Returns true once a non-empty brarilioUrl has been handed to dealPushMessage, which tells
     * the caller to drop whatever Intent it had built.
     */
    private static boolean type2RingRouter(JSONObject json) {
        String brarilioUrl = json.optString("brarilioUrl");
        if (!TextUtils.isEmpty(brarilioUrl)) {
            dealPushMessage(json);
            return true;
        }
        return false;
    }

    /**
     * Returns the Intent to start, or null when navigation was already done through the router or
     * a service. Targets come from router paths and are built on the application context. The
     * declared JSONException comes from the groupChat branch.
     */
    public static Intent getLaunchIntent(JSONObject json, boolean fromAD) throws JSONException {
        Context context = MartianApp.getInstance();
        // Push-originated, non-ad messages take this branch unless "from" is exactly "0". Here
        // only chat and groupChat yield an Intent; every other type is routed by brarilioUrl and
        // returns null, so the type switch below is never reached for them.
        if (!"0".equals(json.optString("from")) && !fromAD) {
            // Example: {"type":"chat","chatId":"42"} with no "from" key gives optString "" for
            // "from", which is not "0", so with fromAD false this branch runs and jumpToChatView
            // builds a conversation intent.
            if (isChatType(json)) {
                // 聊天推送，跳转到聊天页
                return jumpToChatView(context, json);
            }
            if ("groupChat".equals(json.optString("type"))) {
                // Group chats open the group page with chatType 2, while one-to-one chats use
                // chatType 1 in jumpToChatView.
                Intent groupIntent = new Intent(context, Trustee.instance().getRouterNode("/chat/chatGroup").getTarget());
                groupIntent.putExtra("KEY_SOURCE", "NOTICE");
                // getLong throws JSONException when chatId is missing or not numeric, and that
                // exception leaves the method as declared.
                groupIntent.putExtra("groupID", json.getLong("chatId"));
                groupIntent.putExtra("chatType", 2);
                return groupIntent;
            }
            dealPushMessage(json);
            return null;
        }
        // Default target for the typed branch. Every case that does not replace it, and every case
        // whose id or room check fails, ends up opening the home page.
        Intent intent = new Intent(context, Trustee.instance().getRouterNode("/common/homepage").getTarget());
        /**处理管理员推送**/
        if (json.optInt("ADMIN_PUSH", 0) == 1) {
            // Checked before the switch, so the event is posted for any type whenever the
            // payload's ADMIN_PUSH field equals 1.
            MartianEvent.post(new OfficialNoticeEvent(1));
        }
        String type = json.optString("type");
        // With an empty or missing type the switch is skipped and control reaches the
        // dealPushMessage call at the end, so null is returned.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "BG_IMG_CLEAN_ONLINE":
                case "BG_IMG_CLEAN":
                case "NOTICE_BELL":
                    // These three types share one notice list screen, and notice_type tells that
                    // screen which one it was opened for.
                    intent = new Intent(context, Trustee.instance().getRouterNode("/notice/NewNoticeListActivity").getTarget());
                    intent.putExtra("notice_type", type);
                    break;
                case "PLANET":
                    intent = new Intent(context, Trustee.instance().getRouterNode("/common/homepage").getTarget());
                    intent.putExtra("home_idex", 0);//跳转到行星
                    if (!fromAD) {
                        // Posted 500 ms later on the main looper, so it runs after this method has
                        // returned its Intent; ad launches skip the event.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> MartianEvent.post(new SwitchMainTabEvent(0)), 500);
                    }
                    break;
                case "POST_DETAIL_OFFI":
                    // songId defaults to -1 when absent. Any other value sends the user to the
                    // music story screen for that song and post, and null tells the caller there
                    // is nothing left to start.
                    int songId = json.optInt("songId", -1);
                    long offiPostId = NumberUtils.string2Long(json.optString("postId"));
                    if (songId != -1) {
                        RingRouter.instance().service(SquareService.class).startMusicStoryActivity(context, songId, offiPostId);
                        return null;
                    }
                    intent = new Intent(context, Trustee.instance().getRouterNode("/post/postDetail").getTarget());
                    intent.putExtra("KEY_POST_ID", offiPostId);
                    intent.putExtra("source", "PUSH");
                    intent.putExtra("key_chatsource", "PUSH");
                    break;
                case "FOLLOWEE_PUBLISH_POST":
                case "FOLLOWPOST":
                case "ADDPOST_SP_CONCERN_NOTICE":
                case "AT":
                case "HTML5":
                case "POST_DETAIL":
                case "RECOMMEND_POST":
                case "POST_GIFT_NOTICE":
                    // The reply sound plays even when postId is not positive; in that case the
                    // intent stays the home page default.
                    SoundManager.getInstance().playReplyPost();
                    long postId = NumberUtils.string2Long(json.optString("postId"));
                    if (postId > 0) {//跳转到帖子详情
                        intent = new Intent(context, Trustee.instance().getRouterNode("/post/postDetail").getTarget());
                        intent.putExtra("KEY_POST_ID", postId);
                        intent.putExtra("source", "PUSH");
                        intent.putExtra("key_chatsource", "PUSH");
                    }
                    break;
                case "PRAISE_HELP":
                case "PRAISE_WALL":
                    intent = new Intent(context, Trustee.instance().getRouterNode("/web/web").getTarget());
                    intent.putExtra("isShare", false);
                    Map<String, String> praiseParams = new HashMap<>(5);
                    // The current payment mode is sent to the praise wall page as a query
                    // parameter built by H5Helper.buildUrl.
                    praiseParams.put("paymentMode", String.valueOf(DataCenter.getPaymentMode()));
                    intent.putExtra("url", H5Helper.buildUrl(Const.H5URL.PRAISE_WALL, praiseParams));
                    break;
                case "FOLLOW_VIDEO_PARTY_CREATE_REMIND":   //关注的人建房推送
                    String followRoomId = json.optString("roomId");
                    String followOwnerId = json.optString("userId");
                    // Without a roomId the home page default is kept and no room or owner data is
                    // attached.
                    if (!TextUtils.isEmpty(followRoomId)) {
                        intent = new Intent(context, Trustee.instance().getRouterNode("/notice/NewNoticeListActivity").getTarget());
                        intent.putExtra("roomId", followRoomId);
                        intent.putExtra("ownerId", followOwnerId);
                        intent.putExtra("source", "PUSH");
                        intent.putExtra("key_chatsource", "PUSH");
                        intent.putExtra("notice_type", type);
                    }
                    break;
                case "TAG_BANNER":
                    intent = new Intent(context, Trustee.instance().getRouterNode("/square/previewTag").getTarget());
                    intent.putExtra("tag", json.optString("txt"));
                    intent.putExtra("imgUrl", json.optString("imageDetail"));
                    intent.putExtra("activityType", json.optString("activityType"));
                    break;
                case "RING_OFFICIAL":
                case "LOTTERY":
                    intent = new Intent(context, Trustee.instance().getRouterNode("/common/ringOfficial").getTarget());
                    break;
                case "FOLLOW_CREATE_GROUP_ROOM":
                    String roomId = json.optString("roomId");
                    // jumpDest 1 opens the room detail directly with a follow join code; any other
                    // value goes to the notice list. Both carry the room id and notice type, and
                    // an empty roomId keeps the home page.
                    int jumpDest = NumberUtils.string2Int(json.optString("jumpDest"));
                    SLogKt.SLogApi.i("ring_push", "收到建房推送:jumpDest = " + jumpDest + ",type =" + type);
                    if (!TextUtils.isEmpty(roomId)) {
                        if (jumpDest == 1) {
                            intent = new Intent(context, Trustee.instance().getRouterNode("/chat/chatRoomDetail").getTarget());
                            intent.putExtra("joinCode", "OFFSITE:PUSH:FOLLOW");
                        } else {
                            intent = new Intent(context, Trustee.instance().getRouterNode("/notice/NewNoticeListActivity").getTarget());
                        }
                        intent.putExtra("roomId", roomId);
                        intent.putExtra("source", "PUSH");
                        intent.putExtra("key_chatsource", "PUSH");
                        intent.putExtra("notice_type", type);
                    }
                    break;
                case "HOME_PAGE_LIKED":
                    // Routed through dealPushMessage, the same as untyped pushes, so no Intent is
                    // returned.
                    dealPushMessage(json);
                    return null;
                case "selfie":
                    intent = new Intent(context, Trustee.instance().getRouterNode("/common/homepage").getTarget());
                    intent.putExtra("home_idex", 1);
                    intent.putExtra("refreshPlanet", false);
                    intent.putExtra("isLogin", false);
                    intent.putExtra("fromSelfie", true);
                    break;
                case "ACTIVITY":
                    // The result of drawGameIdOfUrl decides the branch: non-blank text opens the
                    // H5 game intent, while empty or whitespace-only text falls back to the web
                    // page with the original linkUrl.
                    String linkUrl = RingRouter.instance().service(IWebService.class).drawGameIdOfUrl(json.optString("linkUrl"));
                    //有游戏
                    if (!TextUtils.isEmpty(linkUrl) && linkUrl.trim().length() > 0) {
                        IWebService iWebService = RingRouter.instance().service(IWebService.class);
                        intent = iWebService.createH5GameIntent(context, linkUrl, null,
                                iWebService.createQuery(null, json.optString("linkUrl")));
                    } else {
                        //没游戏
                        intent = new Intent(context, Trustee.instance().getRouterNode("/web/web").getTarget());
                        intent.putExtra("isShare", true);
                        intent.putExtra("url", H5Helper.buildUrl(json.optString("linkUrl"), null));
                    }
                    break;
                case "TAG_SQUARE":
                    // tagId is attached only when positive, and a missing tagName keeps the home
                    // page default with no topic.
                    SoundManager.getInstance().playTagPush();
                    String tagName = json.optString("tagName");
                    long tagId = NumberUtils.string2Long(json.optString("tagId"));
                    if (!TextUtils.isEmpty(tagName)) {//跳转到标签广场
                        intent = new Intent(context, Trustee.instance().getRouterNode("/square/tagSquareActivity0").getTarget());
                        intent.putExtra("topic", tagName);
                        if (tagId > 0) {
                            intent.putExtra("tagId", tagId);
                        }
                    }
                    break;
                case "CHAT_LIMIT_SPECIAL_GIFTS":
                    intent = new Intent(context, Trustee.instance().getRouterNode("/common/homepage").getTarget());
                    intent.putExtra("home_idex", 2);
                    break;
                case "REGISTER_PUSH_CHAT_LIST":
                    intent = new Intent(context, Trustee.instance().getRouterNode("/common/homepage").getTarget());
                    intent.putExtra("home_idex", 0);
                    break;
                case "MD_SIGNATURE_SP_CONCERN_NOTICE":
                case "HOMEPAGE":
                    SoundManager.getInstance().playSearchHomePage();//添加主页搜索实时推送音
                    // A positive id is turned back into a string and passed through genUserIdEcpt
                    // before going into the extra; zero or negative keeps the home page.
                    long targetUserId = NumberUtils.string2Long(json.optString("userId"));
                    if (targetUserId > 0) {//跳转到对方主页
                        intent = new Intent(context, Trustee.instance().getRouterNode("/account/userHomepage").getTarget());
                        intent.putExtra("KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(String.valueOf(targetUserId)));
                        intent.putExtra("source", "PUSH");
                        intent.putExtra("key_chatsource", "PUSH");
                    }
                    break;
                case "TAG_POST":
                    intent = new Intent(context, Trustee.instance().getRouterNode("/square/tagSquareActivity").getTarget());
                    // The topic gets a leading "#", unlike TAG_SQUARE which passes tagName
                    // unchanged.
                    intent.putExtra("topic", "#" + json.optString("tagName"));
                    break;
                case "REPLY":
                case "COMMENT_AT":
                case "COMMENT":
                    long id = NumberUtils.string2Long(json.optString("postId"));
                    if (id > 0) {//跳转到帖子详情
                        intent = new Intent(context, Trustee.instance().getRouterNode("/post/postDetail").getTarget());
                        intent.putExtra("KEY_POST_ID", id);
                        intent.putExtra("source", "PUSH");
                        intent.putExtra("key_chatsource", "PUSH");
                    }
                    break;
                case "CHAT_ROOM_REMIND":
                    String remindRoomId = json.optString("roomId");
                    // Same rule as FOLLOW_CREATE_GROUP_ROOM, except that the direct room join code
                    // marks a reminder.
                    int remindJumpDest = NumberUtils.string2Int(json.optString("jumpDest"));
                    SLogKt.SLogApi.i("ring_push", "收到建房推送:jumpDest = " + remindJumpDest + ",type =" + type);
                    if (!TextUtils.isEmpty(remindRoomId)) {
                        if (remindJumpDest == 1) {
                            intent = new Intent(context, Trustee.instance().getRouterNode("/chat/chatRoomDetail").getTarget());
                            intent.putExtra("joinCode", "OFFSITE:PUSH:REMINDER");
                        } else {
                            intent = new Intent(context, Trustee.instance().getRouterNode("/notice/NewNoticeListActivity").getTarget());
                        }
                        intent.putExtra("roomId", remindRoomId);
                        intent.putExtra("source", "PUSH");
                        intent.putExtra("key_chatsource", "PUSH");
                        intent.putExtra("notice_type", type);
                    }
                    break;
                case "PHOTO_PAPER":
                    intent = new Intent(context, Trustee.instance().getRouterNode("/common/homepage").getTarget());
                    String photoPaperUrl = json.optString("photoId");
                    // photoId is stored through SPUtils under a DataBaseName key; the home page
                    // intent itself carries no extra for it.
                    SPUtils.put(DataBaseName.PushIdSticker, photoPaperUrl);
                    break;
                case "VIDEO_PARTY_CREATE_REMIND":  //建房推送
                    String partyRoomId = json.optString("roomId");
                    String userId = json.optString("userId");
                    // Unlike the follow variant, the notice list opens even without a roomId;
                    // roomId and ownerId are attached only when non-empty.
                    intent = new Intent(context, Trustee.instance().getRouterNode("/notice/NewNoticeListActivity").getTarget());
                    intent.putExtra("source", "PUSH");
                    intent.putExtra("key_chatsource", "PUSH");
                    intent.putExtra("notice_type", type);
                    if (!TextUtils.isEmpty(partyRoomId)) {
                        intent.putExtra("roomId", partyRoomId);
                    }
                    if (!TextUtils.isEmpty(userId)) {
                        intent.putExtra("ownerId", userId);
                    }
                    break;
                case "CHAT_ROOM_RING_POWER_REWARD":
                case "BELL_NOTICE_PAGE":
                    intent = new Intent(context, Trustee.instance().getRouterNode("/notice/NewNoticeListActivity").getTarget());
                    intent.putExtra("source", "PUSH");
                    intent.putExtra("key_chatsource", "PUSH");
                    intent.putExtra("notice_type", type);
                    break;
                case "REGISTER_PUSH_KNEADING":
                    intent = new Intent(context, Trustee.instance().getRouterNode("/common/homepage").getTarget());
                    intent.putExtra("goNieLian", true);
                    break;
                case "TEAM_CARD_MATCH_SUCCESS":
                    //组队匹配成功跳转接受页面
                    intent = RingRouter.instance().service(IChatH5Service.class).getConversationActivityIntent(context);
                    intent.putExtra("KEY_SOURCE", "NOTICE");
                    String userIdEcpt = DataCenter.genUserIdEcpt(json.optString("matchUserId"));
                    intent.putExtra("userIdEcpt", userIdEcpt);
                    intent.putExtra("chatType", 1);
                    break;
                case "LIKE_POST_COMMENT":
                case "LIKEPOST":
                    SoundManager.getInstance().playLikePost();
                    long likePostId = NumberUtils.string2Long(json.optString("postId"));
                    if (likePostId > 0) {//跳转到帖子详情
                        intent = new Intent(context, Trustee.instance().getRouterNode("/post/postDetail").getTarget());
                        intent.putExtra("KEY_POST_ID", likePostId);
                        intent.putExtra("source", "PUSH");
                        intent.putExtra("key_chatsource", "PUSH");
                    }
                    break;
                case "REGISTER_PUSH_ATTRACTION_SIGN":
                    intent = new Intent(context, Trustee.instance().getRouterNode("/web/web").getTarget());
                    intent.putExtra("url", H5Helper.buildUrl(Const.H5URL.GRAVITY_TAG, null));
                    break;
                case "DISCOVERY_PAGE":
                    intent = new Intent(context, Trustee.instance().getRouterNode("/similar/SimilarPostActivity").getTarget());
                    // Long.valueOf and Integer.valueOf throw NumberFormatException on an empty or
                    // non-numeric postId or fileIndex; that is not a JSONException and leaves this
                    // method unchanged.
                    intent.putExtra("post_id", Long.valueOf(json.optString("postId")));
                    intent.putExtra("file_index", Integer.valueOf(json.optString("fileIndex")));
                    break;
                case "BELL_NOTICE":
                    intent = new Intent(context, Trustee.instance().getRouterNode("/notice/NewNoticeListActivity").getTarget());
                    break;
                case "REGISTER_PUSH_STAR":
                    intent = new Intent(context, Trustee.instance().getRouterNode("/common/homepage").getTarget());
                    intent.putExtra("home_idex", 0);
                    intent.putExtra("showLoveBell", true);
                    break;
                case "ADMIN_PUSH":
                    MartianEvent.post(new OfficialNoticeEvent(1));
                    // Returns the intent directly, so the notice extras, the chat override and the
                    // brarilioUrl check below are all skipped for this type.
                    return intent;
                case "POST_DETAIL_FOLLOW"://已关注博主发布动态
                    SoundManager.getInstance().playReplyPost();
                    long postIdFollow = NumberUtils.string2Long(json.optString("postId"));
                    if (postIdFollow > 0) {
                        // Opens the home page on tab 1 with the post id instead of the post detail
                        // screen.
                        intent = new Intent(context, Trustee.instance().getRouterNode("/common/homepage").getTarget());
                        intent.putExtra("KEY_POST_ID", postIdFollow);
                        intent.putExtra("home_idex", 1);
                    }
                    break;
                case "PET_PUSH":
                    // Launches the game directly through IWebService, then breaks instead of
                    // returning null, so the home page default is still returned and started by
                    // the caller.
                    IWebService petWebService = RingRouter.instance().service(IWebService.class);
                    String petQuery = petWebService.createQuery(DataCenter.getUserIdEcpt(), null);
                    String petGameId = Integer.toString(1000002);
                    petWebService.launchH5Game(context, petGameId, petWebService.gameName(petGameId), null, petQuery);
                    break;
                case "TEST_LIST":
                    intent = new Intent(context, Trustee.instance().getRouterNode("/web/web").getTarget());
                    intent.putExtra("isShare", true);
                    intent.putExtra("url", H5Helper.buildUrl(Const.H5URL.INTEREST, null));
                    break;
                case "MOST_MATCH_USER"://最匹配用户推送
                    long recommendUserId = NumberUtils.string2Long(json.optString("userId"));
                    if (recommendUserId > 0) {
                        // Points at the notice list, but jumpToTargetActivity uses the result only
                        // as a non-null signal for this type and navigates to the user home route
                        // itself.
                        intent = new Intent(context, Trustee.instance().getRouterNode("/notice/NewNoticeListActivity").getTarget());
                        intent.putExtra("KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(String.valueOf(recommendUserId)));
                        intent.putExtra("source", "PUSH");
                        intent.putExtra("key_chatsource", "PUSH");
                        intent.putExtra("notice_type", type);
                    }
                    break;
                case "PUSH_HOT_CHAT_ROOM":
                    // Carries only the room data; the caller routes it to the voice party service
                    String hotRoomId = json.optString("roomId");
                    Intent hotRoomIntent = new Intent();
                    hotRoomIntent.putExtra("roomId", hotRoomId);
                    hotRoomIntent.putExtra("pushType", "PUSH_HOT_CHAT_ROOM");
                    hotRoomIntent.putExtra("extMap", json.toString());
                    return hotRoomIntent;
                case "FOLLOW":
                    SoundManager.getInstance().playFollow();
                    long attenId = NumberUtils.string2Long(json.optString("userId"));
                    // Same conversion as HOMEPAGE: only a positive user id replaces the home page
                    // with the user's homepage.
                    if (attenId > 0) {//跳转到对方主页
                        intent = new Intent(context, Trustee.instance().getRouterNode("/account/userHomepage").getTarget());
                        intent.putExtra("KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(String.valueOf(attenId)));
                        intent.putExtra("source", "PUSH");
                        intent.putExtra("key_chatsource", "PUSH");
                    }
                    break;
                case "PHOTO_FILTER":
                    intent = new Intent(context, Trustee.instance().getRouterNode("/common/homepage").getTarget());
                    String filterUrl = json.optString("photoId");
                    // Same handling as PHOTO_PAPER, with the photo id stored under the filter key.
                    SPUtils.put(DataBaseName.PushIdFilter, filterUrl);
                    break;
                default:
                    break;
            }
            Notice notice = null;
            // "notice" is a JSON string nested in the payload; GsonTool turns it into a Notice,
            // which is attached with its tab only when both it and the intent exist.
            if (!TextUtils.isEmpty(json.optString("notice"))) {
                notice = GsonTool.jsonToEntity(json.optString("notice"), Notice.class);
            }
            if (intent != null && notice != null) {
                intent.putExtra("notice", notice);
                intent.putExtra("tabType", notice.tab);
            }

            //跳聊天
            if (isChatType(json)) {
                // For chat payloads this replaces whatever was built, including the notice extras
                // just attached, because jumpToChatView creates a fresh intent.
                intent = jumpToChatView(context, json);
            }
            // For POST_DETAIL_OFFI and POST_DETAIL, a non-empty brarilioUrl overrides everything
            // built above, including a chat intent: the router navigation wins and null is
            // returned. This check must stay after the notice and chat steps so it can discard
            // their result.
            if ("POST_DETAIL_OFFI".equals(type) || "POST_DETAIL".equals(type)) {
                if (type2RingRouter(json)) {
                    return null;
                }
            }
            return intent;
        }
        // Reached only when the typed branch was entered with an empty type.
        dealPushMessage(json);
        return null;
    }

    /**
     * chatId from the payload is the other party's id; it goes through genUserIdEcpt both for the
     * service call and for the userIdEcpt extra, and isOfflinePush marks the notification origin.
     */
    private static Intent jumpToChatView(Context context, JSONObject json) {
        Intent intent = RingRouter.instance().service(IChatH5Service.class)
                .getConversationActivityIntent(context, DataCenter.genUserIdEcpt(json.optString("chatId")));
        intent.putExtra("KEY_SOURCE", "NOTICE");
        intent.putExtra("isOfflinePush", true);
        intent.putExtra("chatIMSource", json.optInt("chatIMSource"));
        intent.putExtra("matchId", json.optString("matchId"));
        intent.putExtra("userIdEcpt", DataCenter.genUserIdEcpt(json.optString("chatId")));
        intent.putExtra("chatType", 1);
        return intent;
    }

    /**
     * Only the exact lowercase value "chat" matches; "groupChat" does not.
     */
    private static boolean isChatType(JSONObject json) {
        return "chat".equals(json.optString("type"));
    }

    /**
     * Navigates for a stored payload in order of priority: visitor redirect, then brarilioUrl
     * route, then type handling around getLaunchIntent.
     */
    private static void jumpToTargetActivity(final JSONObject json) {
        // Users who are not logged in and have a post or tag link go to the H5 visitor page, and
        // nothing else runs.
        if (handleVisitor(json)) return;
        try {
            String brarilioUrl = json.optString("brarilioUrl");
            if (!TextUtils.isEmpty(brarilioUrl)) {
                // Starts from the top activity, unlike the homepage case in dealPushMessage, which
                // starts from the bottom one.
                RingRouter.instance().build(brarilioUrl).navigate(AppListenerHelper.getTopActivity());
                return;
            }
            // This check can never be reached with a non-empty brarilioUrl, because the block above
            // already navigates and returns for any non-empty value; the game-launch branch below
            // therefore only runs if that early return is removed.
            if (!TextUtils.isEmpty(brarilioUrl) && brarilioUrl.startsWith("app://ul.app.example/web/game")
                    && AppListenerHelper.getTopActivity() != null) {
                Uri targetUrl = Uri.parse(brarilioUrl);
                if (targetUrl == null) return;

                String gameId = targetUrl.getQueryParameter("gameId");

                if (String.valueOf(1000001).equals(gameId)) {
                    if (VoiceRtcEngine.getInstance().checkInChatOnly()) return;
                    IAudioService audioService = AudioServiceManager.findRunningAudioHolder();
                    if (audioService != null && audioService.isRunning()
                            && audioService.getHolderType() == HolderType.ChatRoom) {
                        ToastUtils.show("你在群聊派对中，退出才能进入游戏");
                        return;
                    }
                    RingRouter.instance().service(ChatRoomService.class).handleRoomSo(AppListenerHelper.getTopActivity(), "", () -> {
                        RxUtils.runOnUiThread(value -> {
                            Map data = new HashMap();
                            data.put("roomId", targetUrl.getQueryParameter("roomId"));
                            data.put("source", "10");
                            IWebService iWebService = RingRouter.instance().service(IWebService.class);
                            String gameIdStr = Integer.toString(1000001);
                            iWebService.launchH5Game(AppListenerHelper.getTopActivity(), gameIdStr, iWebService.gameName(gameIdStr), GsonUtils.entityToJson(data), null);
                        });
                    });
                } else if (String.valueOf(1000002).equals(gameId) || String.valueOf(1000003).equals(gameId)) {
                    IWebService iWebService = RingRouter.instance().service(IWebService.class);
                    // 追加到游戏 Query 的参数
                    String query = iWebService.createQuery(DataCenter.getUserIdEcpt(), null);
                    iWebService.launchH5Game(AppListenerHelper.getTopActivity(), gameId, iWebService.gameName(gameId), null, query);
                }
                return;
            }

            String type = json.optString("type");
            Logger2.d("type" + type);

            switch (type) {
                // Adds the recognised tag with the current time to the stored list, starting a new
                // list when none is stored. There is no break, so control falls into default and
                // the payload is still opened.
                case "IMAGE_RECOG":
                    List<ImageRecognizeTag> tags = SPFPushUtils.getImageTags();
                    if (tags == null) {
                        tags = new ArrayList<>();
                    }
                    tags.add(new ImageRecognizeTag(json.optString("tagName"), json.optString("content"),
                            json.optLong("postId"), System.currentTimeMillis()));
                    SPFPushUtils.putImageTags(tags);
                default:
                    // fromAD false selects the notification rules in getLaunchIntent; a null
                    // result means routing already happened or nothing is left to start.
                    Intent intent = getLaunchIntent(json, false);
                    if (intent == null) return;
                    if ("PUSH_HOT_CHAT_ROOM".equals(json.optString("type"))) {
                        String roomId = json.optString("roomId");
                        IVoicePartyService service = RingRouter.instance().service(IVoicePartyService.class);
                        if (service != null) {
                            // The whole payload is converted to a map for the voice party service;
                            // when the service lookup returns null, nothing is opened.
                            HashMap<String, Object> map = GsonUtils.stringToMapObj(json.toString());
                            service.pushJump(new IVoicePartyService.PushJumpParams("PUSH_HOT_CHAT_ROOM", roomId, map));

                        }
                    } else if ("MOST_MATCH_USER".equals(json.optString("type"))) {
                        // Opens the user home route with a MOST_MATCH_USER source; the intent from
                        // getLaunchIntent is not started.
                        long recommendUserId = NumberUtils.string2Long(json.optString("userId"));
                        RingRouter.instance().build("/user/userHomeActivity")
                                .withString("KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(recommendUserId + ""))
                                .withString("KEY_SOURCE", "MOST_MATCH_USER")
                                .navigate();
                    } else if (isChatType(json)) {
                        // Chat goes through the router with the conversation intent's extras
                        // bundled in, plus the push title, text and source.
                        RingRouter.instance()
                                .build("/chat/conversationActivity")
                                .withString("title", json.optString("title"))
                                .withString("text", json.optString("text"))
                                .withString("sourcePush", "PUSH")
                                .withBundle(intent.getExtras())
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .navigate();
                        SLogKt.SLogApi.i("PUSH_TO_CHAT", "ringRouter_to_page");
                    } else {
                        // FLAG_ACTIVITY_NEW_TASK lets an intent built on the application context
                        // be started from outside an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("title", json.optString("title"));
                        intent.putExtra("text", json.optString("text"));
                        intent.putExtra("sourcePush", "PUSH");
                        NotifierUtils.startComponent(intent, null);
                        SLogKt.SLogApi.i("PUSH_TO_CHAT", "intent_to_page");
                    }
            }
        } catch (Exception e) {
            // Any exception, including the JSONException or NumberFormatException from
            // getLaunchIntent, is printed and the pending payload dropped.
            e.printStackTrace();
            mPushParams = null;
        }
        // Cleared after normal completion too, so a later handlePush does not replay the same
        // payload.
        mPushParams = null;
    }

    /**
     * 访客登录
     */
    private static boolean handleVisitor(JSONObject json) {
        // Logged-in users get false and continue with normal handling.
        if (DataCenter.isLogin()) return false;

        try {
            String url = json.optString("brarilioUrl");
            // "id" becomes the postIdEcpt or tagIdEcpt query value of the H5 page, followed by
            // visitor=1.
            String obj = json.optString("id");
            // An empty or missing brarilioUrl matches neither pattern, so false is returned and
            // normal handling continues.
            if (url.contains("app://ul.app.example/post/postDetail")) {
                String brarilio = "https://h5.app.example/activity/#/web/topic/detail?postIdEcpt=" + obj + "&visitor=1";
                RingRouter.instance().build("/web/web")
                        .withString("url", H5Helper.buildUrl(brarilio, new HashMap<>()))
                        .navigate();
                return true;
            } else if (url.contains("app://ul.app.example/post/tagSquare")) {
                String brarilio = "https://h5.app.example/activity/#/web/tag?tagIdEcpt=" + obj + "&visitor=1";
                RingRouter.instance().build("/web/web")
                        .withString("url", H5Helper.buildUrl(brarilio, new HashMap<>()))
                        .navigate();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Does nothing without a pending payload. Otherwise switchUserIfNeededBeforeJump either jumps
     * at once or, for another receiver, asks IAccountService to switch account through the
     * callback below.
     */
    @SuppressLint("CheckResult")
    public void handlePush() {
        if (mPushParams == null) {
            return;
        }

        switchUserIfNeededBeforeJump(userIdEcpt ->
                RingRouter.instance().service(IAccountService.class).switchUser(userIdEcpt, new Function1<Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer code) {
                        // Only result code 1 continues. The home page is then rebuilt on tab 3,
                        // with CLEAR_TOP and SINGLE_TOP, before the jump.
                        if (1 == code) {
                            RingRouter.instance().build("/common/homepage")
                                    .withBoolean("reInitHeavenFragment", true)
                                    .withString("tabType", "3")
                                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .navigate(AppListenerHelper.getTopActivity());
                            // Posted 10 ms later on the main looper, so the home navigation is
                            // issued first; mPushParams is read when the runnable runs, not when
                            // it is posted.
                            new Handler(Looper.getMainLooper()).postDelayed(() -> jumpToTargetActivity(mPushParams), 10);
                        }
                        // Returning null satisfies the Kotlin Function1<Integer, Unit> signature.
                        return null;
                    }
                }));
    }

    public void handlerNotify(JSONObject notifyContent, boolean isForeground) {
        // Foreground notifications only store the payload; it waits for a later handlePush or is
        // overwritten by the next call. Background ones are handled at once.
        mPushParams = notifyContent;
        if (!isForeground) {
            handlePush();
        }
    }

    public void switchUserIfNeededBeforeJump(SwitchUserCallBack callBack) {
        if (mPushParams == null) {
            return;
        }

        String receiver = mPushParams.optString("receiver");
        // Example: receiver "1001" with current user "2002" needs a switch; an empty receiver, or
        // one equal to the current user id, jumps straight away.
        boolean needSwitchUser = !TextUtils.isEmpty(receiver) && !TextUtils.equals(DataCenter.getUserId(), receiver);

        if (needSwitchUser) {
            callBack.onSwitchUser(DataCenter.genUserIdEcpt(receiver));
        } else {
            jumpToTargetActivity(mPushParams);
        }

    }

    /**
     * Replaces mPushParams with the JSON string from the "param" extra, then reports the click. A
     * non-String param throws ClassCastException and invalid JSON throws JSONException; both are
     * caught and logged.
     */
    public static void trackPushClick(Intent intent) {
        if (intent.getExtras() == null) {
            return;
        }
        try {
            Object obj = intent.getExtras().get("param");
            if (obj == null) return;
            String content = (String) obj;
            if (TextUtils.isEmpty(content)) return;
            mPushParams = new JSONObject(content);

            String target = mPushParams.optString("receiver");
            // Uses the same receiver check as switchUserIfNeededBeforeJump, so a payload for
            // another account is reported with isCurrentUser false.
            if (!TextUtils.isEmpty(target) && !TextUtils.equals(DataCenter.getUserId(), target)) {
                trackClick(mPushParams, false);
            } else {
                trackClick(mPushParams, true);
            }
        } catch (Exception e) {
            SLogKt.SLogApi.e("trackPushClick", e.toString());
        }
    }

    /**
     * Chat payloads send trackId when present, or else pushType "chat". Other types always put
     * trackId, as an empty string when absent. channelType is added only when non-empty. Example:
     * {"type":"LIKEPOST","trackId":"t1","channelType":"c"} gives
     * {"trackId":"t1","channelType":"c"}.
     */
    private static void trackClick(JSONObject json, boolean isCurrentUser) {
        try {
            String channelType = json.optString("channelType");
            String eventJson;
            if ("chat".equals(json.optString("type"))) {
                JSONObject ob = new JSONObject();
                if (TextUtils.isEmpty(json.optString("trackId"))) {
                    ob.put("pushType", "chat");
                } else {
                    ob.put("trackId", json.optString("trackId"));
                }
                if (!TextUtils.isEmpty(channelType)) {
                    ob.put("channelType", channelType);
                }
                eventJson = ob.toString();
            } else {
                JSONObject ob = new JSONObject();
                ob.put("trackId", json.optString("trackId"));
                if (!TextUtils.isEmpty(channelType)) {
                    ob.put("channelType", channelType);
                }
                eventJson = ob.toString();
            }

            // Payloads for the current user go to trackNotificationClick, and payloads for another
            // account go to the AppEventUtilsV2 push-message click event.
            if (isCurrentUser) {
                AppEventUtils.trackNotificationClick(eventJson);
            } else {
                AppEventUtilsV2.trackClickApp_SecPushMessageClick(eventJson);
            }
        } catch (Exception e) {
            // A JSONException from put is printed and no event is sent.
            e.printStackTrace();
        }

    }
}
