/*
 * Registers a callback on a single-chat media menu that handles only board-extend type 13 and
 * ignores every other type. For type 13 it records a click event tagged with the user's membership
 * tier, then asks SuperLikeUtils to load dialog data for the given encrypted user id. The object
 * also holds a process-wide map from string keys to last room statuses.
 */
package cn.syvefen.android.component.chat.helper

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.inputmenu.SingleChatMediaMenu
import cn.syvefen.android.component.chat.utils.SuperLikeUtils
import cn.syvefen.android.component.chat.widget.RowVideoPartyInvite
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2

object SingleConversationHelper {
    /**
     * Plain HashMap shared by every caller, with no locking; entries stay for the life of the
     * process unless a caller removes them.
     */
    @JvmStatic
    val lastedRoomStatusMap = HashMap<String, RowVideoPartyInvite.LastedRoomStatus>()

    @JvmStatic
    fun initConversationSingleChatMediaMenu(userIdEcpt: String?, chatMediaMenu: SingleChatMediaMenu?, isRbtConversation: Boolean) {
        // A null menu means no callback is registered.
        chatMediaMenu?.setBoardExtendCallback { type, map ->
            when (type) {

                //超级喜欢入口
                13 -> {
                    val track: MutableMap<String, Any> = HashMap()
                    // VIP is checked first: a VIP who also has a fly package reports 1, a
                    // fly-package holder without VIP reports 2, and everyone else reports 0.
                    track["Member"] = when {
                        DataCenter.getVIP() -> {
                            1
                        }
                        DataCenter.getHasFlyPackage() -> {
                            2
                        }
                        else -> {
                            0
                        }
                    }
                    RingAnalyticsV2.getInstance().onEvent("clk", "Superlike_GeneralEntry", track)
                    SuperLikeUtils.requestSuperLikeDialogData(userIdEcpt)
                }
            }
        }
    }
}
