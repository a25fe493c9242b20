/*
 * Int constants for the camera to use: back is 0, front is 1.
 */
package com.quarolor.slmediasdkandroid.capture.config;

public @interface CameraFace {

    int FACING_BACK = 0;
    int FACING_FRONT = 1;
}
