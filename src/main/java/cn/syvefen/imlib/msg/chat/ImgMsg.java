/*
 * Holds a picture's remote URL, local path and size, filled from a protocol picture message.
 */
package cn.syvefen.imlib.msg.chat;

import com.quarolor.im.protos.PicMessage;

public class ImgMsg extends TopChatMsg {
    public String imageUrl;
    public String imageLocalPath;
    public int imageW;
    public int imageH;

    /**
     * Sets only the URL and size; imageLocalPath stays null. Message must be non-null.
     */
    public static ImgMsg convert(PicMessage message) {
        ImgMsg msg = new ImgMsg();
        msg.imageUrl = message.getImageUrl();
        msg.imageW = (int) message.getImageW();
        msg.imageH = (int) message.getImageH();
        return msg;
    }
}
