// Stand-in for com.zego.chatroom.manager.room.ZegoVideoFrame, part of the Zego chat-room SDK that no registry serves:
// a video frame the app pushes (passed on only).
package com.zego.chatroom.manager.room;

public class ZegoVideoFrame {
}
