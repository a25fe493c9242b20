/*
 * Declares the Retrofit endpoints for gift and backpack lists, gift giving, gift packages, VIP
 * card orders, payment channels and post gifts. Each returns an RxJava Observable that wraps the
 * response bean in HttpResult and sends nothing until it is subscribed to. Every argument is a
 * @Query, so even the POST calls carry their data in the URL query string, and the JSON
 * Content-Type header on many of them is sent as declared. A null String or boxed argument is
 * dropped from the URL, while int and long arguments are always written, so a zero source still
 * appears as source=0.
 */
package com.syvefen.ringgift.api;

import cn.syvefen.android.client.component.middle.platform.bean.gift.GiftMap;
import cn.syvefen.android.libpay.pay.bean.PayParam;
import cn.syvefen.android.net.HttpResult;

import com.syvefen.ringgift.bean.BackPackInfo;
import com.syvefen.ringgift.bean.GiftBackResp;
import com.syvefen.ringgift.bean.GiftHeartfeltResult;
import com.syvefen.ringgift.bean.GiftInfo;
import com.syvefen.ringgift.bean.GiftListInfo;
import com.syvefen.ringgift.bean.GiftPanelConsumption;
import com.syvefen.ringgift.bean.NewFoolishGiftInfo;
import com.syvefen.ringgift.bean.NewGiftListInfo;
import com.syvefen.ringgift.bean.OrderPay;
import com.syvefen.ringgift.bean.PostGiftsInfo;
import com.syvefen.ringgift.bean.PostGiftsInfoV2;
import com.syvefen.ringgift.bean.StarVipInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Several gift-giving names are overloaded. giveBackPackGiftForHeart has three forms on
 * v1/backpack/give/gift, and giftHeartfelt and giftHeartfeltV3 have two each; Java tells them
 * apart by their parameter types. The batch variants take one targetUserIdEcpts String in place of
 * targetUserIdEcpt. Paths without a leading slash resolve under the base URL's path.
 * /receive/gift/info, /order/android/get-order-no/present/alipay and /order/paychannel/list start
 * with a slash, so they replace that path from the host root. Most gift methods take several
 * String parameters in a row, so swapped arguments still compile and callers must match the
 * declared order.
 */
public interface IGiftService {

    /**
     * 查询回赠礼物信息
     */
    @GET("gift/back/list")
    Observable<HttpResult<GiftBackResp>> getGiftBackList(@Query("sceneId") int sceneId);

    /**
     * 领取回赠礼物
     */
    @GET("gift/back/receive")
    Observable<HttpResult<Boolean>> receiveGiftBack(@Query("giftBackId") String giftBackId);

    /**
     * 查询背包礼物列表
     * <pre>
     *      sceneId: 场景Id
     *      lastId : 翻页Id
     *      sortMode : 排序
     *      pageSize : 分页大小
     * </pre>
     *
     * @return BackPackInfo
     */
    @GET("v1/backpack/list")
    Observable<HttpResult<BackPackInfo>> getV1BackPackList(@Query("sceneId") int sceneId,
                                                           @Query("lastId") String lastId,
                                                           @Query("sortMode") int sortMode,
                                                           @Query("pageSize") int pageSize,
                                                           @Query("pageCursor") String pageCursor,
                                                           @Query("secondScene") String secondScene);

    /**
     * Takes exactly the parameters of getV1BackPackList, in the same order, and yields the same
     * BackPackInfo type, so a caller can switch between the two without changing its arguments;
     * only the path differs. The String values lastId, pageCursor and secondScene are dropped when
     * null, while sceneId, sortMode and pageSize are primitives and always sent. For example,
     * sceneId=2, lastId=null, sortMode=0, pageSize=20, pageCursor=null and secondScene=null
     * request merge/backpack/list?sceneId=2&sortMode=0&pageSize=20.
     */
    @GET("merge/backpack/list")
    Observable<HttpResult<BackPackInfo>> mergeBackPackList(@Query("sceneId") int sceneId,
                                                           @Query("lastId") String lastId,
                                                           @Query("sortMode") int sortMode,
                                                           @Query("pageSize") int pageSize,
                                                           @Query("pageCursor") String pageCursor,
                                                           @Query("secondScene") String secondScene);


