// Stand-in for the Volcengine AppLog (Rangers) SDK (com.bytedance.applog), which no registry serves.
// The app id, channel and the GAID switch are kept.
package com.bytedance.applog;

public class InitConfig {
    private final String appId;
    private final String channel;
    private boolean gaidEnabled = true;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setGaidEnabled(boolean gaidEnabled) {
        this.gaidEnabled = gaidEnabled;
    }
}
