/*
 * Declares the comment endpoints that a Retrofit client turns into HTTP calls. They cover listing
 * root comments, sub-comments and floor (nested) comments, fetching hot-comment and top-comment
 * data, and adding, replying to, liking, pinning and deleting comments. They also cover the
 * friendly-comment agreement and the anonymous-comment quota. Every response payload is wrapped in
 * HttpResult. Paged lists take either fixed query parameters or a caller-built map whose entries
 * all become query parameters.
 */
package cn.syvefen.android.square.comment.api;

import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.bean.AgreementSignReq;
import cn.syvefen.android.square.comment.bean.Anonymous;
import cn.syvefen.android.square.comment.bean.CommentInfo;
import cn.syvefen.android.square.comment.bean.CommentMakeTopReq;
import cn.syvefen.android.square.comment.bean.CommentReq;
import cn.syvefen.android.square.comment.bean.FloorComment;
import cn.syvefen.android.square.comment.bean.FriendlyCommentAgreementBean;
import cn.syvefen.android.square.comment.bean.HotComment;
import cn.syvefen.android.square.comment.bean.RequestComment;
import cn.syvefen.android.square.comment.bean.TopCommentResModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit service for post comments; each call returns an unsubscribed Observable, so no request is sent
 * until something subscribes to it.
 */
public interface ICommentApi {

    /**
     * Pages a post's comments: postId fills the path segment, and pageSize, pageIndex and type go
     * into the query string, giving for example posts/5/comments?pageSize=20&pageIndex=1&type=0.
     */
    @GET("posts/{postId}/comments")
    Observable<HttpResult<List<CommentInfo>>> getComments(@Path("postId") long postId,
                                                                      @Query("pageSize") int pageSize,
                                                                      @Query("pageIndex") int pageIndex,
                                                                      @Query("type") int type);

    /**
     * @param postId
     * @param map
     * @return
     */
    @GET("posts/{postId}/comments")
    Observable<HttpResult<List<CommentInfo>>> getComments(@Path("postId") long postId,
                                                                      @QueryMap Map<String, Object> map);

    /**
     * Same result type as the post-scoped overloads, but the path carries no post id, so any post
     * filter has to come from the map entries.
     */
    @GET("comment/get/list")
    Observable<HttpResult<List<CommentInfo>>> getComments(@QueryMap Map<String, Object> map);

    /**
     * Asks for replies under a root comment; the overload below sends the same request with
     * lastSubCommentId added.
     */
    @GET("comment/get/subComment/list")
    Observable<HttpResult<List<CommentInfo>>> getSubComments(@Query("postId") long postId, @Query("rootCommentId") long rootCommentId);

    /**
     * lastSubCommentId is a primitive long, so it is always present in the query; there is no way
     * to omit it through this overload.
     */
    @GET("comment/get/subComment/list")
    Observable<HttpResult<List<CommentInfo>>> getSubComments(@Query("postId") long postId, @Query("rootCommentId") long rootCommentId,
                                                      @Query("lastSubCommentId") long lastSubCommentId);

    /**
     * 扩列评论列表
     *
     * @param map
     * @return
     */
    @GET("comment/nested/latestList")
    Observable<HttpResult<FloorComment>> getFloorComments(@QueryMap Map<String, Object> map);

    /**
    * @Description 楼层评论流列表V2
    * @Param
    * @return
    **/
   @GET("comment/nested/v2/latestList")
   Observable<HttpResult<FloorComment>> getFloorCommentsV1(@QueryMap Map<String, Object> map);

    /**
    * @Description 楼层评论中楼层评论Id
    * @Param
    * @return
    **/
   @GET("comment/nested/v1/subList")
   Observable<HttpResult<FloorComment>> getSubList(@QueryMap Map<String, Object> map);

