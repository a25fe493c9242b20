/*
 * Reports to the audio service as an Audio holder named "AudioRecord" that is running while
 * RingMusicPlayer is playing; it says it can be closed, but close does nothing and returns false.
 */
package cn.syvefen.android.square.music;

import cn.quarolor.android.service.audio_service.HolderType;
import cn.quarolor.android.service.audio_service.IAudioService;
import cn.quarolor.android.service.audio_service.Reason;

import org.jetbrains.annotations.NotNull;

public class MusicMediaConflict implements IAudioService {
    @NotNull
    @Override
    public HolderType getHolderType() {
        return HolderType.Audio;
    }

    @Override
    public boolean isRunning() {
        return RingMusicPlayer.instance().isPlaying();
    }

    @Override
    public boolean canClose() {
        return true;
    }

    @Override
    public boolean close(@NotNull Reason reason) {
        return false;
    }

    @NotNull
    @Override
    public String getHolderName() {
        return "AudioRecord";
    }
}
