// Stand-in for the Volcengine video-on-demand player SDK (ttvideoengine), which no registry serves and whose
// player is native:
// one info report of an engine (e.g. "mdlhitcachesize": bytes served from the media cache).
package com.ss.ttvideoengine;

public class VideoEngineInfos {
    private String key = "";
    private long usingMDLHitCacheSize;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getUsingMDLHitCacheSize() {
        return usingMDLHitCacheSize;
    }

    public void setUsingMDLHitCacheSize(long size) {
        this.usingMDLHitCacheSize = size;
    }
}
