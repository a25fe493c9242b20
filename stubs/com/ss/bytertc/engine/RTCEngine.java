// Stand-in for the ByteRTC (Volcengine RTC) SDK, which no registry serves and whose engine is native:
// the engine's static settings.
package com.ss.bytertc.engine;

import com.ss.bytertc.engine.loader.RTCNativeLibraryLoader;

public abstract class RTCEngine {
    static RTCNativeLibraryLoader nativeLibraryLoader;

    public static void setRtcNativeLibraryLoader(RTCNativeLibraryLoader loader) {
        nativeLibraryLoader = loader;
    }
}
