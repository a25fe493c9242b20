/*
 * Creates EglBase objects, choosing between the EGL 1.4 implementation (EglBase14) and the EGL 1.0
 * one (EglBase10). createWithConfig makes that choice from device support and the type of the
 * shared context. createDefault and createWithContext delegate to it with the plain config. The
 * remaining methods skip the check: they force one implementation, either with no shared context
 * or by wrapping a raw platform context.
 */
package com.quarolor.slplayer.openGL;

import javax.annotation.Nullable;
import javax.microedition.khronos.egl.EGLContext;

/**
 * EGL接口
 */
public final class EglBaseFactory {

    // 读取EglBase.lock，确保EglBase类先被初始化
    static {
        Object lock = EglBase.lock;
    }

    /**
     * Passes no shared context, so on a device where EglBase14 reports support this always yields
     * an EglBase14.
     */
    public static EglBase createDefault() {
        return createWithConfig(null, EglBase.CONFIG_PLAIN);
    }

    public static EglBase createWithContext(EglBase.Context context) {
        return createWithConfig(context, EglBase.CONFIG_PLAIN);
    }

    public static EglBase createWithConfig(@Nullable EglBase.Context context, int[] configAttributes) {
        final boolean isSupEGL14 = EglBase14.isEGL14Supported();
        // EGL 1.4 is used only for a null context or an EglBase14.Context. For example, an
        // EglBase10.Context on an EGL 1.4 device still takes the EGL 1.0 branch, so the new
        // surface can share with that context.
        if (isSupEGL14 && (context == null || context instanceof EglBase14.Context)) {
            return new EglBase14((EglBase14.Context)context, configAttributes);
        } else {
            return new EglBase10((EglBase10.Context)context, configAttributes);
        }
    }

    public static EglBase wrapEgl10(EGLContext eglContext, int[] configAttributes) {
        return new EglBase10(new EglBase10.Context(eglContext), configAttributes);
    }

    public static EglBase createEgl10(int[] configAttributes) {
        return new EglBase10((EglBase10.Context)null, configAttributes);
    }

    public static EglBase wrapEgl14(android.opengl.EGLContext sharedContext, int[] configAttributes) {
        return new EglBase14(new EglBase14.Context(sharedContext), configAttributes);
    }

    public static EglBase createEgl14(int[] configAttributes) {
        return new EglBase14((EglBase14.Context)null, configAttributes);
    }

}
