// Stand-in for the player SDK's video renderer (the WebRTC-derived EGL rendering of com.quarolor.slplayer), whose
// files are missing from the tree; frames come only from the native player, which is not on the JVM.
// What the native player calls with decoded frames for a view (nothing calls it on the JVM).
package com.quarolor.slplayer.utils;

import com.quarolor.slplayer.player.Event;
import com.quarolor.slplayer.player.OutRender;

public class OuterRenderCallback {
    private OutRender view;
    private final Event event;
    private final int playerType;

    public OuterRenderCallback(OutRender view, Event event, int playerType) {
        this.view = view;
        this.event = event;
        this.playerType = playerType;
    }

    /** The frames go to this view from now on. */
    public void resetView(OutRender view) {
        this.view = view;
    }

    /** A decoded frame for the view. */
    public void onFrame(VideoFrame frame) {
        OutRender target = view;
        if (target != null) {
            target.onFrame(frame);
        }
    }
}
