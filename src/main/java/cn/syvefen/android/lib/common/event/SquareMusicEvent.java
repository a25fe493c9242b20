/*
 * Carries a status code plus at most one extra value picked by the constructor: a room-list flag,
 * a style id or a ChatRoomInfo; the other fields keep false, 0 or null.
 */
package cn.syvefen.android.lib.common.event;

import cn.syvefen.android.lib.common.bean.ChatRoomInfo;

public class SquareMusicEvent {
    public ChatRoomInfo chatFloatData;
    public int status;
    public boolean isNotCloseRoomList;
    public long styleId;

    /**
     * 8 and 9 are the only status values this class defines.
     */
    public final static int CHAT_VIDEO_OPEN = 8;
    public final static int CHAT_VIDEO_CLOSE = 9;

    public SquareMusicEvent(int status) {
        this.status = status;
    }

    public SquareMusicEvent(int status, boolean isNotCloseRoomList) {
        this.status = status;
        this.isNotCloseRoomList = isNotCloseRoomList;
    }

    public SquareMusicEvent(int status, long styleId) {
        this.status = status;
        this.styleId = styleId;
    }

    public SquareMusicEvent(int status, ChatRoomInfo chatFloatData) {
        this.status = status;
        this.chatFloatData = chatFloatData;
    }

}
