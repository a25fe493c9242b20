// Stand-in for the ByteRTC (Volcengine RTC) SDK, which no registry serves and whose engine is native:
// an external video frame handed to the engine (a texture and its description).
package com.ss.bytertc.engine.video;

import android.opengl.EGLContext;

import com.ss.bytertc.engine.data.VideoPixelFormat;
import com.ss.bytertc.engine.data.VideoRotation;

public class VideoFrame {
    public VideoPixelFormat pixelFormat;
    public EGLContext eglContext;
    public int textureId;
    public float[] textureMatrix;
    public int width;
    public int height;
    public VideoRotation rotation;
    public long timeStampUs;
}
