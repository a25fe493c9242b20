// Stand-in for the ByteRTC (Volcengine RTC) SDK, which no registry serves and whose engine is native:
// plays files into the call; on the JVM nothing is played.
package com.ss.bytertc.engine;

import com.ss.bytertc.engine.data.AudioMixingConfig;
import com.ss.bytertc.engine.data.AudioMixingType;

public interface IAudioMixingManager {
    void preloadAudioMixing(int mixId, String filePath);

    void startAudioMixing(int mixId, String filePath, AudioMixingConfig config);

    void stopAudioMixing(int mixId);

    void stopAllAudioMixing();

    void pauseAllAudioMixing();

    void resumeAllAudioMixing();

    void setAllAudioMixingVolume(int volume, AudioMixingType type);
}
