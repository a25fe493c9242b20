/*
 * Declares Retrofit endpoints for guard props, avatar cards, operation config and backpack gifts,
 * each returning an RxJava Observable that wraps the response bean in HttpResult. The POST calls
 * are @FormUrlEncoded, so their @Field arguments go into a form body, while the GET calls put
 * their @Query arguments in the URL. Both defendGiftGive overloads post to the same
 * defend/give/gift path. The longer one only adds a roomId field ahead of the others, and Java
 * picks the overload by argument count.
 */
package com.syvefen.ringgift.api;

import cn.syvefen.android.client.component.middle.platform.bean.OperationConfig;
import cn.syvefen.android.client.component.middle.platform.bean.user.GuardPropData;
import cn.syvefen.android.net.HttpResult;

import com.syvefen.ringgift.bean.AvatarCard;
import com.syvefen.ringgift.bean.BuyAvatarCard;
import com.syvefen.ringgift.bean.BuyProp;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GiftsApi {
    /**
     * 悄悄话潜影礼物
     * <pre>
     *      targetUserIdEcpt: 目标id ecpt
     *      giftId: 卡片ID
     *      postId：postId
     * </pre>
     *
     * @return BuyProp
     */
    @POST("defend/give/gift")
    @FormUrlEncoded
    Observable<HttpResult<BuyProp>> defendGiftGive(@Field("targetUserIdEcpt") String targetUserIdEcpt,
                                                   @Field("giftId") String giftId,
                                                   @Field("postId") Long postId,
                                                   @Field("source") int source,
                                                   @Field("secondSourceCode") String secondSourceCode);


    /**
     * 赠送
     *
     * @param targetUserIdEcpt  目标id ecpt
     * @param giftId            卡片ID
     * @param postId            postId
     * @param source            source
     * @param secondSourceCode  secondSourceCode
     * @return                  BuyProp
     */
    @POST("defend/give/gift")
    @FormUrlEncoded
    Observable<HttpResult<BuyProp>> defendGiftGive(@Field("roomId") String roomId,
                                                   @Field("targetUserIdEcpt") String targetUserIdEcpt,
                                                   @Field("giftId") String giftId,
                                                   @Field("postId") Long postId,
                                                   @Field("source") int source,
                                                   @Field("secondSourceCode") String secondSourceCode);

    /**
     * 是否可以赠送守护道具
     */
    @GET("defend/can/send")
    Observable<HttpResult<Boolean>> canGiveGuardProp(@Query("targetUserId") String targetUserId,
                                                     @Query("targetUserIdEcpt") String targetUserIdEcpt);

    /**
     * 头像卡片列表
     */
    @GET("kneadCard/list")
    Observable<HttpResult<List<AvatarCard>>> kneadCardList();

    /**
     * 悄悄话潜影礼物列表
     * <pre>
     *      targetUserIdEcpt: 目标id ecpt
     *      postId : postId
     * </pre>
     *
     * @return GuardPropData
     */
    @GET("v3/defend/user/info")
    Observable<HttpResult<GuardPropData>> guardPropList(@Query("targetUserIdEcpt") String targetUserIdEcpt,
                                                        @Query("postId") Long postId, @Query("source") int source);

    /**
     * 赠送头像卡片
     * <pre>
     *      targetUserIdEcpt: 目标id ecpt
     *      itemIdentity : 卡片ID
     * </pre>
     *
     * @return BuyAvatarCard
     */
    @POST("kneadCard/give")
    @FormUrlEncoded
    Observable<HttpResult<BuyAvatarCard>> kneadCardGive(@Field("targetUserIdEcpt") String targetUserIdEcpt,
                                                        @Field("itemIdentity") String itemIdentity);

    /**
     * Fetches operation config for a location. location is a primitive int and always appears in
     * the query, but giftScene is a boxed Integer, so passing null drops it from the URL. For
     * example, location=3 with giftScene=null requests app/config/fetch?location=3, while
     * location=3 with giftScene=1 requests app/config/fetch?location=3&giftScene=1. No unboxing
     * happens on this path, so a null giftScene does not throw.
     */
    @GET("app/config/fetch")
    Observable<HttpResult<OperationConfig>> getOperationConfig(@Query("location") int location,
                                                               @Query("giftScene") Integer giftScene);

    /**
     * 赠送背包礼物
     * @param targetUserIdEcpt   被赠送id
     * @param giftId             礼物Id
     * @param postId             礼物来源动态id
     * @param source             礼物赠送来源
     * @param secondSourceCode   礼物赠送来源标记
     * @return                   BuyProp
     */
    @FormUrlEncoded
    @POST("v1/backpack/give/gift")
    Observable<HttpResult<BuyProp>> giveBackPackGiftForPendant(@Field("targetUserIdEcpt") String targetUserIdEcpt,
                                                               @Field("giftId") String giftId,
                                                               @Field("postId") Long postId,
                                                               @Field("source") int source,
                                                               @Field("secondSourceCode") String secondSourceCode);


}
