package com.quarolor.slmediasdkandroid.utils;

import android.content.Context;

/**
 * Whether the CV effect engine (the effect SDK's native library) is present and may be used for
 * beauty and face effects. The check loads the library once; where it can't be loaded (on the
 * JVM, or on a device whose build lacks it) the camera screens fall back to the non-CV beauty.
 */
public final class StableSoCheckUtil {

    /** No screen asks for a mode of its own. */
    private static final int APPLY_DEFAULT = -1;

    private static volatile Boolean soLoaded;

    private static volatile int applyCV = APPLY_DEFAULT;

    private StableSoCheckUtil() {
    }

    public static boolean isCV(Context context) {
        if (soLoaded == null) {
            synchronized (StableSoCheckUtil.class) {
                if (soLoaded == null) {
                    boolean loaded;
                    try {
                        System.loadLibrary("effect");
                        loaded = true;
                    } catch (Throwable e) {
                        loaded = false;
                    }
                    soLoaded = loaded;
                }
            }
        }
        return soLoaded;
    }

    /**
     * A screen sets the CV mode it runs in while it is open (the expression camera sets 2) and
     * gives it back with -1 when it closes.
     */
    public static void controlApplyCV(int mode) {
        applyCV = mode;
    }
}
