// Stand-in for com.zego.chatroom.manager.room.ZegoUserLiveInfo, part of the Zego chat-room SDK that no registry serves:
// a live user's state: stream and live status, mic, first frame, sound level, quality, extra info.
package com.zego.chatroom.manager.room;

public class ZegoUserLiveInfo {

    public boolean isMicOn = true;
    public boolean mFirstFrame;
    public float mSoundLevel;
    public String mExtraInfo;
    public ZegoUserLiveQuality mLiveQuality;

    private int mStreamStatus;
    private int mLiveStatus;

    public int getStreamStatus() {
        return mStreamStatus;
    }

    public void setStreamStatus(int streamStatus) {
        mStreamStatus = streamStatus;
    }

    public void setLiveStatus(int liveStatus) {
        mLiveStatus = liveStatus;
    }

    /** The user is live only while the stream exists: without it the status is 0. */
    public int getStatus() {
        return mStreamStatus == 0 ? 0 : mLiveStatus;
    }
}
