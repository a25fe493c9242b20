package com.quarolor.slmediasdkandroid.shortVideo.transcode;

/**
 * One track's step-by-step transcode, driven by the engines' loops: setup once, stepPipeline until
 * isFinished (true when it did some work), getPresentationTimeUs for progress, release at the end.
 */
public interface ITrackTranscode {

    void setup();

    boolean stepPipeline();

    long getPresentationTimeUs();

    boolean isFinished();

    void release();
}
