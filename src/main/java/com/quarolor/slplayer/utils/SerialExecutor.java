package com.quarolor.slplayer.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the player's native calls one at a time, in the order they were scheduled, on one
 * background thread. boActive tells whether a player still uses it (cleared on release, set again
 * when a player is distributed).
 */
public class SerialExecutor {

    public volatile boolean boActive = true;

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "SLPlayer-serial");
        thread.setDaemon(true);
        return thread;
    });

    public void doSchedule(Runnable task) {
        executor.execute(task);
    }
}
