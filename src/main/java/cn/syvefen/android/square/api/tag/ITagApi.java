/*
 * Declares the Retrofit endpoints for tags. They cover searching and recommending tags while
 * publishing, hot and recommended tag lists, following ordinary, official and location tags, tag
 * details and post lists, and joined circles. Each method returns an Observable of HttpResult
 * wrapping the response bean, and TagApiService creates the proxy and subscribes it. Depending on
 * the method, parameters travel as query strings, form fields, a request body or a query map.
 */
package cn.syvefen.android.square.api.tag;

import cn.syvefen.android.client.component.middle.platform.bean.square.TagBanner;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.api.tag.bean.CircleBriefs;
import cn.syvefen.android.square.api.tag.bean.LocationTagInfo;
import cn.syvefen.android.square.api.tag.bean.OfficialTagInfo;
import cn.syvefen.android.square.api.tag.bean.RespRecommendUser;
import cn.syvefen.android.square.api.tag.bean.ShareInfo;
import cn.syvefen.android.square.api.tag.bean.SquareTagInfoModel;
import cn.syvefen.android.square.api.tag.bean.TagUsedInfo;
import cn.syvefen.android.square.api.tag.bean.TagV2;
import cn.syvefen.android.square.bean.Tag;
import cn.syvefen.android.square.bean.TagImgModel;
import cn.syvefen.android.square.bean.tag.FollowTag;
import cn.syvefen.android.square.bean.tag.ImgBase64TagBean;
import cn.syvefen.android.square.bean.tag.RecommendTag;
import cn.syvefen.android.square.bean.tag.SearchTag;
import cn.syvefen.android.square.bean.tag.SearchTagInfo;
import cn.syvefen.android.square.bean.tag.TagPost;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Package-private, so code outside this package reaches these endpoints only through
 * TagApiService's static wrappers.
 */
interface ITagApi {
    /**
     * 标签查询
     *
     * @param content 查询内容
     */
    @GET("tags/search/v2")
    Observable<HttpResult<SearchTagInfo>> searchTags(@Query("content") String content, @Query("searchId") String searchId);

    /**
     * 发动态标签查询
     */
    @GET("tags/hot")
    Observable<HttpResult<List<Tag>>> getTagHot();

    /**
     * Form-encoded call that returns plain tag name strings. TagApiService passes its isBase64Img
     * flag as hasImg.
     */
    @FormUrlEncoded
    @POST("tags/image")
    Observable<HttpResult<List<String>>> getPublishTagRecommend(@Field("type") String type, @Field("content") String content, @Field("hasImg") boolean hasImg);

    /**
     * Sends the whole ImgBase64TagBean as the request body and gets SearchTag objects back.
     */
    @POST("tags/input/rec")
    Observable<HttpResult<List<SearchTag>>> searchPublishTags(@Body ImgBase64TagBean content);

    /**
     * Shares its Java name with the form-encoded method below, but Java picks between them by
     * parameter types and each maps to a different path: this one to tags/image/rec.
     */
    @POST("tags/image/rec")
    Observable<HttpResult<List<SearchTag>>> getPublishTagRecommendV2(@Body ImgBase64TagBean base64TagBean);

    /**
     * Same fields as getPublishTagRecommend, but posted to tags/image/v2, and the result is typed
     * as SearchTag objects instead of strings.
     */
    @FormUrlEncoded
    @POST("tags/image/v2")
    Observable<HttpResult<List<SearchTag>>> getPublishTagRecommendV2(@Field("type") String type, @Field("content") String content, @Field("hasImg") boolean hasImg);

    /**
     * All image URLs travel in a single form field named urls.
     */
    @FormUrlEncoded
    @POST("tags/url/image")
    Observable<HttpResult<List<String>>> getPublishImageTagRecommend(@Field("urls") String urls);

    /**
     * Hot tag list like getTagHot, typed as TagV2.
     */
    @GET("tags/hot/v2")
    Observable<HttpResult<List<TagV2>>> getTagHotV2();

    /**
     * content arrives already URL-encoded by TagApiService.getTagInfo.
     */
    @GET("tags/used/info")
    Observable<HttpResult<TagUsedInfo>> getTagInfo(@Query("content") String content);

