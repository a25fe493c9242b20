/*
 * Declares the Retrofit endpoints for the avatar editor: component, body and preset lists, saving
 * and modifying the figure, avatar and GIF avatar updates, head masks, bundle lookups, component
 * purchases, facial parameter generation, holiday greeting and result calls, photo and text audit,
 * AI model queries and brand ads. Retrofit turns each method into an HTTP call, and the reply
 * comes back as an RxJava Observable wrapping HttpResult, so no request is sent until a caller
 * subscribes. The interface holds no state, and its paths are resolved against the base URL of the
 * Retrofit instance that creates it.
 */
package cn.quarolor.android.nawa.net

import cn.quarolor.android.nawa.model.MakeBundleMo
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.android.nawa.model.NawaModelAbilityListMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.model.UpdateAvatarResultMo
import cn.quarolor.android.nawa.model.UploadMetaHumanMo
import cn.quarolor.android.nawa.request.BundleIDRequest
import cn.quarolor.android.nawa.request.PhotoAuditRequest
import cn.quarolor.android.nawa.request.PurchaseDataRequest
import cn.quarolor.android.nawa.response.AvatarMakeResponse
import cn.quarolor.android.nawa.response.BodyTypeResponse
import cn.quarolor.android.nawa.response.BrandAdResponse
import cn.quarolor.android.nawa.response.BundleIDResponse
import cn.quarolor.android.nawa.response.ImageListResponse
import cn.quarolor.android.nawa.response.NewListingResponse
import cn.quarolor.android.nawa.response.PhotoAuditResponse
import cn.quarolor.android.nawa.response.TabNewListingResponse
import cn.syvefen.android.net.HttpResult
import cn.syvefen.lib.sensetime.bean.MineAssets
import cn.syvefen.lib.sensetime.ui.newyear.model.NewYearGreetMo
import cn.syvefen.lib.sensetime.ui.newyear.model.NewYearResultMo
import cn.syvefen.lib.sensetime.ui.newyear.model.NewYearTextReview

