/*
 * Serializable board notice holding a status string and its text.
 */
package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

/**
 * chat_group_notice
 */
public class RoomBoardNotice implements Serializable {
    /**
     * 公告状态, ENABLE：是，DISABLE：否
     */
    public String noticeStatus;
    /**
     * 公告内容
     */
    public String noticeDesc;

    /**
     * Leaves both fields null.
     */
    public RoomBoardNotice() {
    }

    /**
     * Stores both arguments as given; the status is not checked against ENABLE or DISABLE.
     */
    public RoomBoardNotice(String noticeStatus, String noticeDesc) {
        this.noticeStatus = noticeStatus;
        this.noticeDesc = noticeDesc;
    }
}