    /**
     * 扩列评论推荐列表
     *
     * @param map
     * @return
     */
    @GET("comment/nested/recommendList")
    Observable<HttpResult<FloorComment>> getRecommendList(@QueryMap Map<String, Object> map);

    /**
    * @Description 楼层评论热门
    * @Param
    * @return
    **/
   @GET("comment/nested/hotList")
   Observable<HttpResult<List<CommentInfo>>> getFloorHotComments(@QueryMap Map<String, Object> map);

    /**
     * Fetches a single comment, identified by both its post id and its comment id as query
     * parameters.
     */
    @GET("posts/comment/query")
    Observable<HttpResult<CommentInfo>> commentQuery(@Query("postId") long postId, @Query("commentId") long commentId);


    /**
     * get hot comments
     * @param postId
     * @param lastComment
     * @param hotCommentId
     * @return
     */
    @GET("posts/{postId}/comments/hot")
    Observable<HttpResult<HotComment>> getHotComments(@Path("postId") long postId, @QueryMap Map<String, Object> lastComment,
                                          @Query("hotCommentId") Long hotCommentId);

    /**
     * Sends CommentReq as the request body, encoded by whichever converter the Retrofit instance
     * is built with.
     */
    @POST("comment/add")
    Observable<HttpResult<CommentInfo>> addComment(@Body CommentReq commentReq);

    /**
     * The leading slash makes Retrofit resolve this path against the host root instead of
     * appending it to the base URL's path; sourceType travels as a query parameter next to the
     * body.
     */
    @POST("/posts/comments/add")
    Observable<HttpResult<CommentInfo>> addComment(@Body RequestComment request, @Query("sourceType") String sourceType);

    /**
     * The request body is a CommentMakeTopReq, and the response data is typed only as Object.
     */
    @POST("comment/nested/operatorTop")
    Observable<HttpResult<Object>> commentMakeTop(@Body CommentMakeTopReq request);

    /**
     * The comment being replied to goes in the path, and the body uses the same RequestComment
     * type as the sourceType overload of addComment.
     */
    @POST("comments/{commentId}/replies")
    Observable<HttpResult<CommentInfo>> addReply(@Path("commentId") Long commentId, @Body RequestComment request);

    /**
     * isLike is an int flag rather than a boolean; postId is a boxed Long, and Retrofit leaves a
     * null query value out of the URL.
     */
    @POST("comments/{commentId}/like")
    Observable<HttpResult<Object>> likeComment(@Path("commentId") long commentId, @Query("isLike") int isLike, @Query("postId") Long postId);

    /**
     * Deletes by the comment id in the path, with the owning post id sent as a query parameter.
     */
    @DELETE("comments/{commentId}")
    Observable<HttpResult<Object>> delete(@Path("commentId") long commentId, @Query("postId") long postId);

    /**
     * Takes no parameters; the answer comes back as a FriendlyCommentAgreementBean.
     */
    @GET("comments/security/protocol/needSign")
    Observable<HttpResult<FriendlyCommentAgreementBean>> isNeedSignFriendlyCommentAgreement();

    /**
     * Records the signature by posting an AgreementSignReq body.
     */
    @POST("comments/security/protocol/sign")
    Observable<HttpResult<Object>> signFriendlyCommentAgreement(@Body AgreementSignReq agreementSignReq);

    /**
     * A POST with no body or parameters; the returned Anonymous carries today's anonymous comment
     * count.
     */
    @POST("comments/anonymous")
    Observable<HttpResult<Anonymous>> getAnonymousTimes();

    @FormUrlEncoded
    @POST("comments/anonymous/prohibit")
    Observable<HttpResult<Object>> prohibit(@Field("targetIdEcpt") String targetIdEcpt, @Field("type") int type);

    /**
     * 查询帖子置顶评论数
     *
     * @param postId
     * @return
     */
    @GET("comment/nested/queryTopCommentNum")
    Observable<HttpResult<TopCommentResModel>> getTopComment(@Query("postId") long postId);
}
