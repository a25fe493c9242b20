// Stand-in for the Volcengine video-on-demand player SDK (ttvideoengine), which no registry serves and whose
// player is native:
// a preload task: the first preloadSize bytes of a source.
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.source.DirectUrlSource;

public class PreloaderURLItem {
    private final DirectUrlSource source;
    private final long preloadSize;
    private IPreLoaderItemCallBackListener callBackListener;

    public PreloaderURLItem(DirectUrlSource source, long preloadSize) {
        this.source = source;
        this.preloadSize = preloadSize;
    }

    public DirectUrlSource getSource() {
        return source;
    }

    public long getPreloadSize() {
        return preloadSize;
    }

    public void setCallBackListener(IPreLoaderItemCallBackListener listener) {
        this.callBackListener = listener;
    }

    public IPreLoaderItemCallBackListener getCallBackListener() {
        return callBackListener;
    }
}
