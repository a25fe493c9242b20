/*
 * Holds a shared tag's id and name, both given at construction.
 */
package cn.syvefen.imlib.msg.chat;

public class ShareTagMsg extends TopChatMsg {
    public String tagId;
    public String tagName;

    public ShareTagMsg(String tagId, String tagName) {
        super();
        this.tagId = tagId;
        this.tagName = tagName;
    }
}
