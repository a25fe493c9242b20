/*
 * Wraps the INawaApi endpoints for avatars, body parts, presets, purchases, meta-human data,
 * greetings and audits in one stateless object, so calls need no order. Each method picks a
 * backend through ApiConstants.USER, APIA or NEW_APIA and gets the INawaApi service from it. The
 * result is then handled in one of four ways. It may go to toSubscribe with a SimpleHttpCallback
 * and false. It may return as an Observable that DataCheckFunction checks and that subscribes on
 * the IO scheduler. It may return as a plain Observable on the IO scheduler. Or it may return
 * untouched, leaving the thread to the caller.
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
import cn.quarolor.android.nawa.response.BundleIDResponse
import cn.quarolor.android.nawa.response.ImageListResponse
import cn.quarolor.android.nawa.response.NewListingResponse
import cn.quarolor.android.nawa.response.PhotoAuditResponse
import cn.quarolor.android.nawa.response.TabNewListingResponse
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.RingApiFactory
import cn.syvefen.lib.sensetime.bean.MineAssets
import cn.syvefen.lib.sensetime.ui.newyear.model.NewYearGreetMo
import cn.syvefen.lib.sensetime.ui.newyear.model.NewYearResultMo
import cn.syvefen.lib.sensetime.ui.newyear.model.NewYearTextReview
import com.quarolor.slmediasdkandroid.pta.FaceAttribute
import com.talnodor.rxretrofit.interfaces.IHttpResult
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import com.talnodor.rxretrofit.obserable.DataCheckFunction
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object NawaApiService {
    /**
     * 删除形象
     * @param avatarId 形象id
     */
    fun deleteHeadMask(avatarId: Long): Observable<HttpResult<Boolean>> {
        // The HttpResult is returned without DataCheckFunction, so subscribers get the unchecked
        // result; the request runs on the IO scheduler.
        return ApiConstants.USER.service(INawaApi::class.java)
            .deleteHeadMask(avatarId = avatarId).subscribeOn(Schedulers.io())
    }

    /**
     * 编辑头像
     */
    fun editHeadMask(
        customAvatarData: RingCustomAvatarData,
        callback: SimpleHttpCallback<AvatarMakeResponse?>
    ) {
        // Uses the same USER toSubscribe path with false as purchaseNewMask, and shares its
        // RingCustomAvatarData body and AvatarMakeResponse reply.
        ApiConstants.USER.toSubscribe(
            ApiConstants.USER.service(INawaApi::class.java).editHeadMask(customAvatarData),
            callback, false
        )
    }

    /**
     * 生成形象
     */
    fun facialGenerate(
        request: FaceAttribute
    ): Observable<HttpResult<RingCustomAvatarData>> = ApiConstants.APIA.service(INawaApi::class.java).facialGenerate(request)

    /**
     * 获取形象组件
     */
    fun getAvatarComponents(
        componentType: Int,
        brandId: Int?,
        tagIds: IntArray?,
        callback: SimpleHttpCallback<MakeBundleMo?>
    ) {
        // The nullable brandId and tagIds are forwarded as given; no default is filled in here.
        ApiConstants.USER.toSubscribe(
            ApiConstants.USER.service(INawaApi::class.java)
                .getAvatarComponents(componentType, brandId, tagIds), callback, false
        )
    }
    /**
     * 获取用户形象列表
     */
    fun getAvatarList( businessType:Int ): Observable<IHttpResult<List<NawaAvatarMo>>> {
        // Sends avatar version 2 with the given business type and passes the result through
        // DataCheckFunction, which checks the result before it reaches subscribers.
        return ApiConstants.USER.service(INawaApi::class.java)
            .getAvatarList( 2, businessType )
            .map(DataCheckFunction())
            .subscribeOn(Schedulers.io())
    }
    /**
     * Uses the same request with avatar version 2 but sends no business type.
     */
    fun getAvatarList(): Observable<IHttpResult<List<NawaAvatarMo>>> {
        return ApiConstants.USER.service(INawaApi::class.java)
            .getAvatarList( 2 )
            .map(DataCheckFunction())
            .subscribeOn(Schedulers.io())
    }
    /**
     * 获取身体组件
     *
     */
    fun getBodyComponents(
        componentType: Int,
        brandId: Int?,
        tagIds: IntArray?,
        callback: SimpleHttpCallback<BodyTypeResponse?>
    ) {

        // Same argument shape as getAvatarComponents, but the request and its delivery both go
        // through APIA instead of USER, and the reply is a BodyTypeResponse.
        ApiConstants.APIA.toSubscribe(
            ApiConstants.APIA.service(INawaApi::class.java)
                .getBodyComponents(componentType, brandId, tagIds), callback, false
        )
    }

    /**
     * No DataCheckFunction and no subscribeOn are applied, so the caller must check the HttpResult
     * and choose the scheduler itself.
     */
    fun getNewYearResultMo(actionType: Int, request: FaceAttribute): Observable<HttpResult<NewYearResultMo>> =
        ApiConstants.APIA.service(INawaApi::class.java)
            .getNewYearResultMo(actionType, request)

    /**
     * The reply has the same MakeBundleMo shape as getAvatarComponents, but it is fetched through
     * APIA with presetType as the only input.
     */
    fun getPresetList(presetType: Int, callback: SimpleHttpCallback<MakeBundleMo?>) {

        ApiConstants.APIA.toSubscribe(
            ApiConstants.APIA.service(
                INawaApi::class.java
            )
                .getPresetList(presetType), callback, false
        )
    }

    fun imageList(callback: SimpleHttpCallback<ImageListResponse?>) {

        ApiConstants.APIA.toSubscribe(
            ApiConstants.APIA.service(INawaApi::class.java).imageList(),
            callback, false
        )
    }

    fun inquireCoin(callback: SimpleHttpCallback<MineAssets?>) {

        ApiConstants.APIA.toSubscribe(
            ApiConstants.APIA.service(INawaApi::class.java).inquireCoin(),
            callback, false
        )
    }

    /**
     * This is the callback form; the no-argument overload at the end of the object returns a
     * DataCheckFunction-checked Observable for the same endpoint.
     */
    fun isNewListing(callback: SimpleHttpCallback<NewListingResponse?>) {

        ApiConstants.APIA.toSubscribe(
            ApiConstants.APIA.service(INawaApi::class.java).isNewListing(),
            callback, false
        )
    }

    /**
     * tabId is the only request argument and is forwarded unchanged.
     */
    fun isTabNewListing(tabId: Int, callback: SimpleHttpCallback<TabNewListingResponse?>) {
  
        ApiConstants.APIA.toSubscribe(
            ApiConstants.APIA.service(INawaApi::class.java).isTabNewListing(tabId),
            callback, false
        )
    }

    /**
     * Takes the same UploadMetaHumanMo body and untyped reply as metaSave; the two differ only in
     * the INawaApi endpoint they call.
     */
    fun metaModify(metaHumanMo: UploadMetaHumanMo, callback: SimpleHttpCallback<Any?>) {
        ApiConstants.APIA.toSubscribe(
            ApiConstants.APIA.service(INawaApi::class.java).metaModify(metaHumanMo),
            callback, false
        )
    }

    fun metaSave(metaHumanMo: UploadMetaHumanMo, callback: SimpleHttpCallback<Any?>) {
        ApiConstants.APIA.toSubscribe(
            ApiConstants.APIA.service(INawaApi::class.java).metaSave(metaHumanMo),
            callback, false
        )
    }

    /**
     * This is the only call that uses NEW_APIA. DataCheckFunction checks the result before
     * subscribers receive the ability list, whose data is typed as nullable.
     */
    fun modeList(
        cpu: String,
        osVersion: String,
        uiVersion: String
    ): Observable<IHttpResult<NawaModelAbilityListMo?>> {
        return ApiConstants.NEW_APIA.service(INawaApi::class.java).modeList( cpu, osVersion, uiVersion)
            .map(DataCheckFunction())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Like facialGenerate, this returns the raw HttpResult with no check and no scheduler.
     */
    fun photoAudit(request: PhotoAuditRequest): Observable<HttpResult<PhotoAuditResponse>> =
        ApiConstants.APIA.service(INawaApi::class.java).photoAudit(request)

    /**
     * Sends the same PurchaseDataRequest as purchaseStoneComponents through USER; only the
     * INawaApi endpoint differs.
     */
    fun purchaseAvatarComponents(
        purchaseDataRequest: PurchaseDataRequest,
        callback: SimpleHttpCallback<Any?>
    ) {
        ApiConstants.USER.toSubscribe(
            ApiConstants.USER.service(INawaApi::class.java)
                .purchaseAvatarComponents(purchaseDataRequest), callback, false
        )
    }

    fun purchaseNewMask(
        customAvatarData: RingCustomAvatarData,
        callback: SimpleHttpCallback<AvatarMakeResponse?>
    ) {
        ApiConstants.USER.toSubscribe(
            ApiConstants.USER.service(INawaApi::class.java)
                .purchaseNewMask(customAvatarData), callback, false
        )
    }

    /**
     * 购买宝石组件
     */
    fun purchaseStoneComponents(
        purchaseDataRequest: PurchaseDataRequest,
        callback: SimpleHttpCallback<Any?>
    ) {
        ApiConstants.USER.toSubscribe(
            ApiConstants.USER.service(INawaApi::class.java)
                .purchaseStoneComponents(purchaseDataRequest), callback, false
        )
    }

    /**
     * The BundleIDRequest is sent through USER, and the BundleIDResponse, typed as nullable, goes
     * to the callback.
     */
    fun queryBundles(
        bundleIDRequest: BundleIDRequest,
        callback: SimpleHttpCallback<BundleIDResponse?>
    ) {
        ApiConstants.USER.toSubscribe(
            ApiConstants.USER.service(INawaApi::class.java)
                .queryBundles(bundleIDRequest), callback, false
        )
    }

    /**
     * The call is checked by DataCheckFunction and runs on the IO scheduler.
     */
    fun queryGreetings(): Observable<IHttpResult<NewYearGreetMo?>> {
        return ApiConstants.APIA.service(INawaApi::class.java).queryGreetings()
            .map(DataCheckFunction())
            .subscribeOn(Schedulers.io())
    }

    /**
     * 文案审核
     */
    fun textAutoAudit(newYearTextReview: NewYearTextReview): Observable<IHttpResult<Any?>> {
        // The reply payload is untyped, so subscribers can only rely on the success that
        // DataCheckFunction has checked.
        return ApiConstants.APIA.service(INawaApi::class.java)
            .textAutoAudit(newYearTextReview)
            .map(DataCheckFunction())
            .subscribeOn(Schedulers.io())
    }


    /**
     * 更新形象
     * @param oriAvatarName 原形象名称
     * @param avatarName 新形象名称
     */
    fun updateAvatar(
        avatarName: String, oriAvatarName: String,
        callback: SimpleHttpCallback<Any?>
    ) {
        // avatarName comes first and oriAvatarName second, both in this signature and in the
        // INawaApi call, so callers must pass the new name first.
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(INawaApi::class.java)
            .updateAvatar(avatarName, oriAvatarName), callback, false
        )
    }

    /**
     * 更新头像
     * @param headImgUrl 头像图片地址
     */
    fun updateAvatarV2(headImgUrl:String, callback: SimpleHttpCallback<UpdateAvatarResultMo?>) {
        // Sends only the image URL through USER, and the UpdateAvatarResultMo goes to the
        // callback.
        ApiConstants.USER.toSubscribe(
            ApiConstants.USER.service(INawaApi::class.java).updateAvatarV2(headImgUrl), callback, false
        )
    }

    /**
     * This is the only method whose callback may be null; a null callback is passed on to
     * toSubscribe as it is.
     */
    fun updateFestParticipate(type: Int, callback: SimpleHttpCallback<Any?>?) {
        ApiConstants.APIA.toSubscribe(
            ApiConstants.APIA.service(INawaApi::class.java)
                .updateFestParticipate(type), callback, false
        )
    }

    /**
     * 更新GIF形象
     * @param headImgUrl gif形象
     * @param avatarNameList 多个形象名称
     */
    fun updateGifAvatar(
        headImgUrl: String, avatarNameList: ArrayList<String>, expType: Int,
        callback: SimpleHttpCallback<UpdateAvatarResultMo?>
    ) {
        // expType has no KDoc entry; it is forwarded unchanged together with the URL and the name
        // list.
        ApiConstants.USER.toSubscribe(
            ApiConstants.USER.service(INawaApi::class.java)
                .updateGifAvatar(headImgUrl, avatarNameList, expType), callback, false
        )
    }

    fun isNewListing(): Observable<IHttpResult<NewListingResponse?>> {
        // This is the Observable counterpart of the callback isNewListing; both call the same APIA
        // endpoint.
        return ApiConstants.APIA.service(INawaApi::class.java).isNewListing()
            .map(DataCheckFunction())
            .subscribeOn(Schedulers.io())
    }
}
