/*
 * Singleton exposing loadRabbit, a @JvmStatic hook that receives a BaseConversationFragment.
 */
package cn.syvefen.android.component.chat.business

import cn.syvefen.android.component.chat.fragment.BaseConversationFragment

import kotlin.jvm.JvmStatic

object RingMatchHandler {
    @JvmStatic
    fun loadRabbit(fragment: BaseConversationFragment) {
    }
}
