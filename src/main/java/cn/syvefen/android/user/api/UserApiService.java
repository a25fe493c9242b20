/*
 * Static entry points for user-related network requests, with no state of their own. A method
 * picks a RingApiFactory from ApiConstants, gets an IUserApi or IUserGuestApi proxy from it, and
 * calls one endpoint. It then passes that call and the caller's callback to toSubscribe. getUser,
 * avatarComposite and updateUserInfo check DataCenter.isVisitor() and send visitors through the
 * GUEST factory and the guest interface. windowNotice sends nothing for visitors. followUser and
 * followUserForParty also write a shared-preference flag before sending.
 */
package cn.syvefen.android.user.api;

import android.text.TextUtils;

import cn.syvefen.android.IUserGuestApi;
import cn.syvefen.android.client.component.middle.platform.bean.TargetChatInfo;
import cn.syvefen.android.client.component.middle.platform.bean.UpdateResponse;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.RingApiFactory;
import cn.syvefen.android.platform.usr.R;
import cn.syvefen.android.user.IUserApi;
import cn.syvefen.android.user.api.bean.CallBackH5Bean;
import cn.syvefen.android.user.api.bean.CheckBackFlowBean;
import cn.syvefen.android.user.api.bean.PersonalizeShopStateBean;
import cn.syvefen.android.user.api.bean.SearchUserResult;
import cn.syvefen.android.user.api.bean.SensitiveWord;
import cn.syvefen.android.user.api.bean.UserCredit;
import cn.syvefen.android.user.api.bean.UserFollowBean;
import cn.syvefen.android.user.api.bean.WindowNotice;
import cn.syvefen.lib.basic.utils.SPUtils;

