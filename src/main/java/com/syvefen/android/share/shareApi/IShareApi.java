/*
 * Declares the share-related HTTP endpoints as a Retrofit service interface, so a Retrofit
 * instance can generate the calls from the annotations. Each relative path resolves against the
 * base URL of that Retrofit instance. Methods returning Observable deliver an HttpResult when
 * subscribed to, while those returning Call yield an ApiResult through execute or enqueue. Callers
 * therefore pick a method by the result form they need as well as by endpoint.
 */
package com.syvefen.android.share.shareApi;

import com.syvefen.android.share.shareApi.ShareAuthStatus;

import cn.syvefen.android.client.component.middle.platform.bean.ApiResult;
import cn.syvefen.android.client.component.middle.platform.share.bean.UserHomeShareInfo;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.api.tag.bean.ShareInfo;
import cn.syvefen.android.square.bean.ChatShareInfo;
import cn.syvefen.android.square.bean.tag.PostExtState;

import com.syvefen.android.share.bean.InviteShareInfo;
import cn.syvefen.android.component.home.api.user.user.bean.SendRingCoin;
import com.syvefen.android.share.bean.TagEntryShareInfo;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface IShareApi {

    /**
     * The order of these constants fixes their ordinal values. No method in this interface takes
     * this type: the type parameters are plain Strings.
     */
    public enum SHARE_TYPE {
        SHAREAPP,
        SHAREPOST,
        SHAREMEASUREHTML,
        HEPAI,
        CHOUHEN,
        POSTHTML,
        TAGBANNER,
        OFFICIAL_TAG,
        POST_IN_APP,
        SONG_VIEW
    }

    /**
     * Sends the same request as mapUrl; the two differ only in name.
     */
    @GET("url/map")
    Observable<HttpResult<Integer>> checkUrl(@Query("url") String url);

    /**
     * Many methods share the shara/app/url path. They differ in the query parameters sent and in
     * the bean the response body is converted into.
     */
    @GET("shara/app/url")
    Call<ApiResult<ShareInfo>> getAppShareInfo(@Query("srcType") int srcType, @Query("type") String type);

    @GET("shara/app/url")
    Observable<HttpResult<ChatShareInfo>> getChatShareInfo(@Query("srcType") int srcType, @Query("postId") long postId, @Query("type") String type);

    /**
     * Every entry in the map is sent as a query parameter. Retrofit rejects a null key or value in
     * a QueryMap with an exception.
     */
    @GET("shara/app/url")
    Observable<HttpResult<ShareInfo>> getH5ShareInfo(@QueryMap Map<String, Object> map);

    /**
     * Returns a raw ApiResult, so the body's payload type is not fixed by this declaration.
     */
    @GET("qq/user/info")
    Call<ApiResult> getQQAuthInfo(@Query("accessToken") String accessToken, @Query("openId") String openId, @Query("userIdEcpt") String userIdEcpt, @Query("type") int type);

    @GET("shara/app/url")
    Observable<HttpResult<ShareInfo>> getRingmateShare(@Query("userId") String userId, @Query("postId") long postId, @Query("type") String type);

    @GET("earn/config")
    Observable<HttpResult<SendRingCoin>> getSendRingCoin();

    @GET("shara/app/url")
    Call<ApiResult<ChatShareInfo>> getSongChatShareInfo(@Query("srcType") int srcType, @Query("songId") long songId, @Query("type") String type);

    @GET("shara/app/url")
    Call<ApiResult<ShareInfo>> getSongShareInfo(@Query("srcType") int srcType, @Query("songId") long songId, @Query("type") String type);

    @GET("shara/app/url")
    Observable<HttpResult<ShareInfo>> getTagShareInfo(@QueryMap Map<String, Object> map);

    @GET("guest/share")
    Observable<HttpResult<ShareInfo>> getVisitorH5ShareInfo(@QueryMap Map<String, Object> map);

    @GET("weixin/oauth")
    Call<ApiResult> getWechatAuthInfo(@Query("code") String code, @Query("userIdEcpt") long userIdEcpt);

    @GET("shara/measure")
    Call<ApiResult> getWechatInfo(@Query("measureType") String measureType, @Query("platform") String platform, @Query("sex") String sex, @Query("headImgurl") String headImgUrl, @Query("unionid") String unionId, @Query("nickname") String nickname, @Query("openId") String openId);

    @GET("shara/app/url")
    Observable<HttpResult<InviteShareInfo>> inviteUser(@Query("type") String type);

    @GET("validate/platform")
    Call<ApiResult<ShareAuthStatus>> isShareAuth(@Query("platform") String platform);

    @GET("url/map")
    Observable<HttpResult<Integer>> mapUrl(@Query("url") String url);

    @GET("v3/post/ext/status")
    Observable<HttpResult<PostExtState>> postExtStatus(@Query("authorIdEcpt") String authorIdEcpt, @Query("postId") long postId);

    /**
     * Overloaded with the shareHomePage below. The two hit different paths and return different
     * wrappers, and they are chosen by argument type: a map selects this one, a long userId the
     * other.
     */
    @GET("shara/app/url")
    Observable<HttpResult<UserHomeShareInfo>> shareHomePage(@QueryMap Map<String, Object> map);

    @GET("share/user/homepage")
    Call<ApiResult<ShareAuthStatus>> shareHomePage(@Query("userId") long userId);

    @GET("shara/app/url")
    Observable<HttpResult<TagEntryShareInfo>> shareTagEntry(@QueryMap Map<String, Object> map);

    /**
     * The only POST here. The map is sent as the request body by the converter the Retrofit
     * instance is built with, rather than as query parameters.
     */
    @POST("post/updateCommentAccess")
    Observable<HttpResult<Object>> updateCommentAccess(@Body HashMap<String, Object> hashMap);
}
