package com.quarolor.slmediasdkandroid.capture.event;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Gesture events pushed by the preview view (UI thread) and drained by the render core once per
 * frame, oldest first.
 */
public final class RingGestureEventQueue {

    private static final ConcurrentLinkedQueue<Event> QUEUE = new ConcurrentLinkedQueue<>();

    private RingGestureEventQueue() {
    }

    public static void pushEvent(Event event) {
        QUEUE.offer(event);
    }

    /** The oldest event, or null when there is none. */
    public static Event pollEvent() {
        return QUEUE.poll();
    }

    public static boolean isEmpy() {
        return QUEUE.isEmpty();
    }

    public static void clear() {
        QUEUE.clear();
    }
}
