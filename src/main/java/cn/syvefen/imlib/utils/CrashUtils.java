/*
 * Reports a throwable through the crash reporter and prints its stack trace when the configuration
 * says online. Otherwise it rethrows the throwable wrapped in a RuntimeException, which stops the
 * caller.
 */
package cn.syvefen.imlib.utils;

import cn.syvefen.imlib.ImStaticHolder;
import cn.syvefen.imlib.config.ConnectionConfiguration;

public class CrashUtils {
    public static void postCrash(Throwable throwable) {
        if (ConnectionConfiguration.getInstance().isOnline()) {
            ImStaticHolder.reportCrash(throwable);
            throwable.printStackTrace();
        } else {
            throw new RuntimeException(throwable);
        }
    }
}
