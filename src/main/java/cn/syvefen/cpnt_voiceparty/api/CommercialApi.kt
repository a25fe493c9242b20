/*
 * Calls the commercial and live HTTP endpoints for gifting, gift ranking and hall-of-fame data.
 * rewardGift is the only entry point that takes a loosely typed map: it pulls out five fields with
 * defaults, passes them to a private builder, and subscribes straight away with the caller's
 * callback. The other methods return the Observable with observableToMain() applied and let the
 * caller subscribe. queryHallFameIdCardInfo is the only one served from LIVE_API; the rest use
 * COMMERCIAL_API.
 */
package cn.syvefen.cpnt_voiceparty.api

import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult
import cn.syvefen.cpnt_voiceparty.bean.HallFameIdCardInfoBean
import cn.syvefen.cpnt_voiceparty.bean.HallFameInfo
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyOnlineGiftUserModel

import com.syvefen.ringgift.bean.GiftHeartfeltParentResult
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import com.talnodor.rxretrofit.obserable.RxSchedulers

import io.reactivex.Observable

object CommercialApi {
    /**
     * 打赏礼物
     */
    fun rewardGift(map: Map<String, Any?>, callback: IHttpCallback<GiftHeartfeltParentResult>?) {
        // Each missing or null key falls back to "" or 0, for example
        // {"giftId":"g1","giftAmount":3} sends roomId "", targetUserIdEcpt "", giftId "g1",
        // giftAmount 3, fromBackPack 0.
        val roomId: String = map["roomId"] as String? ?: ""
        val targetUserIdEcpt: String = map["targetUserIdEcpt"] as String? ?: ""
        val giftId: String = map["giftId"] as String? ?: ""
        // The as Int? cast does not convert numbers, so a value stored as a Long or a String under
        // these keys throws ClassCastException instead of defaulting to 0.
        val giftAmount: Int = map["giftAmount"] as Int? ?: 0
        val fromBackPack: Int = map["fromBackPack"] as Int? ?: 0
        // Subscribes immediately and keeps no reference to the subscription; a null callback is
        // handed to HttpSubscriber.create unchanged.
        giftHeartfeltCommercial(roomId, targetUserIdEcpt, giftId, giftAmount, fromBackPack)
            .subscribe(HttpSubscriber.create(callback))
    }

    private fun giftHeartfeltCommercial(
        roomId: String,
        targetUserIdEcpt: String,
        giftId: String,
        giftAmount: Int,
        fromBackPack: Int
    ): Observable<HttpResult<GiftHeartfeltParentResult>> {
        return ApiConstants.COMMERCIAL_API.service(ICommercialApi::class.java)
            .giftHeartfeltCommercial(
                roomId,
                targetUserIdEcpt,
                giftId,
                giftAmount,
                fromBackPack
            )
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * The payload type is nullable, so callers must handle a successful response that carries no
     * ranking model.
     */
    fun giftRank(ownerIdEcpt: String?): Observable<HttpResult<RingVideoPartyOnlineGiftUserModel?>> {
        return ApiConstants.COMMERCIAL_API.service(ICommercialApi::class.java)
            .giftRank(ownerIdEcpt)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * Uses the LIVE_API host with the commercial interface; type and periodId may be null and are
     * forwarded as null.
     */
    fun queryHallFameIdCardInfo(targetUserIdEcpt: String, type: String?,periodId:String?): Observable<HttpResult<RequestResult<HallFameIdCardInfoBean>>> {
        return ApiConstants.LIVE_API.service(ICommercialApi::class.java)
            .queryHallFameIdCardInfo(targetUserIdEcpt, type,periodId)
            .compose(RxSchedulers.observableToMain())
    }

    fun queryStarRank(): Observable<HttpResult<RequestResult<HallFameInfo>>> {
        return ApiConstants.COMMERCIAL_API.service(ICommercialApi::class.java).queryStarRank()
            .compose(RxSchedulers.observableToMain())
    }
}
