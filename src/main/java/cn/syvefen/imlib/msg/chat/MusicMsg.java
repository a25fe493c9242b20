/*
 * Holds a shared song's cover, author, name, link and platform; the no-argument constructor leaves
 * all five null.
 */
package cn.syvefen.imlib.msg.chat;

public class MusicMsg extends TopChatMsg {
    public String coverUrl;
    public String author;
    public String name;
    public String url;
    public String platform;

    public MusicMsg() {
        super();
    }

    public MusicMsg(String coverUrl, String author, String name, String url, String platform) {
        this.coverUrl = coverUrl;
        this.author = author;
        this.name = name;
        this.url = url;
        this.platform = platform;
    }
}
