// Stand-in for the player SDK's video renderer (the WebRTC-derived EGL rendering of com.quarolor.slplayer), whose
// files are missing from the tree; frames come only from the native player, which is not on the JVM.
// Renders frames into a Surface: the EGL context, surface, drawer and events are kept; nothing is drawn on the
// JVM and no frame event is reported.
package com.quarolor.slplayer.videoRender;

import android.view.Surface;

import com.quarolor.slplayer.openGL.EglBase;
import com.quarolor.slplayer.utils.VideoFrame;

public class SurfaceEglRenderer extends EglRenderer {
    private EglBase.Context sharedContext;
    private RendererCommon.RendererEvents rendererEvents;
    private RendererCommon.GlDrawer drawer;
    private Surface surface;

    public SurfaceEglRenderer(String name, IRenderStateCallback renderStateCallback) {
        super(name, renderStateCallback);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents, int[] configAttributes,
                     RendererCommon.GlDrawer drawer) {
        this.sharedContext = sharedContext;
        this.rendererEvents = rendererEvents;
        this.drawer = drawer;
    }

    public void createEglSurface(Surface surface) {
        this.surface = surface;
    }

    public void onFrame(VideoFrame frame) {
    }

    public void clearImage() {
    }

    public void release() {
        if (drawer != null) {
            drawer.release();
            drawer = null;
        }
        surface = null;
        rendererEvents = null;
    }
}
