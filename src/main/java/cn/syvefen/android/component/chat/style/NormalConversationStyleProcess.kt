/*
 * Conversation style with no overrides; all behaviour comes from BaseConversationStyleProcess.
 */
package cn.syvefen.android.component.chat.style

class NormalConversationStyleProcess : BaseConversationStyleProcess() {

}
