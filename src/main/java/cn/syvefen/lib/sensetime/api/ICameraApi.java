/*
 * Declares the camera module's HTTP endpoints for card questions, deep links, filters, stickers,
 * avatars, cartoon images and title styles. Each endpoint has a path, HTTP method and parameter
 * encoding that Retrofit turns into a request; CameraApiService is the only caller shown.
 */
package cn.syvefen.lib.sensetime.api;

import cn.melvono.lib.ring_entity.publish.CardQuestionBean;
import cn.melvono.lib.ring_entity.publish.CardQuestionList;
import cn.melvono.lib.ring_entity.publish.PublishRichVideoBean;
import cn.syvefen.android.mediaedit.entity.style.TitleStyleResource;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.lib.sensetime.bean.AdviceSceneParam;
import cn.syvefen.lib.sensetime.bean.CameraParamBean;
import cn.syvefen.lib.sensetime.bean.CartoonAdBean;
import cn.syvefen.lib.sensetime.bean.CartoonReqBean;
import cn.syvefen.lib.sensetime.bean.CartoonResultBean;
import cn.syvefen.lib.sensetime.bean.DeeplinkInfoBean;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.NewFilterType;
import cn.syvefen.lib.sensetime.bean.PatternRespBean;
import cn.syvefen.lib.sensetime.bean.PromoteSticker;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.bean.StickerTypeBean;
import cn.syvefen.lib.sensetime.bean.TypeFilterParams;
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit declarations. Each call returns an Observable stream of the response wrapper, and the base URL
 * is chosen by the service that builds it (APIA, NEW_APIA or USER).
 */
public interface ICameraApi {
    /**
     * Relative paths like this one resolve against the base URL of whichever holder builds the
     * service.
     */
    @GET("v3/card/post/questions")
    Observable<HttpResult<CardQuestionList>> getCardQuestions();

    /**
     * questionId is appended as the questionId query parameter.
     */
    @GET("v3/card/post/question")
    Observable<HttpResult<CardQuestionBean>> queryCardQuestion(@Query(value = "questionId") long questionId);

    /**
     * The response data is decoded as a map keyed by Integer.
     */
    @GET("resource/spread/query")
    Observable<HttpResult<HashMap<Integer, CameraParamBean>>> getAdviceCameraParam();

    /**
     * 获取跳转信息
     */
    @GET("deep_link/jump_url")
    Observable<HttpResult<DeeplinkInfoBean>> getDeepLinkInfo();

    /**
     * 获取跳转信息
     */
    @GET("deep_link/jump_url")
    Observable<HttpResult<DeeplinkInfoBean>> getDeepLinkInfo(@Query(value = "pageCode") String pageCode);

    /**
     * The leading slash makes Retrofit resolve this path against the host root, dropping any path
     * part of the base URL, unlike the relative paths around it. The Java parameter picNums is
     * sent as picNum.
     */
    @GET("/queryVideoTempConfig")
    Observable<HttpResult<PatternRespBean>> getNewPatterns(@Query("picNum") int picNums);

    /**
     * The response data is a single Long.
     */
    @GET("camera/filter/version")
    Observable<HttpResult<Long>> getFilterVersion();

    @GET("camera/filter/v2/type")
    Observable<HttpResult<List<NewFilterType>>> getFilterType();

    /**
     * The v3 list takes one type per request, while getFilterListV4 below takes several.
     */
    @GET("camera/filter/v3/list")
    Observable<HttpResult<List<FilterParams>>> getFilterList(@Query("type") int type);

    /**
     * Selects one filter by its long id and returns it as FilterParams.
     */
    @GET("camera/filter/select")
    Observable<HttpResult<FilterParams>> getAdviceFilter(@Query("id") long id);

    @GET("camera/sticker/v3/type")
    Observable<HttpResult<StickerTypeBean>> getStickerType();

    /**
     * type is sent as the type query parameter, and the response is a list of StickerParams.
     */
    @GET("camera/sticker/v3/list")
    Observable<HttpResult<List<StickerParams>>> getStickerTypeList(@Query("type") int type);

    /**
     * 移除3d形象
     */
    @FormUrlEncoded
    @POST("delete/video/avatar")
    Observable<HttpResult<Boolean>> delete3DAvatar(@Field("avatarId") long avatarId);

    /**
     * 获取先下3d形象
     */
    @GET("camera/sticker/avatar/list")
    Observable<HttpResult<List<VideoChatAvatarBean>>> getFaceStickerList(
            @Query("official") boolean official,
            @Query("useMedia") boolean useMedia,
            @Query("avatarVersion") int avatarVersion, @Query("avatarSource") int avatarSource);

    /**
     * 获取官方贴纸
     */
    @GET("avatar/official/select")
    Observable<HttpResult<VideoChatAvatarBean>> getOfficialFaceAvatar(@Query("id") long avatarId);

    /**
     * 获取发布真实数据
     */
    @GET("v3/card/post/v2")
    Observable<HttpResult<PublishRichVideoBean>> getPublishRichText();

    /**
     * 获取最新的漫画结果
     */
    @GET("camera/filter/comic/spread")
    Observable<HttpResult<CartoonAdBean>> getCartoonAd();

    /**
     * 获取最新的漫画图结果
     */
    @POST("v1/acquire/cartoon")
    Observable<HttpResult<CartoonResultBean>> getCartoonImgResult(@Body CartoonReqBean cartoonReqBean);

    /**
     * 获取动效贴纸标签
     */
    @GET("official/scene/module")
    Observable<HttpResult<List<AdviceSceneParam>>> getAdviceSceneParam(@Query("sceneCode") String sceneCode);

    /**
     * 获取样式列表
     */
    @GET("v3/video/cover/source")
    Observable<HttpResult<List<TitleStyleResource>>> getTitleStyleList();

    /**
     * Retrofit expands the list into one types parameter per element. An empty list sends no types
     * parameter at all.
     */
    @GET("camera/filter/v4/list")
    Observable<HttpResult<List<TypeFilterParams>>> getFilterListV4(@Query("types") ArrayList<Integer> types);

    /**
     * Takes a String id, while the v2 select below takes a long; both decode to StickerParams.
     */
    @GET("camera/sticker/select")
    Observable<HttpResult<StickerParams>> getTagSticker(@Query("id") String id);

    /**
     * Same response type as getTagSticker, but from the v2 select path and with a numeric id.
     */
    @GET("camera/sticker/v2/select")
    Observable<HttpResult<StickerParams>> getAdviceSticker(@Query("id") long id);

    /**
     * Uses the edit/ path prefix and decodes to PromoteSticker.
     */
    @GET("edit/sticker/select")
    Observable<HttpResult<PromoteSticker>> getEditAdviceSticker(@Query("id") long id);
}
