package com.velvavia;

/** Video encoder settings handed to the native library (setupVideoEncoder), which reads the fields. */
public class MLVCodecPara {
    /** ML_VCODEC_* of MediaLiveContext. */
    public int codecType;
    public int width;
    public int height;
    /** bits per second */
    public int bitrate;
    /** frame rate fpsNum / fpsDen */
    public int fpsNum;
    public int fpsDen;
    /** frames between key frames */
    public int gop;
    /** the EGL context the encoder shares textures with (0 = none) */
    public long sharedEGLContext;
    /** color space of the input frames */
    public int colorsp;

    public MLVCodecPara(int codecType, int width, int height, int bitrate) {
        this.codecType = codecType;
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
    }
}
