/*
 * Static entry points for the post, feed, music, topic and coauthor endpoints of the square
 * module. Each method builds its parameters (often a HashMap that only gets optional keys when
 * they hold a usable value) and takes an IPostApi proxy bound to one of the ApiConstants hosts:
 * NEW_APIA, APIA, PAY, or GUEST when DataCenter reports a visitor. It then either subscribes the
 * request with the caller's callback or hands the raw Observable back for the caller to subscribe.
 * Two pieces of static state are shared across calls. The recommendation context from the last
 * recommended-feed response is cached in memory and in SPUtils and read back lazily by the
 * getters. A list of post ids with a like or unlike still in flight drops repeated taps until the
 * server answers.
 */
package cn.syvefen.android.square.post.api;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.melvono.lib.ring_entity.square.Commodity;
import cn.melvono.lib.ring_entity.square.PublishPopBean;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.net.RingNetCallback;
import cn.syvefen.android.square.bean.CategoryEntity;
import cn.syvefen.android.square.bean.CoauthorTag;
import cn.syvefen.android.square.bean.FocusBean;
import cn.syvefen.android.square.bean.GetAddExcellentBean;
import cn.syvefen.android.square.bean.ImgMediaPost;
import cn.syvefen.android.square.bean.MainIconBean;
import cn.syvefen.android.square.bean.MusicPost;
import cn.syvefen.android.square.bean.PlayBox;
import cn.syvefen.android.square.bean.PlayBoxShare;
import cn.syvefen.android.square.bean.PositionExploreResponse;
import cn.syvefen.android.square.bean.PositionLocalResponse;
import cn.syvefen.android.square.bean.PublishTextModel;
import cn.syvefen.android.square.bean.RankHomeBean;
import cn.syvefen.android.square.bean.RankVerticalBean;
import cn.syvefen.android.square.bean.RecommendPost;
import cn.syvefen.android.square.bean.RecommendTab;
import cn.syvefen.android.square.bean.RecommendUserInfo;
import cn.syvefen.android.square.bean.VoiceLibRequest;
import cn.syvefen.android.square.bean.audio.NewAudioPost;
import cn.syvefen.android.square.bean.audio.NewAudioStyle;
import cn.syvefen.android.square.bean.tag.PostExtState;
import cn.syvefen.android.square.bean.tag.TagPost;
import cn.syvefen.android.square.comment.bean.CommentInfo;
import cn.syvefen.android.square.guest.IGuestApi;
import cn.syvefen.android.square.post.GoodsDialog;
import cn.syvefen.android.square.post.bean.DetailRecommendPost;
import cn.syvefen.android.square.post.bean.InteractBean;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.bean.PostCoauthor;
import cn.syvefen.android.square.post.bean.PostConfig;
import cn.syvefen.android.square.post.bean.PreAddPost;
import cn.syvefen.android.square.post.bean.SearchPost;
import cn.syvefen.android.square.post.bean.SimilarBean;
import cn.syvefen.android.square.post.bean.SimilarPost;
import cn.syvefen.android.square.post.bean.UserTopic;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib_input.bean.Coauthor;

import com.quarolor.component.componentlib.service.user.bean.AccessUserBean;
import com.quarolor.component.componentlib.service.user.bean.PostInvisibleBean;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;
import com.talnodor.rxretrofit.obserable.RxSchedulers;

import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.schedulers.RxSchedulers2;

import org.apache.commons.lang3.StringUtils;

import retrofit2.http.Query;
import logging.Logger2;


public class PostApiService {

    /**
     * Overwritten by getRecommendPosts with the id from each non-null recommend response and also
     * written to SPUtils under "recommend_requestId".
     */
    private static String requestId;
    /**
     * Null until first read or until a recommend response arrives; getExpIds fills it lazily from
     * SPUtils.
     */
    private static List<String> expIds;
    /**
     * Same lifecycle as expIds: set by getRecommendPosts, lazily restored from SPUtils by
     * getAlgExt.
     */
    private static String algExt;
    /**
     * Ids of posts whose like or unlike request has not yet answered. likePost and both unLikePost
     * overloads share this one list, so while any of them is pending for a post, the others are
     * dropped for that post as well.
     */
    private static ArrayList<Long> postIds = new ArrayList<>();

