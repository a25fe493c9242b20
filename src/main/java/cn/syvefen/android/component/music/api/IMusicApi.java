package cn.syvefen.android.component.music.api;

import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.bean.MusicPost;
import cn.syvefen.android.square.bean.MusicStyle;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit declarations for music lists, style list and following a user. Return types are the rx
 * wrapper Observable, so nothing is sent until subscribed.
 */
public interface IMusicApi {
    /**
     * 获取音乐列表
     * @param page
     * @param pageSize
     * @param id
     * @return
     */
    @GET("v3/randomKind/audioList")
    Observable<HttpResult<List<MusicPost>>> getStyledMusic(@Query("pageIndex") int page, @Query("pageSize") int pageSize, @Query("id") long id);

    /**
     * 获取音乐列表
     * @param page
     * @param pageSize
     * @return
     */
    @GET("v3/post/userLike/audio")
    Observable<HttpResult<List<MusicPost>>> getPraisedMusic(@Query("pageIndex") int page, @Query("pageSize") int pageSize);

    /**
     * 获取风格列表
     * @return
     */
    @GET("/v3/randomKind/query")
    Observable<HttpResult<List<MusicStyle>>> getMusicStyles();


    /**
     * 关注用户
     * @return
     */
    @FormUrlEncoded
    @POST("v2/follow/users")
    Observable<HttpResult<Object>> followUser(@Field("userIdEcpt") String userIdEcpt);
}
