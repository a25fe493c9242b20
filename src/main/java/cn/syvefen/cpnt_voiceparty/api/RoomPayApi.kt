/*
 * Routes a room's gift sending, purchases and gift lookups to the pay services. The private
 * wrappers each get an IRoomPay or IGiftService proxy from ApiConstants.PAY and apply the shared
 * RxSchedulers.observableToMain() transformer. The public lookup methods return those Observables
 * for the caller to subscribe. rewardGift and giveDefendGift instead pick a wrapper from a numeric
 * type code, subscribe it themselves and report through the supplied IHttpCallback. A type code
 * either of those two does not handle sends no request and never calls the callback.
 */
package cn.syvefen.cpnt_voiceparty.api

import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult
import cn.syvefen.cpnt_voiceparty.ringhouse.data.PurchaseInfo

import com.syvefen.ringgift.api.IGiftService
import com.syvefen.ringgift.bean.BuyProp
import com.syvefen.ringgift.bean.GiftHeartfeltResult
import com.syvefen.ringgift.bean.GiftInfo
import com.syvefen.ringgift.bean.NewGiftListInfo
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import com.talnodor.rxretrofit.obserable.RxSchedulers

import io.reactivex.Observable

object RoomPayApi {

    /**
     * Every wrapper call gets the service from ApiConstants.PAY again before issuing the request.
     * The private gift wrappers are reached only through rewardGift and giveDefendGift.
     */
    private fun giveGift(map: Map<String, Any?>): Observable<HttpResult<GiftHeartfeltResult>> {
        return ApiConstants.PAY.service(IRoomPay::class.java).giveGift(map)
            .compose(RxSchedulers.observableToMain())
    }

    private fun giveGiftBatch(map: Map<String, Any?>): Observable<HttpResult<GiftHeartfeltResult>> {
        return ApiConstants.PAY.service(IRoomPay::class.java).giveGiftBatch(map)
            .compose(RxSchedulers.observableToMain())
    }

    // 赠送背包礼物
    private fun giveBackPackGift(map: Map<String, Any?>): Observable<HttpResult<GiftHeartfeltResult>> {
        return ApiConstants.PAY.service(IRoomPay::class.java).giveBackPackGift(map)
            .compose(RxSchedulers.observableToMain())
    }

    // 赠送背包礼物批量
    private fun giveBackPackGiftBatch(map: Map<String, Any?>): Observable<HttpResult<GiftHeartfeltResult>> {
        return ApiConstants.PAY.service(IRoomPay::class.java).giveBackPackGiftBatch(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun getQuickGiftList(source: Int): Observable<HttpResult<NewGiftListInfo>> {
        return ApiConstants.PAY.service(IGiftService::class.java).getQuickGiftList(source)
            .compose(RxSchedulers.observableToMain())
    }

    fun getTimeGenGift(source: Int): Observable<HttpResult<NewGiftListInfo>> {
        return ApiConstants.PAY.service(IGiftService::class.java).getTimeGenGift(source)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * This private one-argument overload is called by the public giveDefendGift(type, map,
     * callback) below, and Kotlin picks between the two by argument count.
     */
    private fun giveDefendGift(map: Map<String, Any?>): Observable<HttpResult<Any?>> {
        return ApiConstants.PAY.service(IRoomPay::class.java).giveDefendGift(map)
            .compose(RxSchedulers.observableToMain())
    }

    private fun giveBackPackDefendGift(map: Map<String, Any?>): Observable<HttpResult<Any?>> {
        return ApiConstants.PAY.service(IRoomPay::class.java).giveBackPackDefendGift(map)
            .compose(RxSchedulers.observableToMain())
    }


    /**
     * All three arguments are non-null Strings, passed unchanged to IGiftService.checkRoomGift.
     */
    fun checkRoomGift(
        giveUserId: String,
        giftId: String,
        purchaseCode: String
    ): Observable<HttpResult<GiftInfo>> {
        return ApiConstants.PAY.service(IGiftService::class.java)
            .checkRoomGift(giveUserId, giftId, purchaseCode)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * Unlike the gift-sending calls, purchase returns its Observable without subscribing, so the
     * caller decides when to subscribe.
     */
    fun purchase(map: Map<String, Any>): Observable<HttpResult<PurchaseInfo>> {
        return ApiConstants.PAY.service(IRoomPay::class.java).purchase(map)
            .compose(RxSchedulers.observableToMain())
    }


    fun getMkNum(itemIdentity: String, scene: Int, from: String): Observable<HttpResult<Int>> {
        return ApiConstants.PAY.service(IGiftService::class.java).getMkNum(itemIdentity,scene,from).compose(
            RxSchedulers.observableToMain())
    }


    /**
     * type picks the gift source and isBatch picks the endpoint. For example, type 0 with isBatch
     * false goes to giveGift, 0 with true goes to giveGiftBatch, and 4 goes to the backpack pair
     * the same way. Codes 1 and 3, which giveDefendGift handles, do nothing here.
     */
    fun rewardGift(
        type: Int,
        map: Map<String, Any?>,
        isBatch: Boolean,
        callback: IHttpCallback<GiftHeartfeltResult>?
    ) {
        // Any type other than 0 or 4 falls into the empty else branch, so no request is made and
        // the callback receives nothing.
        when (type) {
            0 -> {
                if (isBatch) {
                    giveGiftBatch(map).subscribe(HttpSubscriber.create(callback))
                } else {
                    giveGift(map).subscribe(HttpSubscriber.create(callback))
                }
            }
            4 -> {
                if (isBatch) {
                    giveBackPackGiftBatch(map).subscribe(HttpSubscriber.create(callback))
                } else {
                    giveBackPackGift(map).subscribe(HttpSubscriber.create(callback))
                }
            }

            else -> {
            }
        }
    }

    /**
     * type 1 goes to giveDefendGift(map) and type 3 to giveBackPackDefendGift. The when has no
     * else, so any other value sends no request and never calls the callback.
     */
    fun giveDefendGift(
        type: Int,
        map: Map<String, Any?>,
        callback: IHttpCallback<Any?>?
    ) {
        when (type) {
            1 -> {
                giveDefendGift(map).subscribe(HttpSubscriber.create(callback))
            }
            3 -> {
                giveBackPackDefendGift(map).subscribe(HttpSubscriber.create(callback))
            }

        }
    }


}
