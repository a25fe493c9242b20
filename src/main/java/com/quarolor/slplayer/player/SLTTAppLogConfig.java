package com.quarolor.slplayer.player;

import android.content.Context;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;

/**
 * The VOD player's event log (AppLog / Rangers) set up once for the app.
 */
public class SLTTAppLogConfig {
    private String appName;

    public void initRangersApp(Context context, String appName, InitConfig initConfig) {
        this.appName = appName;
        AppLog.init(context, initConfig);
    }

    /** The app leaves the player: the log setup is dropped. */
    public void onClean() {
        appName = null;
    }
}
