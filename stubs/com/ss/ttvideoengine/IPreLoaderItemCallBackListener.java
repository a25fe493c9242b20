// Stand-in for the Volcengine video-on-demand player SDK (ttvideoengine), which no registry serves and whose
// player is native:
// receives a preload task's reports.
package com.ss.ttvideoengine;

public interface IPreLoaderItemCallBackListener {
    void preloadItemInfo(PreLoaderItemCallBackInfo info);
}
