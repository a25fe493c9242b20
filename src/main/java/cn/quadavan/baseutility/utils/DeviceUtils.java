package cn.quadavan.baseutility.utils;

import android.os.Build;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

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

    /**
     * An id made from the device's build fields (board, brand, device, hardware, maker, model,
     * product): the same on every call and for every app on the device, with no permission needed.
     */
    public static String getUniqueID() {
        String fields = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT;
        return UUID.nameUUIDFromBytes(fields.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
