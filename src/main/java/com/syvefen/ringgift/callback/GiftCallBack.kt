package com.syvefen.ringgift.callback

import com.syvefen.ringgift.bean.GiftUserBuyBean
import com.syvefen.ringgift.bean.NewFoolishGiftInfo

/** What the gift panel reports to the scene that opened it. */
interface GiftCallBack {
    /** A gift or guard was bought (or taken from the bag) for the picked receivers. */
    fun onGiftBuyCallBack(giftUserBuyBean: GiftUserBuyBean?)

    /** A fool's-day gift was picked; scenes without one ignore it. */
    fun onDealNewFoolishGift(info: NewFoolishGiftInfo?) {}

    /** The egg gift was picked. */
    fun onDealEggGift()
}
