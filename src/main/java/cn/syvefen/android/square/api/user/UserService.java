/*
 * Static helpers that build parameter maps and call IUserApi endpoints. getUserHomeList returns
 * the Observable for the caller to subscribe to. The others pass the request and a callback to a
 * RingApiFactory's toSubscribe. The home list and permissions go through ApiConstants.NEW_APIA,
 * and the follow lists go through ApiConstants.USER. The paging cursor is added only when
 * non-empty, so a null or empty cursor leaves it out of the request.
 */
package cn.syvefen.android.square.api.user;

import android.text.TextUtils;

import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.net.RingApiFactory;
import cn.syvefen.android.square.bean.HomePagePostInfo;
import cn.syvefen.android.square.bean.PermissionModel;

import com.quarolor.component.componentlib.service.user.bean.User;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Path;
import retrofit2.http.Query;

public class UserService {

    /**
     * getUserHomeList
     */
    public static Observable<HttpResult<HomePagePostInfo>> getUserHomeList(String userEcptId, String lastId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userIdEcpt", userEcptId);
        // With no cursor, the first request carries only userIdEcpt.
        if (!TextUtils.isEmpty(lastId)) {
            map.put("lastId", lastId);
        }

        // Not subscribed here; the Retrofit call is only sent once the caller subscribes to the
        // returned Observable.
        return ApiConstants.NEW_APIA.service(IUserApi.class).getUserHomeList(map);
    }


    /**
     * 获取权限列表
     */
    public static void getPermissionList(SimpleHttpCallback<List<PermissionModel>> simpleHttpCallback) {
        RingApiFactory factory = ApiConstants.NEW_APIA;
        factory.toSubscribe(factory.service(IUserApi.class)
                .getPermissionList(), simpleHttpCallback);
    }

    /**
     * 用户关注列表
     */
    public static void getFollowUserList(@Path("type") String type, String lastIdEcpt, final IHttpCallback<List<User>> iHttpCallback) {
        // Annotations such as @Path on these helper parameters have no effect here; only the
        // Retrofit interface reads them.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(lastIdEcpt)) {
            map.put("lastIdEcpt", lastIdEcpt);
        }
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).getFollowUserList(type, map), iHttpCallback);
    }

    /**
     * 搜索用户关注列表
     */
    public static void searchFollowUserList(@Path("type") String type, @Query("keyWord") String keyWord,
                                            @Query("lastId") String lastIdEcpt,
                                            final IHttpCallback<List<User>> iHttpCallback) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(lastIdEcpt)) {
            map.put("lastIdEcpt", lastIdEcpt);
        }
        // Unlike the cursor, keyWord is added every time. The cursor's request key is lastIdEcpt,
        // whatever the parameter's annotation says.
        map.put("keyWord", keyWord);
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class)
                .searchFollowUserList(type, map), iHttpCallback);
    }

    /**
     * 用户关注列表v2
     */
    public static void getFollowUserList(@Path("type") String type, String lastIdEcpt, int source, final IHttpCallback<List<User>> iHttpCallback) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(lastIdEcpt)) {
            map.put("lastIdEcpt", lastIdEcpt);
        }

        // scene passes the caller's source value unchanged.
        map.put("scene", source);

        // Source 1 asks for pages of 50 and any other value asks for 30. For example, source 2
        // sends scene=2 and pageSize=30.
        if (source == 1) {
            map.put("pageSize", 50);
        } else {
            map.put("pageSize", 30);
        }

        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).getFollowUserListV2(type, map), iHttpCallback);
    }

    /**
     * 搜索用户关注列表v2
     */
    public static void searchFollowUserList(@Path("type") String type,
                                            @Query("keyWord") String keyWord,
                                            @Query("lastId") String lastIdEcpt,
                                            int source,
                                            final IHttpCallback<List<User>> iHttpCallback) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(lastIdEcpt)) {
            map.put("lastIdEcpt", lastIdEcpt);
        }
        map.put("keyWord", keyWord);
        // The search sends the same scene value as the v2 list.
        map.put("scene", source);
        // Same page-size rule as the v2 list: 50 for source 1, otherwise 30.
        if (source == 1) {
            map.put("pageSize", 50);
        } else {
            map.put("pageSize", 30);
        }

        // Uses the v2 path, which the v2 list also uses; only the keyWord entry sets the two
        // requests apart.
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IUserApi.class).searchFollowUserListV2(type, map), iHttpCallback);
    }
}
