/*
 * Reads the chat round count sort limit from remote config, defaulting to 30.
 */
package cn.syvefen.android.component.chat.utils

import cn.daldedex.android.config.SConfiger

object ChatConfig {
    @JvmStatic
    fun getChatRoundCountSortLimit(): Int {
        return SConfiger.getInt("chat_round_count_sort_limit", 30) ?: 30
    }
}
