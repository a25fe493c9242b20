/*
 * Declares the Retrofit endpoints for square posts: post detail and feeds, likes and collections,
 * visibility, coauthoring, music and audio lists, goods binding and tag actions. Callers build an
 * implementation from a Retrofit instance and subscribe to the returned streams. Parameters reach
 * the server as query strings, form fields or a converter-serialized body, depending on their
 * annotation. Paths with a leading slash resolve against the host root and drop any path segment
 * of the base URL; the rest are appended to the base URL's path. Several methods share one path
 * and differ only in HTTP verb or in which parameters they send.
 */
package cn.syvefen.android.square.post.api;

import cn.melvono.lib.ring_entity.square.Commodity;
import cn.melvono.lib.ring_entity.square.PublishPopBean;
import cn.syvefen.android.net.HttpResult;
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
import cn.syvefen.android.square.bean.audio.NewAudioPost;
import cn.syvefen.android.square.bean.audio.NewAudioStyle;
import cn.syvefen.android.square.bean.tag.PostExtState;
import cn.syvefen.android.square.bean.tag.TagPost;
import cn.syvefen.android.square.comment.bean.CommentInfo;
import cn.syvefen.android.square.post.GoodsDialog;
import cn.syvefen.android.square.post.bean.DetailRecommendPost;
import cn.syvefen.android.square.post.bean.InteractBean;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.bean.PostCoauthor;
import cn.syvefen.android.square.post.bean.PostConfig;
import cn.syvefen.android.square.post.bean.PreAddPost;
import cn.syvefen.android.square.post.bean.ReqFollowParam;
import cn.syvefen.android.square.post.bean.SearchPost;
import cn.syvefen.android.square.post.bean.SimilarPost;
import cn.syvefen.android.square.post.bean.UserTopic;
import cn.syvefen.lib_input.bean.Coauthor;

import com.quarolor.component.componentlib.service.user.bean.AccessUserBean;
import com.quarolor.component.componentlib.service.user.bean.PostInvisibleBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit service for square post endpoints. Every call returns an Observable stream wrapping
 * HttpResult, and no request is sent until the stream is subscribed.
 */
public interface IPostApi {
    /**
     * Interface fields are implicitly public static final. The values skip 1 and 5, so callers
     * must pass a named constant as is rather than derive one from a position or index.
     */
    int SCENE_TYPE_FOCUS_SQUARE_NO_POST = 2;//关注广场空态
    int SCENE_TYPE_FOCUS_SQUARE_HAS_POST = 3;//关注广场有数据推荐用户
    int SCENE_TYPE_FOLLOW_USER = 4;//相似关注页共同关注接口
    int SCENE_TYPE_HOME_PAGE = 6;//个人主页

    /**
     * The leading slash makes this path ignore any path prefix in the base URL, unlike the
     * relative paths such as v3/post/detail below. Each subscription to the returned stream sends
     * a separate request.
     */
    @POST("/ringreal/post/highlight/apply")
    Observable<HttpResult<Object>> addExcellent(@Query("postId") String postId);

    @GET("/ringreal/post/highlight/quota")
    Observable<HttpResult<GetAddExcellentBean>> getAddExcellentInfo();

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null authorIdEcpt or
     * sourceType sends only postId.
     */
    @GET("v3/post/detail")
    Observable<HttpResult<Post>> get(@Query("postId") long postId, @Query("authorIdEcpt") String authorIdEcpt, @Query("sourceType") String sourceType);

    @POST("v3/post/weather")
    Observable<HttpResult<Object>> postWeather(@Query("postId") long postId, @Query("weather") String weather);

    /**
     * Each map entry becomes one query parameter. Retrofit rejects a map that holds a null key or
     * null value with an IllegalArgumentException, so callers must drop absent entries before
     * passing the map.
     */
    @GET("v3/post/activity/tag")
    Observable<HttpResult<TagPost>> getActivityTag(@QueryMap Map<String, Object> map);

    @GET("discover/category")
    Observable<HttpResult<List<CategoryEntity>>> discoverCategory();

    @GET("post/discover/video")
    Observable<HttpResult<List<Post>>> discoverVideo(@Query("postId") long postId, @Query("pageIndex") int pageIndex);

