/*
 * Process-wide entry point that forwards preload calls to whichever IPreloadStrategy was set last,
 * and does nothing (or returns null) while none is set. The instance is created lazily when the
 * nested holder class is first initialised, which the JVM does once.
 */
package com.quarolor.slplayer.preload;

import com.ss.ttvideoengine.strategy.source.StrategySource;

import java.util.List;

public class PreloadManager {

    private IPreloadStrategy mPreloadStrategy;

    private static class Holder {
        private static final PreloadManager instance = new PreloadManager();
    }

    public static PreloadManager getInstance() {
        return Holder.instance;
    }

    public void preloadVideo(String url) {
        if (mPreloadStrategy != null) {
            mPreloadStrategy.preloadVideo(url);
        }
    }

    /**
     * A null list throws NullPointerException from the loop; each URL goes through the same check
     * for a missing strategy.
     */
    public void preloadVideos(List<String> urls) {
        for (String url : urls) {
            preloadVideo(url);
        }
    }

    public StrategySource processTargetUrl(String url) {
        return mPreloadStrategy != null ? mPreloadStrategy.processTargetUrl(url) : null;
    }

    public void release() {
        if (mPreloadStrategy != null) {
            mPreloadStrategy.releasePreload();
        }
    }

    private PreloadManager() {

    }

    /**
     * The strategy can be swapped at any time; the previous one is not released here.
     */
    public void setPreloadStrategy(IPreloadStrategy preloadStrategy) {
        mPreloadStrategy = preloadStrategy;
    }
}
