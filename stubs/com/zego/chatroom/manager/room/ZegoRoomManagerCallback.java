// Stand-in for the Zego chat-room SDK's room callback (com.zego.chatroom.manager.room.ZegoRoomManagerCallback),
// part of an SDK that no registry serves: login state, users joining and leaving, custom commands.
package com.zego.chatroom.manager.room;

import com.zego.chatroom.manager.entity.ResultCode;
import com.zego.chatroom.manager.entity.ZegoUser;

public interface ZegoRoomManagerCallback {

    void onLoginEventOccur(int event, int status, ResultCode errorCode);

    void onAutoReconnectStop(int status, ResultCode errorCode);

    void onLiveUserJoin(ZegoUser user);

    void onLiveUserLeave(ZegoUser user);

    void onRecvCustomCommand(ZegoUser user, String command);

    void onRequestLoginToken();

    void onRequestLoginToken(String roomID);
}
