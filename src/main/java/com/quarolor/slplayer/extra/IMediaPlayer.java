/*
 * Contract for a player: a source is set by URI with headers or by path, prepared with
 * prepareAsync, then started, paused, sought, stopped, reset or released. Each kind of event
 * reaches its own nested single-method listener through a matching setter. Positions and durations
 * are exchanged as long values. The IllegalStateException declarations leave implementations free
 * to reject calls made in the wrong state.
 */
package com.quarolor.slplayer.extra;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;

import com.quarolor.slplayer.player.PlayerOptions;

import java.io.IOException;
import java.util.Map;

/** A video player as the players of this kit offer it, with its event listeners. */
public interface IMediaPlayer {

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    /**
     * Unlike the other listeners it is not given the player, only whether the seek succeeded.
     */
    interface OnSeekCompleteListener {
        void onSeekComplete(boolean successful);
    }

    /**
     * Besides the size it reports sarNum and sarDen as a pair, matching getVideoSarNum and
     * getVideoSarDen, and a rotation value.
     */
    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen, int rotation);
    }

    /**
     * Returns a boolean to the implementation, as onInfo does, along with the what and extra code
     * pair.
     */
    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    interface OnOpenStartListener {
        void onOpenStart(IMediaPlayer mp);
    }

    interface OnOpenEndListener {
        void onOpenEnd(IMediaPlayer mp);
    }

    interface OnStoppedListener {
        void onStopped(IMediaPlayer mp);
    }

    /**
     * The method name repeats "On"; implementers must use onOnSurfaceAvailable as spelled.
     */
    interface OnSurfaceAvailableListener {
        void onOnSurfaceAvailable(IMediaPlayer mp, Surface surface);
    }

    void initConfig(ScalingType scalingType, TextureView textureView);

    /**
     * The Uri form also takes a Context and request headers and may throw IOException; the path
     * form does not declare it.
     */
    void setDataSource(Context context, Uri uri, Map<String, String> headers)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void setDataSource(String path) throws IllegalArgumentException, SecurityException, IllegalStateException;

    void updatePlayOption(PlayerOptions options) throws IllegalStateException;

    void prepareAsync() throws IllegalStateException;

    void start() throws IllegalStateException;

    /**
     * Beside the no-argument start, start(boolean) and resume(boolean) take the mute state with
     * the call.
     */
    void start(boolean mute) throws IllegalStateException;

    void resume(boolean mute) throws IllegalStateException;

    void pause() throws IllegalStateException;

    void stop() throws IllegalStateException;

    void seekTo(long msec) throws IllegalStateException;

    void release();

    void reset();

    boolean isPlaying();

    boolean isPlayable();

    boolean isLooping();

    void setLooping(boolean looping);

    void setLoopingByAuto(boolean looping, boolean setJustLooping);

    void mute(boolean mute);

    void setVolume(float leftVolume, float rightVolume);

    long getCurrentPosition();

    long getDuration();

    int getVideoWidth();

    int getVideoHeight();

    int getVideoSarNum();

    int getVideoSarDen();

    void setAudioStreamType(int streamType);

    void setKeepInBackground(boolean keepInBackground);

    void setLogEnabled(boolean enable);

    void setScreenOnWhilePlaying(boolean screenOn);

    void setSurface(Surface surface);

    void setWakeMode(Context context, int mode);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnOpenStartListener(OnOpenStartListener listener);

    void setOnOpenEndListener(OnOpenEndListener listener);

    void setOnStoppedListener(OnStoppedListener listener);
}
