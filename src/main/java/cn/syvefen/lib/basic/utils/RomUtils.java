/*
 * Null-guarded entry points: one forwards to the permissions library's settings-page helper, and
 * the other reads the charge state from the sticky battery broadcast.
 */
package cn.syvefen.lib.basic.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/** System settings page and battery state. */
public class RomUtils {

    public static void toPermissionSetting(Context context) {
        if (context == null) {
            return;
        }
        cn.syvefen.lib.permissions.rom.RomUtils.toPermissionSetting(context);
    }

    public static boolean isCharging(Context context) {
        if (context == null) {
            return false;
        }
        // Registering a null receiver for the sticky battery intent registers nothing. It only
        // returns the last such broadcast, or null if none has been sent yet.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return false;
        }
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery counts as charging. Discharging, not charging, unknown and a missing
        // extra (-1) all give false.
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }
}