    @GET("v1/recommend/tab")
    Observable<HttpResult<RecommendTab>> recommendTab();

    @GET("v3/post/hot/video/v2")
    Observable<HttpResult<List<Post>>> getHotVideosV2(@QueryMap Map<String, Object> map);

    @GET("v3/post/recent")
    Observable<HttpResult<List<Post>>> getRecentPosts(@QueryMap Map<String, Object> map);

    @GET("v4/post/recommended")
    Observable<HttpResult<RecommendPost>> getRecommendPosts(@QueryMap Map<String, Object> map);

    @GET("v1/post/hots")
    Observable<HttpResult<RecommendPost>> getHotPosts(@QueryMap Map<String, Object> map);

    @GET("v3/post/operation/recommend")
    Observable<HttpResult<List<Post>>> getOperationRecommendPosts(@Query("lastPostId") long lastPostId);

    @GET("v3/post/ringmate")
    Observable<HttpResult<List<Post>>> getRingmatePosts(@QueryMap Map<String, Object> map);

    @GET("v4/post/focused")
    Observable<HttpResult<FocusBean>> getFocusedPosts(@QueryMap Map<String, Object> map);

    @GET("notice/interact/postList/v2")
    Observable<HttpResult<InteractBean>> getInteractPost(@QueryMap Map<String, Object> map);

    @GET("v3/post/position")
    Observable<HttpResult<List<Post>>> getPositionPost(@QueryMap Map<String, Object> map);

    @GET("v1/post/starting/config")
    Observable<HttpResult<MainIconBean>> getMainIcon();

    @GET("post/position/explore")
    Observable<HttpResult<PositionExploreResponse>> getPositionExpolore(@QueryMap Map<String, Object> map);

    @GET("post/position/local")
    Observable<HttpResult<PositionLocalResponse>> getPositionLocal(@QueryMap Map<String, Object> map);

    @GET("officialTag/square")
    Observable<HttpResult<TagPost>> getOfficialTagPost(@QueryMap Map<String, Object> map);

    @GET("giftmoji/brand/getAllCommodity")
    Observable<HttpResult<Commodity>> getAllCommodity(@QueryMap Map<String, Object> map);

    /**
     * Because of FormUrlEncoded, both values travel in the request body as top=…&postId=… rather
     * than in the URL. The int top is written in decimal form.
     */
    @FormUrlEncoded
    @POST("v3/post/top")
    Observable<HttpResult<Object>> doTop(@Field("top") int top, @Field("postId") long postId);

    @GET("v3/post/operation")
    Observable<HttpResult<List<Post>>> getOperationPosts(@Query("lastPostId") long lastPostId, @Query("type") String type);

    @GET("v3/post/operation/shunt")
    Observable<HttpResult<List<Post>>> getShuntPosts(@Query("lastPostId") long lastPostId);

    @GET("discover/tag/post")
    Observable<HttpResult<List<Post>>> getTagPost(@QueryMap Map<String, Object> map);

    @GET("v3/post/viewModel")
    Observable<HttpResult<List<ImgMediaPost>>> getImgPrePosts(@QueryMap Map<String, Object> map);

    @GET("v3/tagPost/viewModel")
    Observable<HttpResult<List<ImgMediaPost>>> getTagMediaPosts(@QueryMap Map<String, Object> map);

    /**
     * This path starts at the host root, so a base URL that ends in a path segment does not prefix
     * it.
     */
    @GET("/v1/rec/detail/posts")
    Observable<HttpResult<DetailRecommendPost>> detailRecommendPosts(@QueryMap Map<String, Object> map);

    @GET("v2/discover/similar/post")
    Observable<HttpResult<SimilarPost>> getDiscoverSimilarPostV2(@QueryMap Map<String, Object> map);

    @GET("v3/discover/similar/post")
    Observable<HttpResult<SimilarPost>> getDiscoverSimilarPostV3(@QueryMap Map<String, Object> map);

    @GET("discover/similar/unrelated")
    Observable<HttpResult<Object>> similarUnrelated(@Query("postId") long postId, @Query("firstPostId") long firstPostId);