    /**
     * Returns the value from the most recent recommend response in this process; only when the
     * field is still null does it fall back to the copy persisted under "recommend_algExt".
     */
    public static String getAlgExt() {
        if (algExt == null) {
            algExt = SPUtils.getString("recommend_algExt");
        }
        return algExt;
    }

    /**
     * The preference key read here must stay identical to the one getRecommendPosts writes,
     * including its spelling, or the persisted ids are never found. The stored value is a JSON
     * string array parsed back into a list.
     */
    public static List<String> getExpIds() {
        if (expIds == null) {
            expIds = GsonUtils.jsonToStringArrayEntity(SPUtils.getString("recomment_expIds"));
        }
        return expIds;
    }

    public static void getNextMusic(@Query("postId") long postId, @Query("type") String type, @Query("userIdEcpt") String userIdEcpt,
                                    SimpleHttpCallback<MusicPost> callback) {
        ApiConstants.APIA.toSubscribe(getIPostApi().getNextMusic(postId, type, userIdEcpt), callback, false);
    }

    /**
     * Fetches a list of following music posts for a user starting at postId, without a type
     * argument.
     */
    public static void getUserNextMusicList(@Query("postId") long postId,
                                            @Query("userIdEcpt") String userIdEcpt,
                                            SimpleHttpCallback<List<MusicPost>> callback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().getUserNextMusicList(postId, userIdEcpt), callback, false);
    }

    public static void getNextMusicList(@Query("postId") long postId, @Query("type") String type, @Query("userIdEcpt") String userIdEcpt,
                                        SimpleHttpCallback<List<MusicPost>> callback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().getNextMusicList(postId, type, userIdEcpt), callback, false);
    }

    /**
     * Same as the three-argument list overload, with an extra tag forwarded to the matching
     * IPostApi overload.
     */
    public static void getNextMusicList(@Query("postId") long postId, @Query("type") String type, @Query("userIdEcpt") String userIdEcpt, @Query("tag") String tag,
                                        SimpleHttpCallback<List<MusicPost>> callback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().getNextMusicList(postId, type, userIdEcpt, tag), callback, false);
    }

    /**
     * Tag-aware counterpart of the single-item getNextMusic, still on the APIA host.
     */
    public static void getNextMusic(@Query("postId") long postId, @Query("type") String type, @Query("userIdEcpt") String userIdEcpt,
                                    @Query("tag") String tag, SimpleHttpCallback<MusicPost> callback) {
        ApiConstants.APIA.toSubscribe(getIPostApi().getNextMusic(postId, type, userIdEcpt, tag), callback, false);
    }

    /**
     * The isOri flag is forwarded as-is; this method adds no filtering of its own.
     */
    public static void getOriMusicList(boolean isOri,
                                       SimpleHttpCallback<List<MusicPost>> callback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().getOriMusicList(isOri), callback, false);
    }

    public static void getOriMusic(SimpleHttpCallback<MusicPost> callback) {
        ApiConstants.APIA.toSubscribe(getIPostApi().getOriMusic(), callback, false);
    }

    /**
     * Visitors are served by the guest API, which receives only postId; userIdEcpt is dropped on
     * that path. Logged-in users hit NEW_APIA with an empty string in the second argument slot.
     * Unlike the overload below, this one subscribes without the extra false argument.
     */
    public static void getPost(long postId, String userIdEcpt, SimpleHttpCallback<Post> callback) {
        if (DataCenter.isVisitor()) {
            ApiConstants.GUEST.toSubscribe(ApiConstants.GUEST.service(IGuestApi.class).get(postId), callback);
        } else {
            ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().get(postId, "", userIdEcpt), callback);
        }
    }

    /**
     * Same visitor/user split as the shorter overload, but forwards source and passes false to
     * toSubscribe on both paths.
     */
    public static void getPost(long postId, String userIdEcpt, String source, SimpleHttpCallback<Post> callback) {
        if (DataCenter.isVisitor()) {
            ApiConstants.GUEST.toSubscribe(ApiConstants.GUEST.service(IGuestApi.class).get(postId), callback, false);
        } else {
            ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().get(postId, userIdEcpt, source), callback, false);
        }
    }

    /**
     * Returns a cold Observable that does nothing until subscribed. It unwraps HttpResult to its
     * data and subscribes on the background scheduler, leaving observeOn to the caller. Under
     * RxJava 2 a null data field makes map fail, so the caller receives it as onError rather than
     * onNext(null).
     */
    @SuppressLint("CheckResult")
    public static Observable<Map> getGuideText() {
        return getIPostApi().getGuideText().map(HttpResult::getData).subscribeOn(RxSchedulers2.background());
    }

    /**
     * Asks NEW_APIA for pre-publish information; the response is passed unchanged to the callback.
     */
    public static void preAddPost(SimpleHttpCallback<PreAddPost> callback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().preAddPost(), callback);
    }

    /**
     * Wraps the caller's listener so each response first updates the shared recommendation context
     * before the listener sees it; by the time listener.onNext runs, getExpIds and getAlgExt
     * already return the new values. The same map is sent to the guest endpoint for visitors and
     * to NEW_APIA otherwise.
     */
    public static void getRecommendPosts(Map<String, Object> map, final SimpleHttpCallback<RecommendPost> listener) {
        SimpleHttpCallback<RecommendPost> callback = new SimpleHttpCallback<RecommendPost>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // The base onError runs before the listener is told, so any default handling in
                // SimpleHttpCallback still happens.
                super.onError(errorCode, errorMsg);
                listener.onError(errorCode, errorMsg);
            }

            @Override
            public void onNext(RecommendPost recommendPost) {
                // A null response skips the caching step but is still forwarded, so the listener
                // must handle null itself.
                if (recommendPost != null) {
                    requestId = recommendPost.requestId;
                    expIds = recommendPost.expIds;
                    algExt = recommendPost.algExt;
                    SPUtils.put("recommend_requestId", requestId);
                    // Stored as a JSON array string because getExpIds parses it back with
                    // GsonUtils.
                    SPUtils.put("recomment_expIds", GsonUtils.entityArrayToJson(expIds));
                    SPUtils.put("recommend_algExt", algExt);

                }
                listener.onNext(recommendPost);
            }
        };
        if (DataCenter.isVisitor()) {
            ApiConstants.GUEST.toSubscribe(ApiConstants.GUEST.service(IGuestApi.class).recommendedPostList(map), callback);
        } else {
            ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().getRecommendPosts(map), callback);
        }
    }

    /**
     * Visitors get an early return with no request and no callback invoked, so a caller waiting
     * for onNext or onError hears nothing. Ids of zero or below are left out of the map:
     * getFocusedPosts(0, 123, cb) sends only {noticePostId=123}.
     */
    public static void getFocusedPosts(long lastPostId, long noticePostId, SimpleHttpCallback<FocusBean> callback) {
        if (DataCenter.isVisitor()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        if (lastPostId > 0) {
            map.put("lastPostId", lastPostId);
        }
        if (noticePostId > 0) {
            map.put("noticePostId", noticePostId);
        }
        // Takes the service straight from NEW_APIA, which yields the same proxy getNewIPostApi
        // returns.
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(IPostApi.class).getFocusedPosts(map), callback);
    }

    public static void recommendTab(SimpleHttpCallback<RecommendTab> callback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().recommendTab(), callback);
    }

    // 添加精选帖子
    public static void addExcellent(String postId, SimpleHttpCallback<Object> callback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IPostApi.class).addExcellent(postId), callback);
    }

    // 查询精选帖子
    public static void getAddExcellentInfo(SimpleHttpCallback<GetAddExcellentBean> callback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IPostApi.class).getAddExcellentInfo(), callback);
    }

    /**
     * The caller builds the whole query map; it is sent unchanged and subscribed with false.
     */
    public static void getInteractPost(Map<String, Object> map, SimpleHttpCallback<InteractBean> callback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().getInteractPost(map), callback, false);
    }

    /**
     * The int flag is forwarded as the first argument of IPostApi.doTop; this method does not
     * validate it.
     */
    public static void doTopPost(int doTopPost, long postId, final SimpleHttpCallback<Object> httpCallback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().doTop(doTopPost, postId), httpCallback);
    }

    /**
     * All three helpers return the same IPostApi interface, so which helper a call uses decides
     * the host it is sent to: NEW_APIA here, APIA and PAY below.
     */
    private static IPostApi getNewIPostApi() {
        return ApiConstants.NEW_APIA.service(IPostApi.class);
    }

    private static IPostApi getIPostApi() {
        return ApiConstants.APIA.service(IPostApi.class);
    }

    private static IPostApi getIPayApi() {
        return ApiConstants.PAY.service(IPostApi.class);
    }

    /**
     * Goes to the PAY host and uses subscribe with a RingNetCallback instead of toSubscribe with a
     * SimpleHttpCallback.
     */
    public static void getAllCommodity(Map<String, Object> map, RingNetCallback<Commodity> callback) {
        ApiConstants.PAY.subscribe(getIPayApi().getAllCommodity(map), callback);
    }

    public static void getOperationRecommendPosts(long postId, SimpleHttpCallback<List<Post>> callback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().getOperationRecommendPosts(postId), callback);
    }

    public static void getOperationPosts(long postId, String scrollType, SimpleHttpCallback<List<Post>> callback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().getOperationPosts(postId, scrollType), callback);
    }

    /**
     * Visitors return early without a request or any callback.
     */
    public static void getRecentPosts(Map<String, Object> map, SimpleHttpCallback<List<Post>> callback) {
        if (DataCenter.isVisitor()) {
            return;
        }
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().getRecentPosts(map), callback);
    }

    /**
     * 读取用户图文帖
     */
    public static void getUserMediaPosts(long postId, long postCTime, String targetUidEcpt, String type, SimpleHttpCallback<List<ImgMediaPost>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("postId", postId);
        map.put("postCTime", postCTime);
        map.put("targetUidEcpt", targetUidEcpt);
        map.put("direction", type);
        map.put("type", "HOMEPAGE");
        if (DataCenter.isVisitor()) {
            ApiConstants.GUEST.toSubscribe(ApiConstants.GUEST.service(IGuestApi.class).getImgPrePosts(map), callback, false);
        } else {
            ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().getImgPrePosts(map), callback, false);
        }
    }

    /**
     * 拉取话题帖子接口
     */
    public static void getTagPost(String tagName, long lastPostId, SimpleHttpCallback<List<Post>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("tagName", tagName);
        if (lastPostId > 0) {
            map.put("lastPostId", lastPostId);
        }
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().getTagPost(map), callback, false);
    }

    /**
     * 获取官方话题帖子
     */
    public static void getOfficialTagPost(Map<String, Object> map, SimpleHttpCallback<TagPost> callback) {
        // Passes the caller-built map through unchanged to NEW_APIA, subscribing with false.
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().getOfficialTagPost(map), callback, false);
    }

    /**
     * 获取话题帖子
     */
    public static void getActivityTag(Map<String, Object> map, SimpleHttpCallback<TagPost> callback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().getActivityTag(map), callback);
    }

    /**
     * 搜索接口
     */
    public static void searchPosts(String key, long postId, final SimpleHttpCallback<List<Post>> callback) {
        try {
            if (key == null) {
                key = "";
            }
            key = URLEncoder.encode(key, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().searchPosts(key, postId), callback);
    }

    /**
     * Unlike searchPosts there is no null guard, so key must be non-null; URLEncoder.encode throws
     * NullPointerException on null. Encoding matches searchPosts.
     */
    public static void searchPosts2(String key, long postId, String orderType, final SimpleHttpCallback<SearchPost> callback) {
        try {
            key = URLEncoder.encode(key, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().searchPosts2(key, postId, orderType), callback);
    }

    /**
     * 声音库帖子
     */
    public static void getVoiceLib(VoiceLibRequest request, IHttpCallback<List<Post>> callback) {
        Map<String, Object> params = new HashMap<>();
        if (request.lastPostId > 0) {
            params.put("lastPostId", request.lastPostId);
        }
        if (!TextUtils.isEmpty(request.searchkey)) {
            params.put("searchKey", request.searchkey);
        }
        params.put("type", request.type);
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().getVoiceLib(params), callback);
    }


    // 获取话题媒体帖子
    public static void getTagMediaPosts(String key, long postId, final SimpleHttpCallback<List<ImgMediaPost>> callback) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("tagName", key);
        if (postId > 0) {
            map.put("lastPostId", postId);
        }
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().getTagMediaPosts(map), callback, false);
    }


    // 同城接口
    public static void localCity(Map<String, Object> map, final SimpleHttpCallback<List<Post>> callback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().localCity(map), callback);
    }

    /**
     * Uses subscribe with a RingNetCallback rather than toSubscribe.
     */
    public static void getMainIcon(RingNetCallback<MainIconBean> callback) {
        ApiConstants.NEW_APIA.subscribe(getNewIPostApi().getMainIcon(), callback);
    }

    /**
     * 获取帖子的扩展属性
     *
     * @param postId
     */
    public static void getPostExtStatus(String type, long postId, SimpleHttpCallback<PostExtState> callback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().postExtStatus(type, postId), callback);
    }

    /**
     * collectPost and unCollectPost, unlike like and unlike, have no in-flight guard, so repeated
     * calls each send a request.
     */
    public static void collectPost(long postId, SimpleHttpCallback<Object> httpCallback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().collectPost(postId), httpCallback);
    }

    public static void deletePost(long postId, SimpleHttpCallback<Object> httpCallback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().delete(postId), httpCallback);
    }

    /**
     * If this post already has a like or unlike pending, the call only logs and returns, and
     * listener is never invoked. Otherwise the id is recorded and released when the server answers
     * either way, then the result is forwarded. Example: two quick taps on post 42 send one
     * request; after it answers, a third tap is sent normally.
     */
    public static void unLikePost(long postId, SimpleHttpCallback<Object> listener) {
        if (postIds.contains(postId)) {
            Logger2.d("包含postId");
            return;
        }
        postIds.add(postId);
        SimpleHttpCallback<Object> simpleHttpCallback = new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                // postId is a primitive long, so it is boxed to Long and ArrayList.remove(Object)
                // removes by value, not the remove(int) index overload.
                postIds.remove(postId);
                listener.onError(errorCode, errorMsg);
            }

            @Override
            public void onNext(Object o) {
                postIds.remove(postId);
                listener.onNext(o);
            }
        };
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().unLikePost(postId), simpleHttpCallback);
    }

    /**
     * Same in-flight guard as the one-argument unLikePost, with source forwarded to the
     * two-argument IPostApi.unLikePost.
     */
    public static void unLikePost(long postId, int source, SimpleHttpCallback<Object> listener) {
        if (postIds.contains(postId)) {
            Logger2.d("包含postId");
            return;
        }
        postIds.add(postId);
        SimpleHttpCallback<Object> simpleHttpCallback = new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                postIds.remove(postId);
                listener.onError(errorCode, errorMsg);
            }

            @Override
            public void onNext(Object o) {
                postIds.remove(postId);
                listener.onNext(o);
            }
        };
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().unLikePost(postId, source), simpleHttpCallback);
    }

    /**
     * Shares the postIds guard with both unLikePost overloads, so a like on a post whose unlike is
     * still pending is silently dropped.
     */
    public static void likePost(long postId, int source, SimpleHttpCallback<Object> listener) {
        if (postIds.contains(postId)) {
            Logger2.d("包含postId");
            return;
        }
        postIds.add(postId);
        SimpleHttpCallback<Object> simpleHttpCallback = new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                postIds.remove(postId);
                listener.onError(errorCode, errorMsg);
            }

            @Override
            public void onNext(Object o) {
                postIds.remove(postId);
                listener.onNext(o);
            }
        };
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().likePost(postId, source), simpleHttpCallback);
    }

    public static void unCollectPost(long postId, SimpleHttpCallback<Object> httpCallback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().unCollectPost(postId), httpCallback);
    }

    /**
     * Forwards postId to getShuntPosts on NEW_APIA; the response list goes straight to the
     * callback.
     */
    public static void getShuntPosts(long postId, SimpleHttpCallback<List<Post>> httpCallback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().getShuntPosts(postId), httpCallback);
    }

    /**
     * 不感兴趣
     * 推荐帖子不感兴趣接口
     */
    public static void dislikeRecommendPost(Long postId, String expId, SimpleHttpCallback<Object> httpCallback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().dislikeRecommendPost(postId, expId), httpCallback, false);
    }

    /**
     * 热门（同城 + 发现页）接口
     */
    public static void getHotPosts(Map<String, Object> params, RingNetCallback<RecommendPost> listener) {
        ApiConstants.NEW_APIA.subscribe(getNewIPostApi().getHotPosts(params), listener);
    }

    /**
     * 获取视频帖
     */
    public static void getHotVideosV2(Map<String, Object> map, final SimpleHttpCallback<List<Post>> callback) {
        if (DataCenter.isVisitor()) {
            ApiConstants.GUEST.toSubscribe(ApiConstants.GUEST.service(IGuestApi.class).getHotVideosV2(map), callback);
        } else {
            ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().getHotVideosV2(map), callback);
        }
    }

    /**
     * Takes a concrete HashMap and sends it to detailRecommendPosts unchanged.
     */
    public static void detailPostRecommend(HashMap<String, Object> map, SimpleHttpCallback<DetailRecommendPost> httpCallback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().detailRecommendPosts(map), httpCallback);
    }

    public static void getRingmatePosts(Map<String, Object> map, SimpleHttpCallback<List<Post>> callback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().getRingmatePosts(map), callback);
    }

    public static void getPositionPost(Map<String, Object> map, SimpleHttpCallback<List<Post>> callback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().getPositionPost(map), callback);

    }

    /**
     * APIA host, String post id, subscribed with false.
     */
    public static void sharePlayBox(String postId, SimpleHttpCallback<PlayBoxShare> callback) {
        ApiConstants.APIA.toSubscribe(getIPostApi().sharePlayBox(postId), callback, false);
    }

    public static void getPlayBoxIcon(SimpleHttpCallback<PlayBox> callback) {
        ApiConstants.APIA.toSubscribe(getIPostApi().getPlayBoxIcon(), callback, false);
    }

    /**
     * 获取维度同城帖子
     */
    public static void getPositionLocal(Map<String, Object> map, SimpleHttpCallback<PositionLocalResponse> callback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().getPositionLocal(map), callback);
    }

    /**
     * 获取维度探索
     */
    public static void getPositionExplore(Map<String, Object> map, SimpleHttpCallback<PositionExploreResponse> callback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().getPositionExpolore(map), callback);
    }

    /**
     * postId and version are forwarded positionally; no map is built.
     */
    public static void getDiscoverVideo(long postId, int version, final SimpleHttpCallback<List<Post>> callback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().discoverVideo(postId, version), callback, false);
    }

    /**
     * bean.fileIndex is sent as "picIdx". The V3 method below builds the identical map and differs
     * only in the IPostApi method it calls.
     */
    public static void getDiscoverSimilarPostV2(SimilarBean bean, int pageIndex, SimpleHttpCallback<SimilarPost> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("postId", bean.postId);
        map.put("picIdx", bean.fileIndex);
        map.put("pageIndex", pageIndex);
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().getDiscoverSimilarPostV2(map), callback, false);
    }

    public static void getDiscoverSimilarPostV3(SimilarBean bean, int pageIndex, SimpleHttpCallback<SimilarPost> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("postId", bean.postId);
        map.put("picIdx", bean.fileIndex);
        map.put("pageIndex", pageIndex);
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().getDiscoverSimilarPostV3(map), callback, false);
    }

    /**
     * The like flag is forwarded as a boolean argument alongside postId.
     */
    public static void similarLike(long postId, boolean like, SimpleHttpCallback<Object> callback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().similarLike(postId, like), callback, false);
    }

    /**
     * Forwards both the source post and the similar post id; subscribed with false.
     */
    public static void similarUnrelated(long postId, long similarPostId, SimpleHttpCallback<Object> callback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().similarUnrelated(postId, similarPostId), callback, false);
    }

    public static void closeRecUser(String uid, SimpleHttpCallback<Object> callback) {
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(IPostApi.class).closeRecUser(uid), callback, false);
    }

    /**
     * priv is forwarded as an int and the server's answer arrives as a Boolean.
     */
    public static void setPostCoauthorPriv(long postId, int priv, SimpleHttpCallback<Boolean> callback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().setPostCoauthorPriv(postId, priv), callback);
    }

    /**
     * The same userId value fills both user arguments of IPostApi.disLike.
     */
    public static void disLike(long postId, String userId, SimpleHttpCallback<Object> httpCallback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().disLike(postId, userId, userId), httpCallback, false);
    }

    /**
     * Uses the APIA host and returns a list of strings, while getVisibility below uses NEW_APIA
     * and returns a PostInvisibleBean.
     */
    public static void getHomePageVisible(long id, String userId, SimpleHttpCallback<List<String>> callback) {
        ApiConstants.APIA.toSubscribe(getIPostApi().getHomePageVisible(id, userId), callback, false);
    }

    public static void getVisibility(long id, String userId, SimpleHttpCallback<PostInvisibleBean> callback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().getVisibility(id, userId), callback, false);
    }

    public static void setVisibility(long id, String userId, SimpleHttpCallback<Object> callback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().setVisibility(id, userId), callback);
    }

    /**
     * 获取声音风格列表
     */
    public static void audioStyles(SimpleHttpCallback<List<NewAudioStyle>> callback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().audioStyles(), callback, false);
    }

    /**
     * Only pageIndex is sent; paging is left to the caller.
     */
    public static void getRecommendUser(int pageIndex, SimpleHttpCallback<RecommendUserInfo> callback) {
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(IPostApi.class).getRecommendUser(pageIndex), callback);
    }

    /* 获取默认文案
     * */
    public static void getDefaultText(SimpleHttpCallback<PublishTextModel> callback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().getDefaultText(), callback, false);
    }

    /**
     * lastPostId is added only when positive and searchKey only when non-empty; type is always
     * sent. getMakeMusicPosts(2, "", 0, cb) sends just {type=2}.
     */
    public static void getMakeMusicPosts(int type, String searchKey, long postId, SimpleHttpCallback<List<Post>> call) {
        Map<String, Object> map = new HashMap<>();
        if (postId > 0) {
            map.put("lastPostId", postId);
        }
        if (!TextUtils.isEmpty(searchKey)) {
            map.put("searchKey", searchKey);
        }
        map.put("type", type);
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().getMakeMusicPosts(map), call);
    }

    /**
     * Same map as the overload above without any searchKey.
     */
    public static void getMakeMusicPosts(int type, long postId, SimpleHttpCallback<List<Post>> call) {
        Map<String, Object> map = new HashMap<>();
        if (postId > 0) {
            map.put("lastPostId", postId);
        }
        map.put("type", type);
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().getMakeMusicPosts(map), call);
    }

    public static void getCoauthorTagList(SimpleHttpCallback<List<CoauthorTag>> callback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().getCoauthorTagList(), callback);
    }

    /**
     * 获取指定ids的评论
     */
    public static void getAudioPhotoComments(List<String> ids, RingNetCallback<HashMap<String, List<CommentInfo>>> callback) {
        ApiConstants.NEW_APIA.subscribe(getNewIPostApi().getAudioPhotoComments(StringUtils.join(ids, ",")), callback);
    }

    /**
     * This method and the three audio calls below forward their HashMap unchanged to different
     * IPostApi endpoints with the same result type.
     */
    public static void getAudioWithType(HashMap<String, Object> params, SimpleHttpCallback<List<NewAudioPost>> callback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().getAudioWithType(params), callback, false);

    }

    public static void likeAudio(HashMap<String, Object> params, SimpleHttpCallback<List<NewAudioPost>> callback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().likedAudio(params), callback, false);
    }

    public static void styleAudio(HashMap<String, Object> params, SimpleHttpCallback<List<NewAudioPost>> callback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().styleAudio(params), callback, false);
    }

    public static void authorAudios(HashMap<String, Object> params, SimpleHttpCallback<List<NewAudioPost>> callback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().authorAudios(params), callback, false);
    }

    /**
     * The Coauthor object is passed whole to editPostCoauthor; the callback is a raw
     * SimpleHttpCallback, so its result type is unchecked.
     */
    public static void editPostCoauthor(Coauthor coauthor, SimpleHttpCallback callback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().editPostCoauthor(coauthor), callback);
    }

    /**
     * Visitors return early without a request or callback.
     */
    public static void getPostCoauthor(long postId, String userIdEcpt, SimpleHttpCallback<PostCoauthor> callback) {
        if (DataCenter.isVisitor()) {
            return;
        }
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().getPostCoauthor(postId, userIdEcpt), callback);
    }

    /**
     * An annotation type with no elements, used as a holder of string constants; fields declared
     * in an annotation type are implicitly public static final.
     */
    public @interface Type {
        /**
         * 广场推荐
         */
        String SQUARE_RECOMMEND = "squareRecommend";

        /**
         * 深度链接
         */
        String DeepLink = "DeepLink";

        /**
         * 主页自己
         */
        String HOME_PAGE_SELF = "homePageSelf";

        String COCREATE = "COCREATE";

        String COCREATED = "COCREATED";
        String ACTION_PRAISE = "PRAISE";
        String ACTION_COMMENT = "COMMENT";
        String ACTION_FOLLOW = "FOLLOW";
        String ACTION_VIEWED = "VIEW";
        String ACTION_VOTE = "VOTE";
        /**
         * 搜索
         */
        String COAUTHOR_SEARCH = "COAUTHOR_SEARCH";
        /**
         * 话题
         */
        String COAUTHOR_TAG = "COAUTHOR_TAG";
        /**
         * 热门
         */
        String COAUTHOR_HOT = "COAUTHOR_HOT";
        /**
         * 最新
         */
        String COAUTHOR_NEWST = "COAUTHOR_NEWST";
        /**
         * 收藏
         */
        String COAUTHOR_COLLECTION = "COAUTHOR_COLLECTION";
        /**
         * 已关注
         */
        String COAUTHOR_FOLLOW = "COAUTHOR_FOLLOW";
    }


    // 旧的 获取热字归类
    public static void discoverCategory(SimpleHttpCallback<List<CategoryEntity>> callback) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().discoverCategory(), callback, false);
    }

    /**
     * Returns the unsubscribed request; the caller picks the threads and handles HttpResult
     * itself.
     */
    public static Observable<HttpResult<List<UserTopic>>> getRecommendTopics(HashMap<String, Object> params) {
        return ApiConstants.NEW_APIA.service(IPostApi.class).getUserRecommendTopics(params);
    }

    /**
     * Wraps tagId in a one-entry map; like the other Observable-returning topic methods, nothing
     * is sent until the caller subscribes.
     */
    public static Observable<HttpResult> addTopic(Long tagId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("tagId", tagId);
        return ApiConstants.NEW_APIA.service(IPostApi.class).addTopic(params);
    }

    /**
     * 帖子绑定话题
     */
    public static Observable<HttpResult> postToTopics(Long postId, List<String> tagIds) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("postId", postId);
        params.put("tagIds", tagIds);
        return ApiConstants.NEW_APIA.service(IPostApi.class).postToTopics(params);
    }

    public static Observable<HttpResult> deleteTopics(Long tagId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("tagId", tagId);
        return ApiConstants.NEW_APIA.service(IPostApi.class).deleteTopic(params);
    }

    /**
     * The only Observable-returning method here that composes RxSchedulers.observableToMain; the
     * others leave thread choice entirely to the caller.
     */
    public static Observable<HttpResult<AccessUserBean>> queryAccessUser(
            int genre, int second, int third, long id, String toUserId) {
        return ApiConstants.NEW_APIA.service(IPostApi.class).queryAccessUser(genre, second, third, id, toUserId)
                .compose(RxSchedulers.observableToMain());
    }

    /**
     * Fire-and-forget: no callback is exposed, and success only shows the "反馈成功" toast, while
     * errors fall to SimpleHttpCallback's default onError.
     */
    public static void disConnectTag(long id, String userIdEcpt) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().disConnectTag(id, userIdEcpt), new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object o) {
                ToastUtils.show("反馈成功");
            }
        });
    }

    /**
     * Goes to the older APIA host with the caller's map.
     */
    public static void getRecTagPost(Map<String, Object> map, SimpleHttpCallback<List<Post>> call) {
        ApiConstants.APIA.toSubscribe(getIPostApi().getRecTagPost(map), call);
    }

    /**
     * Sends the type under the key "moduleType" and returns the request unsubscribed.
     */
    public static Observable<HttpResult<PostConfig>> postModuleConfig(int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("moduleType", type);
        return ApiConstants.NEW_APIA.service(IPostApi.class).postModuleConfig(params);
    }

    /**
     * Uses subscribe with a RingNetCallback; no parameters are sent.
     */
    public static void getPublishPopList(RingNetCallback<List<PublishPopBean>> callback) {

        ApiConstants.NEW_APIA.subscribe(getNewIPostApi().getPublishPopList(), callback);
    }

    /**
     * Like disConnectTag, no outcome reaches the caller; success only shows the "更新天气成功~" toast.
     */
    public static void postWeather(long id, String status) {
        ApiConstants.NEW_APIA.toSubscribe(getNewIPostApi().postWeather(id, status), new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object o) {
                ToastUtils.show("更新天气成功~");
            }
        });
    }

    /**
     * Both rank queries use the APIA host.
     */
    public static void getRankHomeInfo(SimpleHttpCallback<RankHomeBean> callback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IPostApi.class).getRankHomeInfo(), callback);
    }

    public static void getRankVerticalInfo(String rankType, SimpleHttpCallback<RankVerticalBean> callback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IPostApi.class).getRankVerticalInfo(rankType), callback);
    }


    /**
     * 绑定商品
     * @param ids 商品ids
     * @param postId 帖子id
     */
    public static void boundGoods(List<String> ids, long postId, RingNetCallback<Object> callback) {
        ApiConstants.NEW_APIA.subscribe(getNewIPostApi().boundGoods(new GoodsDialog.BoundGoodsReq(ids, postId)), callback);
    }



}
