// Stand-in for the Agora RTC SDK (io.agora.*): its Maven artifact (io.agora.rtc:full-sdk) holds only native
// libraries and an empty classes.jar, so the Java API the code calls is written here:
// the constants the code names.
package io.agora.rtc2;

public class Constants {
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;

    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;

    public static final int AUDIO_EFFECT_OFF = 0x00000000;
    public static final int ROOM_ACOUSTICS_ETHEREAL = 0x02010700;
    public static final int VOICE_CHANGER_EFFECT_UNCLE = 0x02040100;
    public static final int VOICE_CHANGER_EFFECT_BOY = 0x02040300;
    public static final int VOICE_CHANGER_EFFECT_GIRL = 0x02040500;
    public static final int VOICE_CHANGER_EFFECT_PIGKING = 0x02040600;
    public static final int VOICE_CHANGER_EFFECT_HULK = 0x02040700;

    public static final int AUDIO_MIXING_STATE_PLAYING = 710;
    public static final int AUDIO_MIXING_STATE_PAUSED = 711;
    public static final int AUDIO_MIXING_STATE_STOPPED = 713;
    public static final int AUDIO_MIXING_STATE_FAILED = 714;
}
