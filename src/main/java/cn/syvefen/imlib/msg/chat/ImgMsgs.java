/*
 * Wraps a list of ImgMsg as one multi-picture payload.
 */
package cn.syvefen.imlib.msg.chat;

import java.util.List;

public class ImgMsgs extends TopChatMsg {
    public List<ImgMsg> imgMsgList;

    public ImgMsgs(List<ImgMsg> imgMsgs) {
        this.imgMsgList = imgMsgs;
    }
}
