/*
 * Preloads video URLs through the TTVideoEngine strategy preloader. preloadVideo turns the URL
 * into a DirectUrlSource through processTargetUrl, whose cache key is the MD5 of the URL. It then
 * queues that source as a PreloaderURLItem and reacts to the item's progress callback.
 * processTargetUrl also appends each source to the list shared through IPreloadStrategy and hands
 * the whole list to the engine, so sources pile up across calls until releasePreload clears the
 * list and cancels all engine tasks.
 */
package com.quarolor.slplayer.preload;

import com.ss.ttvideoengine.DataLoaderHelper;
import com.ss.ttvideoengine.IPreLoaderItemCallBackListener;
import com.ss.ttvideoengine.PreLoaderItemCallBackInfo;
import com.ss.ttvideoengine.PreloaderURLItem;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.source.DirectUrlSource;
import com.ss.ttvideoengine.strategy.source.StrategySource;

import java.util.List;

public class DefaultPreloadStrategy implements IPreloadStrategy {
    @Override
    public void preloadVideo(String url) {
        // The cast holds because processTargetUrl in this class always builds a DirectUrlSource;
        // the callback captures this variable to report its vid.
        DirectUrlSource strategySource = ((DirectUrlSource) processTargetUrl(url));
        PreloaderURLItem item = new PreloaderURLItem(strategySource, 819200L);
        item.setCallBackListener(new IPreLoaderItemCallBackListener() {
            @Override
            public void preloadItemInfo(PreLoaderItemCallBackInfo callBackInfo) {
                if (callBackInfo == null) {
                    return;
                }
                // Only keys 2, 3 and 5 are handled, as marked below; any other key falls to
                // default and does nothing.
                switch (callBackInfo.getKey()) {
                    // preload failed
                    case 3:
                        new StringBuilder().append("[preload] result failed. vid = ").append(strategySource.vid())
                                .append(", error = ").append(callBackInfo.preloadError);
                        break;
                    // preload canceled
                    case 5:
                        new StringBuilder().append("[preload] result canceled. vid = ").append(strategySource.vid());
                        break;
                    // preload finished successfully
                    case 2:
                        // A success callback that carries no progress info ends the handler early.
                        DataLoaderHelper.DataLoaderTaskProgressInfo dataInfo = callBackInfo.preloadDataInfo;
                        if (dataInfo == null) {
                            return;
                        }
                        String cacheKey = dataInfo.mKey;
                        long mediaSize = dataInfo.mMediaSize;
                        long cacheSize = dataInfo.mCacheSizeFromZero;
                        new StringBuilder().append("[preload] result success., cacheKey = ").append(cacheKey)
                                .append(", mediaSize = ").append(mediaSize)
                                .append(", cachedSize = ").append(cacheSize);
                        break;
                    default:
                        break;
                }
            }
        });
        TTVideoEngine.addTask(item);
    }

    @Override
    public StrategySource processTargetUrl(String url) {
        // The key comes from the URL alone, so the same URL always maps to the same cache entry.
        String cacheKey = TTVideoEngine.computeMD5(url);
        StrategySource strategySource = new DirectUrlSource.Builder()
                .addItem(new DirectUrlSource.UrlItem.Builder()
                        .setUrl(url)
                        .setCacheKey(cacheKey)
                        .build())
                .build();
        List<StrategySource> strategySources = IPreloadStrategy.strategySources;
        // While the shared list is still empty, the engine's source list is first replaced with
        // it; later calls only add to it.
        if (strategySources != null && strategySources.size() == 0) {
            TTVideoEngine.setStrategySources(strategySources);
        }
        strategySources.add(strategySource);
        // Each call passes the full list built up so far to the engine, not just the new source.
        TTVideoEngine.addStrategySources(strategySources);
        return strategySource;
    }

    @Override
    public void cancelPreload(String url) {
        TTVideoEngine.cancelPreloadTask(url);
    }

    @Override
    public void releasePreload() {
        // This clears the one list shared by every IPreloadStrategy implementation, not only the
        // entries this class added.
        strategySources.clear();
        TTVideoEngine.cancelAllPreloadTasks();
    }
}
