/*
 * Retrofit endpoints for the notice component, covering sending a gift, reading official notice
 * pages, blocking post notices, and fetching a card. Each method returns an RxJava Observable of
 * HttpResult around its payload type, and the caller chooses which host serves it.
 */
package cn.syvefen.android.component.bell.api;

import cn.syvefen.android.component.bell.bean.OfficialNoticeDetailInfoBean;
import cn.syvefen.android.component.bell.bean.OfficialNoticeInfoBean;
import cn.syvefen.android.component.bell.bean.PushNoticeResponse;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.api.tag.bean.CardInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths that start with "/" resolve from the host root and the others resolve against the base URL
 * path. The block request sends its map as the request body, and all other parameters go in the
 * query string.
 */
public interface IBellApiService {

    /**
     * 礼物接口
     */
    @GET("increase/push/sendGift")
    Observable<HttpResult<Object>> sendGift(@Query("gender") int gender);

    /**
     * 获取官方通知详情界面
     */
    @GET("/official/module/page")
    Observable<HttpResult<OfficialNoticeDetailInfoBean>> getOfficialNoticeDetailInfo(@Query("moduleCode") String moduleCode,@Query("pageCursor") String pageCursor);

    /**
     * 屏蔽帖子通知
     */
    @POST("notice/blockPostNotice")
    Observable<HttpResult<PushNoticeResponse>> blockPushNotice(@Body Map<String, Object> dataMap);

    /**
     * 获取官方通知首页信息
     */
    @GET("/official/aggregation/page")
    Observable<HttpResult<OfficialNoticeInfoBean>> getOfficialNoticeInfo();

    /**
     * 获取名片信息
     *
     * @param targetUserIdEcpt
     * @return {@link CardInfo} Observable
     */
    @GET("notice/card")
    Observable<HttpResult<CardInfo>> getCardInfo(@Query("targetUserIdEcpt") String targetUserIdEcpt);
}
