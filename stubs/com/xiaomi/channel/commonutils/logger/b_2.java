// Stand-in for the MiPush SDK's logger (scrambled name com.xiaomi.channel.commonutils.logger.b; the SDK is not
// served): writes to android.util.Log.
package com.xiaomi.channel.commonutils.logger;

import android.util.Log;

public class b_2 {
    private static final String TAG = "MiPush";

    public static void a(Throwable t) {
        Log.e(TAG, "", t);
    }

    public static void c(String msg) {
        Log.w(TAG, msg);
    }
}
