// Stand-in for com.zego.chatroom.manager.room.ZegoDataExternalVideoCaptureManager, part of the Zego chat-room SDK that no registry serves:
// external video capture from pushed frames; frames are dropped.
package com.zego.chatroom.manager.room;

public class ZegoDataExternalVideoCaptureManager {

    public ZegoDataExternalVideoCaptureManager(int bufferType) {
    }

    public void handleExternalVideoCapture() {
    }

    public void pushExternalVideoFrame(ZegoVideoFrame frame) {
    }

    public void release() {
    }
}
