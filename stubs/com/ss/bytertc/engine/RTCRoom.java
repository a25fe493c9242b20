// Stand-in for the ByteRTC (Volcengine RTC) SDK, which no registry serves and whose engine is native:
// one joined room. Joining succeeds at once with nobody else in the room (state 0 reported on the
// main thread); publishing and subscribing are accepted and send nothing.
package com.ss.bytertc.engine;

import android.os.Handler;
import android.os.Looper;

import com.ss.bytertc.engine.handler.IRTCRoomEventHandler;
import com.ss.bytertc.engine.type.MediaStreamType;

public class RTCRoom {
    private final String roomId;
    private IRTCRoomEventHandler handler;
    private boolean joined;
    private String token;

    RTCRoom(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRTCRoomEventHandler(IRTCRoomEventHandler handler) {
        this.handler = handler;
    }

    public int joinRoom(String token, final UserInfo userInfo, RTCRoomConfig roomConfig) {
        this.token = token;
        this.joined = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                IRTCRoomEventHandler h = handler;
                if (joined && h != null) {
                    h.onRoomStateChanged(roomId, userInfo == null ? "" : userInfo.getUid(), 0,
                            "{\"join_type\":0,\"elapsed\":0}");
                }
            }
        });
        return 0;
    }

    public int leaveRoom() {
        joined = false;
        return 0;
    }

    public void destroy() {
        joined = false;
        handler = null;
    }

    public int setUserVisibility(boolean enable) {
        return 0;
    }

    public int publishStream(MediaStreamType type) {
        return 0;
    }

    public int unpublishStream(MediaStreamType type) {
        return 0;
    }

    public int subscribeAllStreams(MediaStreamType type) {
        return 0;
    }

    public int updateToken(String token) {
        this.token = token;
        return 0;
    }
}
