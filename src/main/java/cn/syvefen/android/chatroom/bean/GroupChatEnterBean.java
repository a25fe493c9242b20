/*
 * Serializable popup description: an int type, body text, cancel and confirm button labels, and a
 * link URL string.
 */
package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

/**
 * desc: 群聊进入统一返回bean
 * <p>
 * se{@link cn.syvefen.android.chatroom.bean.JoinRoomBean}
 */
public class GroupChatEnterBean implements Serializable {
    public int popType;
    public String text;
    public String cancelButtonText;
    public String confirmButtonText;
    public String linkUrl;
}
