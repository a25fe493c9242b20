// Stand-in for com.zego.chatroom.manager.room.ZegoAudioRecordState, part of the Zego chat-room SDK that no registry serves:
// the state of a local audio recording.
package com.zego.chatroom.manager.room;

public enum ZegoAudioRecordState {
    NO_RECORD,
    RECORDING,
    SUCCESS
}
