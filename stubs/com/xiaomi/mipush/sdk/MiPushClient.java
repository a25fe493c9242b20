// Stand-in for the Xiaomi push SDK's com.xiaomi.mipush.sdk.MiPushClient (not served by a registry):
// only the member the project calls. Plain: no account is registered with a push server.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void setUserAccount(Context context, String userAccount, String category) {
    }
}
