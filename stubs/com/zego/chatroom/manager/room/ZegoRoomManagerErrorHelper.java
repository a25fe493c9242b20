// Stand-in for com.zego.chatroom.manager.room.ZegoRoomManagerErrorHelper, part of the Zego chat-room SDK that no registry serves:
// results for the engine codes (the code is kept, 0 is success).
package com.zego.chatroom.manager.room;

import com.zego.chatroom.manager.entity.ResultCode;

/**
 * A code of 0 gets an empty message only in the room, play, publish and command helpers;
 * live-event breaks always give code -1.
 */
public class ZegoRoomManagerErrorHelper {

    public static ResultCode createRoomResultCode(int errorCode) {
        return new ResultCode(errorCode, errorCode == 0 ? "" : "room error " + errorCode);
    }

    public static ResultCode createResultCodeByKickOutReason(int reason) {
        return new ResultCode(reason, "kicked out");
    }

    public static ResultCode createResultCodeByRoomDisconnectReason(int reason) {
        return new ResultCode(reason, "room disconnected");
    }

    public static ResultCode createResultCodeByRoomTempBrokenReason(int reason) {
        return new ResultCode(reason, "room connection broken");
    }

    public static ResultCode createResultCodeByLiveEventTempBrokenReason() {
        return new ResultCode(-1, "live connection broken");
    }

    public static ResultCode createResultCodeByPlayState(int state) {
        return new ResultCode(state, state == 0 ? "" : "play error " + state);
    }

    public static ResultCode createResultCodeByPublishState(int state) {
        return new ResultCode(state, state == 0 ? "" : "publish error " + state);
    }

    public static ResultCode createResultCodeBySendCmdErrorCode(int errorCode) {
        return new ResultCode(errorCode, errorCode == 0 ? "" : "send command error " + errorCode);
    }
}
