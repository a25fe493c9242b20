// Stand-in for the Agora RTC SDK (io.agora.*): its Maven artifact (io.agora.rtc:full-sdk) holds only native
// libraries and an empty classes.jar, so the Java API the code calls is written here:
// an EGL environment; only its shared-context handle is used.
package io.agora.base.internal.video;

public interface EglBase {
    interface Context {
        long getNativeEglContext();
    }
}
