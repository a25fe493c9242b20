package com.quarolor.slmediasdkandroid.capture.recorder;

import androidx.annotation.Nullable;

/**
 * Base of the camera recorders: video frames come in as T (a texture id) through onVideoFrame, captured
 * PCM through the AudioSourceCallback; startRecord/stopRecord open and close the output.
 */
public abstract class AbstractMediaRecorder<T> implements VideoSourceCallback<T>,
        RecorderAudioSourcePCM.AudioSourceCallback {

    public abstract void startRecord(@Nullable RecorderListener listener);

    public abstract void stopRecord();
}