    /**
     * 新版背包赠送礼物接口
     * @param targetUserIdEcpt 被赠送id
     * @param giftId 礼物Id
     * @param postId 礼物来源动态id
     * @param source 礼物赠送来源
     * @param secondSourceCode 礼物赠送来源标记
     * @return GiftHeartfeltResult
     */
    @Headers("Content-Type: application/json")
    @POST("v1/backpack/give/gift")
    Observable<HttpResult<GiftHeartfeltResult>> giveBackPackGiftForHeart(@Query("targetUserIdEcpt") String targetUserIdEcpt,
                                                                          @Query("giftId") String giftId,
                                                                          @Query("postId") Long postId,
                                                                          @Query("source") int source,
                                                                          @Query("secondSourceCode") String secondSourceCode
    );

    /**
     * 新版背包赠送礼物接口
     * @param targetUserIdEcpt 被赠送id
     * @param giftId 礼物Id
     * @param postId 礼物来源动态id
     * @param source 礼物赠送来源
     * @param secondSourceCode 礼物赠送来源标记
     * @return GiftHeartfeltResult
     */
    @Headers("Content-Type: application/json")
    @POST("v1/backpack/give/gift")
    Observable<HttpResult<GiftHeartfeltResult>> giveBackPackGiftForHeart(@Query("targetUserIdEcpt") String targetUserIdEcpt,
                                                                          @Query("giftId") String giftId,
                                                                          @Query("postId") Long postId,
                                                                          @Query("source") int source,
                                                                          @Query("giftAmount") int giftAmount,
                                                                          @Query("secondSourceCode") String secondSourceCode
    );

    /**
     * 新版背包赠送礼物接口
     * @param targetUserIdEcpt 被赠送id
     * @param giftId 礼物Id
     * @param postId 礼物来源动态id
     * @param source 礼物赠送来源
     * @param secondSourceCode 礼物赠送来源标记
     * @return GiftHeartfeltResult
     */
    @Headers("Content-Type: application/json")
    @POST("v1/backpack/give/gift")
    Observable<HttpResult<GiftHeartfeltResult>> giveBackPackGiftForHeart(@Query("roomId") String roomId,
                                                                          @Query("targetUserIdEcpt") String targetUserIdEcpt,
                                                                          @Query("giftId") String giftId,
                                                                          @Query("postId") Long postId,
                                                                          @Query("source") int source,
                                                                          @Query("giftAmount") int giftAmount,
                                                                          @Query("secondSourceCode") String secondSourceCode);

    /**
     * 批量赠送背包礼物
     */
    @Headers("Content-Type: application/json")
    @POST("v1/backpack/batchgive/gift")
    Observable<HttpResult<GiftHeartfeltResult>> giveBackPackGiftForHeartBatch(@Query("roomId") String roomId,
                                                                               @Query("targetUserIdEcpts") String targetUserIdEcpts,
                                                                               @Query("giftId") String giftId,
                                                                               @Query("postId") Long postId,
                                                                               @Query("source") int source,
                                                                               @Query("giftAmount") int giftAmount,
                                                                               @Query("secondSourceCode") String secondSourceCode);

    /**
     * 查询礼物列表
     *
     * @return NewGiftListInfo
     */
    @GET("v3/gift/list")
    Observable<HttpResult<NewGiftListInfo>> getV3GiftsList(@Query("targetUserIdEcpt") String targetUserIdEcpt,
                                                           @Query("source") int source,
                                                           @Query("secondScene") String secondScene);

