/*
 * Function object that, when invoked, dismisses the GiftBlock's gift dialog if one is open.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.bottom

class GiftDismissAction(
    private val block: GiftBlock
) : () -> Unit {
    override fun invoke() {
        block.giftDialog?.dismiss()
    }
}
