// Stand-in for the ByteRTC (Volcengine RTC) SDK, which no registry serves and whose engine is native:
// the size and rotation of a decoded frame.
package com.ss.bytertc.engine.data;

public class VideoFrameInfo {
    public int width;
    public int height;
    public VideoRotation rotation = VideoRotation.VIDEO_ROTATION_0;
}
