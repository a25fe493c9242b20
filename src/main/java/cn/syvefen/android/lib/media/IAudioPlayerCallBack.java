package cn.syvefen.android.lib.media;

import java.nio.ByteBuffer;

/**
 * A listener for an audio player with three callbacks: a frame buffer with its width, playback
 * position and state updates, and custom string messages.
 */
public interface IAudioPlayerCallBack {
    void onAudioPrep(ByteBuffer frameBuffer, Integer width);

    void onAudioPositionChanged(String state, Long total, String current, boolean isplaying);

    void onReceiveCustomMsg(String msg);
}
