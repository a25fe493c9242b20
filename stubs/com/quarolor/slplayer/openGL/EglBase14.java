// Stand-in for the player SDK's video renderer (the WebRTC-derived EGL rendering of com.quarolor.slplayer), whose
// files are missing from the tree; frames come only from the native player, which is not on the JVM.
// EGL setup of the renderer: contexts are described, none is created here.
package com.quarolor.slplayer.openGL;

import android.os.Build;

public class EglBase14 implements EglBase {
    private final Context context;
    private final int[] configAttributes;

    public static class Context implements EglBase.Context {
        private final android.opengl.EGLContext eglContext;

        public Context(android.opengl.EGLContext eglContext) {
            this.eglContext = eglContext;
        }
    }

    public EglBase14(Context sharedContext, int[] configAttributes) {
        this.context = sharedContext != null ? sharedContext : new Context(null);
        this.configAttributes = configAttributes;
    }

    public static boolean isEGL14Supported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    @Override
    public EglBase.Context getEglBaseContext() {
        return context;
    }

    @Override
    public void release() {
    }
}
