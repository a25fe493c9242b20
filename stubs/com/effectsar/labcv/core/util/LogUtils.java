// Stand-in for the effect SDK's log helper (com.effectsar.labcv.core.util.LogUtils), part of an
// effect SDK that no registry serves: writes to the Android log.
package com.effectsar.labcv.core.util;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "EffectSDK";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
