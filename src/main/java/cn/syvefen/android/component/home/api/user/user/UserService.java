/*
 * Wraps the app's remote user, chat, social and profile calls as static helpers. Each helper gets
 * an IUserApi proxy from one of the ApiConstants entries (USER, APIA, NEW_APIA, CHAT, INCREASE,
 * PAY) and passes on the Observable the interface returns. Most methods subscribe for the caller,
 * either through toSubscribe with an IHttpCallback or SimpleHttpCallback, or through subscribe
 * with a RingNetCallback. The rest return the Observable for the caller to subscribe, and only
 * some of those compose RxSchedulers.observableToMain first. A few helpers shape their input
 * before the call: they build parameter maps with optional keys, URL-encode search words, strip
 * CDN domains from an image URL, or read a stored flag to pick one of two password endpoints. No
 * mutable state is kept here; the SmAntiFraud device id, the CDN domains and a SPUtils flag are
 * read each time a call is made.
 */
package cn.syvefen.android.component.home.api.user.user;

import android.text.TextUtils;
import android.util.Pair;

import cn.melvono.lib.ring_entity.DustingRecord;
import cn.melvono.lib.ring_entity.WishesInfoBean;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.client.component.middle.platform.bean.AgeCheck;
import cn.syvefen.android.client.component.middle.platform.bean.BlackUserResult;
import cn.syvefen.android.client.component.middle.platform.bean.BlockPost;
import cn.syvefen.android.client.component.middle.platform.bean.BlockedUserList;
import cn.syvefen.android.client.component.middle.platform.bean.ChatUser;
import cn.syvefen.android.client.component.middle.platform.bean.DefaultAvatar;
import cn.syvefen.android.client.component.middle.platform.bean.Feedback;
import cn.syvefen.android.client.component.middle.platform.bean.HeadImgToolPopBean;
import cn.syvefen.android.client.component.middle.platform.bean.MeasureResult2;
import cn.syvefen.android.client.component.middle.platform.bean.MettingPopupBean;
import cn.syvefen.android.client.component.middle.platform.bean.ModifySignLimitBean;
import cn.syvefen.android.client.component.middle.platform.bean.RegisterAvatarList;
import cn.syvefen.android.client.component.middle.platform.bean.SsrSignResponse;
import cn.syvefen.android.client.component.middle.platform.bean.UpdateResponse;
import cn.syvefen.android.client.component.middle.platform.bean.UserextinfoDto;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.component.home.api.bean.BubbleBean;
import cn.syvefen.android.component.home.api.bean.HomePageMedalListBean;
import cn.syvefen.android.component.home.api.bean.LikeDataBean;
import cn.syvefen.android.component.home.api.bean.MuseumMo;
import cn.syvefen.android.component.home.api.bean.OverdueAvatarInfo;
import cn.syvefen.android.component.home.api.bean.PersonalizeShopStateBean;
import cn.syvefen.android.component.home.api.bean.SendGiftBean;
import cn.syvefen.android.component.home.api.user.user.bean.CardContent;
import cn.syvefen.android.component.home.api.user.user.bean.ChatWarning;
import cn.syvefen.android.component.home.api.user.user.bean.FollowCount;
import cn.syvefen.android.component.home.api.user.user.bean.GiveKneadFaceImageInfo;
import cn.syvefen.android.component.home.api.user.user.bean.GiveKneadFaceImageResponse;
import cn.syvefen.android.component.home.api.user.user.bean.GuideTipData;
import cn.syvefen.android.component.home.api.user.user.bean.IntimacyRule;
import cn.syvefen.android.component.home.api.user.user.bean.MatchValue;
import cn.syvefen.android.component.home.api.user.user.bean.MetaAssets;
import cn.syvefen.android.component.home.api.user.user.bean.MetaData;
import cn.syvefen.android.component.home.api.user.user.bean.RingMateInfo;
import cn.syvefen.android.component.home.api.user.user.bean.ScoreMarketShow;
import cn.syvefen.android.component.home.api.user.user.bean.SendRingCoin;
import cn.syvefen.android.component.home.api.user.user.bean.StarData;
import cn.syvefen.android.component.home.api.user.user.bean.UserFollowCount;
import cn.syvefen.android.component.home.api.user.user.bean.UserRelateTagInfo;
import cn.syvefen.android.component.home.me.HeadInfo;
import cn.syvefen.android.component.home.user.model.MatchUserInfo;
import cn.syvefen.android.component.usercenter.bean.TopicList;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.bean.AddressInfo;
import cn.syvefen.android.lib.common.bean.ChatLimitModel;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.net.RingApiFactory;
import cn.syvefen.android.net.RingNetCallback;
import cn.syvefen.android.square.api.tag.bean.CardInfo;
import cn.syvefen.android.square.bean.GetAddExcellentBean;
import cn.syvefen.android.square.bean.HomePagePostInfo;
import cn.syvefen.android.square.bean.UserInvisiableInfo;
import cn.syvefen.android.square.post.bean.UserSelectTags;
import cn.syvefen.android.user.api.bean.CallBackH5Bean;
import cn.syvefen.android.user.api.bean.CheckBackFlowBean;
import cn.syvefen.android.user.api.bean.QuerySuggestBean;
import cn.syvefen.android.user.api.bean.SearchUserResult;
import cn.syvefen.android.user.api.bean.UserFollowBean;
import cn.syvefen.android.user.api.bean.WindowAction;
import cn.syvefen.lib.basic.utils.SPUtils;

