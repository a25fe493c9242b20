/*
 * Listener whose start callback and single-argument track status do nothing, while the
 * two-argument track status forwards to RenderListenerUtils.notifyTrackStatus.
 */
package com.quarolor.slmediasdkandroid.capture.render;

public class SimpleRenderListener implements OnRenderListener {
    @Override
    public void onRenderStart() {
        // Intentionally empty.
    }

    @Override
    public void onTrackStatus(int status) {
    }

    @Override
    public void onTrackStatus(int status, float[] data) {
        RenderListenerUtils.notifyTrackStatus(this, status, data);
    }
}
