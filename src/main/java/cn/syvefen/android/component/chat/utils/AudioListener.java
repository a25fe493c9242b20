/*
 * Callback set for audio playback: the ijk player's prepared, completion and error events plus
 * onUpdateProgress, onPause and onStart, which the player listeners do not define.
 */
package cn.syvefen.android.component.chat.utils;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface AudioListener extends IMediaPlayer.OnErrorListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnPreparedListener {
	@Override
	void onCompletion(IMediaPlayer mp);

	@Override
	boolean onError(IMediaPlayer mp, int what, int extra);

	void onUpdateProgress(long nowTimestamp);

	void onPause();

	void onStart();

	@Override
	void onPrepared(IMediaPlayer mp);
}
