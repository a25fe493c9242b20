// Stand-in for the ByteRTC (Volcengine RTC) SDK, which no registry serves and whose engine is native:
// loads the SDK's native libraries the app's own way.
package com.ss.bytertc.engine.loader;

public interface RTCNativeLibraryLoader {
    boolean load(String libName);
}
