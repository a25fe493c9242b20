/*
 * Holds process-wide state for the chat revenue dialog in a companion object. Callers set
 * shouldShowDialog and chatRevenueBean. showChatRevenueDialog then opens a ChatRevenueDialog only
 * when the flag is true and the bean is not null, and reset clears all three fields.
 */
package cn.syvefen.android.client.component.middle.platform.utils

import cn.syvefen.android.client.component.middle.platform.bean.point.ChatRevenueBean
import cn.syvefen.android.client.component.middle.platform.ui.ChatRevenueDialog
import cn.syvefen.android.utils.LogWithLine

/**
 * Description: 聊天收益展示的帮助类
 */
class ChatRevenueHelper {
    companion object {
        //是否允许展示
        var shouldShowDialog = false

        //要展示的dialog的数据内容
        var chatRevenueBean: ChatRevenueBean? = null

        //聊天收益弹层是否是女性的ending状态
        var isFemaleEndMatch = false


        //支持展示
        fun showChatRevenueDialog() {
            if (shouldShowDialog && chatRevenueBean != null) {
                LogWithLine.d("ChatRevenueDialog", "showChatRevenueDialog")
                ChatRevenueDialog(chatRevenueBean!!).show()
            }
        }

        /**
         * This only clears the stored state; a dialog that is already showing is not touched.
         */
        fun reset() {
            shouldShowDialog = false
            chatRevenueBean = null
            isFemaleEndMatch = false
        }
    }
}
