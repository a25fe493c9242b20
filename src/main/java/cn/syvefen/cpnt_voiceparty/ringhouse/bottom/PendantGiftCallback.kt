/*
 * Handles the result of buying a pendant gift. On success it toasts any notice, posts the purchase
 * and, for type 3 buys, the reduced balance on EventBus, refreshes the gift dialog, passes the
 * purchase to GiftBlock, then shows a receive dialog for two seconds. On error code 80000 it
 * closes the gift dialog and opens the recharge page; other errors are toasted.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.bottom

import android.text.TextUtils
import cn.syvefen.android.client.component.middle.platform.event.PropBuySuccessEvent
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import com.syvefen.ringgift.bean.BuyProp
import com.syvefen.ringgift.bean.GiftDialogConfig
import com.syvefen.ringgift.bean.GiftUserBuyBean
import com.syvefen.ringgift.dialog.ReceiveGuardGiftChatRoomDialog
import org.greenrobot.eventbus.EventBus
import giftevent.GiftBalanceEvent

class PendantGiftCallback(
    private val dialogConfig: GiftDialogConfig,
    private val giftUserBuyBean: GiftUserBuyBean,
    private val block: GiftBlock
) : RingNetCallback<BuyProp>() {

    override fun onNext(t: BuyProp?) {
        // A null body stops here, so no event, refresh or dialog follows.
        if (t == null) return
        if (!TextUtils.isEmpty(t.notice)) {
            t.notice?.toast()
        }
        // The recipient's user id goes through DataCenter.genUserIdEcpt before it is posted.
        EventBus.getDefault().post(PropBuySuccessEvent(DataCenter.genUserIdEcpt(dialogConfig.roomUser.getUserId()), t.commodityUrl))
        if (giftUserBuyBean.type == 3) {
            // The new balance is the old one minus one, so 5 becomes 4, and is tied to the item
            // identity returned by the server.
            EventBus.getDefault().post(GiftBalanceEvent(t.itemIdentity, giftUserBuyBean.balance - 1L))
        }
        block.giftDialog?.refreshAfterBuy()
        block.doPreSendPendantWork(giftUserBuyBean, t)

        val giftDialog = ReceiveGuardGiftChatRoomDialog(block.context)
        giftDialog.setInChatRoom(true)
        giftDialog.setBuyProp(t)
        giftUserBuyBean.mParams?.let {
            giftDialog.setAvatar(it.roomUser.avatarName, it.roomUser.avatarColor)
        }
        giftDialog.show()
        // Dismissal is scheduled on the UI thread 2000 ms after show().
        block.runOnUIThread({ giftDialog.dismiss() }, 2000L)
    }

    override fun onError(code: Int, msg: String) {
        super.onError(code, msg)
        vpLogE("GiftDialog", "GiftBlock sendPendantGift fail code = $code message = $msg")
        if (code == 80000) {
            with(block) {
                // The gift dialog is closed by message first, then the recharge page opens with
                // "0503".
                sendMessage(BlockMessage.MSG_DISMISS_GIFT_DIALOG)
                openRechargePage("0503")
            }
        } else {
            msg.toast()
        }
    }

}
