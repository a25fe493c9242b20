/*
 * Declares commercial-service endpoints, all tagged with the commercial-api domain key. They cover
 * giving gifts in voice and video rooms, the video-room gift ranking, and the hall-of-fame rank
 * and ID-card queries.
 */
package cn.syvefen.cpnt_voiceparty.api

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import cn.syvefen.cpnt_voiceparty.bean.HallFameIdCardInfoBean
import cn.syvefen.cpnt_voiceparty.bean.HallFameInfo
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyOnlineGiftUserModel
import com.syvefen.ringgift.bean.GiftHeartfeltParentResult
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * User ids are passed as ownerIdEcpt, targetUserIdEcpt and targetUserIdsEcpt. Only
 * queryHallFameIdCardInfo declares its id non-null; in the others a null id is dropped from the
 * query or form body.
 */
@Host(domainKey = "commercial-api")
interface ICommercialApi {

    /**
     * 声活,视频房  送赠
     */
    @POST("commercial/gift/giveV1")
    @FormUrlEncoded
    fun giftHeartfeltCommercial(
        @Field("roomId") roomId: String?,
        @Field("targetUserIdsEcpt") targetUserIdsEcpt: String?,
        @Field("giftId") giftId: String?,
        @Field("giftAmount") giftAmount: Int,
        @Field("fromBackPack") fromBackPack: Int
    ): Observable<HttpResult<GiftHeartfeltParentResult>>

    /**
     * A null ownerIdEcpt is omitted from the query, and the ranking payload itself may be null.
     */
    @GET("commercial/giftRank/video/room")
    fun giftRank(@Query("ownerIdEcpt") ownerIdEcpt: String?): Observable<HttpResult<RingVideoPartyOnlineGiftUserModel?>>


    /**
     * 查询名人堂榜单
     */
    @GET("commercial/starRank/queryStarRank")
    fun queryStarRank(): Observable<HttpResult<RequestResult<HallFameInfo>>>

    /**
     * 查询名人堂idCard信息
     */
    @GET("live/queryUserCard")
    fun queryHallFameIdCardInfo(
        @Query("targetUserIdEcpt") targetUserIdEcpt: String,
        @Query("type") type: String?,
        @Query("periodId") periodId: String?
    ): Observable<HttpResult<RequestResult<HallFameIdCardInfoBean>>>
}