    /**
     * 查询初遇房礼物列表
     *
     * @return NewGiftListInfo
     */
    @GET("miracle/house/gift/list")
    Observable<HttpResult<NewGiftListInfo>> getMelancholyRoomGiftList(@Query("classId") int classId);


    /**
     * 查询快捷礼物列表
     *
     * @return NewGiftListInfo
     */
    @GET("v1/quickgift/list")
    Observable<HttpResult<NewGiftListInfo>> getQuickGiftList(@Query("source") int source);

    /**
     * 查询限时礼物列表
     *
     * @return NewGiftListInfo
     */
    @GET("v1/timegengift/list")
    Observable<HttpResult<NewGiftListInfo>> getTimeGenGift(@Query("source") int source);

    /**
     * 查询聊天快捷礼物列表
     *
     * @return NewGiftListInfo
     */
    @GET("new/chat/gift/list")
    Observable<HttpResult<NewGiftListInfo>> getChatQuickGiftList(@Query("source") int source, @Query("platform") String platform);

    /**
     * 查询礼物列表
     *
     * @return GiftListInfo
     */
    @GET("v2/gift/list")
    Observable<HttpResult<GiftListInfo>> getV2GiftsList(@Query("targetUserIdEcpt") String targetUserIdEcpt,
                                                        @Query("source") int source);


    /**
     * 房间内查看礼物
     *
     * @return GiftInfo
     */
    @Headers("Content-Type: application/json")
    @POST("/receive/gift/info")
    Observable<HttpResult<GiftInfo>> checkRoomGift(@Query("giveUserId") String giveUserId,
                                                   @Query("giftId") String giftId,
                                                   @Query("purchaseCode") String purchaseCode);


    /**
     * 过滤用户是否能送礼
     * @param targetUserIdEcpts 目标id ecpt
     */
    @Headers("Content-Type: application/json")
    @POST("user/gift/filtergive")
    Observable<HttpResult<List<String>>> filterGive(@Query("targetUserIdEcpts") String targetUserIdEcpts);

    /**
     * 公聊送心意卡赠送礼物
     *
     * @param targetUserIdEcpt 目标id ecpt
     * @param giftId           礼物ID
     * @param source           礼物赠送来源
     * @param secondSourceCode 礼物赠送来源标记
     * @return GiftHeartfeltResult
     */
    @Headers("Content-Type: application/json")
    @POST("gift/give")
    Observable<HttpResult<GiftHeartfeltResult>> giftHeartfelt(@Query("targetUserIdEcpt") String targetUserIdEcpt,
                                                              @Query("giftId") String giftId,
                                                              @Query("postId") Long postId,
                                                              @Query("source") int source,
                                                              @Query("secondSourceCode") String secondSourceCode);

    /**
     * 房间内赠送礼物
     */
    @Headers("Content-Type: application/json")
    @POST("gift/give")
    Observable<HttpResult<GiftHeartfeltResult>> giftHeartfelt(@Query("roomId") String roomId,
                                                              @Query("targetUserIdEcpt") String targetUserIdEcpt,
                                                              @Query("giftId") String giftId,
                                                              @Query("postId") Long postId,
                                                              @Query("source") int source);

    /**
     * Posts a gift to v3/gift/give with the same five arguments, in the same order, as the first
     * giftHeartfelt overload, which posts to gift/give. postId is a boxed Long, so null is
     * omitted. For example, targetUserIdEcpt=a, giftId=g, postId=null, source=2 and
     * secondSourceCode=null request v3/gift/give?targetUserIdEcpt=a&giftId=g&source=2. Its five
     * parameters cannot be confused with the seven of the next overload, so Java picks between
     * them by argument count alone.
     */
    @Headers("Content-Type: application/json")
    @POST("v3/gift/give")
    Observable<HttpResult<GiftHeartfeltResult>> giftHeartfeltV3(@Query("targetUserIdEcpt") String targetUserIdEcpt,
                                                                @Query("giftId") String giftId,
                                                                @Query("postId") Long postId,
                                                                @Query("source") int source,
                                                                @Query("secondSourceCode") String secondSourceCode);

