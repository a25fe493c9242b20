package cn.syvefen.android.square.api.musicstory;

import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.api.musicstory.bean.SongInteract;

import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 匹配心动故事相关的需求服务
 */
public interface IMusicStoryApi {

    /**
     * 匹配音乐心动故事
     */
    @GET("get/songInfo")
    Observable<HttpResult<SongInfoModel>> retrieveSongInfoModel(@Query("songId") Long songId, @Query("songMid") String songMId);

    /**
     * 音乐心动故事播放/收藏 相关:总共分三类: 播放,收藏,取消收藏
     */
    @POST("song/interact")
    Observable<HttpResult<Object>> songInteract(@Body SongInteract songInteract);

}
