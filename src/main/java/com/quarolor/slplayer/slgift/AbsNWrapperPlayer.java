/*
 * Base for players that wrap an IMediaPlayer and report state changes to an injected controller.
 * It defines the state codes that callState passes on, and it holds the data source, context and
 * mute flag. Muting goes through an injected AbsVideoLogic, which handles audio focus before the
 * player is muted. The controller and the logic are both optional, and each place that uses them
 * checks for null first.
 */
package com.quarolor.slplayer.slgift;

import android.content.Context;
import android.net.Uri;

import com.quarolor.slplayer.extra.IMediaPlayer;
import com.quarolor.slplayer.extra.RingNVideoPlayerController;

public abstract class AbsNWrapperPlayer extends AbsNPlayer {

    /**
     * State codes run from -1 (error) to 8 (seeking); callState forwards them unchanged, so the
     * controller must read the same values.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_BUFFERING_PLAYING = 5;
    public static final int STATE_BUFFERING_PAUSED = 6;
    public static final int STATE_COMPLETED = 7;
    public static final int STATE_SEEKING = 8;

    public static final int MODE_NORMAL = 10;

    protected AbsVideoLogic mVideoLogic;

    protected Uri mUri;

    protected Context mContext;

    protected RingNVideoPlayerController mController;

    protected IMediaPlayer mMediaPlayer;

    protected boolean mMute;

    /**
     * Static, so the last visibility set by any player instance is seen by all of them.
     */
    protected static int mViewVisible;

    protected void callState(int state) {
        if (mController != null) {
            mController.onPlayStateChanged(state);
        }
    }

    protected void updateViewVisibility(int visibility) {
        mViewVisible = visibility;
    }

    public abstract void setVolume(int volume);

    public abstract void setVolume(float left, float right);

    public Uri gainDataSource() {
        return mUri;
    }

    public void injectController(RingNVideoPlayerController controller) {
        mController = controller;
    }

    public void injectLogic(AbsVideoLogic videoLogic) {
        mVideoLogic = videoLogic;
    }

    public abstract void seek(long duration);

    public abstract void setLoopingByAuto(boolean autoLoop, boolean auto);

    public abstract boolean getPlayerState(int state);

    @Override
    public abstract void start();

    public abstract void resume();

    public abstract void pause();

    /**
     * The flag is stored even when there is no media player, but audio focus and player muting
     * happen only once mMediaPlayer exists.
     */
    public void muteMode(boolean muteMode) {
        mMute = muteMode;
        if (mMediaPlayer != null) {
            // logic first
            if (null != mVideoLogic) {
                mVideoLogic.muteMode(mContext, muteMode);
            }

            mMediaPlayer.mute(muteMode);
        }
    }

    /**
     * Callbacks a player implementation can use to report start, an error code and completion.
     */
    public interface IVideoNPlayerSupply {

        void startCallBack();

        void handleError(int code);

        void handleComplete();
    }


}
