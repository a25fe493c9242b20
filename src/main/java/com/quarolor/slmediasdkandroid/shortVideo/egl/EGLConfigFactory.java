package com.quarolor.slmediasdkandroid.shortVideo.egl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;

/**
 * Chooses an RGBA8888 GLES2 config usable for window and pbuffer surfaces; recordable adds
 * EGL_RECORDABLE_ANDROID, for surfaces that feed a MediaCodec encoder.
 */
public class EGLConfigFactory {

    private static final int EGL_RECORDABLE_ANDROID = 0x3142;

    public EGLConfig getConfig(EGLDisplay display, boolean recordable) {
        int[] attribs = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_WINDOW_BIT | EGL14.EGL_PBUFFER_BIT,
                EGL14.EGL_NONE, 0,
                EGL14.EGL_NONE
        };
        if (recordable) {
            attribs[attribs.length - 3] = EGL_RECORDABLE_ANDROID;
            attribs[attribs.length - 2] = 1;
        }
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        if (!EGL14.eglChooseConfig(display, attribs, 0, configs, 0, configs.length, numConfigs, 0)
                || numConfigs[0] <= 0) {
            throw new RuntimeException("unable to find RGBA8888 / recordable=" + recordable + " EGLConfig");
        }
        return configs[0];
    }
}
