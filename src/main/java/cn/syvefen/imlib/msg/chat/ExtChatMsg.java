package cn.syvefen.imlib.msg.chat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Used for chat push, e.g. [PIAXI_INVITE] Pixar invitation, [VOICE_CHAT_REQUEST] mic friend application
 */
public class ExtChatMsg extends TopChatMsg {
    public String content;
    public int type;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ExtType {
        int RINGMATE_AGREE = 1;
        int VOICE_CHAT_REQUEST = 2;
        int ONLINE_CALL_EXPRESSION = 3;// Expression
        int ONLINE_CALL_ADD_TIME = 4;// Add call time
        int ONLINE_CALL_INVITE_PUBLIC = 5;//  Live room online and public facing invitation
        int PIAXI_INVITE = 6;// Pixar invitation
        int RING_MATCH = 7;// Match
    }

    /**
     * type holds one of the ExtType values.
     */
    public ExtChatMsg(String content, int type) {
        this.content = content;
        this.type = type;
    }
}
