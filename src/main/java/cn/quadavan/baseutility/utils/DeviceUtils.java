package cn.quadavan.baseutility.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Addresses of the device's network interfaces.
 */
public class DeviceUtils {

    /** The Wi-Fi MAC address read from the wlan0 interface, or "" when hidden or absent. */
    public static String getMacFromHardware() {
        String mac = MacUtils.getMacAddress(null);
        return mac == null ? "" : mac;
    }

    /** The first IPv4 address that is not loopback, or "" when there is none. */
    public static String getLocalIpV4Address() throws Exception {
        for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                    return address.getHostAddress();
                }
            }
        }
        return "";
    }
}
