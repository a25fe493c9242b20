// Stand-in for the Zego chat-room SDK's login callback (com.zego.chatroom.manager.room.ZegoLoginRoomCallback),
// part of an SDK that no registry serves: the result of joining a room.
package com.zego.chatroom.manager.room;

import com.zego.chatroom.manager.entity.ResultCode;

public interface ZegoLoginRoomCallback {

    void onLoginRoom(ResultCode resultCode);
}
