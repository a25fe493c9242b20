package cn.syvefen.imlib.msg.chat;

/**
 * Content of a voice message (chat type 5): the uploaded file's url, the local file before or
 * after upload, the length in seconds and the recognised text.
 */
public class AudioMsg extends TopChatMsg {
    public String url;
    public String localUrl;
    public int duration;
    public String word;

    public AudioMsg() {
    }

    public AudioMsg(String url, String localUrl, int duration, String word) {
        this.url = url;
        this.localUrl = localUrl;
        this.duration = duration;
        this.word = word;
    }
}
