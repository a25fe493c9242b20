// Stand-in for GeTui's com.getui.gtc.base.GtcProvider (GeTui's SDKs are not served by a registry):
// only the member the project calls. Plain: the context is not used.
package com.getui.gtc.base;

import android.content.Context;

public class GtcProvider {

    public static void setContext(Context context) {
    }
}
