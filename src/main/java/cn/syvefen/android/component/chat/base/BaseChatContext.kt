/*
 * Keeps a bit set of chat-page kinds for a ConversationFragment view state, so subclasses can
 * branch on which kinds are active. The set starts as NORMAL_CHAT and changes only through the
 * flag methods below.
 */
package cn.syvefen.android.component.chat.base

import cn.syvefen.android.component.chat.base.state.IChatViewState
import cn.syvefen.android.component.chat.base.viewmodel.NormalChatConversationViewModel
import cn.syvefen.android.component.chat.fragment.ConversationFragment

/**
 * 当前页面类型管理器，每种页面可能会有不同的功能补充
 * and 各种功能逻辑隔离
 *
 */
public abstract class BaseChatContext(public val fragment: ConversationFragment) :IChatViewState<NormalChatConversationViewModel,ConversationFragment>(fragment){

    private var mFlags = DEFAULT

    public fun refreshView() {


    }

    //region flags
    public fun addFlags(flags: Int) {
        // Adds bits and keeps the others, e.g. 1 or 8 gives 9.
        mFlags = mFlags or flags
    }

    public fun clearFlags(flags: Int) {
        // Clears only the given bits: 9 and 1.inv() gives 8.
        mFlags = mFlags and flags.inv()
    }

    public fun hasFlags(flags: Int): Boolean {
        // True when every given bit is set: with 9, hasFlags(8) is true but hasFlags(10) is false,
        // since 9 and 10 is 8; hasFlags(0) is always true.
        return mFlags and flags == flags
    }

    public fun onlyFlags(flags: Int): Boolean {
        return mFlags == flags
    }

    public fun setFlags(flags: Int) {
        mFlags = flags
    }

    //endregion
    public companion object {
        @JvmStatic
        public val NORMAL_CHAT:Int = 1
        @JvmStatic
        public val MASK_MATCH:Int = 1 shl 1
        @JvmStatic
        public val THEME_MATCH:Int = 1 shl 2
        @JvmStatic
        public val LOVE_BELL_MATCH:Int = 1 shl 3
        @JvmStatic
        public val MP_NEWS_CHAT:Int = 1 shl 4
        @JvmStatic
        public val DEFAULT:Int = NORMAL_CHAT
    }
}
