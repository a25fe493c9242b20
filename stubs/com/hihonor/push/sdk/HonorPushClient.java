// Stand-in for the Honor push SDK's com.hihonor.push.sdk.HonorPushClient (not served by a registry):
// only the members the project calls. Plain: there is no Honor push service on the JVM, so a token
// request fails through the callback.
package com.hihonor.push.sdk;

import android.content.Context;

public class HonorPushClient {
    private static final HonorPushClient INSTANCE = new HonorPushClient();

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean isAutoInit) {
    }

    public void getPushToken(HonorPushCallback<String> callback) {
        if (callback != null) {
            callback.onFailure(-1, "Honor push service not available");
        }
    }
}
