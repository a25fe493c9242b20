// Stand-in for collect.RingCollector, the entry of the app's request-metrics collector SDK (served by
// no registry; the start tasks reach it as bridge.BridgeMessage / network.BridgeMessage): only the
// members the app calls. No collector runs here, so there is no handler, the SDK version is "0",
// and the user-agent info is that version.
package collect;

import android.app.Application;

import okhttp3.ring.CollectHandler;

public final class RingCollector {
    private RingCollector() {
    }

    public static CollectHandler getCollectHandler() {
        return null;
    }

    public static String getSdkVersion() {
        return "0";
    }

    private static volatile boolean uaSuffixDisabled = true;

    public static void init(Application application) {
    }

    public static String userAgentInfo() {
        return getSdkVersion();
    }

    public static void setUaSuffixDisabled(boolean disabled) {
        uaSuffixDisabled = disabled;
    }
}
