/*
 * Wraps gift, backpack and operation-config requests as calls on service interfaces obtained from
 * ApiConstants entries (LIVE_API, APIA, PAY). Most methods return an Observable already passed
 * through RxSchedulers.observableToMain(), and nothing in them subscribes, so the caller must
 * subscribe and unpack the HttpResult. The two @JvmStatic methods instead take a
 * SimpleHttpCallback and hand the request to APIA.toSubscribe themselves, returning nothing. No
 * state is kept between calls, and each call asks ApiConstants for the service again.
 */
package app.gift.api

import cn.syvefen.android.client.component.middle.platform.bean.OperationConfig
import cn.syvefen.android.client.component.middle.platform.bean.user.GuardPropData
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import com.syvefen.ringgift.api.GiftsApi
import com.syvefen.ringgift.api.IGiftService
import com.syvefen.ringgift.bean.BackPackInfo
import com.syvefen.ringgift.bean.BuyAvatarCard
import com.syvefen.ringgift.bean.GiftPanelConsumption
import com.syvefen.ringgift.bean.NewFoolishGiftInfo
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import com.talnodor.rxretrofit.obserable.RxSchedulers
import io.reactivex.Observable

@Host(domainKey = "live-api")
object GiftApi {

    /**
     * Only this method goes through LIVE_API; the others use APIA or PAY.
     */
    fun fetchGiftPanelConsumption(): Observable<HttpResult<GiftPanelConsumption>> {
        return ApiConstants.LIVE_API.service(IGiftService::class.java)
            .giftPanelConsumption
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * userIdEcpt is forwarded unchanged, and the wall state arrives as a Boolean inside
     * HttpResult.
     */
    fun fetchGiftWallState(userIdEcpt: String): Observable<HttpResult<Boolean>> {
        return ApiConstants.APIA.service(IGiftService::class.java)
            .getGiftWallState(userIdEcpt)
            .compose(RxSchedulers.observableToMain())
    }

    /** 赠送头像卡片: gives the avatar card to the user (callback form, as AvatarCardApi's card list). */
    @JvmStatic
    fun buyAvatarCard(targetUserIdEcpt: String?, itemIdentity: String?, callback: SimpleHttpCallback<BuyAvatarCard>) {
        // Subscription happens here, so results reach only the callback; both nullable ids go to
        // kneadCardGive as given.
        ApiConstants.APIA.toSubscribe(
            ApiConstants.APIA.service(GiftsApi::class.java).kneadCardGive(targetUserIdEcpt, itemIdentity), callback
        )
    }

    /** 悄悄话潜影礼物列表: the guard props for the user (and post, from the source). */
    @JvmStatic
    fun getGuardProps(targetUserIdEcpt: String?, postId: Long, source: Int, callback: SimpleHttpCallback<GuardPropData>) {
        // Follows the same callback pattern as buyAvatarCard; targetUserIdEcpt, postId and source
        // reach guardPropList unchanged.
        ApiConstants.APIA.toSubscribe(
            ApiConstants.APIA.service(GiftsApi::class.java).guardPropList(targetUserIdEcpt, postId, source), callback
        )
    }

    /**
     * Uses GiftsApi rather than IGiftService, still on APIA, passing type and scene straight
     * through.
     */
    fun fetchOperationConfig(type: Int, scene: Int): Observable<HttpResult<OperationConfig>> {
        return ApiConstants.APIA.service(GiftsApi::class.java)
            .getOperationConfig(type, scene)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * Backpack pages come from the PAY entry; lastId is required, while pageCursor and secondScene
     * may be null and are forwarded as given.
     */
    fun fetchBackPackList(
        source: Int,
        lastId: String,
        sortMode: Int,
        count: Int,
        pageCursor: String?,
        secondScene: String?
    ): Observable<HttpResult<BackPackInfo>> {
        return ApiConstants.PAY.service(IGiftService::class.java)
            .getV1BackPackList(source, lastId, sortMode, count, pageCursor, secondScene)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * Takes the same arguments as fetchBackPackList but calls mergeBackPackList, so the two differ
     * only in the endpoint.
     */
    fun fetchMergedBackPackList(
        source: Int,
        lastId: String,
        sortMode: Int,
        count: Int,
        pageCursor: String?,
        secondScene: String?
    ): Observable<HttpResult<BackPackInfo>> {
        return ApiConstants.PAY.service(IGiftService::class.java)
            .mergeBackPackList(source, lastId, sortMode, count, pageCursor, secondScene)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * Calls packageShow on APIA with scene as its only argument.
     */
    fun fetchNewFoolishGift(scene: Int): Observable<HttpResult<NewFoolishGiftInfo>> {
        return ApiConstants.APIA.service(IGiftService::class.java)
            .packageShow(scene)
            .compose(RxSchedulers.observableToMain())
    }
}
