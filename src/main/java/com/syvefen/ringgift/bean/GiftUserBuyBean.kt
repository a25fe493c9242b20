package com.syvefen.ringgift.bean

import cn.syvefen.android.client.component.middle.platform.bean.user.GuardProp
import java.io.Serializable

/**
 * balanceSecond defaults to 0, so the overloads made by JvmOverloads leave balance at 0.
 */
class GiftUserBuyBean @JvmOverloads constructor(
    val giftInfo: GiftInfo?,
    val buyProp: BuyProp?,
    val mParams: GiftDialogConfig?,
    private val isChatRoom: Boolean,
    // 0-礼物 1-守护
    val type: Int,
    balanceSecond:Long=0
) : Serializable {
    private var guardProp: GuardProp? = null
    var balance = 0L
        private set

    init {
        balance = balanceSecond
    }

    /**
     * True only for type 0 (gift); type 1 (guard) and any other type are false.
     */
    val isGiftType: Boolean
        get() = type == 0

    fun setGuardProp(mGuardProp: GuardProp?) {
        guardProp = mGuardProp
    }

    /**
     * Price comes from giftInfo for type 0 and from guardProp for type 1; a missing source or any
     * other type gives 0.0.
     */
    val giftPrice: Double
        get() {
            var price = 0.0
            if (type == 0) {
                if (giftInfo != null) {
                    price = giftInfo.price
                }
            } else if (type == 1) {
                // Copied to a local so the null check and the read see the same value.
                val guard = guardProp
                if (guard != null) {
                    price = guard.price.toDouble()
                }
            }
            return price
        }

    /**
     * Whether this send is paid in coins: not one of the gift's free sends (the panel shows
     * "免费xN" while freeTimes is above 0, the price otherwise).
     */
    fun isCostCoin(): Boolean = (giftInfo?.freeTimes ?: 0) <= 0

    /** Coins this send costs: the price when it is paid, else 0. */
    fun getCostCoin(): Double = if (isCostCoin()) giftPrice else 0.0

    companion object
}
