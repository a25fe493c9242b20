// Stand-in for com.zego.chatroom.manager.room.ZegoRoomManagerIDGenerateCallback, part of the Zego chat-room SDK that no registry serves:
// the app's own stream id for a user.
package com.zego.chatroom.manager.room;

import com.zego.chatroom.manager.entity.ZegoUser;

public interface ZegoRoomManagerIDGenerateCallback {

    String genLiveIDWithUser(ZegoUser user);
}
