// Stand-in for the Agora RTC SDK (io.agora.*): its Maven artifact (io.agora.rtc:full-sdk) holds only native
// libraries and an empty classes.jar, so the Java API the code calls is written here:
// what a joined channel publishes and subscribes (unset fields keep the engine's choice).
package io.agora.rtc2;

public class ChannelMediaOptions {
    public Integer clientRoleType;
    public Integer channelProfile;
    public Boolean autoSubscribeAudio;
    public Boolean autoSubscribeVideo;
    public Boolean publishCameraTrack;
    public Boolean publishMicrophoneTrack;
    public Boolean publishCustomVideoTrack;
    public Boolean publishCustomAudioTrack;
    public Boolean enableAudioRecordingOrPlayout;
}
