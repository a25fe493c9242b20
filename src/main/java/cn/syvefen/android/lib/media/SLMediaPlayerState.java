package cn.syvefen.android.lib.media;

import io.agora.base.internal.CalledByNative;

/**
 * Player states, each carrying an int code; the codes run 0 to 4, then jump to 100 for failure.
 */
public enum SLMediaPlayerState {

    PLAYER_STATE_START(0),
    PLAYER_STATE_PLAYING(1),
    PLAYER_STATE_PAUSED(2),
    PLAYER_STATE_STOP(3),
    PLAYER_STATE_COMPLETE(4),
    PLAYER_STATE_FAILED(100);

    private int value;

    SLMediaPlayerState(int value) {
        this.value = value;
    }

    @CalledByNative("MediaPlayerState")
    static SLMediaPlayerState fromNativeIndex(int index) {
        SLMediaPlayerState[] values = values();
        return values[index];
    }

    public static int getValue(SLMediaPlayerState state) {
        return state.value;
    }

}
