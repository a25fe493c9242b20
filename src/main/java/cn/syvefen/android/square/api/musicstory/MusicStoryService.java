/*
 * Wraps the two music story endpoints of IMusicStoryApi as static calls that take a callback. Each
 * one builds its request Observable from the NEW_APIA service proxy and passes it, with the
 * caller's callback, to toSubscribe. songInteract first fills a SongInteract body with an
 * operation code and one song identifier. The MusicOperate constants are the codes that Limit
 * allows for the limit argument.
 */
package cn.syvefen.android.square.api.musicstory;

import androidx.annotation.IntDef;

import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.square.api.musicstory.bean.SongInteract;

import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 匹配心动故事相关的需求服务
 */
@ClassExposed
public class MusicStoryService {

    /**
     * 匹配音乐心动故事
     *
     * @param id
     * @param callback
     */
    public static void retrieveSongInfoModel(long id, IHttpCallback<SongInfoModel> callback) {
        // Delegates with a null mId, so only the numeric id is sent; Retrofit leaves a null @Query
        // value out of the URL.
        retrieveSongInfoModel(id, null, callback);
    }

    /**
     * 音乐心动故事播放/收藏 相关:总共分三类: 收藏,取消收藏,播放
     *
     * @param songId
     * @param songMId
     * @param limit
     * @param callback
     */
    public static void songInteract(int songId, String songMId, @Limit int limit, IHttpCallback<Object> callback) {
        SongInteract songInteract = new SongInteract();
        songInteract.ops = limit;
        // The two identifiers exclude each other: a nonzero songId is sent and songMId stays null.
        // For example, songId=12 with songMId="a" sends only songId 12, while songId=0 sends only
        // songMId.
        if (songId != 0) {
            songInteract.songId = songId;
        } else {
            songInteract.songMId = songMId;
        }
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(IMusicStoryApi.class).songInteract(songInteract), callback);
    }

    public static void retrieveSongInfoModel(long id, String mId, IHttpCallback<SongInfoModel> callback) {
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(IMusicStoryApi.class).retrieveSongInfoModel(id, mId), callback);
    }

    /**
     * Restricts the limit argument of songInteract to the three MusicOperate codes at lint time.
     */
    @IntDef(value = {
            MusicStoryService.MusicOperate.OP_LIKE,
            MusicStoryService.MusicOperate.OP_CANCEL_LIKE,
            MusicStoryService.MusicOperate.OP_PLAY,
    })
    public @interface Limit {
    }

    /**
     * 音乐操作：
     * 1: like
     * 2：cancel like
     * 3：play
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MusicOperate.OP_LIKE, MusicOperate.OP_CANCEL_LIKE, MusicOperate.OP_PLAY})
    public @interface MusicOperate {
        int OP_CANCEL_LIKE = 2; //取消收藏
        int OP_LIKE = 1; //收藏
        int OP_PLAY = 3; //播放
    }

}
