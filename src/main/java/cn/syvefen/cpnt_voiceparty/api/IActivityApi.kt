/*
 * Declares the Retrofit endpoints of the activity service: gift storms, transmit red envelopes,
 * video-party box and ranking data, and limited gift-bag entrances. The interface carries the
 * domain key activity-openapi through @Host. Every path is relative, so Retrofit appends it to the
 * base URL the service is built with. GiftActivityApi wraps each of these methods with the same
 * scheduling.
 */
package cn.syvefen.cpnt_voiceparty.api

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import cn.syvefen.cpnt_voiceparty.bean.GetIconInfoModel
import cn.syvefen.cpnt_voiceparty.bean.GiftBagEntranceModel
import cn.syvefen.cpnt_voiceparty.bean.GiftPurchaseModel
import cn.syvefen.cpnt_voiceparty.bean.GiftPurchaseRechargeModel
import cn.syvefen.cpnt_voiceparty.bean.GiftStormPermission
import cn.syvefen.cpnt_voiceparty.bean.OpenRedEnvelopeResult
import cn.syvefen.cpnt_voiceparty.bean.TransmitResult
import cn.syvefen.cpnt_voiceparty.ringhouse.data.SuperTransmitItemPacket
import cn.syvefen.cpnt_voiceparty.ringhouse.widget.giftRain.bean.GiftStormBenefit
import cn.syvefen.cpnt_voiceparty.videoparty.bean.BoxStatusBean
import cn.syvefen.cpnt_voiceparty.videoparty.bean.GrabBoxBean
import cn.syvefen.cpnt_voiceparty.videoparty.bean.PlanetNightActivityBean
import cn.syvefen.cpnt_voiceparty.videoparty.bean.PlanetNightBillBoardBean
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RankUserBean
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

@Host(domainKey = "activity-openapi")
interface IActivityApi {

    @POST("giftStorm/check")
    fun checkStormPermission(@Query("giveUserId") giveUserId: String?): Observable<HttpResult<GiftStormPermission>>

    @POST("transmit/open/red/envelope")
     fun openRedEnvelope(@Query("roomId") roomId: String?,@Query("redEnvelopeId") redEnvelopeId: String?): Observable<HttpResult<OpenRedEnvelopeResult>>

    @FormUrlEncoded
    @POST("giftStorm/benefit/v3")
    fun giftStormBenefit(@FieldMap map: Map<String,@JvmSuppressWildcards Any>): Observable<HttpResult<GiftStormBenefit>>

    @POST("giftStorm/use")
    fun startGiftRain(@Query("stormItemId") stormItemId: String?): Observable<HttpResult<Any>>


    @GET("transmit/query/reds")
    fun getTransmitRedList(): Observable<HttpResult<List<SuperTransmitItemPacket>?>>

    @POST("transmit/use")
    fun useTransmit(@Query("transmitGiftId") transmitGiftId: String?): Observable<HttpResult<TransmitResult>>

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("videoParty/activity/grabBox")
    fun grabBox(@Query("roomId") roomId: String?, @Query("boxId") boxId: String?): Observable<HttpResult<GrabBoxBean>>

    @GET("videoParty/activity/getActivityInfo")
    fun getActivityInfo(@Query("activityId") activityId: String?): Observable<HttpResult<PlanetNightActivityBean>>

    /**
     * The path is getMediaSourceMap, while the method and its PlanetNightBillBoardBean result use
     * billboard names. Keep both sides matched when either one changes.
     */
    @GET("videoParty/activity/getMediaSourceMap")
    fun getBillBoard(): Observable<HttpResult<PlanetNightBillBoardBean>>

    @GET("videoParty/activity/getCurrentBoxStatus")
    fun getCurrentBoxStatus(@Query("roomId") roomId: String?): Observable<HttpResult<BoxStatusBean>>


    /**
     * needSenderInfo is nullable and is left out of the query when null. size is a non-null Int
     * and is always present.
     */
    @GET("videoParty/activity/getRankModelList")
    fun getRankModelList(@Query("needSenderInfo") needSenderInfo: Int?, @Query("size") size: Int): Observable<HttpResult<List<RankUserBean>>>
///////////////////////////////////////////////////////////////////////////
// 限定节日礼物 活动接口
///////////////////////////////////////////////////////////////////////////


    /**
     * 获取彩蛋红包顶部入口数据
     */
    @GET("activity/limitGift/giftBagEntrance")
    fun giftBagEntrance(): Observable<HttpResult<ArrayList<GiftBagEntranceModel?>>>

    @GET("activity/limitGift/updateUserClickStatus")
    fun updateUserClickStatus(): Observable<HttpResult<Any>>

    /**
     * 获取pk克星icon信息
     */
    @GET("activity/limitGift/getIconInfo")
    fun getIconInfo(): Observable<HttpResult<GetIconInfoModel>>

    @GET("activity/limitGift/addUserIconStatus")
    fun addUserIconStatus(): Observable<HttpResult<Any>>


    @GET("activity/limitGift/giftPurchasePopup")
    fun giftPurchasePopup(): Observable<HttpResult<GiftPurchaseModel?>>


    /**
     * Sits among the limited-gift endpoints but targets first/recharge/homepage, a path outside
     * activity/limitGift. The payload may be null.
     */
    @GET("first/recharge/homepage")
    fun giftPurchaseRechargeSuccess(): Observable<HttpResult<GiftPurchaseRechargeModel?>>


}
