package com.quarolor.slmediasdkandroid.capture.recorder;

import androidx.annotation.Nullable;

/**
 * MediaRecorder that can do video recording and audio recording.
 */
public interface MediaRecorder {

    /**
     * listener may be null; failures are then silent.
     */
    void startRecord(@Nullable RecorderListener listener);

    void stopRecord();
}
