// Stand-in for the Volcengine TTSDK (com.pandora.*), which no registry serves and whose player is native.
// init keeps the settings; the licence can't be loaded without the SDK, so the licence callback gets
// onLicenseLoadError (the licence check stays in force).
package com.pandora.common.env;

import android.content.Context;

import com.pandora.common.env.config.Config;

public class Env {
    private static Config config;

    public static void init(Config config) {
        Env.config = config;
        if (config != null && config.licenseCallback != null) {
            String uri = config.licenseUri == null ? "" : config.licenseUri;
            config.licenseCallback.onLicenseLoadError(uri, new IllegalStateException("no licence engine"), false);
        }
    }

    public static Context getApplicationContext() {
        return config == null ? null : config.context;
    }
}
