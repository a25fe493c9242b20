// Stand-in for the Agora RTC SDK (io.agora.*): its Maven artifact (io.agora.rtc:full-sdk) holds only native
// libraries and an empty classes.jar, so the Java API the code calls is written here:
// the multi-channel engine (only held as a field type).
package io.agora.rtc2;

public class RtcEngineEx extends RtcEngine {
    protected RtcEngineEx(RtcEngineConfig config) {
        super(config);
    }
}
