// Stand-in for com.zego.chatroom.manager.room.ZegoMediaPlayerExternalVideoCaptureManager, part of the Zego chat-room SDK that no registry serves:
// external video capture from a media player; nothing is captured.
package com.zego.chatroom.manager.room;

import com.zego.zegoavkit2.ZegoMediaPlayer;
import com.zego.zegoliveroom.ZegoLiveRoom;

public class ZegoMediaPlayerExternalVideoCaptureManager {

    private int bitrate;

    public ZegoMediaPlayerExternalVideoCaptureManager(ZegoLiveRoom liveRoom) {
    }

    public void setMvVideoEncodeBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void handleExternalVideoCapture() {
    }

    public void handleMediaPlayerVideoDataSource(ZegoMediaPlayer player) {
    }

    public void release() {
    }
}
