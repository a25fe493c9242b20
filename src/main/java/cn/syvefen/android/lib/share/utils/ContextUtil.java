package cn.syvefen.android.lib.share.utils;

import android.content.Context;

/** The application context the share SDK was initialised with (RingShareSDK.init). */
public class ContextUtil {
    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }
}
