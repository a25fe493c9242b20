// Stand-in for com.zego.chatroom.manager.room.ZegoRoomManagerAudioRecordCallback, part of the Zego chat-room SDK that no registry serves:
// local audio recording events.
package com.zego.chatroom.manager.room;

public interface ZegoRoomManagerAudioRecordCallback {

    void onAudioRecordStateUpdate(ZegoAudioRecordState state, ZegoAudioRecordErrorType errorType, String path);

    void onAudioRecordFinish(String path, long duration);

    void onRecordStateUpdate(String path, long duration, long fileSize);
}
