/*
 * Carries one image's URL, width and height for multi-image sending, and converts them into a chat
 * ImgMsg.
 */
package cn.syvefen.android.client.component.middle.platform.model;

import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.imlib.msg.chat.ImgMsg;

import java.io.Serializable;

/**
 * 多图发送封装类
 */
@ClassExposed
public class MultiImage implements Serializable {
    public String imageUrl;
    public int imageW;
    public int imageH;

    /**
     * Builds a new ImgMsg on each call by copying the three fields, so later edits to either
     * object stay separate.
     */
    public ImgMsg convertToImgMsg() {
        ImgMsg imgMsg = new ImgMsg();
        imgMsg.imageH = imageH;
        imgMsg.imageW = imageW;
        imgMsg.imageUrl = imageUrl;
        return imgMsg;
    }

    @Override
    public String toString() {
        return "[MultiImage] imageUrl = " + imageUrl + " imageH = " + imageH + " imageW = " + imageW;
    }
}
