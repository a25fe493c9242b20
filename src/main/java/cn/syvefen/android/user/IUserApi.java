/*
 * Declares Retrofit HTTP endpoints for user data: following, search, profile updates, avatars,
 * chat info and related notices. Each method returns an RxJava Observable of an HttpResult
 * wrapper, so the request is sent on subscription and the payload type is the wrapper's parameter.
 * Methods marked FormUrlEncoded send their Field or FieldMap arguments as a form body; the rest
 * pass their values in the query string or the path.
 */
package cn.syvefen.android.user;

import cn.syvefen.android.client.component.middle.platform.bean.TargetChatInfo;
import cn.syvefen.android.client.component.middle.platform.bean.UpdateResponse;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.user.api.bean.CallBackH5Bean;
import cn.syvefen.android.user.api.bean.CheckBackFlowBean;
import cn.syvefen.android.user.api.bean.PersonalizeShopStateBean;
import cn.syvefen.android.user.api.bean.SearchUserResult;
import cn.syvefen.android.user.api.bean.SensitiveWord;
import cn.syvefen.android.user.api.bean.UserCredit;
import cn.syvefen.android.user.api.bean.UserFollowBean;
import cn.syvefen.android.user.api.bean.WindowNotice;

import com.quarolor.component.componentlib.service.common.bean.UserAppVersion;
import com.quarolor.component.componentlib.service.user.bean.User;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface IUserApi {
    /**
     * users is sent as one form field string, so any encoding of several users inside it is up to
     * the caller.
     */
    @FormUrlEncoded
    @POST("follow/user/batch")
    Observable<HttpResult<Object>> batchUserFollow(@Field("users") String users);

    /**
     * A POST with only query parameters, so the request carries no form body and needs no
     * FormUrlEncoded.
     */
    @POST("cuteface/useGiftAvatar")
    Observable<HttpResult<Object>> useGiftAvatar(@Query("giftId") String giftId, @Query("avatarName") String avatarName);

    @FormUrlEncoded
    @POST("v2/follow/users")
    Observable<HttpResult<Object>> followUser(@Field("userIdEcpt") String userIdEcpt);

    /**
     * type fills the path segment, and each entry of params becomes a query parameter.
     */
    @GET("follow/users/{type}")
    Observable<HttpResult<List<User>>> getFollowUserList(@Path("type") String type, @QueryMap Map<String, Object> params);

    @GET("robot/callmatch/window_notice")
    Observable<HttpResult<WindowNotice>> windowNotice();

    @FormUrlEncoded
    @POST("avatar/composite")
    Observable<HttpResult<String>> avatarComposite(@Field("avatarSvg") String avatarSvg);

    @GET("recall/v2/getRecallH5")
    Observable<HttpResult<CallBackH5Bean>> getRecallH5(@Query("nativeOrH5") int nativeOrH5);

    @GET("users/search")
    Observable<HttpResult<SearchUserResult>> getUserSearch(@Query("type") String type, @Query("keyWord") String keyWord, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("user/follow/getList")
    Observable<HttpResult<UserFollowBean>> getFollowUserLists(@QueryMap Map<String, Object> params);

    @GET("return/user/check")
    Observable<HttpResult<CheckBackFlowBean>> checkUserBackFlow();

    @GET("user/chat/sensitiveEncrypt")
    Observable<HttpResult<Object>> getSensitive();

    @GET("user/chat/sensitiveEncryptV2")
    Observable<HttpResult<SensitiveWord>> getSensitiveV2(@Query("wordVersion") String wordVersion);

    /**
     * Overload of the search above with the same path, except that the caller supplies every query
     * parameter through the map instead of four fixed ones.
     */
    @GET("users/search")
    Observable<HttpResult<SearchUserResult>> getUserSearch(@QueryMap Map<String, Object> params);

    /**
     * Same endpoint as followUser, with an extra sourceType form field.
     */
    @FormUrlEncoded
    @POST("v2/follow/users")
    Observable<HttpResult<Object>> followUserForParty(@Field("userIdEcpt") String userIdEcpt, @Field("sourceType") int sourceType);

    @GET("loveBell/getInfoInChat")
    Observable<HttpResult<TargetChatInfo>> getInfoInChat(@Query("targetUserIdEcpt") String targetUserIdEcpt);

    @FormUrlEncoded
    @POST("v2/cancel/follow/users")
    Observable<HttpResult<Object>> unFollowUser(@Field("userIdEcpt") String userIdEcpt);

    /**
     * A PUT with a form body, where each map entry becomes one form field.
     */
    @FormUrlEncoded
    @PUT("v3/update/user/info")
    Observable<HttpResult<UpdateResponse>> updateUserInfo(@FieldMap Map<String, String> params);

    @GET("user/getTargetAppVersion")
    Observable<HttpResult<UserAppVersion>> getTargetAppVersion(@Query("userIdEcpt") String userIdEcpt);

    @FormUrlEncoded
    @POST("personalizeMall/changeUseState")
    Observable<HttpResult<PersonalizeShopStateBean>> personalizeShopChangeUseState(@Field("id") String id, @Field("commodityIdentity") String commodityIdentity, @Field("useState") int useState);

    @GET("v2/user/info")
    Observable<HttpResult<User>> getUserInfo(@Query("userIdEcpt") String userIdEcpt);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and ignore any path in
     * the base URL, unlike the other endpoints here.
     */
    @GET("/user/credit/getCreditInfo")
    Observable<HttpResult<UserCredit>> getUserCreditInfo(@Query("userIdEcpt") String userIdEcpt);
}
