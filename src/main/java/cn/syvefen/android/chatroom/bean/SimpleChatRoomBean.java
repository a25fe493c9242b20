/*
 * Serializable pair of a room id and a userIdEcpt string.
 */
package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

public class SimpleChatRoomBean implements Serializable {
    public String roomId;
    public String userIdEcpt;
}
