// Stand-in for the player SDK's video renderer (the WebRTC-derived EGL rendering of com.quarolor.slplayer), whose
// files are missing from the tree; frames come only from the native player, which is not on the JVM.
// A decoded frame as the native player hands it over: size, rotation and time.
package com.quarolor.slplayer.utils;

public class VideoFrame {
    private final int width;
    private final int height;
    private final int rotation;
    private final long timestampNs;

    public VideoFrame(int width, int height, int rotation, long timestampNs) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
    }

    public int getRotatedWidth() {
        return rotation % 180 == 0 ? width : height;
    }

    public int getRotatedHeight() {
        return rotation % 180 == 0 ? height : width;
    }

    public int getRotation() {
        return rotation;
    }

    public long getTimestampNs() {
        return timestampNs;
    }
}
