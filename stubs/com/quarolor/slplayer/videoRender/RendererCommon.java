// Stand-in for the player SDK's video renderer (the WebRTC-derived EGL rendering of com.quarolor.slplayer), whose
// files are missing from the tree; frames come only from the native player, which is not on the JVM.
// The renderer's callbacks and its drawer type (the videoRender.GlDrawer under the name the players use).
package com.quarolor.slplayer.videoRender;

public class RendererCommon {
    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }

    public interface GlDrawer extends com.quarolor.slplayer.videoRender.GlDrawer {
    }
}
