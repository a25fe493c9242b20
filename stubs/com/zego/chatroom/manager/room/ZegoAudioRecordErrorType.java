// Stand-in for com.zego.chatroom.manager.room.ZegoAudioRecordErrorType, part of the Zego chat-room SDK that no registry serves:
// why a local audio recording failed.
package com.zego.chatroom.manager.room;

public enum ZegoAudioRecordErrorType {
    SUCCESS,
    PATH_TOO_LONG,
    INIT_FAILED,
    OPEN_FILE_FAILED,
    WRITE_HEADER_FAILED,
    NO_SPACE,
    BAD_FILE_DESC,
    BAD_IO_ERROR
}
