// Stand-in for com.zego.chatroom.manager.room.ZegoRoomInfo, part of the Zego chat-room SDK that no registry serves:
// the room to join: its id, name and owner.
package com.zego.chatroom.manager.room;

import com.zego.chatroom.manager.entity.ZegoUser;

public class ZegoRoomInfo implements Cloneable {

    public String mRoomID;
    public String mRoomName;
    public ZegoUser mOwner;

    @Override
    public ZegoRoomInfo clone() {
        ZegoRoomInfo info = new ZegoRoomInfo();
        info.mRoomID = mRoomID;
        info.mRoomName = mRoomName;
        info.mOwner = mOwner == null ? null : mOwner.clone();
        return info;
    }
}
