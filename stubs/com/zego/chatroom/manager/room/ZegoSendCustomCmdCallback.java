// Stand-in for com.zego.chatroom.manager.room.ZegoSendCustomCmdCallback, part of the Zego chat-room SDK that no registry serves:
// the result of a custom command.
package com.zego.chatroom.manager.room;

import com.zego.chatroom.manager.entity.ResultCode;

public interface ZegoSendCustomCmdCallback {

    void onSendCustomCmd(ResultCode resultCode);
}
