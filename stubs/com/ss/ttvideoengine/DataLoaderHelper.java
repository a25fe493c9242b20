// Stand-in for the Volcengine video-on-demand player SDK (ttvideoengine), which no registry serves and whose
// player is native:
// the media cache loader's data types.
package com.ss.ttvideoengine;

public class DataLoaderHelper {
    public static class DataLoaderTaskProgressInfo {
        public String mKey;
        public long mMediaSize;
        public long mCacheSizeFromZero;
    }
}
