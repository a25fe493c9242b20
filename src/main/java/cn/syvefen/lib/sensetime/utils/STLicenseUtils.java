package cn.syvefen.lib.sensetime.utils;

import android.content.Context;

/**
 * Licence check of the SenseTime effect SDK that the preview and edit screens run on start. The
 * check is the SDK's own (its native authentication); that SDK is not part of this build, so no
 * licence can be activated and the check fails: the screens show their licence toast and go on.
 */
public class STLicenseUtils {

    public static boolean checkLicense(Context context) {
        return false;
    }
}
