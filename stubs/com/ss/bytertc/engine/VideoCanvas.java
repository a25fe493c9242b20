// Stand-in for the ByteRTC (Volcengine RTC) SDK, which no registry serves and whose engine is native:
// the view a video stream is drawn on (nothing is drawn on the JVM).
package com.ss.bytertc.engine;

import android.view.View;

public class VideoCanvas {
    public static final int RENDER_MODE_HIDDEN = 1;
    public static final int RENDER_MODE_FIT = 2;

    public View renderView;
    public int renderMode;

    public VideoCanvas(View renderView, int renderMode) {
        this.renderView = renderView;
        this.renderMode = renderMode;
    }
}