    /**
     * Extends the five-argument form with a leading roomId and a giftAmount placed between source
     * and secondSourceCode. giftAmount is a primitive int and is always sent, so 0 reaches the
     * server as giftAmount=0 rather than being left out, while a null roomId is omitted.
     * giftHeartfeltV3Batch has the same parameter types in the same order but posts to
     * v3/gift/batchgive. The seven-argument giveBackPackGiftForHeart mirrors this list for
     * backpack items, so a caller switching between these calls can keep its argument order.
     */
    @Headers("Content-Type: application/json")
    @POST("v3/gift/give")
    Observable<HttpResult<GiftHeartfeltResult>> giftHeartfeltV3(@Query("roomId") String roomId,
                                                                @Query("targetUserIdEcpt") String targetUserIdEcpt,
                                                                @Query("giftId") String giftId,
                                                                @Query("postId") Long postId,
                                                                @Query("source") int source,
                                                                @Query("giftAmount") int giftAmount,
                                                                @Query("secondSourceCode") String secondSourceCode);

    /**
     * 批量赠送礼物
     */
    @Headers("Content-Type: application/json")
    @POST("v3/gift/batchgive")
    Observable<HttpResult<GiftHeartfeltResult>> giftHeartfeltV3Batch(@Query("roomId") String roomId,
                                                                     @Query("targetUserIdEcpts") String targetUserIdEcpts,
                                                                     @Query("giftId") String giftId,
                                                                     @Query("postId") Long postId,
                                                                     @Query("source") int source,
                                                                     @Query("giftAmount") int giftAmount,
                                                                     @Query("secondSourceCode") String secondSourceCode);

    /**
     * 赠送Any VIP 卡包
     *
     * @param targetUserIdEcpt 被赠送人
     * @param itemIdentity     卡片ID
     */
    @GET("cash/give/experience/card")
    Observable<HttpResult<Boolean>> giveGiftVipStar(@Query("targetUserIdEcpt") String targetUserIdEcpt,
                                                    @Query("itemIdentity") String itemIdentity);

    /**
     * 获取赠送卡包的订单号
     */
    @GET("order/android/get-order-no/present")
    Observable<HttpResult<PayParam>> giftVipStar(@Query("targetUserIdEcpt") String targetUserIdEcpt,
                                                 @Query("itemIdentity") String itemIdentity,
                                                 @Query("cashType") int cashType,
                                                 @Query("sourceCode") String sourceCode);

    /**
     * 查询Any VIP 卡包
     *
     * @return StarVipInfo
     */
    @GET("cash/present/vip")
    Observable<HttpResult<List<StarVipInfo>>> getVipStarList(
            @Query("channel") int channel,
            @Query("firstCategory") int firstCategory);

    /**
     * 查询聊天礼包
     */
    @GET("user/chat/package/show")
    Observable<HttpResult<NewFoolishGiftInfo>> packageShow(@Query("scene") int scene);

    /**
     * 赠送美颜滤镜
     *
     * @param giftId     礼物id
     * @param avatarName 美颜滤镜名称
     */
    @POST("cuteface/useGiftAvatar")
    Observable<HttpResult<Object>> useGiftAvatar(@Query("giftId") String giftId, @Query("avatarName") String avatarName);

    /**
     * 领取礼包
     */
    @Headers("Content-Type: application/json")
    @POST("user/chat/package/receive")
    Observable<HttpResult<Object>> packageReceive(@Query("packageId") String packageId);

    /**
     * 获取送礼的mk币礼物数量
     *
     * @param itemIdentity 礼物id
     */
    @GET("user/gift/mk_num")
    Observable<HttpResult<Integer>> getMkNum(@Query("itemIdentity") String itemIdentity, @Query("scene") int scene, @Query("from") String from);


