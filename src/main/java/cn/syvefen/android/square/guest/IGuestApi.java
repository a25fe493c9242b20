/*
 * Retrofit interface that declares the guest HTTP endpoints, from which GuestApiService builds
 * request proxies. Every method returns an Observable of HttpResult wrapping the response type, so
 * nothing is sent until that Observable is subscribed. Parameters reach the request in four ways:
 * @Query and @QueryMap entries go into the URL query string, @Path values replace the {postId}
 * segment, @Field and @FieldMap values go into a form-encoded body on the methods marked
 * @FormUrlEncoded, and @Body serializes the whole object as the request body.
 */
package cn.syvefen.android.square.guest;

import cn.syvefen.android.client.component.middle.platform.bean.MeasureResult2;
import cn.syvefen.android.client.component.middle.platform.bean.UpdateResponse;
import cn.syvefen.android.lib.common.bean.cdn.UploadToken;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.bean.ImgMediaPost;
import cn.syvefen.android.square.bean.MusicPost;
import cn.syvefen.android.square.bean.RecommendPost;
import cn.syvefen.android.square.comment.bean.CommentInfo;
import cn.syvefen.android.square.comment.bean.HotComment;
import cn.syvefen.android.square.guest.bean.UserCount;
import cn.syvefen.android.square.guest.bean.VisitorAnswer;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.bean.VideoPost;

import com.quarolor.component.componentlib.service.user.bean.PrivacyTag;
import com.quarolor.component.componentlib.service.user.bean.User;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Paths are relative, so they resolve against the base URL of whichever factory creates the proxy.
 */
public interface IGuestApi {


    /**
     * 获取当前用户
     */
    @GET("guest/own/info")
    Observable<HttpResult<User>> getMyInfo();

    /**
     *  匹配问答接口
     * @param answer 答案bean
     */
    @POST("guest/measure/do")
    Observable<HttpResult<MeasureResult2>> commitAnswer(@Body VisitorAnswer answer);

    /**
     * Posts the device token and device name as two form fields; the response payload is typed as
     * plain Object.
     */
    @FormUrlEncoded
    @POST("guest/device/info")
    Observable<HttpResult<Object>> imInfo(@Field("deviceToken") String deviceToken,
                                          @Field("deviceName") String deviceName);

    /**
     * 更新头像资料
     */
    @FormUrlEncoded
    @POST("guest/update/avatar")
    Observable<HttpResult<UpdateResponse>> updateAvatar(@FieldMap Map<String, String> params);

    /**
     * Sends the avatar SVG markup as the single avatarSvg form field and expects a String payload
     * back.
     */
    @FormUrlEncoded
    @POST("guest/avatar/composite")
    Observable<HttpResult<String>> avatarComposite(@Field("avatarSvg") String avatarSvg);
    /**
     * 根据帖子id获取帖子
     * @param postId
     * @return
     */
    @GET("guest/post/detail")
    Observable<HttpResult<Post>> get(@Query("postId") long postId);

    /**
     * 热门视频
     */
    @GET("guest/post/hot/video")
    Observable<HttpResult<List<VideoPost>>> getHotVideos(@QueryMap Map<String, Object> params);

    /**
     * 热门视频
     */
    @GET("guest/post/hot/video/v2")
    Observable<HttpResult<List<Post>>> getHotVideosV2(@QueryMap Map<String, Object> params);



    /**
     * 音频帖子列表
     */
    @GET("guest/audio/list")
    Observable<HttpResult<List<MusicPost>>> getNextMusicList(@Query("size") int size);

    /**
     * 他的帖子列表
     */
    @GET("guest/homepage/post")
    Observable<HttpResult<List<Post>>> getUserHomeList(@QueryMap Map<String, Object> params);



    /**
     * 拉取他人信息
     */
    @GET("guest/others/info")
    Observable<HttpResult<User>> getUserInfo(@Query("userIdEcpt") String params);
    /**
     * Takes no parameters; the UserCount payload carries a single int, genMatch.
     */
    @GET("guest/robot/online/count")
    Observable<HttpResult<UserCount>> getOnlineCount();

    /**
     * 获取图片上传token
     */
    @GET("guest/avatar/upload")
    Observable<HttpResult<UploadToken>> getUploadToken(@Query("fileName") String fileName, @Query("type") String type);

    /**
     * 评论
     */
    @GET("guest/posts/{postId}/comments")
    Observable<HttpResult<List<CommentInfo>>> getComments(@Path("postId") long postId, @QueryMap Map<String, Object> params);

    /**
     * 推荐帖子
     */
    @GET("guest/post/recommended")
    Observable<HttpResult<RecommendPost>> recommendedPostList(@QueryMap Map<String, Object> params);

    /**
     * 热门评论
     */
    @GET("guest/posts/{postId}/comments/ho")
    Observable<HttpResult<HotComment>> getHotComments(@Path("postId") long postId, @QueryMap Map<String, Object> params);

    /**
     * 沉浸式图片帖子流
     */
    @GET("guest/homepage/immersive")
    Observable<HttpResult<List<ImgMediaPost>>> getImgPrePosts(@QueryMap Map<String, Object> params);

    /**
     * Returns the current guest's privacy tags as a list, with no parameters.
     */
    @GET("guest/user/privacyTag")
    Observable<HttpResult<List<PrivacyTag>>> myPrivacyTags();

}