import com.quarolor.slmediasdkandroid.pta.FaceAttribute

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface INawaApi {
    /**
     * @param componentType  部件类型
     * @param brandId   品牌id
     * @param tagIds  标签id
     */
    @GET("/avatar/avatarBundles/v2")
    fun getAvatarComponents(
        @Query("componentType") componentType: Int,
        @Query("brandId") brandId: Int?,
        @Query("tagIds") tagIds: IntArray?
    ): Observable<HttpResult<MakeBundleMo>>

    /**
     * @param componentType  部件类型
     * @param brandId   品牌id
     * @param tagIds  标签id
     */
    @GET("/meta/getChangeDress")
    fun getBodyComponents(
        @Query("componentType") componentType: Int,
        @Query("brandId") brandId: Int?,
        @Query("tagIds") tagIds: IntArray?
    ): Observable<HttpResult<BodyTypeResponse>>

    /**
     * 预设组合列表
     * @param componentType  部件类型
     */
    @GET("/meta/head/presetList")
    fun getPresetList(@Query("componentType")componentType: Int):Observable<HttpResult<MakeBundleMo>>

    /**
     * 修改形象
     */
    @POST("/meta/modify")
    fun metaModify(@Body metaHumanMo: UploadMetaHumanMo): Observable<HttpResult<Any>>

    /**
     * 保存形象
     */
    @POST("/meta/save")
    fun metaSave(@Body metaHumanMo: UploadMetaHumanMo): Observable<HttpResult<Any>>

    /**
     * gif头像更新
     * avatarNameList  gif文件名列表
     */
    @POST("/metaAvatar/update/v2")
    fun updateGifAvatar(@Query("headImgUrl") headImgUrl: String, @Query("avatarNameList") avatarNameList: ArrayList<String>, @Query("source") source: Int): Observable<HttpResult<UpdateAvatarResultMo>>

    /**
     * 头像更新
     */
    @Headers(value = ["Content-Type:application/x-www-form-urlencoded"])
    @POST("/metaAvatar/update")
    fun updateAvatar(@Query("avatarName") avatarName: String, @Query("oriAvatarName") oriAvatarName: String): Observable<HttpResult<Any>>

    /**
     * 更新头像
     */
    @FormUrlEncoded
    @POST("/metaAvatar/update/v2")
    fun updateAvatarV2(@Field("headImgUrl") headImgUrl: String): Observable<HttpResult<UpdateAvatarResultMo>>

    /**
     * 获取图片列表
     */
    @GET("/meta/imageList")
    fun imageList(): Observable<HttpResult<ImageListResponse>>

    /**
     * 资产查询
     */
    @GET("/meta/assets")
    fun inquireCoin(): Observable<HttpResult<MineAssets>>

    /**
     * 上新逻辑接口
     */
    @GET("/meta/isNewListing")
    fun isNewListing(): Observable<HttpResult<NewListingResponse>>

    /**
     * 上新逻辑接口，给单个tab用
     * groupType,    上新类型
     */
    @GET("/meta/isTabNewListing")
    fun isTabNewListing(@Query("groupType")groupType:Int): Observable<HttpResult<TabNewListingResponse>>

    /**
     * 删除头像面具
     */
    @FormUrlEncoded
    @POST("/avatar/delMask")
    fun deleteHeadMask(@Field("avatarId") avatarId: Long): Observable<HttpResult<Boolean>>

    /**
     * 编辑头像面具
     */
    @POST("/avatar/editHeadMask")
    fun editHeadMask(@Body customAvatarData: RingCustomAvatarData): Observable<HttpResult<AvatarMakeResponse>>

    /**
     * 购买新面具
     */
    @POST("/avatar/purchaseNewMask")
    fun purchaseNewMask(@Body customAvatarData: RingCustomAvatarData): Observable<HttpResult<AvatarMakeResponse>>

    /**
     * 获取头像列表
     */
    @GET("/avatar/headMaskList")
    fun getAvatarList(@Query("avatarVersion")avatarVersion:Int): Observable<HttpResult<List<NawaAvatarMo>>>

    /**
     * 获取头像列表
     * businessType 业务类型
     */
    @GET("/avatar/headMaskList")
    fun getAvatarList(@Query("avatarVersion")avatarVersion:Int,@Query("businessType")businessType:Int): Observable<HttpResult<List<NawaAvatarMo>>>

    /**
     * 获取bundleID List信息
     */
    @POST("/avatar/queryBundles")
    fun queryBundles(@Body bundleIDRequest: BundleIDRequest): Observable<HttpResult<BundleIDResponse>>

    /**
     * 使用积分购买部件
     */
    @POST("/avatar/pointPurchase")
    fun purchaseStoneComponents(@Body purchaseDataRequest: PurchaseDataRequest): Observable<HttpResult<Any>>

    /**
     * 购买部件
     */
    @POST("/avatar/purchase")
    fun purchaseAvatarComponents(@Body purchaseDataRequest: PurchaseDataRequest): Observable<HttpResult<Any>>

    /**
     * 生成模型参数
     */
    @POST("/avatar/facial/generate")
    fun facialGenerate(@Body facialRequest: FaceAttribute): Observable<HttpResult<RingCustomAvatarData>>

    /**
     * Posts a NewYearTextReview for automatic text audit. The payload type is Any, so only the
     * HttpResult envelope carries typed information. The next call sends a FaceAttribute body
     * together with an actionType query parameter in the same request. updateFestParticipate sends
     * actionType alone. modeList takes cpu, osVersion and uiVersion as non-null Strings, so all
     * three are always present in its query.
     */
    @POST("/text/auto/audit")
    fun textAutoAudit(@Body newYearTextReview: NewYearTextReview): Observable<HttpResult<Any>>
    /**
     * 生成完整形象结果
     */
   @POST("/avatar/generateWholeAvatar")
   fun getNewYearResultMo(@Query("actionType") actionType: Int,@Body facialRequest: FaceAttribute): Observable<HttpResult<NewYearResultMo>>

    /**
     * 获取新年祝福内容
     */
   @GET("/meta/queryGreetings")
   fun queryGreetings(): Observable<HttpResult<NewYearGreetMo>>

   /**
    * 记录用户参与节日活动
    */
   @POST("/meta/updateFestParticipate")
   fun updateFestParticipate(@Query("actionType")actionType: Int) :Observable<HttpResult<Any>>

   /**
    * 图片审核
    */
   @POST("/avatar/photo/audit")
   fun photoAudit(@Body request: PhotoAuditRequest): Observable<HttpResult<PhotoAuditResponse>>

   /**
    * 查询可用AI模型
    */
   @GET("/queryAiModel")
   fun modeList(@Query("cpu")cpu:String,@Query("osVersion")osVersion:String,@Query("uiVersion")uiVersion:String): Observable<HttpResult<NawaModelAbilityListMo>>

    /**
     * 获取品牌页的广告数据
     */
    @GET("/meta/ad/getMetaBrandAd")
    fun getMetaBrandAd(@Query("brandId") brandId : Int):Observable<HttpResult<BrandAdResponse>>
}