    /**
     * The boolean is sent through its string form, so the URL carries like=true or like=false.
     */
    @GET("discover/similar/like")
    Observable<HttpResult<Object>> similarLike(@Query("postId") long postId, @Query("like") boolean like);

    @GET("v3/post/search")
    Observable<HttpResult<List<Post>>> searchPosts(@Query("content") String content, @Query("lastId") long lastId);

    /**
     * Sends the same content and lastId as searchPosts plus a searchId, and returns a SearchPost
     * wrapper instead of a bare list.
     */
    @GET("v4/post/search")
    Observable<HttpResult<SearchPost>> searchPosts2(@Query("content") String content, @Query("lastId") long lastId, @Query("searchId") String searchId);

    @GET("v1/local/city")
    Observable<HttpResult<List<Post>>> localCity(@QueryMap Map<String, Object> map);

    @GET("v1/config/publish/bubble")
    Observable<HttpResult<List<PublishPopBean>>> getPublishPopList();

    @POST("v3/post/disLike")
    Observable<HttpResult<Object>> disLike(@Query("postId") long postId, @Query("reason") String reason, @Query("subType") String subType);

    @GET("v3/post/orimusicList/recommend")
    Observable<HttpResult<List<MusicPost>>> getOriMusicList(@Query("isCake") boolean isCake);

    @GET("v3/post/orimusic/recommend")
    Observable<HttpResult<MusicPost>> getOriMusic();

    /**
     * Sends the same GET path as getMakeMusicPosts; the two differ only in the name the caller
     * uses and in the map entries it supplies. editPostCoauthor posts to this same path.
     */
    @GET("v3/post/coauthor")
    Observable<HttpResult<List<Post>>> getVoiceLib(@QueryMap Map<String, Object> map);

    /**
     * The Java parameter authorIdEcpt goes out under the query name userIdEcpt. Unlike the
     * getNextMusicList overloads on the same path, this call sends no type.
     */
    @GET("v3/post/orimusicList")
    Observable<HttpResult<List<MusicPost>>> getUserNextMusicList(@Query("postId") long postId, @Query("userIdEcpt") String authorIdEcpt);

    /**
     * Shares its path with the overload below, which also sends tag. Passing a null tag to that
     * overload yields the same query as this one, because null query values are left out.
     */
    @GET("v3/post/orimusicList")
    Observable<HttpResult<List<MusicPost>>> getNextMusicList(@Query("postId") long postId, @Query("type") String type, @Query("userIdEcpt") String authorIdEcpt);

    @GET("v3/post/orimusicList")
    Observable<HttpResult<List<MusicPost>>> getNextMusicList(@Query("postId") long postId, @Query("type") String type, @Query("userIdEcpt") String authorIdEcpt, @Query("tag") String tag);

    /**
     * The getNextMusic pair mirrors the getNextMusicList pair on a single-item path, and it also
     * maps authorIdEcpt to userIdEcpt.
     */
    @GET("v3/post/orimusic")
    Observable<HttpResult<MusicPost>> getNextMusic(@Query("postId") long postId, @Query("type") String type, @Query("userIdEcpt") String authorIdEcpt);

    @GET("v3/post/orimusic")
    Observable<HttpResult<MusicPost>> getNextMusic(@Query("postId") long postId, @Query("type") String type, @Query("userIdEcpt") String authorIdEcpt, @Query("tag") String tag);

    @GET("v3/post/coauthor")
    Observable<HttpResult<List<Post>>> getMakeMusicPosts(@QueryMap Map<String, Object> map);

    @POST("v3/post/delete")
    Observable<HttpResult<Object>> delete(@Query("postId") long postId);

    /**
     * The two likePost overloads share one path. This one adds a type query, and the one below
     * sends postId alone. unLikePost follows the same pattern.
     */
    @POST("v3/post/praise")
    Observable<HttpResult<Object>> likePost(@Query("postId") long postId, @Query("type") int type);

    @POST("v3/post/praise")
    Observable<HttpResult<Object>> likePost(@Query("postId") long postId);

    @POST("v3/post/disPraise")
    Observable<HttpResult<Object>> unLikePost(@Query("postId") long postId, @Query("type") int type);

