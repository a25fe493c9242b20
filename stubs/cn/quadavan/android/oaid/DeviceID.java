// Stand-in for the device-id entry of the Android_CN_OAID library (not served under this package;
// the OAID comes from phone makers' system services that a JVM run doesn't have). Every lookup
// reports that no OAID provider is present, so getOAID() stays "" and callers take their error path.
package cn.quadavan.android.oaid;

import android.app.Application;
import android.content.Context;

public final class DeviceID {
    private static volatile String oaid = "";
    private static volatile boolean getComplete = false;

    private DeviceID() {
    }

    public static void register(Application application) {
        getOAID(application, null);
    }

    public static boolean isGetComplete() {
        return getComplete;
    }

    public static String getOAID() {
        return oaid;
    }

    public static void getOAID(Context context, IGetter getter) {
        getComplete = true;
        if (getter != null) {
            getter.onOAIDGetError(new UnsupportedOperationException("OAID not supported on this device"));
        }
    }
}
