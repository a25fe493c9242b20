package cn.quadavan.baseutility.utils;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

/**
 * Emulator check from the device's system properties and build fields: a device whose properties
 * and build name an emulator (goldfish/ranchu hardware, generic/sdk builds, the emulator's qemu
 * flag) counts as one.
 */
public class EmulatorUtils {

    private static String getProperty(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** True when at least two signs of an emulator are present; the callback gets the readings. */
    public static boolean readSysProperty(Context context, IEmulatorCallback callback) {
        String hardware = Build.HARDWARE == null ? "" : Build.HARDWARE.toLowerCase();
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT.toLowerCase();
        String model = Build.MODEL == null ? "" : Build.MODEL.toLowerCase();
        String product = Build.PRODUCT == null ? "" : Build.PRODUCT.toLowerCase();
        String qemu = getProperty("ro.kernel.qemu");
        int suspect = 0;
        if (hardware.contains("goldfish") || hardware.contains("ranchu") || hardware.contains("vbox")) suspect++;
        if (fingerprint.startsWith("generic") || fingerprint.contains("test-keys")) suspect++;
        if (model.contains("emulator") || model.contains("android sdk built for")) suspect++;
        if (product.contains("sdk") || product.contains("vbox")) suspect++;
        if ("1".equals(qemu)) suspect++;
        if (callback != null) {
            callback.findEmulator("hardware=" + hardware + ", fingerprint=" + fingerprint + ", model=" + model
                    + ", product=" + product + ", qemu=" + qemu + ", suspect=" + suspect);
        }
        return suspect >= 2;
    }

    /** The build fields and system properties that the emulator check reads. */
    public static JSONObject readDeviceInfo(Context context) {
        JSONObject info = new JSONObject();
        try {
            info.put("hardware", Build.HARDWARE);
            info.put("fingerprint", Build.FINGERPRINT);
            info.put("model", Build.MODEL);
            info.put("product", Build.PRODUCT);
            info.put("brand", Build.BRAND);
            info.put("board", Build.BOARD);
            info.put("qemu", getProperty("ro.kernel.qemu"));
        } catch (JSONException ignored) {
        }
        return info;
    }
}