    @POST("v3/post/disPraise")
    Observable<HttpResult<Object>> unLikePost(@Query("postId") long postId);

    @POST("v3/post/collect")
    Observable<HttpResult<Object>> collectPost(@Query("postId") long postId);

    @POST("v3/post/discollect")
    Observable<HttpResult<Object>> unCollectPost(@Query("postId") long postId);

    @FormUrlEncoded
    @POST("v3/post/disConnectTag")
    Observable<HttpResult<Object>> disConnectTag(@Field("postId") long postId, @Field("tagName") String tagName);

    /**
     * Intended to receive one of the SCENE_TYPE_ constants declared above, for example
     * SCENE_TYPE_HOME_PAGE sends sceneType=6.
     */
    @GET("/v2/rec/user")
    Observable<HttpResult<RecommendUserInfo>> getRecommendUser(@Query("sceneType") int type);

    @GET("/v1/rec/closeRecUserCard")
    Observable<HttpResult<Object>> closeRecUser(@Query("targetUserIdEcpt") String targetUserIdEcpt);

    /**
     * The raw Map payload carries no key or value types, so callers must cast whatever entries
     * they read.
     */
    @GET("copywriting/get/v2")
    Observable<HttpResult<Map>> getGuideText();

    @GET("v3/post/defaultPrompt")
    Observable<HttpResult<PublishTextModel>> getDefaultText();

    @GET("pre/add/post")
    Observable<HttpResult<PreAddPost>> preAddPost();

    /**
     * Targets a relative v3 path and returns plain strings, while getVisibility below uses a
     * root-anchored v4 path with the same postId and authorIdEcpt and returns a PostInvisibleBean.
     */
    @GET("v3/get/visibility")
    Observable<HttpResult<List<String>>> getHomePageVisible(@Query("postId") long postId, @Query("authorIdEcpt") String authorIdEcpt);

    /**
     * The whole map is serialized by the Retrofit converter as the request body. Its keys are not
     * checked here, so their names must match what the server expects.
     */
    @POST("post/updateCommentAccess")
    Observable<HttpResult<Object>> updateCommentAccess(@Body HashMap<String, Object> map);

    @GET("v3/post/ext/status")
    Observable<HttpResult<PostExtState>> postExtStatus(@Query("authorIdEcpt") String authorIdEcpt, @Query("postId") long postId);

    @GET("/v4/get/visibility")
    Observable<HttpResult<PostInvisibleBean>> getVisibility(@Query("postId") long postId, @Query("authorIdEcpt") String authorIdEcpt);

    @POST("v3/post/visibility")
    Observable<HttpResult<Object>> setVisibility(@Query("postId") long postId, @Query("visibility") String visibility);

    /**
     * The Java parameter visibleType is sent as accessType. Paging is caller-driven, for example
     * pageIndex=2 with pageSize=20 asks for the third or second block of twenty, depending on
     * whether the server counts from zero or one.
     */
    @GET("/v4/queryAccessUser")
    Observable<HttpResult<AccessUserBean>> queryAccessUser(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("accessType") int visibleType, @Query("postId") long postId, @Query("authorIdEcpt") String authorIdEcpt);

    @GET("v3/post/coauthor/info")
    Observable<HttpResult<PostCoauthor>> getPostCoauthor(@Query("postId") long postId, @Query("authorIdEcpt") String authorIdEcpt);

    @POST("v3/post/coauthor/priv")
    Observable<HttpResult<Boolean>> setPostCoauthorPriv(@Query("postId") long postId, @Query("type") long type);

    /**
     * Uses POST on the same path that getVoiceLib and getMakeMusicPosts read with GET. Only the
     * verb tells the calls apart.
     */
    @POST("v3/post/coauthor")
    Observable<HttpResult<Object>> editPostCoauthor(@Body Coauthor coauthorResult);

    @GET("shara/app/url")
    Observable<HttpResult<PlayBoxShare>> sharePlayBox(@Query("type") String type);


    @GET("box")
    Observable<HttpResult<PlayBox>> getPlayBoxIcon();

