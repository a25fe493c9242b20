// Stand-in for the Agora RTC SDK (io.agora.*): its Maven artifact (io.agora.rtc:full-sdk) holds only native
// libraries and an empty classes.jar, so the Java API the code calls is written here:
// the engine. create() gives one engine at a time; joining answers 0 and reports
// onJoinChannelSuccess on the main thread with nobody else in the channel; leaving reports
// onLeaveChannel; audio/video settings are kept and nothing is captured, sent or drawn.
package io.agora.rtc2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import io.agora.base.VideoFrame;
import io.agora.rtc2.video.VideoCanvas;

/**
 * Keeps each setting in a field and answers 0, where the SDK runs native capture, encoding and
 * networking; the join, leave, mixing and effect callbacks are posted to the main looper, so they
 * arrive after the call has returned and never on the caller's stack.
 */
public class RtcEngine {
    private static RtcEngine instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final RtcEngineConfig config;
    private ChannelMediaOptions options = new ChannelMediaOptions();
    private String channel;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private int channelProfile;
    private int audioEffectPreset = Constants.AUDIO_EFFECT_OFF;
    private boolean speakerphone;
    private boolean videoEnabled;
    private boolean localAudioEnabled = true;
    private boolean localAudioMuted;

    protected RtcEngine(RtcEngineConfig config) {
        this.config = config;
    }

    public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        if (instance == null) {
            instance = new RtcEngine(config);
        }
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public static TextureView CreateTextureView(Context context) {
        return new TextureView(context);
    }

    private IRtcEngineEventHandler handler() {
        return config == null ? null : config.mEventHandler;
    }

    public int joinChannel(String token, final String channelId, final int uid, ChannelMediaOptions options) {
        this.channel = channelId;
        if (options != null) {
            this.options = options;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                IRtcEngineEventHandler h = handler();
                // A join callback is dropped when leaveChannel, or a join to another channel, ran
                // before the post was handled; elapsed is always 0 here.
                if (h != null && channelId != null && channelId.equals(channel)) {
                    h.onJoinChannelSuccess(channelId, uid, 0);
                }
            }
        });
        return 0;
    }

    /** Joins with the app id alone (no token). */
    public int joinChannelByAppId(String token, String channelId, int uid, ChannelMediaOptions options) {
        return joinChannel(token, channelId, uid, options);
    }

    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        channel = null;
        main.post(new Runnable() {
            @Override
            public void run() {
                IRtcEngineEventHandler h = handler();
                if (h != null) {
                    // The stats sent on leaving are all zero, whereas the SDK fills them with the
                    // session's figures.
                    h.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
                }
            }
        });
        return 0;
    }

    public int updateChannelMediaOptions(ChannelMediaOptions options) {
        if (options != null) {
            this.options = options;
        }
        return 0;
    }

    public int setChannelProfile(int profile) {
        this.channelProfile = profile;
        return 0;
    }

    public int setClientRole(int role) {
        this.clientRole = role;
        return 0;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        this.speakerphone = defaultToSpeaker;
        return 0;
    }

    public int setAudioEffectPreset(int preset) {
        this.audioEffectPreset = preset;
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        localAudioEnabled = enabled;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int adjustUserPlaybackSignalVolume(int uid, int volume) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return 0;
    }

    public boolean pushExternalVideoFrame(VideoFrame frame) {
        // The frame is ignored; the result only tells whether a channel is joined.
        return channel != null;
    }

    // Audio mixing: nothing is decoded, so a started file reports playing and then stopped (finished).
    private int mixingVolume = 100;
    private int mixingPosition;

    public int startAudioMixing(String filePath, boolean loopback, int cycle) {
        mixingPosition = 0;
        main.post(new Runnable() {
            @Override
            public void run() {
                IRtcEngineEventHandler h = handler();
                if (h != null) {
                    h.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_PLAYING, 0);
                    h.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_STOPPED, 0);
                }
            }
        });
        return 0;
    }

    public int pauseAudioMixing() {
        return 0;
    }

    public int resumeAudioMixing() {
        return 0;
    }

    public int stopAudioMixing() {
        mixingPosition = 0;
        return 0;
    }

    public int adjustAudioMixingVolume(int volume) {
        mixingVolume = volume;
        return 0;
    }

    public int getAudioMixingCurrentPosition() {
        return mixingPosition;
    }

    /**
     * Always 0 here, unlike the SDK, which gives the loaded file's length in milliseconds.
     */
    public int getAudioMixingDuration() {
        return 0;
    }

    public int setAudioMixingPosition(int pos) {
        mixingPosition = pos;
        return 0;
    }

    /** Effects: nothing is played, so each one reports finished. */
    public int playEffect(final int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish) {
        main.post(new Runnable() {
            @Override
            public void run() {
                IRtcEngineEventHandler h = handler();
                if (h != null) {
                    h.onAudioEffectFinished(soundId);
                }
            }
        });
        return 0;
    }

    public int stopEffect(int soundId) {
        return 0;
    }

    public int setVolumeOfEffect(int soundId, double volume) {
        return 0;
    }

    public int renewToken(String token) {
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        return 0;
    }

    public int enableInEarMonitoring(boolean enabled) {
        return 0;
    }

    public int enableDualStreamMode(boolean enabled) {
        return 0;
    }

    public int setRemoteVideoStreamType(int uid, int streamType) {
        return 0;
    }

    /** Data streams: messages go nowhere. */
    public int createDataStream(boolean reliable, boolean ordered) {
        return channel == null ? -1 : 1;
    }

    public int sendStreamMessage(int streamId, byte[] message) {
        return channel == null ? -1 : 0;
    }
}
