// Stand-in for the player SDK's video renderer (the WebRTC-derived EGL rendering of com.quarolor.slplayer), whose
// files are missing from the tree; frames come only from the native player, which is not on the JVM.
// Receiver of the player's frames.
package com.quarolor.slplayer.utils;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
