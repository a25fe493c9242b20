/*
 * Wraps two IGiftmojiApi calls made on the PAY service. Each method builds the Observable and
 * passes it to PAY.toSubscribe with the caller's SimpleHttpCallback, so results reach the listener
 * rather than a return value.
 */
package cn.syvefen.android.square.giftmoji

import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.square.giftmoji.model.IGiftmojiApi
import cn.syvefen.android.square.giftmoji.model.bean.GiftmojiPackageGivingResult
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import java.util.HashMap

object GiftmojiApiService {
    fun giftmojiPackageGiving(targetUserIdEcpt: String, itemIdentity: String, backpackId: String, listener: SimpleHttpCallback<GiftmojiPackageGivingResult>) {
        // Always sends the amount field as "1", so each call gives away a single backpack item.
        ApiConstants.PAY.toSubscribe(ApiConstants.PAY.service(IGiftmojiApi::class.java).giftmojiPackageGiving(targetUserIdEcpt, itemIdentity, backpackId, "1"), listener)
    }

    fun getGiftMojiOrderNoIdByBackpackId(backpackId: String, listener: SimpleHttpCallback<HashMap<String, String>>) {
        ApiConstants.PAY.toSubscribe(ApiConstants.PAY.service(IGiftmojiApi::class.java).getGoodGiftOrderNoByBackpackId(backpackId), listener)
    }


}
