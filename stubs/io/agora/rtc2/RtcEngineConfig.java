// Stand-in for the Agora RTC SDK (io.agora.*): its Maven artifact (io.agora.rtc:full-sdk) holds only native
// libraries and an empty classes.jar, so the Java API the code calls is written here:
// what the engine is created with.
package io.agora.rtc2;

import android.content.Context;

public class RtcEngineConfig {
    public Context mContext;
    public String mAppId;
    public IRtcEngineEventHandler mEventHandler;
    public String mNativeLibPath;
    public int mChannelProfile;
}
