// Stand-in for the Volcengine AppLog (Rangers) SDK (com.bytedance.applog), which no registry serves.
// init keeps the settings; no event is collected or sent.
package com.bytedance.applog;

import android.content.Context;

public class AppLog {
    private static InitConfig config;

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
    }
}
