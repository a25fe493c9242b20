/*
 * Callbacks for one audio clip's playback: the player's error, completion and prepared events,
 * plus pause, start and periodic progress in milliseconds, as AudioPlayer sends them.
 */
package cn.syvefen.android.component.home.voiceintro.util;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface AudioListener extends IMediaPlayer.OnErrorListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnPreparedListener {

    @Override
    void onCompletion(IMediaPlayer iMediaPlayer);

    @Override
    boolean onError(IMediaPlayer iMediaPlayer, int what, int extra);

    void onPause();

    @Override
    void onPrepared(IMediaPlayer iMediaPlayer);

    void onStart();

    void onUpdateProgress(long progress);
}
