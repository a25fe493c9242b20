// Stand-in for the Agora RTC SDK (io.agora.*): its Maven artifact (io.agora.rtc:full-sdk) holds only native
// libraries and an empty classes.jar, so the Java API the code calls is written here:
// the EGL 1.4 environment's context handle.
package io.agora.base.internal.video;

import android.opengl.EGLContext;

public interface EglBase14 extends EglBase {
    class Context implements EglBase.Context {
        private final EGLContext egl14Context;

        public Context(EGLContext eglContext) {
            this.egl14Context = eglContext;
        }

        public EGLContext getRawContext() {
            return egl14Context;
        }

        @Override
        public long getNativeEglContext() {
            return egl14Context == null ? 0 : egl14Context.getNativeHandle();
        }
    }
}
