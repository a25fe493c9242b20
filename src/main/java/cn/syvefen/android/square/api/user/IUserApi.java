/*
 * Retrofit interface declaring user-related HTTP endpoints; each method returns an RxJava
 * Observable of the server's HttpResult wrapper. Query endpoints take their parameters as a map
 * through @QueryMap. The follow-list methods fill the {type} path segment from their first
 * argument. Each list method and its search method share one path, so a search differs only by the
 * keyWord entry the caller puts in the map.
 */
package cn.syvefen.android.square.api.user;

import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.bean.HomePagePostInfo;
import cn.syvefen.android.square.bean.PermissionModel;

import com.quarolor.component.componentlib.service.user.bean.User;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface IUserApi {
    /**
     * getUserHomeList
     */
    @GET("v4/post/homepage")
    Observable<HttpResult<HomePagePostInfo>> getUserHomeList(@QueryMap Map<String, Object> params);


    /**
     * The leading slash makes Retrofit resolve this path from the root of the base URL's host,
     * unlike the relative paths of the other endpoints.
     */
    @GET("/user/permission/")
    Observable<HttpResult<List<PermissionModel>>> getPermissionList();


    /**
     * Form-encoded POST that sends the customization field as an int.
     */
    @FormUrlEncoded
    @POST("setting/customization/save")
    Observable<HttpResult<Object>> customizationSave(@Field("customization") int isOpen);

    /**
     * 用户关注列表
     */
    @GET("follow/users/{type}")
    Observable<HttpResult<List<User>>> getFollowUserList(@Path("type") String type, @QueryMap Map<String, Object> params);



    /**
     * 搜索用户关注列表
     */
    @GET("follow/users/{type}")
    Observable<HttpResult<List<User>>> searchFollowUserList(@Path("type") String type, @QueryMap Map<String, Object> params);

    /**
     * 用户关注列表 v2
     */
    @GET("follow/users/v2/{type}")
    Observable<HttpResult<List<User>>> getFollowUserListV2(@Path("type") String type, @QueryMap Map<String, Object> params);

    /**
     * 搜索用户关注列表 v2
     */
    @GET("follow/users/v2/{type}")
    Observable<HttpResult<List<User>>> searchFollowUserListV2(@Path("type") String type, @QueryMap Map<String, Object> params);
}
