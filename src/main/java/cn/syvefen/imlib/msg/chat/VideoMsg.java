/*
 * Holds a video's remote URL, local path and pixel size.
 */
package cn.syvefen.imlib.msg.chat;

public class VideoMsg extends TopChatMsg {
    public String url;
    public String localUrl;
    public int width;
    public int height;

    /**
     * Width and height stay 0 when built with this constructor.
     */
    public VideoMsg(String url, String localUrl) {
        super();
        this.url = url;
        this.localUrl = localUrl;
    }

    public VideoMsg(String url, String localUrl, int width, int height) {
        super();
        this.url = url;
        this.localUrl = localUrl;
        this.width = width;
        this.height = height;
    }
}
