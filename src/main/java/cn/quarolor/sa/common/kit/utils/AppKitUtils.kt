package cn.quarolor.sa.common.kit.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * The app's version and the device's model and OS version, as the kit's reports send them.
 */
object AppKitUtils {

    /** The installed version code, or 0 when the package can't be read. */
    fun getAppVersionCode(context: Context): Long = try {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
    } catch (e: PackageManager.NameNotFoundException) {
        0L
    }

    /** The installed version name, or "" when the package can't be read. */
    fun getAppVersion(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    /** Maker and model, e.g. "Google Pixel 6". */
    fun getDeviceName(): String = "${Build.MANUFACTURER} ${Build.MODEL}"

    /** The Android release, e.g. "13". */
    fun getOSVersion(): String = Build.VERSION.RELEASE ?: ""
}
