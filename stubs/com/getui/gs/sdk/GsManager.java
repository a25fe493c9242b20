// Stand-in for the GeTui device-id SDK's com.getui.gs.sdk.GsManager (GeTui's SDKs are not served by
// a registry): only the members the project calls. Plain: no id is made, getGtcid answers "".
package com.getui.gs.sdk;

import android.content.Context;

public class GsManager {
    private static final GsManager INSTANCE = new GsManager();

    public static GsManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public String getGtcid(Context context) {
        return "";
    }
}
