/*
 * Callback with two hooks: one receives a path, the other a cache id with a time in microseconds.
 */
package com.quarolor.slplayer.player;

public interface DownEvent {
    void onMoov(final String path);
    void onCacheTime(final int cacheId, final long microSecond);
}