import com.ishumei.smantifraud.SmAntiFraud;
import com.quarolor.component.componentlib.service.msg.bean.UserIntimacy;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.quarolor.component.componentlib.service.user.bean.WindowConfig;
import cn.syvefen.android.component.home.proto.FastUserInfo;
import com.quarolor.responses.UserHomePageInfoRsp;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;
import com.talnodor.rxretrofit.obserable.RxSchedulers;

import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import logging.Logger2;


/**
 * Has no instance fields and declares only static members, so callers use it without creating an
 * instance. Each method is tied to one ApiConstants entry, and that entry both builds the proxy
 * and subscribes to it. Moving a call to another entry therefore changes both steps together.
 */
@ClassExposed
public class UserService {
    public static final String CODE = "code";
    public static final String AREA = "area";
    public static final String PHONE = "phone";
    public static final String PASSWORD = "password";
    public static final String NEW_PASSWORD = "newPassword";
    public static final String KEY_GENDER = "gender";
    public static final String KEY_MIN_AGE = "minAge";
    public static final String KEY_MAX_AGE = "maxAge";
    public static final String KEY_CONSTELLATION = "constellations";

    /**
     * Uses subscribe with a RingNetCallback rather than toSubscribe. resetUserBackground, getMeta
     * and the two home-page like calls follow the same pattern.
     */
    public static void getUserBubble(String userId, RingNetCallback<BubbleBean> ringNetCallback) {
        ApiConstants.USER.subscribe(ApiConstants.USER.service(IUserApi.class).getUserBubble(userId), ringNetCallback);
    }

