// Stand-in for the Volcengine video-on-demand player SDK (ttvideoengine), which no registry serves and whose
// player is native:
// a preload task's report: key 2 finished, 3 failed, 5 canceled.
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.utils.Error;

public class PreLoaderItemCallBackInfo {
    public static final int KEY_IS_PRELOAD_END_SUCCEED = 2;
    public static final int KEY_IS_PRELOAD_END_FAIL = 3;
    public static final int KEY_IS_PRELOAD_END_CANCEL = 5;

    private final int key;
    public Error preloadError;
    public DataLoaderHelper.DataLoaderTaskProgressInfo preloadDataInfo;

    public PreLoaderItemCallBackInfo(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }
}
