/*
 * Closes a batch of Closeables in one call, printing each close's IOException instead of throwing
 * it.
 */
package cn.syvefen.android.miniprogram.utils;

import java.io.Closeable;
import java.io.IOException;

public class IOUtil {
    /** Closes each non-null stream, going on when one fails. */
    public static void closeAll(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    // Only IOException is caught, so a RuntimeException from close ends the loop
                    // and reaches the caller.
                    e.printStackTrace();
                }
            }
        }
    }
}
