/*
 * Room message that carries one of five content kinds. Each content setter stores its object and
 * sets type to match, and getMsgContent returns the field that type names, cast to whatever the
 * caller expects. Room id, notice, nick name, avatar, background color and roomMap are public
 * fields set directly. The last content setter called decides what getMsgContent returns; objects
 * set earlier stay in their fields but are no longer returned.
 */
package cn.syvefen.imlib.msg.room;

import cn.syvefen.imlib.msg.chat.ImgMsg;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.chat.TextMsg;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public class RoomMsg implements Serializable {
    @Retention(RetentionPolicy.SOURCE)
    public @interface MsgType {
        int TEXT = 1;
        int IMG = 2;
        int NOTIFY = 3;
        int ORDER = 4;
        int JSON = 5;
    }

    private int type;
    private ImgMsg imgMsg;
    private TextMsg textMsg;
    private JsonMsg jsonMsg;
    private RoomNotifyMsg roomNotifyMsg;
    private RoomOrderMsg roomOrderMsg;

    public String roomId;
    public String notice;
    public String nickName;
    public String avatar;
    public String bgColor;

    public Map<String, String> roomMap;

    /**
     * Before any setter runs, type is 0, which matches no case, so the result is null. After
     * setImgMsg then setTextMsg, the text object is returned. The cast is unchecked, so asking for
     * the wrong class fails where the caller uses the result.
     */
    public <T extends Serializable> T getMsgContent() {
        Serializable serializable = null;
        switch (type) {
            case MsgType.TEXT:
                serializable = textMsg;
                break;
            case MsgType.IMG:
                serializable = imgMsg;
                break;
            case MsgType.NOTIFY:
                serializable = roomNotifyMsg;
                break;
            case MsgType.JSON:
                serializable = jsonMsg;
                break;
            case MsgType.ORDER:
                serializable = roomOrderMsg;
                break;
        }
        return (T) serializable;
    }

    public int getType() {
        return type;
    }

    public void setImgMsg(ImgMsg imgMsg) {
        this.imgMsg = imgMsg;
        this.type = MsgType.IMG;
    }

    public void setJsonMsg(JsonMsg jsonMsg) {
        this.jsonMsg = jsonMsg;
        this.type = MsgType.JSON;
    }

    public void setRoomNotifyMsg(RoomNotifyMsg roomNotifyMsg) {
        this.roomNotifyMsg = roomNotifyMsg;
        this.type = MsgType.NOTIFY;
    }

    public void setRoomOrderMsg(RoomOrderMsg roomOrderMsg) {
        this.roomOrderMsg = roomOrderMsg;
        this.type = MsgType.ORDER;
    }

    public void setTextMsg(TextMsg textMsg) {
        this.textMsg = textMsg;
        this.type = MsgType.TEXT;
    }
}