    /**
     * Recommended creators for one tag, identified by its numeric id.
     */
    @GET("tag/rec/user")
    Observable<HttpResult<RespRecommendUser>> getRecommendCreator(@Query("tagId") long tagId);

    /**
     * 关注接口
     */
    @GET("tags/follow")
    Observable<HttpResult<Object>> tagsFollow(@Query("tagId") long tagId, @Query("isFollow") int isFollow);

    /**
     * Identifies the official tag by an int type rather than a tag id; isFollow is an int flag, as
     * in tagsFollow.
     */
    @GET("officialTag/follow")
    Observable<HttpResult<Object>> followOfficialTag(@Query("officialTag") int officialTag, @Query("isFollow") int isFollow);

    /**
     * Uses the same path as locationTagsFollow but describes the place with one locationStr
     * instead of latitude and longitude. Both send every value as a query parameter even though
     * the method is POST.
     */
    @POST("tags/location/follow")
    Observable<HttpResult<Object>> locationTagsFollowNew(
            @Query("tagName") String tagName,
            @Query("locationStr") String locationStr,
            @Query("isFollow") int isFollow);
    /**
     * 地点标签关注接口
     */
    @POST("tags/location/follow")
    Observable<HttpResult<Object>> locationTagsFollow(
            @Query("tagName") String tagName,
            @Query("latitude") String lat,
            @Query("longitude") String lon,
            @Query("isFollow") int isFollow);


    /**
     * Takes no parameters; the server decides which tags to recommend.
     */
    @GET("tags/recommend")
    Observable<HttpResult<List<RecommendTag>>> getTagRecommend();

    /**
     * Card list paged by offset and limit.
     */
    @GET("tags/recommend/card/list")
    Observable<HttpResult<List<TagImgModel>>> getCardList(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * type and cardType are forwarded unchanged from TagApiService.expireAceCard.
     */
    @GET("expire/ace/card")
    Observable<HttpResult<Object>> expireAceCard(@Query("type") String type, @Query("cardType") int cardType);


    /**
     * Each map entry becomes a query parameter; TagApiService sends only pageSize 5.
     */
    @GET("circle/my/joined")
    Observable<HttpResult<CircleBriefs>> myFocusCircles(@QueryMap HashMap<String, Object> params);

    /**
     * 标签控制页信息
     */
    @GET("v3/tags/follow/list")
    Observable<HttpResult<List<FollowTag>>> getFollowTags();

    /**
     * lastVisitTime is forwarded unchanged with the tag name.
     */
    @GET("tag/v1/info")
    Observable<HttpResult<SquareTagInfoModel>> getTagInfoV1(@Query("tagName") String tagName, @Query("lastVisitTime") long lastVisitTime);

    /**
     * 信息流下新标签信息 帖子 V1
     */
    @GET("tag/recommend/square")
    Observable<HttpResult<TagPost>> getTagRecPosts(@QueryMap Map<String, Object> params);

    /**
     * 获取标签信息
     */
    @GET("v5/tagInfo")
    Observable<HttpResult<TagBanner>> getTagBanner(@Query("tagName") String tagName);

    /**
     * Highlighted posts for a tag. Its map is built by getTagEssencePosts with tagName and
     * pageSize 20, plus requestId and lastPostId when they are set.
     */
    @GET("tag/v1/posts/highlight")
    Observable<HttpResult<TagPost>> getEssencePosts(@QueryMap Map<String, Object> params);

    /**
     * 地点标签信息
     *
     * @param tagName 标签名称
     */
    @POST("tags/location/info")
    Observable<HttpResult<LocationTagInfo>> getLocationTagInfo(@Query("tagName") String tagName);

    /**
     * 官方标签信息
     *
     * @param tag 标签type
     */
    @GET("officialTag/extInfo")
    Observable<HttpResult<OfficialTagInfo>> getOfficialTagInfo(@Query("officialTag") int tag);

    /**
     * 官方标签分享信息
     *
     * @param tag 标签type
     */
    @GET("officialTag/share")
    Observable<HttpResult<ShareInfo>> getOfficialTagShareInfo(@Query("officialTag") int tag);
}
