// Stand-in for com.zego.chatroom.manager.room.ZegoLogoutRoomCallBack, part of the Zego chat-room SDK that no registry serves:
// the room was left.
package com.zego.chatroom.manager.room;

public interface ZegoLogoutRoomCallBack {

    void onLogout();
}
