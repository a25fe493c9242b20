/*
 * Callback contract reporting X and Y scale factors plus rotation and translation matrices.
 */
package com.quarolor.slmediasdkandroid.capture;

/**
 * ClassName: DebugCallback
 */
public interface DebugCallback {
    void onDebug(double scaleX, double scaleY, float[] rotateMatrix, float[] translationMatrix);
}
