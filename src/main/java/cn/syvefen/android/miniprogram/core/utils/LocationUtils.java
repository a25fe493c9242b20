/*
 * Tells whether a location provider is switched on, and picks the most accurate last known fix
 * among the enabled providers without asking for fresh updates.
 */
package cn.syvefen.android.miniprogram.core.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

public class LocationUtils {
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True when either GPS or network location is on; a missing LocationManager counts as off.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * The best last known location of the enabled providers (GPS only when gpsOnly), or null when
     * there is none or location permission is missing.
     */
    @SuppressLint("MissingPermission")
    public static Location getLocation(Context context, boolean gpsOnly) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            // getProviders(true) lists only enabled providers, so disabled ones are never queried.
            List<String> providers = manager.getProviders(true);
            for (String provider : providers) {
                if (gpsOnly && !LocationManager.GPS_PROVIDER.equals(provider)) {
                    continue;
                }
                Location location = manager.getLastKnownLocation(provider);
                // A lower getAccuracy() means a smaller error radius, so a 10 m fix replaces a 50
                // m one.
                if (location != null && (best == null || location.getAccuracy() < best.getAccuracy())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // A missing permission throws away any fix already found and yields null.
            return null;
        }
        return best;
    }
}
