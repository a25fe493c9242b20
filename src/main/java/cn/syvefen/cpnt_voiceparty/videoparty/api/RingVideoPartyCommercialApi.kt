/*
 * Wraps the commercial service so that each call returns an Observable already composed with
 * RxSchedulers.observableToMain. It also routes guard gift sends by type to the purchase or
 * backpack endpoint and subscribes on the caller's behalf.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.api

import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult
import cn.syvefen.cpnt_voiceparty.bean.UserCardHelpContent
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyRankBarBean

import com.syvefen.ringgift.bean.BuyProp
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import com.talnodor.rxretrofit.obserable.RxSchedulers

import io.reactivex.Observable

object RingVideoPartyCommercialApi {


    fun getRoomUserCardHelpContent(locationId: Int): Observable<HttpResult<UserCardHelpContent>> {
        // The service object is requested from COMMERCIAL_API on every call. The returned
        // Observable is cold, so nothing is sent until the caller subscribes.
        return ApiConstants.COMMERCIAL_API.service(IRingVideoPartyCommercial::class.java)
            .getVideoPartyUserCardHelpContent(locationId).compose(RxSchedulers.observableToMain())
    }

    private fun giveBackPackDefendGift(args: Map<String, Any?>) : Observable<HttpResult<BuyProp?>> {
        return ApiConstants.COMMERCIAL_API.service(IRingVideoPartyCommercial::class.java)
            .giveBackPackDefendGift(args).compose(RxSchedulers.observableToMain())
    }

    private fun giveDefendGift(args: Map<String, Any?>) : Observable<HttpResult<BuyProp?>> {
        return ApiConstants.COMMERCIAL_API.service(IRingVideoPartyCommercial::class.java)
            .giveDefendGift(args).compose(RxSchedulers.observableToMain())
    }

    /**
     * Subscribes immediately and reports the result through callBack. giftType 1 uses the purchase
     * endpoint and 3 uses the backpack endpoint. Any other value matches no branch, so nothing is
     * sent and callBack is never invoked. The subscription is not returned to the caller.
     */
    fun giveDefendGift(giftType : Int ,args: Map<String, Any?>,callBack : IHttpCallback<BuyProp?>?) {
        when(giftType){
            1 -> giveDefendGift(args).subscribe(HttpSubscriber.create(callBack))
            3 -> giveBackPackDefendGift(args).subscribe(HttpSubscriber.create(callBack))
        }
    }

    fun queryGiftRankBar(rankId : String) : Observable<HttpResult<RingVideoPartyRankBarBean>> {
        return ApiConstants.COMMERCIAL_API.service(IRingVideoPartyCommercial::class.java)
            .queryGiftRankBar(rankId).compose(RxSchedulers.observableToMain())
    }
}
