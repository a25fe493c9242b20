/*
 * Contract for interchangeable preload strategies; its fields are implicitly static, so
 * strategySources is one mutable list shared by every implementation.
 */
package com.quarolor.slplayer.preload;

import com.ss.ttvideoengine.strategy.source.StrategySource;

import java.util.ArrayList;
import java.util.List;

public interface IPreloadStrategy {

    String TAG = "PreloadStrategy";
    List<StrategySource> strategySources = new ArrayList<>();
    long PRELOAD_SIZE = 300 * 1024L;

    void preloadVideo(String url);
    StrategySource processTargetUrl(String url);
    void cancelPreload(String url);
    void releasePreload();
}
