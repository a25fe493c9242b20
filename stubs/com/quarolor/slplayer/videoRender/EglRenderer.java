// Stand-in for the player SDK's video renderer (the WebRTC-derived EGL rendering of com.quarolor.slplayer), whose
// files are missing from the tree; frames come only from the native player, which is not on the JVM.
// Base of the frame renderers: its render-error callback.
package com.quarolor.slplayer.videoRender;

public class EglRenderer {
    public interface IRenderStateCallback {
        void onRenderError(Exception e);
    }

    protected final String name;
    protected final IRenderStateCallback renderStateCallback;

    public EglRenderer(String name, IRenderStateCallback renderStateCallback) {
        this.name = name;
        this.renderStateCallback = renderStateCallback;
    }
}
