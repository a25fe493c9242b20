package com.quarolor.slmediasdkandroid.capture.event;

/** Something queued from the UI for the render thread to handle on its next frame. */
public interface Event {
}
