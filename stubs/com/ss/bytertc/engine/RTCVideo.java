// Stand-in for the ByteRTC (Volcengine RTC) SDK, which no registry serves and whose engine is native:
// the engine. createRTCVideo gives one engine at a time; capture, routing and encoding settings are
// kept and do nothing; mixed files report playing, then finished, on the main thread (nothing is heard).
package com.ss.bytertc.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ss.bytertc.engine.data.AudioMixingConfig;
import com.ss.bytertc.engine.data.AudioMixingError;
import com.ss.bytertc.engine.data.AudioMixingState;
import com.ss.bytertc.engine.data.AudioMixingType;
import com.ss.bytertc.engine.data.AudioPropertiesConfig;
import com.ss.bytertc.engine.data.AudioRoute;
import com.ss.bytertc.engine.data.RemoteStreamKey;
import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.data.VideoOrientation;
import com.ss.bytertc.engine.data.VideoSourceType;
import com.ss.bytertc.engine.handler.IRTCVideoEventHandler;
import com.ss.bytertc.engine.loader.RTCNativeLibraryLoader;
import com.ss.bytertc.engine.type.AudioScenarioType;
import com.ss.bytertc.engine.video.VideoFrame;

import org.json.JSONObject;

public class RTCVideo {
    private static RTCVideo instance;

    private final String appId;
    private final IRTCVideoEventHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AudioPropertiesConfig audioPropertiesConfig;
    private VideoEncoderConfig videoEncoderConfig;
    private AudioRoute defaultAudioRoute = AudioRoute.AUDIO_ROUTE_SPEAKERPHONE;
    private boolean audioCapturing;

    private final IAudioMixingManager audioMixingManager = new IAudioMixingManager() {
        @Override
        public void preloadAudioMixing(int mixId, String filePath) {
            report(mixId, AudioMixingState.AUDIO_MIXING_STATE_PRELOADED);
        }

        @Override
        public void startAudioMixing(int mixId, String filePath, AudioMixingConfig config) {
            // Both states are posted at once, whatever the file or the play count in config, while
            // the SDK reports finished only after the file has played.
            report(mixId, AudioMixingState.AUDIO_MIXING_STATE_PLAYING);
            report(mixId, AudioMixingState.AUDIO_MIXING_STATE_FINISHED);
        }

        @Override
        public void stopAudioMixing(int mixId) {
            report(mixId, AudioMixingState.AUDIO_MIXING_STATE_STOPPED);
        }

        // The next four bodies are empty and post no state, while the SDK stops, pauses or resumes
        // every mix or sets its volume.
        @Override
        public void stopAllAudioMixing() {
        }

        @Override
        public void pauseAllAudioMixing() {
        }

        @Override
        public void resumeAllAudioMixing() {
        }

        @Override
        public void setAllAudioMixingVolume(int volume, AudioMixingType type) {
        }
    };

    private RTCVideo(String appId, IRTCVideoEventHandler handler) {
        this.appId = appId;
        this.handler = handler;
    }

    public static void setRtcNativeLibraryLoader(RTCNativeLibraryLoader loader) {
        RTCEngine.setRtcNativeLibraryLoader(loader);
    }

    public static synchronized RTCVideo createRTCVideo(Context context, String appId, IRTCVideoEventHandler handler,
                                                       Object eglContext, JSONObject parameters) {
        if (instance == null) {
            instance = new RTCVideo(appId, handler);
        }
        return instance;
    }

    public static synchronized void destroyRTCVideo() {
        instance = null;
    }

    private void report(final int mixId, final AudioMixingState state) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.onAudioMixingStateChanged(mixId, state, AudioMixingError.AUDIO_MIXING_ERROR_OK);
                }
            }
        });
    }

    public RTCRoom createRTCRoom(String roomId) {
        return new RTCRoom(roomId);
    }

    public IAudioMixingManager getAudioMixingManager() {
        return audioMixingManager;
    }

    /**
     * Only keeps the config; no volume report ever reaches the handler, while the SDK sends one
     * each interval.
     */
    public int enableAudioPropertiesReport(AudioPropertiesConfig config) {
        this.audioPropertiesConfig = config;
        return 0;
    }

    public void setAudioScenario(AudioScenarioType type) {
    }

    public int setDefaultAudioRoute(AudioRoute route) {
        this.defaultAudioRoute = route;
        return 0;
    }

    public int setVideoEncoderConfig(VideoEncoderConfig config) {
        this.videoEncoderConfig = config;
        return 0;
    }

    public void setVideoOrientation(VideoOrientation orientation) {
    }

    public void setVideoSourceType(StreamIndex index, VideoSourceType type) {
    }

    public int setRemoteVideoCanvas(RemoteStreamKey streamKey, VideoCanvas canvas) {
        return 0;
    }

    public int pushExternalVideoFrame(VideoFrame frame) {
        return 0;
    }

    public void startAudioCapture() {
        audioCapturing = true;
    }

    public void stopAudioCapture() {
        audioCapturing = false;
    }
}
