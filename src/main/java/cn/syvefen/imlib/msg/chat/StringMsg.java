/*
 * Wraps one string as a chat payload.
 */
package cn.syvefen.imlib.msg.chat;

/**
 * Carrying string content
 */
public class StringMsg extends TopChatMsg {
    public String content;

    public StringMsg(String content) {
        super();
        this.content = content;
    }
}
