/*
 * Checks whether a service whose class name contains a given string is running, scanning at most
 * 30 entries from ActivityManager.getRunningServices.
 */
package cn.syvefen.android.utils

import android.app.ActivityManager
import android.content.Context

import cn.syvefen.android.client.component.middle.platform.CornerStone

class FloatServiceHelper {

    /**
     * 通过名字判断Service是否运行
     * @param serviceName String
     * @return Boolean
     */
    companion object {
        fun isFloatServiceRunning(serviceName: String): Boolean {
            // Returns false early for an empty name, since every class name contains the empty
            // string.
            if (serviceName.isEmpty()) return false

            val manager = CornerStone.getContext()
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            manager.getRunningServices(30).forEach {
                "isFloatServiceRunning: ${it.service.className}${serviceName}".logD("FloatServiceHelper")
                // This is a substring match: "Float" would match any running service class with
                // Float anywhere in its name.
                if (it.service.className.contains(serviceName)) {
                    LogWithLine.d("FloatServiceHelper", "isFloatServiceRunning: true")
                    return true
                }
                // Logged once for every entry that does not match, so false may be logged several
                // times before a match is found.
                LogWithLine.d("FloatServiceHelper", "isFloatServiceRunning: false")
            }
            return false
        }
    }
}
