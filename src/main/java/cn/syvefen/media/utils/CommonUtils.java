package cn.syvefen.media.utils;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Device facts for the render engine's performance events.
 */
public class CommonUtils {

    /** The CPU's name: the "Hardware" line of /proc/cpuinfo, else Build.HARDWARE. */
    public static String getCPU() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Hardware")) {
                    int colon = line.indexOf(':');
                    if (colon >= 0) {
                        return line.substring(colon + 1).trim();
                    }
                }
            }
        } catch (IOException ignored) {
        }
        return Build.HARDWARE;
    }
}
