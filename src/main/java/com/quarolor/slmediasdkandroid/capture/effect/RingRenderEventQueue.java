package com.quarolor.slmediasdkandroid.capture.effect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Render-thread work queued from other threads: tasks are added anywhere and run, in the order
 * added, when the render thread calls executeAndClear() (once per frame).
 */
public class RingRenderEventQueue {

    private final List<Runnable> eventQueue = Collections.synchronizedList(new ArrayList<>());

    public void add(Runnable runnable) {
        eventQueue.add(runnable);
    }

    public Runnable remove(int index) {
        return eventQueue.remove(index);
    }

    /** The live (synchronized) list of pending tasks. */
    public List<Runnable> getEventQueue() {
        return eventQueue;
    }

    public void clear() {
        eventQueue.clear();
    }

    /** Runs the tasks pending now; tasks added while they run wait for the next call. */
    public void executeAndClear() {
        List<Runnable> pending;
        synchronized (eventQueue) {
            pending = new ArrayList<>(eventQueue);
            eventQueue.clear();
        }
        for (Runnable runnable : pending) {
            runnable.run();
        }
    }
}
