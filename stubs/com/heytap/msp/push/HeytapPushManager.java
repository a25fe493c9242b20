// Stand-in for the OPPO (Heytap) push SDK's com.heytap.msp.push.HeytapPushManager (not served by a
// registry): only the member the project calls. Plain: asks for nothing.
package com.heytap.msp.push;

public class HeytapPushManager {

    public static void requestNotificationPermission() {
    }
}