    /**
     * tagId is a boxed Long, so a null value drops the tagId query parameter and sends only
     * tagAdId.
     */
    @POST("/tags/recommend/card/unlike")
    Observable<HttpResult<Object>> dislikeRecommendPost(@Query("tagId") Long tagId, @Query("tagAdId") String tagAdId);

    /**
     * The raw HttpResult leaves the payload without a type argument, so callers get no
     * compile-time type for its data. deleteTopic and postToTopics behave the same way.
     */
    @POST("v1/selected/add")
    Observable<HttpResult> addTopic(@Body HashMap<String, Object> map);

    @POST("v1/selected/delete")
    Observable<HttpResult> deleteTopic(@Body HashMap<String, Object> map);

    /**
     * Retrofit expands an Iterable field into repeated pairs, so ["a","b"] is sent as
     * goodsId=a&goodsId=b&postId=…, and an empty list sends only postId.
     */
    @FormUrlEncoded
    @POST("v1/bound/goods")
    Observable<HttpResult<Object>> boundGoods(@Field("goodsId") List<String> goods, @Field("postId") long postId);

    /**
     * Sends the same path as the form overload above, but as a converter-serialized body. The
     * server must accept whichever encoding the caller picks.
     */
    @POST("v1/bound/goods")
    Observable<HttpResult<Object>> boundGoods(@Body GoodsDialog.BoundGoodsReq boundGoodsReq);

    @POST("/v1/add/tag")
    Observable<HttpResult> postToTopics(@Body HashMap<String, Object> map);

    @GET("/medal/rank/vertical")
    Observable<HttpResult<RankVerticalBean>> getRankVerticalInfo(@Query("verticalCode") String vertical);

    @GET("/medal/rank/home")
    Observable<HttpResult<RankHomeBean>> getRankHomeInfo();

    /**
     * The entries become query parameters, and the null-value rule of QueryMap applies. These
     * audio methods take HashMap where the feed methods take Map.
     */
    @GET("/v1/audio/style/audioList")
    Observable<HttpResult<List<NewAudioPost>>> styleAudio(@QueryMap HashMap<String, Object> map);

    @GET("/v1/audio/styles")
    Observable<HttpResult<List<NewAudioStyle>>> audioStyles();

    @GET("/v1/audio/myLike/audioList")
    Observable<HttpResult<List<NewAudioPost>>> likedAudio(@QueryMap HashMap<String, Object> map);

    @GET("/v1/author/audio")
    Observable<HttpResult<List<NewAudioPost>>> authorAudios(@QueryMap HashMap<String, Object> map);

    /**
     * A PUT with no parameters or body, so the request carries only the path.
     */
    @PUT("/post/recommend/square/labels/close")
    Observable<HttpResult<Object>> closeRecLabel();

    @POST("/post/recommend/square/label/tags/follow")
    Observable<HttpResult<Object>> followRecLabelTag(@Body ReqFollowParam body);

    @GET("/v1/audio/random/audioList")
    Observable<HttpResult<List<NewAudioPost>>> getAudioWithType(@QueryMap HashMap<String, Object> map);

    /**
     * All post ids travel in one postIdsStr string, so the caller must join them beforehand. The
     * result maps each string key to a list of comments.
     */
    @GET("/barrage/comments/batch")
    Observable<HttpResult<HashMap<String, List<CommentInfo>>>> getAudioPhotoComments(@Query("postIdsStr") String postIds);

    @POST("/post/recommend/square/label/tags/unfollow")
    Observable<HttpResult<Object>> unFollowRecLabelTag(@Body ReqFollowParam body);

    @GET("v3/post/coauthor/tag/list")
    Observable<HttpResult<List<CoauthorTag>>> getCoauthorTagList();

    @GET("v3/post/rec/tag")
    Observable<HttpResult<List<Post>>> getRecTagPost(@QueryMap Map<String, Object> map);

    @GET("v1/tag/pool")
    Observable<HttpResult<List<UserTopic>>> getUserRecommendTopics(@QueryMap HashMap<String, Object> map);

    /**
     * The endpoint path has no version segment and is resolved relative to the base URL.
     */
    @GET("queryModuleConfig")
    Observable<HttpResult<PostConfig>> postModuleConfig(@QueryMap HashMap<String, Object> map);

}
