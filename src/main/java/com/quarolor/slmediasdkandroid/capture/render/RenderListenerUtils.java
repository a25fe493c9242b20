/*
 * Static hooks that take a render listener with a track state, or a status plus detail array; as
 * shown, neither body acts on them.
 */
package com.quarolor.slmediasdkandroid.capture.render;

public final class RenderListenerUtils {
    public static void notifyTrackState(OnRenderListener listener, int state) {
    }

    public static void notifyTrackStatus(OnRenderListener listener, int status, float[] detail) {
    }
}
