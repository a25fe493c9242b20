/*
 * Holds the text of a local prompt line, as used by ChatMessage.buildSystemMessage.
 */
package cn.syvefen.imlib.msg.chat;

public class PromptMsg extends TopChatMsg {
    public String text;

    public PromptMsg(String promptV2) {
        this.text = promptV2;
    }
}
