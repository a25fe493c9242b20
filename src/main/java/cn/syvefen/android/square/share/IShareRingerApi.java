/*
 * Retrofit service for fetching share data. All five methods issue a GET to the same path,
 * "shara/app/url", and differ only in the query parameters they send and the result type they
 * parse. Four methods return RxJava Observables. getSongChatShareInfo returns a Retrofit Call,
 * which the caller executes or enqueues itself.
 */
package cn.syvefen.android.square.share;

import cn.syvefen.android.client.component.middle.platform.bean.ApiResult;
import cn.syvefen.android.client.component.middle.platform.share.bean.UserHomeShareInfo;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.api.tag.bean.ShareInfo;
import cn.syvefen.android.square.bean.ChatShareInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Description: 分享接口
 */
public interface IShareRingerApi {
    /**
     * Names the kinds of content that can be shared. The methods below take plain query values,
     * not these constants.
     */
    enum SHARE_TYPE {
        SHAREAPP,SHAREPOST,SHAREMEASUREHTML,HEPAI,CHOUHEN,POSTHTML,TAGBANNER,OFFICIAL_TAG,POST_IN_APP,SONG_VIEW
    }


    @GET("shara/app/url")
    Observable<HttpResult<ShareInfo>> getH5ShareInfo(@QueryMap Map<String, Object> map);

    @GET("shara/app/url")
    Observable<HttpResult<ShareInfo>> getTagShareInfo(@QueryMap Map<String, Object> map);

    /**
     * Sends the id as postId, whereas the song variant below sends it as songId.
     */
    @GET("shara/app/url")
    Observable<HttpResult<ChatShareInfo>> getChatShareInfo(@Query("srcType") int srcType, @Query("postId") long id, @Query("type") String type);

    /**
     * 音乐分享:chat 分享
     * @param srcType
     * @param id
     * @param type
     * @return
     */
    @GET("shara/app/url")
    Call<ApiResult<ChatShareInfo>> getSongChatShareInfo(@Query("srcType") int srcType, @Query("songId") long id, @Query("type") String type);


    /**
     * 分享主页内容
     *
     * @param map
     * @return
     */
    @GET("shara/app/url")
    Observable<HttpResult<UserHomeShareInfo>> shareHomePage(@QueryMap Map<String, Object> map);

}