    /**
     * 点亮智能体
     */
    @POST("user/ringmate/light")
    Observable<HttpResult<Object>> lightRingmate(@Query("targetUserIdEcpt") String targetUserIdEcpt, @Query("actionType") String actionType, @Query("itemId") String itemId, @Query("backpackId") String backpackId);


    /**
     * 获取送礼面板上方消费展示
     */
    @GET("consume/getGiftPanelConsumption")
    Observable<HttpResult<GiftPanelConsumption>> getGiftPanelConsumption();

    /**
     * 获取限时礼物的限时判断
     */
    @GET("user/gift/give/statistic")
    Observable<HttpResult<Long>> giveStatistic(@Query("scene") int scene);

    /**
     * 限时礼物领取接口
     */
    @GET("free/gift/fetch")
    Observable<HttpResult<Boolean>> freeGiftFetch();

    /**
     * 限时礼物领取金额
     */
    @GET("free/gift/get")
    Observable<HttpResult<NewFoolishGiftInfo>> freeGiftGet(@Query("scene") int scene);

    /**
     * 限时礼物领取金额
     */
    @Headers("Content-Type: application/json")
    @POST("free/gift/post")
    Observable<HttpResult<Object>> freeGiftPost(@Query("packageId") String packageId);

    /**
     * 心意卡支付主接口
     */
    @GET("/order/android/get-order-no/present/alipay")
    Observable<HttpResult<OrderPay>> requestAliPay(@Query("itemIdentity") String itemIdentity, @Query("targetUserIdEcpt") String targetUserIdEcpt, @Query("channel") String channel, @Query("sourceCode") String sourceCode);

    /**
     * 查询祝福礼物列表
     */
    @GET("v2/post/gift/list")
    Observable<HttpResult<PostGiftsInfoV2>> getPostGiftsListV2(@Query("postId") Long postId, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Requests post/gift/list with offset and limit paging and returns PostGiftsInfo.
     * getPostGiftsListV2 takes the same three arguments for v2/post/gift/list but returns
     * PostGiftsInfoV2, so switching between them means changing the bean the caller reads. postId
     * is a boxed Long and is dropped when null, leaving only the paging values. For example,
     * postId=null, offset=0 and limit=20 request post/gift/list?offset=0&limit=20. offset and
     * limit are ints and are always present.
     */
    @GET("post/gift/list")
    Observable<HttpResult<PostGiftsInfo>> getPostGiftsList(@Query("postId") Long postId, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Reads a Boolean setting from fetch/gift/wall/setting for one targetUserIdEcpt. A null
     * targetUserIdEcpt is left out, so the call then goes to fetch/gift/wall/setting with no query
     * string. The result arrives as a boxed Boolean inside HttpResult, and unboxing a null Boolean
     * into a boolean throws NullPointerException, so keep it as Boolean until it has been checked.
     */
    @GET("fetch/gift/wall/setting")
    Observable<HttpResult<Boolean>> getGiftWallState(@Query("targetUserIdEcpt") String targetUserIdEcpt);

    /**
     * 赠送免费礼物
     */
    @GET("post/free/gift")
    Observable<HttpResult<Object>> freeGift(@Query("postId") long postId);

    /**
     * Returns a GiftMap for one post from v2/post/gift/fastlook. Like freeGift, and unlike
     * getPostGiftsList and getPostGiftsListV2, it takes postId as a primitive long, so it is
     * always written into the URL; postId=42 requests v2/post/gift/fastlook?postId=42. Passing a
     * null Long variable throws NullPointerException while unboxing, before any request is built.
     * getPayChannel below uses an absolute path, as the alipay order call does.
     */
    @GET("v2/post/gift/fastlook")
    Observable<HttpResult<GiftMap>> giftFastLook(@Query("postId") long postId);

    /**
     * 获取支付渠道
     *
     * @return 渠道列表
     */
    @GET("/order/paychannel/list")
    Observable<HttpResult<List<Integer>>> getPayChannel(@Query("businessType") String businessType);
}
