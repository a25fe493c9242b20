/*
 * Turns the gift-animation filter on or off through UserActionAssistant.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.AssistantManager
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.UserActionAssistant
import cn.syvefen.cpnt_voiceparty.ringhouse.getJoinRoomBean
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver

private class GiftEffectToggleAction(
    private val closeGiftEffect: Boolean,
    private val dialog: RoomMoreFunctionDialog
) : () -> Unit {
    override fun invoke() {
        // If no UserActionAssistant is registered, the ?. skips the whole update, but the dialog
        // is still dismissed.
        AssistantManager.get(UserActionAssistant::class.java)?.updateCustomConfig(
            "closeGiftEffect",
            closeGiftEffect.select("0", "1")
        ) {
            // The toast and the local write run only in the update callback. The same select
            // result is sent to the server config and copied into the join-room bean, so both hold
            // the same value.
            toast(
                closeGiftEffect.select(
                    "已恢复礼物动画展示",
                    "已为您屏蔽其他用户1000Ring币以下礼物动画"
                )
            )
            dialog.dataBus.getRingHouseDriver()?.getJoinRoomBean()?.customConfig?.closeGiftEffect =
                closeGiftEffect.select("0", "1")
        }

        // The dialog is dismissed right away, without waiting for the update callback.
        dialog.dismiss()
    }
}
