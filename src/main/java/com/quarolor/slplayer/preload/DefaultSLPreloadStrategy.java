/*
 * Preload strategy that hands each URL to the SLPlayer singleton's strategyDownload; it builds no
 * source, returns null from processTargetUrl, does nothing on cancel and only clears the shared
 * list on release.
 */
package com.quarolor.slplayer.preload;

import com.quarolor.slplayer.player.SLPlayer;
import com.ss.ttvideoengine.strategy.source.StrategySource;

public class DefaultSLPreloadStrategy implements IPreloadStrategy {
    @Override
    public void preloadVideo(String url) {
        SLPlayer.getInstance().strategyDownload(url);
    }

    @Override
    public StrategySource processTargetUrl(String url) {
        return null;
    }

    @Override
    public void cancelPreload(String url) {

    }

    @Override
    public void releasePreload() {
        strategySources.clear();
    }
}
