/*
 * Gives every SLMediaPlayerEventListener callback an empty body, so a subclass overrides only the
 * events it needs; being abstract, it must be subclassed, even as an anonymous class.
 */
package com.quarolor.slplayer.mediaplayer;

public abstract class SLMediaPlayerEventFlexibleListener implements SLMediaPlayerEventListener {

    @Override
    public void onOpenStart() {

    }

    @Override
    public void onOpenEnd() {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onVideoSizeChange(int width, int height) {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onStopped() {

    }

    @Override
    public void onError(int err) {

    }
}