import com.quarolor.component.componentlib.service.common.bean.UserAppVersion;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class UserApiService {

    /**
     * 获取个人信息
     *
     * @param userIdEcpt
     */
    public static void getUser(@Path("userIdEcpt") String userIdEcpt,
                               IHttpCallback<User> callback) {
        // Visitors use the GUEST factory with IUserGuestApi. The return stops the USER request
        // below from also firing, so the callback gets one response, not two. Retrofit reads
        // parameter annotations only on the service interface, so @Path here has no effect on the
        // request.
        if (DataCenter.isVisitor()) {
            RingApiFactory factory = ApiConstants.GUEST;
            factory.toSubscribe(factory.service(IUserGuestApi.class).getUserInfo(userIdEcpt), callback);
            return;
        }
        RingApiFactory factory = ApiConstants.USER;
        factory.toSubscribe(factory.service(IUserApi.class).getUserInfo(userIdEcpt), callback);
    }

    /**
     * Uses the same visitor split as getUser, written as if/else instead of an early return. Both
     * branches pass false as the third argument to toSubscribe.
     */
    public static void avatarComposite(String params, SimpleHttpCallback<String> callback) {
        if (DataCenter.isVisitor()) {
            RingApiFactory factory = ApiConstants.GUEST;
            factory.toSubscribe(factory.service(IUserGuestApi.class).avatarComposite(params), callback, false);
        } else {
            RingApiFactory factory = ApiConstants.USER;
            factory.toSubscribe(factory.service(IUserApi.class).avatarComposite(params), callback, false);
        }
    }

    /**
     * 查询信用信息
     */
    public static void getUserCreditInfo(String userId,
                                         IHttpCallback<UserCredit> callback) {

        // There is no visitor branch here, so visitors also go through the USER factory.
        RingApiFactory factory = ApiConstants.USER;
        factory.toSubscribe(factory.service(IUserApi.class).getUserCreditInfo(userId), callback);
    }

    public static void followUser(String id, IHttpCallback<Object> callback) {
        // The preference flag is set before the request is sent, so it stays true even if the
        // follow then fails.
        SPUtils.put(R.string.sp_first_follow, true);
        RingApiFactory factory = ApiConstants.USER;
        factory.toSubscribe(factory.service(IUserApi.class).followUser(id), callback);
    }

    public static void followUserForParty(String id, int roomId, IHttpCallback<Object> callback) {
        // Sets the same first-follow flag as followUser and passes roomId through to the party
        // endpoint unchanged.
        SPUtils.put(R.string.sp_first_follow, true);
        RingApiFactory factory = ApiConstants.USER;
        factory.toSubscribe(factory.service(IUserApi.class).followUserForParty(id, roomId), callback);
    }

    /**
     * Unlike followUser, this does not touch sp_first_follow. The uids string is sent exactly as
     * the caller formatted it.
     */
    public static void batchUserFollow(String uids, SimpleHttpCallback<Object> callback) {
        RingApiFactory factory = ApiConstants.USER;
        factory.toSubscribe(factory.service(IUserApi.class).batchUserFollow(uids), callback);
    }

    public static void unFollowUser(String id, IHttpCallback<Object> callback) {
        // Leaves sp_first_follow as it is; unfollowing never resets it.
        RingApiFactory factory = ApiConstants.USER;
        factory.toSubscribe(factory.service(IUserApi.class).unFollowUser(id), callback);
    }

    /**
     * 更新个人信息
     */
    public static void updateUserInfo(@FieldMap Map<String, String> params, IHttpCallback<UpdateResponse> callback) {
        //个人信息保存
        if (DataCenter.isVisitor()) {
            // Visitors reach only the guest updateAvatar endpoint, with the same params map. The
            // return keeps the USER updateUserInfo call from also running.
            RingApiFactory factory = ApiConstants.GUEST;
            factory.toSubscribe(factory.service(IUserGuestApi.class).updateAvatar(params), callback);
            return;
        }
        RingApiFactory factory = ApiConstants.USER;
        factory.toSubscribe(factory.service(IUserApi.class).updateUserInfo(params), callback);
    }

    /**
     * 关注的用户
     */
    public static void getFollowUserList(@Path("type") String type, String lastIdEcpt, IHttpCallback<List<User>> callback) {
        Map<String, Object> param = new HashMap<>();
        // lastIdEcpt is added only when TextUtils.isEmpty is false, so a null or empty cursor
        // sends an empty map.
        if (!TextUtils.isEmpty(lastIdEcpt)) {
            param.put("lastIdEcpt", lastIdEcpt);
        }
        RingApiFactory factory = ApiConstants.USER;
        factory.toSubscribe(factory.service(IUserApi.class).getFollowUserList(type, param), callback);
    }

    public static void getFollowUserLists(String followType, String pageCursor, int pageSize
            , String searchKeyword, IHttpCallback<UserFollowBean> callback) {
        Map<String, Object> params = new HashMap<>();
        // Unlike getFollowUserList, all four keys are always put, even when a value is null, since
        // HashMap accepts null values. pageSize is autoboxed to an Integer.
        params.put("followType", followType);
        params.put("pageCursor", pageCursor);
        params.put("pageSize", pageSize);
        params.put("searchKeyword", searchKeyword);
        RingApiFactory factory = ApiConstants.USER;
        factory.toSubscribe(factory.service(IUserApi.class).getFollowUserLists(params), callback);
    }

    public static void getSensitiveKeyword(IHttpCallback<Object> callback) {
        RingApiFactory factory = ApiConstants.USER;
        // Passes false as the third argument to toSubscribe, like avatarComposite and
        // getInfoInChat.
        factory.toSubscribe(factory.service(IUserApi.class).getSensitive(), callback, false);
    }

    public static void getSensitiveKeywordV2(String version, IHttpCallback<SensitiveWord> callback) {
        RingApiFactory factory = ApiConstants.USER;
        factory.toSubscribe(factory.service(IUserApi.class).getSensitiveV2(version), callback);
    }


    public static void getInfoInChat(String userId, SimpleHttpCallback<TargetChatInfo> callback) {
        // Binds the same IUserApi interface to the APIA factory instead of USER, so this request
        // goes through a different factory from most methods here.
        RingApiFactory factory = ApiConstants.APIA;
        factory.toSubscribe(factory.service(IUserApi.class).getInfoInChat(userId), callback, false);
    }

    public static void windowNotice(SimpleHttpCallback<WindowNotice> callback) {
        // Visitors get no request and no callback at all, so a caller must not wait on the
        // callback firing.
        if (DataCenter.isVisitor()) {
            return;
        }
        RingApiFactory factory = ApiConstants.USER;
        factory.toSubscribe(factory.service(IUserApi.class).windowNotice(), callback);
    }

    public static void getUserSearch(Map<String, Object> params, IHttpCallback<SearchUserResult> callback) {
        //处理关键字编码
        try {
            // The cast expects the keyWord value to be a String. The encoded value overwrites the
            // entry in the caller's own map, so the map is changed after this call; for example,
            // "a b&c" becomes "a+b%26c". UTF-8 is a charset every Java platform must support. If
            // the catch ever ran, the raw keyword would stay in the map.
            String keyWord = (String) params.get("keyWord");
            keyWord = URLEncoder.encode(keyWord, "UTF-8");
            params.put("keyWord", keyWord);
        } catch (UnsupportedEncodingException e) {

        }
        RingApiFactory factory = ApiConstants.USER;
        factory.toSubscribe(factory.service(IUserApi.class).getUserSearch(params), callback);
    }

    public static void getTargetAppVersion(String version, SimpleHttpCallback<UserAppVersion> callback) {
        RingApiFactory factory = ApiConstants.USER;
        factory.toSubscribe(factory.service(IUserApi.class).getTargetAppVersion(version), callback);
    }

    public static void getUserSearch(@Query("type") String type, @Query("keyWord") String keyWord, int page, IHttpCallback<SearchUserResult> callback) {
        //处理关键字编码
        try {
            // Only the local parameter is reassigned, so nothing the caller holds is changed,
            // unlike the map overload.
            keyWord = URLEncoder.encode(keyWord, "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }

        RingApiFactory factory = ApiConstants.USER;
        // The page size is fixed at 20 per request, and page is passed through as given.
        factory.toSubscribe(factory.service(IUserApi.class).getUserSearch(type, keyWord, page, 20), callback);
    }

    public static void checkUserBackFlow(SimpleHttpCallback<CheckBackFlowBean> callback) {
        RingApiFactory factory = ApiConstants.USER;
        factory.toSubscribe(factory.service(IUserApi.class).checkUserBackFlow(), callback);
    }

    /**
     * @param pageId 位置id
     */
    public static void shouldShowBackFlowV2(int pageId, SimpleHttpCallback<CallBackH5Bean> callback) {
        // pageId goes straight to getRecallH5 on the INCREASE factory.
        RingApiFactory factory = ApiConstants.INCREASE;
        factory.toSubscribe(factory.service(IUserApi.class).getRecallH5(pageId), callback);
    }

    // 更换专属形象的使用状态
    public static void personalizeShopChangeUseState(String goodsId, String mode, SimpleHttpCallback<PersonalizeShopStateBean> callback) {
        RingApiFactory factory = ApiConstants.PAY;
        // Uses the PAY factory and always sends 1 as the third endpoint argument.
        factory.toSubscribe(factory.service(IUserApi.class).personalizeShopChangeUseState(goodsId, mode, 1), callback);
    }

    public static void useGiftAvatar(String giftId, String type, SimpleHttpCallback<Object> callback) {
        RingApiFactory factory = ApiConstants.APIA;
        // The only call in this class that passes true as the third argument to toSubscribe.
        factory.toSubscribe(factory.service(IUserApi.class).useGiftAvatar(giftId, type), callback, true);
    }


}
