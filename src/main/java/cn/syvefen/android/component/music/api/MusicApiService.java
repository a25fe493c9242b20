/*
 * Static entry points that send each music request and deliver the result to a callback. The
 * style-list, style-music and liked-music calls get an IMusicApi proxy from the NEW_APIA factory
 * and hand its Observable, with the callback, to that same factory's toSubscribe. followUser goes
 * through the USER factory instead. Callers get results only through the callback, never as a
 * return value.
 */
package cn.syvefen.android.component.music.api;

import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.RingApiFactory;
import cn.syvefen.android.square.bean.MusicPost;
import cn.syvefen.android.square.bean.MusicStyle;

import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;

public class MusicApiService {
    private static IMusicApi getIPostApi() {
        return ApiConstants.APIA
                .service(IMusicApi.class);
    }

    /**
     * Builds the proxy from NEW_APIA, the same factory that subscribes the three music-list calls
     * below, so request and subscription share one setup.
     */
    private static IMusicApi getNewIPostApi() {
        return ApiConstants.NEW_APIA.service(IMusicApi.class);
    }

    /**
     * 获取音乐列表
     * @param page
     * @param pageSize
     * @param callback
     */
    public static void getStyledMusic(int page, int pageSize, long id, SimpleHttpCallback<List<MusicPost>> callback) {
        // Page number, page size and style id go out unchanged as the pageIndex, pageSize and id
        // query parameters.
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().getStyledMusic(page, pageSize, id), callback, false);
    }

    /**
     * 获取音乐列表
     * @param page
     * @param pageSize
     * @param callback
     */
    public static void getPraisedMusic(int page, int pageSize, SimpleHttpCallback<List<MusicPost>> callback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().getPraisedMusic(page, pageSize), callback, false);
    }

    /**
     * 获取风格列表
     * @param callback
     */
    public static void getMusicStyles(SimpleHttpCallback<List<MusicStyle>> callback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().getMusicStyles(), callback, false);
    }

    /**
     * 关注用户
     * @param userIdEcpt
     * @param callback
     */
    public static void followUser(String userIdEcpt, IHttpCallback<Object> callback) {
        // Following a user is served by the USER factory, not NEW_APIA, and uses its two-argument
        // toSubscribe.
        RingApiFactory factory = ApiConstants.USER;
        factory.toSubscribe(factory.service(IMusicApi.class).followUser(userIdEcpt), callback);
    }


}
