/*
 * Wraps the activity-service calls declared in IActivityApi in one-line functions, so screens
 * never build the service themselves. Each of the seventeen methods asks
 * ApiConstants.ACTIVITY_OPENAPI for an IActivityApi implementation and passes its arguments
 * through unchanged. It then composes the resulting Observable with
 * RxSchedulers.observableToMain(), so every caller gets the same scheduling. Some wrappers have
 * names that differ from the interface method they call, such as openGift calling grabBox and
 * giftPurchaseRecharge calling giftPurchaseRechargeSuccess. When tracing a request, search by the
 * interface name.
 */
package cn.syvefen.cpnt_voiceparty.api

import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult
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
import com.talnodor.rxretrofit.obserable.RxSchedulers
import io.reactivex.Observable

/**
 * Has no fields, so each call goes back through ApiConstants.service(). The returned Observable is
 * the only thing a caller must keep, for example to dispose it.
 */
object GiftActivityApi {

    fun addUserIconStatus(): Observable<HttpResult<Any>> {
        return ApiConstants.ACTIVITY_OPENAPI.service(IActivityApi::class.java)
            .addUserIconStatus()
            .compose(RxSchedulers.observableToMain())
    }

    fun checkStormPermission(ownerId: String?): Observable<HttpResult<GiftStormPermission>> {
        return ApiConstants.ACTIVITY_OPENAPI.service(IActivityApi::class.java)
            .checkStormPermission(ownerId)
            .compose(RxSchedulers.observableToMain())
    }

    fun getActivityInfo(activityId: String?): Observable<HttpResult<PlanetNightActivityBean>> {
        return ApiConstants.ACTIVITY_OPENAPI.service(IActivityApi::class.java)
            .getActivityInfo(activityId)
            .compose(RxSchedulers.observableToMain())
    }

    fun getBillBoard(): Observable<HttpResult<PlanetNightBillBoardBean>> {
        return ApiConstants.ACTIVITY_OPENAPI.service(IActivityApi::class.java)
            .getBillBoard()
            .compose(RxSchedulers.observableToMain())
    }

    fun getCurrentBoxStatus(roomId: String?): Observable<HttpResult<BoxStatusBean>> {
        return ApiConstants.ACTIVITY_OPENAPI.service(IActivityApi::class.java)
            .getCurrentBoxStatus(roomId)
            .compose(RxSchedulers.observableToMain())

    }

    fun getIconInfo(): Observable<HttpResult<GetIconInfoModel>> {
        return ApiConstants.ACTIVITY_OPENAPI.service(IActivityApi::class.java)
            .getIconInfo()
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * needSenderInfo defaults to 0, so getRankModelList(size = 10) sends needSenderInfo=0&size=10.
     * Passing null explicitly drops needSenderInfo from the query, while size is a non-null Int
     * and is always sent.
     */
    fun getRankModelList(needSenderInfo: Int? = 0, size: Int): Observable<HttpResult<List<RankUserBean>>> {
        return ApiConstants.ACTIVITY_OPENAPI.service(IActivityApi::class.java)
            .getRankModelList(needSenderInfo, size)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * The list inside HttpResult may itself be null, so callers must handle a null payload
     * separately from an empty list.
     */
    fun getTransmitRedList(): Observable<HttpResult<List<SuperTransmitItemPacket>?>> {
        return ApiConstants.ACTIVITY_OPENAPI.service(IActivityApi::class.java)
            .getTransmitRedList()
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * Elements of the returned ArrayList are nullable, so each entry needs a null check before
     * use.
     */
    fun giftBagEntrance(): Observable<HttpResult<ArrayList<GiftBagEntranceModel?>>> {
        return ApiConstants.ACTIVITY_OPENAPI.service(IActivityApi::class.java)
            .giftBagEntrance()
            .compose(RxSchedulers.observableToMain())
    }

    fun giftPurchasePopup(): Observable<HttpResult<GiftPurchaseModel?>> {
        return ApiConstants.ACTIVITY_OPENAPI.service(IActivityApi::class.java)
            .giftPurchasePopup()
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * Calls giftPurchaseRechargeSuccess, which hits first/recharge/homepage, and the payload may
     * be null.
     */
    fun giftPurchaseRecharge(): Observable<HttpResult<GiftPurchaseRechargeModel?>> {
        return ApiConstants.ACTIVITY_OPENAPI.service(IActivityApi::class.java)
            .giftPurchaseRechargeSuccess()
            .compose(RxSchedulers.observableToMain())
    }

    fun giftStormBenefit(map: HashMap<String, Any>): Observable<HttpResult<GiftStormBenefit>> {
        return ApiConstants.ACTIVITY_OPENAPI.service(IActivityApi::class.java)
            .giftStormBenefit(map)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * Opens a box through grabBox. roomId and boxId travel as query parameters, and either one is
     * omitted when null.
     */
    fun openGift(roomId: String?, boxId: String?): Observable<HttpResult<GrabBoxBean>> {
        return ApiConstants.ACTIVITY_OPENAPI.service(IActivityApi::class.java)
            .grabBox(roomId, boxId)
            .compose(RxSchedulers.observableToMain())
    }

    fun openRedEnvelope(roomId: String?, redEnvelopeId: String?): Observable<HttpResult<OpenRedEnvelopeResult>> {
        return ApiConstants.ACTIVITY_OPENAPI.service(IActivityApi::class.java)
            .openRedEnvelope(roomId, redEnvelopeId)
            .compose(RxSchedulers.observableToMain())
    }

    fun startGiftRain(stormItemId: String?): Observable<HttpResult<Any>> {
        return ApiConstants.ACTIVITY_OPENAPI.service(IActivityApi::class.java)
            .startGiftRain(stormItemId)
            .compose(RxSchedulers.observableToMain())
    }

    fun updateUserClickStatus(): Observable<HttpResult<Any>> {
        return ApiConstants.ACTIVITY_OPENAPI.service(IActivityApi::class.java)
            .updateUserClickStatus()
            .compose(RxSchedulers.observableToMain())
    }

    fun useTransmit(transmitGiftId: String?): Observable<HttpResult<TransmitResult>> {
        return ApiConstants.ACTIVITY_OPENAPI.service(IActivityApi::class.java)
            .useTransmit(transmitGiftId)
            .compose(RxSchedulers.observableToMain())
    }
}
