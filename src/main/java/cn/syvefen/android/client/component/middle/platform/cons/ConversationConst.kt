/*
 * Holds one shared string constant for the conversation module, whose value equals its name.
 */
package cn.syvefen.android.client.component.middle.platform.cons

/**
 * 会话模块公共常量写入这里
 * <p>
 * 对公共常量进行简单的封装
 */
class ConversationConst {
    companion object {
        const val IS_HIDE_CONVERSATION = "IS_HIDE_CONVERSATION"
    }
}
