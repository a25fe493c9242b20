/*
 * Reports whether the GPS location provider is enabled on the device.
 */
package cn.syvefen.android.utils

import android.content.Context
import android.location.LocationManager

object DeviceUtils {
    /**
     * Gps是否打开
     *
     * @return true 表示开启
     */
    fun isGpsOPen(context: Context): Boolean {
        // The as? cast and the ?: false default turn a missing LocationManager into false instead
        // of an exception.
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        return locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
    }
}
