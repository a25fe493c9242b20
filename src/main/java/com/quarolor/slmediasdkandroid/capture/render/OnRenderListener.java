/*
 * Callbacks for the first rendered frame and for tracking status reports.
 */
package com.quarolor.slmediasdkandroid.capture.render;

/**
 * @Description 渲染观察器
 */
public interface OnRenderListener {

    void onRenderStart();

    void onTrackStatus(int status);

    void onTrackStatus(int status, float[] fps);
}
