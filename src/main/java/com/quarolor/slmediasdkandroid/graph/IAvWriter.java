package com.quarolor.slmediasdkandroid.graph;

import project.android.fastimage.output.interfaces.GLTextureInputRenderer;
import project.android.fastimage.output.interfaces.TDFastImageAudioEncodeTarget;

/**
 * Source side of a recording as the writers (MediaRecorder, SLRecordGifWriter) see it: they attach their
 * video target to the graph's last renderer and their audio target to its audio input, and open, close or
 * mute that audio input. A null target detaches the current one.
 */
public interface IAvWriter {
    void setMediaWriterVideoTarget(GLTextureInputRenderer writerTarget);

    void setMediaWriterAudioTarget(TDFastImageAudioEncodeTarget audioTarget);

    boolean openAudioInput();

    void closeAudioInput();

    void muteAudio(boolean mute);
}
