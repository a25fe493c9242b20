package com.quarolor.slmediasdkandroid.capture.event;

import project.android.fastimage.filter.ring.RingGestureEvent;

/**
 * A preview gesture for the render engine: eventType is a RingRenderType.RingRenderEvent value
 * (tap, long press, swipe), message the gesture itself.
 */
public class GestureEvent implements Event {

    public final int eventType;
    public final RingGestureEvent message;

    public GestureEvent(int eventType, RingGestureEvent message) {
        this.eventType = eventType;
        this.message = message;
    }
}
