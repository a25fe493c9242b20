/*
 * Stand-in for PackageUtils of Huawei HMS network-common (com.huawei.hms.framework.common), which no
 * registry here serves. Only the member the party room code calls: getVersionName(Context), the
 * app's versionName from the PackageManager ("" when it can't be read).
 */
package com.huawei.hms.framework.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtils {

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
