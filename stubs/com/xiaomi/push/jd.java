// Stand-in for the MiPush SDK's file helper (com.xiaomi.push.jd; the SDK is not served): only the members that
// com.xiaomi.a.c.PerfStatsFile calls.
package com.xiaomi.push;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public class jd {
    /** Closes quietly; null is ignored. */
    public static void a(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Makes the file (and its folder) when it is not there yet. */
    public static void b(File file) throws IOException {
        if (!file.exists()) {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            file.createNewFile();
        }
    }
}
