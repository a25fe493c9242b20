// Stand-in for com.zego.chatroom.manager.room.ZegoExternalVideoSourceType, part of the Zego chat-room SDK that no registry serves:
// where the published video comes from.
package com.zego.chatroom.manager.room;

public enum ZegoExternalVideoSourceType {
    NONE,
    MEDIA_PLAYER,
    TEXTURE_2D
}
