// Stand-in for the Volcengine video-on-demand player SDK (ttvideoengine), which no registry serves and whose
// player is native:
// the size of the playing video (0 while nothing is decoded).
package com.ss.ttvideoengine;

public class VideoFormatInfo {
    public int width;
    public int height;
}
