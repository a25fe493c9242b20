/*
 * Singleton helpers that return the device's local IPv4 address and MAC address as strings, never
 * null. Each first reads a @Volatile field and returns it only when it is non-blank. The MAC
 * lookup delegates to MacUtils and stores whatever it gets, so once a non-blank value has been
 * seen, later calls skip the lookup.
 */
package cn.melvono.lib.ring_util

import android.content.Context

import cn.quadavan.baseutility.utils.MacUtils

import java.net.Inet4Address
import java.net.NetworkInterface

object BaseUtils {

    @Volatile
    private var ip: String? = null

    @Volatile
    private var mac: String? = null

    @JvmStatic
    fun getLocalIpV4Address(): String {
        // Reading the volatile field once into a local means the check and the return see the same
        // value, even if another thread writes it in between.
        val cached = ip
        if (cached != null && cached.isNotBlank()) return cached

        var result = ""
        try {
            val enumInterfaces = NetworkInterface.getNetworkInterfaces()
            // Walks every interface and every address on it, skipping loopback ones; the labeled
            // break leaves both loops at the first IPv4 match.
            loop@ while (enumInterfaces.hasMoreElements()) {
                val inetAddresses = enumInterfaces.nextElement().inetAddresses
                while (inetAddresses.hasMoreElements()) {
                    val inetAddress = inetAddresses.nextElement()
                    if (inetAddress.isLoopbackAddress) continue
                    if (inetAddress is Inet4Address) {
                        result = inetAddress.hostAddress ?: ""
                        break@loop
                    }
                }
            }
        } catch (e: Exception) {
        }
        // Returns an empty string when no non-loopback IPv4 address exists or when enumerating the
        // interfaces throws.
        return result
    }

    @JvmStatic
    fun getMacAddress(context: Context?): String {
        val cached = mac
        if (cached != null && cached.isNotBlank()) return cached

        // A blank result is stored too, but the non-blank check above means the next call queries
        // MacUtils again.
        val macAddress = MacUtils.getMacAddress(context) ?: ""
        mac = macAddress
        return macAddress
    }
}
