/*
 * Serializable invitation data: room id and name, plus a signature and avatar name and color.
 */
package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

public class InviteRoomBean implements Serializable {

    public String signature;
    public String avatarName;
    public String avatarColor;
    public String roomName;
    public String roomId;
}
