// Stand-in for the Agora RTC SDK (io.agora.*): its Maven artifact (io.agora.rtc:full-sdk) holds only native
// libraries and an empty classes.jar, so the Java API the code calls is written here:
// the SDK's media player (held by the KTV config; no member is called).
package io.agora.mediaplayer;

public interface IMediaPlayer {
    int getMediaPlayerId();
}