    /**
     * Retrofit only reads parameter annotations on interface methods, so the ones on this static
     * method are just metadata; the map built below decides the keys. lastId is sent as lastIdEcpt
     * only when it is non-empty. keyWord is always put, null included, because HashMap accepts
     * null values. Example: lastId "" with keyWord "ab" gives {keyWord=ab}, and lastId "9" adds
     * lastIdEcpt=9.
     */
    public static void searchFollowUserList(@Path("type") String type, @Query(value = "keyWord") String keyWord, @Query(value = "lastId") String lastId, final IHttpCallback<List<User>> callback) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(lastId)) {
            params.put("lastIdEcpt", lastId);
        }
        params.put("keyWord", keyWord);
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).searchFollowUserList(type, params), callback);
    }

    /**
     * Follows the same cursor rule as searchFollowUserList but has no keyword. A null or empty
     * lastId leaves the map empty, so no cursor key is sent.
     */
    public static void getFollowUserList(@Path("type") String type, String lastId, final IHttpCallback<List<User>> callback) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(lastId)) {
            params.put("lastIdEcpt", lastId);
        }
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).getFollowUserList(type, params), callback);
    }

    public static void chatTitle(final SimpleHttpCallback<List<String>> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).chatTitle(), callback);
    }

    /**
     * Sends userId as given and reports the result as a WishesInfoBean. resetUserBackground below
     * takes no user id.
     */
    public static void cleanBackground(String userId, final IHttpCallback<WishesInfoBean> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).cleanBackground(userId), callback);
    }

    /**
     * Removes the HTTPS image domains returned by getQiniuImgDomainHttps and then
     * getAliImgDomainHttps, so the request carries the URL without those domains. String.replace
     * removes every occurrence of each domain. backgroundUrl must be non-null, because replace is
     * called on it before any request is made. postId is forwarded unchanged.
     */
    public static void setHomePageBackground(String backgroundUrl, String postId, final IHttpCallback<String> callback) {
        String aliUrl = CDNSwitchUtils.getAliImgDomainHttps();
        String removeUrl = CDNSwitchUtils.getQiniuImgDomainHttps();
        backgroundUrl = backgroundUrl.replace(removeUrl, "").replace(aliUrl, "");
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).setHomePageBackground(backgroundUrl, postId), callback);
    }

    public static void resetUserBackground(final RingNetCallback<Object> ringNetCallback) {
        ApiConstants.USER.subscribe(ApiConstants.USER.service(IUserApi.class).resetBackground(), ringNetCallback);
    }

    /**
     * Routed through APIA rather than USER. The register and recommended avatars, gift wall, meta
     * assets and room-notice calls use APIA as well.
     */
    public static void inviteUserPostMoment(String userId, final SimpleHttpCallback<Object> callback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IUserApi.class).inviteUserPostMoment(userId), callback);
    }

    /**
     * Passes false as a third argument to toSubscribe, as chatWarning, checkAge, getIntimacyRule,
     * getUserIntimacy, the card calls and several others do. Elsewhere the two-argument overload
     * is used, so keep each call's choice when editing it.
     */
    public static void conversationList(final IHttpCallback<List<ChatUser>> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).conversationList(), callback, false);
    }

    /**
     * Builds the same getDigitalMuseum interface call as getDigitalMuseum further down, but
     * already composed with RxSchedulers.observableToMain. The other method returns the raw
     * Observable and leaves scheduling to the caller.
     */
    public static Observable<HttpResult<MuseumMo>> digitalMuseum(String userId) {
        return ApiConstants.USER.service(IUserApi.class).getDigitalMuseum(userId).compose(RxSchedulers.observableToMain());
    }

    public static void chatWarning(final IHttpCallback<List<ChatWarning>> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).chatWarning(), callback, false);
    }

    public static void checkAge(String userId, final SimpleHttpCallback<AgeCheck> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).checkAge(userId), callback, false);
    }

    public static void getIntimacyRule(final IHttpCallback<IntimacyRule> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).getIntimacyRule(), callback, false);
    }

    public static void getUserIntimacy(final String userId, final IHttpCallback<UserIntimacy> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).getUserIntimacy(userId), callback, false);
    }

    /**
     * Mirrors getUser but returns the protobuf V2UserInfoResp type. Both methods always pass an
     * empty string as the middle interface argument and forward meta unchanged. Neither applies a
     * scheduler to the returned Observable.
     */
    public static Observable<UserHomePageInfoRsp.V2UserInfoResp> getUserByProto(final @Path("userIdEcpt") String userId, @Path("meta") boolean meta) {
        return ApiConstants.USER.service(IUserApi.class).getUserInfoByProto(userId, "", meta);
    }

    /**
     * Takes the same inputs as getUserByProto, but the result arrives wrapped in HttpResult<User>.
     */
    public static Observable<HttpResult<User>> getUser(final @Path("userIdEcpt") String userId, @Path("meta") boolean meta) {
        return ApiConstants.USER.service(IUserApi.class).getUserInfo(userId, "", meta);
    }

    /**
     * 获取fast user info
     */
    public static Observable<FastUserInfo.Response> getUserLoginByProto() {
        // SmAntiFraud.getDeviceId() is evaluated when this method runs, not when the Observable is
        // subscribed. Both getUserLogin overloads send the same device id value.
        return ApiConstants.USER.service(IUserApi.class).getUserLoginByProto(SmAntiFraud.getDeviceId());
    }

    /**
     * Callback form of the login-info request. The Observable overload below sends the same
     * request but leaves subscribing and threading to the caller.
     */
    @Deprecated
    public static void getUserLogin(final IHttpCallback<Mine> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).getUserLogin(SmAntiFraud.getDeviceId()), callback);
    }

    /**
     * The device id is read at call time here too, so a caller that delays subscribing still sends
     * the id from when the method ran.
     */
    public static Observable<HttpResult<Mine>> getUserLogin() {
        return ApiConstants.USER.service(IUserApi.class).getUserLogin(SmAntiFraud.getDeviceId());
    }

    /**
     * keyWord is URL-encoded as UTF-8 before the call, so "a b" becomes "a+b" and "&" becomes
     * "%26". The catch block can stay empty because every Java runtime must support UTF-8. A null
     * keyWord is not caught, though: URLEncoder.encode throws NullPointerException. Each page is
     * fixed at 20 results, and currentPage is passed through unchanged.
     */
    public static void getUserSearch(@Query(value = "type") String type, @Query(value = "keyWord") String keyWord, int currentPage, final IHttpCallback<SearchUserResult> callback) {
        try {
            keyWord = URLEncoder.encode(keyWord, "UTF-8");
        } catch (UnsupportedEncodingException ignore) {
        }
        int limitResult = 20;
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).getUserSearch(type, keyWord, currentPage, limitResult), callback);
    }

    /**
     * Fire-and-forget: the anonymous callback ignores the response, so the caller learns nothing
     * about success or failure. ids, top and isDelete reach the interface as given.
     */
    public static void updateConversationList(@Query(value = "ids") List<String> ids, @Query(value = "top") boolean top, @Query(value = "isDelete") boolean isDelete) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).updateConversationList(ids, top, isDelete), new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object o) {

            }
        });

    }

    public static void getInvisibleInfo(final String userId, final SimpleHttpCallback<UserInvisiableInfo> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).getInvisibleInfo(userId), callback);
    }

    public static void cleanFollowUsers(String followType, final SimpleHttpCallback<Object> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).cleanFollowUsers(followType), callback);
    }

    public static void getRegisterAvatars(final SimpleHttpCallback<RegisterAvatarList> callback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IUserApi.class).getRegisterAvatars(), callback);
    }

    public static void getRecommendAvatar(int gender, final SimpleHttpCallback<HeadInfo> callback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IUserApi.class).getRecommendAvatar(gender), callback);
    }

    /**
     * getAvatar goes to USER, while getRegisterAvatars, getRecommendAvatar and getRandomAvatar
     * around it go to APIA.
     */
    public static void getAvatar(int minId, final SimpleHttpCallback<List<DefaultAvatar>> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).getAvatar(minId), callback);
    }

    public static void getRandomAvatar(int gender, int count, final SimpleHttpCallback<List<DefaultAvatar>> callback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IUserApi.class).getRandomAvatar(gender, count), callback);
    }

    public static void getAvatarParam(final IHttpCallback<UserextinfoDto> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).getAvatarParam(), callback);
    }

    public static void getAvatarPopover(String avatarName, final IHttpCallback<UserextinfoDto> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).getAvatarPopover(avatarName), callback);
    }



    /**
     * The BlockPost is handed to the interface as is. deleteBlock takes only an objId, and
     * listBlocks takes a map the caller builds. None of the three validates its input here.
     */
    public static void addBlock(final BlockPost blockPost, final IHttpCallback<Object> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).addBlock(blockPost), callback);
    }

    public static void deleteBlock(String objId, final IHttpCallback<Object> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).deleteBlock(objId), callback);
    }

    public static void listBlocks(@QueryMap Map<String, Object> param, final IHttpCallback<BlockedUserList> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).listBlocks(param), callback);
    }

    /**
     * Unlike the other callback methods here, this one takes the callback first and showId second,
     * so call sites must keep that argument order.
     */
    public static void getCardInfo(final IHttpCallback<CardInfo> callback, String showId) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).getCardInfo(showId), callback, false);
    }

    public static void getChatCard(String userId, final IHttpCallback<CardContent> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).getChatCard(userId), callback, false);
    }

    public static void chatCard(String userId, final IHttpCallback<CardContent> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).chatCard(userId), callback, false);
    }

    public static void modifySsrSignature(String signature, final SimpleHttpCallback<SsrSignResponse> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).modifySsrSignature(signature), callback);
    }

    public static void avatarSource(String userId, String source,final SimpleHttpCallback<Object> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).avatarSource(userId,source), callback);
    }

    public static void updateMeet(String userId, boolean showMeet, final SimpleHttpCallback<Object> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).updateMeet(userId, showMeet), callback, false);
    }

    /**
     * This is the only call routed through ApiConstants.CHAT. uid, toUserId and toId are forwarded
     * unchanged.
     */
    public static void getLimitInfo(String uid, String toUserId, long toId, final SimpleHttpCallback<ChatLimitModel> callback) {
        ApiConstants.CHAT.toSubscribe(ApiConstants.CHAT.service(IUserApi.class).getLimitInfo(uid, toUserId, toId), callback);
    }

    public static void getWindowConfig(String userId, final SimpleHttpCallback<WindowConfig> callback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IUserApi.class).getWindowConfig(userId), callback);
    }

    /**
     * getGiftWallState takes a userId, while setGiftWallState below sends only the boolean switch
     * value. Both go through APIA and report a Boolean.
     */
    public static void getGiftWallState(String userId, final SimpleHttpCallback<Boolean> callback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IUserApi.class).getGiftWallState(userId), callback);
    }

    public static void setGiftWallState(boolean switchState, final SimpleHttpCallback<Boolean> callback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IUserApi.class).setGiftWallState(switchState), callback);
    }

    public static void getMetaAssets(final SimpleHttpCallback<MetaAssets> callback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IUserApi.class).getMetaAssets(), callback);
    }

    public static void getMeta(String userId, final RingNetCallback<MetaData> callback) {
        ApiConstants.USER.subscribe(ApiConstants.USER.service(IUserApi.class).getMeta(userId), callback);
    }

    public static void getAddExcellentInfo(final SimpleHttpCallback<GetAddExcellentBean> callback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IUserApi.class).getAddExcellentInfo(), callback);
    }

    public static void addExcellent(String userId,final SimpleHttpCallback<Object> callback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IUserApi.class).addExcellent(userId), callback);
    }

    public static void getFollowCounts(final IHttpCallback<FollowCount> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).getFollowCounts(), callback);
    }

    /**
     * Returns the raw Observable without a scheduler. All the Observable-returning methods here do
     * the same except digitalMuseum, getUserHomeList, getTopicPosts and getTopics.
     */
    public static Observable<HttpResult<Object>> addDustingWish(String recordId, String feedback, String cardId) {
        return ApiConstants.USER.service(IUserApi.class).addDustingWish(recordId, feedback, cardId);
    }

    public static Observable<HttpResult<MatchUserInfo>> getMatchUser(String userId) {
        return ApiConstants.USER.service(IUserApi.class)
                .getUserMatch(userId);
    }

    public static Observable<HttpResult<MeasureResult2>> getMeasureResult(String traceId) {
        return ApiConstants.APIA.service(IUserApi.class)
                .getMeasureResult(traceId);
    }

    /**
     * The value named sessionId carries the targetUserIdEcpt query annotation and is passed to
     * getUserHomePageAttachments.
     */
    public static Observable<HttpResult<HomePageMedalListBean>> getHomePageMedalList(@Query("targetUserIdEcpt") String sessionId) {
        return ApiConstants.USER.service(IUserApi.class)
                .getUserHomePageAttachments(sessionId);
    }

    public static Observable<HttpResult<UserFollowCount>> getUserFollowCounts(String userId) {
        return ApiConstants.USER.service(IUserApi.class)
                .getUserFollowCounts(userId);
    }

    /**
     * The whole array goes to getUserList as one argument. An empty or null array is not checked
     * here.
     */
    public static Observable<HttpResult<List<ChatUser>>> getUsers(String[] useridList) {
        return ApiConstants.USER.service(IUserApi.class).getUserList(useridList);
    }

    public static void getUserAddress(final IHttpCallback<AddressInfo> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).getUserAddress(), callback);
    }

    public static void setUserAddress(AddressInfo addressInfo, final IHttpCallback<Object> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).setUserAddress(addressInfo), callback);
    }

    public static void getSendRingCoin(final SimpleHttpCallback<SendRingCoin> callback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IUserApi.class).getSendRingCoin(), callback);
    }

    public static void getMettingShowPromt(final SimpleHttpCallback<MettingPopupBean> callback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IUserApi.class).getMettingShowPromt(), callback);
    }

    /**
     * SendGiftInfo is used without an import, so Java resolves it from this same package. The
     * object is forwarded to APIA as given.
     */
    public static Observable<HttpResult<SendGiftBean>> sendGiftProcessor(SendGiftInfo sendGiftInfo) {
        return ApiConstants.APIA.service(IUserApi.class)
                .sendGiftProcessor(sendGiftInfo);
    }

    /**
     * Builds the query for a user's post list. userIdEcpt is always set, and lastId and
     * topPostIdEcpt are added only when they are non-empty.
     */
    public static Observable<HttpResult<HomePagePostInfo>> getUserHomeList(String targetUserId, String lastId, boolean isFirstRequest, boolean isAsc, String topPostId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userIdEcpt", targetUserId);
        if (!TextUtils.isEmpty(lastId)) {
            params.put("lastId", lastId);
        }

        // firstVisitFlag is "1" or "0". orderType is "DESC" when isAsc is true and an empty string
        // otherwise. Example: ("u1", null, true, false, "") yields {userIdEcpt=u1,
        // firstVisitFlag=1, orderType=}.
        params.put("firstVisitFlag", isFirstRequest ? "1" : "0");
        params.put("orderType", isAsc ? "DESC" : "");

        if (!TextUtils.isEmpty(topPostId)) {
            params.put("topPostIdEcpt", topPostId);
        }

        // Sent through NEW_APIA, and the returned Observable already has
        // RxSchedulers.observableToMain applied.
        return ApiConstants.NEW_APIA.service(IUserApi.class).getUserHomeList(params)
                .compose(RxSchedulers.observableToMain());
    }

    public static void checkUserBackFlow(final SimpleHttpCallback<CheckBackFlowBean> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).checkUserBackFlow(), callback);
    }

    /**
     * The HOME_PAGE_ENTER pair supplies both keys: its first element becomes domain and its second
     * becomes scenario, and targetIdEcpt is added. The initial capacity of 2 is only a sizing
     * hint; HashMap grows to hold all three entries.
     */
    public static void queryHomePage(final String targetId, IHttpCallback<QuerySuggestBean> callback) {
        Map<String, Object> params = new HashMap<>(2);
        Pair<WindowAction.Domain, WindowAction.Scenario> action = WindowAction.HOME_PAGE_ENTER;
        params.put("domain", action.first);
        params.put("scenario", action.second);
        params.put("targetIdEcpt", targetId);
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).querySuggestAction(params), callback);
    }

    /**
     * Uses the same querySuggestAction endpoint as queryHomePage, with the GEN_MATCH_EXIT_CHAT
     * pair and no extra key.
     */
    public static void reqLoveGuideLayer(IHttpCallback<QuerySuggestBean> callback) {
        Map<String, Object> params = new HashMap<>(2);
        Pair<WindowAction.Domain, WindowAction.Scenario> action = WindowAction.GEN_MATCH_EXIT_CHAT;
        params.put("domain", action.first);
        params.put("scenario", action.second);
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).querySuggestAction(params), callback);
    }

    /**
     * This overload differs only in using the GEO_SQUARE_VISIT_FEW_SECOND pair and adding a
     * geoTagName entry. A null tagName is still put into the map.
     */
    public static void reqLoveGuideLayer(String tagName, IHttpCallback<QuerySuggestBean> callback) {
        Map<String, Object> params = new HashMap<>(2);
        Pair<WindowAction.Domain, WindowAction.Scenario> action = WindowAction.GEO_SQUARE_VISIT_FEW_SECOND;
        params.put("domain", action.first);
        params.put("scenario", action.second);
        params.put("geoTagName", tagName);
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).querySuggestAction(params), callback);
    }

    public static void getRelateTagInfo(String userId, final SimpleHttpCallback<UserRelateTagInfo> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).getRelateTagInfo(userId), callback);
    }

    public static void getAvatarOverdueInfo(final SimpleHttpCallback<OverdueAvatarInfo> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).getAvatarOverdueInfo(), callback);
    }

    /**
     * Calls getRecallH5 on ApiConstants.INCREASE, the only use of that entry here. type is passed
     * through unchanged.
     */
    public static void shouldShowBackFlowV2(int type, final SimpleHttpCallback<CallBackH5Bean> callback) {
        ApiConstants.INCREASE.toSubscribe(ApiConstants.INCREASE.service(IUserApi.class).getRecallH5(type), callback);
    }

    public static void queryLastHeadImgToolPop(final SimpleHttpCallback<HeadImgToolPopBean> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).queryLastHeadImgToolPop(), callback, false);
    }

    /**
     * The host and guest dusting-record lookups call separate interface methods with the same
     * showId argument. Both return raw Observables.
     */
    public static Observable<HttpResult<DustingRecord>> queryHostDustingRecord(String showId) {
        return ApiConstants.USER.service(IUserApi.class).queryHostDustingRecord(showId);
    }

    public static Observable<HttpResult<DustingRecord>> queryGuestDustingRecord(String showId) {
        return ApiConstants.USER.service(IUserApi.class).queryGuestDustingRecord(showId);
    }

    /**
     * Raw counterpart of digitalMuseum: the same interface call, without observableToMain.
     */
    public static Observable<HttpResult<MuseumMo>> getDigitalMuseum(String userId) {
        return ApiConstants.USER.service(IUserApi.class)
                .getDigitalMuseum(userId);
    }

    /**
     * All four keys are always put, so a null lastId becomes a null pageCursor value instead of
     * being left out. getUserHomeList and the lastIdEcpt helpers do skip empty cursors. pageSize
     * is autoboxed to an Integer in the map.
     */
    public static void getRankList(String lastId,
                                   int pageSize,
                                   String rankType,
                                   String userId,
                                   final IHttpCallback<UserFollowBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("rankType", rankType);
        params.put("pageCursor", lastId);
        params.put("pageSize", pageSize);
        params.put("targetIdEcpt", userId);
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class)
                .getRankList(params), callback);
    }

    public static void getScoreMarketDialogShow(final SimpleHttpCallback<ScoreMarketShow> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).getScoreMarketDialogShow(), callback);
    }

    public static void setShowVIPIdentification(int showVIPIdentification, final SimpleHttpCallback<Object> callback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IUserApi.class).setShowVIPIdentification(showVIPIdentification), callback);
    }

    public static void getRoomNoticeState(String userId, final SimpleHttpCallback<Boolean> callback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IUserApi.class).getRoomNoticeState(userId), callback);
    }

    /**
     * The caller supplies the whole parameter map, and it is forwarded to NEW_APIA unchanged. The
     * result has observableToMain applied.
     */
    public static Observable<HttpResult<TopicList>> getTopicPosts(HashMap<String, Object> params) {
        return ApiConstants.NEW_APIA.service(IUserApi.class)
                .getTopicPosts(params)
                .compose(RxSchedulers.observableToMain());
    }

    /**
     * Goes to ApiConstants.PAY, the only use of that entry here, and always passes the constant 1
     * as the third interface argument.
     */
    public static void personalizeShopChangeUseState(String imageUrl,String shopCode,final SimpleHttpCallback<PersonalizeShopStateBean> callback) {
        ApiConstants.PAY.toSubscribe(ApiConstants.PAY.service(IUserApi.class).personalizeShopChangeUseState(imageUrl,shopCode,1), callback);
    }

    public static void setRoomNoticeState(int type, final SimpleHttpCallback<Boolean> callback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IUserApi.class).setRoomNoticeState(type), callback);
    }

    /**
     * Also goes to NEW_APIA with observableToMain applied, like getTopicPosts and getUserHomeList.
     */
    public static Observable<HttpResult<UserSelectTags>> getTopics(String userId) {
        return ApiConstants.NEW_APIA.service(IUserApi.class)
                .getUserTopics(userId)
                .compose(RxSchedulers.observableToMain());
    }

    /**
     * The like call and the cancel-like call below report different result types, LikeDataBean and
     * Boolean. Both are subscribed through subscribe with a RingNetCallback.
     */
    public static void postLikeUserHomePage(String userId, RingNetCallback<LikeDataBean> callback) {
        ApiConstants.USER.subscribe(ApiConstants.USER.service(IUserApi.class)
                .postLikeUserHomePage(userId), callback);
    }

    public static void postCancelLikeUserHomePage(String userId, RingNetCallback<Boolean> callback) {
        ApiConstants.USER.subscribe(ApiConstants.USER.service(IUserApi.class)
                .postCancelLikeUserHomePage(userId), callback);
    }

    public static void saveHideStateByUserId(String userId, String effectTime, SimpleHttpCallback<Boolean> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).saveHideStateByUserId(userId, effectTime), callback);
    }

    public static void getModifySignLimit(SimpleHttpCallback<ModifySignLimitBean> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).getModifySignLimit(), callback, false);
    }

    /**
     * keyWord is URL-encoded exactly as in getUserSearch: UnsupportedEncodingException is ignored,
     * and a null keyWord still throws NullPointerException. lastId is forwarded even when empty,
     * unlike the map-based follow-list helpers, which drop an empty cursor.
     */
    public static void searchBlockedUserList(@Query(value = "type") String type,
                                             @Query(value = "keyWord") String keyWord,
                                             @Query(value = "lastIdEcpt") String lastId, IHttpCallback<BlackUserResult> callback) {

        try {
            keyWord = URLEncoder.encode(keyWord, "UTF-8");
        } catch (UnsupportedEncodingException ignore) {
        }
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).searchBlockedUserList(type, keyWord, lastId), callback);
    }

    public static void invisibleGuideTip(String userId, SimpleHttpCallback<GuideTipData> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).invisibleGuideTip(userId), callback);
    }

    public static void giveKneadFaceImage(GiveKneadFaceImageInfo giveKneadFaceImageInfo, SimpleHttpCallback<GiveKneadFaceImageResponse> callback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IUserApi.class).giveKneadFaceImage(giveKneadFaceImageInfo), callback);
    }

    public static void giveABMatchValue(@Query("userIdEcpt") String userId, IHttpCallback<MatchValue> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).giveABMatchValue(userId), callback, false);
    }

    public static Observable<HttpResult<ImUserBean>> getChatUser(final @Path("userIdEcpt") String userId) {
        return ApiConstants.USER.service(IUserApi.class).getChatUserInfo(userId);
    }

    public static void hxInfo(int users, String oldSession, String updateTim, SimpleHttpCallback<Object> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).hxInfo(users, oldSession, updateTim), callback, false);
    }

    /**
     * Fire-and-forget: the method has no callback parameter, and its internal callback only logs
     * an empty string on each response, so the result is discarded. The four values go to the
     * interface in the order they are declared.
     */
    public static void ringPowerInfo(@Field("imageUrl") String imageUrl,
                                     @Field("gender") String gender,
                                     @Field("age") int age,
                                     @Field("faceScore") int faceScore) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).ringPowerInfo(imageUrl, gender, age, faceScore), new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object ringPowerInfoBean) {
                Logger2.log("");
            }
        });
    }

    /**
     * The parameter annotations take their names from the AREA, PHONE and CODE constants. The
     * three values are forwarded in that same order.
     */
    public static void updatePhone(@Field(AREA) String area, @Field(PHONE) String phone, @Field(CODE) String code, final IHttpCallback<Object> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).updatePhone(area, phone, code), callback);
    }

    /**
     * The caller's map is forwarded as is; nothing is added to it or removed from it here.
     */
    public static void updateUserInfo(@FieldMap Map<String, String> params, final IHttpCallback<UpdateResponse> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).updateUserInfo(params), callback);
    }

    /**
     * The stored data_havePasswd flag chooses the endpoint. When it is true, updatePassword is
     * called; when it is false or missing (the default is false), setPassword is called with the
     * same map. The flag is read on every call, so whatever writes it must do so before this
     * method runs.
     */
    public static void updatePassword(@FieldMap Map<String, String> map, final IHttpCallback<Object> callback) {
        if (SPUtils.getBoolean("data_havePasswd", false)) {
            ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).updatePassword(map), callback);
        } else {
            ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).setPassword(map), callback);

        }
    }

    public static void ringmate(@Field("targetIdEcpt") String key, @Field("type") int content, IHttpCallback<Object> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).ringmate(key, content), callback);
    }

    /**
     * Passes false as the third toSubscribe argument, like the other read calls that use the
     * three-argument form. ringmate and ringmateBg around it use the two-argument overload.
     */
    public static void ringmateInfo(@Query("userIdEcpt") String key, final IHttpCallback<RingMateInfo> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).ringmateInfo(key), callback, false);
    }

    public static void ringmateBg(@Field("targetIdEcpt") String key, @Field("url") String content, final IHttpCallback<Object> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).ringmateBg(key, content), callback);
    }

    public static void getPlanetUsers(final @QueryMap Map<String, Object> params, final IHttpCallback<StarData> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).getPlanetUsers(params), callback);
    }

    public static void feedback(Feedback feedback, final IHttpCallback<Object> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).feedback(feedback), callback);
    }

    /**
     * All five keys are always put, even when their values are null or empty, so every call
     * carries followType, pageCursor, pageSize, searchKeyword and targetIdEcpt. This differs from
     * the lastIdEcpt helpers above, which drop an empty cursor.
     */
    public static void getNewFollowUserLists(String type, String pageCursor, int pageSize, String searchKeyword, String user, IHttpCallback<UserFollowBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("followType", type);
        params.put("pageCursor", pageCursor);
        params.put("pageSize", pageSize);
        params.put("searchKeyword", searchKeyword);
        params.put("targetIdEcpt", user);

        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).getNewFollowUserLists(params), callback);
    }

    /**
     * Forwards userId to unFollowUser on USER through the two-argument toSubscribe. No local state
     * or cache is updated afterwards.
     */
    public static void unFollowUser(String userId, IHttpCallback<Object> callback) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).unFollowUser(userId), callback);
    }
}
