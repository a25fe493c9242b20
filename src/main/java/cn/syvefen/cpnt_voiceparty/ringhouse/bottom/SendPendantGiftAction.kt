/*
 * Function object that, when invoked, sends the held GiftUserBuyBean as a pendant gift through
 * GiftBlock.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.bottom

import com.syvefen.ringgift.bean.GiftUserBuyBean

class SendPendantGiftAction(
    private val block: GiftBlock,
    private val giftUserBuyBean: GiftUserBuyBean
) : () -> Unit {
    override fun invoke() {
        block.sendPendantGift(giftUserBuyBean)
    }
}
