/*
 * Stand-in for Walle's channel reader (com.meituan.android.walle:library), which no package registry
 * here serves. The real reader takes the channel name out of the APK signing block of the installed
 * APK; an app that runs on the JVM has no such block, so no channel is written and the caller's
 * default is returned, as the real reader does for an APK without a channel.
 */
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    /** The channel written into the APK, or {@code defaultChannel} when there is none. */
    public static String getChannel(Context context, String defaultChannel) {
        return defaultChannel;
    }
}
