package cn.syvefen.imlib.msg.chat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TextMsg extends TopChatMsg {
    public String text;
    public int type;

    public TextMsg(String text) {
        super();
        this.text = text;
    }

    public TextMsg(String text, int type) {
        super();
        this.text = text;
        this.type = type;
    }


    /**
     * Copies only the type. The text is reset to an empty string.
     */
    public static TextMsg cloneText(TextMsg msg) {
        return new TextMsg("", msg.type);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TxtType {
        int WARN = 1; // warn, user has modified the text content
        int SENSITIVE = 2; //  Sensitive words, the whole content is changed
    }
}
