// Stand-in for the Volcengine video-on-demand player SDK (ttvideoengine), which no registry serves and whose
// player is native:
// receives an engine's info reports.
package com.ss.ttvideoengine;

public interface VideoEngineInfoListener {
    void onVideoEngineInfos(VideoEngineInfos infos);
}
